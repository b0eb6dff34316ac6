/*
 * Tests the settings flows: changing the password, changing the phone number after an SMS code
 * check, the local form checks of those screens, and the customer-service option. The backend
 * keeps state in Accounts, such as passwords and codes marked "checked". The app's side is read
 * back from the "Config" preferences. logIn reopens the login screen from the intent a flow ends
 * on, which shows both the logout and which credentials work afterwards.
 */
package ljf.mob.com.longjuanfeng;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Outage;
import backend.Sms;
import ljf.mob.com.longjuanfeng.Activity.ChangePhoneNumber;
import ljf.mob.com.longjuanfeng.Activity.LoginActivity;
import ljf.mob.com.longjuanfeng.Activity.MainActivity;
import ljf.mob.com.longjuanfeng.Activity.PasswordBack_3Activity;
import ljf.mob.com.longjuanfeng.Activity.PhoneNumberChangeActivity;
import ljf.mob.com.longjuanfeng.Activity.PhoneNumberChange_1Activity;
import ljf.mob.com.longjuanfeng.Activity.SetUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (opened from the management tab): change password and phone. */
public class SetUpTest extends AppTest {

    /**
     * The app's login flag and current phone live in these preferences, so tests read "islogin"
     * and "phone" here to see a logout or the number stored at the next login.
     */
    private static SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Config", Context.MODE_PRIVATE);
    }

    /** Logs in on the login screen the intent opens; returns the screen it goes to, or null. */
    private static String logIn(Intent toLogin, String user, String password) throws Exception {
        LoginActivity login = (LoginActivity) open(toLogin);
        // Clears any earlier toast so the wait below cannot end early on a stale one.
        ShadowToast.reset();
        type(login, R.id.login_user, user);
        type(login, R.id.login_password, password);
        click(login, R.id.login_login);
        // The wait ends when the login screen finishes or any toast appears. A refused login
        // starts nothing, so the method then returns null.
        waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void changePasswordLogsOutAndOnlyTheNewOneLogsIn() throws Exception {
        // repassword.do finds the account by phone, so the change applies to the account with
        // 13800000002; the logins at the end show that account is "customer".
        loginAs("2", "acc-3", "org-c1", "13800000002");
        SetUp setup = open(SetUp.class);
        click(setup, R.id.changepwd);
        PasswordBack_3Activity change = (PasswordBack_3Activity) open(shadowOf(setup).getNextStartedActivity());
        // The first field is sent as the old password: "wrong1" draws the old-password error, and
        // "123456" in the same field succeeds below.
        type(change, R.id.passwordback_3_password1, "wrong1");
        type(change, R.id.passwordback_3_password2, "newpass");
        click(change, R.id.passwordback_3_submit);
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());

        type(change, R.id.passwordback_3_password1, "123456");
        click(change, R.id.passwordback_3_submit);
        // The login intent is kept and opened twice below, once per password, since each logIn
        // call opens a fresh screen from it.
        Intent toLogin = waitForStart(change);
        assertEquals("https POST", Backend.calls.get("repassword.do"));
        assertEquals("false", config().getString("islogin", ""));
        // onTerminate finished the registered SetUp and "killed" the process: Robolectric records
        // the kill and keeps running.
        assertTrue(setup.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // After the change, applogin.do refuses the old password, and logIn returns null because
        // nothing was started.
        assertNull(logIn(toLogin, "customer", "123456"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), logIn(toLogin, "customer", "newpass"));
    }

    @Test
    public void changePhoneNeedsTheRightCode() throws Exception {
        loginAs("1", "acc-2", "org-o1", "13800000001");
        SetUp setup = open(SetUp.class);
        click(setup, R.id.changephone);
        ChangePhoneNumber choose = (ChangePhoneNumber) open(shadowOf(setup).getNextStartedActivity());
        click(choose, R.id.changephonenulber_code);
        // The verification screen shows the phone of the logged-in account, which is the number
        // the code is sent to.
        PhoneNumberChangeActivity verify = (PhoneNumberChangeActivity) open(shadowOf(choose).getNextStartedActivity());
        assertEquals("13800000001", text(verify, R.id.phone_phonenumber));
        click(verify, R.id.phone_getcode);
        waitForToast("发送成功");
        assertFalse(verify.findViewById(R.id.phone_getcode).isEnabled());
        String code = Sms.code("13800000001");
        // One extra digit makes the code wrong, so checkCode answers with an error and no screen
        // starts. The check below that only one start happened relies on this.
        type(verify, R.id.phone_code, code + "1");
        click(verify, R.id.phone_next);
        type(verify, R.id.phone_code, code);
        click(verify, R.id.phone_next);
        Intent next = waitForStart(verify);
        // The right code marks this phone "checked" in Accounts.codes, which rePhone.do requires
        // before it changes the number.
        assertEquals("https GET", Backend.calls.get("checkChangePhoneCode.do"));
        assertEquals(PhoneNumberChange_1Activity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertTrue(verify.isFinishing());

        PhoneNumberChange_1Activity newPhone = (PhoneNumberChange_1Activity) open(next);
        // 13900000001 is not registered, so rePhone.do passes its taken-number check, swaps the
        // number and clears the "checked" mark of the old phone.
        type(newPhone, R.id.phone_1_phone_new, "13900000001");
        click(newPhone, R.id.phone_1_submit);
        Intent toLogin = waitForStart(newPhone);
        assertEquals("false", config().getString("islogin", ""));
        // The password is unchanged, so the old one still logs in; the "phone" the app then stores
        // comes from the account, which now holds the new number.
        assertEquals(MainActivity.class.getName(), logIn(toLogin, "operator", "123456"));
        assertEquals("13900000001", config().getString("phone", ""));
    }

    @Test
    public void formChecks() {
        // Opened directly with the Phone extra, so these checks run without a logged-in account.
        PasswordBack_3Activity change = open(PasswordBack_3Activity.class, new Intent().putExtra("Phone", "13800000002"));
        click(change, R.id.passwordback_3_submit);
        // With both fields empty, the fill-in check fires before the length check.
        assertEquals("请输入以上密码！", ShadowToast.getTextOfLatestToast());
        type(change, R.id.passwordback_3_password1, "123456");
        // "abc" has 3 characters, below the 6 to 18 range, so the length toast is shown.
        type(change, R.id.passwordback_3_password2, "abc");
        click(change, R.id.passwordback_3_submit);
        assertEquals("密码长度在6到18位！", ShadowToast.getTextOfLatestToast());
        // With repassword.do down, the request fails: the screen shows the network toast and must
        // also close its progress dialog, which the last assertion checks.
        Outage.down("repassword.do");
        type(change, R.id.passwordback_3_password2, "newpass");
        click(change, R.id.passwordback_3_submit);
        waitForToast("网络异常");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        PhoneNumberChangeActivity verify = open(PhoneNumberChangeActivity.class, new Intent().putExtra("Phone", "13800000001"));
        click(verify, R.id.phone_next);
        // An empty code is caught on the field itself, before any request.
        assertEquals("请输入验证码", ((EditText) verify.findViewById(R.id.phone_code)).getError().toString());

        PhoneNumberChange_1Activity newPhone = open(PhoneNumberChange_1Activity.class);
        EditText number = newPhone.findViewById(R.id.phone_1_phone_new);
        click(newPhone, R.id.phone_1_submit);
        assertEquals("手机号不能为空", number.getError().toString());
        // Four digits are not empty, so the empty check passes and the format check rejects the
        // number.
        type(newPhone, R.id.phone_1_phone_new, "1234");
        click(newPhone, R.id.phone_1_submit);
        assertEquals("请输入正确手机号", number.getError().toString());
        // None of the refused submits started a screen.
        assertNull(shadowOf(newPhone).getNextStartedActivity());
    }

    @Test
    public void changePhoneByServiceDialsOrSaysNoSim() {
        ChangePhoneNumber choose = open(ChangePhoneNumber.class);
        // The service option first asks for confirmation in a dialog; only the sure button acts.
        click(choose, R.id.changephonenulber_kefu);
        Dialog call = ShadowDialog.getLatestDialog();
        click(call, R.id.button_sure);
        // The app starts ACTION_DIAL, which opens the dialer with the number filled in rather than
        // placing the call.
        Intent dial = shadowOf(choose).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://0000-00000000", dial.getDataString());

        // With no SIM, the same confirmation ends in the no-SIM toast and no dial intent.
        shadowOf((TelephonyManager) choose.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        click(choose, R.id.changephonenulber_kefu);
        click(ShadowDialog.getLatestDialog(), R.id.button_sure);
        assertEquals("没有SIM卡", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivity());
    }
}
