/*
 * Exercises the nearby map and list, choosing a city, searching companies, reserving, riding and
 * repairing bikes, the service phone and QR scanning. The device's location fix comes from the
 * system property welife.location, in the form "latitude,longitude,city". Without that property
 * the map reports that it has no fix, and tearDown clears it after every test. bike() and
 * reservation() put rows straight into the Backend server state. Tests then read those same
 * JsonObjects and the member to see what the server changed. Scanning tests answer the scan
 * screen's startActivityForResult request through Robolectric's ShadowActivity.
 */
package com.syravel.welifeshop.presentation.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.common.logic.Members;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.external.tool.Base64Utils;
import com.syravel.welifeshop.util.constant.ConstantUrl;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.MainPageActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.QrInfoProductBuyActivity;
import com.syravel.welifeshop.presentation.view.activity.service.LeaseBicycleActivity;
import com.syravel.welifeshop.presentation.view.activity.service.LeaseBicycleOrderListActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.CompanyInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.user.QrSandRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Nearby shops and bikes, bike orders, company phones, scanning. The map and
 * the location are the Baidu stand-in's: a fix where the setting welife.location puts the device (none
 * without it), and a map that draws nothing, so its markers are tapped through it.
 */
@RunWith(Backend.class)
public class ServiceJobsTest {

    @Before
    public void setUp() {
        Backend.networkUp();
    }

    @After
    public void tearDown() {
        // System properties are process-wide, so a fix set by one test would otherwise carry over
        // into the next.
        System.clearProperty("welife.location");
    }

