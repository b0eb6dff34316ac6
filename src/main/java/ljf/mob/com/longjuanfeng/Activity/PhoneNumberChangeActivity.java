/*
 * Runs the first step of changing the account's phone number: it shows the current number,
 * requests a verification code for it and checks the code the user types. The number comes from
 * the launching Intent's "Phone" extra and is used by both network requests. A successful code
 * request starts a 60-second countdown on the code button, kept in `timer` so that `onDestroy` can
 * cancel it. A successful check opens `PhoneNumberChange_1Activity` with the same number.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PhoneNumberChangeActivity extends BaseActivity implements View.OnClickListener {
    private TextView phonenumber;
    private EditText code;
    private Button getCode;
    private Button next;
    private ResultModle resultModle;
    private String phone;
    private Action_bar actionBar;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phonenumberchange);
        // This is read before `findview()` because `findview()` writes `phone` into the TextView.
        // If the extra is missing, `phone` is null.
        phone=getIntent().getStringExtra("Phone");
        findview();
        initdata();
    }

    private void initdata() {
        actionBar.setTitleName("更换手机");
    }

    private void findview() {
        actionBar= (Action_bar) findViewById(R.id.phone_bar);
        phonenumber= (TextView) findViewById(R.id.phone_phonenumber);
        phonenumber.setText(phone);
        code= (EditText) findViewById(R.id.phone_code);
        getCode= (Button) findViewById(R.id.phone_getcode);
        getCode.setOnClickListener(this);
        next= (Button) findViewById(R.id.phone_next);
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.phone_getcode:
                RequestParams params=new RequestParams("http://admin.service.example/tornado/TsmSendMessage/getChangePhoneCode.do");
                params.addBodyParameter("tsmSendMobile",phone);
                x.http().get(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result!=null){
                            resultModle= JsonPluginsUtil.fromJson(result);
                            // Only the expected result code gives feedback and starts the
                            // countdown. Any other code, or a null body, ends silently with no
                            // message.
                            if ("000000".equals(resultModle.getCode())){
                                Toast.makeText(x.app(),"发送成功",Toast.LENGTH_LONG).show();
                                // The countdown runs for 60000 ms with a tick every 1000 ms. Each
                                // tick shows the whole seconds left and keeps the button disabled.
                                // For example, 59400 ms remaining becomes 59400/1000 = 59, shown
                                // as "59s…" because integer division truncates.
                                timer = new CountDownTimer(60000,1000){
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        getCode.setText(millisUntilFinished/1000+"s后重新发送");
                                        getCode.setTextColor(getResources().getColor(R.color.zthui));
                                        getCode.setEnabled(false);
                                    }

                                    @Override
                                    public void onFinish() {
                                        // When the countdown ends, the button's label and colour
                                        // are restored and it is enabled again, so another code
                                        // can be requested.
                                        getCode.setText("重新获取验证码");
                                        getCode.setTextColor(getResources().getColor(R.color.blue));
                                        getCode.setEnabled(true);
                                    }
                                }.start();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(PhoneNumberChangeActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFinished() {

                    }
                });
                break;
            case R.id.phone_next:
                // The check strips every space before testing for empty, so input made only of
                // spaces is rejected. The value sent below is only trimmed, so spaces inside the
                // code are kept.
                if (code.getText().toString().replaceAll(" ","")==null || "".equals(code.getText().toString().replaceAll(" ",""))){
                    code.setError("请输入验证码");
                    code.requestFocus();
                }else {
                    RequestParams params1=new RequestParams("https://admin.service.example/tornado/outMyAccount/checkChangePhoneCode.do");
                    params1.addBodyParameter("tsmSendMobile",phone);
                    params1.addBodyParameter("tsmSendCode",code.getText().toString().trim());
                    x.http().get(params1, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (result!=null){
                                resultModle= JsonPluginsUtil.fromJson(result);
                                if ("000000".equals(resultModle.getCode())){
                                    // The number is passed on under the same "Phone" key that this
                                    // activity reads in `onCreate`. This happens only when the
                                    // server returns the expected code.
                                    IntentUtil.startwithbundle(PhoneNumberChangeActivity.this, PhoneNumberChange_1Activity.class,"Phone",phone);
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Toast.makeText(PhoneNumberChangeActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {
                            Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // `timer` stays null until a code request succeeds. Cancelling it stops pending ticks from
        // updating the button of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
    }
}
