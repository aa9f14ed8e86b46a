/*
 * Tests changing the login password, and setting, changing, and resetting the pay password, each
 * through its form and against the member record in the server state. The two helpers fill a whole
 * form and submit it. The new value is fixed, while the caller passes the old password and the
 * confirmation, so a confirmation that differs from the new value tests the mismatch check. Each
 * form also needs the answer to the sum it shows, taken from AccountJobsTest.answer. The seeded
 * pay password is 135790 and the seeded login password begins with pw, which the refusal tests
 * rely on.
 */
package com.syravel.welifeshop.presentation.user;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.common.logic.Members;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.user.PayPasswordActivity;
import com.syravel.welifeshop.presentation.view.activity.user.PayPasswordMgrActivity;
import com.syravel.welifeshop.presentation.view.activity.user.PayPasswordResetActivity;
import com.syravel.welifeshop.presentation.view.activity.user.UserSetPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The login password and the pay password. */
@RunWith(Backend.class)
public class PasswordJobsTest {

    @Before
    public void setUp() {
        Backend.networkUp();
    }

    /** Fills the change-login-password form (phone, sum, old and new passwords) and saves. */
    private static void changeLoginPassword(Activity change, JsonObject member, String old, String again) {
        Screens.type(change, R.id.login_activity_user_forget_phone, Members.field(member, "phone"));
        Screens.type(change, R.id.login_activity_user_forget_login_password, old);
        // The new login password is always Changed-pw-9; only the confirmation varies by caller.
        Screens.type(change, R.id.login_activity_user_forget_new_password, "Changed-pw-9");
        Screens.type(change, R.id.login_activity_user_forget_sure_password, again);
        // The answer is read from the question view on this same form, so it can only be filled
        // while the form is shown.
        Screens.type(change, R.id.login_activity_user_forget_calculation,
                AccountJobsTest.answer(change, R.id.login_activity_user_forget_calculation_text));
        Screens.click(change, R.id.login_activity_user_forget_save);
    }

    /** Fills a pay password form (phone, old password, new pay password twice, sum) and sets it. */
    private static void payPassword(Activity pay, JsonObject member, String old, String again) {
        Screens.type(pay, R.id.login_activity_pay_password_phone, Members.field(member, "phone"));
        // This field takes the login password when a pay password is first set and the current pay
        // password when it is changed, as the tests below show.
        Screens.type(pay, R.id.login_activity_pay_password_old_password, old);
        // The new pay password is always 246801; callers pass the second entry to match it or not.
        Screens.type(pay, R.id.login_activity_pay_password_new_password, "246801");
        Screens.type(pay, R.id.login_activity_pay_password_again_new_password, again);
        Screens.type(pay, R.id.login_activity_pay_password_code_ed,
                AccountJobsTest.answer(pay, R.id.login_activity_pay_password_code_text));
        Screens.click(pay, R.id.login_activity_pay_password_set_password);
    }

