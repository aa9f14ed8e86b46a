/*
 * Runs the lucky-draw screens under Robolectric: the draw list reached from the Discover menu, its
 * past-winners and my-entries tabs, the page for a single period opened through Navigator, and
 * joining a draw paid with coupons and the pay password. Each test starts with the network up and
 * a logged-in member in mMember. joined() and won() write that member's rows into the server's
 * snatchJoins and snatchWins lists before any screen opens, so the screens must read them back.
 * The assertions check the visible texts and also the member's fields and server rows after
 * paying.
 */
package com.syravel.welifeshop.presentation.shop;

import android.app.Activity;
import android.app.Application;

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

import static org.junit.Assert.assertEquals;

/**
 * The lucky draws, and the draw screens no menu opens, from the Discover menu or the
 * Navigator method, against the shop server stand-in's draws.
 */
@RunWith(Backend.class)
public class LuckyDrawJobsTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp before every test. Both joined() and won() copy its id into the rows they seed.
     */
    private JsonObject mMember;

    @Before
    public void setUp() throws Exception {
        Backend.networkUp();
        mMember = Screens.loggedInMember("1000", "0", "0");
    }

    /** The member's earlier entry in a period, as the stand-in keeps it. */
    private void joined(String snatchId, String periods, String numbers) {
        JsonObject join = new JsonObject();
        join.addProperty("id", "" + Backend.server().state.nextId("snatchJoins"));
        join.add("user_id", mMember.get("id"));
        join.addProperty("snatch_id", snatchId);
        join.addProperty("curr_periods", periods);
        // buy_people_num is the count of comma-separated numbers, so "10000021,10000022" gives 2.
        join.addProperty("buy_people_num", "" + numbers.split(",").length);
        join.addProperty("number", numbers);
        join.addProperty("create_time", "2016-03-17 10:30:00");
        Backend.server().state.list("snatchJoins").add(join);
    }

    /** The member's earlier win of a period, as the stand-in keeps it. */
    private void won(String snatchId, String periods, String luckNumber) {
        JsonObject win = new JsonObject();
        win.addProperty("snatch_id", snatchId);
        win.addProperty("curr_periods", periods);
        win.addProperty("luck_number", luckNumber);
        win.add("user_id", mMember.get("id"));
        win.addProperty("join_num", "1");
        win.addProperty("create_time", "2016-03-17 11:00:05");
        win.addProperty("draw_time", "1458183605");
        win.addProperty("seen", "1");
        Backend.server().state.list("snatchWins").add(win);
    }

    private Activity draws() throws Exception {
        Activity main = Screens.start(MainPageActivity.getCallingIntent(mApp));
        Screens.click(main, R.id.mp_rbtn_discovery);
        Screens.click(main, R.id.menu_activity_main_menu002);
        return Screens.next();
    }

    private Activity period(String id, String periods) throws Exception {
        // A period is opened by draw id and period number through Navigator, because no menu leads
        // to this screen.
        new Navigator().navigateToWinsBabyProductInfoActivity(Screens.start(MainPageActivity.getCallingIntent(mApp)), id, periods);
        return Screens.next();
    }

    @Test
    public void browsesTheCurrentDrawsAndOpensOne() throws Exception {
        Activity draws = draws();
        Screens.waitForTexts(draws, "智能手机 64G", "品牌电饭煲");
        Screens.clickText(draws, "智能手机 64G");
        Screens.waitForTexts(Screens.next(), "商品详情", "智能手机 64G");
    }

    @Test
    public void showsThePastWinners() throws Exception {
        Activity draws = draws();
        Screens.click(draws, R.id.product_layout_wins_baby_main_context_bottom_nav3);
        // The winner's name and number come from the seeded snatchWins rows on the server.
        Screens.waitForTexts(draws, "品牌电饭煲", "wangwu", "10000007");
    }

    @Test
    public void showsMyEntriesAndMyLuckyRecords() throws Exception {
        joined("1", "1", "10000021,10000022");
        won("2", "1", "10000011");
        Activity draws = draws();
        // The second tab lists the member's entries, so the joined row must bring up draw 1's
        // product there.
        Screens.click(draws, R.id.product_layout_wins_baby_main_context_bottom_nav2);
        Screens.waitForTexts(draws, "智能手机 64G");
        Screens.clickText(draws, "幸运记录");
        // The lucky-record view shows the won row under the member's own username.
        Screens.waitForTexts(draws, "品牌电饭煲", Members.field(mMember, "username"));
    }

    @Test
    public void showsAPeriodItsWinnerEntrantsAndPictures() throws Exception {
        Activity period = period("2", "1");
        Screens.waitForTexts(period, "品牌电饭煲", "10000007", "wangwu");
        Screens.click(period, R.id.product_layout_wins_baby_product_details_go_details_activity);
        Screens.waitForTexts(Screens.next(), "图文详情");
        Screens.click(period, R.id.product_layout_wins_baby_product_info_join_user_go_join_user_activity);
        Screens.waitForTexts(Screens.next(), "本期参与记录", "zhangsan", "wangwu");
    }

    @Test
    public void aPeriodNotYetRunIsRefused() throws Exception {
        // Draw 1 has no period 3 on the server, so opening that period must bring up a not-found
        // toast instead of a page.
        period("1", "3");
        Screens.waitForToast("该期不存在");
    }

    @Test
    public void showsMyNumbersInAPeriod() throws Exception {
        joined("1", "1", "10000031,10000032");
        Activity period = period("1", "1");
        Screens.waitForTexts(period, "智能手机 64G");
        Screens.click(period, R.id.product_layout_wins_baby_product_my_join_info_my_number);
        // The two seeded numbers must be counted as 2 shares, and both must be listed.
        Screens.waitForTexts(Screens.next(), "我的号码", "本期参与2份", "10000031", "10000032");
    }

    @Test
    public void joinsADrawWithCoupons() throws Exception {
        Activity draws = draws();
        Screens.waitForTexts(draws, "智能手机 64G");
        Screens.clickText(draws, "智能手机 64G");
        Activity period = Screens.next();
        // Each share costs 10 coupons. One press of plus makes it 2 shares, so the pay screen must
        // show 20.
        Screens.waitForTexts(period, "剩余\\d+份，每份10折扣券");
        Screens.click(period, R.id.product_layout_wins_baby_product_buy_plus);
        Screens.click(period, R.id.product_layout_wins_baby_product_buy_buy);
        Activity pay = Screens.next();
        Screens.waitForTexts(pay, "夺宝支付", "智能手机 64G", "20折扣券");

        Screens.click(pay, R.id.product_activity_wins_baby_product_buy_product_buy);
        Screens.typeInDialog(R.id.common_layout_pay_password_edit, "111111");
        Screens.clickInDialog(R.id.common_layout_pay_password_ok);
        // A wrong password gives a failure dialog, which must be dismissed before trying again.
        Screens.waitForDialog("夺宝支付失败!:支付密码错误");
        Screens.clickInDialog(R.id.common_dialog_sure_or_quit_ok);

        Screens.click(pay, R.id.product_activity_wins_baby_product_buy_product_buy);
        Screens.typeInDialog(R.id.common_layout_pay_password_edit, "135790");
        Screens.clickInDialog(R.id.common_layout_pay_password_ok);
        Screens.waitForDialog("夺宝支付成功!");
        // The score left after paying the two 10-coupon shares must read 980, and exactly one
        // entry row must be stored for the member.
        assertEquals("980", Members.field(mMember, "score"));
        assertEquals(1, Backend.server().state.filter("snatchJoins", "user_id", Members.field(mMember, "id")).size());
        Screens.clickInDialog(R.id.common_dialog_sure_or_quit_ok);
        // Closing the success dialog must bring the draw list back.
        Screens.comeBack(draws);
    }

    @Test
    public void luckyRecordsScreen() throws Exception {
        won("2", "1", "10000041");
        // This screen is opened straight through Navigator, and the seeded win must show under the
        // member's username.
        new Navigator().navigateToWinsBabyLuckyRecordActivity(Screens.start(MainPageActivity.getCallingIntent(mApp)));
        Activity records = Screens.next();
        Screens.waitForTexts(records, "幸运记录", "品牌电饭煲", Members.field(mMember, "username"));
    }
}
