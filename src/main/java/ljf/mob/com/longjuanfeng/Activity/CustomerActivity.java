/*
 * Shows a paged list of customers fetched from the getCustoms service. Pulling down reloads from
 * the start, pulling up appends the next page, and tab filters cover area, more options and, for
 * one account type, operator. Every request carries the current filter fields and the account id
 * from the "Config" preferences. The id of the last loaded customer is kept as a cursor and sent
 * as msgid to fetch the page after it. Responses replace or extend the shared data list behind the
 * adapter, update the total count label and switch the list footer between more-to-load and
 * finished.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import ljf.mob.com.longjuanfeng.Adapter.CustomerAdapter;
import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.Info.CustomerInfo;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.Config;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.Tools.PullToRefresh;
import ljf.mob.com.longjuanfeng.View.Action_bar;
import ljf.mob.com.longjuanfeng.View.ExpandTabView;
import ljf.mob.com.longjuanfeng.View.ViewDistance;
import ljf.mob.com.longjuanfeng.View.ViewLevel;
import ljf.mob.com.longjuanfeng.View.ViewMore;
import ljf.mob.com.longjuanfeng.View.ViewOperator;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 客户管理
 *
 */
public class CustomerActivity extends BaseActivity {
	/**
	 * Request kinds passed to requestData: the first load when the screen opens, a pull-down
	 * reload, and a pull-up for the next page.
	 */
	private static final int FRISTENTER = 1;
	private static final int DOWNFREFRESH = 2;
	private static final int UPFREFRESH = 3;
	private View empty;
	private TextView tvCount;
	private SharedPreferences sp;
	/**
	 * Id of the last customer currently in the list, used as the paging cursor; it stays null
	 * until a load returns at least one row.
	 */
	private String tioUnid;
	/**
	 * Backing list of the adapter. Filters and refreshes clear or extend it in place and then call
	 * notifyDataSetChanged, while the first load swaps in a new list and a new adapter together.
	 */
	private List<CustomerInfo> data = new ArrayList<CustomerInfo>();
	private CustomerAdapter adapter;
	private ExpandTabView tabView;
	private ViewDistance viewDistance;
	private ViewOperator viewOperator;
	private ViewLevel viewLevel;
	private ViewMore viewMore;
	private ArrayList<View> mViewArray = new ArrayList<View>();
	private PullToRefreshListView mListView;
	private Action_bar action_bar;
	private ZjyProgressDialog progressDialog;
	private ILoadingLayout endLabels;
	private String type;
	private ResultModle resultModle;
	/**
	 * Filter values resent with every request, so paging and reloading keep the chosen filters;
	 * they stay empty strings until a tab selection sets them.
	 */
	private String areaIdsList = "";
	private String contractType = "";
	private String optorid = "";
	private String orderState = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer);
		initView();
	}

	private void initView() {
		tabView = (ExpandTabView) findViewById(R.id.customer_expandtab_view);
		mListView = (PullToRefreshListView) findViewById(R.id.customer_listview);
		empty = findViewById(R.id.empty);
		mListView.setEmptyView(empty);
		// The list and its adapter exist before the first load, so a refresh or a filter can fill
		// them even when that load failed.
		adapter = new CustomerAdapter(this, data);
		mListView.setAdapter(adapter);
		tvCount = (TextView) findViewById(R.id.customer_count);
		viewDistance = new ViewDistance(this);
		viewLevel = new ViewLevel(this);
		viewOperator = new ViewOperator(this);
		viewMore = new ViewMore(this);
		action_bar = (Action_bar) findViewById(R.id.activity_customer_bar);
		progressDialog = new ZjyProgressDialog(this);
		// Shown until the first request finishes, when its onFinished stops it.
		progressDialog.start();
		endLabels = mListView.getLoadingLayoutProxy(false, true);
		sp = getSharedPreferences("Config", MODE_PRIVATE);
		// Account type read from preferences; initValue uses it to decide whether the operator tab
		// appears.
		type = sp.getString("type", "");

		initbar();
		initValue();
		requestData(FRISTENTER);
		refreshDate();
	}

	private void initbar() {
		action_bar.setTitleName("客户管理");
		action_bar.setLeftBgResource(new Action_bar.LeftAction() {

			@Override
			public void performAction() {
				CustomerActivity.this.finish();
			}

			@Override
			public String getLText() {
				return null;
			}

			@Override
			public int getLBgimg() {
				return R.drawable.goback;
			}

			@Override
			public int getTextSize() {
				return 0;
			}
		});
	}

	private void refreshDate() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(CustomerActivity.this, CustomerDetailActivity.class);
				// The pull-to-refresh list puts its own header row above the items, so position 1
				// is the first customer, hence the minus one.
				intent.putExtra("msgid", data.get(position - 1).getTioUnid());
				startActivity(intent);

			}
		});
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			/********************
			 * 下拉刷新
			 *******************/
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				requestData(DOWNFREFRESH);
			}

			/********************
			 * 上拉刷新
			 *******************/
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				requestData(UPFREFRESH);
			}
		});

	}

	public void requestData(final int state) {
		RequestParams params = new RequestParams("http://admin.service.example/app/outOrder/getCustoms.do");
		// A down refresh omits msgid so the server starts from the first page. The first load and
		// a pull-up send the cursor, which is still null on the first load.
		if (state == DOWNFREFRESH) {
			params.addBodyParameter("msgsize", "40");
			params.addBodyParameter("contractType", contractType);
			params.addBodyParameter("optorid", optorid);
			params.addBodyParameter("orderState", orderState);
			params.addBodyParameter("areaIdsList", areaIdsList);
			params.addBodyParameter("sysAccId", sp.getString("id", ""));
		} else {
			params.addBodyParameter("msgid", tioUnid);
			params.addBodyParameter("msgsize", "40");
			params.addBodyParameter("contractType", contractType);
			params.addBodyParameter("optorid", optorid);
			params.addBodyParameter("orderState", orderState);
			params.addBodyParameter("areaIdsList", areaIdsList);
			params.addBodyParameter("sysAccId", sp.getString("id", ""));
		}
		x.http().get(params, new CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				// Each case below sets the count label from the server's total (getNumber), not
				// from the size of the list.
				resultModle = JsonPluginsUtil.fromJson(result);
				List<CustomerInfo> getCustoms = resultModle.getData().getGetCustoms();
				switch (state) {
				case FRISTENTER:
					// The first load replaces both the list and the adapter, which keeps the data
					// field and the adapter's list the same object for the in-place updates that
					// follow.
					data = new ArrayList<CustomerInfo>();
					data.addAll(getCustoms);
					tvCount.setText("共" + resultModle.getNumber() + "位客户");
					if (data.size() != 0) {
						tioUnid = data.get(data.size() - 1).getTioUnid();
					}
					adapter = new CustomerAdapter(CustomerActivity.this, data);
					mListView.setAdapter(adapter);
					mListView.setEmptyView(empty);
					// Pulling up is enabled once the first page arrives, and init sets the footer
					// labels for loading more.
					mListView.setMode(PullToRefreshBase.Mode.BOTH);
					PullToRefresh.init(getApplicationContext(), mListView);
					break;
				case DOWNFREFRESH:
					// Old rows are dropped before the new first page is added, so a reload never
					// duplicates rows.
					data.clear();
					mListView.onRefreshComplete();
					data.addAll(getCustoms);
					if (adapter == null) {
						adapter = new CustomerAdapter(CustomerActivity.this, data);
						mListView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					if (data.size() != 0) {
						tioUnid = data.get(data.size() - 1).getTioUnid();
					}
					tvCount.setText("共" + resultModle.getNumber() + "位客户");
					// A page shorter than the 40 requested is taken as the last one, so the footer
					// says there is no more data. A full page restores its labels. Pulling up is
					// enabled here too in case the first load failed.
					mListView.setMode(PullToRefreshBase.Mode.BOTH);
					if (getCustoms.size() < 40) {
						PullToRefresh.RefreshOver(mListView);
					} else {
						PullToRefresh.init(getApplicationContext(), mListView);
					}
					break;
				case UPFREFRESH:
					data.addAll(getCustoms);
					// Clears the footer's loading image after a page is appended.
					endLabels.setLoadingDrawable(null);
					tvCount.setText("共" + resultModle.getNumber() + "位客户");
					mListView.onRefreshComplete();
					if (adapter == null) {
						adapter = new CustomerAdapter(CustomerActivity.this, data);
						mListView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					// With 40 rows back the page is full, so the cursor moves to the last new row
					// and paging stays open. With 12 rows the cursor moves and the footer marks
					// the end. With 0 rows the cursor is left as it was, and the size check keeps
					// data.get from running on an empty list.
					if (getCustoms.size() < 40) {
						if (getCustoms.size() > 0) {
							tioUnid = data.get(data.size() - 1).getTioUnid();
						}
						PullToRefresh.RefreshOver(mListView);
					} else {
						tioUnid = data.get(data.size() - 1).getTioUnid();
						PullToRefresh.init(getApplicationContext(), mListView);
					}
					break;
				}

			}

			@Override
			public void onFinished() {
				// Runs after success, error or cancel, so the dialog is stopped in every case.
				progressDialog.stop();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(CustomerActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				// Ends the refresh animation so the list can be pulled again after a failed
				// request.
				mListView.onRefreshComplete();
			}

			@Override

			public void onCancelled(CancelledException cex) {
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
			}
		});
	}

	private void initValue() {
		// Type "3" gets three tabs, including the operator filter. Other types get only area and
		// more, so viewOperator is then not in mViewArray and its tab index is -1.
		if ("3".equals(type)) {
			mViewArray.add(viewDistance);
			mViewArray.add(viewOperator);
			mViewArray.add(viewMore);
			ArrayList<String> mTextArray = new ArrayList<String>();
			mTextArray.add("地区");
			mTextArray.add("运营商");
			mTextArray.add("更多");
			tabView.setValue(mTextArray, mViewArray);
		} else {
			mViewArray.add(viewDistance);
			mViewArray.add(viewMore);
			ArrayList<String> mTextArray = new ArrayList<String>();
			mTextArray.add("地区");
			mTextArray.add("更多");
			tabView.setValue(mTextArray, mViewArray);
		}
		initListener();

	}

	private void initListener() {

		viewMore.setOnSelectListener(new ViewMore.OnSelectListener() {

			@Override
			public void getValue(String showText) {
				onRefresh(viewMore, showText);
				progressDialog.start();
				RequestParams params = new RequestParams("http://admin.service.example/app/outOrder/getCustoms.do");
				// Strips the first and last character of the selection's text form. For a standard
				// Java collection holding 2 and 5 that turns "[2, 5]" into "2, 5", and an empty
				// one gives an empty string.
				contractType = Config.set_1.toString().substring(1, Config.set_1.toString().length() - 1);
				orderState = Config.set.toString().substring(1, Config.set.toString().length() - 1);
				params.addBodyParameter("contractType", contractType);
				params.addBodyParameter("orderState", orderState);
				params.addBodyParameter("optorid", optorid);
				params.addBodyParameter("areaIdsList", areaIdsList);
				params.addBodyParameter("msgsize", "40");
				params.addBodyParameter("sysAccId", sp.getString("id", ""));
				// A filter result replaces the list with its first page; msgid is not sent, so
				// paging restarts from the new results.
				x.http().post(params, new CommonCallback<String>() {

					@Override
					public void onSuccess(String result) {
						if (result != null) {
							resultModle = JsonPluginsUtil.fromJson(result);
							// Only a "000000" code updates the list. Any other code leaves the
							// current rows in place, and only the dialog is stopped.
							if ("000000".equals(resultModle.getCode())) {
								data.clear();
								data.addAll(resultModle.getData().getGetCustoms());
								if (data.size() != 0) {
									tioUnid = data.get(data.size() - 1).getTioUnid();
								}
								tvCount.setText("共" + resultModle.getNumber() + "位客户");
								adapter.notifyDataSetChanged();
								mListView.setMode(PullToRefreshBase.Mode.BOTH);
								// Here data holds only this response, so its size is the page size
								// compared with the 40 requested.
								if (data.size() < 40) {
									PullToRefresh.RefreshOver(mListView);
								} else {
									PullToRefresh.init(getApplicationContext(), mListView);
								}
							}
						}
					}

					@Override
					public void onFinished() {
						progressDialog.stop();
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						Toast.makeText(CustomerActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancelled(CancelledException cex) {

						Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
					}
				});

			}
		});
		viewDistance.setOnSelectListener(new ViewDistance.OnSelectListener() {

			@Override
			public void getValue(String showText) {
				onRefresh(viewDistance, showText);
				progressDialog.start();
				RequestParams params = new RequestParams("http://admin.service.example/app/outOrder/getCustoms.do");
				// Area ids are flattened the same way as the selections from the more panel.
				areaIdsList = Config.idList.toString().substring(1, Config.idList.toString().length() - 1);
				params.addBodyParameter("areaIdsList", areaIdsList);
				params.addBodyParameter("contractType", contractType);
				params.addBodyParameter("optorid", optorid);
				params.addBodyParameter("orderState", orderState);
				params.addBodyParameter("msgsize", "40");
				params.addBodyParameter("sysAccId", sp.getString("id", ""));
				x.http().post(params, new CommonCallback<String>() {

					@Override
					public void onSuccess(String result) {
						if (result != null) {
							resultModle = JsonPluginsUtil.fromJson(result);
							if ("000000".equals(resultModle.getCode())) {
								data.clear();
								data.addAll(resultModle.getData().getGetCustoms());
								if (data.size() != 0) {
									tioUnid = data.get(data.size() - 1).getTioUnid();
								}
								tvCount.setText("共" + resultModle.getNumber() + "位客户");
								adapter.notifyDataSetChanged();
								mListView.setMode(PullToRefreshBase.Mode.BOTH);
								if (data.size() < 40) {
									PullToRefresh.RefreshOver(mListView);
								} else {
									PullToRefresh.init(getApplicationContext(), mListView);
								}
							}
						}
					}

					@Override
					public void onFinished() {
						progressDialog.stop();
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						Toast.makeText(CustomerActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancelled(CancelledException cex) {
						Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
					}
				});

			}
		});

		viewOperator.setOnSelectListener(new ViewOperator.OnSelectListener() {

			@Override
			public void getValue(String operatorId, String showText) {
				onRefresh(viewOperator, showText);
				progressDialog.start();
				// The operator id comes straight from the panel and stays set for later refreshes
				// and pages.
				optorid = operatorId;
				RequestParams params = new RequestParams("http://admin.service.example/app/outOrder/getCustoms.do");
				params.addBodyParameter("contractType", contractType);
				params.addBodyParameter("optorid", optorid);
				params.addBodyParameter("orderState", orderState);
				params.addBodyParameter("areaIdsList", areaIdsList);
				params.addBodyParameter("msgsize", "40");
				params.addBodyParameter("sysAccId", sp.getString("id", ""));
				x.http().post(params, new CommonCallback<String>() {

					@Override
					public void onSuccess(String result) {
						if (result != null) {
							resultModle = JsonPluginsUtil.fromJson(result);
							if ("000000".equals(resultModle.getCode())) {
								data.clear();
								data.addAll(resultModle.getData().getGetCustoms());
								if (data.size() != 0) {
									tioUnid = data.get(data.size() - 1).getTioUnid();
								}
								tvCount.setText("共" + resultModle.getNumber() + "位客户");
								adapter.notifyDataSetChanged();
								mListView.setMode(PullToRefreshBase.Mode.BOTH);
								if (data.size() < 40) {
									PullToRefresh.RefreshOver(mListView);
								} else {
									PullToRefresh.init(getApplicationContext(), mListView);
								}
							}
						}
					}

					@Override
					public void onFinished() {
						progressDialog.stop();
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						Toast.makeText(CustomerActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancelled(CancelledException cex) {
						Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
					}
				});

			}
		});

	}

	/**
	 * Closes the open dropdown, then renames the tab that owns the panel to the chosen text. It
	 * skips views that are not among the tabs (index -1) and titles that are already equal.
	 */
	private void onRefresh(View view, String showText) {
		tabView.onPressBack();
		int position = getPositon(view);
		if (position >= 0 && !tabView.getTitle(position).equals(showText)) {
			tabView.setTitle(showText, position);
		}

	}

	/**
	 * Matches by identity rather than equals, since the panel objects themselves are stored in
	 * mViewArray.
	 */
	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onBackPressed() {
		// A back press first goes to the tab view to close an open filter panel; the screen
		// finishes only when onPressBack returns false.
		if (!tabView.onPressBack()) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The filter selections live in static Config collections that outlive this screen.
		// Clearing them here keeps the next opening from starting with old choices.
		Config.cityList.clear();
		Config.set.clear();
		Config.set_1.clear();
		Config.idList.clear();
	}
}