    @Test
    public void changesTheLoginPasswordFromTheSettingsAndLogsOut() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        Screens.click(ProfileJobsTest.settings(), R.id.usermanager_activity_setting_muen004);
        Activity change = Screens.next();
        changeLoginPassword(change, member, Members.field(member, "password"), "Changed-pw-9");
        Screens.waitForDialog("修改成功");
        // The server record already holds the new password when the success dialog is up.
        assertEquals("Changed-pw-9", Members.field(member, "password"));
        Screens.clickInDialog(R.id.common_dialog_sure_or_quit_ok);
        // Confirming the dialog ends the session and closes the form.
        assertFalse(UserSession.getInstance().logined());
        assertTrue(change.isFinishing());
    }

    @Test
    public void changingTheLoginPasswordRefusesUnlikePasswordsAndAWrongOldOne() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        Activity change = Screens.start(UserSetPasswordActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        changeLoginPassword(change, member, Members.field(member, "password"), "Changed-pw-8");
        Screens.waitForToast("2次填写的密码不一致");
        // The same form is reused after the first refusal. This attempt has matching entries, so
        // the failure can only come from the old password.
        changeLoginPassword(change, member, "wrong", "Changed-pw-9");
        Screens.waitForToast("原密码错误");
        // Seeded passwords start with pw and the attempted one does not, so the prefix shows
        // nothing was saved.
        assertTrue(Members.field(member, "password").startsWith("pw"));
    }

    @Test
    public void setsTheFirstPayPasswordWhenTheMeTabAsks() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        // An empty pay_password makes opening the Me tab show a toast and open the pay password
        // form, which Screens.next returns.
        member.addProperty("pay_password", "");
        AccountJobsTest.meTab();
        Screens.waitForToast("必须先设置支付密码");
        Activity pay = Screens.next();
        // Setting the first pay password checks the login password as the old value.
        payPassword(pay, member, Members.field(member, "password"), "246801");
        Screens.waitForToast("修改支付密码成功");
        assertEquals("246801", Members.field(member, "pay_password"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void settingThePayPasswordRefusesUnlikePasswordsAndAWrongLoginPassword() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        member.addProperty("pay_password", "");
        Activity pay = Screens.start(PayPasswordActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        payPassword(pay, member, Members.field(member, "password"), "246802");
        Screens.waitForToast("二次输入支付密码不一样");
        payPassword(pay, member, "wrong", "246801");
        Screens.waitForToast("修改支付密码失败！登录密码错误");
        // Both refusals leave the pay password empty.
        assertEquals("", Members.field(member, "pay_password"));
    }

    @Test
    public void changesThePayPasswordFromTheSettings() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        Screens.click(ProfileJobsTest.settings(), R.id.usermanager_activity_setting_muen005);
        Activity pay = Screens.next();
        // Changing the pay password takes the current pay password, 135790, as the old value.
        payPassword(pay, member, "135790", "246801");
        Screens.waitForToast("修改支付密码成功");
        assertEquals("246801", Members.field(member, "pay_password"));
    }

    @Test
    public void changingThePayPasswordRefusesAWrongOldOne() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        Activity pay = Screens.start(PayPasswordMgrActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        payPassword(pay, member, "000000", "246801");
        Screens.waitForToast("修改支付密码失败！原支付密码错误");
        assertEquals("135790", Members.field(member, "pay_password"));
    }

    @Test
    public void resetsTheForgottenPayPasswordBySmsFromTheSettings() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        Screens.click(ProfileJobsTest.settings(), R.id.usermanager_activity_setting_muen010);
        Activity reset = Screens.next();
        Screens.type(reset, R.id.login_activity_pay_password_reset_calculation_edit,
                AccountJobsTest.answer(reset, R.id.login_activity_pay_password_reset_calculation_text));
        Screens.type(reset, R.id.login_activity_pay_password_reset_phone, Members.field(member, "phone"));
        // The code must be requested before it is read; AccountJobsTest.sms then returns the code
        // for this phone and the resetPayPassword purpose.
        Screens.click(reset, R.id.login_activity_pay_password_reset_send_sms);
        Screens.type(reset, R.id.login_activity_pay_password_reset_sms_code,
                AccountJobsTest.sms(Members.field(member, "phone"), "resetPayPassword"));
        Screens.click(reset, R.id.login_activity_pay_password_reset_button);
        // A successful reset clears the pay password rather than setting a new one.
        Backend.waitFor(() -> Members.field(member, "pay_password").isEmpty());
        Screens.waitForDialog("重置密码成功");
        Screens.clickInDialog(R.id.common_dialog_sure_or_quit_ok);
        // Confirming the dialog then opens the pay password form so a new one can be set.
        assertTrue(Screens.next() instanceof PayPasswordActivity);
    }

    @Test
    public void resettingThePayPasswordRefusesAWrongSmsCode() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        Activity reset = Screens.start(PayPasswordResetActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.type(reset, R.id.login_activity_pay_password_reset_calculation_edit,
                AccountJobsTest.answer(reset, R.id.login_activity_pay_password_reset_calculation_text));
        Screens.type(reset, R.id.login_activity_pay_password_reset_phone, Members.field(member, "phone"));
        // No code was requested here, and 000000 is refused.
        Screens.type(reset, R.id.login_activity_pay_password_reset_sms_code, "000000");
        Screens.click(reset, R.id.login_activity_pay_password_reset_button);
        Screens.waitForDialog("重置密码失败：短信验证码错误");
        // The seeded pay password is left as it was.
        assertEquals("135790", Members.field(member, "pay_password"));
    }
}
