/*
 * Checks the login screen. The launcher must open it, and an existing session must skip straight
 * to MainActivity. A good login must store the session in the "Config" preferences, each kind of
 * refusal must show its toast and keep the screen open, and its links must open registration and
 * password recovery.
 */
package ljf.mob.com.longjuanfeng;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import ljf.mob.com.longjuanfeng.Activity.LoginActivity;
import ljf.mob.com.longjuanfeng.Activity.MainActivity;
import ljf.mob.com.longjuanfeng.Activity.PasswordBack_1Activity;
import ljf.mob.com.longjuanfeng.Activity.RegistActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void launchShowsLoginUnlessLoggedIn() {
        Context app = RuntimeEnvironment.getApplication();
        // The package's launch intent must resolve to LoginActivity, so a cold start goes through
        // this screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class);
        assertFalse(login.isFinishing());
        // With no session yet, nothing is started and the screen stays open.
        assertNull(shadowOf(login).getNextStartedActivity());

        // Once a session exists, opening the screen again starts MainActivity and finishes the
        // login screen.
        loginAs("2", "acc-3", "org-c1", "13800000002");
        LoginActivity again = open(LoginActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void logInStoresTheSession() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_user, "operator");
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_login);
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        // Backend.calls records how each endpoint was reached, and login must go over https with
        // POST.
        assertEquals("https POST", Backend.calls.get("applogin.do"));
        SharedPreferences sp = login.getSharedPreferences("Config", Context.MODE_PRIVATE);
        // The "operator" account maps to type 1, acc-2, org-o1 and its phone, and islogin is
        // stored as the string "true".
        assertEquals("1", sp.getString("type", ""));
        assertEquals("acc-2", sp.getString("id", ""));
        assertEquals("org-o1", sp.getString("orgid", ""));
        assertEquals("13800000001", sp.getString("phone", ""));
        assertEquals("true", sp.getString("islogin", ""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInRefusals() {
        LoginActivity login = open(LoginActivity.class);
        // Empty fields are refused locally, so the toast is already there without waiting.
        click(login, R.id.login_login);
        assertEquals("请输入完整的信息！", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_user, "operator");
        type(login, R.id.login_password, "wrong1");
        // Server refusals arrive later, so waitForToast is used. The user field changes while the
        // password stays, covering a wrong password, an unknown user and an account still pending
        // approval.
        click(login, R.id.login_login);
        waitForToast("密码错误");
        type(login, R.id.login_user, "nobody");
        click(login, R.id.login_login);
        waitForToast("用户名不存在");
        type(login, R.id.login_user, "newshop");
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_login);
        waitForToast("账号审核中，请耐心等待");
        assertFalse(login.isFinishing());
    }

    @Test
    public void linksOpenRegisterAndRecovery() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_regist);
        assertEquals(RegistActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.login_forget_password);
        assertEquals(PasswordBack_1Activity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(login.isFinishing());
    }
}
