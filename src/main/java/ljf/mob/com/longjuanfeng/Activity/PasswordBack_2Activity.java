/*
 * Sets a new password for the number verified in the previous step, which is read from the "Phone"
 * extra. On submit both fields are trimmed, and they must be non-empty, identical and 6 to 18
 * characters long. The screen then shows a progress dialog and POSTs the number with the new
 * password. A "000000" reply shows the server message and closes the screen; any other code shows
 * the message and keeps it open. onFinished hides the dialog once the request ends.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PasswordBack_2Activity extends BaseActivity implements View.OnClickListener {

    private Action_bar actionBar;
    private EditText password1, password2;
    private Button submit;
    /**
     * The "" default is replaced in onCreate by the extra, which is null if the launching intent
     * lacks "Phone".
     */
    private String phone = "";
    private String password1_1, password2_1;
    private ResultModle parseModel;
    private ZjyProgressDialog progressDialog;
    /**
     * Holds only the latest raw response body.
     */
    private String Json;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passwordback_2);
        // Read before the views are set up so the number is ready before any submit.
        phone = getIntent().getStringExtra("Phone");
        findview();
        initdata();
    }

    private void initdata() {
        actionBar.setTitleName("修改密码");
    }

    private void findview() {
        this.actionBar = (Action_bar) findViewById(R.id.bar);
        this.password1 = (EditText) findViewById(R.id.passwordback_2_password1);
        this.password2 = (EditText) findViewById(R.id.passwordback_2_password2);
        this.submit = (Button) findViewById(R.id.passwordback_2_submit);
        this.submit.setOnClickListener(this);
        this.progressDialog = new ZjyProgressDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.passwordback_2_submit:
                password1_1 = password1.getText().toString().trim();
                password2_1 = password2.getText().toString().trim();
                if (!"".equals(password1_1)&&password1_1!=null&&!"".equals(password2_1)
                        &&password2_1!=null){
                    // The match is checked before the length, so mismatched passwords are reported
                    // even when both are too short.
                    if (password1_1.equals(password2_1)){
                        // Bounds are inclusive: 6 and 18 characters pass, while 5 (for example
                        // "12345") or 19 are rejected. Only one field needs checking because both
                        // are already known to be equal.
                        if (6>password2_1.length()||password2_1.length()>18){
                            Toast.makeText(PasswordBack_2Activity.this,"密码长度在6到18位！",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            // The dialog is shown before the request and hidden in onFinished,
                            // which xUtils calls after success, error or cancel.
                            progressDialog.start();
                            RequestParams params = new RequestParams("https://admin.service.example/tornado/outLogin/repwd.do");
                            params.addBodyParameter("mobile",phone);
                            params.addBodyParameter("newpwd",password2_1);
                            x.http().post(params, new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    if (result!=null){
                                        Json=result;
                                        parseModel = JsonPluginsUtil.fromJson(Json);
                                        if ("000000".equals(parseModel.getCode())){
                                            Toast.makeText(x.app(), parseModel.getMessage(), Toast.LENGTH_LONG).show();
                                            // Only this Activity is closed.
                                            finish();
                                        }else {
                                            // A failure reply keeps the screen open so the user
                                            // can try again.
                                            Toast.makeText(x.app(), parseModel.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    // The exception text goes to logcat under "TAG" before the
                                    // generic network toast.
                                    Log.i("TAG","--"+ex.toString());
                                    Toast.makeText(PasswordBack_2Activity.this,"网络异常",Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancelled(CancelledException cex) {
                                    Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onFinished() {
                                    progressDialog.stop();
                                }
                            });

                        }
                    }else{
                        Toast.makeText(PasswordBack_2Activity.this,"确认密码有误，请再次确认！",Toast.LENGTH_LONG).show();
                        return;
                    }
                }else{
                    Toast.makeText(PasswordBack_2Activity.this,"请输入以上密码！",Toast.LENGTH_LONG).show();
                    return;
                }
                break;
        }
    }
}
