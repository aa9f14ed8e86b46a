/*
 * Tests binding this device to the logged-in account and removing that binding, plus unbinding a
 * lost phone without logging in. Binding stores the device ID from GetPhoneOnlyIDTool in the
 * member's unique_code, and unbinding sets it to an empty string. The same settings entry opens
 * the bind screen when no binding exists and the remove screen once one does. The logged-out tests
 * seed a member with a unique_code and an ID card number. The unbind form checks that number
 * together with the register number and phone.
 */
package com.syravel.welifeshop.presentation.user;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.common.logic.Members;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.user.BoundPhoneActivity;
import com.syravel.welifeshop.presentation.view.activity.user.BoundRemoveActivity;
import com.syravel.welifeshop.presentation.view.activity.user.NoLoginUnbindActivity;
import com.syravel.welifeshop.util.GetPhoneOnlyIDTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Bind this phone to the account, and unbind a phone. */
@RunWith(Backend.class)
public class PhoneJobsTest {

    @Before
    public void setUp() {
        Backend.networkUp();
    }

    @Test
    public void bindsThisPhoneFromTheSettingsThenRemovesTheBinding() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        Activity settings = ProfileJobsTest.settings();
        Screens.click(settings, R.id.usermanager_activity_setting_muen003);
        Activity bind = Screens.next();
        assertTrue(bind instanceof BoundPhoneActivity);
        Screens.type(bind, R.id.usermanager_bound_phone_login_password, Members.field(member, "password"));
        // Binding needs both the login password and the seeded pay password 135790.
        Screens.type(bind, R.id.usermanager_bound_phone_pay_password, "135790");
        Screens.click(bind, R.id.usermanager_bound_phone_bound);
        Screens.waitForToast("绑定成功");
        // The stored code equals this device's ID as GetPhoneOnlyIDTool returns it.
        assertEquals(GetPhoneOnlyIDTool.getPhoneOnlyID(), Members.field(member, "unique_code"));

        // Reopening the same entry now leads to the remove screen because the member is bound.
        Screens.click(settings, R.id.usermanager_activity_setting_muen003);
        Activity remove = Screens.next();
        assertTrue(remove instanceof BoundRemoveActivity);
        Screens.click(remove, R.id.usermanager_bound_phone_bound_remove);
        // The remove screen asks for both passwords again, in a dialog.
        Screens.typeInDialog(R.id.usermanager_layout_dialog_bound_phone_bound_remove_login_password, Members.field(member, "password"));
        Screens.typeInDialog(R.id.usermanager_layout_dialog_bound_phone_bound_remove_pay_password, "135790");
        Screens.clickInDialog(R.id.usermanager_layout_dialog_bound_phone_bound_remove_sure);
        Screens.waitForToast("解除绑定成功");
        assertEquals("", Members.field(member, "unique_code"));
    }

    @Test
    public void bindingRefusesAWrongPayPassword() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        Activity bind = Screens.start(BoundPhoneActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.type(bind, R.id.usermanager_bound_phone_login_password, Members.field(member, "password"));
        Screens.type(bind, R.id.usermanager_bound_phone_pay_password, "000000");
        Screens.click(bind, R.id.usermanager_bound_phone_bound);
        Screens.waitForToast("绑定失败！支付密码错误");
        // A refused bind never writes unique_code, so the property is absent rather than empty.
        assertFalse(member.has("unique_code"));
    }

    @Test
    public void unbindsAPhoneWithoutLoggingInFromTheMeMenu() throws Exception {
        // The unbind entry is used logged out, so any session still open is ended first.
        if (UserSession.getInstance().logined()) {
            UserSession.getInstance().setLogin(false);
        }
        JsonObject member = Members.add("0", "0", "0");
        // The seeded unique_code is the binding to be cleared, and the ID card number is what the
        // form must match.
        member.addProperty("unique_code", "lost-phone");
        member.addProperty("identity_card_num", "11010119900101123X");
        Screens.click(AccountJobsTest.meTab(), R.id.person_center_mainactivity_menu25);
        Activity unbind = Screens.next();
        Screens.type(unbind, R.id.user_activity_no_login_unbind_input_member_number, Members.field(member, "register_number"));
        Screens.type(unbind, R.id.user_activity_no_login_unbind_input_member_phone, Members.field(member, "phone"));
        Screens.type(unbind, R.id.user_activity_no_login_unbind_input_member_id, "11010119900101123X");
        // The code is requested first; AccountJobsTest.sms then reads the one sent to this phone
        // for noLoginUnbind.
        Screens.click(unbind, R.id.user_activity_no_login_unbind_get_code);
        Screens.type(unbind, R.id.user_activity_no_login_unbind_input_code, AccountJobsTest.sms(Members.field(member, "phone"), "noLoginUnbind"));
        Screens.click(unbind, R.id.user_activity_no_login_unbind_sure);
        Screens.waitForDialog("解绑成功");
        assertEquals("", Members.field(member, "unique_code"));
    }

    @Test
    public void unbindingWithoutLoggingInRefusesAnEmptyIdAndWrongDetails() throws Exception {
        JsonObject member = Members.add("0", "0", "0");
        member.addProperty("unique_code", "lost-phone");
        member.addProperty("identity_card_num", "11010119900101123X");
        Activity unbind = Screens.start(NoLoginUnbindActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.type(unbind, R.id.user_activity_no_login_unbind_input_member_number, Members.field(member, "register_number"));
        Screens.type(unbind, R.id.user_activity_no_login_unbind_input_member_phone, Members.field(member, "phone"));
        // Without an ID card number, the send is refused on the form.
        Screens.click(unbind, R.id.user_activity_no_login_unbind_get_code);
        Screens.waitForToast("填写身份证才可以发送短信");
        Screens.type(unbind, R.id.user_activity_no_login_unbind_input_member_id, "110101199001010000");
        // An ID number that differs from the seeded one fails the details check.
        Screens.click(unbind, R.id.user_activity_no_login_unbind_get_code);
        Screens.waitForToast("会员信息不符");
        // After both refusals, the binding is kept.
        assertEquals("lost-phone", Members.field(member, "unique_code"));
    }
}
