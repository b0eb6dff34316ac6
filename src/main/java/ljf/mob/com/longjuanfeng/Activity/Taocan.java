/*
 * Shows the details of one package, identified by the "packageId" intent extra. onCreate binds the
 * views, posts the id to the orders-view endpoint and sets up the action bar. When the response
 * code matches, the success callback fills in the name, both prices and the remark, stores the
 * mode list and calls initview. initview then appends one block per mode, with one row per
 * position. Both the back key and the bar's back button post a MsgidInfo_3 event on the default
 * EventBus before finishing.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import java.util.List;

import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.Info.MsgidInfo_3;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOrdersView;
import ljf.mob.com.longjuanfeng.JsonInfo.TmeModeList;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.Tools.TransformUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;
import ljf.mob.com.longjuanfeng.View.Action_bar.LeftAction;

import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Taocan extends BaseActivity{
	private ZjyProgressDialog progressDialog;
	private ResultModle resultModle;
	private GetOrdersView getOrdersView;
	private List<TmeModeList> list;
	private LinearLayout view;
	private TextView textView;
	private TextView textView1;
	private TextView textView2;
	private TextView textView3;
	private String packageId = "";
	private Action_bar action_bar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taocan_more);
		// This is null if the extra is absent, and it is sent unchanged as the request body
		// parameter.
		packageId = getIntent().getStringExtra("packageId");
		// findview must run before initdata and initbar, because the callback and the bar setup
		// use the fields it assigns.
		findview();
		initdata();
		initbar();
	}
	private void initdata() {
		RequestParams params = new RequestParams("http://admin.shop.example/tornado/outOrder/getOrdersView.do");
		params.addBodyParameter("packageId", packageId);
		// The post is asynchronous, so its result arrives in the callback below, which writes into
		// the views that findview bound.
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onCancelled(
					org.xutils.common.Callback.CancelledException arg0) {
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Toast.makeText(Taocan.this, "网络异常", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String data) {
				if (data!=null) {
					resultModle = JsonPluginsUtil.fromJson(data);
					// With any other code, or a null body, the screen keeps its layout defaults
					// and no message is shown.
					if ("000000".equals(resultModle.getCode())) {
						getOrdersView = resultModle.getData().getGetOrdersView();
						textView.setText(getOrdersView.getTpgName());
						// Both prices go through TransformUtil.getMoney before the currency sign
						// is put in front.
						textView1.setText("¥"+TransformUtil.getMoney(getOrdersView.getTpgPrice()));
						textView2.setText("¥"+TransformUtil.getMoney(getOrdersView.getSpecialPrice()));
						textView3.setText("备注："+getOrdersView.getTpgDesc());
						list = getOrdersView.getTmeModeList();
						// list has to be assigned before this call, because initview iterates over
						// it.
						initview();
					}
				}
			}

		});
		
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Posted after super.onBackPressed, so listeners hear the same event as when the bar's
		// back button is used.
		EventBus.getDefault().post(new MsgidInfo_3("haha"));
		finish();
	};
	private void initbar() {
		action_bar.setTitleName("选择套餐");
		action_bar.setLeftBgResource(new LeftAction() {
			
			@Override
			public void performAction() {
				EventBus.getDefault().post(new MsgidInfo_3("haha"));
				Taocan.this.finish();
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
	private void findview() {
		action_bar = (Action_bar) findViewById(R.id.taocan_more_bar);
		view = (LinearLayout) findViewById(R.id.taocan_more_content);
		textView = (TextView) findViewById(R.id.taocan_more_name);
		textView1 = (TextView) findViewById(R.id.taocan_more_price_before);
		textView2 = (TextView) findViewById(R.id.taocan_more_price_after);
		textView3 = (TextView) findViewById(R.id.taocan_more_remark);
		progressDialog = new ZjyProgressDialog(this);
	}
	/**
	 * Children are added to the container without clearing it first; this runs once for each
	 * successful response.
	 */
	private void initview() {
		for (int i = 0; i < list.size(); i++) {
			LinearLayout lView = new LinearLayout(this);
			lView.setOrientation(LinearLayout.VERTICAL);
			// Each mode block is indented 40 px on the left, and its header row below is 60 px
			// high.
			lView.setPadding(40, 10, 0, 0);
			TextView textView = new TextView(this);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setText(list.get(i).getTmeName());
			textView.setTextColor(getResources().getColor(R.color.blue_alculator));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 60);
			lView.addView(textView, params);
			// For a mode with two positions, the block gets its header plus two inflated
			// taocan_item rows, each showing a position name and, for a period of 30, the text "30
			// 天".
			for (int j = 0; j < list.get(i).getTppPackagepositionList().size(); j++) {
				LayoutInflater inflaterAc = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layout = inflaterAc.inflate(R.layout.taocan_item, null);
				TextView textView1 = (TextView) layout.findViewById(R.id.taocan_item_name);
				textView1.setText(list.get(i).getTppPackagepositionList().get(j).getPositionName());
				TextView textView2 = (TextView) layout.findViewById(R.id.taocan_item_days);
				textView2.setText(list.get(i).getTppPackagepositionList().get(j).getTppPeriod()+" 天");
				lView.addView(layout);
			}
			view.addView(lView);
		}
	}
}
