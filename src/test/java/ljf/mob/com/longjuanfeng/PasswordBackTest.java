/*
 * Exercises two-step password recovery. The first screen takes a phone number, sends an SMS code
 * and checks the code typed back; the second takes the new password twice and submits it. One test
 * runs the whole path and then logs in with the new password. The other two feed in empty,
 * malformed or refused input and check the field error, dialog or toast each one produces.
 * Backend.calls records the scheme and method of each request by name, which confirms that
 * getCode.do and repwd.do went over HTTPS.
 */
package ljf.mob.com.longjuanfeng;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Sms;
import ljf.mob.com.longjuanfeng.Activity.LoginActivity;
import ljf.mob.com.longjuanfeng.Activity.MainActivity;
import ljf.mob.com.longjuanfeng.Activity.PasswordBack_1Activity;
import ljf.mob.com.longjuanfeng.Activity.PasswordBack_2Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordBackTest extends AppTest {

    @Test
    public void recoverPasswordThenLogIn() throws Exception {
        PasswordBack_1Activity step1 = open(PasswordBack_1Activity.class);
        // The number is typed with spaces. The "Phone" extra checked at the next step has none, so
        // the screen strips them before use.
        type(step1, R.id.passwordback_phonenumber, "138 0000 0002");
        click(step1, R.id.passwordback_getcode);
        waitForToast("发送成功");
        // After a successful send the button turns into a countdown and is disabled until the
        // countdown runs out.
        assertTrue(text(step1, R.id.passwordback_getcode).endsWith("s后重新发送"));
        assertFalse(step1.findViewById(R.id.passwordback_getcode).isEnabled());
        // Sms.code gives the code issued for this number, so the correct code is entered without
        // reading any message.
        type(step1, R.id.passwordback_code, Sms.code("13800000002"));
        click(step1, R.id.passwordback_next);
        Intent next = waitForStart(step1);
        assertEquals("13800000002", next.getStringExtra("Phone"));
        // The send went out as an HTTPS GET.
        assertEquals("https GET", Backend.calls.get("getCode.do"));

        PasswordBack_2Activity step2 = (PasswordBack_2Activity) open(next);
        type(step2, R.id.passwordback_2_password1, "newpass");
        type(step2, R.id.passwordback_2_password2, "newpass");
        click(step2, R.id.passwordback_2_submit);
        // Step two finishes itself after a successful submit, and only then is the POST checked.
        waitFor(step2::isFinishing);
        assertEquals("https POST", Backend.calls.get("repwd.do"));

        // Logging in with the new password and reaching MainActivity shows the change took effect
        // on the backend.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_user, "customer");
        type(login, R.id.login_password, "newpass");
        click(login, R.id.login_login);
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
    }

    @Test
    public void sendCodeRefusalsShowTheirDialogs() {
        PasswordBack_1Activity step1 = open(PasswordBack_1Activity.class);
        click(step1, R.id.passwordback_getcode);
        // Empty input is reported on the field itself through setError. A four-digit number gets a
        // different error.
        assertEquals("手机号不能为空", ((EditText) step1.findViewById(R.id.passwordback_phonenumber)).getError().toString());
        type(step1, R.id.passwordback_phonenumber, "1234");
        click(step1, R.id.passwordback_getcode);
        assertEquals("请输入正确手机号", ((EditText) step1.findViewById(R.id.passwordback_phonenumber)).getError().toString());

        // Each number below meets a different backend refusal: not registered, then account still
        // under review. Each refusal is shown as a dialog whose text dialogText reads.
        type(step1, R.id.passwordback_phonenumber, "13911112222");
        click(step1, R.id.passwordback_getcode);
        assertEquals("您的手机号未注册！请联系000-0000000", dialogText());
        type(step1, R.id.passwordback_phonenumber, "13800000009");
        click(step1, R.id.passwordback_getcode);
        assertEquals("您的账号还在审核中！请联系000-0000000", dialogText());
        type(step1, R.id.passwordback_phonenumber, "13800000001");
        // Five sends succeed for this number. The toast is cleared before each one so that every
        // wait sees the toast of its own send.
        for (int i = 0; i < 5; i++) {
            ShadowToast.reset();
            click(step1, R.id.passwordback_getcode);
            waitForToast("发送成功");
        }
        // The sixth send is refused with the limit-reached dialog.
        click(step1, R.id.passwordback_getcode);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("您的手机号获取验证码次数已达上限！请联系000-0000000", dialogText());
        // The dialog's confirm button starts an ACTION_DIAL intent with a tel URI of the support
        // number shown in the dialog.
        click(d, R.id.button_sure);
        Intent dial = shadowOf(step1).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://000-0000000", dial.getDataString());
    }

    @Test
    public void wrongCodeAndPasswordChecks() {
        PasswordBack_1Activity step1 = open(PasswordBack_1Activity.class);
        type(step1, R.id.passwordback_phonenumber, "13800000002");
        // Next with no code sets an error on the code field and goes no further.
        click(step1, R.id.passwordback_next);
        assertEquals("请输入验证码", ((EditText) step1.findViewById(R.id.passwordback_code)).getError().toString());
        // A wrong code gives a toast, and no next screen is started.
        type(step1, R.id.passwordback_code, "000000x");
        click(step1, R.id.passwordback_next);
        waitForToast("验证码错误");
        assertNull(shadowOf(step1).getNextStartedActivity());

        // Step two is opened directly with only the phone extra, skipping step one.
        Intent i = new Intent().putExtra("Phone", "13800000002");
        PasswordBack_2Activity step2 = open(PasswordBack_2Activity.class, i);
        // Submit checks run in order: both fields empty, then mismatch, then a length of 6 to 18.
        // "abc" matches its confirmation but is too short.
        click(step2, R.id.passwordback_2_submit);
        assertEquals("请输入以上密码！", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.passwordback_2_password1, "abcdef");
        type(step2, R.id.passwordback_2_password2, "abcdeg");
        click(step2, R.id.passwordback_2_submit);
        assertEquals("确认密码有误，请再次确认！", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.passwordback_2_password1, "abc");
        type(step2, R.id.passwordback_2_password2, "abc");
        click(step2, R.id.passwordback_2_submit);
        assertEquals("密码长度在6到18位！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits for a dialog and keeps a reference to it before resetting ShadowDialog. The reset
     * makes the next call wait for a newer dialog instead of finding this one again, while this
     * one's text can still be read.
     */
    private static String dialogText() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ShadowDialog.reset();
        return ((TextView) d.findViewById(R.id.textView1)).getText().toString();
    }
}
