/*
 * Settings screen with two entries, change password and change phone number. Each entry opens its
 * screen and passes the phone number stored under "phone" in the private "Config" preferences,
 * with the extra key "Phone". On creation the screen also adds itself to the activity list held by
 * AppApplication.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.AppApplication;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

public class SetUp extends BaseActivity implements View.OnClickListener {
    private Action_bar bar;
    private View view,view1;
    private SharedPreferences sp;
    private AppApplication appApplication;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup);
        appApplication= (AppApplication) getApplication();
        // Registers this instance in the list that AppApplication returns from getActivitys(),
        // which is shared by the whole app.
        appApplication.getActivitys().add(SetUp.this);
        findview();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the default back handling.
        finish();
    }
    private void findview() {
        bar= (Action_bar) findViewById(R.id.setup_bar);
        view=findViewById(R.id.changepwd);
        view.setOnClickListener(this);
        view1=findViewById(R.id.changephone);
        view1.setOnClickListener(this);
        // Opened in findview, so it is ready before any click reaches onClick.
        sp=getSharedPreferences("Config",MODE_PRIVATE);
        initbar();

    }

    private void initbar() {
        bar.setTitleName("设置");
        // The back icon on the left of the bar closes this screen. A null label and a text size of
        // 0 leave only the icon in use.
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
                SetUp.this.finish();
            }

            @Override
            public int getTextSize() {
                return 0;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.changepwd:
                // Falls back to "" when no phone number has been stored, so the target screen
                // always receives a non-null extra.
                IntentUtil.startnofinishwithbundle(this,
                        PasswordBack_3Activity.class,
                        "Phone",sp.getString("phone",""));
                break;
            case R.id.changephone:
                IntentUtil.startnofinishwithbundle(this,
                        ChangePhoneNumber.class,
                        "Phone",sp.getString("phone",""));
                break;
        }
    }
}
