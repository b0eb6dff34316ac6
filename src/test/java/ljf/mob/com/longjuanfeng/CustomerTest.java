package ljf.mob.com.longjuanfeng;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Outage;
import backend.Seed;
import ljf.mob.com.longjuanfeng.Activity.Contract_Screenshot;
import ljf.mob.com.longjuanfeng.Activity.CustomerActivity;
import ljf.mob.com.longjuanfeng.Activity.CustomerDetaiProductActivity;
import ljf.mob.com.longjuanfeng.Activity.CustomerDetailActivity;
import ljf.mob.com.longjuanfeng.Activity.CustomerDetail_ContractActivity;
import ljf.mob.com.longjuanfeng.Activity.Personal_Account_CustomerActivity;
import ljf.mob.com.longjuanfeng.Activity.PlanActivity_Customer;
import ljf.mob.com.longjuanfeng.Tools.Config;
import ljf.mob.com.longjuanfeng.View.ExpandTabView;

import static ljf.mob.com.longjuanfeng.AccountTest.pull;
import static ljf.mob.com.longjuanfeng.AccountTest.row;
import static ljf.mob.com.longjuanfeng.OperatorTest.tapInRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CustomerTest extends AppTest {

    static Intent screen(Class<? extends Activity> activity) {
        return new Intent(RuntimeEnvironment.getApplication(), activity);
    }

    /**
     * The pull-to-refresh list wraps its adapter with header and footer views; counting the
     * wrapped adapter gives customer rows only.
     */
    static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals the given string, or
     * null when there is none.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps row i of a filter list (ExpanTabAdapter rows handle their own clicks). */
    static void pick(View panel, int listId, int i) {
        // The filter panel fills its list once its data has arrived, so the tap waits for an
        // adapter; the row's own view is clicked because these rows handle their own clicks.
        ListView list = panel.findViewById(listId);
        waitFor(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getView(i, null, list).performClick());
    }

    @Test
    public void customerListCountsPagesAndOpensTheDetail() throws Exception {
        // Type "1" with org-o1 sees three customers; the tab titles then confirm which filters
        // this user gets.
        loginAs("1", "acc-2", "org-o1", "13800000001");
        Activity mine = open(screen(CustomerActivity.class));
        waitFor(() -> text(mine, R.id.customer_count).equals("共3位客户"));
        ExpandTabView tabs = mine.findViewById(R.id.customer_expandtab_view);
        assertEquals("地区", tabs.getTitle(0));
        assertEquals("更多", tabs.getTitle(1));

        loginAs("3", "acc-1", "org-p1", "13800000003");
        // 41 copies of org-c4 plus the platform's four customers give 45, which the first page
        // shows as 40 rows and a pull-up completes.
        Seed.copies("orgs", "tioUnid", "org-c4", 41);
        Activity a = open(screen(CustomerActivity.class));
        waitFor(() -> text(a, R.id.customer_count).equals("共45位客户"));
        PullToRefreshListView ptr = a.findViewById(R.id.customer_listview);
        ListView list = ptr.getRefreshableView();
        assertEquals(40, rows(list));
        // Positions through list.getAdapter() count the header at 0, so 1 is the first customer
        // and 2 the second.
        assertEquals("好味餐饮", row(list, 1, R.id.customer_item_name));
        assertEquals("联系人：张客  13800000002", row(list, 1, R.id.customer_item_contact));
        assertEquals("河北省 石家庄市 桥西区", row(list, 1, R.id.customer_item_city));
        assertEquals("¥3,000", row(list, 1, R.id.customer_item_balance));

        assertEquals("放开刷新...", pull(ptr, true));
        waitFor(() -> rows(list) == 45 && !ptr.isRefreshing());
        // Once all 45 are loaded the footer shows the no-more label, and a further pull-up adds
        // nothing.
        assertEquals("没有更多的数据", pull(ptr, true));
        waitFor(() -> !ptr.isRefreshing());
        assertEquals(45, rows(list));
        // A pull-down returns to the first 40 rows and resets paging, so the next pull-up again
        // reaches 45.
        assertEquals("放开刷新...", pull(ptr, false));
        waitFor(() -> rows(list) == 40 && !ptr.isRefreshing());
        assertEquals("放开刷新...", pull(ptr, true));
        waitFor(() -> rows(list) == 45 && !ptr.isRefreshing());

        // Position 2 is the second customer through the header-including adapter, whose id arrives
        // as the "msgid" extra.
        list.performItemClick(null, 2, 0);
        Intent detail = waitForStart(a);
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("org-c2", detail.getStringExtra("msgid"));
    }

    @Test
    public void customerListRecoversFromAFailedFirstLoad() throws Exception {
        loginAs("3", "acc-1", "org-p1", "13800000003");
        // The first load fails while the endpoint is down; a pull-down during the outage must
        // still start and stop the spinner, and one after Outage.end loads all four customers.
        Outage.down("getCustoms.do");
        Activity a = open(screen(CustomerActivity.class));
        waitForToast("网络异常");
        PullToRefreshListView ptr = a.findViewById(R.id.customer_listview);
        pull(ptr, false);
        assertTrue(ptr.isRefreshing());
        waitFor(() -> !ptr.isRefreshing());
        Outage.end();
        pull(ptr, false);
        waitFor(() -> text(a, R.id.customer_count).equals("共4位客户") && !ptr.isRefreshing());
        assertEquals(4, rows(ptr.getRefreshableView()));

        ShadowToast.reset();
        // With both the customer and area endpoints down, opening the screen shows one toast for
        // each.
        Outage.down("getCustoms.do");
        Outage.down("getAreasByLevelAndCode.do");
        Activity b = open(screen(CustomerActivity.class));
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        ExpandTabView tabs = b.findViewById(R.id.customer_expandtab_view);
        // The area panel is opened and cleared while areas are still down; after recovery,
        // confirming the more panel must reload the full list.
        withText(tabs, "地区").performClick();
        tabs.findViewById(R.id.cusdis_btn_clear).performClick();
        Outage.end();
        withText(tabs, "更多").performClick();
        tabs.findViewById(R.id.cusmore_btn_ok).performClick();
        waitFor(() -> text(b, R.id.customer_count).equals("共4位客户"));
        assertEquals(4, rows(((PullToRefreshListView) b.findViewById(R.id.customer_listview)).getRefreshableView()));
    }

    @Test
    public void customerFiltersByAreaOperatorAndMore() throws Exception {
        loginAs("3", "acc-1", "org-p1", "13800000003");
        ActivityController<CustomerActivity> c = Robolectric.buildActivity(CustomerActivity.class, screen(CustomerActivity.class)).setup();
        Activity a = c.get();
        waitFor(() -> text(a, R.id.customer_count).equals("共4位客户"));
        ExpandTabView tabs = a.findViewById(R.id.customer_expandtab_view);

        withText(tabs, "地区").performClick();
        // Row 1 in each area level selects code 130100 into Config.idList; confirming closes the
        // panel and narrows the list to two customers.
        pick(tabs, R.id.cusdis_lv_1, 1);
        pick(tabs, R.id.cusdis_lv_2, 1);
        assertTrue(Config.idList.contains("130100"));
        tabs.findViewById(R.id.cusdis_btn_ok).performClick();
        assertNull(tabs.findViewById(R.id.cusdis_btn_ok));
        waitFor(() -> text(a, R.id.customer_count).equals("共2位客户"));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.customer_listview)).getRefreshableView();
        assertEquals("新开超市", row(list, 2, R.id.customer_item_name));

        withText(tabs, "运营商").performClick();
        // Choosing operator row 2 leaves no customers and puts that operator's name on the tab;
        // the operator list must have been fetched by POST over https.
        pick(tabs, R.id.listView, 2);
        waitFor(() -> text(a, R.id.customer_count).equals("共0位客户"));
        assertEquals("西山运营", tabs.getTitle(1));
        assertEquals("https POST", Backend.calls.get("getOperators.do"));
        withText(tabs, "西山运营").performClick();
        // Row 0 restores all operators while the area filter still holds, so the count returns to
        // two.
        pick(tabs, R.id.listView, 0);
        waitFor(() -> text(a, R.id.customer_count).equals("共2位客户"));
        assertEquals("全部运营商", tabs.getTitle(1));

        withText(tabs, "更多").performClick();
        // Two options in the more panel narrow the list to a single customer.
        tabs.findViewById(R.id.cusmore_tv_ing).performClick();
        tabs.findViewById(R.id.cusmore_tv_tuiguangzhong).performClick();
        tabs.findViewById(R.id.cusmore_btn_ok).performClick();
        waitFor(() -> text(a, R.id.customer_count).equals("共1位客户"));
        assertEquals("好味餐饮", row(list, 1, R.id.customer_item_name));

        withText(tabs, "更多").performClick();
        // Opening another tab closes the open panel, and the first back press closes the area
        // panel without finishing the activity.
        withText(tabs, "地区").performClick();
        assertNull(tabs.findViewById(R.id.cusmore_btn_ok));
        a.onBackPressed();
        assertNull(tabs.findViewById(R.id.cusdis_btn_ok));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Destroying the screen must empty the static filter collections, or their choices would
        // carry into later tests.
        c.destroy();
        assertTrue(Config.idList.isEmpty() && Config.set.isEmpty() && Config.set_1.isEmpty() && Config.cityList.isEmpty());
    }

    @Test
    public void customerDetailOpensContractsProductsPlansAndAccount() throws Exception {
        // The detail shows org-c1's company, address, balance, contract and plan states, product
        // count, city and phone once its reply arrives.
        loginAs("1", "acc-2", "org-o1", "13800000001");
        Activity detail = open(screen(CustomerDetailActivity.class).putExtra("msgid", "org-c1"));
        waitFor(() -> text(detail, R.id.customer_detail_company).equals("好味餐饮"));
        assertEquals("  河北省 石家庄市", text(detail, R.id.customer_detail_address));
        assertEquals("3,000 元", text(detail, R.id.customer_detail_account_account));
        assertEquals("生效中", text(detail, R.id.customer_detail_contract_contract));
        assertEquals("已支付", text(detail, R.id.customer_detail_plan_plan));
        assertEquals("3 个", text(detail, R.id.customer_detail_product_product));
        assertEquals("所在城市： 河北省  石家庄市 桥西区", text(detail, R.id.customer_detail_city));
        assertEquals("联系电话： 13800000002", text(detail, R.id.customer_detail_phone));

        click(detail, R.id.customer_detail_contract);
        Activity contracts = open(waitForStart(detail));
        assertEquals(CustomerDetail_ContractActivity.class, contracts.getClass());
        waitFor(() -> text(contracts, R.id.operator_detail_contract_number).equals("共4份合同"));
        ListView rows = contracts.findViewById(R.id.operator_detail_contract_list);
        assertEquals("订单编号：HT20160002", row(rows, 0, R.id.operator_detail_contract_contractnumber));
        assertEquals("未生效", row(rows, 1, R.id.operator_detail_contract_contractstate));
        assertEquals("已失效", row(rows, 3, R.id.operator_detail_contract_contractstate));
        // Tapping the attachment view in contract row 3 opens the screenshot screen for
        // contract-4.
        Activity page = open(tapInRow(contracts, rows, 3, R.id.operator_detail_contract_fujian));
        assertEquals(Contract_Screenshot.class, page.getClass());
        assertEquals("contract-4", page.getIntent().getStringExtra("todOrderUnid"));

        click(detail, R.id.customer_detail_product_enter);
        Activity products = open(waitForStart(detail));
        assertEquals(CustomerDetaiProductActivity.class, products.getClass());
        waitFor(() -> text(products, R.id.customer_detail_product_number).equals("共 3 个"));
        assertEquals("午市套餐", row((ListView) products.findViewById(R.id.customer_detail_product_lv), 1, R.id.customer_products_item_name));
        // The products screen must not show its empty-list placeholder when products exist.
        assertNull(withText(products.findViewById(android.R.id.content), "暂无数据"));

        click(detail, R.id.customer_detail_plan);
        // Only the intent is checked here; the plan screen gets the customer id as "orgid".
        Intent plans = waitForStart(detail);
        assertEquals(PlanActivity_Customer.class.getName(), plans.getComponent().getClassName());
        assertEquals("org-c1", plans.getStringExtra("orgid"));

        click(detail, R.id.customer_detail_account);
        Activity account = open(waitForStart(detail));
        assertEquals(Personal_Account_CustomerActivity.class, account.getClass());
        // The account screen opened from the detail shows the same 3,000 balance as the detail.
        waitFor(() -> text(account, R.id.personal_account_customer_count).equals("¥ 3,000"));

        // A refused detail request shows the refusal message as a toast.
        Outage.refuse("getCustomDetail.do");
        open(screen(CustomerDetailActivity.class).putExtra("msgid", "org-c1"));
        waitForToast("失败");
    }
}
