/*
 * Drives the small-wallet screens of a logged-in member through the app's UI and checks both what
 * they show and what the backend state holds afterwards. Each test seeds lists in the server
 * state, opens a screen either from the main page's personal-centre menu or directly through
 * Navigator, and then types, clicks and waits for texts, toasts or dialogs. The helpers wallet and
 * walletEntry share one route: main page, personal centre, menu22, then wait until "128.50" is
 * shown. The helper balance reads the member's row from server state, so amounts are checked where
 * they are stored as well as on screen.
 */
package com.syravel.welifeshop.presentation.pointbusiness;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.common.logic.Members;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.MainPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The small wallet, its logs and exchanges, and the wallet screens no menu opens. */
@RunWith(Backend.class)
public class SmallChangeJobsTest {

    /**
     * Member JSON from setUp; tests read its id, register_number, password, nickname and phone
     * from it through Members.field.
     */
    private JsonObject mMe;

    @Before
    public void setUp() throws Exception {
        // The network is brought up before the member is logged in.
        Backend.networkUp();
        mMe = Screens.loggedInMember("1000", "128.50", "6");
    }

    /** The wallet (Me menu22), once its balances are shown. */
    private static Activity wallet() throws Exception {
        Activity main = Screens.start(MainPageActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.click(main, R.id.mp_rbtn_personel_center);
        Screens.click(main, R.id.person_center_mainactivity_menu22);
        Activity wallet = Screens.next();
        // Waiting for the balance means later clicks only happen once the wallet has loaded its
        // data.
        Screens.waitForTexts(wallet, "128.50");
        return wallet;
    }

    /** The wallet, then its entry given. */
    private static Activity walletEntry(int entry) throws Exception {
        Screens.click(wallet(), entry);
        return Screens.next();
    }

    private static void payPassword(String password) {
        Screens.typeInDialog(R.id.common_layout_pay_password_edit, password);
        Screens.clickInDialog(R.id.common_layout_pay_password_ok);
    }

    private String balance(String field) {
        // Looks the member up in the server's users list by id and returns one column as a string,
        // e.g. "score" or "money_price".
        return Backend.server().state.find("users", "id", Members.field(mMe, "id")).get(field).getAsString();
    }

    /** A log line of the member in a list of the stand-in. */
    private void log(String list, String type, String note) {
        JsonObject log = new JsonObject();
        log.add("user_id", mMe.get("id"));
        log.addProperty("type", type);
        // type_str is derived from type, so type "1" gets the label 类型1.
        log.addProperty("type_str", "类型" + type);
        log.addProperty("note", note);
        log.addProperty("create_time", "2016-05-01 10:00:00");
        Backend.server().state.list(list).add(log);
    }

    @Test
    public void showsTheWalletAndItsRules() throws Exception {
        Activity wallet = wallet();
        // The argument is a regular expression with escaped pipes: 128.50, then a value ending in
        // 6, then one ending in 0.
        Screens.waitForTexts(wallet, "128.50 \\| .*6 \\| .*0 \\|");
        Screens.click(wallet, R.id.text_right);
        Screens.waitForTexts(Screens.next(), "匀宝码及零钱说明");
    }

    @Test
    public void activatesTheYunBaoMaPackage() throws Exception {
        Activity wallet = wallet();
        Screens.click(wallet, R.id.user_activity_small_change_ji_huo);
        payPassword("000000");
        // A wrong pay password must be rejected before the accepted one, 135790, is tried.
        Screens.waitForToast("支付密码错误");
        Screens.click(wallet, R.id.user_activity_small_change_ji_huo);
        payPassword("135790");
        Screens.waitForToast("激活成功");
        // Polls until the activation-count view reads "6".
        Backend.waitFor(() -> "6".equals(((TextView) wallet.findViewById(R.id.user_activity_small_change_yun_bao_ma_ji_huo_count)).getText().toString()));
    }

    @Test
    public void showsWalletLogsByKind() throws Exception {
        log("smallChangeLogs", "1", "担保交易转入12.00元");
        log("smallChangeLogs", "2", "5元兑换4折扣券");
        String trades = Screens.waitForTexts(walletEntry(R.id.user_activity_small_change_info_jiao_yi_ji_lu), "交易记录", "担保交易转入12.00元");
        // The trade list must leave out the type-2 line, so the two entries split the logs by
        // type.
        assertFalse(trades.contains("5元兑换4折扣券"));
        Screens.waitForTexts(walletEntry(R.id.user_activity_small_change_info_dui_huang_ji_lu), "兑换充值", "5元兑换4折扣券");
    }

    @Test
    public void showsYunBaoMaLogsByKind() throws Exception {
        log("smallChangeChainLogs", "1", "激活匀宝码3个");
        log("smallChangeChainLogs", "2", "转入匀宝码2个");
        String trades = Screens.waitForTexts(walletEntry(R.id.user_activity_small_change_yun_bao_ma_jiao_yi_log), "匀宝码交易记录", "转入匀宝码2个");
        // Here the activation line, type 1, is the one the chain-trade list must leave out.
        assertFalse(trades.contains("激活匀宝码3个"));
        Screens.waitForTexts(walletEntry(R.id.user_activity_small_change_yun_bao_ma_ji_huo_log), "匀宝码激活记录", "激活匀宝码3个");
    }

    @Test
    public void convertsWalletMoneyIntoCoupons() throws Exception {
        Activity wallet = wallet();
        Screens.click(wallet, R.id.user_activity_small_change_info_get_cash);
        Activity exchange = Screens.next();
        // The exchange screen has to show the member's register_number.
        Screens.waitForTexts(exchange, Members.field(mMe, "register_number"));
        Screens.waitForAnswers(exchange);
        // A lone decimal point is typed before the real amount of 10.
        Screens.type(exchange, R.id.user_activity_small_change_trade_ze_kou_quan_money, ".");
        Screens.type(exchange, R.id.user_activity_small_change_trade_ze_kou_quan_money, "10");
        // With 10 entered, the screen offers 9 coupons.
        Screens.waitForTexts(exchange, "客户获得：9折扣券");
        // A wrong login password with a correct pay password must fail on the login password
        // alone.
        Screens.type(exchange, R.id.user_activity_small_change_trade_ze_kou_quan_login_password, "wrong");
        Screens.type(exchange, R.id.user_activity_small_change_trade_ze_kou_quan_pay_password, "135790");
        Screens.click(exchange, R.id.user_activity_small_change_trade_ze_kou_quan_sure);
        Screens.waitForToast("登录密码错误");
        Screens.type(exchange, R.id.user_activity_small_change_trade_ze_kou_quan_login_password, Members.field(mMe, "password"));
        Screens.click(exchange, R.id.user_activity_small_change_trade_ze_kou_quan_sure);
        Screens.waitForToast("操作成功");
        Screens.comeBack(wallet);
        // Back on the wallet, 128.50 - 10 = 118.50, and the stored score grows from 1000 by the 9
        // coupons to 1009.
        Screens.waitForTexts(wallet, "118.50");
        assertEquals("1009", balance("score"));
    }

    @Test
    public void showsConversionRecords() throws Exception {
        // A conversion record of 20.00 at rate 0.9 giving 18, which the record screen must show as
        // paid and gained.
        JsonObject record = new JsonObject();
        record.add("user_id", mMe.get("id"));
        record.add("register_number", mMe.get("register_number"));
        record.addProperty("amount", "20.00");
        record.addProperty("score_amount", "18");
        record.addProperty("ex_rate", "0.9");
        record.addProperty("add_time", "2016-05-01 10:00:00");
        Backend.server().state.list("smallChangeScoreExchanges").add(record);
        Screens.waitForTexts(walletEntry(R.id.user_activity_small_change_info_ti_xian_ji_lu), "小钱包转折扣券记录", "用户支付:20.00小钱包", "获得:18折扣券");
    }

    @Test
    public void exchangesCouponsForGoldCouponsAndShowsTheRecord() throws Exception {
        Activity gold = walletEntry(R.id.user_activity_small_change_info_jin_quan_dui_huang);
        // Parentheses are escaped because the text is matched as a regular expression; the 1000
        // matches the member's stored score.
        Screens.waitForTexts(gold, "折扣券兑换小宝贝\\(1000\\)");
        Screens.type(gold, R.id.pointbusiness_activity_bond_trade_input1, "100");
        // Asking for 100 costs 200 coupons, so the stored score falls from 1000 to 800.
        Screens.waitForTexts(gold, "需支付的折扣券：200");
        Screens.click(gold, R.id.pointbusiness_activity_bond_trade_buy);
        payPassword("135790");
        Screens.waitForTexts(Screens.next(), "小宝贝交易记录", "折扣券200兑换小宝贝100");
        assertEquals("800", balance("score"));
    }

    @Test
    public void showsTheServersRefusal() throws Exception {
        Activity gold = walletEntry(R.id.user_activity_small_change_info_jin_quan_dui_huang);
        Screens.waitForTexts(gold, "小钱包兑换小宝贝\\(500\\)");
        Screens.click(gold, R.id.user_activity_small_change_jin_quan_dui_huang_radiogroup2);
        // In the second mode, 400 costs 200 from the wallet, more than its 128.50, so the server
        // answers with its balance-too-low toast.
        Screens.type(gold, R.id.pointbusiness_activity_bond_trade_input2, "400");
        Screens.waitForTexts(gold, "需支付的小钱包：200");
        Screens.click(gold, R.id.pointbusiness_activity_bond_trade_buy);
        payPassword("135790");
        Screens.waitForToast("小钱包余额不足");
    }

    @Test
    public void showsGoldCouponRecords() throws Exception {
        JsonObject log = new JsonObject();
        // The id comes from the state's own counter so it does not collide with rows already in
        // user_logs.
        log.addProperty("id", "" + Backend.server().state.nextId("user_logs"));
        log.add("user_id", mMe.get("id"));
        log.addProperty("target", "3");
        log.addProperty("message", "匀宝码2兑换小宝贝200");
        log.addProperty("op_ip", "127.0.0.1");
        // Unlike the other seeded logs, which carry a fixed timestamp, this one is stamped with
        // the current time in the yyyy-MM-dd HH:mm:ss form.
        log.addProperty("op_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        Backend.server().state.list("user_logs").add(log);
        Screens.waitForTexts(walletEntry(R.id.user_activity_small_change_info_jin_quan_ji_lu), "小宝贝交易记录", "匀宝码2兑换小宝贝200");
    }

    @Test
    public void rechargeOnTheKuaiQianPageStaysUnpaid() throws Exception {
        Activity wallet = wallet();
        // The recharge page is opened directly through Navigator with a daily limit of 5000, which
        // the page then states.
        new Navigator().navigateToSmallChangePayActivity(wallet, "5000");
        Activity pay = Screens.next();
        Screens.waitForTexts(pay, "当日最多可充值5000");
        Screens.click(pay, R.id.user_activity_small_change_pay_button);
        // Paying with an empty amount must be refused first.
        Screens.waitForToast("请输入要充值的金额");
        Screens.type(pay, R.id.user_activity_small_change_pay_money, "50");
        Screens.click(pay, R.id.user_activity_small_change_pay_button);
        // Paying starts a VIEW intent for an outside page instead of another screen of the app.
        Intent page = Screens.nextIntent();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Returning without paying must bring up the unpaid-order dialog and leave money_price at
        // 128.50.
        Screens.comeBack(pay);
        Screens.waitForDialog("订单未支付");
        assertEquals("128.50", balance("money_price"));
    }

    @Test
    public void withdrawsWalletCashWithAnSmsCode() throws Exception {
        Activity wallet = wallet();
        // Opens the cash-out screen with the balance 128.50 and the values "100" and a notice
        // text.
        new Navigator().navigateToSmallChangeGetCashActivity(wallet, "128.50", "100", "提现将在3个工作日内到账");
        Activity cash = Screens.next();
        Screens.type(cash, R.id.user_activity_small_change_get_cash_city_name, "深圳");
        Screens.type(cash, R.id.user_activity_small_change_get_cash_bank, "招商银行");
        Screens.type(cash, R.id.user_activity_small_change_get_cash_bank_name, "南山支行");
        Screens.type(cash, R.id.user_activity_small_change_get_cash_bank_people_name, Members.field(mMe, "nickname"));
        Screens.type(cash, R.id.user_activity_small_change_get_cash_bank_number, "6225880000000001");
        Screens.type(cash, R.id.user_activity_small_change_get_cash_money, "100");
        Screens.type(cash, R.id.user_activity_small_change_get_cash_pay_password, "135790");
        Screens.click(cash, R.id.user_activity_small_change_get_cash_sure);
        // Submitting before an SMS code is filled in is refused, so the code must be sent first.
        Screens.waitForToast("请填写验证码");
        Screens.click(cash, R.id.user_activity_small_change_get_cash_click_send_sms);
        Screens.waitForToast("发送手机验证码成功");
        // The code sent is read back from the server's user_sms list by the member's phone and
        // typed in.
        JsonObject sms = Backend.server().state.find("user_sms", "phone", Members.field(mMe, "phone"));
        Screens.type(cash, R.id.user_activity_small_change_get_cash_sms, sms.get("code").getAsString());
        Screens.click(cash, R.id.user_activity_small_change_get_cash_sure);
        Screens.waitForDialog("提现申请提交成功");
        // Withdrawing 100 leaves 128.50 - 100 = 28.50 stored.
        assertEquals("28.50", balance("money_price"));
    }

    @Test
    public void showsTheOlderActivationLog() throws Exception {
        log("smallChangeLogs", "1", "担保交易转入12.00元");
        Activity wallet = wallet();
        // Given type "1", this log screen is expected to list the type-1 line seeded in
        // smallChangeLogs.
        new Navigator().navigateToSmallChangeYunBaoMaJiHuoLogActivity(wallet, "1", "匀宝码激活记录");
        Screens.waitForTexts(Screens.next(), "匀宝码激活记录", "担保交易转入12.00元");
    }
}
