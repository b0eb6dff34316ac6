/*
 * Drives the operator screens end to end under Robolectric, logged in as account type "3". It
 * opens the operator list, reads one row and makes one pull-to-refresh fail. It then follows each
 * started intent: into the operator detail, and from there into the customers, contracts, contract
 * page and account screens. Every hop goes through AppTest's waitForStart and open, so the screens
 * are reached in the order a user would reach them. The detail activity stays open throughout, and
 * its buttons are clicked one after another.
 */
package ljf.mob.com.longjuanfeng;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import backend.Outage;
import ljf.mob.com.longjuanfeng.Activity.Contract_Screenshot;
import ljf.mob.com.longjuanfeng.Activity.OperatorActivity;
import ljf.mob.com.longjuanfeng.Activity.OperatorDetailActivity;
import ljf.mob.com.longjuanfeng.Activity.OperatorDetail_ContractActivity;
import ljf.mob.com.longjuanfeng.Activity.OperatorDetail_CustomerActivity;
import ljf.mob.com.longjuanfeng.Activity.Personal_Account_OperatorActivity;

import static ljf.mob.com.longjuanfeng.AccountTest.pull;
import static ljf.mob.com.longjuanfeng.AccountTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OperatorTest extends AppTest {

    /** Taps a row's view of a list (its click listener is set in getView), and returns the intent it starts. */
    static Intent tapInRow(Activity a, ListView list, int position, int id) {
        // A null convertView makes the adapter inflate a fresh row, so the click listener set in
        // getView is on this very row. The row is never attached to the list, yet performClick
        // still runs its listener.
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
        return waitForStart(a);
    }

    @Test
    public void operatorListDetailCustomersContractsAndAccount() throws Exception {
        // Account type "3" for organisation org-p1. The two operators and the org-o1 detail
        // expected below belong to this login.
        loginAs("3", "acc-1", "org-p1", "13800000003");
        OperatorActivity operators = open(OperatorActivity.class);
        // Waiting on the count label ("2 operators") lets the list reply arrive before any row is
        // read.
        waitFor(() -> text(operators, R.id.operator_number).equals("共2位运营商"));
        ListView list = ((PullToRefreshListView) operators.findViewById(R.id.operator_list)).getRefreshableView();
        // Position 1, not 0: position 0 of the refreshable view's adapter is the pull header.
        assertEquals("东方运营", row(list, 1, R.id.customer_item_name));
        assertEquals("联系人：李运  13800000001", row(list, 1, R.id.customer_item_contact));
        // The balance 5000 is shown with a thousands separator and a currency sign.
        assertEquals("¥5,000", row(list, 1, R.id.customer_item_balance));
        PullToRefreshListView ptr = operators.findViewById(R.id.operator_list);
        // Makes getOperators.do fail, so the pull below takes the failure path.
        Outage.down("getOperators.do");
        pull(ptr, false);
        assertTrue(ptr.isRefreshing());
        // The refresh has to end even though its request failed; otherwise this wait would not
        // return.
        waitFor(() -> !ptr.isRefreshing());
        // Position 1 again skips the header. The failed refresh left the first operator at that
        // row, so the detail opens for org-o1.
        list.performItemClick(null, 1, 0);
        Intent intent = waitForStart(operators);
        // The detail receives the operator's organisation id under the extra name "msgid".
        assertEquals("org-o1", intent.getStringExtra("msgid"));

        Activity detail = open(intent);
        assertEquals(OperatorDetailActivity.class, detail.getClass());
        waitFor(() -> text(detail, R.id.operator_detail_company).equals("东方运营"));
        // The same 5000 balance as the list, formatted differently here: no currency sign, with a
        // unit after it.
        assertEquals("5,000 元", text(detail, R.id.operator_detail_account_account));
        assertEquals("3 个", text(detail, R.id.operator_detail_customer_customer));
        assertEquals("生效中", text(detail, R.id.operator_detail_contract_contract));
        // The address line carries two leading spaces and only the province and city. The city
        // line below adds the district.
        assertEquals("  河北省 石家庄市", text(detail, R.id.operator_detail_address));
        assertEquals("所在城市：河北省 石家庄市 长安区", text(detail, R.id.operator_detail_city));
        assertEquals("收款账号：6222000011112222", text(detail, R.id.operator_detail_receive));
        assertEquals("支  付  宝：east@pay.example", text(detail, R.id.operator_detail_zhifubao));

        // The customer, contract and account buttons are clicked in turn on this one detail
        // activity, and each starts its own screen.
        click(detail, R.id.operator_detail_customer);
        Activity customers = open(waitForStart(detail));
        assertEquals(OperatorDetail_CustomerActivity.class, customers.getClass());
        waitFor(() -> text(customers, R.id.operator_detail_customer_number).equals("共3位客户"));
        ListView rows = customers.findViewById(R.id.operator_detail_customer_list);
        assertEquals("好味餐饮", row(rows, 0, R.id.operator_detail_customer_item_companyname));
        assertEquals("订单合同：HT20160002", row(rows, 0, R.id.operator_detail_customer_item_contractnumber));
        assertEquals("生效中", row(rows, 0, R.id.operator_detail_customer_item_contractstate));
        assertEquals("推广订单编号：TG20160002", row(rows, 0, R.id.operator_detail_customer_item_ordernumber));
        assertEquals("已支付", row(rows, 0, R.id.operator_detail_customer_item_ordertstate));
        // Row 2 has neither a contract nor a promotion order, so the no-data text follows each
        // label.
        assertEquals("订单合同：暂无数据！", row(rows, 2, R.id.operator_detail_customer_item_contractnumber));
        assertEquals("推广订单编号：暂无数据！", row(rows, 2, R.id.operator_detail_customer_item_ordernumber));
        // Row 0 is drawn into a fresh view, and that view is then reused for row 1, whose contract
        // state is empty. The adapter must clear the state text; otherwise row 0's state would
        // stay visible.
        View recycled = rows.getAdapter().getView(0, null, rows);
        rows.getAdapter().getView(1, recycled, rows);
        assertEquals("", ((TextView) recycled.findViewById(R.id.operator_detail_customer_item_contractstate)).getText().toString());

        click(detail, R.id.operator_detail_contract);
        Activity contracts = open(waitForStart(detail));
        assertEquals(OperatorDetail_ContractActivity.class, contracts.getClass());
        waitFor(() -> text(contracts, R.id.operator_detail_contract_number).equals("共1份合同"));
        ListView contractRows = contracts.findViewById(R.id.operator_detail_contract_list);
        assertEquals("订单编号：HT20160010", row(contractRows, 0, R.id.operator_detail_contract_contractnumber));
        // The contract time joins start and end with four dashes.
        assertEquals("合同时间：2016-01-10----2017-01-09", row(contractRows, 0, R.id.operator_detail_contract_contracttime));
        // The attachment button inside the row starts the contract page. tapInRow reaches it
        // because the listener sits on the row's own view, not on the list's item click.
        Activity page = open(tapInRow(contracts, contractRows, 0, R.id.operator_detail_contract_fujian));
        assertEquals(Contract_Screenshot.class, page.getClass());
        // The WebView loads the contract page keyed by the contract's id (contract-9), not by the
        // operator's organisation id.
        assertEquals("http://admin.app-vendor.example/tornado/app/promotion_contract.html?source=1&orderid=contract-9",
                shadowOf((WebView) page.findViewById(R.id.effect_screenshot_web)).getLastLoadedUrl());

        click(detail, R.id.operator_detail_account);
        intent = waitForStart(detail);
        // Only the target class is checked; the account screen is never opened.
        assertEquals(Personal_Account_OperatorActivity.class.getName(), intent.getComponent().getClassName());
        // The detail itself received the id under "msgid", but the account screen takes it under
        // "orgid".
        assertEquals("org-o1", intent.getStringExtra("orgid"));
    }
}
