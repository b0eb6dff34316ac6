/*
 * Drives the registration screen under Robolectric through the shared AppTest helpers and the
 * in-process backend in Accounts. One test registers an operator and then shows the new account
 * cannot log in yet. Another shows a platform registration hides the company field and that a
 * taken user name or phone is refused. The third walks the form's checks in the order the screen
 * applies them.
 */
package ljf.mob.com.longjuanfeng;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import ljf.mob.com.longjuanfeng.Activity.CheckActivity;
import ljf.mob.com.longjuanfeng.Activity.LoginActivity;
import ljf.mob.com.longjuanfeng.Activity.RegistActivity;
import ljf.mob.com.longjuanfeng.Activity.RegistText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistTest extends AppTest {

    /**
     * Each call types all five fields, so it overwrites whatever the previous call left;
     * checksRunInOrder depends on this to reset the form between rows.
     */
    private static void fill(RegistActivity r, String company, String user, String contact, String phone, String password) {
        type(r, R.id.regist_company, company);
        type(r, R.id.regist_uesr, user);
        type(r, R.id.regist_contact_name, contact);
        type(r, R.id.regist_contact_phone, phone);
        type(r, R.id.regist_password, password);
    }

    @Test
    public void registerThenLoginIsUnderReview() {
        RegistActivity r = open(RegistActivity.class);
        click(r, R.id.agree);
        // getNextStartedActivity removes the intent it returns, so the RegistText start is used up
        // here and waitForStart below sees only the CheckActivity start.
        assertEquals(RegistText.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        click(r, R.id.regist_operator);
        fill(r, "北方运营", "north", "钱北", "13912345678", "abcdef");
        // register.do stores the new account with sysAccState "0", which is why the login further
        // down stops at the under-review toast.
        click(r, R.id.regist);
        assertEquals(CheckActivity.class.getName(), waitForStart(r).getComponent().getClassName());
        assertEquals("https POST", Backend.calls.get("register.do"));
        assertEquals("注册成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(r.isFinishing());

        // applogin.do checks the name, then the password, then the state, so the right password
        // still fails at the state check.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_user, "north");
        type(login, R.id.login_password, "abcdef");
        click(login, R.id.login_login);
        waitForToast("账号审核中，请耐心等待");
    }

    @Test
    public void platformNeedsNoCompanyAndTakenNamesAreRefused() {
        RegistActivity r = open(RegistActivity.class);
        click(r, R.id.regist_platform);
        // "operator" already exists (SetUpTest logs in with it), so register.do stops at its name
        // check before it reaches the phone check.
        fill(r, "1", "operator", "钱北", "13912345678", "abcdef");
        assertEquals(android.view.View.GONE, r.findViewById(R.id.company).getVisibility());
        click(r, R.id.regist);
        waitForToast("用户名已存在");
        // Only the name and phone change; 13800000001 belongs to the operator account, so this
        // time the name check passes and the phone check refuses.
        type(r, R.id.regist_uesr, "someone");
        type(r, R.id.regist_contact_phone, "13800000001");
        click(r, R.id.regist);
        waitForToast("手机号已注册");
        assertNull(shadowOf(r).getNextStartedActivity());
    }

    @Test
    public void checksRunInOrder() {
        RegistActivity r = open(RegistActivity.class);
        // No user type is chosen yet, so this check fires before any field is read, and the toast
        // is already there when the click returns.
        click(r, R.id.regist);
        assertEquals("请选择用户类型", ShadowToast.getTextOfLatestToast());
        click(r, R.id.regist_customer);
        // Each row holds the five field values and the toast it should raise, with one field blank
        // or bad per row. For example, row two fills the company, so the company check passes and
        // the empty user name is reported.
        String[][] steps = {
                {"", "u", "c", "13912345678", "abcdef", "请输入公司名称"},
                {"co", "", "c", "13912345678", "abcdef", "请输入用户名"},
                {"co", "user", "", "13912345678", "abcdef", "请输入联系人姓名"},
                {"co", "user", "c", "", "abcdef", "请输入联系人手机号码"},
                {"co", "user", "c", "13912345678", "", "请输入密码"},
                {"co", "user", "c", "13912345678", "abc", "请输入6到18位的密码！"},
        };
        for (String[] s : steps) {
            fill(r, s[0], s[1], s[2], s[3], s[4]);
            click(r, R.id.regist);
            assertEquals(s[5], ShadowToast.getTextOfLatestToast());
        }
        // This number has 11 digits but still fails the phone format check, and the error goes on
        // the field rather than into a toast.
        fill(r, "co", "user", "c", "12345678901", "abcdef");
        click(r, R.id.regist);
        assertEquals("请输入正确手机号", ((EditText) r.findViewById(R.id.regist_contact_phone)).getError().toString());
        assertNull(shadowOf(r).getNextStartedActivity());
    }
}
