/*
 * Drives the account flows on Robolectric under the Backend runner: logging in, registering,
 * resetting a password, logging out and the Me tab's prompts. setUp logs out before every test, so
 * each one starts as a guest unless it makes a member with Members.add or logs one in with
 * Screens.loggedInMember. The helpers read values back the way a user would: answer works out the
 * arithmetic check shown on screen, sms polls the server's user_sms rows for the code just sent,
 * and register uses both to fill the form. loggedInAs waits until UserSession holds the new
 * member. Tests then check both the session and the member rows kept in Backend.server().state.
 */
package com.syravel.welifeshop.presentation.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.common.logic.Members;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.MainPageActivity;
import com.syravel.welifeshop.presentation.view.activity.user.MemberInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.user.PayPasswordActivity;
import com.syravel.welifeshop.presentation.view.activity.user.UserForGetActivity;
import com.syravel.welifeshop.presentation.view.activity.user.UserLoginActivity;
import com.syravel.welifeshop.presentation.view.activity.user.UserRegisterHelpActivity;
import com.syravel.welifeshop.presentation.view.activity.user.UserRegisterNorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in, registering (for oneself, for another member, from a referral QR), resetting the
 * login password, logging out, the Me tab's card and prompts, and the registration screens no menu
 * opens.
 */
