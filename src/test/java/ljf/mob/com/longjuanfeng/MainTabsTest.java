/*
 * Clicks through MainActivity's four tabs in the order 0, 1, 2, 3 and back to 0. After each click
 * it checks that the pager shows that page and that the page is marked visible to the user. It
 * also checks that only the chosen tab has the chosen colour and icon.
 */
package ljf.mob.com.longjuanfeng;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import ljf.mob.com.longjuanfeng.Activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's four tabs. */
public class MainTabsTest extends AppTest {

    @Test
    public void mainActivityShowsAndSwitchesItsFourTabs() {
        loginAs("3", "acc-1", "org-p1", "13800000003");
        MainActivity a = open(MainActivity.class);
        ViewPager pager = a.findViewById(R.id.tabpagers);
        int[] views = {R.id.view1, R.id.view2, R.id.view3, R.id.view4};
        int[] images = {R.id.main_image1, R.id.main_image2, R.id.main_image3, R.id.main_image4};
        int[] texts = {R.id.main_text1, R.id.main_text2, R.id.main_text3, R.id.main_text4};
        String[] labels = {"推广计划", "推广效果", "管理", "更多"};
        String[] pages = {"PlanPager", "EffectPager", "PersonalPager", "More"};
        // Each pair lists the drawable expected when selected first and when not selected second,
        // so for the second tab, tab3no is the selected one.
        int[][] icons = {{R.drawable.tuiguangjihua_yes, R.drawable.tuiguangjihua_no}, {R.drawable.tab3no, R.drawable.tab3yes},
                {R.drawable.gl_yes, R.drawable.gl_no}, {R.drawable.gengduo_yes, R.drawable.gengduo_no}};
        // Ending on tab 0 again checks switching back from the last tab.
        for (int tab : new int[]{0, 1, 2, 3, 0}) {
            click(a, views[tab]);
            waitFor(() -> pager.getCurrentItem() == tab);
            // The tag follows FragmentPagerAdapter's naming, android:switcher:<pager
            // id>:<position>, so it finds the page fragment the pager created.
            Fragment page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tabpagers + ":" + tab);
            assertEquals(pages[tab], page.getClass().getSimpleName());
            assertEquals(true, page.getUserVisibleHint());
            for (int i = 0; i < 4; i++) {
                TextView label = a.findViewById(texts[i]);
                assertEquals(labels[i], label.getText().toString());
                assertEquals(a.getResources().getColor(i == tab ? R.color.tab_choose : R.color.tab_no_choose), label.getCurrentTextColor());
                assertEquals(icons[i][i == tab ? 0 : 1], shadowOf(((ImageView) a.findViewById(images[i])).getDrawable()).getCreatedFromResId());
            }
        }
    }
}
