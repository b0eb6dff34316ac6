/*
 * Drives the promotion-plan screens under Robolectric. It covers the plan tab's two list pages
 * with their customer and state filters and pull-to-refresh, and the plan detail with its
 * state-dependent panels, payment and cancellation. It also covers the screens the detail opens:
 * schedule, confirmation images, contract page and targeting settings. Fragments are hosted alone
 * in bare FragmentActivity instances; their controllers, like those from openKept, go into opened,
 * which closeAll tears down after every test. Tests change backend data directly with fetch and
 * use Outage to make chosen requests fail or be refused. Some hold the Backend class lock to delay
 * a reply while a screen is checked mid-request.
 */
package ljf.mob.com.longjuanfeng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

import backend.Backend;
import backend.Outage;
import de.greenrobot.event.EventBus;

import ljf.mob.com.longjuanfeng.Activity.ContractIconActivity;
import ljf.mob.com.longjuanfeng.Activity.MainActivity;
import ljf.mob.com.longjuanfeng.Activity.PlanActivity_Customer;
import ljf.mob.com.longjuanfeng.Activity.Contract_Screenshot;
import ljf.mob.com.longjuanfeng.Activity.Plan_DetailActivity;
import ljf.mob.com.longjuanfeng.Activity.SettingActivity;
import ljf.mob.com.longjuanfeng.Activity.SettingModleActivity;
import ljf.mob.com.longjuanfeng.Activity.SettingTerritoryActivity;
import ljf.mob.com.longjuanfeng.Activity.TuiguangshijianActivity;
import ljf.mob.com.longjuanfeng.Activity.Upload_Contract;
import ljf.mob.com.longjuanfeng.Fragment.Focus_Plan;
import ljf.mob.com.longjuanfeng.Fragment.Mine_Plan;
import ljf.mob.com.longjuanfeng.Fragment.PlanPager;
import ljf.mob.com.longjuanfeng.Info.MsgidInfo_2;
import ljf.mob.com.longjuanfeng.JsonInfo.SetOrderPeopleManagementArea;
import ljf.mob.com.longjuanfeng.Tools.AppApplication;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlansTest extends AppTest {

    /**
     * Controllers built by this class, kept for teardown. Activities opened through AppTest's open
     * are not in this list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        // As the system would: screens destroyed (EventBus subscribers and the Config area lists let go).
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** Tab 0 hosted alone in a FragmentActivity. */
    private PlanPager planTab(String type, String id, String orgid) {
        loginAs(type, id, orgid, "13800000000");
        return host(new PlanPager());
    }

    /** A fragment hosted alone in a FragmentActivity. */
    private <T extends Fragment> T host(T fragment) {
        // setup runs create, start and resume, so the host is already resumed when the fragment is
        // added.
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        opened.add(c);
        // android.R.id.content is the activity's root content container, so the fragment fills the
        // screen.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Runs the commit now, so the fragment and its view exist when host returns.
        c.get().getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    /** The page of PlanPager's ViewPager at position (FragmentPagerAdapter's tag, among the tab's own fragments). */
    private static Fragment pageOf(PlanPager tab, int position) {
        // A one-element array lets the lambda hand the found fragment out, since a lambda cannot
        // assign an enclosing local.
        Fragment[] f = new Fragment[1];
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>" in the
        // tab's child fragment manager. The wait also requires the page's view, because the pager
        // adds pages after the tab's own view exists.
        waitFor(() -> (f[0] = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.planpagers + ":" + position)) != null && f[0].getView() != null);
        return f[0];
    }

    private static View page(PlanPager tab, int position) {
        return pageOf(tab, position).getView();
    }

    /** The plan tab's page in MainActivity. */
    private static View page(FragmentActivity host, int position) {
        Fragment[] tab = new Fragment[1];
        // In the main screen the plan tab is itself page 0 of the tabpagers pager. It is therefore
        // found by that pager's tag in the activity's fragment manager, and its own pages are then
        // looked up as above.
        waitFor(() -> (tab[0] = host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tabpagers + ":0")) != null);
        return page((PlanPager) tab[0], position);
    }

    /** One customer's plans, as the customer detail's button opens them for an operator. */
    private static PlanActivity_Customer customerPlans() {
        // Account type "1" at org-o1 with no phone. The plans shown are those of customer org-c1,
        // passed as the orgid extra.
        loginAs("1", "acc-2", "org-o1", "");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PlanActivity_Customer.class).putExtra("orgid", "org-c1");
        PlanActivity_Customer plans = open(PlanActivity_Customer.class, i);
        waitFor(() -> text(plans, R.id.plan_number).equals("共4个推广计划"));
        return plans;
    }

    private <T extends Activity> T openKept(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        opened.add(c);
        return c.get();
    }

    private static Plan_DetailActivity detail(String order, String name, String state) {
        // The extra key is spelled the way the detail screen reads it.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Plan_DetailActivity.class)
                .putExtra("todOrderUnid", order).putExtra("todOrderFisrtpartyName", name).putExtra("state", state);
        Plan_DetailActivity d = open(Plan_DetailActivity.class, i);
        // The order-number label filling in marks the detail reply as arrived.
        waitFor(() -> text(d, R.id.plan_detail_ordernumber).length() > 0);
        return d;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void itemClick(ListView lv, int position) {
        // Waits until the adapter has more than position rows, since lists fill after their reply.
        // The position is also passed as the item id.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > position);
        lv.performItemClick(null, position, position);
    }

    /** A row as its ListView's adapter draws it (rows carry their own click listeners). */
    static View row(ListView lv, int position) {
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > position);
        // A null convertView builds a fresh row on every call, so two calls return two different
        // views. Clicks on the returned view still run because the listeners are set in getView.
        return lv.getAdapter().getView(position, null, lv);
    }

    /** A row keeps 40dp of its own however its adapter inflates it (a null parent drops layout_height). */
    private static boolean tappable(View row) {
        // 40dp converted to pixels with the display density. For example, at density 1.5 the row's
        // minimum height must be at least 60 px.
        return row.getMinimumHeight() >= 40 * row.getResources().getDisplayMetrics().density;
    }

    static ListView list(View root) {
        // The pull-to-refresh view wraps the real ListView, whose adapter puts the header row at
        // position 0.
        return ((PullToRefreshListView) root.findViewById(R.id.plan_list)).getRefreshableView();
    }

    /** A finger pulling the list down and letting go. */
    private static void pull(View v) {
        // Every event shares one down time, as the events of a single gesture must.
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y coordinate: down at 10, small moves to 60 and 70, then a
        // long drag to 700 and release there. The tests that pull then wait for a reload, so this
        // drag is taken to be long enough to start one.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 70}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}};
        // x stays at 10 and the meta state at 0, and the events are dispatched to the view as a
        // user's touch would be.
        for (int[] m : moves) v.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 10, m[1], 0));
    }

    /** What another client of the backend gets (the stand-in's answer to a request). */
    static String fetch(String url) throws Exception {
        // Reads the whole body. The \A delimiter matches only at the start of input, so next
        // returns the entire stream as one token. try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /** Waits for the balance the detail screen fetches after the order (nothing shows it before the pay popup). */
    private static void waitForBalance(Plan_DetailActivity d) {
        waitFor(() -> {
            try {
                // The balance is a private field, so it is read by reflection; null means the
                // account reply has not arrived yet. A renamed field would throw
                // NoSuchFieldException, which is wrapped so the lambda can rethrow it.
                Field f = Plan_DetailActivity.class.getDeclaredField("balance");
                f.setAccessible(true);
                return f.get(d) != null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** What the page does through the bridge the screen gives it ("control"). */
    static void js(WebView web, String method) throws Exception {
        // Robolectric's shadow WebView records interfaces added with addJavascriptInterface. The
        // one named "control" is fetched and its no-argument method is invoked by name, as page
        // script would call it.
        Object bridge = shadowOf(web).getJavascriptInterface("control");
        Method m = bridge.getClass().getDeclaredMethod(method);
        m.setAccessible(true);
        m.invoke(bridge);
    }

    private static String panels(Activity d) {
        // Builds the names of the visible panels in fixed order, separated by spaces. For example,
        // zero and two visible gives "zero two", and none visible gives an empty string.
        String shown = "";
        int[] ids = {R.id.plan_detail_zero, R.id.plan_detail_one, R.id.plan_detail_two, R.id.plan_detail_three};
        String[] names = {"zero", "one", "two", "three"};
        for (int i = 0; i < ids.length; i++) if (d.findViewById(ids[i]).getVisibility() == View.VISIBLE) shown += " " + names[i];
        return shown.trim();
    }

    private static Drawable.ConstantState image(ImageView v) {
        // getCurrent resolves state or level drawables to the one actually drawn. Its constant
        // state is shared with any drawable loaded from the same resource, so comparing it tells
        // which resource an image shows.
        return v.getDrawable() == null ? null : v.getDrawable().getCurrent().getConstantState();
    }

    private static Drawable.ConstantState drawable(int id) {
        // Loaded through the application's resources, so the result can be compared by identity
        // with what image returns.
        return RuntimeEnvironment.getApplication().getResources().getDrawable(id).getConstantState();
    }

    @Test
    public void focusPlanListsWithFiltersAndPullToRefresh() throws Exception {
        // Account type "1" at org-o1 sees six plans on the focus page.
        View focus = page(planTab("1", "acc-2", "org-o1"), 0);
        waitFor(() -> text(focus, R.id.plan_number).equals("共6个推广计划"));
        ListView plans = list(focus);
        View first = row(plans, 1);   // row 0 is the pull header; newest order first
        assertEquals("城市曝光套餐", text(first, R.id.plan_taocanname));
        assertEquals("已取消", text(first, R.id.plan_taocanstate));
        assertEquals("订单编号：TG20160006", text(first, R.id.plan_ordernumber));
        // The price of 1800 is shown with a space after the currency sign and a thousands
        // separator.
        assertEquals("¥ 1,800", text(first, R.id.plan_orderprice));

        // The customer filter opens a drop-down. Picking item 2 sets the label (with two trailing
        // spaces), hides the drop-down, and narrows the list to that customer's two plans.
        focus.findViewById(R.id.plan_customer).performClick();
        assertEquals(View.VISIBLE, focus.findViewById(R.id.listView_kehu).getVisibility());
        ListView customers = focus.findViewById(R.id.listView_kehu_1);
        itemClick(customers, 2);
        assertEquals("明亮眼镜  ", text(focus, R.id.plan_kehu));
        assertEquals(View.GONE, focus.findViewById(R.id.listView_kehu).getVisibility());
        waitFor(() -> text(focus, R.id.plan_number).equals("共2个推广计划"));

        focus.findViewById(R.id.plan_state).performClick();
        // State rows must keep their 40dp height to be tappable. Item 1 is the unpaid state, which
        // leaves one plan.
        assertTrue(tappable(row(focus.findViewById(R.id.listView_state_1), 1)));
        itemClick(focus.findViewById(R.id.listView_state_1), 1);
        assertEquals("未支付  ", text(focus, R.id.plan_zhuangtai));
        waitFor(() -> text(focus, R.id.plan_number).equals("共1个推广计划"));

        // Cancelling order-5 directly on the backend leaves the shown list stale. Only the pull
        // reloads it, after which the unpaid filter for this customer shows none.
        fetch("http://api.example/tornado/outOrder/cancelOrderForApp.do?orderId=order-5");   // changed elsewhere
        pull(focus.findViewById(R.id.plan_list));
        waitFor(() -> text(focus, R.id.plan_number).equals("共0个推广计划"));

        // Customer item 0 with state item 3 gives two plans. Row 1, the newest of them, opens the
        // detail with state extra "2".
        itemClick(customers, 0);
        itemClick(focus.findViewById(R.id.listView_state_1), 3);
        waitFor(() -> text(focus, R.id.plan_number).equals("共2个推广计划"));
        itemClick(plans, 1);
        // The fragment's context is its host activity, whose shadow records the started intent.
        Intent i = shadowOf((Activity) focus.getContext()).getNextStartedActivity();
        assertEquals(Plan_DetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("order-6", i.getStringExtra("todOrderUnid"));
        assertEquals("明亮眼镜", i.getStringExtra("todOrderFisrtpartyName"));
        assertEquals("2", i.getStringExtra("state"));
    }

    @Test
    public void minePlanListsPromotedPlansWithFilters() throws Exception {
        PlanPager tab = planTab("3", "acc-1", "org-p1");
        // The mine button moves the tab's pager to page 1, the plans this account promotes.
        tab.getView().findViewById(R.id.mine).performClick();
        View mine = page(tab, 1);
        waitFor(() -> text(mine, R.id.plan_number).equals("共3个推广计划"));
        View first = row(list(mine), 1);
        assertEquals("全网推广套餐", text(first, R.id.plan_taocanname));
        assertEquals("推广中", text(first, R.id.plan_taocanstate));
        // Row labels carry leading spaces, and the customer label pads its caption.
        assertEquals("  下单日期：2016-04-25", text(first, R.id.plan_orderdate));
        assertEquals("  客        户：晋味面馆", text(first, R.id.plan_ordercustomer));

        mine.findViewById(R.id.plan_state).performClick();
        itemClick(mine.findViewById(R.id.listView_state_1), 2);
        assertEquals("推广结束  ", text(mine, R.id.plan_zhuangtai));
        waitFor(() -> text(mine, R.id.plan_number).equals("共1个推广计划"));
        mine.findViewById(R.id.plan_customer).performClick();
        // Customer item 3 together with the ended state leaves no plans. Switching the state back
        // to item 0 while keeping the customer gives one.
        itemClick(mine.findViewById(R.id.listView_kehu_1), 3);
        assertEquals("晋味面馆  ", text(mine, R.id.plan_kehu));
        waitFor(() -> text(mine, R.id.plan_number).equals("共0个推广计划"));
        itemClick(mine.findViewById(R.id.listView_state_1), 0);
        waitFor(() -> text(mine, R.id.plan_number).equals("共1个推广计划"));

        fetch("http://api.example/tornado/outOrder/cancelOrderForApp.do?orderId=order-8");   // not promoted: no change
        pull(mine.findViewById(R.id.plan_list));
        waitFor(() -> list(mine).getAdapter().getCount() == 3);   // refreshed: header, order-7, footer
        // Row 1 after the header is order-7, which opens with state extra "3".
        itemClick(list(mine), 1);
        Intent i = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(Plan_DetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("order-7", i.getStringExtra("todOrderUnid"));
        assertEquals("晋味面馆", i.getStringExtra("todOrderFisrtpartyName"));
        assertEquals("3", i.getStringExtra("state"));
    }

    @Test
    public void detailShowsThePlan() throws Exception {
        // Account type "2" at org-c1. Its row 4 is the last of four plans, the oldest in a
        // newest-first list, and is unpaid.
        View focus = page(planTab("2", "acc-3", "org-c1"), 0);
        waitFor(() -> text(focus, R.id.plan_number).equals("共4个推广计划"));
        itemClick(list(focus), 4);
        Activity d = open(shadowOf((Activity) focus.getContext()).getNextStartedActivity());
        waitFor(() -> text(d, R.id.plan_detail_payment_state).equals("未支付"));
        assertEquals("推广计划", text(d, R.id.titleName));
        assertEquals("订单编号：TG20160001", text(d, R.id.plan_detail_ordernumber));
        assertEquals("基础推广套餐", text(d, R.id.plan_detail_planname));
        assertEquals("客  户  名：好味餐饮", text(d, R.id.plan_detail_name));
        assertEquals("¥ 1,000", text(d, R.id.plan_detail_price_before));
        // The original price is drawn with the strike-through paint flag; the paid price follows
        // it.
        assertTrue((((TextView) d.findViewById(R.id.plan_detail_price_before)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("¥ 800", text(d, R.id.plan_detail_price_after));
        assertEquals("下单日期：2016-05-02", text(d, R.id.plan_detial_ordertime));
        // For this type-2 login an unpaid plan shows panels zero and one.
        assertEquals("zero one", panels(d));
    }

    @Test
    public void detailPanelsFollowStateAndAccountType() {
        // Each case is account type, order, expected payment state and expected panels. The order
        // is also the assertion message, so a failing case names itself. Unpaid under type "1"
        // shows zero and three, where type "2" showed zero and one above.
        String[][] cases = {{"1", "order-1", "未支付", "zero three"}, {"3", "order-2", "已支付", "zero three"},
                {"3", "order-6", "已取消", ""}, {"3", "order-3", "推广中", "zero two"}, {"3", "order-4", "已结束", ""}};
        for (String[] c : cases) {
            loginAs(c[0], "acc-x", "org-x", "");
            // The name and state extras are empty, so the panels follow the order's state from the
            // detail reply.
            Plan_DetailActivity d = detail(c[1], "", "");
            assertEquals(c[2], text(d, R.id.plan_detail_payment_state));
            assertEquals(c[1], c[3], panels(d));
        }
    }

    @Test
    public void payFromTheBalanceUnlessShort() throws Exception {
        loginAs("3", "acc-1", "org-p1", "");
        // Type "3" at org-p1 cannot afford order-5. The pay popup's confirm refuses with a top-up
        // toast, and the detail stays open.
        Plan_DetailActivity shortOf = detail("order-5", "明亮眼镜", "0");
        // Waiting for the balance matters. Before it arrives the confirm gives the no-balance
        // toast instead, as noPaymentWithoutTheBalance shows.
        waitForBalance(shortOf);
        click(shortOf, R.id.plan_detail_one_sure);
        // The application shadow records the latest PopupWindow shown, which is the pay popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.payview_sure).performClick();
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
        assertFalse(shortOf.isFinishing());

        // The focus page is hosted first so its list can be watched changing after the payment.
        View focus = page(planTab("2", "acc-3", "org-c1"), 0);
        waitFor(() -> text(focus, R.id.plan_number).equals("共4个推广计划"));
        Plan_DetailActivity d = detail("order-1", "好味餐饮", "0");
        waitForBalance(d);
        click(d, R.id.plan_detail_one_sure);
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A balance of 3000 and a price of 800. After paying, the backend balance is 3000 − 800 =
        // 2200, which the direct fetch at the end checks.
        assertEquals("账户余额：3000", text(pay.getContentView(), R.id.payview_balance));
        assertEquals("本次支付：800", text(pay.getContentView(), R.id.payview_pay));
        pay.getContentView().findViewById(R.id.payview_sure).performClick();
        waitForToast("支付成功");
        assertEquals("https POST", Backend.calls.get("getOrderPay.do"));
        assertTrue(d.isFinishing());
        assertFalse(pay.isShowing());
        // Row 4 of the open focus page turns paid without any pull, so the payment makes that list
        // reload.
        waitFor(() -> text(row(list(focus), 4), R.id.plan_taocanstate).equals("已支付"));
        assertTrue(fetch("http://api.example/tornado/outMyAccount/getAccount.do?tioUnid=org-c1").contains("\"tioBalance\":\"2200\""));
    }

    @Test
    public void cancelPlanRefreshesTheList() {
        View focus = page(planTab("1", "acc-2", "org-o1"), 0);
        // State item 1 gives two plans. Cancelling order-1 from the detail leaves one, showing the
        // list reloads after a cancel.
        focus.findViewById(R.id.plan_state).performClick();
        itemClick(focus.findViewById(R.id.listView_state_1), 1);
        waitFor(() -> text(focus, R.id.plan_number).equals("共2个推广计划"));
        Plan_DetailActivity d = detail("order-1", "好味餐饮", "0");
        click(d, R.id.plan_detail_three_1);
        // The first cancel only asks for confirmation; its cancel button closes the dialog. The
        // second click confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm, R.id.button_cancel);
        assertFalse(confirm.isShowing());
        click(d, R.id.plan_detail_three_1);
        click(ShadowDialog.getLatestDialog(), R.id.button_sure);
        waitForToast("订单已取消");
        assertEquals("https POST", Backend.calls.get("cancelOrderForApp.do"));
        assertTrue(d.isFinishing());
        waitFor(() -> text(focus, R.id.plan_number).equals("共1个推广计划"));
    }

    @Test
    public void noPaymentWithoutTheBalance() {
        // With getAccount.do down the balance never arrives: the detail shows the network toast,
        // and paying is refused without closing the screen.
        Outage.down("getAccount.do");
        loginAs("2", "acc-3", "org-c1", "");
        Plan_DetailActivity d = detail("order-1", "好味餐饮", "0");
        waitForToast("网络异常");
        click(d, R.id.plan_detail_one_sure);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.payview_sure).performClick();
        assertEquals("未获取到账户余额", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isFinishing());
    }

    @Test
    public void refusedRepliesLeaveTheScreensAsTheyWere() {
        View focus = page(planTab("1", "acc-2", "org-o1"), 0);
        // The focus page and the customer's plan screen both have a customer filter. Each filter
        // is opened once to load four customers before the refusal.
        PlanActivity_Customer plans = customerPlans();
        ListView[] customers = {focus.findViewById(R.id.listView_kehu_1), plans.findViewById(R.id.listView_kehu_1)};
        View[] filters = {focus.findViewById(R.id.plan_customer), plans.findViewById(R.id.plan_customer)};
        for (int i = 0; i < 2; i++) {
            ListView lv = customers[i];
            filters[i].performClick();
            waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 4);
        }
        // With getCustomClients.do refused, opening each filter again still finds the four
        // customers loaded before.
        Outage.refuse("getCustomClients.do");
        for (int i = 0; i < 2; i++) {
            answered("getCustomClients.do", filters[i]::performClick);
            assertEquals(4, customers[i].getAdapter().getCount());
        }
        // A refused detail request still dismisses the loading dialog and shows no network-error
        // toast.
        Outage.refuse("getOrdersDetail.do");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Plan_DetailActivity.class).putExtra("todOrderUnid", "order-1");
        open(Plan_DetailActivity.class, i);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertFalse("网络异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listPayAndCancelGoByHttps() {
        // SureOrder and CancleOrder are called directly with an index into the page's data,
        // skipping the detail screen. Index 0 is shown at row 1, after the header.
        Focus_Plan focus = (Focus_Plan) pageOf(planTab("3", "acc-1", "org-p1"), 0);
        waitFor(() -> text(focus.getView(), R.id.plan_number).equals("共8个推广计划"));
        focus.SureOrder(0);   // order-8, the newest
        waitFor(() -> text(row(list(focus.getView()), 1), R.id.plan_taocanstate).equals("已支付"));
        focus.CancleOrder(0);
        waitFor(() -> text(row(list(focus.getView()), 1), R.id.plan_taocanstate).equals("已取消"));
        assertEquals("https POST", Backend.calls.get("getOrderPay.do"));
        assertEquals("https POST", Backend.calls.get("cancelOrderForApp.do"));

        // The customer's plan screen has its own pay and cancel methods. Here they are checked
        // through their toasts and the recorded HTTPS POSTs.
        PlanActivity_Customer plans = customerPlans();
        plans.SureOrder(3);   // order-1
        waitForToast("支付成功");
        plans.CancleOrder(3);
        waitForToast("订单已取消");
        assertEquals("https POST", Backend.calls.get("getOrderPay.do"));
        assertEquals("https POST", Backend.calls.get("cancelOrderForApp.do"));
    }

    @Test
    public void customerPlansRefreshEndsWithTheReply() {
        PlanActivity_Customer plans = customerPlans();
        PullToRefreshListView ptr = plans.findViewById(R.id.plan_list);
        Dialog loading = ShadowDialog.getLatestDialog();
        // Holding the lock keeps the reply back while the pull's request is out, so the loading
        // dialog and the refreshing state can be seen together.
        synchronized (Backend.class) {   // the stand-in holds its reply meanwhile
            pull(ptr);
            waitFor(loading::isShowing);   // asked again
            assertTrue(ptr.isRefreshing());
        }
        // Once the lock is released the reply comes in and must end the refresh.
        waitFor(() -> !ptr.isRefreshing());
    }

    @Test
    public void planPagesComeBackWhenTheirViewsAreMadeAgain() {
        loginAs("1", "acc-2", "org-o1", "");
        // Each page is hosted and then has its view made again. It must still be registered with
        // EventBus afterwards.
        for (Fragment page : new Fragment[]{new Focus_Plan(), new Mine_Plan()}) {
            again(host(page));
            assertTrue(EventBus.getDefault().isRegistered(page));
        }
        PlanPager tab = planTab("1", "acc-2", "org-o1");
        ViewPager before = tab.getView().findViewById(R.id.planpagers);
        // Both pages must be in the pager before the tab's view is remade, so that the checks
        // after again look at a new pager.
        waitFor(() -> before.getChildCount() == 2);
        again(tab);
        ViewPager after = tab.getView().findViewById(R.id.planpagers);
        waitFor(() -> after.getChildCount() == 2);   // both pages in the tab's new pager
        // Page 0 of the remade pager loads its six plans again.
        waitFor(() -> text(page(tab, 0), R.id.plan_number).equals("共6个推广计划"));
    }

    @Test
    public void aFailingRefreshAfterLeavingThePlansIsStillShown() {
        loginAs("1", "acc-2", "org-o1", "");
        // A refresh is posted over EventBus and the page is removed while the lock delays the
        // reply. The failing reply then reaches a page no longer attached, and the network toast
        // must still appear.
        Focus_Plan focus = host(new Focus_Plan());
        waitFor(() -> text(focus.getView(), R.id.plan_number).equals("共6个推广计划"));
        Outage.down("getOrders.do");
        FragmentManager fm = focus.getFragmentManager();
        synchronized (Backend.class) {   // the stand-in answers once the page is gone
            EventBus.getDefault().post(new MsgidInfo_2("haha"));
            fm.beginTransaction().remove(focus).commit();
            fm.executePendingTransactions();
        }
        waitForToast("网络异常");
    }

    @Test
    public void scheduleShowsPositionsAndTimes() throws Exception {
        // Order-3 in state "3" opens the schedule screen from the detail.
        Plan_DetailActivity d = detail("order-3", "好味餐饮", "3");
        click(d, R.id.plan_detail_tuiguangshijian);
        Activity t = open(shadowOf(d).getNextStartedActivity());
        assertEquals(TuiguangshijianActivity.class, t.getClass());
        LinearLayout blocks = t.findViewById(R.id.tuiguangshijian_view);
        // Three position blocks. In the first, child 0 is a head holding the position name and its
        // days; children 2 and 3 are its periods.
        waitFor(() -> blocks.getChildCount() == 3);
        LinearLayout first = (LinearLayout) blocks.getChildAt(0);
        LinearLayout head = (LinearLayout) first.getChildAt(0);
        assertEquals("朋友圈广告", ((TextView) head.getChildAt(0)).getText().toString());
        assertEquals("7 天", ((TextView) head.getChildAt(1)).getText().toString());
        assertEquals("  第一期 ：2016-04-15---2016-04-18", text(first.getChildAt(2), R.id.tuiguangshijian_text));
        assertEquals("  第二期 ：2016-04-20---2016-04-22", text(first.getChildAt(3), R.id.tuiguangshijian_text));
    }

    @Test
    public void confirmationImagesAndOneFullScreen() throws Exception {
        // A fresh process's image loader: UIL's singleton would keep the Resources of an earlier test's application.
        AppApplication.imageLoader.destroy();
        // Calling onCreate again rebuilds the application's setup after the image loader was
        // destroyed above.
        RuntimeEnvironment.getApplication().onCreate();
        Plan_DetailActivity d = detail("order-3", "好味餐饮", "3");
        click(d, R.id.plan_detail_tuiguangquerenshu);
        Activity u = open(shadowOf(d).getNextStartedActivity());
        assertEquals(Upload_Contract.class, u.getClass());
        assertEquals("推广确认书", text(u, R.id.titleName));
        ListView lv = u.findViewById(R.id.upload_contract_list);
        // getChildAt reads the two rows the list actually laid out, not rows drawn apart from it.
        waitFor(() -> lv.getChildCount() == 2);
        View passed = lv.getChildAt(0), refused = lv.getChildAt(1);
        assertEquals("审核通过", text(passed, R.id.upload_contract_item_state));
        assertEquals("审 核 人：王平", text(passed, R.id.upload_contract_item_name));
        assertEquals("审核时间：2016-04-13", text(passed, R.id.upload_contract_item_date));
        assertEquals("审核不通过", text(refused, R.id.upload_contract_item_state));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.upload_contract_item_remark).getVisibility());
        assertEquals("备注：图片不清晰", text(refused, R.id.upload_contract_item_remark_text));
        // Row 0 is drawn into the refused row's view. The remark must be hidden again; otherwise
        // recycling would carry the refusal note onto the passed record.
        View reused = lv.getAdapter().getView(0, lv.getAdapter().getView(1, null, lv), lv);   // the refused plan's row recycled
        assertEquals(View.GONE, reused.findViewById(R.id.upload_contract_item_remark).getVisibility());

        ImageView image = passed.findViewById(R.id.upload_contract_item_second);
        ImageView broken = refused.findViewById(R.id.upload_contract_item_second);
        // The refused record's image falls back to the error drawable, while the passed one must
        // show a loaded image rather than the loading placeholder. Identity comparison works
        // because drawables from one resource share their constant state.
        waitFor(() -> image(broken) == drawable(R.drawable.ic_error) && image(image) != null && image(image) != drawable(R.drawable.loading));
        // Tapping an image that failed to load shows a toast instead of opening it.
        broken.performClick();
        assertEquals("图片无法正常加载！", ShadowToast.getTextOfLatestToast());
        image.performClick();
        Intent full = shadowOf(u).getNextStartedActivity();
        assertEquals(ContractIconActivity.class.getName(), full.getComponent().getClassName());
        // The full-screen screen receives the image URL under the extra "Img_head".
        assertEquals("http://admin.backend.example/tornado/app/image.do?name=plan-1", full.getStringExtra("Img_head"));
        ImageView big = open(full).findViewById(R.id.contract_icon);
        // The large view must end up with the 120-pixel-wide bitmap the backend serves for this
        // image.
        waitFor(() -> big.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) big.getDrawable()).getBitmap().getWidth() == 120);
    }

    @Test
    public void contractPageOfThePlan() throws Exception {
        Plan_DetailActivity d = detail("order-3", "好味餐饮", "3");
        click(d, R.id.plan_detail_hetong);
        Activity c = open(shadowOf(d).getNextStartedActivity());
        assertEquals(Contract_Screenshot.class, c.getClass());
        Dialog loading = ShadowDialog.getLatestDialog();
        WebView web = c.findViewById(R.id.effect_screenshot_web);
        String url = shadowOf(web).getLastLoadedUrl();
        // The contract page is keyed by the plan's contract id, contract-3.
        assertEquals("http://admin.app-vendor.example/tornado/app/promotion_contract.html?source=1&orderid=contract-3", url);
        // Fetching the page directly shows it names the contract and the signing customer, and
        // that its script calls control.onstopDilog.
        String page = fetch(url);
        assertTrue(page, page.contains("合同 HT20160003") && page.contains("签约方：好味餐饮") && page.contains("control.onstopDilog()"));
        assertTrue(loading.isShowing());
        // Invoking that bridge method hides the loading dialog. onBackView, invoked next, finishes
        // the screen.
        js(web, "onstopDilog");
        assertFalse(loading.isShowing());
        js(web, "onBackView");
        assertTrue(c.isFinishing());
    }

    @Test
    public void targetingIsSavedAndTickedWhenOpenedAgain() throws Exception {
        loginAs("2", "acc-3", "org-c1", "");
        Plan_DetailActivity d = detail("order-1", "好味餐饮", "0");
        click(d, R.id.plan_detail_dingxiangrenqun);
        SettingActivity s = (SettingActivity) open(shadowOf(d).getNextStartedActivity());
        ListView dims = s.findViewById(R.id.setting_lv);
        // Row 0 of the targeting dimensions is gender, and it keeps its tappable height.
        assertEquals("性别", text(row(dims, 0), R.id.setting_item_name));
        assertTrue(tappable(row(dims, 0)));

        itemClick(dims, 0);
        Activity labels = open(shadowOf(s).getNextStartedActivity());
        assertEquals(SettingModleActivity.class, labels.getClass());
        assertEquals("性别", text(labels, R.id.titleName));
        ListView lv = labels.findViewById(R.id.setting_sex_lv);
        assertEquals("女", text(row(lv, 1), R.id.setting_modle_item_text));
        assertEquals(View.GONE, row(lv, 1).findViewById(R.id.setting_modle_item_ok).getVisibility());
        assertTrue(tappable(row(lv, 1)));
        // Ticks row 1 and saves; the labels screen finishes with result code 2.
        row(lv, 1).performClick();
        click(labels, R.id.setting_sex_sava);
        waitForToast("保存成功");
        assertTrue(labels.isFinishing());
        assertEquals(2, shadowOf(labels).getResultCode());
        itemClick(dims, 0);
        ListView again = open(shadowOf(s).getNextStartedActivity()).findViewById(R.id.setting_sex_lv);
        // Reopened, the saved label at row 1 is ticked and row 0 is not.
        assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.setting_modle_item_ok).getVisibility());
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.setting_modle_item_ok).getVisibility());

        itemClick(dims, 2);
        // Built outside opened because it is destroyed right after saving. That releases the area
        // lists before the screen is opened again.
        ActivityController<SettingTerritoryActivity> areas = Robolectric.buildActivity(SettingTerritoryActivity.class, shadowOf(s).getNextStartedActivity()).setup();
        row(areas.get().findViewById(R.id.setting_lv_p), 1).performClick();   // 河北省: its areas and their codes
        View baoding = row(areas.get().findViewById(R.id.setting_lv_c), 2);
        assertEquals("保定市", text(baoding, R.id.cus_chooseitem_tv3));
        baoding.performClick();
        row(areas.get().findViewById(R.id.setting_lv_p), 2).performClick();   // 山西省
        row(areas.get().findViewById(R.id.setting_lv_c), 2).performClick();   // 大同市
        // Saves one city in each of two provinces.
        click(areas.get(), R.id.setting_sava);
        waitFor(() -> areas.get().isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        areas.pause().stop().destroy();
        itemClick(dims, 2);
        // openKept puts this second areas screen into opened, so closeAll destroys it.
        SettingTerritoryActivity reopened = openKept(shadowOf(s).getNextStartedActivity());
        row(reopened.findViewById(R.id.setting_lv_p), 1).performClick();
        // The saved city is ticked once the province's cities load; the unsaved row 1 is not.
        waitFor(() -> row(reopened.findViewById(R.id.setting_lv_c), 2).findViewById(R.id.cus_chooseitem_iv_ok).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(reopened.findViewById(R.id.setting_lv_c), 1).findViewById(R.id.cus_chooseitem_iv_ok).getVisibility());
        row(reopened.findViewById(R.id.setting_lv_p), 3).performClick();   // 陕西省
        row(reopened.findViewById(R.id.setting_lv_c), 1).performClick();   // 西安市
        click(reopened, R.id.setting_sava);
        waitFor(() -> reopened.isFinishing());
        // Read back directly: the third city, picked after reopening, joins the two saved before.
        // Names and codes are compared as sets, since their order is not checked.
        SetOrderPeopleManagementArea saved = JsonPluginsUtil.fromJson(fetch("http://admin.example/tornado/outOrder/setOrderPeopleManagement.do?peopleOptionId=tpo-3")).getData().getSetOrderPeopleManagementArea();
        assertEquals(new HashSet<>(Arrays.asList("保定市", "大同市", "西安市")), new HashSet<>(saved.getListNameString()));
        assertEquals(new HashSet<>(Arrays.asList("130600", "140200", "610100")), new HashSet<>(saved.getListCodeString()));
    }

    @Test
    public void targetingListsKeptWhenTheServerRefuses() throws Exception {
        Plan_DetailActivity d = detail("order-1", "好味餐饮", "0");
        click(d, R.id.plan_detail_dingxiangrenqun);
        SettingActivity s = (SettingActivity) open(shadowOf(d).getNextStartedActivity());
        ListView dims = s.findViewById(R.id.setting_lv);
        // Opening a sub-screen and returning with a result makes the dimension list reload.
        itemClick(dims, 0);
        Intent labels = shadowOf(s).getNextStartedActivity();
        Outage.refuse("getOrderPeopleManagement.do");   // back from a sub-screen, the reload refused
        answered("getOrderPeopleManagement.do", () -> shadowOf(s).receiveResult(labels, 0, null));
        // The refused reload keeps the three dimensions already shown.
        assertEquals(3, dims.getAdapter().getCount());
        assertEquals("性别", text(row(dims, 0), R.id.setting_item_name));
        Outage.refuse("setOrderPeopleManagement.do");   // the labels refused: no network error told
        // Toasts are cleared, so a null latest toast proves the refused request showed none.
        ShadowToast.reset();
        SettingModleActivity[] labelsScreen = new SettingModleActivity[1];
        answered("setOrderPeopleManagement.do", () -> labelsScreen[0] = open(SettingModleActivity.class, labels));
        ListView lv = labelsScreen[0].findViewById(R.id.setting_sex_lv);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // The refused labels request leaves the list with no adapter.
        assertEquals(null, lv.getAdapter());
    }

    @Test
    public void targetingAreasWhenOneOfTheirTwoRequestsFails() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SettingTerritoryActivity.class)
                .putExtra("tpoPelpeoPelpeoname", "地域").putExtra("peopleOptionId", "tpo-5").putExtra("state", "0");
        // With the saved areas down there is one parse-error toast, while the area lists still
        // load with nothing ticked.
        Outage.down("setOrderPeopleManagement.do");   // the saved areas fail: one message, the area lists still come
        SettingTerritoryActivity areas = openKept(i);
        waitForToast("解析异常");
        row(areas.findViewById(R.id.setting_lv_p), 1).performClick();   // 河北省
        View shijiazhuang = row(areas.findViewById(R.id.setting_lv_c), 1);
        assertEquals("石家庄市", text(shijiazhuang, R.id.cus_chooseitem_tv3));
        assertEquals(View.GONE, shijiazhuang.findViewById(R.id.cus_chooseitem_iv_ok).getVisibility());
        // A count of one proves the area-list request added no toast of its own.
        assertEquals(1, ShadowToast.shownToastCount());
        Outage.end();
        Outage.down("getAreasByLevelAndCode.do");   // the area lists fail: one message, and select-all keeps the screen
        ShadowToast.reset();
        SettingTerritoryActivity noAreas = openKept(i);
        waitForToast("解析异常");
        // Ten idle passes give any late reply time to add a second toast before the count is
        // checked.
        int[] idles = {0};
        waitFor(() -> ++idles[0] > 10);
        assertEquals(1, ShadowToast.shownToastCount());
        // Select-all with no area lists loaded must not close the screen.
        click(noAreas, R.id.setting_territory_choice);
        assertFalse(noAreas.isFinishing());
    }

    @Test
    public void targetingRefusedOncePromotingEndedOrCancelled() throws Exception {
        // States "3", "4" and "2" each refuse saving with their own toast on both the labels
        // screen and the areas screen, and neither screen finishes.
        String[][] cases = {{"3", "此计划推广中，无法修改设置！"}, {"4", "此计划推广结束，无法修改设置！"}, {"2", "此计划推广已取消，无法修改设置！"}};
        for (String[] c : cases) {
            Intent i = new Intent().putExtra("tpoPelpeoPelpeoname", "性别").putExtra("peopleOptionId", "tpo-4").putExtra("state", c[0]);
            Activity labels = open(SettingModleActivity.class, i.setClass(RuntimeEnvironment.getApplication(), SettingModleActivity.class));
            click(labels, R.id.setting_sex_sava);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // The same intent is reused, with peopleOptionId replaced and the class switched to
            // the areas screen.
            Activity areas = openKept(i.putExtra("peopleOptionId", "tpo-5").setClass(RuntimeEnvironment.getApplication(), SettingTerritoryActivity.class));
            click(areas, R.id.setting_sava);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertFalse(labels.isFinishing() || areas.isFinishing());
        }
    }

    @Test
    public void promotingPlanEffectButtonSwitchesToTheEffectTab() throws Exception {
        loginAs("3", "acc-1", "org-p1", "13800000003");
        // The real main screen is opened so that the pager switch made from the detail can be
        // observed.
        MainActivity main = openKept(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View focus = page(main, 0);
        waitFor(() -> text(focus, R.id.plan_number).equals("共8个推广计划"));
        // Row 6 is a promoting plan; its detail shows panel two, whose button finishes the detail
        // and moves the main pager to tab 1.
        itemClick(list(focus), 6);
        Plan_DetailActivity d = (Plan_DetailActivity) open(shadowOf(main).getNextStartedActivity());
        waitFor(() -> text(d, R.id.plan_detail_payment_state).equals("推广中"));
        click(d, R.id.plan_detail_two_1);
        assertTrue(d.isFinishing());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.tabpagers)).getCurrentItem());
    }
}
