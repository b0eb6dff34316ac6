/*
 * Offers two ways to change the account phone number. One opens PhoneNumberChangeActivity with the
 * number stored in the "Config" preferences. The other shows a CallDialog with a service number
 * and, on confirm, opens the dialer when a SIM is usable or shows a toast when none is. findview
 * wires both click targets, loads the preferences and sets up the action bar. It runs in onCreate,
 * so sp is ready before any click arrives. The activity also adds itself to the application's
 * activity list.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Dialog.CallDialog;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.AppApplication;
import ljf.mob.com.longjuanfeng.Tools.Config;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

public class ChangePhoneNumber extends BaseActivity implements View.OnClickListener {
    private Action_bar bar;
    private View view;
    private View view1;
    private AppApplication appApplication;
    /**
     * Private "Config" preferences, read only for the "phone" key when the verify option is
     * tapped.
     */
    private SharedPreferences sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changephonenumber);
        appApplication= (AppApplication) getApplication();
        appApplication.getActivitys().add(this);
        findview();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    private void findview(){
        bar= (Action_bar) findViewById(R.id.changephonenulber_bar);
        view= findViewById(R.id.changephonenulber_code);
        view.setOnClickListener(this);
        view1=findViewById(R.id.changephonenulber_kefu);
        view1.setOnClickListener(this);
        // Loaded here in findview, which onCreate runs once, so onClick can read it on every tap.
        sp=getSharedPreferences("Config", Context.MODE_PRIVATE);
        initbar();
    }
    private void initbar(){
        bar.setTitleName("更换手机");
        bar.setLeftBgResource(new Action_bar.LeftAction() {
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
    @Override
    public void onClick(View v) {
        // Each row has its own id, so the switch picks the flow. A click from any other view
        // matches no case and does nothing.
        switch (v.getId()){
            case R.id.changephonenulber_code://验证原手机号码并修改
                // The stored number is sent under the extra key "Phone". If no number was ever
                // saved, an empty string is sent.
                IntentUtil.startnofinishwithbundle(this, PhoneNumberChangeActivity.class, "Phone", sp.getString("phone",""));
                break;
            case R.id.changephonenulber_kefu://联系客服修改
                // The number shown in the dialog is the same one dialled in the positive handler
                // below.
                CallDialog.Builder builder1= new CallDialog.Builder(this,"0000-00000000","");
                builder1.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //检测sim卡
                        if(Config.isCanUseSim(ChangePhoneNumber.this)){
                            String phone="tel://0000-00000000";
                            // ACTION_DIAL opens the dialer with the number filled in. The user
                            // still has to press call, so no call is placed directly.
                            Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
                            startActivity(intent);
                        }else{
                            Toast.makeText(ChangePhoneNumber.this,"没有SIM卡",Toast.LENGTH_SHORT).show();
                        }
                        // The dialog is dismissed in both branches, so it closes whether or not
                        // the dialer opened.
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
                break;
        }
    }
}