    /**
     * The menu id picks which item of the discover tab to tap; the screen that this tap starts is
     * returned.
     */
    private static Activity discoverMenu(int menu) throws Exception {
        Activity main = Screens.start(MainPageActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.click(main, R.id.mp_rbtn_discovery);
        Screens.click(main, menu);
        return Screens.next();
    }

    /** The map with the device in Shenzhen, once it has the fix and the terminals around it. */
    private static Activity shenzhenMap() throws Exception {
        // The property must be set before the map screen starts, so that its first fix lands in
        // Shenzhen.
        System.setProperty("welife.location", "22.5455,113.9225,深圳市");
        Activity map = discoverMenu(R.id.menu_activity_main_menu016);
        Screens.waitForTexts(map, "深圳市");
        // The city name shows once the fix arrives; waitForAnswers then waits for the terminals
        // requested around that fix.
        Screens.waitForAnswers(map);
        return map;
    }

    /** The nearby list as the map's button opens it after a fix in Shenzhen, for every type. */
    private static Activity shenzhenList() throws Exception {
        Activity map = shenzhenMap();
        Screens.click(map, R.id.service_activity_my_around_btn);
        return Screens.next();
    }

    /** A free bike of the member's own, in a city of its own, so tests don't share bikes. */
    private static String bike(JsonObject member) {
        JsonObject bike = new JsonObject();
        // Bike numbers are "T" followed by the member id, for example "T7" for member 7. Each
        // member therefore gets a separate bike, and the returned number finds it again with
        // state.find.
        bike.addProperty("no", "T" + Members.field(member, "id"));
        bike.addProperty("bind_register_number", "10000001");
        bike.addProperty("address", "测试路" + Members.field(member, "id") + "号");
        bike.addProperty("city_id", "99");
        bike.addProperty("latitude", "22.5");
        bike.addProperty("longitude", "113.9");
        bike.addProperty("image", "");
        bike.addProperty("status", "0");
        Backend.server().state.list("bikes").add(bike);
        return bike.get("no").getAsString();
    }

    /** A reservation of the member's own bike (15 minutes, 1 hour) that ends after the given minutes. */
    private static JsonObject reservation(JsonObject member, int endsInMinutes) {
        String no = bike(member);
        // The planted bike is marked "1" while reserved; ending the ride sets it back to "0".
        Backend.server().state.find("bikes", "no", no).addProperty("status", "1");
        // The same fixed-width pattern is used in paysTheOvertime, where times are compared as
        // strings.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonObject order = new JsonObject();
        order.addProperty("id", "" + Backend.server().state.nextId("bikeOrders"));
        order.addProperty("user_id", Members.field(member, "id"));
        order.addProperty("bike_no", no);
        order.addProperty("status", "1");
        // subscribe_time "1" and use_time "1" stand for the 15-minute and 1-hour choices, which
        // cost 6, the total_score stored here.
        order.addProperty("subscribe_time", "1");
        order.addProperty("use_time", "1");
        order.addProperty("total_score", "6");
        // The order starts 80 minutes ago. With endsInMinutes 60 it ends in an hour, and with -30
        // it ended half an hour ago, which makes it overdue.
        order.addProperty("create_time", format.format(new Date(System.currentTimeMillis() - 80 * 60000L)));
        order.addProperty("end_time", format.format(new Date(System.currentTimeMillis() + endsInMinutes * 60000L)));
        Backend.server().state.list("bikeOrders").add(order);
        return order;
    }

    /** Me tab, my orders, the bike orders, on the "in progress" tab. */
    private static Activity bikeOrders() throws Exception {
        Activity main = Screens.start(MainPageActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.click(main, R.id.mp_rbtn_personel_center);
        Screens.click(main, R.id.person_center_mainactivity_menu2);
        Activity select = Screens.next();
        Screens.click(select, R.id.usermanager_order_select_menu4);
        Activity orders = Screens.next();
        // The left tab is the "in progress" tab, which lists the reservation.
        Screens.click(orders, R.id.usermanager_activity_red_package_send_left);
        return orders;
    }

    @Test
    public void mapLoadsTypesAndSaysThereIsNoFix() throws Exception {
        Activity map = discoverMenu(R.id.menu_activity_main_menu016);
        // No property is set, so the map must show the location-failed toast, yet it still loads
        // the terminal types ("全部").
        Screens.waitForToast("地位失败");
        Screens.waitForTexts(map, "全部");
        Screens.click(map, R.id.service_activity_my_around_title);
        // The type chooser is a popup window, so its content view is searched for the bike type.
        Screens.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "公益自行车");
        Screens.waitForTexts(map, "公益自行车");
        Screens.click(map, R.id.service_activity_my_around_btn);
        // Without a fix, the list button must report that the data could not be fetched.
        Screens.waitForToast("获取数据失败");
    }

    @Test
    public void marksTheTerminalsAroundTheFixAndOpensTheirMarkers() throws Exception {
        // A bike's marker opens its lease screen only for a member (navigateToLeaseBicycleActivity*).
        Screens.loggedInMember("0", "0", "0");
        Activity map = shenzhenMap();
        // The MapView is the first child of the context group; markers are reached through
        // BaiduMap.tap because the map draws nothing.
        BaiduMap baiduMap = ((MapView) ((ViewGroup) map.findViewById(R.id.service_activity_my_around_context)).getChildAt(0)).getMap();
        // A terminal's marker is added once its picture has loaded.
        Backend.waitFor(() -> baiduMap.tap(new LatLng(22.545, 113.923)));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Screens.texts joins the popup's texts with " | " and ends with a trailing separator.
        assertEquals("WeLife自营店 | 深圳市南山区南头街道南头村8号 | 详 情 | ", Screens.texts(popup));
        Screens.clickText(popup, "详 情");
        // "\\d+m" matches the distance to the company, whatever its number of metres.
        Screens.waitForTexts(Screens.next(), "WeLife自营店", "0755-86000001", "\\d+m");
        Backend.waitFor(() -> baiduMap.tap(new LatLng(22.546, 113.922)));
        Screens.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "我要预约");
        Intent lease = Screens.nextIntent();
        assertEquals(LeaseBicycleActivity.class.getName(), lease.getComponent().getClassName());
        // The bike marker near the fix must pass its number as the bicycleID extra.
        assertEquals("SZ0001", lease.getStringExtra("bicycleID"));
    }

    @Test
    public void listsTheTerminalsOfTheChosenCity() throws Exception {
        // A bike in the list opens its lease screen only for a member (navigateToLeaseBicycleActivity*).
        Screens.loggedInMember("0", "0", "0");
        Activity list = shenzhenList();
        Screens.waitForTexts(list, "深圳市", "WeLife自营店", "0755-86000001", "公益自行车SZ0001");
        Screens.click(list, R.id.service_activity_my_around_location);
        Activity cities = Screens.next();
        Screens.waitForTexts(cities, "广州市");
        Screens.clickText(cities, "广州市");
        // The city screen answers with an intent, which Screens.deliver hands back to the list so
        // it reloads for Guangzhou.
        Screens.deliver(list, Screens.nextIntent());
        String shown = Screens.waitForTexts(list, "广州市", "数码生活馆", "天河服务站", "公益自行车GZ0002");
        // waitForTexts returns the texts shown; they serve as the failure message and must no
        // longer include the Shenzhen shop.
        assertFalse(shown, shown.contains("WeLife自营店"));
        Screens.clickText(list, "公益自行车GZ0002");
        Intent lease = Screens.nextIntent();
        assertEquals(LeaseBicycleActivity.class.getName(), lease.getComponent().getClassName());
        assertEquals("GZ0002", lease.getStringExtra("bicycleID"));
    }

