/*
 * Registration screen. The user taps one of three role tiles, fills in company, user name, contact
 * name, contact phone and password, and submits them as an xUtils POST. A role tap stores a role
 * code in type and swaps the three tile icons. On submit, onClick reads every field and checks
 * them in a fixed order, stopping at the first failure with a toast or a field error. Only when
 * every check passes does it show the progress dialog and send the request; the callback shows the
 * server message and, on code "000000", starts CheckActivity.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RegistActivity extends BaseActivity implements View.OnClickListener {
    private Action_bar actionBar;
    private EditText company, user, contact_name, contact_phone, password;
    private View customer, operator, platform,look;
    private Button regist;
    /**
     * Form values are re-read on every submit. type stays "" until a role tile is tapped, and the
     * first submit check relies on that empty start value.
     */
    private String Json, type = "", companyname = "", username = "", contact = "", phone = "", password_1 = "";
    private ResultModle resultModle;
    /**
     * One dialog is created in findview and reused for every submit; it is started before the POST
     * and stopped in onSuccess or onError.
     */
    private ZjyProgressDialog progressDialog;
    private TextView agree;
    private ImageView imageView,imageView2, imageView3,imageView4;
    private View view;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist);
        // findview must run first, because initdata uses actionBar and onClick uses the widget
        // fields that findview assigns.
        findview();
        initdata();
    }

    private void initdata() {
        actionBar.setTitleName("注册");
    }

    /**
     * Looks up every widget and makes this activity the click listener for the three role tiles,
     * the agreement text, the password-visibility toggle and the submit button. Every branch of
     * onClick depends on the fields assigned here.
     */
    private void findview() {
        actionBar = (Action_bar) findViewById(R.id.bar);
        customer = findViewById(R.id.regist_customer);
        customer.setOnClickListener(this);
        operator = findViewById(R.id.regist_operator);
        operator.setOnClickListener(this);
        platform = findViewById(R.id.regist_platform);
        platform.setOnClickListener(this);
        company = (EditText) findViewById(R.id.regist_company);
        user = (EditText) findViewById(R.id.regist_uesr);
        contact_name = (EditText) findViewById(R.id.regist_contact_name);
        contact_phone = (EditText) findViewById(R.id.regist_contact_phone);
        password = (EditText) findViewById(R.id.regist_password);
        agree = (TextView) findViewById(R.id.agree);
        agree.setOnClickListener(this);
        regist = (Button) findViewById(R.id.regist);
        regist.setOnClickListener(this);
        imageView= (ImageView) findViewById(R.id.iv_customer);
        imageView2= (ImageView) findViewById(R.id.iv_operator);
        imageView3= (ImageView) findViewById(R.id.iv_platform);
        progressDialog=new ZjyProgressDialog(RegistActivity.this);
        look= findViewById(R.id.regist_look);
        look.setOnClickListener(this);
        imageView4= (ImageView) findViewById(R.id.regist_image);
        view=findViewById(R.id.company);
    }
    /**
     * Returns false for null or empty input without compiling the pattern. Otherwise it needs an
     * 11-digit whole-string match: a two-digit prefix from 13x, 14x, 15x, 18x or 17 followed by 0,
     * 1, 3, 6, 7 or 8, then 8 more digits.
     */
    public static boolean isMobileNO(String mobiles){

        boolean flag = false;
        if(mobiles!=null && mobiles.length()!=0){
            // For example, "17012345678" matches because the prefix is 170 and eight digits
            // follow, while "17512345678" fails because 5 is not in the 17 set.
            Pattern p = Pattern.compile( "^(13[0-9]|14[0-9]|15[0-9]|17[013678]|18[0-9])\\d{8}$");
            Matcher m = p.matcher(mobiles);
            flag = m.matches();
        }

        return flag;

    }

    @Override
    public void onClick(View v) {
        // Each branch matches a listener registered in findview. The three role branches differ
        // only in which icon is highlighted, whether the company row shows, and the code stored in
        // type.
        switch (v.getId()) {
             case R.id.regist_customer:
             imageView.setImageDrawable(getResources().getDrawable(R.drawable.kehu_d));
            imageView2.setImageDrawable(getResources().getDrawable(R.drawable.yunys_w));
            imageView3.setImageDrawable(getResources().getDrawable(R.drawable.pingt_w));
                 // Shows the company row and clears its text, so the "1" filled in by the platform
                 // branch does not carry over into a customer registration.
                 view.setVisibility(View.VISIBLE);
            company.setText("");
                 type = "2";
                 break;
             case R.id.regist_operator:
                 imageView2.setImageDrawable(getResources().getDrawable(R.drawable.yunys_d));
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.kehu_w));
                 imageView3.setImageDrawable(getResources().getDrawable(R.drawable.pingt_w));
                 view.setVisibility(View.VISIBLE);
                 company.setText("");
                 // Same as the customer branch, but stores "1" and highlights the operator icon.
                 type = "1";
                 break;
             case R.id.regist_platform:
                 imageView3.setImageDrawable(getResources().getDrawable(R.drawable.pingt_d));
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.kehu_w));
                 imageView2.setImageDrawable(getResources().getDrawable(R.drawable.yunys_w));
                 // Hides the company row and fills the field with "1", so the non-empty company
                 // check on submit passes without user input; type becomes "3".
                 view.setVisibility(View.GONE);
                 company.setText("1");
                 type = "3";
                 break;
            case R.id.regist_look:
                // Compares the whole input type with the visible-password value. The else branch
                // sets exactly that value, so the next click matches and hides the text again. The
                // hidden state combines TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD, which
                // never equals the visible value, so the following click shows the text again.
                if (password.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    //如果现在是明文状态  切换成密文状态
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imageView4.setImageDrawable(getResources().getDrawable(R.drawable.look));
                } else {
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    imageView4.setImageDrawable(getResources().getDrawable(R.drawable.look_no));
                }

                break;
                 case R.id.agree:
                // Opens the agreement text screen, RegistText.
                IntentUtil.startnofinish(RegistActivity.this,RegistText.class);
                 break;
             case R.id.regist:
                 // Five phone patterns, each covering 11 digits in total; String.matches requires
                 // the whole string to match. For example, "13812345678" matches telRegex_1 and
                 // "18012345678" matches telRegex_4.
                 String telRegex_1 = "13\\d{9}";
                 String telRegex_2 = "14\\d{9}";
                 String telRegex_3 = "15\\d{9}";
                 String telRegex_4 = "18[0123456789]\\d{8}";
                 String telRegex_5 = "17[013678]\\d{8}";
                 // User name: 4 to 20 characters from CJK ideographs, ASCII letters, digits or
                 // underscore. For example, "ab_1" passes, "abc" is too short, and "a-bc" fails on
                 // the hyphen.
                 String nameRegex = "[\\u4e00-\\u9fa5_a-zA-Z0-9_]{4,20}";
                 Pattern namePattern = Pattern.compile(nameRegex);
                 //匹配电话号码
                 String telNumber=contact_phone.getText().toString().trim();
                 companyname = company.getText().toString().trim();
                 username = user.getText().toString().trim();
                 contact = contact_name.getText().toString().trim();
                 phone = contact_phone.getText().toString().trim();
                 password_1 = password.getText().toString().trim();
                 //非空验证
                 if ("".equals(type)){
                         Toast.makeText(RegistActivity.this,"请选择用户类型",Toast.LENGTH_SHORT).show();
                         break;
                         }
                     if ("".equals(companyname)) {
                         Toast.makeText(RegistActivity.this,"请输入公司名称",Toast.LENGTH_SHORT).show();
                         break;
                     }
                     if ("".equals(username)) {
                         Toast.makeText(RegistActivity.this,"请输入用户名",Toast.LENGTH_SHORT).show();
                         break;
                     }
                     if (!namePattern.matcher(username).matches()) {
                         Toast.makeText(RegistActivity.this,"用户名为4到20位的汉字、字母、数字或下划线",Toast.LENGTH_SHORT).show();
                         break;
                     }
                     if ("".equals(contact)) {
                         Toast.makeText(RegistActivity.this,"请输入联系人姓名",Toast.LENGTH_SHORT).show();
                         break;
                     }
                     if ("".equals(phone)) {
                         Toast.makeText(RegistActivity.this,"请输入联系人手机号码",Toast.LENGTH_SHORT).show();
                         break;
                     }
                     if ("".equals(password_1)) {
                         Toast.makeText(RegistActivity.this,"请输入密码",Toast.LENGTH_SHORT).show();
                         break;
                     }
                 //验证手机号
                 if (telNumber.matches(telRegex_1)||telNumber.matches(telRegex_2)||telNumber.matches(telRegex_3)||telNumber.matches(telRegex_4)||telNumber.matches(telRegex_5)){
                        if(phone.length()==11){

                        }else{
                            contact_phone.setError("请输入正确手机号");
                            contact_phone.requestFocus();
                            break;
                        }

                 }else{
                     contact_phone.setError("请输入正确手机号");
                     contact_phone.requestFocus();
                     break;
                 }
                 // The password must be 6 to 18 characters inclusive after trimming. For example,
                 // "12345" (5 characters) is rejected and "123456" is accepted.
                 if (6>password_1.length()||password_1.length()>18){
                     Toast.makeText(RegistActivity.this,"请输入6到18位的密码！",Toast.LENGTH_SHORT).show();
                     break;
                 }

                 //联网操作

                     progressDialog.start();
                     // The form values map to the server's body field names: user name to
                     // sysAccName, contact to sysAccRealname, phone to sysAccPhone, password to
                     // sysAccPassword, and the role code to sysAccType.
                     RequestParams params =new RequestParams("https://admin.backend.example/tornado/outLogin/register.do");
                     params.addBodyParameter("companyname",companyname);
                     params.addBodyParameter("sysAccName",username);
                     params.addBodyParameter("sysAccRealname",contact);
                     params.addBodyParameter("sysAccPhone",phone);
                     params.addBodyParameter("sysAccPassword",password_1);
                     params.addBodyParameter("sysAccType",type);
                    // xUtils delivers these callbacks on the main thread, which is why they can
                    // show toasts and start activities directly.
                    x.http().post(params, new Callback.CommonCallback<String>() {
                     @Override
                     public void onSuccess(String result) {
                         if (result!=null){
                             Json=result;
                             // The dialog is stopped only after the response is parsed, and before
                             // the code is examined.
                             resultModle = JsonPluginsUtil.fromJson(Json);
                             progressDialog.stop();
                             // "000000" shows the server message and moves to CheckActivity.
                             // "000001" and "000002" only show the message and keep the form. Any
                             // other code shows nothing.
                             if ("000000".equals(resultModle.getCode())){
                                 Toast.makeText(x.app(),resultModle.getMessage(),Toast.LENGTH_LONG).show();
                                 IntentUtil.start(RegistActivity.this,CheckActivity.class);
                             }else if ("000001".equals(resultModle.getCode())){
                                 Toast.makeText(x.app(),resultModle.getMessage(),Toast.LENGTH_LONG).show();
                             }
                             else if ("000002".equals(resultModle.getCode())){
                                 Toast.makeText(x.app(),resultModle.getMessage(),Toast.LENGTH_LONG).show();
                             }

                         }

                     }

                     @Override
                     public void onError(Throwable ex, boolean isOnCallback) {
                         // A failed request stops the dialog and shows a network-error toast; the
                         // form keeps its values, so the user can submit again.
                         progressDialog.stop();
                         Toast.makeText(RegistActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                     }

                     @Override
                     public void onCancelled(Callback.CancelledException cex) {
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
}
