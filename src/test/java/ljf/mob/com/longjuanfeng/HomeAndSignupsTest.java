/*
 * Exercises the home tab and its banner, the signups tab with its customer and order filters, and
 * three standalone screens: a package page, a signup detail and a photo viewer. Tabs are hosted
 * alone in a bare FragmentActivity through host. The filter tests either open the picker screens
 * and tap a row, or post MsgidInfo and MsgidInfo_1 events on the default EventBus, and then watch
 * the signup list shrink. Counts on that list include a header and a footer from the
 * pull-to-refresh wrapper besides the data rows, which is why checks read 3 + 2 or 1 + 2 and why
 * the first data row sits at position 1. Outage switches backend failures and refusals on and off
 * around the steps they affect.
 */
package ljf.mob.com.longjuanfeng;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

import ljf.mob.com.longjuanfeng.Activity.SignupAdviserActivity;
import ljf.mob.com.longjuanfeng.Activity.SignupCustomerActivity;
import ljf.mob.com.longjuanfeng.Adapter.AdvertiseAdapter;
import ljf.mob.com.longjuanfeng.Fragment.HomePager;
import ljf.mob.com.longjuanfeng.Fragment.SignupPager;
import ljf.mob.com.longjuanfeng.Info.MsgidInfo;
import ljf.mob.com.longjuanfeng.Info.MsgidInfo_1;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOrders;
import ljf.mob.com.longjuanfeng.Tools.MyImageLoader;
import ljf.mob.com.longjuanfeng.View.ViewFlow;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Outage;
import de.greenrobot.event.EventBus;

