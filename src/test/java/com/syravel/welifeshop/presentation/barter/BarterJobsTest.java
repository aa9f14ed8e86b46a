/*
 * Drives the barter market screens under Robolectric against a backend whose state each test reads
 * back afterwards. The home grid's entry leads to the product list, a product leads to its shop,
 * and shop 1 opens either of its seed products. Each test calls Backend.networkUp first, steps
 * through screens by clicking texts or view ids and waiting for texts, toasts or dialogs, and then
 * checks the rows its actions left in the server state. Point purchases check the member's score
 * and the pointPayments row; weidian orders check the commonBarterOrders row and the browser
 * intent that pays it.
 */
package com.syravel.welifeshop.presentation.barter;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.MainPageActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BarterShopInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The barter market, its shops and products, buying there, the rules. */
@RunWith(Backend.class)
public class BarterJobsTest {

    @Before
    public void setUp() {
        // Runs before every test and ahead of any screen, since each screen here loads its data
        // from the backend.
        Backend.networkUp();
    }

    /**
     * Gives the live server state that assertions search with find; it is read after the UI acts,
     * not captured up front.
     */
    private static State state() {
        return Backend.server().state;
    }

    /** Home grid entry #7, "以物易物". */
    private static Activity market() throws Exception {
        Activity main = Screens.start(MainPageActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.waitForTexts(main, "以物易物");
        Screens.clickText(main, "以物易物");
        return Screens.next();
    }

    /** The seed's product page (1 the laptop, type 1; 2 the storage box, type 2), as its shop opens it. */
    private static Activity product(String title) throws Exception {
        // Shop "1" is opened straight by intent rather than from the market list; the title click
        // then picks which of its products opens.
        Activity shop = Screens.start(BarterShopInfoActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "1"));
        Screens.waitForTexts(shop, title);
        Screens.clickText(shop, title);
        return Screens.next();
    }

    @Test
    public void browsesTheMarketByConsigneeAndKeyword() throws Exception {
        Activity market = market();
        Screens.waitForTexts(market, "二手笔记本电脑", "家用收纳箱");
        // The weidian filter keeps only the type-2 product, so the laptop leaves the list and the
        // storage box stays with its stock of 5.
        Screens.click(market, R.id.shop_layout_barter_all_product_list_serch_type_group_wei_dian_product);
        // Waiting for the laptop to disappear first keeps the next wait from passing on the list
        // as it was before the filter.
        Backend.waitFor(() -> !Screens.texts(market).contains("二手笔记本电脑"));
        Screens.waitForTexts(market, "家用收纳箱", "库存:5");
        Screens.click(market, R.id.shop_layout_barter_all_product_list_serch_type_group_all_product);
        Screens.waitForTexts(market, "二手笔记本电脑", "家用收纳箱");
        // The keyword "电脑" matches only the laptop's title, so the search drops the storage box.
        Screens.type(market, R.id.shop_layout_barter_all_product_list_serch_key, "电脑");
        Screens.click(market, R.id.shop_layout_barter_all_product_list_serch_btn);
        Backend.waitFor(() -> !Screens.texts(market).contains("家用收纳箱"));
        Screens.waitForTexts(market, "二手笔记本电脑");
    }

