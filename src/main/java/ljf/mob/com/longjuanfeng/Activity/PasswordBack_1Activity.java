/*
 * Runs the first step of password recovery: checking a phone number and verifying an SMS code. The
 * Get Code button checks the number and requests a code. A "000000" reply starts a 60-second
 * countdown that locks the button. Replies "000001" and "000003" lead to a support-call dialog or
 * a toast, depending on the reply. The Next button checks the number again, requires a code, and
 * asks the server to verify the pair. On "000000" it opens PasswordBack_2Activity with the number
 * under the "Phone" key. Both request callbacks share the phone and resultModle fields, and
 * onDestroy cancels the timer field.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.CallDialog;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.Config;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PasswordBack_1Activity extends BaseActivity implements View.OnClickListener {

    private Action_bar actionBar;
    private EditText phonenumber;
    private EditText code;
    private Button getCode, next;
    /**
     * Overwritten by every parsed response from either request, so it only ever holds the most
     * recent reply.
     */
    private ResultModle resultModle;
    /**
     * Re-read from the input at the start of every onClick; the callbacks read this field when the
     * response arrives, not a copy taken at click time.
     */
    private String phone;
    /**
     * Stays null until a send succeeds, and a new timer is assigned on every successful send.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passwordback_1);
        // Views must be looked up before initdata, which sets the title on actionBar.
        findview();
        initdata();
    }

    private void initdata() {
        actionBar.setTitleName("找回密码");
    }

    private void findview() {
        this.actionBar = (Action_bar) findViewById(R.id.bar);
        this.phonenumber = (EditText) findViewById(R.id.passwordback_phonenumber);
        this.code = (EditText) findViewById(R.id.passwordback_code);
        this.getCode = (Button) findViewById(R.id.passwordback_getcode);
        this.getCode.setOnClickListener(this);
        this.next = (Button) findViewById(R.id.passwordback_next);
        this.next.setOnClickListener(this);
    }

    /**
     * 验证手机号码
     */
    public static boolean isMobileNO(String mobiles) {
        // Null or empty input returns false before any pattern work.
        if (mobiles == null || mobiles.length() == 0)
            return false;
        // Accepts exactly 11 digits: a three-digit prefix (13x, 14x, 15x, 18x for any x, or 17
        // followed by 0, 1, 3, 6, 7 or 8) and then 8 more digits. For example "13812345678"
        // matches, but "17212345678" fails because 2 is not an allowed third digit. The pattern is
        // compiled again on every call.
        Pattern p = Pattern
                .compile("^(13[0-9]|14[0-9]|15[0-9]|17[013678]|18[0-9])\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    @Override
    public void onClick(View v) {
        // Only space characters are removed, so "138 1234 5678" becomes "13812345678" and passes
        // the 11-digit check, while tabs or dashes would still fail it.
        phone = phonenumber.getText().toString().replaceAll(" ", "");
        switch (v.getId()) {
            case R.id.passwordback_getcode:
                // The empty case is checked before the format so the user gets a separate message;
                // setError plus return stops before any request is sent.
                if (TextUtils.isEmpty(phone)) {
                    phonenumber.setError("手机号不能为空");
                    phonenumber.requestFocus();
                    return;
                }
                if (!isMobileNO(phone)) {
                    phonenumber.setError("请输入正确手机号");
                    phonenumber.requestFocus();
                    return;
                }
                RequestParams params = new RequestParams("http://admin.service.example/tornado/TsmSendMessage/gettsmSendMessageCode.do");
                params.addBodyParameter("tsmSendMobile",phone);
                x.http().get(params,new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // A null body is dropped with no message to the user.
                        if (result!=null){
                            resultModle = JsonPluginsUtil.fromJson(result);
                            // Success starts a 60-second timer ticking every second; each tick
                            // shows whole seconds by integer division, so 42700 ms left shows
                            // "42s后重新发送". The button stays disabled and grey until onFinish
                            // re-enables it in blue.
                            if ("000000".equals(resultModle.getCode())) {
                                Toast.makeText(x.app(), "发送成功", Toast.LENGTH_LONG).show();
                                timer = new CountDownTimer(60000, 1000) {
                                    public void onTick(long millisUntilFinished) {
                                        getCode.setText((millisUntilFinished / 1000) + "s后重新发送");
                                        getCode.setTextColor(getResources().getColor(R.color.zthui));
                                        getCode.setEnabled(false);
                                    }

                                    public void onFinish() {
                                        getCode.setText("重新获取验证码");
                                        getCode.setTextColor(getResources().getColor(R.color.blue));
                                        getCode.setEnabled(true);
                                    }
                                }.start();
                            } else if ("000001".equals(resultModle.getCode())) {
                                // Number not registered: shows a dialog whose confirm button
                                // offers to call support.
                                if ("该手机号码未注册".equals(resultModle.getMessage().toString().trim())) {
                                    CallDialog.Builder builder1 = new CallDialog.Builder(PasswordBack_1Activity.this, "您的手机号未注册！请联系000-0000000", "");
                                    builder1.setPositiveButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // ACTION_DIAL only opens the dialer with the number
                                            // filled in and does not place the call. It is started
                                            // only when Config.isCanUseSim allows it, and the
                                            // dialog is dismissed in both cases.
                                            if (Config.isCanUseSim(PasswordBack_1Activity.this)) {
                                                String phone = "tel://000-0000000";
                                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
                                                startActivity(intent);
                                            } else {
                                                Toast.makeText(PasswordBack_1Activity.this, "没有SIM卡", Toast.LENGTH_SHORT).show();
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    builder1.setCancelButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder1.create().show();
                                } else if ("发送失败,已达到发送上限次数".equals(resultModle.getMessage().toString().trim())) {
                                    CallDialog.Builder builder1 = new CallDialog.Builder(PasswordBack_1Activity.this, "您的手机号获取验证码次数已达上限！请联系000-0000000", "");
                                    builder1.setPositiveButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Config.isCanUseSim(PasswordBack_1Activity.this)) {
                                                String phone = "tel://000-0000000";
                                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
                                                startActivity(intent);
                                            } else {
                                                Toast.makeText(PasswordBack_1Activity.this, "没有SIM卡", Toast.LENGTH_SHORT).show();
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    builder1.setCancelButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder1.create().show();
                                } else {
                                    // Any other "000001" message is shown to the user as the
                                    // server sent it.
                                    Toast.makeText(x.app(), resultModle.getMessage().toString(), Toast.LENGTH_LONG).show();
                                }
                            }else if ("000003".equals(resultModle.getCode())) {
                                CallDialog.Builder builder1 = new CallDialog.Builder(PasswordBack_1Activity.this, "您的账号还在审核中！请联系000-0000000", "");
                                builder1.setPositiveButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (Config.isCanUseSim(PasswordBack_1Activity.this)) {
                                            String phone = "tel://000-0000000";
                                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(PasswordBack_1Activity.this, "没有SIM卡", Toast.LENGTH_SHORT).show();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                builder1.setCancelButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder1.create().show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Network or server failure; the button is not locked because no timer was
                        // started.
                        Toast.makeText(PasswordBack_1Activity.this,"网络异常",Toast.LENGTH_SHORT).show();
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
            // The phone checks run again because the number may have been edited after the code
            // was requested.
            case R.id.passwordback_next:
                if (TextUtils.isEmpty(phone)) {
                    phonenumber.setError("手机号不能为空");
                    phonenumber.requestFocus();
                    return;
                }
                if (!isMobileNO(phone)) {
                    phonenumber.setError("请输入正确手机号");
                    phonenumber.requestFocus();
                    return;
                }
                // Rejects a code that is empty once spaces are removed, so a code of only spaces
                // counts as missing.
                if (!(code.getText().toString().replaceAll(" ", "")!=null&&!"".equals(code.getText().toString().replaceAll(" ", "")))){
                    code.setError("请输入验证码");
                    code.requestFocus();
                    return;
                }
                RequestParams params2 = new RequestParams("https://admin.service.example/tornado/outMyAccount/getCode.do");
                params2.addBodyParameter("tsmSendMobile",phone);
                // The code is sent trimmed at the ends only, so inner spaces that passed the check
                // above are still sent.
                params2.addBodyParameter("tsmSendCode",code.getText().toString().trim());
                x.http().get(params2,new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result!=null){
                            resultModle = JsonPluginsUtil.fromJson(result);
                            // On success the screen stays in the back stack; the number passed is
                            // the phone field as it stands when the reply arrives.
                            if ("000000".equals(resultModle.getCode())){
                                IntentUtil.startwithbundle(PasswordBack_1Activity.this,
                                        PasswordBack_2Activity.class, "Phone",
                                        phone);
                            }else{
                                // Wrong or expired codes show the server's message and keep the
                                // user on this screen.
                                Toast.makeText(PasswordBack_1Activity.this,resultModle.getMessage().toString(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(PasswordBack_1Activity.this,"网络异常",Toast.LENGTH_SHORT).show();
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
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no code was ever sent; cancelling it stops ticks from updating the
        // button after the Activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * All three callbacks are empty, so an instance has no effect on any text it watches.
     */
    class PhoneCodeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
