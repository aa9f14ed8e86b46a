/*
 * Drives the channel-building screens against the Backend test server, walking down the levels
 * from province to village and applying for an area. Each test starts at provinces() and goes down
 * one level per call to open(). open() taps an area name, then waits for the next screen's texts
 * and for its pending answers. area() adds a fresh row to the server's "channelAreas" list before
 * the parent level is opened, so each application test gets an area of its own. apply() fills in
 * and sends the form, and the tests then read the stored row from the server's "channelApplies"
 * list.
 */
package com.syravel.welifeshop.presentation.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.common.logic.Members;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.MainPageActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.ProductInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The channel network level by level, and applying for an area of it. */
@RunWith(Backend.class)
public class ChannelJobsTest {

    /**
     * The member JSON from loggedInMember, used to check that an application's user_id is this
     * member's id.
     */
    private JsonObject mMember;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts with the network up and a member logged in.
        Backend.networkUp();
        mMember = Screens.loggedInMember("0", "0", "0");
    }

    /** Discover tab, channel building: the provinces. */
    private static Activity provinces() throws Exception {
        // Each call starts a fresh main page, selects the discover tab and taps the channel menu
        // item; Screens.next() returns the activity that this tap starts.
        Activity main = Screens.start(MainPageActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.click(main, R.id.mp_rbtn_discovery);
        Screens.click(main, R.id.menu_activity_main_menu001);
        Activity provinces = Screens.next();
        // Waiting for two province names makes sure the list has loaded before any caller taps an
        // area in it.
        Screens.waitForTexts(provinces, "广东省", "浙江省");
        return provinces;
    }

    /**
     * Taps the area on the screen, and waits for the next level to show the texts and to have its
     * answers (the apply form works only once the area has come).
     */
    private static Activity open(Activity screen, String area, String... shown) throws Exception {
        // Waiting for the area's text first keeps clickText from running before the item is on
        // screen.
        Screens.waitForTexts(screen, area);
        Screens.clickText(screen, area);
        Activity next = Screens.next();
        Screens.waitForTexts(next, shown);
        Screens.waitForAnswers(next);
        return next;
    }

    /** A new area nobody has applied for, last under its parent, so tests don't share areas. */
    private static JsonObject area(String name, int level, String pid) {
        JsonObject area = new JsonObject();
        // The id comes from nextId, so repeated calls never collide. For example, id 42 with name
        // "测试市" gives code and long_code "942" and name "测试市42"; tests find the area on screen by
        // that name.
        String id = "" + Backend.server().state.nextId("channelAreas");
        area.addProperty("id", id);
        area.addProperty("code", "9" + id);
        area.addProperty("level", "" + level);
        area.addProperty("long_code", "9" + id);
        area.addProperty("name", name + id);
        area.addProperty("pid", pid);
        area.addProperty("sort", "99");
        // The row goes straight into the server state, so callers create it before they open its
        // parent level.
        Backend.server().state.list("channelAreas").add(area);
        return area;
    }

    /** Fills in the apply form of the screen and sends it. */
    private static void apply(Activity screen, String payPassword) {
        // The password field is filled last, just before the submit button is tapped; the button
        // press is what sends the form.
        Screens.type(screen, R.id.additional_activity_channel_building_apply_name, "王五");
        Screens.type(screen, R.id.additional_activity_channel_building_apply_phone, "13900001111");
        Screens.type(screen, R.id.additional_activity_channel_building_apply_address, "服务站一号");
        Screens.type(screen, R.id.additional_activity_channel_building_apply_note, "经营农资");
        Screens.type(screen, R.id.additional_activity_channel_building_apply_password, payPassword);
        Screens.click(screen, R.id.additional_activity_channel_building_apply_sure);
    }

    @Test
    public void browsesTheChannelNetworkDownToAVillageAndItsProducts() throws Exception {
        // Each open() also names texts that the next level must show, such as the "广东省>广州市"
        // breadcrumb and a product on the district screen.
        Activity cities = open(provinces(), "广东省", "广州市", "深圳市");
        Activity districts = open(cities, "广州市", "广东省>广州市", "天河区", "越秀区", "有机大米 5kg");
        Activity towns = open(districts, "越秀区", "北京街道", "审核已通过", "李明", "13800000002");
        // The first town screen is closed so that the district screen can be opened again for a
        // second district.
        towns.finish();
        towns = open(districts, "天河区", "石牌街道", "五山街道");
        Activity villages = open(towns, "石牌街道", "华师社区", "龙口社区");
        Activity manager = open(villages, "华师社区", "广东省>广州市>天河区>石牌街道>华师社区");
        Screens.waitForTexts(manager, "有机大米 5kg");
        Screens.clickText(manager, "有机大米 5kg");
        // Only the intent's target class is checked; the product screen itself is never started.
        Intent product = Screens.nextIntent();
        assertEquals(ProductInfoActivity.class.getName(), product.getComponent().getClassName());
    }

    @Test
    public void appliesToBeACityDealer() throws Exception {
        // Level 2 with pid "1" puts the city under the province that the test reaches by tapping
        // "广东省".
        JsonObject city = area("测试市", 2, "1");
        Activity districts = open(open(provinces(), "广东省", Members.field(city, "name")),
                Members.field(city, "name"), "申请专属区域");
        // Sending the empty form must first give the incomplete-form toast. Then "000000" must be
        // rejected as a wrong pay password and "135790" accepted.
        Screens.click(districts, R.id.additional_activity_channel_building_apply_sure);
        Screens.waitForToast("资料未填写完整");
        apply(districts, "000000");
        Screens.waitForToast("支付密码错误");
        apply(districts, "135790");
        Screens.waitForDialog("申请成功");
        JsonObject application = Backend.server().state.find("channelApplies", "area_id", Members.field(city, "id"));
        // An area of level 2 yields an application stored with level "1"; the village test sees
        // "3" for a level-4 area.
        assertEquals("1", Members.field(application, "level"));
        assertEquals("1", Members.field(application, "status"));
        assertEquals(Members.field(mMember, "id"), Members.field(application, "user_id"));
        assertEquals("王五", Members.field(application, "contact_person"));
    }

    @Test
    public void appliesToBeAVillageAgentOnceOnly() throws Exception {
        // Level 4 with pid "3" puts the town under the district that the test reaches through 广州市
        // and then 天河区.
        JsonObject town = area("测试街道", 4, "3");
        Activity towns = open(open(open(provinces(), "广东省", "广州市"), "广州市", "天河区"),
                "天河区", Members.field(town, "name"));
        Activity villages = open(towns, Members.field(town, "name"), "申请专属区域");
        apply(villages, "135790");
        Screens.waitForDialog("申请成功");
        JsonObject application = Backend.server().state.find("channelApplies", "area_id", Members.field(town, "id"));
        assertEquals("3", Members.field(application, "level"));
        villages.finish();
        // After an application, reopening the same area must show the locked-pending message, and
        // the apply group must be hidden (GONE).
        villages = open(towns, Members.field(town, "name"), "该区域已经被会员锁定，待审核通过");
        assertEquals(View.GONE, villages.findViewById(R.id.additional_activity_channel_building_apply_group).getVisibility());
    }
}