import ljf.mob.com.longjuanfeng.Activity.SignupDetailActivity;
import ljf.mob.com.longjuanfeng.Activity.Taocan;
import ljf.mob.com.longjuanfeng.volley.PhotoView;
import ljf.mob.com.longjuanfeng.volley.VolleyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeAndSignupsTest extends AppTest {

    /**
     * Adds the fragment as the activity's content and runs the transaction at once, so its views
     * exist when host returns.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    @Test
    public void homePageShowsFiguresAndPackages() {
        loginAs("2", "acc-3", "org-c1", "13800000002");
        FragmentActivity home = host(new HomePager());
        // The balance is awaited because the figures load after the view is built; once it shows,
        // the other counts are read directly.
        waitFor(() -> text(home, R.id.blance).equals("¥3,000"));
        assertEquals("4个", text(home, R.id.plan));
        assertEquals("3个", text(home, R.id.contract));
        assertEquals("2条", text(home, R.id.message_no_read));
        ListView packages = home.findViewById(R.id.home_listview);
        assertEquals(4, packages.getAdapter().getCount());
        // Rows are built by calling the adapter with no recycled view, so each check sees a
        // freshly built row.
        View first = packages.getAdapter().getView(0, null, packages);
        // Only the first package shows a discount badge (8折), while the second package's badge is
        // hidden.
        assertEquals(View.VISIBLE, first.findViewById(R.id.discount_text).getVisibility());
        assertEquals("8折", ((TextView) first.findViewById(R.id.discount_text)).getText().toString());
        View second = packages.getAdapter().getView(1, null, packages);
        assertEquals(View.GONE, second.findViewById(R.id.discount_text).getVisibility());
        // Tapping the first row opens the package page with packageId pkg-1.
        packages.performItemClick(first, 0, 0);
        Intent taocan = shadowOf(home).getNextStartedActivity();
        assertEquals(Taocan.class.getName(), taocan.getComponent().getClassName());
        assertEquals("pkg-1", taocan.getStringExtra("packageId"));
    }

    @Test
    public void bannerFlowsRoundAndItsIndicatorFollows() {
        FragmentActivity home = host(new HomePager());
        ViewFlow flow = home.findViewById(R.id.viewflow);
        // The banner starts at position 1000 and, after 2.1 s of main-looper time, has moved on
        // twice to 1002.
        assertEquals(1000, flow.getSelectedItemPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1002, flow.getSelectedItemPosition());
        // Giving the flow a real 400 by 200 size lets the swipe below be measured against a width.
        flow.setLayoutParams(new FrameLayout.LayoutParams(400, 200));
        flow.layout(0, 0, 400, 200);
        long t = SystemClock.uptimeMillis();
        // A swipe from x 300 to x 100 within 50 ms moves one position forward, to 1003.
        flow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 50, 0));
        flow.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 50, 0));
        assertEquals(1003, flow.getSelectedItemPosition());
        // Three child views are held at this point.
        assertEquals(3, flow.getViewsCount());

        // With a two-image adapter, selection 5 wraps to 1 (5 mod 2).
        flow.setAdapter(new AdvertiseAdapter(home, Arrays.asList("a", "b"), MyImageLoader.getInstance(home)));
        flow.setSelection(5);
        assertEquals(1, flow.getSelectedItemPosition());
    }

    @Test
    public void signupsFilterByCustomerAndOrderAndOpenTheirDetail() throws Exception {
        loginAs("1", "acc-2", "org-o1", "13800000001");
        FragmentActivity signups = host(new SignupPager());
        waitFor(() -> text(signups, R.id.fragment_signup_number).equals("共有4客户"));
        ListView list = ((PullToRefreshListView) signups.findViewById(R.id.signup_list)).getRefreshableView();

        click(signups, R.id.signup_customer);
        SignupCustomerActivity customers = (SignupCustomerActivity) open(shadowOf(signups).getNextStartedActivity());
        ListView customerList = customers.findViewById(R.id.signup_choose_list);
        waitFor(() -> customerList.getAdapter() != null);
        assertEquals(3, customerList.getAdapter().getCount());
        // Tapping customer row 0 closes the picker and leaves 3 signups, shown as 3 + 2 list
        // entries.
        customerList.performItemClick(null, 0, 0);
        assertTrue(customers.isFinishing());
        waitFor(() -> list.getAdapter().getCount() == 3 + 2);

        click(signups, R.id.signup_order);
        SignupAdviserActivity orders = (SignupAdviserActivity) open(shadowOf(signups).getNextStartedActivity());
        ListView orderList = orders.findViewById(R.id.signup_choose_list);
        waitFor(() -> orderList.getAdapter() != null);
        // The order's row is found by its number, TG20160004, so the check does not depend on the
        // picker's ordering; fourth stays -1 if no row matches.
        int fourth = -1;
        for (int i = 0; i < orderList.getAdapter().getCount(); i++) {
            if ("TG20160004".equals(((GetOrders) orderList.getAdapter().getItem(i)).getTodOrderOrdernum())) fourth = i;
        }
        orderList.performItemClick(null, fourth, 0);
        // That order leaves one signup, shown as 1 + 2 entries.
        waitFor(() -> list.getAdapter().getCount() == 1 + 2);

        // Position 1 is the first data row after the header, and here it opens signup-3.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(signups).getNextStartedActivity();
        assertEquals(SignupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("signup-3", detail.getStringExtra("TrcClientUnid"));
    }

    @Test
    public void signupsFilterAfterAFailedFirstLoadAndOpenARowAfterARefusedFilter() {
        // With the endpoint down, the tab's first load fails and shows the network toast.
        Outage.down("getClientsByCustomId.do");
        FragmentActivity signups = host(new SignupPager());
        waitForToast("网络异常SignupPager");
        // Outage.end restores the endpoint before the customer filter is posted, so the filter's
        // load succeeds.
        Outage.end();
        ListView list = ((PullToRefreshListView) signups.findViewById(R.id.signup_list)).getRefreshableView();
        // Posting MsgidInfo with org-c1 must filter the list to 3 signups even though the first
        // load failed.
        EventBus.getDefault().post(new MsgidInfo("org-c1"));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 + 2);

        // The order filter's request is then refused. Once its loading dialog closes, the list
        // must still hold the org-c1 rows, so position 1 opens signup-1.
        Outage.refuse("getClientsByCustomId.do");
        EventBus.getDefault().post(new MsgidInfo_1("TG20160004"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        list.performItemClick(null, 1, 0);
        assertEquals("signup-1", shadowOf(signups).getNextStartedActivity().getStringExtra("TrcClientUnid"));
    }

    @Test
    public void signupsFilterAfterTheirViewIsRebuilt() {
        // The same pager instance is kept so that again can rebuild its view.
        SignupPager pager = new SignupPager();
        FragmentActivity signups = host(pager);
        waitFor(() -> text(signups, R.id.fragment_signup_number).equals("共有4客户"));
        // After the view is rebuilt, the count must load again, and a filter posted afterwards
        // must still reach the rebuilt list.
        again(pager);
        waitFor(() -> text(signups, R.id.fragment_signup_number).equals("共有4客户"));
        EventBus.getDefault().post(new MsgidInfo("org-c1"));
        ListView list = ((PullToRefreshListView) signups.findViewById(R.id.signup_list)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() == 3 + 2);
    }

    @Test
    public void packageShowsItsPricesAndPositions() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Taocan.class).putExtra("packageId", "pkg-3");
        Taocan t = open(Taocan.class, i);
        waitFor(() -> text(t, R.id.taocan_more_name).equals("全网推广套餐"));
        // pkg-3 shows ¥5,000 as its before price and ¥4,500 as its after price.
        assertEquals("¥5,000", text(t, R.id.taocan_more_price_before));
        assertEquals("¥4,500", text(t, R.id.taocan_more_price_after));
        assertEquals("备注：全渠道覆盖", text(t, R.id.taocan_more_remark));
        LinearLayout content = t.findViewById(R.id.taocan_more_content);
        assertEquals(2, content.getChildCount());
        // Each content row starts with its channel name; the second row is 公众号 with two items
        // after the name, and the second item lasts 30 days.
        LinearLayout second = (LinearLayout) content.getChildAt(1);
        assertEquals("公众号", ((TextView) second.getChildAt(0)).getText().toString());
        assertEquals(3, second.getChildCount());
        assertEquals("30 天", ((TextView) second.getChildAt(2).findViewById(R.id.taocan_item_days)).getText().toString());
    }

    @Test
    public void signupDetailShowsTheClientAndTimeline() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SignupDetailActivity.class).putExtra("TrcClientUnid", "signup-1");
        SignupDetailActivity d = open(SignupDetailActivity.class, i);
        // The name view holds the client's name after a label, so only its ending is checked.
        waitFor(() -> text(d, R.id.signup_detail_name).endsWith("陈小姐"));
        assertEquals("联系电话：13700000001", text(d, R.id.signup_detail_phone));
        assertEquals("订单编号：TG20160003", text(d, R.id.signup_detail_order));
        // signup-1's timeline holds two entries.
        assertEquals(2, ((ListView) d.findViewById(R.id.signup_detail_list)).getAdapter().getCount());
    }

    @Test
    public void photoViewerZoomsAndDrags() {
        VolleyActivity v = open(VolleyActivity.class);
        LinearLayout main = (LinearLayout) v.findViewById(R.id.main_view);
        PhotoView photo = (PhotoView) main.getChildAt(0);
        // its outside image cannot be reached here: give it one to move
        photo.setImageResource(R.drawable.circle_yes);
        // Scaling by 2 around the origin leaves translation at 0, so the drag of 10 by 5 shows as
        // exactly 10 in x alongside a scale of 2.
        photo.onScale(2f, 0, 0);
        photo.onDrag(10, 5);
        float[] m = new float[9];
        photo.getImageMatrix().getValues(m);
        assertEquals(2f, m[Matrix.MSCALE_X], 0.001);
        assertEquals(10f, m[Matrix.MTRANS_X], 0.001);

        long t = SystemClock.uptimeMillis();
        // A touch drag 100 px to the right must push the x translation past its current 10.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 150, 50, 0));
        photo.getImageMatrix().getValues(m);
        assertTrue(m[Matrix.MTRANS_X] > 10f);
    }
}