    @Test
    public void visitsAShopAndCollectsIt() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        Activity market = market();
        Screens.waitForTexts(market, "二手笔记本电脑");
        Screens.clickText(market, "二手笔记本电脑");
        Activity shop = Screens.next();
        // " 收藏" with its leading space is the label of a shop not yet collected; the other texts
        // are the seed shop's name, phone, number and second product.
        Screens.waitForTexts(shop, "王五二手小店", "13800000003", "10000003", "家用收纳箱", " 收藏");
        Screens.click(shop, R.id.shop_activity_barter_shop_info_is_collection);
        Screens.waitForTexts(shop, "已收藏");
        // Each click toggles: the first adds a commonBarterCollections row with the member's
        // user_id, the second removes it, and the label flips between "已收藏" and " 收藏".
        assertNotNull(state().find("commonBarterCollections", "user_id", member.get("id").getAsString()));
        Screens.click(shop, R.id.shop_activity_barter_shop_info_is_collection);
        Screens.waitForTexts(shop, " 收藏");
        assertNull(state().find("commonBarterCollections", "user_id", member.get("id").getAsString()));
    }

    @Test
    public void showsAProduct() throws Exception {
        Activity product = product("二手笔记本电脑");
        Screens.waitForTexts(product, "二手笔记本电脑", "九成新", "使用一年，配件齐全", "可当面验货", "2000 元");
        Screens.click(product, R.id.shop_activity_barter_shop_info_product_buy);
        // Without the agreement box ticked, buying stops at this toast and no pay page opens.
        Screens.waitForToast("请先同意协议");
    }

    @Test
    public void buysAProductWithCoupons() throws Exception {
        JsonObject member = Screens.loggedInMember("2000", "0", "0");
        Activity product = product("二手笔记本电脑");
        Screens.waitForTexts(product, "九成新");
        ((CheckBox) product.findViewById(R.id.shop_activity_barter_shop_info_product_check)).setChecked(true);
        Screens.click(product, R.id.shop_activity_barter_shop_info_product_buy);
        Activity pay = Screens.next();
        Screens.waitForTexts(pay, "10000003", "王五", "2000");
        Screens.type(pay, R.id.shop_activity_barter_shop_info_product_pay_address, "张三,13900000000,天河路1号");
        Screens.click(pay, R.id.shop_activity_barter_shop_info_product_pay);
        // A wrong pay password comes first: its toast shows the server refused it, and the second
        // try on the same page succeeds with 135790.
        Screens.typeInDialog(R.id.common_layout_pay_password_edit, "000000");
        Screens.clickInDialog(R.id.common_layout_pay_password_ok);
        Screens.waitForToast("支付密码错误");
        Screens.click(pay, R.id.shop_activity_barter_shop_info_product_pay);
        Screens.typeInDialog(R.id.common_layout_pay_password_edit, "135790");
        Screens.clickInDialog(R.id.common_layout_pay_password_ok);
        Screens.waitForDialog("支付成功！");
        // Traced: the score is "2000" at login and "1000" after paying, read from the member
        // object that the backend updates.
        assertEquals("1000", member.get("score").getAsString());
        JsonObject payment = state().find("pointPayments", "user_id", member.get("id").getAsString());
        // The payment row names barter_id 1, the laptop, and keeps the typed address text
        // unchanged as barter_note.
        assertEquals("1", payment.get("barter_id").getAsString());
        assertEquals("张三,13900000000,天河路1号", payment.get("barter_note").getAsString());
    }

    @Test
    public void ordersAWeidianProductAndFindsItUnpaid() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        // The storage box is the type-2 weidian product, whose pay page asks for name, phone and
        // address in three fields instead of one.
        Activity product = product("家用收纳箱");
        Screens.waitForTexts(product, "大号收纳箱");
        ((CheckBox) product.findViewById(R.id.shop_activity_barter_shop_info_product_check)).setChecked(true);
        Screens.click(product, R.id.shop_activity_barter_shop_info_product_buy);
        Activity pay = Screens.next();
        Screens.type(pay, R.id.shop_activity_barter_shop_info_product_pay_wei_dian_name, "李雷");
        Screens.type(pay, R.id.shop_activity_barter_shop_info_product_pay_wei_dian_phone, "13900000001");
        Screens.type(pay, R.id.shop_activity_barter_shop_info_product_pay_wei_dian_address, "天河路2号");
        Screens.click(pay, R.id.shop_activity_barter_shop_info_product_pay);
        // Paying does not finish in the app: it opens a VIEW intent whose URL carries the
        // orders_id of the order just written.
        Intent browser = Screens.nextIntent();
        JsonObject order = state().find("commonBarterOrders", "user_id", member.get("id").getAsString());
        assertEquals("李雷", order.get("receiver").getAsString());
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().contains("orders_id=" + order.get("id").getAsString()));
        // Simulates coming back from the browser; on restart the page checks the order, and since
        // nothing paid it, shows "订单未支付".
        ShadowInstrumentation.getInstrumentation().callActivityOnRestart(pay);
        Screens.waitForDialog("订单未支付");
    }

    @Test
    public void readsTheTradingRules() throws Exception {
        Screens.loggedInMember("0", "0", "0");
        Activity market = market();
        Screens.click(market, R.id.shop_activity_barter_shop_info_product_explain);
        Activity rules = Screens.next();
        // The pipe is escaped because the waited texts are matched as patterns, just as the
        // parentheses are escaped in the store page check.
        Screens.waitForTexts(rules, "易物交易说明", "\\| 交易规则：以物易物商品以折扣券结算");
    }
}
