package ljf.mob.com.longjuanfeng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import backend.Outage;
import backend.Seed;

import ljf.mob.com.longjuanfeng.Activity.Personal_Account_CustomerActivity;
import ljf.mob.com.longjuanfeng.Activity.Personal_Account_OperatorActivity;
import ljf.mob.com.longjuanfeng.Activity.Personal_Account_PlatformActivity;
import ljf.mob.com.longjuanfeng.Info.MsgidInfo_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {

    /** Drags the view down (or, from its end, up) as a finger would; returns the label shown at release. */
    static String pull(PullToRefreshBase<?> v, boolean up) {
        // The view inside the pull-to-refresh wrapper decides whether a pull may start, so it is
        // moved to the end being pulled from first.
        View r = v.getRefreshableView();
        // A ListView only counts as at its end once the selection has been laid out, hence the
        // measure and layout at the current size; other views are scrolled far enough to clamp at
        // their bottom, or to 0 for a pull-down.
        if (r instanceof ListView) {
            ((ListView) r).setSelection(up ? ((ListView) r).getCount() - 2 : 0);
            r.measure(View.MeasureSpec.makeMeasureSpec(r.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(r.getHeight(), View.MeasureSpec.EXACTLY));
            r.layout(r.getLeft(), r.getTop(), r.getRight(), r.getBottom());
        } else r.scrollTo(0, up ? 100000 : 0);
        // d is the drag direction: +1 moves the finger down the screen for a pull-down, -1 moves
        // it up for a pull-up from the end.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f, d = up ? -1 : 1;
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        // Three moves, 40, 80 and finally 2000 px from the press, take the drag past the release
        // threshold, so the label read before release is the release prompt unless loading is
        // blocked.
        for (float step : new float[]{40, 80, 2000}) touch(v, MotionEvent.ACTION_MOVE, x, y + d * step);
        ViewGroup g = (ViewGroup) v;
        LoadingLayout end = null;
        // A pull-down reads the first LoadingLayout child, the header; a pull-up keeps overwriting
        // end and so reads the last one, the footer.
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof LoadingLayout && (end == null || up)) end = (LoadingLayout) g.getChildAt(i);
        }
        // The text is read before ACTION_UP because releasing starts the refresh and changes the
        // label.
        String label = ((TextView) end.findViewById(com.handmark.pulltorefresh.library.R.id.pull_to_refresh_text)).getText().toString();
        touch(v, MotionEvent.ACTION_UP, x, y + d * 2000);
        return label;
    }

    /**
     * Both down time and event time are now; the event is recycled after dispatch returns, so it
     * must not be kept.
     */
    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Asks the adapter for a fresh row with no view to reuse, so the text is the bound data for
     * that position whether or not the list has laid it out.
     */
    static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Intent account(Class<? extends Activity> cls, String orgid) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("orgid", orgid);
    }

    /**
     * org-c3 has twelve statements: ten on the first page, two more after one pull-up, and a third
     * pull-up shows the all-loaded label instead of the release prompt.
     */
    @Test
    public void customerAccountPagesItsStatements() throws Exception {
        Activity a = open(account(Personal_Account_CustomerActivity.class, "org-c3"));
        waitFor(() -> a.findViewById(R.id.hide).getVisibility() == View.GONE);
        assertEquals("¥ 1,200", text(a, R.id.personal_account_customer_count));
        assertEquals("¥ 11,200.0", text(a, R.id.personal_account_customer_in));
        assertEquals("¥ 10,000.0", text(a, R.id.personal_account_customer_trueout));
        ListView list = a.findViewById(R.id.personal_account_customer_list);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("2016-04-25", row(list, 0, R.id.personal_account_customer_item_date));
        assertEquals("合同编号：HT20160007", row(list, 0, R.id.personal_account_customer_item_ordernumber));
        assertEquals("- ¥4,500", row(list, 0, R.id.personal_account_customer_item_price));

        PullToRefreshBase<?> sc = (PullToRefreshBase<?>) a.findViewById(R.id.personal_account_customer_sc);
        // The footer offers release, so paging is possible; the list then grows from 10 to 12.
        assertEquals("放开刷新...", pull(sc, true));
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("合同编号：暂无数据", row(list, 11, R.id.personal_account_customer_item_ordernumber));
        assertEquals("+ ¥11,200", row(list, 11, R.id.personal_account_customer_item_price));
        // This pull-up finds no further page; the one after it shows that the screen now knows
        // loading is complete.
        pull(sc, true);
        waitFor(() -> !sc.isRefreshing());
        assertEquals("已加载全部数据", pull(sc, true));
        waitFor(() -> !sc.isRefreshing());

        // A pull-down reloads the first page, dropping back to 10 rows and re-enabling paging,
        // which the final pull-up's release label confirms.
        assertEquals("放开刷新...", pull(sc, false));
        waitFor(() -> list.getAdapter().getCount() == 10 && !sc.isRefreshing());
        assertEquals("放开刷新...", pull(sc, true));
    }

    @Test
    public void operatorAccountShowsProfitAndTotals() throws Exception {
        Activity a = open(account(Personal_Account_OperatorActivity.class, "org-o1"));
        waitFor(() -> a.findViewById(R.id.hide).getVisibility() == View.GONE);
        assertEquals("¥5,000", text(a, R.id.personal_account_operator_count));
        assertEquals("¥5,000.0", text(a, R.id.personal_account_operator_profit));
        assertEquals("¥1,000.0", text(a, R.id.personal_account_operator_in));
        assertEquals("¥1,000.0", text(a, R.id.personal_account_operator_out));
        assertEquals("¥7,500.0", text(a, R.id.personal_account_operator_truein));
        assertEquals("¥2,500.0", text(a, R.id.personal_account_operator_trueout));
        ListView list = a.findViewById(R.id.personal_account_operator_list);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("推广平台", row(list, 0, R.id.personal_account_item_name));
        assertEquals("- ¥2,500", row(list, 0, R.id.personal_account_item_price));
        assertEquals("好味餐饮", row(list, 1, R.id.personal_account_item_name));
        assertEquals("合同编号：HT20160002", row(list, 1, R.id.personal_account_item_contract));
        assertEquals("+ ¥1,800", row(list, 1, R.id.personal_account_item_price));
    }

    @Test
    public void platformAccountShowsProfitIncomeAndCost() throws Exception {
        Activity a = open(account(Personal_Account_PlatformActivity.class, "org-p1"));
        waitFor(() -> a.findViewById(R.id.hide).getVisibility() == View.GONE);
        assertEquals("¥1,700.0", text(a, R.id.personal_account_platform_profit));
        assertEquals("¥2,500.0", text(a, R.id.personal_account_platform_truein));
        assertEquals("¥800.0", text(a, R.id.personal_account_platform_chengben));
        ListView list = a.findViewById(R.id.personal_account_platform_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("媒体采购", row(list, 0, R.id.personal_account_item_name));
        assertEquals("- ¥800", row(list, 0, R.id.personal_account_item_price));
        assertEquals("东方运营", row(list, 1, R.id.personal_account_item_name));
        assertEquals("+ ¥2,500", row(list, 1, R.id.personal_account_item_price));
    }

    /**
     * Each row: screen, organisation, its statement to enlarge, pull view, total view, total shown
     * on opening and after a pull-down.
     */
    @Test
    public void largeTotalsKeepTheirCents() throws Exception {
        // Screen, organisation, its statement to enlarge, view, total shown on opening and after a pull-down.
        Object[][] screens = {
                {Personal_Account_CustomerActivity.class, "org-c3", "stmt-14", R.id.personal_account_customer_sc,
                        R.id.personal_account_customer_in, "¥ 1,234,567.89", "¥ 2,345,678.91"},
                {Personal_Account_OperatorActivity.class, "org-o1", "stmt-6", R.id.personal_account_operator_sc,
                        R.id.personal_account_operator_profit, "¥1,235,067.89", "¥2,346,178.91"},
                {Personal_Account_PlatformActivity.class, "org-p1", "stmt-12", R.id.personal_account_platform_sc,
                        R.id.personal_account_platform_profit, "¥1,233,767.89", "¥2,344,878.91"}};
        for (Object[] s : screens) {
            // The amount is changed before opening, so the first load already carries it; the
            // platform value is the enlarged amount minus the 800 cost seen in the platform test:
            // 1,234,567.89 − 800 = 1,233,767.89.
            Seed.set("statements", "tstStatementUnid", (String) s[2], "tstStatementAccount", "1234567.89");
            @SuppressWarnings("unchecked")
            Activity a = open(account((Class<? extends Activity>) s[0], (String) s[1]));
            waitFor(() -> a.findViewById(R.id.hide).getVisibility() == View.GONE);
            assertEquals(s[5], text(a, (Integer) s[4]));
            // Changed after the screen has loaded, so only the pull-down at the next step can
            // bring the new total onto the screen.
            Seed.set("statements", "tstStatementUnid", (String) s[2], "tstStatementAccount", "2345678.91");
            PullToRefreshBase<?> sc = (PullToRefreshBase<?>) a.findViewById((Integer) s[3]);
            pull(sc, false);
            waitFor(() -> !sc.isRefreshing());
            assertEquals(s[6], text(a, (Integer) s[4]));
        }
    }

    /**
     * stmt-24 and stmt-8 are given type 3 before opening, one for each screen checked below.
     */
    @Test
    public void aRecycledRowOfAnotherTypeShowsNoAmount() throws Exception {
        Seed.set("statements", "tstStatementUnid", "stmt-24", "tstStatementType", "3");
        Seed.set("statements", "tstStatementUnid", "stmt-8", "tstStatementType", "3");
        Object[][] screens = {
                {Personal_Account_CustomerActivity.class, "org-c3", R.id.personal_account_customer_list, R.id.personal_account_customer_item_price},
                {Personal_Account_OperatorActivity.class, "org-o1", R.id.personal_account_operator_list, R.id.personal_account_item_price}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity a = open(account((Class<? extends Activity>) s[0], (String) s[1]));
            waitFor(() -> a.findViewById(R.id.hide).getVisibility() == View.GONE);
            ListView list = a.findViewById((Integer) s[2]);
            // Row 0 is built fresh and then passed back as the view to reuse for row 1, as a
            // scrolling list recycles rows; row 1 must not keep the amount row 0 showed.
            View row = list.getAdapter().getView(0, null, list);
            row = list.getAdapter().getView(1, row, list);
            assertEquals("", ((TextView) row.findViewById((Integer) s[3])).getText().toString());
        }
    }

    @Test
    public void unknownOrganisationLeavesTheCover() throws Exception {
        Activity a = open(account(Personal_Account_CustomerActivity.class, "org-none"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.hide).getVisibility());
        assertEquals("", text(a, R.id.personal_account_customer_count));
    }

    /** Pulls down (or up) while the endpoint fails or refuses, and waits for the spinner to stop. */
    static void pullDuring(PullToRefreshBase<?> sc, boolean refuse, String endpoint, boolean up) {
        // Outage.down makes the endpoint unreachable, so the app sees a network error; refuse
        // makes it answer 000001 with no data.
        if (refuse) Outage.refuse(endpoint);
        else Outage.down(endpoint);
        pull(sc, up);
        // Checks that the pull actually started a refresh, so the following wait proves the
        // failure reply stops the spinner rather than passing trivially.
        assertTrue(sc.isRefreshing());
        waitFor(() -> !sc.isRefreshing());
        Outage.end();
    }

    @Test
    public void failedRefreshesStopTheSpinner() throws Exception {
        Object[][] screens = {
                {Personal_Account_CustomerActivity.class, "org-c3", R.id.personal_account_customer_sc},
                {Personal_Account_OperatorActivity.class, "org-o1", R.id.personal_account_operator_sc},
                {Personal_Account_PlatformActivity.class, "org-p1", R.id.personal_account_platform_sc}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity a = open(account((Class<? extends Activity>) s[0], (String) s[1]));
            waitFor(() -> a.findViewById(R.id.hide).getVisibility() == View.GONE);
            PullToRefreshBase<?> sc = (PullToRefreshBase<?>) a.findViewById((Integer) s[2]);
            // Every screen is checked against both failure kinds for the summary endpoint on a
            // pull-down and for the statement endpoint on a pull-down and on a pull-up.
            for (boolean refuse : new boolean[]{false, true}) {
                pullDuring(sc, refuse, "getAccount.do", false);
                pullDuring(sc, refuse, "getAccountDetail.do", false);
                pullDuring(sc, refuse, "getAccountDetail.do", true);
            }
        }
    }

    /**
     * Counts MsgidInfo_2 posts delivered on the main thread, so a test can wait for one more than
     * it saw before leaving a screen.
     */
    public static class Back {
        int posts;

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEventMainThread(MsgidInfo_2 event) {
            posts++;
        }
    }

    @Test
    public void rulesDialogsOpenAndCloseAndBackTellsTheManagementTab() throws Exception {
        Object[][] screens = {
                {Personal_Account_CustomerActivity.class, "org-c1", "充值收入=运营商在龙卷风系统上给予的充值金额总和"},
                {Personal_Account_OperatorActivity.class, "org-o1", "账面收入=平台在龙卷风系统上给予的充值金额总和"},
                {Personal_Account_PlatformActivity.class, "org-p1", "实际收入=运营商实际转账给平台的金额总和"}};
        // The subscriber is registered on the default bus and removed in finally, so it never
        // outlives this test.
        Back back = new Back();
        EventBus.getDefault().register(back);
        try {
            for (Object[] s : screens) {
                @SuppressWarnings("unchecked")
                Activity a = open(account((Class<? extends Activity>) s[0], (String) s[1]));
                // The rules button opens a dialog whose text differs per screen; the sure button
                // must close it.
                click(a, R.id.jisuanguize);
                Dialog d = ShadowDialog.getLatestDialog();
                assertTrue(d.isShowing());
                assertEquals(s[2], ((TextView) d.findViewById(R.id.textView1)).getText().toString());
                click(d, R.id.button_sure);
                assertFalse(d.isShowing());
                int before = back.posts;
                // The operator screen is left through its back arrow and the other two by the
                // system back key; either way exactly one post is expected and the activity must
                // be finishing.
                if (s[1].equals("org-o1")) click(a, R.id.left_view);
                else a.onBackPressed();
                waitFor(() -> back.posts == before + 1);
                assertTrue(a.isFinishing());
            }
        } finally {
            EventBus.getDefault().unregister(back);
        }
    }
}
