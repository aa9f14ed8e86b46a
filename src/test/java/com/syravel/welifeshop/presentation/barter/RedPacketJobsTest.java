/*
 * Covers the Me tab's red packet hub: sending a group packet and a single-member packet, grabbing
 * one from the list, the page for a packet that cannot be grabbed, and the records pages. Each
 * test logs in mMember, whose score reads 1000 before any send or grab. Packets for the grab list
 * and the records are put straight into the server's redPackets list by packet, sent and grabbed
 * by extra members made through other. Sending checks the pay password and the score taken from
 * mMember, while grabbing and records check the even shares that packet computes.
 */
package com.syravel.welifeshop.presentation.barter;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.common.logic.Members;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.MainPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import shopserver.State;

import static org.junit.Assert.assertEquals;

/** The red packets hub on the Me tab (menu16) and what opens from it. */
@RunWith(Backend.class)
public class RedPacketJobsTest {

    /**
     * Logged-in member; its score, 1000 at setUp, is read after each send or grab from this same
     * object.
     */
    private JsonObject mMember;

    @Before
    public void setUp() throws Exception {
        Backend.networkUp();
        mMember = Screens.loggedInMember("1000", "0", "0");
    }

    private static State state() {
        return Backend.server().state;
    }

    /** Me tab, menu16, then the hub's entry given. */
    private static Activity hub(int entry) throws Exception {
        Activity main = Screens.start(MainPageActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.click(main, R.id.mp_rbtn_personel_center);
        // menu16 opens the hub, and the entry id given then picks the send, grab or records
        // screen.
        Screens.click(main, R.id.person_center_mainactivity_menu16);
        Activity hub = Screens.next();
        Screens.click(hub, entry);
        return Screens.next();
    }

    /** The packets to grab, scrolled to their top, where the newest is: the list opens at its end. */
    private static Activity robList() throws Exception {
        Activity list = hub(R.id.usermanager_activity_red_package_main_rob);
        Screens.waitForAnswers(list);
        ((PullToRefreshListView) list.findViewById(R.id.usermanager_activity_red_package_rob_list)).getRefreshableView().setSelection(0);
        return list;
    }

    /** A group packet of score in count parts sent now by a new member, grabbed by those given. */
    private static JsonObject packet(JsonObject sender, String score, String count, JsonObject... grabbers) {
        // Stamped with the current time so the packet counts as the newest, which sits at the top
        // of the list where robList scrolls.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject packet = new JsonObject();
        packet.addProperty("id", "" + state().nextId("redPackets"));
        packet.add("user_id", sender.get("id"));
        packet.addProperty("score", score);
        packet.addProperty("count", count);
        // An empty to_user_id marks a group packet; in sendsAPacketToOneMember the field holds the
        // receiver's id.
        packet.addProperty("to_user_id", "");
        packet.addProperty("create_time", now);
        JsonArray grabs = new JsonArray();
        for (JsonObject grabber : grabbers) {
            JsonObject grab = new JsonObject();
            grab.add("user_id", grabber.get("id"));
            // Each grab gets an equal share by integer division: 100/2 gives 50, 90/3 gives 30 and
            // 40/2 gives 20, and any remainder is dropped.
            grab.addProperty("get_score", "" + Integer.parseInt(score) / Integer.parseInt(count));
            grab.addProperty("create_time", now);
            grabs.add(grab);
        }
        packet.add("grabs", grabs);
        state().list("redPackets").add(packet);
        return packet;
    }

    /** A member other than the logged-in one, known to the stand-in only. */
    private JsonObject other() {
        // Members.add makes a member with 0, 0, 0; removing its token and logging mMember in again
        // leaves mMember as the member the app acts for.
        JsonObject member = Members.add("0", "0", "0");
        member.remove("token");
        Members.logIn(mMember);
        return member;
    }

    @Test
    public void sendsAGroupPacketAndReadsTheRules() throws Exception {
        Activity send = hub(R.id.usermanager_activity_red_package_main_send);
        // Two parts of 100 score: the first try with 000000 fails with the password toast, and the
        // second with 135790 sends the packet.
        Screens.type(send, R.id.usermanager_activity_red_package_send_count, "2");
        Screens.type(send, R.id.usermanager_activity_red_package_send_score, "100");
        Screens.type(send, R.id.usermanager_activity_red_package_send_password, "000000");
        Screens.click(send, R.id.usermanager_activity_red_package_send_btn);
        Screens.waitForToast("支付密码错误");
        Screens.type(send, R.id.usermanager_activity_red_package_send_password, "135790");
        Screens.click(send, R.id.usermanager_activity_red_package_send_btn);
        Screens.waitForToast("红包已发送成功！");
        JsonObject packet = state().find("redPackets", "user_id", mMember.get("id").getAsString());
        assertEquals("2", packet.get("count").getAsString());
        // 1000 minus the 100 sent leaves 900, which shows that the failed try took nothing.
        assertEquals("900", mMember.get("score").getAsString());
        Screens.clickText(send, "促销活动细则");
        Activity rules = Screens.next();
        Screens.waitForTexts(rules, "红包推广规则：红包以折扣券发放");
    }

    @Test
    public void sendsAPacketToOneMember() throws Exception {
        JsonObject other = other();
        Activity send = hub(R.id.usermanager_activity_red_package_main_send);
        Screens.click(send, R.id.usermanager_activity_red_package_send_rigth);
        // Submitting before any field is filled stops at the "请填写完整信息" toast.
        Screens.click(send, R.id.usermanager_activity_red_package_single_send_btn);
        Screens.waitForToast("请填写完整信息");
        // The receiver is named by both its register_number and its nickname, as the other
        // member's object holds them.
        Screens.type(send, R.id.usermanager_activity_red_package_single_send_ID, other.get("register_number").getAsString());
        Screens.type(send, R.id.usermanager_activity_red_package_single_send_name, other.get("nickname").getAsString());
        Screens.type(send, R.id.usermanager_activity_red_package_single_send_score, "50");
        Screens.type(send, R.id.usermanager_activity_red_package_single_send_password, "135790");
        Screens.click(send, R.id.usermanager_activity_red_package_single_send_btn);
        Screens.waitForDialog("发送红包成功");
        JsonObject packet = state().find("redPackets", "user_id", mMember.get("id").getAsString());
        assertEquals(other.get("id").getAsString(), packet.get("to_user_id").getAsString());
        // Sending 50 from 1000 leaves 950, and the packet's to_user_id is the receiver's id.
        assertEquals("950", mMember.get("score").getAsString());
    }

    @Test
    public void grabsAPacket() throws Exception {
        JsonObject sender = other();
        // 100 score in 2 parts with nobody grabbed yet, so the list entry opens the grab page.
        packet(sender, "100", "2");
        Activity list = robList();
        Screens.waitForTexts(list, sender.get("nickname").getAsString());
        Screens.clickText(list, sender.get("nickname").getAsString());
        Activity rob = Screens.next();
        Screens.waitForTexts(rob, sender.get("nickname").getAsString(), "给你发了一个红包");
        Screens.click(rob, R.id.usermanager_activity_red_package_can_rob_btn);
        Screens.waitForTexts(rob, "已领取红包1个", "合计可用折扣券1050");
        // The grab adds one part, 100/2 = 50, so 1000 becomes 1050, which the page also shows as
        // "合计可用折扣券1050".
        assertEquals("1050", mMember.get("score").getAsString());
    }

    @Test
    public void showsWhyAPacketCannotBeGrabbed() throws Exception {
        JsonObject sender = other();
        // A one-part packet already grabbed by a third member has nothing left, so opening it
        // leads to RedPackageNoCanRobActivity instead of the grab page.
        packet(sender, "100", "1", other());
        Activity list = robList();
        Screens.waitForTexts(list, sender.get("nickname").getAsString());
        Screens.clickText(list, sender.get("nickname").getAsString());
        Activity why = Screens.next();
        Screens.waitForTexts(why, sender.get("nickname").getAsString());
        assertEquals("RedPackageNoCanRobActivity", why.getClass().getSimpleName());
    }

    @Test
    public void showsMyRecordsAndOnePacket() throws Exception {
        JsonObject sender = other();
        // mMember got one part of the sender's 90 in 3, worth 30, and sent its own 40 in 2, which
        // the sender grabbed once.
        packet(sender, "90", "3", mMember);
        packet(mMember, "40", "2", sender);
        Activity records = hub(R.id.usermanager_activity_red_package_main_record);
        Screens.waitForTexts(records, sender.get("nickname").getAsString(), "30");
        Screens.click(records, R.id.usermanager_complaint_info_nav_rigth);
        // The right tab lists the packets mMember sent: a group packet with 1 of its 2 parts
        // taken.
        Screens.waitForTexts(records, "群红包", "1/2");
        Screens.click(records, R.id.usermanager_complaint_info_nav_left);
        Screens.waitForTexts(records, sender.get("nickname").getAsString());
        Screens.clickText(records, sender.get("nickname").getAsString());
        Activity packet = Screens.next();
        // The packet page sums its grabs, 1 of 3 parts and 30 of 90, and lists mMember as the
        // grabber.
        Screens.waitForTexts(packet, "已领取1/3,共30/90折扣券", mMember.get("nickname").getAsString());
    }
}
