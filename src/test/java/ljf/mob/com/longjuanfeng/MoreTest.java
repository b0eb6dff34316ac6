/*
 * Checks the More tab, hosted alone by more: calling customer service through an action sheet, the
 * update check with and without a newer version, the about page, and logging out. The
 * newer-version case is set through the system property named by UmengUpdateAgent.NEWEST_VERSION.
 * That property is cleared in a finally block so it does not reach later tests.
 */
package ljf.mob.com.longjuanfeng;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.update.UmengUpdateAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ljf.mob.com.longjuanfeng.Activity.AboutFengActivity;
import ljf.mob.com.longjuanfeng.Activity.LoginActivity;
import ljf.mob.com.longjuanfeng.Fragment.More;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More tab, hosted alone. */
public class MoreTest extends AppTest {

    private static FragmentActivity more() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new More()).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    /** Taps the action sheet's first row. */
    private static void tapSheetRow() {
        // The sheet is the latest dialog, and its first row must hold the service number.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView rows = sheet.findViewById(android.R.id.list);
        assertEquals("0000-12345678", rows.getItemAtPosition(0));
        // The tap gets a built row view and must close the sheet.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void callServiceDialsOrSaysNoSim() {
        FragmentActivity host = more();
        click(host, R.id.more_call);
        tapSheetRow();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://0000-12345678", dial.getDataString());

        // With the SIM marked absent, the same tap shows the no-SIM toast and starts nothing.
        shadowOf((TelephonyManager) host.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        click(host, R.id.more_call);
        tapSheetRow();
        assertEquals("没有SIM卡", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void updateCheckShowsEachAnswer() {
        FragmentActivity host = more();
        // Idling the main looper lets the tab's update check finish before the badge is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, host.findViewById(R.id.checkversion).getVisibility());
        click(host, R.id.more_update);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        // When already up to date, the tab shows a toast and no alert dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        System.setProperty(UmengUpdateAgent.NEWEST_VERSION, "1.1");
        try {
            // A fresh host picks up the property; its badge appears once the check completes, and
            // the tap shows an alert naming version 1.1.
            FragmentActivity newer = more();
            waitFor(() -> newer.findViewById(R.id.checkversion).getVisibility() == View.VISIBLE);
            click(newer, R.id.more_update);
            TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
            assertEquals("最新版本：1.1", message.getText().toString());
        } finally {
            System.clearProperty(UmengUpdateAgent.NEWEST_VERSION);
        }
    }

    @Test
    public void aboutOpensItsPage() throws Exception {
        FragmentActivity host = more();
        click(host, R.id.aboutLqf);
        AboutFengActivity about = (AboutFengActivity) open(shadowOf(host).getNextStartedActivity());
        assertFalse(host.isFinishing());
        // The page's WebView is the first child of mainView, and only its loaded URL is checked.
        WebView page = (WebView) ((ViewGroup) about.findViewById(R.id.mainView)).getChildAt(0);
        assertEquals("http://m.app-vendor.example/", shadowOf(page).getLastLoadedUrl());
        // left_view finishes the about screen, while the More host stays open.
        click(about, R.id.left_view);
        assertTrue(about.isFinishing());
    }

    @Test
    public void logOutGoesToLoginAndStaysThere() throws Exception {
        loginAs("2", "acc-3", "org-c1", "13800000002");
        FragmentActivity host = more();
        click(host, R.id.more_exit);
        // Logging out stores islogin as the string "false" and finishes the host.
        assertEquals("false", host.getSharedPreferences("Config", Context.MODE_PRIVATE).getString("islogin", ""));
        assertTrue(host.isFinishing());
        LoginActivity login = (LoginActivity) open(shadowOf(host).getNextStartedActivity());
        // With islogin false, the login screen stays open instead of forwarding to MainActivity.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