    @Test
    public void choosesTheCityBySearchOnTheMap() throws Exception {
        Activity map = discoverMenu(R.id.menu_activity_main_menu016);
        Screens.click(map, R.id.service_activity_my_around_location);
        Activity cities = Screens.next();
        Screens.waitForTexts(cities, "北京市", "深圳市", "长沙市");
        Screens.type(cities, R.id.service_activity_my_around_city_list_serch_context, "杭");
        Screens.click(cities, R.id.service_activity_my_around_city_list_serch);
        Screens.waitForTexts(cities, "杭州市");
        Screens.clickText(cities, "杭州市");
        Screens.deliver(map, Screens.nextIntent());
        Screens.waitForTexts(map, "杭州市");
    }

    @Test
    public void searchesNearbyCompaniesByName() throws Exception {
        Activity map = discoverMenu(R.id.menu_activity_main_menu016);
        Screens.click(map, R.id.service_activity_my_around_serch);
        Activity search = Screens.next();
        Screens.type(search, R.id.service_activity_my_around_company_serch_company_name, "服务站");
        // The button with this id runs the search by company name.
        Screens.click(search, R.id.service_activity_my_around_company_serch_quit);
        String shown = Screens.waitForTexts(search, "天河服务站", "西湖服务站");
        assertFalse(shown, shown.contains("WeLife自营店"));
        Screens.clickText(search, "西湖服务站");
        Activity info = Screens.next();
        Screens.waitForTexts(info, "西湖服务站", "0571-80000004", "杭州市西湖区转塘街道1号");
        // This company has no shop link, so the button stays GONE; the Shenzhen shop in the next
        // test shows it.
        assertEquals(View.GONE, info.findViewById(R.id.service_activity_my_around_company_go_to_shop).getVisibility());
    }

    @Test
    public void viewsANearbyCompanyAndOpensItsShop() throws Exception {
        Activity list = shenzhenList();
        Screens.waitForTexts(list, "WeLife自营店");
        Screens.clickText(list, "WeLife自营店");
        Activity info = Screens.next();
        Screens.waitForTexts(info, "WeLife自营店", "0755-86000001", "深圳市南山区南头街道南头村8号", "\\d+m");
        MapView mapView = (MapView) ((ViewGroup) info.findViewById(R.id.service_activity_my_around_company_info_map_context)).getChildAt(0);
        // The company's map must be centred on the company's own latitude.
        assertEquals(22.545, mapView.getMap().getMapStatus().target.latitude, 1e-6);
        Screens.click(info, R.id.service_activity_my_around_company_go_to_shop);
        Intent shop = Screens.nextIntent();
        assertEquals(CompanyInfoActivity.class.getName(), shop.getComponent().getClassName());
        Screens.waitForTexts(Screens.start(shop), "WeLife自营店");
    }

