/*
 * Exercises the point transfer, settlement, guarantee-trade and bond screens end to end against
 * Backend's server state. The tests check the toasts and dialogs on screen, and the balances and
 * records the server holds afterwards. Each test makes members with Members.add or
 * Screens.loggedInMember and plants any rows it needs: trades, addresses, terminals or debtor
 * accounts. It then reaches a screen through menu, trade or settlement and drives it; balances are
 * read back from the server's users rows with score and balance. Pay-password dialogs are answered
 * by payPassword, where these tests use 135790 as the accepted password and 000000 or empty as
 * refused. setUp only brings the network up, and each test logs in its own member.
 */
package com.syravel.welifeshop.presentation.pointbusiness;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.util.AppNetworkStatus;
import com.syravel.welifeshop.domain.common.logic.Members;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.MainPageActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.common.QrCombinedTool;
import com.syravel.welifeshop.util.NeedRefData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Transfers, settlements, guarantee trades and bonds, and the transfer and trade screens no menu opens. */
@RunWith(Backend.class)
public class PointBusinessJobsTest {

    @Before
    public void setUp() {
        Backend.networkUp();
    }

    /** Opens a tab of the main page, taps the menu entry, and returns the screen it starts. */
    private static Activity menu(int tab, int menu) throws Exception {
        // Starts a fresh main page on each call, so a test can open several menus one after
        // another.
        Activity main = Screens.start(MainPageActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.click(main, tab);
        // Fails here with a clear assertion if the tab does not show the entry, instead of
        // clicking a hidden view.
        assertTrue(main.findViewById(menu).isShown());
        Screens.click(main, menu);
        return Screens.next();
    }

    private static String score(JsonObject member) {
        // The score balance as the server holds it now, read through balance.
        return balance(member, "score");
    }

    private static String smsCode(JsonObject member, String type) {
        // Scans the sms records sent to the member's phone and returns the code of the first one
        // with that type.
        for (JsonElement sms : Backend.server().state.filter("user_sms", "phone", Members.field(member, "phone"))) {
            if (sms.getAsJsonObject().get("type").getAsString().equals(type)) {
                return sms.getAsJsonObject().get("code").getAsString();
            }
        }
        // No matching sms means the screen never sent one, and the test fails here.
        throw new AssertionError("no sms " + type);
    }

    private static void payPassword(String password) {
        Screens.typeInDialog(R.id.common_layout_pay_password_edit, password);
        Screens.clickInDialog(R.id.common_layout_pay_password_ok);
    }

    /** The member's balance field in the stand-in. */
    private static String balance(JsonObject member, String field) {
        // Reads the member's row from the server's users list on each call, so it reflects every
        // change the app's requests have made.
        return Backend.server().state.find("users", "id", Members.field(member, "id")).get(field).getAsString();
    }

    /** Trade hub (Me menu4), then its menu entry given. */
    private static Activity trade(int menu) throws Exception {
        // menu4 of the Me tab is the trade hub; its entries open the form and the list of each
        // trade kind.
        Activity hub = menu(R.id.mp_rbtn_personel_center, R.id.person_center_mainactivity_menu4);
        Screens.click(hub, menu);
        return Screens.next();
    }

    /** Fills a trade form for the member the way a user does, field after field, and submits it with the pay password. */
    private static void startTrade(Activity form, JsonObject other, String amount, String name) throws Exception {
        // Fields are focused one after another, as a user moves through them, so each change of
        // focus sets off what the form does on leaving the previous field.
        Screens.focus(form, R.id.usermanager_activity_trade_number);
        Screens.type(form, R.id.usermanager_activity_trade_number, Members.field(other, "register_number"));
        Screens.focus(form, R.id.usermanager_activity_trade_people_name_ed);
        Screens.type(form, R.id.usermanager_activity_trade_people_name_ed, name);
        Screens.focus(form, R.id.usermanager_activity_trade_people_integral);
        // The coupon trade asks for its fee when the name is left.
        Screens.waitForAnswers(form);
        // The amount is typed only after the answer to the fee request has come.
        Screens.type(form, R.id.usermanager_activity_trade_people_integral, amount);
        Screens.click(form, R.id.usermanager_activity_trade_submit);
        // Callers then wait for the charge dialog or for a refusal toast.
        payPassword("135790");
    }

    /** An open guarantee trade of the member in the stand-in, as trade.trade leaves it. */
    private static JsonObject openTrade(JsonObject me, JsonObject other, String type, String amount) {
        // The seed trade with orders_id 1 is the template for every planted trade.
        JsonObject trade = Backend.server().state.find("commonTrades", "orders_id", "1").deepCopy();
        // orders_id is the list size plus one, so planted trades get 2, 3 and so on after the
        // seed; this stays unique while rows are only appended.
        trade.addProperty("orders_id", "" + (Backend.server().state.list("commonTrades").size() + 1));
        // trade_type picks the kind: 1, 2 and 3 appear in the lists of menu2, menu4 and menu6
        // respectively.
        trade.addProperty("trade_type", type);
        trade.add("user_id", me.get("id"));
        trade.add("to_user_id", other.get("id"));
        trade.addProperty("score", amount);
        // A fee of 1 is returned with the amount on cancelling: 7 + 1 = 8 in cancelsATrade.
        trade.addProperty("fee", "1");
        // The current time, in the yyyy-MM-dd HH:mm:ss form the other time fields use.
        trade.addProperty("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // The buyer fields are the other member's, so the lists show that member as the
        // counterparty.
        trade.add("buyer_real_name", other.get("nickname"));
        trade.add("buyer_register_number", other.get("register_number"));
        trade.add("buyer_tel_phone", other.get("phone"));
        Backend.server().state.list("commonTrades").add(trade);
        return trade;
    }

    /** A default delivery address of the member in the stand-in, made from seed address 1. */
    private static void address(JsonObject member) {
        // Seed address 1 is copied, given a new id and the member as owner; the copy supplies the
        // 科技园路1号 and 张三 the delivery tests expect.
        JsonObject address = Backend.server().state.find("user_addresses", "id", "1").deepCopy();
        address.addProperty("id", "" + Backend.server().state.nextId("user_addresses"));
        address.add("user_id", member.get("id"));
        Backend.server().state.list("user_addresses").add(address);
    }

    /** This phone as a settlement terminal registered to the member. */
    private static void terminal(JsonObject member) {
        // The IMEI is built from the phone, e.g. phone 13800000003 gives 8613800000003, so members
        // with different phones get different terminals.
        String imei = "86" + Members.field(member, "phone");
        JsonObject terminal = new JsonObject();
        terminal.addProperty("imei", imei);
        terminal.add("user_id", member.get("id"));
        Backend.server().state.list("commonTerminals").add(terminal);
        // The permission is granted so the app may read the device id, which the shadow
        // TelephonyManager then returns as this IMEI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
    }

    private static JsonObject lastPayment() {
        // pointPayments holds the settlements, and the last entry is the one just made; an empty
        // list throws here.
        JsonArray payments = Backend.server().state.list("pointPayments");
        return payments.get(payments.size() - 1).getAsJsonObject();
    }

    /** Settlement pay mode (Discover menu019), then the settlement kind given. */
    private static Activity settlement(int kind) throws Exception {
        // menu019 of the Discover tab opens the settlement-mode chooser; kind is one of its
        // buttons.
        Activity mode = menu(R.id.mp_rbtn_discovery, R.id.menu_activity_main_menu019);
        Screens.click(mode, kind);
        Activity settlement = Screens.next();
        // Waits for the screen's startup requests, so typing does not race them.
        Screens.waitForAnswers(settlement);
        return settlement;
    }

    @Test
    public void transfersCouponsAboveTheLimitWithAnSmsCode() throws Exception {
        JsonObject other = Members.add("0", "0", "0");
        JsonObject me = Screens.loggedInMember("20000", "0", "0");
        Activity transfer = menu(R.id.mp_rbtn_personel_center, R.id.person_center_mainactivity_menu10);
        // The limit shown is 10000, and 12000 is above it, so the screen asks for an SMS code.
        Screens.waitForTexts(transfer, "转账最大10000额度");
        Screens.waitForAnswers(transfer);
        Screens.type(transfer, R.id.usermanager_activity_transfer_phone, Members.field(other, "phone"));
        Screens.type(transfer, R.id.usermanager_activity_transfer_name, Members.field(other, "nickname"));
        // An oversized amount is typed first and the valid one over it, checking that the form
        // recovers.
        Screens.type(transfer, R.id.usermanager_activity_transfer_score, "99999999999");
        Screens.type(transfer, R.id.usermanager_activity_transfer_score, "12000");
        // The code field shows for an amount over the limit, and the form shows 100 alongside it.
        Screens.waitForTexts(transfer, "100 可用折扣券", "验证码");
        Screens.click(transfer, R.id.usermanager_activity_transfer_sms_code_send);
        Screens.waitForToast("发送短信成功");
        // The code is read from the server's sms records for this phone, with type transferScore.
        Screens.type(transfer, R.id.usermanager_activity_transfer_sms_code, smsCode(me, "transferScore"));
        Screens.click(transfer, R.id.usermanager_activity_transfer_button);
        payPassword("135790");
        Screens.waitForToast("转账成功");
        assertEquals("12000", score(other));
        // 20000 − 12000 = 8000, less the 100 shown on the form, gives 7900; the other member gets
        // the full 12000.
        assertEquals("7900", score(me));
    }

    @Test
    public void showsTheServersRefusalAndAnEmptyPassword() throws Exception {
        JsonObject other = Members.add("0", "0", "0");
        JsonObject me = Screens.loggedInMember("500", "0", "0");
        Activity transfer = menu(R.id.mp_rbtn_personel_center, R.id.person_center_mainactivity_menu10);
        Screens.focus(transfer, R.id.usermanager_activity_transfer_phone);
        // A phone no member has; moving focus off the field sets off the name lookup, which fails.
        Screens.type(transfer, R.id.usermanager_activity_transfer_phone, "13000000000");
        Screens.focus(transfer, R.id.usermanager_activity_transfer_name);
        Screens.waitForToast("通过会员编号获取用户真实姓名失败");
        Screens.type(transfer, R.id.usermanager_activity_transfer_phone, Members.field(other, "phone"));
        Screens.type(transfer, R.id.usermanager_activity_transfer_name, Members.field(other, "nickname"));
        Screens.type(transfer, R.id.usermanager_activity_transfer_score, "100");
        Screens.click(transfer, R.id.usermanager_activity_transfer_button);
        // An empty password and then a wrong one are each refused with their own toast, and score
        // stays at 500.
        payPassword("");
        Screens.waitForToast("支付不能为空密码");
        Screens.click(transfer, R.id.usermanager_activity_transfer_button);
        payPassword("000000");
        Screens.waitForToast("支付密码错误");
        assertEquals("500", score(me));
    }

    @Test
    public void showsSettlementTypesAndTheirPictures() throws Exception {
        Activity mode = menu(R.id.mp_rbtn_discovery, R.id.menu_activity_main_menu019);
        Screens.waitForTexts(mode, "请选择结算方式");
        Screens.click(mode, R.id.menu_activity_settlement_payment_mode_show_dec);
        // The explanation dialog counts as shown once it is showing and holds the asdasdff1 view.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.asdasdff1) != null);
    }

    @Test
    public void settlesForAScannedMemberWithDelivery() throws Exception {
        JsonObject other = Members.add("0", "0", "0");
        JsonObject me = Screens.loggedInMember("1000", "0", "0");
        address(me);
        Activity settlement = settlement(R.id.menu_activity_settlement_payment_mode_settlement);
        // An oversized amount first, then the valid 150 typed over it.
        Screens.type(settlement, R.id.menu_activity_settlement_score, "99999999999");
        Screens.type(settlement, R.id.menu_activity_settlement_score, "150");
        // At the default rate, 150 costs the customer 750, five times the amount.
        Screens.waitForTexts(settlement, "客户支付 : 750");
        Screens.click(settlement, R.id.menu_activity_settlement_score_radio_group_item2);
        // item2 switches to twice the amount: 150 × 2 = 300, and the 750 is now shown as
        // promotion.
        Screens.waitForTexts(settlement, "客户支付 : 300", "推广折扣券 : 750");
        Screens.clickText(settlement, "扫一扫");
        Activity scan = Screens.next();
        // The scan screen starts the scanner for a result; feeding back a QR made from the other
        // member's number and name fills in the payee.
        ShadowActivity.IntentForResult scanner = shadowOf(scan).getNextStartedActivityForResult();
        shadowOf(scan).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", QrCombinedTool.getQrInfo(
                "{\"num\":\"" + Members.field(other, "register_number") + "\",\"realName\":\"" + Members.field(other, "nickname") + "\"}")));
        // returnResult hands the scan screen's result on to the settlement screen.
        Screens.returnResult(scan, settlement);
        Screens.waitForTexts(settlement, Members.field(other, "register_number"), Members.field(other, "nickname"));
        Screens.type(settlement, R.id.menu_activity_settlement_score, "99999999999");
        // Cleared so the check below sees only what the button starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.click(settlement, R.id.menu_activity_settlement__button);
        // With the oversized amount, the button starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.type(settlement, R.id.menu_activity_settlement_score, "150");
        Screens.click(settlement, R.id.menu_activity_settlement__button);
        Activity pay = Screens.next();
        // radio_group2 picks delivery, which shows the planted address.
        Screens.click(pay, R.id.menu_activity_settlement_address_mode_radio_group2);
        Screens.waitForTexts(pay, "300", "科技园路1号");
        Screens.click(pay, R.id.menu_activity_settlement_address_mode_transfer);
        payPassword("135790");
        Screens.waitForDialog("支付成功");
        // 1000 − 300 = 700 for the payer, while the payee gets the 150 settled.
        assertEquals("700", score(me));
        assertEquals("150", score(other));
        // The record keeps the chosen rate 2, delivery as pickup_way 2, and the receiver taken
        // from the address.
        assertEquals("2", lastPayment().get("multiple").getAsString());
        assertEquals("2", lastPayment().get("pickup_way").getAsString());
        assertEquals("张三", lastPayment().get("receiver").getAsString());
    }

    @Test
    public void settlementSaysWhenItsRatesCannotBeHadAndStillTakesAScore() throws Exception {
        Screens.loggedInMember("1000", "0", "0");
        Activity mode = menu(R.id.mp_rbtn_discovery, R.id.menu_activity_main_menu019);
        // The network goes off after the chooser is open, so only the settlement screen's own
        // requests fail.
        AppNetworkStatus.getInstance().disableNetwork();
        Screens.click(mode, R.id.menu_activity_settlement_payment_mode_settlement);
        Activity settlement = Screens.next();
        Screens.waitForToast("网络不可用");
        Screens.type(settlement, R.id.menu_activity_settlement_score, "150");
        // Nothing is asserted after the click, so an exception raised by the screen is what would
        // fail the test.
        Screens.click(settlement, R.id.menu_activity_settlement__button);
    }

    @Test
    public void asksForTheAddressAndShowsTheServersRefusal() throws Exception {
        JsonObject other = Members.add("0", "0", "0");
        JsonObject me = Screens.loggedInMember("1000", "0", "0");
        Activity settlement = settlement(R.id.menu_activity_settlement_payment_mode_settlement);
        Screens.type(settlement, R.id.menu_activity_settlement_score, "100");
        // Here the payee is typed in by phone and name instead of being scanned.
        Screens.type(settlement, R.id.menu_activity_settlement__friend_phone, Members.field(other, "phone"));
        Screens.type(settlement, R.id.menu_activity_settlement_realName, Members.field(other, "nickname"));
        Screens.click(settlement, R.id.menu_activity_settlement__button);
        Activity pay = Screens.next();
        // Delivery with no address for the member shows the prompt to set one.
        Screens.click(pay, R.id.menu_activity_settlement_address_mode_radio_group2);
        Screens.waitForTexts(pay, "点击设置默认地址");
        Screens.click(pay, R.id.menu_activity_settlement_address_mode_transfer);
        payPassword("135790");
        // Submitting delivery without an address is refused for the empty receiver.
        Screens.waitForToast("收货人不能为空");
        // radio_group1 drops delivery, so the request gets as far as the password check, which
        // refuses 000000.
        Screens.click(pay, R.id.menu_activity_settlement_address_mode_radio_group1);
        Screens.click(pay, R.id.menu_activity_settlement_address_mode_transfer);
        payPassword("000000");
        Screens.waitForToast("支付密码错误");
        assertEquals("1000", score(me));
    }

    @Test
    public void settlesOnARegisteredTerminalPhone() throws Exception {
        JsonObject shop = Members.add("0", "0", "0");
        JsonObject me = Screens.loggedInMember("1000", "0", "0");
        // The payee's terminal is this phone, so the screen fills in the shop's number and name by
        // itself.
        terminal(shop);
        Activity vip = settlement(R.id.menu_activity_settlement_payment_mode_vip_settlement);
        Screens.waitForTexts(vip, Members.field(shop, "register_number"), Members.field(shop, "nickname"));
        Screens.type(vip, R.id.menu_activity_settlement_score, "50");
        Screens.click(vip, R.id.menu_activity_settlement_button);
        // 50 is below the minimum cash settlement of 100.
        Screens.waitForToast("现金结算额不能少于100");
        Screens.type(vip, R.id.menu_activity_settlement_score, "100");
        // This mode charges three times the amount: 100 × 3 = 300.
        Screens.waitForTexts(vip, "客户支付 : 300");
        Screens.click(vip, R.id.menu_activity_settlement_button);
        Activity complete = Screens.next();
        Screens.waitForTexts(complete, "300");
        Screens.click(complete, R.id.menu_activity_settlement_address_mode_transfer);
        payPassword("135790");
        Screens.waitForDialog("支付成功");
        assertEquals("700", score(me));
        assertEquals("100", score(shop));
        // The record keeps rate 3 and pickup_way 1, no delivery; the payer has 1000 − 300 = 700
        // left.
        assertEquals("3", lastPayment().get("multiple").getAsString());
        assertEquals("1", lastPayment().get("pickup_way").getAsString());
    }

    @Test
    public void settlesATwentyPercentExchange() throws Exception {
        JsonObject shop = Members.add("0", "0", "0");
        JsonObject me = Screens.loggedInMember("1000", "0", "0");
        terminal(shop);
        Activity two = settlement(R.id.menu_activity_settlement_payment_mode_transfer);
        Screens.waitForTexts(two, Members.field(shop, "register_number"));
        // The oversized amount is also submitted; the test then types 100 and carries on.
        Screens.type(two, R.id.menu_activity_settlement_score, "99999999999");
        Screens.click(two, R.id.menu_activity_settlement_button);
        Screens.type(two, R.id.menu_activity_settlement_score, "100");
        // In this mode 100 costs 200, twice the amount.
        Screens.waitForTexts(two, "客户支付 : 200");
        Screens.click(two, R.id.menu_activity_settlement_button);
        Activity complete = Screens.next();
        Screens.click(complete, R.id.menu_activity_settlement_address_mode_transfer);
        payPassword("135790");
        Screens.waitForDialog("支付成功");
        // 1000 − 200 = 800.
        assertEquals("800", score(me));
        assertEquals("100", score(shop));
        assertEquals("2", lastPayment().get("multiple").getAsString());
    }

    @Test
    public void showsTheServersRefusalOfATwentyPercentExchange() throws Exception {
        JsonObject shop = Members.add("0", "0", "0");
        // A score of 150 cannot cover the 200 that 100 costs in this mode, so the server refuses
        // and score stays at 150.
        JsonObject me = Screens.loggedInMember("150", "0", "0");
        terminal(shop);
        Activity two = settlement(R.id.menu_activity_settlement_payment_mode_transfer);
        Screens.waitForTexts(two, Members.field(shop, "register_number"));
        Screens.type(two, R.id.menu_activity_settlement_score, "100");
        Screens.click(two, R.id.menu_activity_settlement_button);
        Activity complete = Screens.next();
        Screens.click(complete, R.id.menu_activity_settlement_address_mode_transfer);
        payPassword("135790");
        Screens.waitForToast("折扣券不足");
        assertEquals("150", score(me));
    }

    @Test
    public void opensTheTradeHubWithOpenTradeCounts() throws Exception {
        Screens.loggedInMember("1000", "0", "0");
        Activity trade = menu(R.id.mp_rbtn_personel_center, R.id.person_center_mainactivity_menu4);
        // waitForTexts matches regular expressions, so the brackets are escaped; (0) because no
        // trades are planted.
        Screens.waitForTexts(trade, "进行中的担保交易\\(0\\)", "担保交易：交易金额由系统暂管");
        // text_right opens the rules page.
        Screens.click(trade, R.id.text_right);
        Activity rules = Screens.next();
        Screens.waitForTexts(rules, "易物担保交易说明");
    }

    @Test
    public void startsACouponTrade() throws Exception {
        JsonObject other = Members.add("0", "0", "0");
        JsonObject me = Screens.loggedInMember("1000", "0", "0");
        Activity form = trade(R.id.usermanager_activity_trade_menu1);
        startTrade(form, other, "250", Members.field(other, "nickname"));
        // The form shows the amount 250 and a fee of 2.
        Screens.waitForTexts(form, "250 \\| 2 \\|");
        Screens.waitForDialog("系统将扣除您的折扣券");
        Screens.clickInDialog(android.R.id.button2);
        Screens.waitForToast("提交订单成功");
        // 1000 − 250 − 2 = 748: the amount plus the fee are taken from score.
        assertEquals("748", score(me));
        JsonArray trades = Backend.server().state.filter("commonTrades", "user_id", Members.field(me, "id"));
        // The trade row stored for the member carries the amount.
        assertEquals("250", trades.get(0).getAsJsonObject().get("score").getAsString());
    }

    @Test
    public void showsTheServersRefusalAndAnEmptyAmount() throws Exception {
        JsonObject other = Members.add("0", "0", "0");
        Screens.loggedInMember("1000", "0", "0");
        Activity form = trade(R.id.usermanager_activity_trade_menu1);
        // The name does not match the member and the amount is empty.
        startTrade(form, other, "", "某人");
        Screens.waitForToast("以物交易积分不能为空");
        // waitForToast catches the amount toast, and showedToast checks that the name-mismatch
        // toast was also shown.
        assertTrue(ShadowToast.showedToast("对方姓名与会员不符"));
    }

    @Test
    public void startsASmallChangeTrade() throws Exception {
        JsonObject other = Members.add("0", "0", "0");
        // A small-change balance of 200.00.
        JsonObject me = Screens.loggedInMember("0", "200.00", "0");
        Activity form = trade(R.id.usermanager_activity_trade_menu3);
        startTrade(form, other, "150", Members.field(other, "nickname"));
        Screens.waitForDialog("系统将扣除您的小钱包金额");
        Screens.clickInDialog(android.R.id.button2);
        Screens.waitForToast("提交订单成功");
        // 200.00 − 150 − 1 fee = 49.00.
        assertEquals("49.00", balance(me, "money_price"));
        // The test lands back on the hub, which shows its open-trade counters, one still at 0 and
        // one now at 1.
        Screens.waitForTexts(Screens.next(), "进行中的担保交易\\(0\\)", "进行中的担保交易\\(1\\)");
    }

    @Test
    public void showsTheServersRefusalOfASmallChangeTrade() throws Exception {
        JsonObject other = Members.add("0", "0", "0");
        // 10.00 cannot cover 50.
        Screens.loggedInMember("0", "10.00", "0");
        Activity form = trade(R.id.usermanager_activity_trade_menu3);
        startTrade(form, other, "50", Members.field(other, "nickname"));
        // The charge dialog is confirmed without waiting on its text; the refusal comes from the
        // server.
        Screens.clickInDialog(android.R.id.button2);
        Screens.waitForToast("余额不足");
    }

    @Test
    public void startsAYunBaoMaTrade() throws Exception {
        JsonObject other = Members.add("0", "0", "0");
        JsonObject me = Screens.loggedInMember("0", "0", "200");
        Activity form = trade(R.id.usermanager_activity_trade_menu5);
        startTrade(form, other, "150", Members.field(other, "nickname"));
        Screens.waitForDialog("系统将扣除您的匀宝码");
        Screens.clickInDialog(android.R.id.button2);
        Screens.waitForToast("提交订单成功");
        // 200 − 150 − 1 fee = 49 in chain_num.
        assertEquals("49", balance(me, "chain_num"));
    }

    @Test
    public void listsMyTradesOfEachKind() throws Exception {
        JsonObject other = Members.add("0", "0", "0");
        JsonObject me = Screens.loggedInMember("0", "0", "0");
        openTrade(me, other, "1", "300");
        openTrade(me, other, "2", "40");
        openTrade(me, other, "3", "7");
        // A closed coupon trade with status 2, expected under the completed list of the order
        // menu5 entry, not the open list.
        openTrade(me, other, "1", "90").addProperty("status", "2");
        // Each kind's open list shows its own planted trade.
        Screens.waitForTexts(trade(R.id.usermanager_activity_trade_menu2), "进行中的折扣券担保交易", "易物交易额 \\| 300 \\|");
        Screens.waitForTexts(trade(R.id.usermanager_activity_trade_menu4), "小钱包易物交易额 \\| 40 \\|");
        Screens.waitForTexts(trade(R.id.usermanager_activity_trade_menu6), "匀宝码数量 \\| 7 \\|");
        Activity orders = menu(R.id.mp_rbtn_personel_center, R.id.person_center_mainactivity_menu2);
        Screens.click(orders, R.id.usermanager_order_select_menu5);
        Screens.waitForTexts(Screens.next(), "已完成的折扣券担保交易", "易物交易额 \\| 90 \\|");
    }

    @Test
    public void confirmsATrade() throws Exception {
        JsonObject other = Members.add("0", "0", "0");
        JsonObject me = Screens.loggedInMember("0", "0", "0");
        JsonObject trade = openTrade(me, other, "1", "300");
        Activity list = trade(R.id.usermanager_activity_trade_menu2);
        Screens.waitForTexts(list, "300");
        // Opens the confirm screen, whose action dialog shows first.
        Screens.clickText(list, "确认交易");
        Activity sure = Screens.next();
        Screens.waitForDialog("交易操作");
        // quit closes the action dialog, leaving the password field on the screen.
        Screens.clickInDialog(R.id.usermanager_layout_trade_sure_dialog_quit);
        Screens.type(sure, R.id.usermanager_activity_trade_sure_time_password, "000000");
        Screens.click(sure, R.id.usermanager_activity_trade_sure_time_sure);
        Screens.waitForToast("支付密码错误");
        Screens.type(sure, R.id.usermanager_activity_trade_sure_time_password, "135790");
        Screens.click(sure, R.id.usermanager_activity_trade_sure_time_sure);
        Screens.waitForDialog("确认收货成功");
        // Confirming pays the held 300 to the other member and sets the trade's status to 2.
        assertEquals("300", score(other));
        assertEquals("2", trade.get("status").getAsString());
    }

    @Test
    public void delaysATradeOnce() throws Exception {
        JsonObject other = Members.add("0", "0", "0");
        JsonObject me = Screens.loggedInMember("0", "0", "0");
        JsonObject trade = openTrade(me, other, "2", "40");
        // The same flow runs twice: the first delay succeeds and the second is refused because the
        // trade was already delayed.
        for (String shown : new String[]{"延迟交易成功", "该交易已延长过"}) {
            Activity list = trade(R.id.usermanager_activity_trade_menu4);
            Screens.waitForTexts(list, "40");
            Screens.clickText(list, "确认交易");
            Screens.next();
            // The action dialog shows 72 among its texts.
            Screens.waitForDialog("交易操作", "72");
            Screens.clickInDialog(R.id.usermanager_layout_trade_sure_dialog_add_time);
            Screens.clickInDialog(R.id.common_dialog_sure_or_quit_ok);
            Screens.waitForToast(shown);
        }
        // delayed ends up set once.
        assertEquals("1", trade.get("delayed").getAsString());
    }

    @Test
    public void cancelsATrade() throws Exception {
        JsonObject other = Members.add("0", "0", "0");
        JsonObject me = Screens.loggedInMember("0", "0", "0");
        JsonObject trade = openTrade(me, other, "3", "7");
        Activity list = trade(R.id.usermanager_activity_trade_menu6);
        Screens.waitForTexts(list, "7");
        Screens.clickText(list, "确认交易");
        Screens.next();
        Screens.waitForDialog("交易操作");
        // remove cancels the trade, and confirming gives back the amount plus the fee.
        Screens.clickInDialog(R.id.usermanager_layout_trade_sure_dialog_remove);
        Screens.clickInDialog(R.id.common_dialog_sure_or_quit_ok);
        Screens.waitForToast("撤销交易成功");
        // 0 + 7 + 1 fee = 8 back in the YunBaoMa balance.
        assertEquals("8", balance(me, "chain_num"));
        assertEquals("2", trade.get("status").getAsString());
    }

    @Test
    public void tradesMyBonds() throws Exception {
        JsonObject other = Members.add("0", "0", "0");
        JsonObject me = Members.add("0", "0", "0");
        // Set before Screens.logIn, so the member already carries it when logged in.
        me.addProperty("is_debtor", "1");
        Screens.logIn(me);
        JsonObject account = new JsonObject();
        account.add("user_id", me.get("id"));
        account.addProperty("debts", "1200");
        account.addProperty("coupon", "3000");
        account.addProperty("done_coupon", "0");
        // debts 1200 and coupon 3000 are the figures the bond screen shows.
        Backend.server().state.list("debtorAccounts").add(account);
        Activity bonds = menu(R.id.mp_rbtn_personel_center, R.id.person_center_mainactivity_menu15);
        Screens.waitForTexts(bonds, "1200", "3000");
        Screens.type(bonds, R.id.pointbusiness_activity_bond_trade_phone, Members.field(other, "phone"));
        Screens.type(bonds, R.id.pointbusiness_activity_bond_trade_name, "某人");
        Screens.type(bonds, R.id.pointbusiness_activity_bond_trade_password, "135790");
        Screens.type(bonds, R.id.pointbusiness_activity_bond_trade_bond, "500");
        Screens.click(bonds, R.id.pointbusiness_activity_bond_trade_sure);
        // A wrong name is refused, and the account is not touched.
        Screens.waitForToast("对方姓名与手机号不符");
        Screens.type(bonds, R.id.pointbusiness_activity_bond_trade_name, Members.field(other, "nickname"));
        Screens.click(bonds, R.id.pointbusiness_activity_bond_trade_sure);
        Screens.waitForToast("转让债券成功");
        // 3000 − 500 = 2500 stays in the account, and the other member's score gets 500.
        assertEquals("2500", account.get("coupon").getAsString());
        assertEquals("500", score(other));
    }

    @Test
    public void transfersCouponsWithADeliveryAddress() throws Exception {
        JsonObject other = Members.add("0", "0", "0");
        JsonObject me = Screens.loggedInMember("1000", "0", "0");
        address(me);
        Activity main = Screens.start(MainPageActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        // The Navigator route opens a transfer screen with menu_activity_ ids, not the one behind
        // Me menu10.
        new Navigator().navigateToTransfer(main);
        Activity transfer = Screens.next();
        Screens.waitForTexts(transfer, "转账最大10000额度");
        Screens.waitForAnswers(transfer);
        Screens.type(transfer, R.id.menu_activity_transfer_phone, Members.field(other, "phone"));
        Screens.type(transfer, R.id.menu_activity_transfer_name, Members.field(other, "nickname"));
        Screens.type(transfer, R.id.menu_activity_transfer_score, "200");
        // The form shows 2 for 200, and it is taken on top of the amount: 1000 − 200 − 2 = 798.
        Screens.waitForTexts(transfer, "2 可用折扣券");
        Screens.click(transfer, R.id.menu_activity_transfer_button);
        Activity address = Screens.next();
        // Delivery uses the planted address, and the transfer record's receiver comes from it.
        Screens.click(address, R.id.menu_activity_settlement_address_mode_radio_group2);
        Screens.waitForTexts(address, "200", "科技园路1号");
        Screens.click(address, R.id.menu_activity_settlement_address_mode_transfer);
        payPassword("135790");
        Screens.waitForDialog("转账成功");
        assertEquals("200", score(other));
        assertEquals("798", score(me));
        JsonArray transfers = Backend.server().state.list("pointTransfers");
        assertEquals("张三", transfers.get(transfers.size() - 1).getAsJsonObject().get("receiver").getAsString());
    }

    @Test
    public void asksForTradeFeeParams() throws Exception {
        JsonObject other = Members.add("0", "0", "0");
        Screens.loggedInMember("1000", "0", "0");
        // A coupon trade started in an earlier test leaves the flag that closes this screen once.
        NeedRefData.getTradeInfoFirstStepActivityIsRefData();
        Activity hub = menu(R.id.mp_rbtn_personel_center, R.id.person_center_mainactivity_menu4);
        // The first step checks the counterparty before the amount form opens.
        new Navigator().navigateToTradeInfoFirstStepActivity(hub);
        Activity first = Screens.next();
        Screens.click(first, R.id.usermanager_activity_trade_submit);
        // An empty submit is refused and no next step opens.
        Screens.waitForToast("资料未填写完整");
        Screens.type(first, R.id.usermanager_activity_trade_number, Members.field(other, "register_number"));
        Screens.type(first, R.id.usermanager_activity_trade_people_name_ed, "某人");
        Screens.click(first, R.id.usermanager_activity_trade_submit);
        // A name that does not match the member number is refused.
        Screens.waitForToast("对方姓名与会员不符");
        Screens.type(first, R.id.usermanager_activity_trade_people_name_ed, Members.field(other, "nickname"));
        Screens.click(first, R.id.usermanager_activity_trade_submit);
        Activity second = Screens.next();
        // The second step is the same trade form that startTrade fills.
        startTrade(second, other, "500", Members.field(other, "nickname"));
        Screens.waitForDialog("系统将扣除您的折扣券");
        Screens.clickInDialog(android.R.id.button2);
        Screens.waitForToast("提交订单成功");
        // Coming back to the first step after a successful trade makes it finish.
        Screens.comeBack(first);
        assertTrue(first.isFinishing());
    }
}
