/*
 * Runs the second step of the phone change: the user enters a new number, which is checked locally
 * and then sent together with the stored account id. On the expected result code, the screen shows
 * the server's message, writes "islogin" as "false" to the "Config" preferences, opens
 * `LoginActivity` and calls the application's `onTerminate()`. A progress dialog is shown for the
 * whole request and closed in `onFinished`.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.AppApplication;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PhoneNumberChange_1Activity extends BaseActivity implements View.OnClickListener {
    private EditText phone;
    private Button submit;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private ResultModle parseModel;
    private ZjyProgressDialog progressDialog;
    private AppApplication appApplication;
    private Action_bar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phonenumberchange_1);
        // The "Config" preferences supply the account id sent with the request and receive the
        // logged-out flag. The editor is created once here and reused in the callback.
        sp = getSharedPreferences("Config", Context.MODE_PRIVATE);
        editor = sp.edit();
        appApplication= (AppApplication) getApplication();
        findview();
        initdata();
    }

    private void initdata() {
        actionBar.setTitleName("更换手机");
    }

    private void findview() {
        actionBar= (Action_bar) findViewById(R.id.phone_1_bar);
        phone= (EditText) findViewById(R.id.phone_1_phone_new);
        submit= (Button) findViewById(R.id.phone_1_submit);
        submit.setOnClickListener(this);
        progressDialog=new ZjyProgressDialog(this);
    }

    /**
     * Returns false for null or empty input. Otherwise the whole string must be 11 digits: one of
     * the listed three-digit prefixes followed by exactly eight digits. For example, "13812345678"
     * matches through 13[0-9], "17212345678" fails because 2 is not in 17[013678], and the
     * 10-digit "1381234567" fails on length.
     */
    public static boolean isMobileNO(String mobiles) {
        boolean flag=false;
        if (mobiles != null && mobiles.length() != 0) {
            Pattern p = Pattern.compile("^(13[0-9]|14[0-9]|15[0-9]|17[013678]|18[0-9])\\d{8}$");
            Matcher m = p.matcher(mobiles);
            flag= m.matches();
        }
        return flag;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.phone_1_submit:
                // An input that is empty after trimming is marked with an error, and the request
                // is skipped.
                if ("".equals(phone.getText().toString().trim()) || phone.getText().toString().trim()==null){
                    phone.setError("手机号不能为空");
                    phone.requestFocus();
                }else {
                    if (!isMobileNO(phone.getText().toString().trim())){
                        phone.setError("请输入正确手机号");
                        phone.requestFocus();
                    }else {
                        // The dialog is started only once both checks pass. `onFinished` stops it.
                        progressDialog.start();
                        RequestParams params=new RequestParams("http://admin.service.example/tornado/outLogin/rePhone.do");
                        params.addBodyParameter("mobile",phone.getText().toString().trim());
                        // If no "id" is stored, an empty string is sent as the account id.
                        params.addBodyParameter("sysAccId",sp.getString("id",""));
                        x.http().get(params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if (result!=null){
                                    parseModel= JsonPluginsUtil.fromJson(result);
                                    if ("000000".equals(parseModel.getCode())){
                                        Toast.makeText(x.app(),parseModel.getMessage(),Toast.LENGTH_LONG).show();
                                        editor.putString("islogin","false");
                                        // `commit()` writes synchronously, so the logged-out flag
                                        // is saved before `LoginActivity` is started.
                                        editor.commit();
                                        IntentUtil.start(PhoneNumberChange_1Activity.this,LoginActivity.class);
                                        appApplication.onTerminate();
                                    }

                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                Toast.makeText(PhoneNumberChange_1Activity.this,"网络异常",Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFinished() {
                                // The xUtils `CommonCallback` calls `onFinished` after success,
                                // error or cancellation, so the dialog is closed in every case.
                                progressDialog.stop();
                            }
                        });
                    }
                }
                break;
        }
    }
}
