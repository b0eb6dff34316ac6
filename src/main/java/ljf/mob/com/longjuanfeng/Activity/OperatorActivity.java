/*
 * Shows a pull-to-refresh list of operators loaded by one HTTP GET, with a count line and an
 * empty-view layout. findview wires the views, starts a progress dialog, installs the row-click
 * and pull listeners and then makes the first request. requestData parses the reply into
 * ResultModle and refills or extends the shared data list depending on the state it is given.
 * Tapping a row opens OperatorDetailActivity with that row's id, and onDestroy clears static
 * collections held in Config.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import ljf.mob.com.longjuanfeng.Adapter.OperatorAdapter;
import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.Info.OperatorInfo;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.Config;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.Tools.PullToRefresh;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OperatorActivity extends BaseActivity{
	private Action_bar actionBar;
	private PullToRefreshListView mListView;
	private TextView operator_number;
	private View empty;//空列表布局
	/**
	 * One list instance shared with the adapter; it is refilled with clear and addAll, never
	 * reassigned, so notifyDataSetChanged sees the new rows.
	 */
	private List<OperatorInfo> data;
	private OperatorAdapter adapter;
	private ZjyProgressDialog progressDialog;
	private SharedPreferences sp;
	private ResultModle resultModle;//json解析后对象
	/**
	 * Id of the last loaded row, taken after each load that returned rows.
	 */
	private String tioUnid;
	private ArrayList<View> mViewArray = new ArrayList<View>();
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.setContentView(R.layout.operator);
		findview();
	}
	private void initValue(){
	}

	private void initbar(){
		actionBar.setTitleName("运营商管理");
		actionBar.setLeftBgResource(new Action_bar.LeftAction() {
			@Override
			public void performAction() {
				OperatorActivity.this.finish();//返回
			}

			@Override
			public int getTextSize() {
				return 0;
			}

			@Override
			public int getLBgimg() {
				return R.drawable.goback;
			}

			@Override
			public String getLText() {
				return null;
			}
		});
	}
	/** 设置刷新模式和规则 */
	private void refreshDate() {
		mListView.setOnItemClickListener (new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(OperatorActivity.this,OperatorDetailActivity.class);
				// Subtracts one from the clicked position to index data, treating row 0 as the
				// refreshable list's header row.
				intent.putExtra("msgid",data.get(position-1).getTioUnid());
				startActivity(intent);
			}
		});
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-down always asks for state 2, which replaces the whole list.
				requestData(2);
			}
		});
	}
	/**
	 *
	 * @param state
	 *            1表示首页加载，2表示下拉刷新，3表示加载下一页
	 */
    public void requestData(final int state) {
		RequestParams params = new RequestParams("http://api.example/tornado/outOrder/getOperators.do");
		// Requests up to 10000 rows at once; sysAccId comes from the "Config" preferences key
		// "id", or an empty string if that key is missing.
		params.addBodyParameter("msgsize", "10000");
		params.addBodyParameter("sysAccId",sp.getString("id",""));
		x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(final String result) {
				resultModle = JsonPluginsUtil.fromJson(result);
				// Other codes come without data: the message is shown and the list left as it is.
				if (!"000000".equals(resultModle.getCode())) {
					Toast.makeText(OperatorActivity.this, resultModle.getMessage(), Toast.LENGTH_SHORT).show();
					mListView.onRefreshComplete();
					return;
				}
				final List<OperatorInfo> getOperators=resultModle.getData().getGetOperators();	
				switch (state) {
				// The first load builds a fresh adapter and attaches the empty view, so an empty
				// result shows the empty layout.
				case 1://首页刷新
					data.clear();
					data.addAll(getOperators);
					if(data.size()!=0){
						tioUnid=data.get(data.size()-1).getTioUnid();
					}
					operator_number.setText("共"+resultModle.getNumber()+"位运营商");
					adapter = new OperatorAdapter(OperatorActivity.this, data);
					mListView.setAdapter(adapter);
					mListView.setEmptyView(empty);
					PullToRefresh.init(getApplicationContext(), mListView);
					break;
				case 2://下拉刷新
					data.clear();
					// Ends the pull-down indicator before the list is refilled.
					mListView.onRefreshComplete();
					data.addAll(getOperators);
					if(data.size()!=0){
						tioUnid=data.get(data.size()-1).getTioUnid();
					}
					operator_number.setText("共"+resultModle.getNumber()+"位运营商");
					if(adapter==null){
						adapter = new OperatorAdapter(OperatorActivity.this, data);
						mListView.setAdapter(adapter);
					}else{
						adapter.notifyDataSetChanged();
					}
					// Fewer than 10 new rows means nothing more to load: for example 7 rows call
					// RefreshOver, while 12 rows re-enable loading through init.
					if (getOperators.size() < 10) {
						PullToRefresh.RefreshOver(mListView);
					}else{
						PullToRefresh.init(getApplicationContext(),mListView);
					}
					break;
				case 3://上拉加载下一页
					// Appends rather than clears, so earlier pages stay in the list.
					data.addAll(getOperators);
					mListView.onRefreshComplete();	
					operator_number.setText("共"+resultModle.getNumber()+"位运营商");
					if(adapter==null){
						adapter = new OperatorAdapter(OperatorActivity.this, data);													
						mListView.setAdapter(adapter);
					}else{
						adapter.notifyDataSetChanged();
					}
					if (getOperators.size() < 10) {
						PullToRefresh.RefreshOver(mListView);
					}else{
						PullToRefresh.init(getApplicationContext(),mListView);
						// tioUnid only moves forward when a full batch of at least 10 rows
						// arrived.
						tioUnid=data.get(data.size()-1).getTioUnid();
					}
					break;
				} 
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Shows the raw exception and a short network message, and ends the refresh so the
				// indicator does not stay spinning.
				Toast.makeText(x.app(), ex.toString(), Toast.LENGTH_LONG).show();
				Toast.makeText(OperatorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				mListView.onRefreshComplete();
			}
		@Override
		public void onCancelled(Callback.CancelledException cex) {
			Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
			}
			@Override
			public void onFinished() {
				// Called after success, error or cancellation, so the dialog started in findview
				// is stopped whatever the outcome.
				progressDialog.stop();
			}
		});
	}

	private void findview(){
		actionBar= (Action_bar) findViewById(R.id.operator_bar);
		mListView = (PullToRefreshListView)findViewById(R.id.operator_list);
		operator_number = (TextView)findViewById(R.id.operator_number);
		empty = findViewById(R.id.empty);
		progressDialog =new ZjyProgressDialog(OperatorActivity.this);
		// The dialog stays up until the first request's onFinished stops it.
		progressDialog.start();
		sp = getSharedPreferences("Config", Context.MODE_PRIVATE);
		// data must exist and the listeners be set before requestData(1), because the reply fills
		// data and may trigger refreshes.
		data=new ArrayList<OperatorInfo>();
		refreshDate();
		requestData(1);
		initbar();
	}

    private int getPositon(final View tView) {
        int position = -1;
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                position = i;
                break;
            }
        }
        return position;
    }

    private void onRefresh(View view, String showText) {

    }

	@Override
	public void onBackPressed() {
		// Closes directly, without calling the superclass handler.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// These Config collections are static, so they are cleared here when this screen is
		// destroyed.
		Config.cityList.clear();
		Config.idList.clear();
		Config.set.clear();
	}
}
