package ljf.mob.com.longjuanfeng.Activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import ljf.mob.com.longjuanfeng.Adapter.Upload_ContractAdapter;
import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.Tools.MyImageLoader;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 推广确认书: the plan images of an order (extra todOrderUnid) with their audit state.
 */
public class Upload_Contract extends BaseActivity {
    private ListView listView;
    private Action_bar actionBar;
    private ResultModle resultModle;
    private ZjyProgressDialog progressDialog;
    /**
     * Taken from the launching intent once and sent as the request's only parameter.
     */
    private String todOrderUnid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_contract);
        todOrderUnid = getIntent().getStringExtra("todOrderUnid");
        listView = (ListView) findViewById(R.id.upload_contract_list);
        actionBar = (Action_bar) findViewById(R.id.upload_contract_bar);
        // Created before initdata because initdata calls start() on it at once.
        progressDialog = new ZjyProgressDialog(this);
        initbar();
        initdata();
    }

    private void initdata() {
        progressDialog.start();
        RequestParams params = new RequestParams("http://api.example/tornado/outOrder/getOrdersPlan.do");
        params.addBodyParameter("todOrderUnid", todOrderUnid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    resultModle = JsonPluginsUtil.fromJson(result);
                    // Other codes leave the list empty with no message, and a transport failure
                    // only shows a toast.
                    if ("000000".equals(resultModle.getCode())) {
                        // The adapter receives both the plan list and a MyImageLoader for drawing
                        // the images.
                        listView.setAdapter(new Upload_ContractAdapter(Upload_Contract.this, resultModle.getData().getGetOrdersPlan(), MyImageLoader.getInstance(Upload_Contract.this)));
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
                // Runs after success, failure or cancel, so the dialog closes whichever way the
                // request ends.
                progressDialog.stop();
            }
        });
    }

    private void initbar() {
        actionBar.setTitleName("推广确认书");
        // Back arrow that finishes this screen, with no text and a text size of 0.
        actionBar.setLeftBgResource(new Action_bar.LeftAction() {
            @Override
            public int getLBgimg() {
                return R.drawable.goback;
            }

            @Override
            public String getLText() {
                return null;
            }

            @Override
            public void performAction() {
                finish();
            }

            @Override
            public int getTextSize() {
                return 0;
            }
        });
    }
}
