/*
 * Hosts four tab pages in a NoScrollViewPager whose fragments are named by class string and built
 * by TabPagersAdapter, under a bottom bar of four image/text pairs. A tap on a tab area moves the
 * pager, and the page-change listener then repaints the newly selected tab and the one stored in
 * currIndex. An EventBus subscription lets other screens jump straight to page 1 without
 * animation. The back key must be pressed twice within 1.5 seconds to leave, using a Handler
 * message to expire the first press.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import ljf.mob.com.longjuanfeng.Adapter.TabPagersAdapter;
import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Info.MsgidInfo_1;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.AppApplication;
import ljf.mob.com.longjuanfeng.View.LoadProgressDialog;
import ljf.mob.com.longjuanfeng.View.NoScrollViewPager;

public class MainActivity extends BaseActivity {
    NoScrollViewPager mViewpager;
    ImageView mImage1, mImage2, mImage3, mImage4;
    TextView mText1, mText2, mText3, mText4;
    View view1, view2, view3, view4;
    /**
     * Fully qualified fragment class names, where the array index is the tab position that
     * TabPagersAdapter builds the page for.
     */
    String[] className;
    LoadProgressDialog progressDialog;
    /**
     * True from the first back press until the delayed message 1 resets it, so a second press
     * inside that window finishes the activity.
     */
    boolean isExit;
    public SharedPreferences sp;
    /**
     * Position of the tab currently drawn as selected; it starts at 0 to match the initial
     * highlight set in findView, and onPageSelected reads it to know which tab to reset.
     */
    int currIndex = 0;
    AppApplication appApplication;
    String user_id, user_type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Registered here and unregistered in onDestroy, so onEventMainThread only receives events
        // while this activity exists.
        EventBus.getDefault().register(this);  //注册EventBus
        appApplication= (AppApplication) getApplication();
        // Adds this activity to the application's shared activity list.
        appApplication.getActivitys().add(this);

        findView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);  //注销EventBus
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls see the newest one instead of the
        // one that first created the activity.
        setIntent(intent);
        super.onNewIntent(intent);
    }
    /**
     * 订阅者方法
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(MsgidInfo_1 event) {
           // Changing the item still fires onPageSelected, so the tab bar is repainted for page 1
           // even though no tab was tapped.
           mViewpager.setCurrentItem(1, false);
    }
    /**
     * 初始化控件
     */
    private void findView() {
        // Builds the whole screen; it is called from onCreate and again when the Handler receives
        // message 200.
        sp = PreferenceManager.getDefaultSharedPreferences(this);

        mViewpager = (NoScrollViewPager) findViewById(R.id.tabpagers);
        mViewpager.setOnPageChangeListener(new myOnPageChangeListener());

        mImage1 = (ImageView) findViewById(R.id.main_image1);
        mImage2 = (ImageView) findViewById(R.id.main_image2);
        mImage3 = (ImageView) findViewById(R.id.main_image3);
        mImage4 = (ImageView) findViewById(R.id.main_image4);

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);

        // Each listener carries its own fixed tab index, from 0 to 3 in bar order.
        view1.setOnClickListener(new MyOnclickListener(0));
        view2.setOnClickListener(new MyOnclickListener(1));
        view3.setOnClickListener(new MyOnclickListener(2));
        view4.setOnClickListener(new MyOnclickListener(3));

        // Initial look: tab 0 is selected, which agrees with currIndex starting at 0.
        mImage1.setImageResource(R.drawable.tuiguangjihua_yes);
        mImage2.setImageResource(R.drawable.tab3yes);
        mImage3.setImageResource(R.drawable.gl_no);
        mImage4.setImageResource(R.drawable.gengduo_no);

        mText1 = (TextView) findViewById(R.id.main_text1);
        mText2 = (TextView) findViewById(R.id.main_text2);
        mText3 = (TextView) findViewById(R.id.main_text3);
        mText4 = (TextView) findViewById(R.id.main_text4);
        mText1.setText("推广计划");
        mText1.setTextColor(getResources().getColor(R.color.tab_choose));
        mText2.setText("推广效果");
        mText2.setTextColor(getResources().getColor(R.color.tab_no_choose));
        mText3.setText("管理");
        mText3.setTextColor(getResources().getColor(R.color.tab_no_choose));
        mText4.setText("更多");
        mText4.setTextColor(getResources().getColor(R.color.tab_no_choose));

        // The order must match the tab positions 0 to 3 used by the click listeners and
        // onPageSelected.
        className = new String[]{"ljf.mob.com.longjuanfeng.Fragment.PlanPager",
                "ljf.mob.com.longjuanfeng.Fragment.EffectPager",
                "ljf.mob.com.longjuanfeng.Fragment.PersonalPager",
                "ljf.mob.com.longjuanfeng.Fragment.More"};

        // Runs last because the adapter is built from className, which is only filled just above.
        initPager();
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the delayed reset sent by onBackPressed; message 200 rebuilds the views
            // by rerunning findView.
            if (msg.what == 1) {
                isExit = false;
            } else if (msg.what == 200) {
                findView();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onBackPressed() {
        // Cancels any pending reset first. Trace: the first press sees isExit false, shows the
        // toast, schedules the reset for 1500 ms and sets isExit true; a second press within that
        // time finds isExit true and finishes; after 1500 ms the reset sets it back to false and
        // the cycle starts again.
        mHandler.removeMessages(1);
        if (!isExit) {
            Toast.makeText(getApplicationContext(), "再按一次退出",
                    Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(1, 1500);
        } else {
            finish();
            super.onBackPressed();
        }
        isExit = true;
    }

    private void initPager() {
        // With only four pages, a limit of four keeps every page alive so switching tabs never
        // destroys a fragment.
        mViewpager.setOffscreenPageLimit(4);
        TabPagersAdapter adapter = new TabPagersAdapter(
                getSupportFragmentManager(), this, className);
        mViewpager.setAdapter(adapter);
    }

    class myOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Each case highlights the new tab and resets only the tab at currIndex, relying on
            // all other tabs already being drawn unselected. Example: going from 3 to 1 runs case
            // 1, paints tab 2 as chosen, resets tab 4 through the currIndex == 3 branch, and then
            // currIndex becomes 1.
            switch (arg0) {
                case 0:
                    mImage1.setImageResource(R.drawable.tuiguangjihua_yes);
                    mText1.setTextColor(getResources().getColor(
                            R.color.tab_choose));
                    if (currIndex == 1) {
                        mImage2.setImageResource(R.drawable.tab3yes);
                        mText2.setTextColor(getResources().getColor(
                                R.color.tab_no_choose));
                    } else if (currIndex == 2) {
                        mImage3.setImageResource(R.drawable.gl_no);
                        mText3.setTextColor(getResources().getColor(
                                R.color.tab_no_choose));
                    } else if (currIndex == 3) {
                        mImage4.setImageResource(R.drawable.gengduo_no);
                        mText4.setTextColor(getResources().getColor(
                                R.color.tab_no_choose));
                    }
                    break;
                case 1:
                    mImage2.setImageResource(R.drawable.tab3no);
                    mText2.setTextColor(getResources().getColor(
                            R.color.tab_choose));
                    if (currIndex == 0) {
                        mImage1.setImageResource(R.drawable.tuiguangjihua_no);
                        mText1.setTextColor(getResources().getColor(
                                R.color.tab_no_choose));
                    } else if (currIndex == 2) {
                        mImage3.setImageResource(R.drawable.gl_no);
                        mText3.setTextColor(getResources().getColor(
                                R.color.tab_no_choose));
                    } else if (currIndex == 3) {
                        mImage4.setImageResource(R.drawable.gengduo_no);
                        mText4.setTextColor(getResources().getColor(
                                R.color.tab_no_choose));
                    }
                    break;
                case 2:
                    mImage3.setImageResource(R.drawable.gl_yes);
                    mText3.setTextColor(getResources().getColor(
                            R.color.tab_choose));
                    if (currIndex == 0) {
                        mImage1.setImageResource(R.drawable.tuiguangjihua_no);
                        mText1.setTextColor(getResources().getColor(
                                R.color.tab_no_choose));
                    } else if (currIndex == 1) {
                        mImage2.setImageResource(R.drawable.tab3yes);
                        mText2.setTextColor(getResources().getColor(
                                R.color.tab_no_choose));
                    } else if (currIndex == 3) {
                        mImage4.setImageResource(R.drawable.gengduo_no);
                        mText4.setTextColor(getResources().getColor(
                                R.color.tab_no_choose));
                    }

                    break;
                case 3:
                    mImage4.setImageResource(R.drawable.gengduo_yes);
                    mText4.setTextColor(getResources().getColor(
                            R.color.tab_choose));
                    if (currIndex == 0) {
                        mImage1.setImageResource(R.drawable.tuiguangjihua_no);
                        mText1.setTextColor(getResources().getColor(
                                R.color.tab_no_choose));
                    } else if (currIndex == 1) {
                        mImage2.setImageResource(R.drawable.tab3yes);
                        mText2.setTextColor(getResources().getColor(
                                R.color.tab_no_choose));
                    } else if (currIndex == 2) {
                        mImage3.setImageResource(R.drawable.gl_no);
                        mText3.setTextColor(getResources().getColor(
                                R.color.tab_no_choose));
                    }

                    break;

                default:
                    break;
            }
            // Updated only after the switch, because every case reads the previous value.
            currIndex = arg0;
        }
    }

    /**
     * Click handler for one bottom tab; the smooth setCurrentItem call leads to onPageSelected,
     * which repaints the bar.
     */
    class MyOnclickListener implements View.OnClickListener {
        int index = 0;

        public MyOnclickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mViewpager.setCurrentItem(index);
        }
    }
}
