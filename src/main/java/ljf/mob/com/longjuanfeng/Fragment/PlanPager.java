/*
 * Builds the plan tab: a two-page ViewPager of Focus_Plan and Mine_Plan fragments, with two header
 * labels acting as tabs. TabPagersAdapter creates the pages from fully qualified class names
 * through the child fragment manager, so the pages belong to this fragment. Clicking a label and
 * swiping both end in changeTextColor, which keeps the highlighted label matching the current
 * page.
 */
package ljf.mob.com.longjuanfeng.Fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ljf.mob.com.longjuanfeng.Adapter.TabPagersAdapter;
import ljf.mob.com.longjuanfeng.R;

/**
 * 方案
 */

public class PlanPager extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    @Nullable
    private View view;
    private Focus_Plan focusPlan;
    private Mine_Plan minePlan;
    private String[] className;
    private int prePosition = 0;
    private ViewPager viewPager;
    private TextView textView, textView1, textView2, textView3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_plan, null);
        findview();
        return view;
    }

    private void findview() {
        viewPager = (ViewPager) view.findViewById(R.id.planpagers);
        textView = (TextView) view.findViewById(R.id.focus);
        textView.setOnClickListener(this);
        textView1 = (TextView) view.findViewById(R.id.mine);
        textView1.setOnClickListener(this);
        focusPlan = new Focus_Plan();
        minePlan = new Mine_Plan();
        // Index 0 must be the page the focus label selects and index 1 the mine page, matching the
        // positions used in onClick and changeTextColor.
        className = new String[]{"ljf.mob.com.longjuanfeng.Fragment.Focus_Plan",
                "ljf.mob.com.longjuanfeng.Fragment.Mine_Plan"};
        initPager();
    }

    private void initPager() {
        viewPager.setOnPageChangeListener(this);
        // With only two pages, a limit of one keeps both pages alive, so switching back does not
        // rebuild the other one.
        viewPager.setOffscreenPageLimit(1);// 设置后面加载多少个fragment
        FragmentManager fm = getChildFragmentManager();
        TabPagersAdapter adapter = new TabPagersAdapter(fm, getActivity(),
                className);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        // Recolors directly instead of relying on onPageSelected, so the highlight is applied even
        // when the tapped page is already current and no page change fires.
        switch (v.getId()) {
            case R.id.focus:
                changeTextColor(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.mine:
                changeTextColor(1);
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    // 点击时textview颜色变化
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void changeTextColor(int flag) {
        // setBackground needs API 16, hence the target annotation. Flag 0 highlights the focus
        // label and dims the mine label, 1 does the reverse using the right-hand drawables, and
        // any other value changes nothing.
        switch (flag) {
            case 0:
                textView.setTextColor(getActivity().getResources().getColor(
                        R.color.holo_blue_dark));
                textView.setBackground(getActivity().getResources().getDrawable(
                        R.drawable.plan_yes));
                textView1.setTextColor(getActivity().getResources().getColor(
                        R.color.white));
                textView1.setBackground(getActivity().getResources().getDrawable(
                        R.drawable.plan_r_no));
                break;
            case 1:
                textView1.setTextColor(getActivity().getResources().getColor(
                        R.color.holo_blue_dark));
                textView1.setBackground(getActivity().getResources().getDrawable(
                        R.drawable.plan_r_yes));
                textView.setTextColor(getActivity().getResources().getColor(
                        R.color.white));
                textView.setBackground(getActivity().getResources().getDrawable(
                        R.drawable.plan_no));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Fires on swipes and on setCurrentItem calls that change the page, keeping the labels in
        // step with the pager.
        changeTextColor(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
