/*
 * Shows the registration agreement as a static layout; RegistActivity opens it from the agreement
 * link.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.os.Bundle;

import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.R;

public class RegistText extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registtext);
    }
}