    @Test
    public void reservesABikeForTheTimesChosen() throws Exception {
        // The member starts with score 100, and bike() gives them a free bike of their own.
        JsonObject member = Screens.loggedInMember("100", "0", "0");
        String no = bike(member);
        Activity map = discoverMenu(R.id.menu_activity_main_menu016);
        // Opens the lease screen directly with the bike number and the register number from
        // bike().
        new Navigator().navigateToLeaseBicycleActivity(map, no, "10000001");
        Activity lease = Screens.next();
        Screens.waitForTexts(lease, "自行车编号：" + no, "15分钟", "1小时", "\\| 6 \\|");
        Screens.clickText(lease, "说明");
        Screens.waitForTexts(Screens.next(), "公益单车租用须知");
        Screens.clickText(lease, "1小时");
        // Choosing 4 hours instead of 1 hour raises the cost shown from 6 to 17.
        Screens.clickText(Screens.waitForDialog("4小时"), "4小时");
        Screens.waitForTexts(lease, "4小时", "\\| 17 \\|");
        Screens.type(lease, R.id.service_activity_lease_bicycle_password, "000000");
        Screens.click(lease, R.id.service_activity_lease_bicycle_ok);
        Screens.waitForToast("支付密码错误");
        Screens.type(lease, R.id.service_activity_lease_bicycle_password, "135790");
        Screens.click(lease, R.id.service_activity_lease_bicycle_ok);
        Screens.clickText(Screens.waitForDialog("预约成功，立即进入订单？"), "确定");
        assertEquals(LeaseBicycleOrderListActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        JsonObject order = Backend.server().state.find("bikeOrders", "bike_no", no);
        assertEquals("1", Members.field(order, "status"));
        // The 4-hour choice is stored as use_time "3", while reservation() writes "1" for one
        // hour.
        assertEquals("3", Members.field(order, "use_time"));
        // 100 minus the 17 shown for 4 hours leaves 83.
        assertEquals("83", Members.field(member, "score"));
    }

    @Test
    public void unlocksAndEndsARide() throws Exception {
        JsonObject member = Screens.loggedInMember("100", "0", "0");
        // Ends in 60 minutes, so the order is neither overdue nor in need of extra payment.
        JsonObject order = reservation(member, 60);
        Activity orders = bikeOrders();
        Screens.waitForTexts(orders, "自行车编号：" + Members.field(order, "bike_no"));
        Screens.clickText(orders, "解锁");
        Screens.clickText(Screens.waitForDialog("解锁成功"), "确定");
        // The order is the same object held in server state, so the server's change shows here
        // directly: 1 is reserved and 2 is unlocked.
        assertEquals("2", Members.field(order, "status"));
        // Confirming the unlock dialog starts a new order screen, and its in-progress tab has to
        // be selected again.
        Activity again = Screens.next();
        Screens.click(again, R.id.usermanager_activity_red_package_send_left);
        Screens.waitForTexts(again, "结束行程");
        Screens.clickText(again, "结束行程");
        Screens.waitForDialog("结束行程成功");
        assertEquals("3", Members.field(order, "status"));
        // Ending the ride sets the order to 3 and frees the bike again (status "0").
        assertEquals("0", Members.field(Backend.server().state.find("bikes", "no", Members.field(order, "bike_no")), "status"));
    }

    @Test
    public void paysTheOvertimeOfAnOverdueRide() throws Exception {
        JsonObject member = Screens.loggedInMember("100", "0", "0");
        // Ended 30 minutes ago, so the order offers to pay the overtime.
        JsonObject order = reservation(member, -30);
        Activity orders = bikeOrders();
        Screens.waitForTexts(orders, "支付超额费用");
        Screens.clickText(orders, "支付超额费用");
        // Payment asks for the pay password in a dialog, so the dialog helpers are used instead of
        // the activity's views.
        Screens.typeInDialog(R.id.common_layout_pay_password_edit, "135790");
        Screens.clickInDialog(R.id.common_layout_pay_password_ok);
        Screens.waitForDialog("支付超额费用成功");
        // Paying the overtime takes the score from 100 to 95.
        assertEquals("95", Members.field(member, "score"));
        // With the fixed-width pattern, a string comparison orders times correctly; the new
        // end_time must lie after now.
        assertTrue(Members.field(order, "end_time").compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) > 0);
    }

    @Test
    public void reportsABrokenBike() throws Exception {
        JsonObject member = Screens.loggedInMember("100", "0", "0");
        JsonObject order = reservation(member, 60);
        Activity orders = bikeOrders();
        Screens.waitForTexts(orders, "报修");
        Screens.clickText(orders, "报修");
        Activity repair = Screens.next();
        Screens.waitForTexts(repair, "车锁打不开", "轮胎没气");
        ListView reasons = (ListView) repair.findViewById(R.id.service_activity_lease_bicycle_repair_list);
        // Ticking the second row (index 1) must store reason "2" in the repair report.
        reasons.getChildAt(1).findViewById(R.id.service_activity_lease_bicycle_repair_item_check).performClick();
        Screens.click(repair, R.id.service_activity_lease_bicycle_repair_btn);
        Screens.waitForDialog("报修成功");
        JsonObject report = Backend.server().state.find("bikeRepairs", "bike_no", Members.field(order, "bike_no"));
        assertEquals("2", Members.field(report, "reason"));
        assertEquals(Members.field(member, "id"), Members.field(report, "user_id"));
    }

