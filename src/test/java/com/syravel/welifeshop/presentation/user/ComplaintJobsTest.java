/*
 * Exercises the complaint screens by seeding complaint and reminder records straight into the
 * server state. The tests open the complaint info screen and its tabs, cancel items, and file a
 * new complaint through the add form. The complaint helper builds an open record (status 1),
 * appends it to user_complaints, and returns that same object, so later checks on it see the
 * server's changes. Tests log the first member back in after creating a second one, so the screens
 * run as the complainer.
 */
package com.syravel.welifeshop.presentation.user;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.common.logic.Members;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.user.ComplaintAddActivity;
import com.syravel.welifeshop.presentation.view.activity.user.ComplaintInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Follow complaints and file one. */
@RunWith(Backend.class)
public class ComplaintJobsTest {

    @Before
    public void setUp() {
        Backend.networkUp();
    }

    /** A complaint in the stand-in: from the member complainer against the member target, open. */
    private static JsonObject complaint(JsonObject complainer, JsonObject target) {
        JsonObject complaint = new JsonObject();
        complaint.addProperty("id", "" + Backend.server().state.nextId("user_complaints"));
        complaint.addProperty("user_id", Members.field(complainer, "id"));
        complaint.addProperty("be_user_id", Members.field(target, "id"));
        complaint.addProperty("type", "1");
        complaint.addProperty("reason", "恶意欠款");
        complaint.addProperty("complaint_phone", Members.field(complainer, "phone"));
        complaint.addProperty("complaint_user", Members.field(complainer, "username"));
        complaint.addProperty("be_complaint_user", Members.field(target, "username"));
        complaint.addProperty("status", "1");
        Backend.server().state.list("user_complaints").add(complaint);
        return complaint;
    }

    @Test
    public void followsAndCancelsComplaintsAndOrderRemindersFromTheMeMenu() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        JsonObject other = Members.add("0", "0", "0");
        // Logging the first member in again after Members.add keeps the session on the complainer.
        Members.logIn(member);
        JsonObject mine = complaint(member, other);
        // A complaint against the member fills the default tab, which lists the other member as
        // complainer.
        complaint(other, member);
        JsonObject reminder = new JsonObject();
        reminder.addProperty("id", "" + Backend.server().state.nextId("commonReminders"));
        reminder.addProperty("user_id", Members.field(member, "id"));
        reminder.addProperty("type", "3");
        reminder.addProperty("status", "1");
        reminder.addProperty("company_name", "绿源农庄");
        reminder.addProperty("order_id", "SO1001");
        Backend.server().state.list("commonReminders").add(reminder);

        Screens.click(AccountJobsTest.meTab(), R.id.person_center_mainactivity_menu14);
        Activity info = Screens.next();
        // The patterns are regular expressions, so the parentheses are escaped. The second pattern
        // checks the three tab titles in order.
        Screens.waitForTexts(info, "未处理投诉超过\\(包括\\)3条后将被封号30天", "被投诉 \\| 我的投诉 \\| 我的催单");
        Screens.waitForTexts(info, "投诉者：" + Members.field(other, "username"));
        Screens.clickText(info, "我的投诉");
        Screens.waitForTexts(info, "被投诉者：" + Members.field(other, "username"));
        Screens.clickText(info, "撤销投诉");
        Screens.clickInDialog(R.id.common_dialog_sure_or_quit_ok);
        // mine is the very object held in the server list, so the cancel's status change to 2
        // shows up on it. waitFor covers the asynchronous reply.
        Backend.waitFor(() -> Members.field(mine, "status").equals("2"));

        // The reminder seeded above with type 3 and status 1 is listed on this tab with its
        // company name and order number.
        Screens.clickText(info, "我的催单");
        Screens.waitForTexts(info, "公司名称：绿源农庄", "订单号：SO1001");
        Screens.clickText(info, "撤销催单");
        Screens.waitForToast("取消成功");
        // By the time the success toast shows, the reminder record already holds status 4, so no
        // wait is needed.
        assertEquals("4", Members.field(reminder, "status"));

        Screens.clickText(info, "被投诉");
        // The negative lookbehind skips the 被投诉者 label of the my-complaints tab, so this matches
        // only the complainer label back on the first tab.
        Screens.waitForTexts(info, "(?<!被)投诉者：" + Members.field(other, "username"));
    }

    @Test
    public void filesAComplaintAgainstAMember() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        JsonObject other = Members.add("0", "0", "0");
        Members.logIn(member);
        Activity info = Screens.start(ComplaintInfoActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.click(info, R.id.text_right);
        Activity add = Screens.next();
        Screens.waitForAnswers(add);
        Screens.click(add, R.id.usermanager_complaint_add_check_member);
        Screens.type(add, R.id.usermanager_complaint_add_phone, Members.field(member, "phone"));
        // The target is identified by the other member's register_number; the refusal test below
        // replaces it with an unknown number.
        Screens.type(add, R.id.usermanager_complaint_add_number, Members.field(other, "register_number"));
        Screens.type(add, R.id.usermanager_complaint_add_note, "收货后不付款");
        Screens.click(add, R.id.usermanager_complaint_add_reason);
        Screens.clickText(Screens.waitForDialog("选择投诉理由"), "虚假交易");
        Screens.click(add, R.id.usermanager_complaint_add_submit);
        Screens.waitForDialog("投诉成功");
        // The new record is looked up by its target's id, and then its author, reason, and note
        // are checked.
        JsonObject filed = Backend.server().state.find("user_complaints", "be_user_id", Members.field(other, "id"));
        assertEquals(Members.field(member, "id"), Members.field(filed, "user_id"));
        assertEquals("虚假交易", Members.field(filed, "reason"));
        assertEquals("收货后不付款", Members.field(filed, "note"));
        Screens.clickInDialog(R.id.common_dialog_sure_or_quit_ok);
        // Confirming the success dialog closes the add form.
        assertTrue(add.isFinishing());
    }

    @Test
    public void aComplaintAgainstAnUnknownMemberIsRefused() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        Activity add = Screens.start(ComplaintAddActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.waitForAnswers(add);
        Screens.type(add, R.id.usermanager_complaint_add_phone, Members.field(member, "phone"));
        Screens.type(add, R.id.usermanager_complaint_add_number, "99999999");
        Screens.click(add, R.id.usermanager_complaint_add_submit);
        Screens.waitForDialog("投诉失败!被投诉会员不存在");
        // After the refusal, no record exists with the member as author.
        assertEquals(null, Backend.server().state.find("user_complaints", "user_id", Members.field(member, "id")));
    }
}
