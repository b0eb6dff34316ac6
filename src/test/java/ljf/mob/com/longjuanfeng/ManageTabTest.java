/*
 * Hosts the management tab alone for each account type and checks what it shows and where its
 * entries lead. It then checks that returning from the account screen reloads the tab's figures,
 * both before and after the tab's view is rebuilt. host returns the ActivityController instead of
 * the activity, so each check can destroy its host when done.
 */
package ljf.mob.com.longjuanfeng;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ljf.mob.com.longjuanfeng.Activity.CustomerActivity;
import ljf.mob.com.longjuanfeng.Activity.OperatorActivity;
import ljf.mob.com.longjuanfeng.Activity.Personal_Account_CustomerActivity;
import ljf.mob.com.longjuanfeng.Activity.Personal_Account_OperatorActivity;
import ljf.mob.com.longjuanfeng.Activity.Personal_Account_PlatformActivity;
import ljf.mob.com.longjuanfeng.Activity.SetUp;
import ljf.mob.com.longjuanfeng.Fragment.PersonalPager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The management tab (PersonalPager) hosted alone. */
public class ManageTabTest extends AppTest {

    static ActivityController<FragmentActivity> host() {
        // setup takes the host through create, start and resume before the fragment is added.
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity a = c.get();
        a.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PersonalPager()).commit();
        a.getSupportFragmentManager().executePendingTransactions();
        return c;
    }

    static String started(Activity a, int id) {
        click(a, id);
        // Returns the class name of the screen that the tap started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void managementTabFollowsTheAccountType() {
        // The columns are account type, id, orgid, phone, expected name, company, balance text
        // (null when hidden), visibility of the customer and operator entries, and the account
        // screen's class.
        Object[][] types = {
                {"1", "acc-2", "org-o1", "13800000001", "李运", "东方运营", "¥5,000", View.VISIBLE, View.GONE, Personal_Account_OperatorActivity.class},
                {"2", "acc-3", "org-c1", "13800000002", "张客", "好味餐饮", "¥3,000", View.GONE, View.GONE, Personal_Account_CustomerActivity.class},
                {"3", "acc-1", "org-p1", "13800000003", "王平", "推广平台", null, View.VISIBLE, View.VISIBLE, Personal_Account_PlatformActivity.class}};
        for (Object[] t : types) {
            loginAs((String) t[0], (String) t[1], (String) t[2], (String) t[3]);
            ActivityController<FragmentActivity> c = host();
            FragmentActivity a = c.get();
            // Waiting on the name covers the profile load, and the other views are read once it is
            // in.
            waitFor(() -> text(a, R.id.personal_name).equals(t[4]));
            assertEquals(t[5], text(a, R.id.personal_company));
            assertEquals(t[3], text(a, R.id.personal_phone));
            // A null balance means the balance view must be gone; otherwise it is visible with
            // that text, e.g. ¥5,000 for type 1.
            assertEquals(t[6] == null ? View.GONE : View.VISIBLE, a.findViewById(R.id.personal_zhanghu).getVisibility());
            if (t[6] != null) assertEquals(t[6], text(a, R.id.personal_zhanghu));
            assertEquals(t[7], a.findViewById(R.id.personal_customer).getVisibility());
            assertEquals(t[8], a.findViewById(R.id.personal_operator).getVisibility());
            click(a, R.id.personal_account);
            Intent account = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) t[9]).getName(), account.getComponent().getClassName());
            // The account screen receives the orgid of the logged-in account.
            assertEquals(t[2], account.getStringExtra("orgid"));
            // Only type 3 shows both entries, so only that row checks where customer, operator and
            // cservice lead.
            if (t[0].equals("3")) {
                assertEquals(CustomerActivity.class.getName(), started(a, R.id.personal_customer));
                assertEquals(OperatorActivity.class.getName(), started(a, R.id.personal_operator));
                assertEquals(SetUp.class.getName(), started(a, R.id.personal_cservice));
            }
            // The host is destroyed before the next login, so each row gets its own tab.
            c.destroy();
        }
    }

    @Test
    public void backFromMyAccountRefreshesTheTab() throws Exception {
        loginAs("1", "acc-2", "org-o1", "13800000001");
        ActivityController<FragmentActivity> c = host();
        FragmentActivity a = c.get();
        waitFor(() -> text(a, R.id.personal_name).equals("李运"));
        // Blanking the name makes the reload visible, because the name only comes back if the tab
        // refreshes after the account screen closes.
        type(a, R.id.personal_name, "");
        click(a, R.id.personal_account);
        Activity account = open(shadowOf(a).getNextStartedActivity());
        // The test waits until the account screen's hide view is gone before going back.
        waitFor(() -> account.findViewById(R.id.hide).getVisibility() == View.GONE);
        account.onBackPressed();
        waitFor(() -> text(a, R.id.personal_name).equals("李运"));

        // The tab's view built again (detached and attached, as a pager or the back stack does).
        again(a.getSupportFragmentManager().findFragmentById(android.R.id.content));
        waitFor(() -> text(a, R.id.personal_name).equals("李运"));
        type(a, R.id.personal_name, "");
        click(a, R.id.personal_account);
        open(shadowOf(a).getNextStartedActivity()).onBackPressed();
        waitFor(() -> text(a, R.id.personal_name).equals("李运"));
        c.destroy();
    }
}
