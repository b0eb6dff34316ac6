/*
 * Shows one signed-up client's details and status history, fetched by the client id passed in the
 * "TrcClientUnid" extra. onCreate must look up the views before initbar and initdata, since both
 * use the fields findview sets. initdata shows the progress dialog and posts the id. On a success
 * code it writes five labelled text rows and hands the status list to Signup_DetailAdapter; on
 * other codes it shows the server's message. The dialog is closed in onFinished, which xUtils runs
 * after success, error or cancellation alike.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ljf.mob.com.longjuanfeng.Adapter.Signup_DetailAdapter;
import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.JsonInfo.GetRegistrationClientDetail;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @Description 报名客户详情：客户信息和状态记录
 */
public class SignupDetailActivity extends BaseActivity {
    private Action_bar actionBar;
    private TextView name, phone, from, time, order;
    private ListView listView;
    /**
     * Read once in onCreate and used only as the request parameter.
     */
    private String trcClientUnid;
    private ResultModle resultModle;
    private ZjyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_detail);
        trcClientUnid = getIntent().getStringExtra("TrcClientUnid");
        findview();
        initbar();
        initdata();
    }

    private void findview() {
        actionBar = (Action_bar) findViewById(R.id.signup_detail_bar);
        name = (TextView) findViewById(R.id.signup_detail_name);
        phone = (TextView) findViewById(R.id.signup_detail_phone);
        from = (TextView) findViewById(R.id.signup_detail_from);
        time = (TextView) findViewById(R.id.signup_detail_time);
        order = (TextView) findViewById(R.id.signup_detail_order);
        listView = (ListView) findViewById(R.id.signup_detail_list);
        progressDialog = new ZjyProgressDialog(this);
    }

    private void initdata() {
        progressDialog.start();
        RequestParams params = new RequestParams("http://admin.signup-host.example/tornado/outClient/getRegistrationClientDetail.do");
        params.addBodyParameter("trcClientUnid", trcClientUnid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    resultModle = JsonPluginsUtil.fromJson(result);
                    if ("000000".equals(resultModle.getCode())) {
                        GetRegistrationClientDetail detail = resultModle.getData().getGetRegistrationClientDetail();
                        // The padded labels line the two-character captions up with the
                        // four-character ones. Each value is concatenated, so a null field shows
                        // as the text "null".
                        name.setText("姓        名：" + detail.getTrcClientName());
                        phone.setText("联系电话：" + detail.getTrcClientPhone());
                        from.setText("来        源：" + detail.getTrcClientFrom());
                        time.setText("报名时间：" + detail.getTrcClientTime());
                        order.setText("订单编号：" + detail.getTrcClientOrderid());
                        // The status history goes to Signup_DetailAdapter as returned, and that
                        // adapter decides how its rows look.
                        listView.setAdapter(new Signup_DetailAdapter(SignupDetailActivity.this, detail.getTcsClientStatusList()));
                    } else {
                        // Unlike the filter screens, this screen reports a failing code, using the
                        // server's message text.
                        Toast.makeText(x.app(), resultModle.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(x.app(), "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // Closing the dialog here rather than in onSuccess and onError covers all three
                // outcomes with one call.
                progressDialog.stop();
            }
        });
    }

    private void initbar() {
        actionBar.setTitleName("客户详情");
        // Supplies the back arrow image and closes the screen on tap; the text and size callbacks
        // return null and 0.
        actionBar.setLeftBgResource(new Action_bar.LeftAction() {

            @Override
            public void performAction() {
                SignupDetailActivity.this.finish();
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
}
