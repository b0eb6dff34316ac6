package ljf.mob.com.longjuanfeng.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOrdersTime;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;
import ljf.mob.com.longjuanfeng.View.Action_bar.LeftAction;

import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TuiguangshijianActivity extends BaseActivity {
	private LinearLayout layout;
	private ResultModle resultModle;
	private List<GetOrdersTime> list;
	private String todOrderUnid;
	private ZjyProgressDialog progressDialog;
	private Action_bar bar;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.tuiguangshijian);
		// Sent unchanged as the request parameter; it is null if the extra is missing.
		todOrderUnid = getIntent().getStringExtra("todOrderUnid");
		findview();

	}
	private void findview() {
		bar = (Action_bar) findViewById(R.id.tuiguangjihua_bar);
		layout = (LinearLayout) findViewById(R.id.tuiguangshijian_view);
		progressDialog = new ZjyProgressDialog(this);
		// Started before the request so it covers the whole load; initbar and initdata both rely
		// on the fields assigned just above.
		progressDialog.start();
		initbar();
		initdata();
	}
	private void initdata() {
		RequestParams params = new RequestParams("http://admin.shop.example/tornado/outOrder/getOrdersTime.do");
		params.addBodyParameter("todOrderUnid", todOrderUnid);
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onCancelled(
					org.xutils.common.Callback.CancelledException arg0) {
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Toast.makeText(TuiguangshijianActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinished() {
				// Runs after success, error or cancellation alike, so the dialog never stays open
				// once the call ends.
				progressDialog.stop();
			}

			@Override
			public void onSuccess(String data) {
				if (data!=null) {
					resultModle = JsonPluginsUtil.fromJson(data);
					// Other codes render nothing and show no message; only the dialog is
					// dismissed.
					if ("000000".equals(resultModle.getCode())) {
						list = resultModle.getData().getGetOrdersTime();
						initview();
					}
				}
			}

		});
		
	}
	/**
	 * Each card holds a header row, a 1 px gray divider, one inflated row per time window and a 20
	 * px gray spacer that separates it from the next card.
	 */
	private void initview() {
		for (int i = 0; i < list.size(); i++) {
			LinearLayout view = new LinearLayout(this);
			view.setBackgroundColor(Color.parseColor("#FFFFFF"));
			view.setOrientation(LinearLayout.VERTICAL);
			LinearLayout view1 = new LinearLayout(this);
			view1.setOrientation(LinearLayout.HORIZONTAL);
			TextView textView = new TextView(this);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setText(list.get(i).getOpPositionName());
			textView.setTextSize(18);
			textView.setTextColor(getResources().getColor(R.color.blue_alculator));
			// The name takes only its own width, with a 40 px left margin. The period view uses
			// MATCH_PARENT so it fills the rest of the row, and right gravity with an 80 px right
			// margin keeps the day count near the right edge.
			LinearLayout.LayoutParams paramstext = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 80);
			paramstext.setMargins(40, 0, 0, 0);
			view1.addView(textView, paramstext);

			TextView textView3 = new TextView(this);
			textView3.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
			textView3.setText(list.get(i).getOpPeriod()+" 天");
			textView3.setTextSize(18);
			textView3.setTextColor(getResources().getColor(R.color.yellow));
			LinearLayout.LayoutParams paramstext3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80);
			paramstext3.setMargins(0, 0, 80, 0);
			view1.addView(textView3, paramstext3);

			view.addView(view1);
			TextView textView1 = new TextView(this);
			textView1.setBackgroundColor(Color.parseColor("#f0f0f0"));
			LinearLayout.LayoutParams paramstext1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
			view.addView(textView1, paramstext1);
			for (int j = 0; j < list.get(i).getTtmTimes().size(); j++) {
				LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
				View view_1 = inflater.inflate(R.layout.tuiguangshijian_item, null);
				TextView textView2 = (TextView) view_1.findViewById(R.id.tuiguangshijian_text);
				// For name "A", start "s" and end "e", the row reads "  A ：s---e".
				textView2.setText("  "+list.get(i).getTtmTimes().get(j).getName()+" ："+list.get(i).getTtmTimes().get(j).getStartDateStr()+"---"+list.get(i).getTtmTimes().get(j).getEndDateStr());
				view.addView(view_1);
			}
			TextView textView2 = new TextView(this);
			textView2.setBackgroundColor(Color.parseColor("#f0f0f0"));
			LinearLayout.LayoutParams paramstext2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20);
			view.addView(textView2, paramstext2);
			layout.addView(view);
		}
		// Stops the dialog once every card is built; onFinished stops it as well.
		progressDialog.stop();
	}
	private void initbar() {
		bar.setTitleName("推广时间");
		bar.setLeftBgResource(new LeftAction() {
			
			@Override
			public String getLText() {
				return null;
			}
			
			@Override
			public int getLBgimg() {
				return R.drawable.goback;
			}
			
			@Override
			public void performAction() {
				// Only finishes the activity; no EventBus event is posted on this exit.
				TuiguangshijianActivity.this.finish();
			}

			@Override
			public int getTextSize() {
				return 0;
			}
		});
		
	}
}
