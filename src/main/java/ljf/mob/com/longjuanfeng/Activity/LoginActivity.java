/*
 * Handles sign-in. The entered username and password are posted to the login endpoint. On success,
 * the account type, id, orgid and phone are saved to the "Config" preferences with islogin set to
 * "true", and then MainActivity is started. At launch, a stored islogin of "true" starts
 * MainActivity straight away, and findview still runs afterwards. Known error codes show the
 * server's message, and empty fields show a prompt without sending any request.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.Config;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    private EditText login_user, login_password;
    private Button login;
    private TextView regist, forget_password;
    /**
     * Json keeps the raw reply text of the latest login attempt, and parseModel keeps its parsed
     * form.
     */
    private String Json;
    private ResultModle parseModel;
    private ZjyProgressDialog progressDialog;
    /**
     * sp and editor both refer to the "Config" preferences. editor is created in findview, so a
     * login reply must not arrive before findview has run.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // MODE_PRIVATE limits the preferences file to this app.
        sp = this.getSharedPreferences("Config", MODE_PRIVATE);
        // Only the exact string "true" counts; a missing key reads as empty and the login form is
        // shown.
        if("true".equals(sp.getString("islogin", ""))){
            IntentUtil.start(LoginActivity.this,MainActivity.class);
        }
        findview();
    }

    private void findview() {
        login_user = (EditText) findViewById(R.id.login_user);
        login_password = (EditText) findViewById(R.id.login_password);
        login = (Button) findViewById(R.id.login_login);
        regist = (TextView) findViewById(R.id.login_regist);
        forget_password = (TextView) findViewById(R.id.login_forget_password);
        editor = sp.edit();
        progressDialog=new ZjyProgressDialog(LoginActivity.this);
        forget_password.setOnClickListener(this);
        login.setOnClickListener(this);
        regist.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_login:
                // Both fields must be non-empty after trimming, so input made only of whitespace,
                // such as "  ", counts as empty.
                if(!(login_user.getText().toString().trim()==null||"".equals(login_user.getText().toString().trim()))
                        &&!(login_password.getText().toString().trim()==null||"".equals(login_password.getText().toString().trim()))){
                    progressDialog.start();
                    RequestParams params = new RequestParams("https://admin.backend.example/tornado/outLogin/applogin.do");
                    // The trimmed values are sent, so leading or trailing spaces in either field
                    // are not part of the submitted credentials.
                    params.addBodyParameter("username", login_user.getText().toString().trim());
                    params.addBodyParameter("password", login_password.getText().toString().trim());
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if(result!=null){
                                Json=result;
                                parseModel=JsonPluginsUtil.fromJson(Json);
                                if("000000".equals(parseModel.getCode())){
                                    //添加数据缓存
                                    editor.clear();
                                    editor.putString("type",parseModel.getData().getApplogin().getSysAccType());
                                    editor.putString("id", parseModel.getData().getApplogin().getSysAccId());
                                    editor.putString("orgid", parseModel.getData().getApplogin().getSysAccOrgid());
                                    editor.putString("phone", parseModel.getData().getApplogin().getSysAccPhone());
                                    editor.putString("islogin", "true");
                                    // commit() writes synchronously, so the values are stored
                                    // before MainActivity is started on the next line.
                                    editor.commit();
                                    IntentUtil.start(LoginActivity.this,MainActivity.class);
                                    // Config.islogin mirrors the stored flag for the running
                                    // process.
                                    Config.islogin=true;
                                }else if("000001".equals(parseModel.getCode())){
                                    Toast.makeText(x.app(),parseModel.getMessage() , Toast.LENGTH_LONG).show();
                                }else if("000002".equals(parseModel.getCode())){
                                    Toast.makeText(x.app(),parseModel.getMessage(), Toast.LENGTH_LONG).show();
                                }else if("000003".equals(parseModel.getCode())){
                                    Toast.makeText(x.app(),parseModel.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Only a generic network message is shown; the typed values stay in
                            // the fields for a retry.
                            Toast.makeText(LoginActivity.this,"网络异常",Toast.LENGTH_SHORT ).show();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                        }

                        @Override
                        public void onFinished() {
                            // Dismisses the dialog after success, error or cancel, so a failed
                            // attempt does not leave it on screen.
                            progressDialog.stop();
                        }
                    });
                }
                else{
                    Toast.makeText(LoginActivity.this,"请输入完整的信息！",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.login_regist:
                // The register and forgot-password screens are opened through startnofinish,
                // unlike the login path, which uses start.
                IntentUtil.startnofinish(LoginActivity.this,RegistActivity.class);
                break;
            case R.id.login_forget_password:
                IntentUtil.startnofinish(LoginActivity.this,PasswordBack_1Activity.class);
                break;

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