    @Test
    public void warnsOfAnUnpaidBikeOrderOnTheMeTab() throws Exception {
        JsonObject member = Screens.loggedInMember("100", "0", "0");
        // An overdue, unpaid order alone must bring up the warning dialog when the Me tab opens.
        reservation(member, -30);
        Activity main = Screens.start(MainPageActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.click(main, R.id.mp_rbtn_personel_center);
        Screens.waitForDialog("您的公益自行车订单已超时");
    }

    @Test
    public void callsTheServicePhone() throws Exception {
        Activity phone = discoverMenu(R.id.menu_activity_main_menu015);
        Screens.waitForTexts(phone, "400-800-1234");
        Screens.click(phone, R.id.service_activity_company_phone_call);
        Intent dial = Screens.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    /** Category tab, QR icon: the scan screen, which hands the scan to the scanner app. */
    private static Activity scanScreen() throws Exception {
        Activity main = Screens.start(MainPageActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        // The classification tab holds the QR icon that opens the scan screen.
        Screens.click(main, R.id.mp_rbtn_classification);
        Screens.click(main, R.id.menu_activity_qr);
        return Screens.next();
    }

    /** Answers the scan screen's request to the scanner app with the text scanned. */
    private static void scanned(Activity scan, String text) {
        ShadowActivity.IntentForResult request = shadowOf(scan).getNextStartedActivityForResult();
        // The scan is requested from the ZXing scanner by action; the result's SCAN_RESULT extra
        // carries the scanned text.
        assertEquals("com.google.zxing.client.android.SCAN", request.intent.getAction());
        shadowOf(scan).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
    }

    /** A code of the app's own kind, as the shop server makes them (a referral code, say). */
    private static String code(String json) {
        // The JSON is Base64-encoded into the json query parameter of the app's own login URL.
        return "http://www.company.example/login/index.html?json=" + Base64Utils.encode(json);
    }

    @Test
    public void scansALinkAProductPayCodeAMeetingAndAReferral() throws Exception {
        Screens.loggedInMember("0", "0", "0");
        Activity scan = scanScreen();
        // A plain link that is not one of the app's own codes opens in the browser as it is.
        scanned(scan, "http://www.shop.example/goods/1");
        Intent browser = Screens.nextIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.shop.example/goods/1", browser.getDataString());

        // Each new scan needs a tap on the scan button, because scanned() answers the request that
        // is currently pending.
        Screens.click(scan, R.id.publicbusiness_activity_scan_code_scan);
        scanned(scan, code("{\"type\":\"ProductBuy\",\"order_id\":\"88\"}"));
        Intent buy = Screens.nextIntent();
        assertEquals(QrInfoProductBuyActivity.class.getName(), buy.getComponent().getClassName());

        Screens.click(scan, R.id.publicbusiness_activity_scan_code_scan);
        scanned(scan, "http://www.company.example/signin/detail?id=3");
        // A meeting sign-in link must open the meeting URL that ConstantUrl provides.
        assertEquals(ConstantUrl.getURLByMeeting(), Screens.nextIntent().getDataString());

        Screens.click(scan, R.id.publicbusiness_activity_scan_code_scan);
        scanned(scan, code("{\"type\":\"Register\",\"num\":\"20001001\"}"));
        Intent register = Screens.nextIntent();
        assertEquals(QrSandRegisterActivity.class.getName(), register.getComponent().getClassName());
        // A referral code opens the QR registration screen and leaves the session logged out, even
        // though a member was logged in.
        assertFalse(UserSession.getInstance().logined());
    }

    @Test
    public void saysWhenACodeIsNotKnownAndClosesOnCancel() throws Exception {
        Activity scan = scanScreen();
        // Text that is neither a link nor one of the app's codes must give the unrecognised-code
        // toast.
        scanned(scan, "只是一段文字");
        Screens.waitForToast("无法识别该二维码");
        Screens.click(scan, R.id.publicbusiness_activity_scan_code_scan);
        ShadowActivity.IntentForResult request = shadowOf(scan).getNextStartedActivityForResult();
        // A cancelled scan with no data must finish the scan screen.
        shadowOf(scan).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(scan.isFinishing());
    }
}
