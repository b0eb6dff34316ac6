/*
 * Drives the promotion-effect tab and the screens it leads to under Robolectric, against backend
 * replies that tests can swap or refuse through Outage. Each test follows one path: picker hosts
 * the tab alone and taps one of its entries to reach the plan picker, then pick taps a plan row
 * and opens the screen that row starts. The test then checks that screen's text, web page or
 * chart. The report and screenshot tests fetch the loaded page themselves and call its script
 * hooks through js, to check the loading dialog and back handling. Chart checks read axis labels
 * through scale and count drawn points through points.
 */
package ljf.mob.com.longjuanfeng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Outage;

import ljf.mob.com.longjuanfeng.Activity.Effect_DataChart;
import ljf.mob.com.longjuanfeng.Activity.Effect_Report;
import ljf.mob.com.longjuanfeng.Activity.Effect_Screenshot;
import ljf.mob.com.longjuanfeng.Activity.PlanActivity;
import ljf.mob.com.longjuanfeng.Fragment.EffectPager;

import static ljf.mob.com.longjuanfeng.PlansTest.fetch;
import static ljf.mob.com.longjuanfeng.PlansTest.itemClick;
import static ljf.mob.com.longjuanfeng.PlansTest.js;
import static ljf.mob.com.longjuanfeng.PlansTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EffectTest extends AppTest {

    /** Tab 1 hosted alone; an entry tapped opens the plan picker. */
    private static PlanActivity picker(int entry) throws Exception {
        // The session is set before the tab is built, so the tab and the picker it opens load as
        // account type "3".
        loginAs("3", "acc-1", "org-p1", "13800000003");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EffectPager tab = new EffectPager();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        // Commit only schedules the transaction; running it here puts the tab's views in place
        // before the title is read.
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals("推广效果", text(host, R.id.titleName));
        click(host, entry);
        PlanActivity picker = (PlanActivity) open(shadowOf(host).getNextStartedActivity());
        // The plan count is the sign that the picker's list has loaded; returning before it would
        // leave no rows to tap.
        waitFor(() -> text(picker, R.id.plan_number).equals("共3个推广计划"));
        return picker;
    }

    /** The screen a plan row opens, for the order in that row. */
    private static Activity pick(PlanActivity picker, int row, Class<?> screen, String order) throws Exception {
        itemClick(list(picker.getWindow().getDecorView()), row);
        // Plan rows start their screen for a result, so the intent comes from the for-result
        // queue, not the plain started-activity queue.
        Intent i = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(order, i.getStringExtra("todOrderUnid"));
        return open(i);
    }

    @Test
    public void pickAPlanWithCustomerAndStateFilters() throws Exception {
        PlanActivity picker = picker(R.id.effect_data);
        assertEquals("订单列表", text(picker, R.id.titleName));
        click(picker, R.id.plan_state);
        // State row 1 narrows the three plans to two; the label keeps the two trailing spaces that
        // the screen adds.
        itemClick(picker.findViewById(R.id.listView_state_1), 1);
        assertEquals("推广中  ", text(picker, R.id.plan_zhuangtai));
        waitFor(() -> text(picker, R.id.plan_number).equals("共2个推广计划"));
        click(picker, R.id.plan_customer);
        // Customer row 1 narrows the list to a single plan, which carries order-3.
        itemClick(picker.findViewById(R.id.listView_kehu_1), 1);
        assertEquals("好味餐饮  ", text(picker, R.id.plan_kehu));
        waitFor(() -> text(picker, R.id.plan_number).equals("共1个推广计划"));
        pick(picker, 1, Effect_DataChart.class, "order-3");
    }

    @Test
    public void refusedCustomersLeaveTheFilterAsItWas() throws Exception {
        PlanActivity picker = picker(R.id.effect_data);
        ListView customers = picker.findViewById(R.id.listView_kehu_1);
        click(picker, R.id.plan_customer);
        // The first tap loads five customers; waiting for them makes the later count a
        // before-and-after comparison.
        waitFor(() -> customers.getAdapter() != null && customers.getAdapter().getCount() == 5);
        Outage.refuse("getCustomClients.do");
        // With the endpoint refused, the second tap still gets an answer, and the list must keep
        // its five entries rather than be emptied.
        answered("getCustomClients.do", () -> click(picker, R.id.plan_customer));
        assertEquals(5, customers.getAdapter().getCount());
    }

    @Test
    public void reportPageOfThePickedPlan() throws Exception {
        Activity report = pick(picker(R.id.effect_report), 2, Effect_Report.class, "order-4");
        // The loading dialog is captured now, before the page's script closes it, so its state can
        // be checked afterwards.
        Dialog loading = ShadowDialog.getLatestDialog();
        WebView web = report.findViewById(R.id.effect_report_web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://admin.backend.example/tornado/app/promotion.html?source=1&orderid=order-4", url);
        // Robolectric's WebView only records the URL it is given, so the page content is fetched
        // directly.
        String page = fetch(url);
        assertTrue(page, page.contains("订单编号：TG20160004") && page.contains("微信朋友圈：展现数 180，点击数 21，报名数 2"));
        // onstopDilog is the page's hook for ending the load, and calling it must dismiss the
        // dialog captured above.
        js(web, "onstopDilog");
        assertFalse(loading.isShowing());
    }

    @Test
    public void screenshotsPageOfThePickedPlan() throws Exception {
        Activity shots = pick(picker(R.id.effect_screenshot), 3, Effect_Screenshot.class, "order-3");
        Dialog loading = ShadowDialog.getLatestDialog();
        WebView web = shots.findViewById(R.id.effect_screenshot_web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://admin.backend.example/tornado/app/promotion_screenshot.html?source=1&orderid=order-3", url);
        String page = fetch(url);
        // The page must list shot-1 and shot-2 for order-3 and must not mention shot-3.
        assertTrue(page, page.contains("image.do?name=shot-1") && page.contains("image.do?name=shot-2") && !page.contains("shot-3"));
        js(web, "onstopDilog");
        assertFalse(loading.isShowing());
        // onBackView is the page's back hook, and it must finish the screen.
        js(web, "onBackView");
        assertTrue(shots.isFinishing());
    }

    /**
     * Reads one series' five axis labels from views named <series>_data_1 to _data_5, looked up by
     * name at run time; for example, "show" reads show_data_1 first.
     */
    private static String[] scale(Activity a, String series) {
        String[] s = new String[5];
        for (int i = 0; i < 5; i++) s[i] = text(a, a.getResources().getIdentifier(series + "_data_" + (i + 1), "id", a.getPackageName()));
        return s;
    }

    /** Points drawn by the chart in a container (the charts draw on screens wider than 700 px). */
    private static int points(Activity a, int chart) {
        // The chart is the first child of the given container.
        View view = ((ViewGroup) a.findViewById(chart)).getChildAt(0);
        // A one-element array is used because the anonymous Canvas can only capture effectively
        // final locals but still has to count.
        int[] n = {0};
        // Drawing onto a Canvas subclass that counts drawCircle calls shows how many points were
        // plotted, at one circle per point as the checks expect.
        view.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                n[0]++;
            }
        });
        return n[0];
    }

    /** The stand-in answers the endpoint so until the test ends (Outage restores it). */
    private static void answer(String endpoint, String reply) {
        // The reply is parsed again on each call and the request argument p is ignored, so every
        // request to that endpoint gets the same body.
        Outage.swap(endpoint, p -> new Gson().fromJson(reply, JsonObject.class));
    }

    @Test
    public void chartDataWithoutCategoriesIsNoData() throws Exception {
        // A success code with an empty chartModeTotals object must still end in the no-data toast.
        answer("chartModeTotals.do", "{\"code\":\"000000\",\"message\":\"成功\",\"data\":{\"chartModeTotals\":{}}}");
        pick(picker(R.id.effect_data), 3, Effect_DataChart.class, "order-3");
        waitForToast("暂无数据");
    }

    /**
     * At w360dp and xhdpi (2x) the screen is 720 px wide, above the 700 px the charts need, so
     * points can be counted.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void dataChartsForAllChannelsThenOne() throws Exception {
        Activity chart = pick(picker(R.id.effect_data), 3, Effect_DataChart.class, "order-3");
        // Totals for all channels are 1140 shown, 239 clicks and 29 signups.
        waitFor(() -> text(chart, R.id.show_people_num).equals("展现数：1140 （人）"));
        assertEquals("点击数：239 （人）", text(chart, R.id.click_people_num));
        assertEquals("报名数：29 （人）", text(chart, R.id.signup_people_num));
        // Each series has five evenly spaced labels: 270 down by 54 to 54, 64 down by 12 to 16,
        // and 9 down by 1 to 5.
        assertEquals("270 216 162 108 54", String.join(" ", scale(chart, "show")));
        assertEquals("64 52 40 28 16", String.join(" ", scale(chart, "click")));
        assertEquals("9 8 7 6 5", String.join(" ", scale(chart, "signup")));
        for (int id : new int[]{R.id.plan_datachart_show, R.id.plan_datachart_click, R.id.plan_datachart_signup}) {
            assertEquals(5, points(chart, id));
        }

        // The channel button opens the drop-down panel, and picking a row hides it again.
        click(chart, R.id.effect_channel);
        assertEquals(View.VISIBLE, chart.findViewById(R.id.effect_view).getVisibility());
        ListView channels = chart.findViewById(R.id.effect_view1);
        // Row 3, 百度, gets no data, so the no-data toast follows.
        itemClick(channels, 3);
        assertEquals("百度", channels.getAdapter().getItem(3));
        assertEquals(View.GONE, chart.findViewById(R.id.effect_view).getVisibility());
        waitForToast("暂无数据");
        click(chart, R.id.effect_channel);
        // Row 1, 微信朋友圈, reloads with 740 shown and 185 clicks, and the show labels rescale to 200
        // down by 40 to 40.
        itemClick(channels, 1);
        assertEquals("微信朋友圈  ", text(chart, R.id.effect_datachart_qudao));
        waitFor(() -> text(chart, R.id.show_people_num).equals("展现数：740 （人）"));
        assertEquals("点击数：185 （人）", text(chart, R.id.click_people_num));
        assertEquals("200 160 120 80 40", String.join(" ", scale(chart, "show")));
    }
}