@RunWith(Backend.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        // Some tests log a member in, so the session is reset here to keep those tests from
        // affecting the next one.
        Backend.networkUp();
        if (UserSession.getInstance().logined()) {
            UserSession.getInstance().setLogin(false);
        }
    }

    static Activity meTab() throws Exception {
        // Starts a new main page and switches it to the Me tab.
        Activity main = Screens.start(MainPageActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.click(main, R.id.mp_rbtn_personel_center);
        return main;
    }

    /** The answer to the sum the screen shows ("a + b =" or "a - b ="). */
    static String answer(Activity activity, int id) {
        // The text must be integers and an operator separated by single spaces, for example "12 +
        // 5 =", which splits into ["12", "+", "5", "="].
        String[] sum = ((TextView) activity.findViewById(id)).getText().toString().split(" ");
        int a = Integer.parseInt(sum[0]), b = Integer.parseInt(sum[2]);
        // Any operator other than "+" is treated as subtraction: "12 + 5 =" gives "17" and "12 - 5
        // =" gives "7". A number that does not parse throws NumberFormatException.
        return "" + (sum[1].equals("+") ? a + b : a - b);
    }

    /** The sms code the stand-in last sent to the phone for that use, once sent. */
    static String sms(String phone, String type) throws Exception {
        // A one-slot array lets the lambda hand its result out, since a local variable it captures
        // must be effectively final.
        final String[] code = new String[1];
        Backend.waitFor(() -> {
            // The loop keeps overwriting, so when several codes of the same type were sent to the
            // phone, the last matching row wins.
            for (JsonElement item : Backend.server().state.filter("user_sms", "phone", phone)) {
                if (item.getAsJsonObject().get("type").getAsString().equals(type)) {
                    code[0] = item.getAsJsonObject().get("code").getAsString();
                }
            }
            // The wait ends only once a row of the requested type exists for that phone.
            return code[0] != null;
        });
        return code[0];
    }

    private static String newPhone() {
        // Deriving the number from the next users id keeps it unused; for example, a next id of 23
        // gives "1377700" + "1023" = "13777001023". The result has 11 digits while the id stays
        // below 9000.
        return "1377700" + (1000 + Backend.server().state.nextId("users"));
    }

    /**
     * Fills the registration form of AbUserRegisterActivity_new: leaving the sum's answer sends the
     * sms code, which is typed in; then agrees and submits.
     */
    private static void register(Activity register, String phone, String name) throws Exception {
        Screens.waitForAnswers(register);
        Screens.type(register, R.id.login_activity_register_new02_user_name, name);
        Screens.type(register, R.id.login_activity_register_new02_password, "Secret-123");
        Screens.type(register, R.id.login_activity_register_new02_again_password, "Secret-123");
        Screens.type(register, R.id.login_activity_register_new02_myself_phone, phone);
        // The answer field gets focus before it is typed into, so that moving focus away from it
        // afterwards counts as leaving it.
        Screens.focus(register, R.id.login_activity_register_new02_calculation_result);
        Screens.type(register, R.id.login_activity_register_new02_calculation_result,
                answer(register, R.id.login_activity_register_new02_calculation_text));
        // Focusing the sms field moves focus off the answer, which is what triggers the code; it
        // has to happen before sms() waits for that code to appear.
        Screens.focus(register, R.id.login_activity_register_new02_sms_code);
        Screens.type(register, R.id.login_activity_register_new02_sms_code, sms(phone, "androidRegister"));
        ((CheckBox) register.findViewById(R.id.login_activity_register_new02_check)).setChecked(true);
        Screens.click(register, R.id.login_activity_register_new02_sure);
    }

    /** Waits until the member registered under that name is the one logged in; returns them. */
    private static JsonObject loggedInAs(String name) throws Exception {
        // Checking the user name as well as the logged-in flag keeps the wait from ending on an
        // earlier member's session.
        Backend.waitFor(() -> UserSession.getInstance().logined()
                && name.equals(UserSession.getInstance().getUserModel().getUsername()));
        // Returns the server's users row for that name, so callers can compare its fields.
        return Backend.server().state.find("users", "username", name);
    }

    @Test
    public void logsInByNameFromTheMeTabAndIsRemembered() throws Exception {
        JsonObject member = Members.add("0", "0", "0");
        Screens.click(meTab(), R.id.usermanager_layout_no_login_login);
        Activity login = Screens.next();
        Screens.type(login, R.id.usr_et_username, Members.field(member, "username"));
        Screens.type(login, R.id.usr_et_password, Members.field(member, "password"));
        Screens.click(login, R.id.usr_btn_login);
        // A log-in by name should end on the main page once the session holds the member.
        loggedInAs(Members.field(member, "username"));
        assertTrue(Screens.next() instanceof MainPageActivity);

        // After a log-out the login screen should show the previous user name again in its name
        // field.
        UserSession.getInstance().setLogin(false);
        Screens.click(meTab(), R.id.usermanager_layout_no_login_login);
        login = Screens.next();
        assertEquals(Members.field(member, "username"), ((TextView) login.findViewById(R.id.usr_et_username)).getText().toString());
    }

    @Test
    public void logsInByPhoneWithAnSmsCodeWhenTheAccountIsBoundToAnotherPhone() throws Exception {
        JsonObject member = Members.add("0", "0", "0");
        // Setting a different unique_code on the member row makes the log-in look like it comes
        // from another device, so an sms code is asked for before the member is logged in.
        member.addProperty("unique_code", "another-device");
        Activity login = Screens.start(UserLoginActivity.getCallingIntent(RuntimeEnvironment.getApplication(), null));
        Screens.click(login, R.id.activity_usr_user_login_check_phone_login);
        Screens.type(login, R.id.usr_et_username, Members.field(member, "phone"));
        Screens.type(login, R.id.usr_et_password, Members.field(member, "password"));
        Screens.click(login, R.id.usr_btn_login);
        // The code prompt is a dialog fragment tagged "UserLoginActivity"; the test waits for it
        // before typing into it.
        Backend.waitFor(() -> ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("UserLoginActivity") != null);
        // The log-in sms is stored with type "login".
        Screens.typeInDialog(R.id.common_dialog_new_20170305_message, sms(Members.field(member, "phone"), "login"));
        Screens.clickInDialog(R.id.common_dialog_new_20170305_sure);
        loggedInAs(Members.field(member, "username"));
        assertTrue(Screens.next() instanceof MainPageActivity);
    }

    @Test
    public void logInRefusesAWrongPasswordAndAnEmptyName() throws Exception {
        JsonObject member = Members.add("0", "0", "0");
        Activity login = Screens.start(UserLoginActivity.getCallingIntent(RuntimeEnvironment.getApplication(), null));
        Screens.type(login, R.id.usr_et_username, Members.field(member, "username"));
        Screens.type(login, R.id.usr_et_password, "wrong");
        Screens.click(login, R.id.usr_btn_login);
        // A wrong password is refused with a toast; the name field is then cleared to check the
        // empty-name message separately.
        Screens.waitForToast("用户名或密码错误");
        Screens.type(login, R.id.usr_et_username, "");
        Screens.click(login, R.id.usr_btn_login);
        Screens.waitForToast("用户姓名不能为空");
        // Neither attempt may leave a session behind.
        assertFalse(UserSession.getInstance().logined());
    }

    @Test
    public void registersFromTheMeTabAndIsLoggedIn() throws Exception {
        Screens.click(meTab(), R.id.usermanager_layout_no_login_register);
        String phone = newPhone();
        register(Screens.next(), phone, "new" + phone);
        // The phone stored on the new member row must be the one typed into the form.
        assertEquals(phone, Members.field(loggedInAs("new" + phone), "phone"));
        assertTrue(Screens.next() instanceof MainPageActivity);
    }

    @Test
    public void registrationRefusesAWrongSumAndAWrongSmsCode() throws Exception {
        Activity register = Screens.start(UserRegisterNorActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        String phone = newPhone();
        Screens.type(register, R.id.login_activity_register_new02_user_name, "new" + phone);
        Screens.type(register, R.id.login_activity_register_new02_password, "Secret-123");
        Screens.type(register, R.id.login_activity_register_new02_again_password, "Secret-123");
        Screens.type(register, R.id.login_activity_register_new02_myself_phone, phone);
        // The sum's answer is typed without focusing the field first, so no sms code is sent
        // before the first submit.
        Screens.type(register, R.id.login_activity_register_new02_calculation_result, "99");
        ((CheckBox) register.findViewById(R.id.login_activity_register_new02_check)).setChecked(true);
        Screens.click(register, R.id.login_activity_register_new02_sure);
        Screens.waitForToast("计算结果不正确");
        Screens.type(register, R.id.login_activity_register_new02_calculation_result,
                answer(register, R.id.login_activity_register_new02_calculation_text));
        // An sms code that was never sent must be refused even with the correct sum.
        Screens.type(register, R.id.login_activity_register_new02_sms_code, "000000");
        Screens.click(register, R.id.login_activity_register_new02_sure);
        Screens.waitForToast("短信验证码错误");
        // Both refusals must leave no users row with that phone.
        assertEquals(null, Backend.server().state.find("users", "phone", phone));
    }

    @Test
    public void registersAMemberOnBehalfFromTheMeMenu() throws Exception {
        JsonObject me = Screens.loggedInMember("0", "0", "0");
        // menu12 on the Me tab opens registration on behalf of the logged-in member.
        Screens.click(meTab(), R.id.person_center_mainactivity_menu12);
        Activity register = Screens.next();
        Screens.waitForTexts(register, "代为注册");
        String phone = newPhone();
        register(register, phone, "new" + phone);
        // The new member's re_user_id must be the id of the member who registered them.
        assertEquals(Members.field(me, "id"), Members.field(loggedInAs("new" + phone), "re_user_id"));
    }

    @Test
    public void registersFromAScannedReferralQr() throws Exception {
        JsonObject referrer = Members.add("0", "0", "0");
        // The referral payload is JSON carrying the referrer's register_number, Base64-encoded
        // below into the json query parameter of the scanned text.
        String code = "{\"type\":\"Register\",\"num\":\"" + Members.field(referrer, "register_number") + "\"}";
        Activity main = Screens.start(MainPageActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.click(main, R.id.mp_rbtn_classification);
        Screens.click(main, R.id.menu_activity_qr);
        Activity scan = Screens.next();
        // The intent the scan screen started toward the scanner is answered with RESULT_OK and the
        // scanned text in the SCAN_RESULT extra, as a scanner would reply.
        Intent scanner = Screens.nextIntent();
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT",
                "http://www.company.example/login/index.html?json="
                        + java.util.Base64.getEncoder().encodeToString(code.getBytes("UTF-8"))));
        Activity register = Screens.next();
        // The register screen filled from the QR shows the referrer's number.
        Screens.waitForTexts(register, Members.field(referrer, "register_number"));
        String phone = newPhone();
        register(register, phone, "new" + phone);
        assertEquals(Members.field(referrer, "id"), Members.field(loggedInAs("new" + phone), "re_user_id"));
    }

    @Test
    public void resetsTheLoginPasswordBySmsFromTheLoginScreen() throws Exception {
        JsonObject member = Members.add("0", "0", "0");
        Activity login = Screens.start(UserLoginActivity.getCallingIntent(RuntimeEnvironment.getApplication(), null));
        Screens.click(login, R.id.usr_btn_find_password);
        Activity forget = Screens.next();
        Screens.waitForAnswers(forget);
        Screens.type(forget, R.id.login_activity_user_forget_phone, Members.field(member, "phone"));
        Screens.type(forget, R.id.login_activity_user_forget_calculation,
                answer(forget, R.id.login_activity_user_forget_calculation_text));
        // The reset screen sends the sms with a button instead of on focus change; its code type
        // is "findPassword".
        Screens.click(forget, R.id.login_activity_user_forget_send_sms);
        Screens.type(forget, R.id.login_activity_user_forget_ed_code, sms(Members.field(member, "phone"), "findPassword"));
        Screens.type(forget, R.id.login_activity_user_forget_new_password, "New-secret-1");
        Screens.type(forget, R.id.login_activity_user_forget_sure_password, "New-secret-1");
        Screens.click(forget, R.id.login_activity_user_forget_save);
        // Polls until the member row reads the new password, which happens only after the server
        // has handled the save.
        Backend.waitFor(() -> Members.field(member, "password").equals("New-secret-1"));
    }

    @Test
    public void resettingTheLoginPasswordRefusesAnUnknownPhoneAndUnlikePasswords() throws Exception {
        Activity forget = Screens.start(UserForGetActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.waitForAnswers(forget);
        Screens.type(forget, R.id.login_activity_user_forget_phone, "13600000000");
        Screens.type(forget, R.id.login_activity_user_forget_calculation,
                answer(forget, R.id.login_activity_user_forget_calculation_text));
        Screens.click(forget, R.id.login_activity_user_forget_send_sms);
        // An unregistered phone is refused as soon as the code is requested.
        Screens.waitForToast("该手机号未注册");
        Screens.type(forget, R.id.login_activity_user_forget_ed_code, "123456");
        Screens.type(forget, R.id.login_activity_user_forget_new_password, "New-secret-1");
        Screens.type(forget, R.id.login_activity_user_forget_sure_password, "New-secret-2");
        Screens.click(forget, R.id.login_activity_user_forget_save);
        // The mismatched passwords are checked on save, even though the sms step failed.
        Screens.waitForToast("2次填写的密码不一致");
    }

    @Test
    public void showsMyCardOnTheMeTabAndLogsOutAfterConfirming() throws Exception {
        // The three values given to loggedInMember show up on the card as the coupon balance,
        // wallet balance and code count.
        JsonObject member = Screens.loggedInMember("120", "35.5", "3");
        Activity main = meTab();
        Screens.waitForTexts(main, Members.field(member, "username"), "ID : " + Members.field(member, "register_number"),
                "折扣券余额:120", "小钱包余额:35.5", "匀宝码数量:3");
        Screens.click(main, R.id.person_center_mainactivity_quit);
        // The log-out button first asks for confirmation; the session ends only after OK in that
        // dialog.
        Screens.clickInDialog(R.id.common_dialog_sure_or_quit_ok);
        Screens.waitForTexts(main, "登录 \\| 注册");
        assertFalse(UserSession.getInstance().logined());
        // Logging out also clears the member's token on the server row.
        assertEquals("", Members.field(member, "token"));
    }

    @Test
    public void theMeTabPromptsForAPayPasswordAWeakPasswordAndOpenComplaints() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        // An empty pay password, the weak password "123456" and one complaint with status "1"
        // against the member set up three prompts for the Me tab.
        member.addProperty("pay_password", "");
        member.addProperty("password", "123456");
        JsonObject complaint = new JsonObject();
        complaint.addProperty("id", "" + Backend.server().state.nextId("user_complaints"));
        complaint.addProperty("be_user_id", Members.field(member, "id"));
        complaint.addProperty("status", "1");
        Backend.server().state.list("user_complaints").add(complaint);
        Activity main = meTab();
        Screens.waitForTexts(main, "您有未处理投诉1条");
        // The two prompt screens are collected into a set because the test does not fix the order
        // in which they are started.
        HashSet<String> prompted = new HashSet<>(Arrays.asList(Screens.nextIntent().getComponent().getClassName(),
                Screens.nextIntent().getComponent().getClassName()));
        assertEquals(new HashSet<>(Arrays.asList(PayPasswordActivity.class.getName(), MemberInfoActivity.class.getName())), prompted);
    }

    @Test
    public void registersWithASeparateSmsStep() throws Exception {
        String phone = newPhone();
        Activity register = Screens.start(UserRegisterNorActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        // Goes straight to the separate verification screen with the form values already given,
        // instead of submitting the registration form.
        new Navigator().navigateToUserRegisterVerificationByNor(register, "UserRegisterNorActivity",
                "on", "", "new" + phone, "Secret-123", "Secret-123", "86");
        Activity verify = Screens.next();
        Screens.type(verify, R.id.login_activity_register_verification_phone, phone);
        Screens.click(verify, R.id.login_activity_register_verification_getCode);
        // The code is sent with the same "androidRegister" type as on the one-page form.
        Screens.type(verify, R.id.login_activity_register_verification_ver, sms(phone, "androidRegister"));
        Screens.click(verify, R.id.login_activity_register_verification_sure);
        assertEquals(phone, Members.field(loggedInAs("new" + phone), "phone"));
    }

    @Test
    public void registersThroughMySharePage() throws Exception {
        JsonObject me = Screens.loggedInMember("0", "0", "0");
        new Navigator().navigateToUserRegisterShare(meTab());
        Activity register = Screens.next();
        // The share page shows the logged-in member's register number, and the test expects that
        // member to become the referrer.
        Screens.waitForTexts(register, "我的分享页", Members.field(me, "register_number"));
        String phone = newPhone();
        register(register, phone, "new" + phone);
        assertEquals(Members.field(me, "id"), Members.field(loggedInAs("new" + phone), "re_user_id"));
    }

    @Test
    public void registersOnBehalfGivingPoints() throws Exception {
        JsonObject me = Screens.loggedInMember("100", "0", "0");
        Activity register = Screens.start(UserRegisterHelpActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.waitForAnswers(register);
        // The amount typed into the give field moves score from the registering member to the new
        // one.
        Screens.type(register, R.id.login_activity_register_new02_give, "30");
        Screens.waitForTexts(register, "奖励额度\\d+推广额度");
        String phone = newPhone();
        register(register, phone, "new" + phone);
        JsonObject added = loggedInAs("new" + phone);
        assertEquals("30", Members.field(added, "score"));
        // Worked numbers: the registering member starts with 100 and gives 30, so the new member
        // has "30" and the registering member 100 - 30 = "70".
        assertEquals("70", Members.field(me, "score"));
    }
}
