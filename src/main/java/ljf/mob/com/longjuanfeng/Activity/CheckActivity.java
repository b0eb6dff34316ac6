/*
 * Shows the check layout and titles its action bar. Unlike the other screens, it sets no left
 * action and does not join the application's activity list.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.os.Bundle;

import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.View.Action_bar;

public class CheckActivity extends BaseActivity {
    private Action_bar bar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.check);
    bar= (Action_bar) findViewById(R.id.check_bar);
    bar.setTitleName("审核");
    }
}
