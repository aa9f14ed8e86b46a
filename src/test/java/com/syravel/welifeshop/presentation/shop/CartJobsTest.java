/*
 * Runs the shop flows end to end under Robolectric: adding to the cart from a product page,
 * changing and totalling the cart tab, checking out, and buying on the pay-way screen, with the
 * pay password where the purchase asks for it. Tests seed the server's tables (user_addresses,
 * cart, products) straight through Backend.server().state and open screens through Navigator or
 * MainPageActivity. They then assert on both the visible texts and the rows the server holds
 * afterwards, such as cart lines, orders and commonAllotmentOrders. The member must be logged in
 * before buyer() adds its address and before putInCart() or cart() run, because all of them read
 * the member's id.
 */
package com.syravel.welifeshop.presentation.shop;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.util.AppNetworkStatus;
import com.syravel.welifeshop.domain.common.logic.Members;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.MainPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart and the purchases, from the product page or the cart tab, against
 * the shop server stand-in. Paying itself is PaymentJobsTest's; these go up to the pay ways,
 * or through the pay password where the purchase takes it.
 */
@RunWith(Backend.class)
public class CartJobsTest {
    /**
     * The Robolectric application, used to build intents and to read which activity was started
     * next.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.networkUp();
    }

    /** A member with coupons and a default delivery address. */
    private static JsonObject buyer() throws Exception {
        JsonObject member = Screens.loggedInMember("1000", "1000", "1000");
        // The address is copied from the seeded row with id 1, so it keeps every field that
        // checkout reads. deepCopy leaves that shared seed row untouched.
        JsonObject address = Backend.server().state.find("user_addresses", "id", "1").deepCopy();
        // A fresh id from nextId keeps the copy from clashing with row 1, and user_id ties it to
        // this member, which is what puts the street text on checkout.
        address.addProperty("id", "" + Backend.server().state.nextId("user_addresses"));
        address.add("user_id", member.get("id"));
        Backend.server().state.list("user_addresses").add(address);
        return member;
    }

    /**
     * This waits until the quantity stepper exists, so the buy and cart clicks that follow never
     * land on a page that is only half built.
     */
    private Activity productPage(String id) throws Exception {
        new Navigator().navigateToProductInfo(Screens.start(MainPageActivity.getCallingIntent(mApp)), id);
        Activity product = Screens.next();
        Backend.waitFor(() -> product.findViewById(R.id.product_purchase_btn_increase_number) != null);
        return product;
    }

    /**
     * This always reads the popup shown last. The attribute sheet is a PopupWindow, not a dialog,
     * so the dialog helpers can't reach it.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static JsonArray cart(JsonObject member) {
        // This reads the member's cart lines straight from server state, matched on user_id, not
        // from what the screen shows.
        return Backend.server().state.filter("cart", "user_id", Members.field(member, "id"));
    }

    /**
     * Seeds one cart line on the server with an empty tag. The goods id and quantity are strings,
     * as the other rows keep them.
     */
    private static void putInCart(JsonObject member, String goodsId, String qty) {
        JsonObject line = new JsonObject();
        line.addProperty("id", "" + Backend.server().state.nextId("cart"));
        line.add("user_id", member.get("id"));
        line.addProperty("goods_id", goodsId);
        line.addProperty("tag", "");
        line.addProperty("qty", qty);
        Backend.server().state.list("cart").add(line);
    }

    @Test
    public void addsAProductWithItsAttributeToTheCart() throws Exception {
        JsonObject member = buyer();
        Activity product = productPage("3");
        // One press of plus takes the quantity to 2, which is the qty the stored line must hold.
        product.findViewById(R.id.product_purchase_btn_increase_number).performClick();
        Screens.click(product, R.id.product_purchase_add_shopcard);
        // The attribute picked here is what the saved line's tag must contain.
        Screens.clickText(popup(), "1kg");
        popup().findViewById(R.id.product_layout_product_info_attribute_buy).performClick();
        Screens.waitForDialog("加入购物车成功");
        JsonObject line = cart(member).get(0).getAsJsonObject();
        assertEquals("3", line.get("goods_id").getAsString());
        assertEquals("2", line.get("qty").getAsString());
        assertTrue(line.get("tag").getAsString().contains("1kg"));
    }

    @Test
    public void goodsOffTheShelfAreRefused() throws Exception {
        JsonObject member = buyer();
        Activity product = productPage("11");
        // Product 11 is off the shelf on the server, so the page says so, adding must fail with
        // the server's reason, and the cart stays empty.
        Screens.waitForTexts(product, "该商品已下架");
        Screens.click(product, R.id.product_purchase_add_shopcard);
        Screens.waitForDialog("加入购物车失败:该商品已下架");
        assertEquals(0, cart(member).size());
    }

    @Test
    public void guestIsAskedToLogInFirst() throws Exception {
        // With the session logged out, the add button must ask the user to log in.
        UserSession.getInstance().setLogin(false);
        Activity product = productPage("1");
        Screens.click(product, R.id.product_purchase_add_shopcard);
        Screens.waitForDialog("您还没登录，是否登录?");
    }

    @Test
    public void cartChangesQuantityDeletesAndTotalsTheSelection() throws Exception {
        JsonObject member = buyer();
        putInCart(member, "1", "1");
        putInCart(member, "2", "2");
        Activity main = Screens.start(MainPageActivity.getCallingIntent(mApp));
        Screens.click(main, R.id.mp_rbtn_shopping_cart);
        Screens.waitForTexts(main, "WeLife自营店", "有机大米 5kg", "山茶油 2L");

        // The first plus raises the first line from 1 to 2. The wait polls the stored row, since
        // the screen may redraw before the server changes.
        main.findViewById(R.id.btn_add_product).performClick();
        Backend.waitFor(() -> "2".equals(cart(member).get(0).getAsJsonObject().get("qty").getAsString()));
        Screens.click(main, R.id.cb_select_all);
        // 760 is the total of both selected lines once the first holds 2; it follows from the
        // seeded prices of goods 1 and 2.
        Screens.waitForTexts(main, "760");

        // findViewById returns the first delete icon, so the goods 1 line is the one removed,
        // leaving the second product alone.
        main.findViewById(R.id.img_delete_shopping_cart_product).performClick();
        Backend.waitFor(() -> cart(member).size() == 1);
        Screens.waitForTexts(main, "山茶油 2L");
        // The removed product's name must leave the list, which is checked by polling until the
        // redraw lands.
        Backend.waitFor(() -> !Screens.texts(main).contains("有机大米 5kg"));
    }

    @Test
    public void emptyCartOffersLoginAndRecommendations() throws Exception {
        UserSession.getInstance().setLogin(false);
        Activity main = Screens.start(MainPageActivity.getCallingIntent(mApp));
        Screens.click(main, R.id.mp_rbtn_shopping_cart);
        // A logged-out user sees the login button together with recommended products on the empty
        // cart.
        Screens.waitForTexts(main, "登录", "充电宝 10000mAh");
        Screens.click(main, R.id.btn_user_login);
        Screens.waitForDialog("您还没登录，是否登录?");
        // Confirming the login dialog must open the login screen.
        Screens.clickInDialog(R.id.common_dialog_sure_or_quit_ok);
        Screens.waitForTexts(Screens.next(), "登录");
    }

    @Test
    public void checksOutTheCartUpToThePayWays() throws Exception {
        JsonObject member = buyer();
        putInCart(member, "1", "2");
        Activity main = Screens.start(MainPageActivity.getCallingIntent(mApp));
        Screens.click(main, R.id.mp_rbtn_shopping_cart);
        Screens.waitForTexts(main, "有机大米 5kg");
        Screens.click(main, R.id.cb_select_all);
        Screens.click(main, R.id.btn_settle_immediate);
        Activity checkout = Screens.next();
        Screens.waitForTexts(checkout, "商品购买", "有机大米 5kg", "科技园路1号", "客户支付");
        // Screens.turn recreates the checkout as a rotation would, and the product, address and
        // payer texts must survive it.
        checkout = Screens.turn(checkout);
        Screens.waitForTexts(checkout, "有机大米 5kg", "科技园路1号", "客户支付");
        Screens.type(checkout, R.id.product_activity_product_pay_prople_message, "请尽快发货");
        Screens.click(checkout, R.id.product_activity_product_pay_buy);
        Activity pay = Screens.next();
        Screens.waitForTexts(pay, "选择支付方式");
        // The buyer's note and the selected cart line's id travel to the pay screen as the note
        // and cartInfo extras.
        assertEquals("请尽快发货", pay.getIntent().getStringExtra("note"));
        assertEquals(Members.field(cart(member).get(0).getAsJsonObject(), "id"), pay.getIntent().getStringExtra("cartInfo"));
    }

    @Test
    public void withoutADefaultAddressAsksForOne() throws Exception {
        // Unlike buyer(), this adds no address row, so checkout offers the set-default-address
        // prompt and the buy button refuses to go on.
        Screens.loggedInMember("1000", "0", "0");
        Activity product = productPage("1");
        Screens.click(product, R.id.product_purchase_bye);
        Activity checkout = Screens.next();
        Screens.waitForTexts(checkout, "点击设置默认地址");
        Screens.click(checkout, R.id.product_activity_product_pay_buy);
        Screens.waitForToast("无法继续，请点击设置默认地址");
    }

    @Test
    public void anAddressThatCannotBeHadStopsTheBuy() throws Exception {
        buyer();
        Activity product = productPage("1");
        // The network goes off after the product page has loaded, so the address request on
        // checkout fails with the network toast.
        AppNetworkStatus.getInstance().disableNetwork();
        Screens.click(product, R.id.product_purchase_bye);
        Activity checkout = Screens.next();
        Screens.waitForToast("网络不可用");
        Screens.click(checkout, R.id.product_activity_product_pay_buy);
        Screens.waitForToast("无法继续，请点击设置默认地址");
        // getNextStartedActivity returns null here, which proves the pay screen was never launched
        // after the refusal.
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    @Test
    public void buysABondProductWithThePayPassword() throws Exception {
        JsonObject member = buyer();
        // Product 8 is paid with the pay password on the pay-way screen.
        Activity product = productPage("8");
        Screens.click(product, R.id.product_purchase_bye);
        Activity checkout = Screens.next();
        Screens.waitForTexts(checkout, "电饭煲 4L", "科技园路1号", "客户支付");
        Screens.click(checkout, R.id.product_activity_product_pay_buy);
        Activity pay = Screens.next();
        Screens.waitForTexts(pay, "选择支付方式");
        Screens.click(pay, R.id.menu_integral_buy_integral_buy_mode_buy);
        // A wrong password must first give the error toast and leave the pay screen usable for a
        // second try.
        Screens.typeInDialog(R.id.common_layout_pay_password_edit, "111111");
        Screens.clickInDialog(R.id.common_layout_pay_password_ok);
        Screens.waitForToast("支付密码错误");

        Screens.click(pay, R.id.menu_integral_buy_integral_buy_mode_buy);
        Screens.typeInDialog(R.id.common_layout_pay_password_edit, "135790");
        Screens.clickInDialog(R.id.common_layout_pay_password_ok);
        Screens.waitForDialog("支付成功!");
        // The accepted password completes the purchase, and exactly one order must be stored for
        // the member.
        assertEquals(1, Backend.server().state.filter("orders", "user_id", Members.field(member, "id")).size());
    }

    @Test
    public void buysAnInterestProductUpToThePayWays() throws Exception {
        buyer();
        // Product 910 is a copy of product 9 with its own name and show_yin set, so the test gets
        // such a product without editing the shared seed rows.
        JsonObject interest = Backend.server().state.find("products", "id", "9").deepCopy();
        interest.addProperty("id", "910");
        interest.addProperty("name", "兴趣体验课");
        interest.addProperty("show_yin", "10");
        Backend.server().state.list("products").add(interest);
        // finally removes the added row whether or not the steps pass, so it does not linger in
        // the products list.
        try {
            Activity product = productPage("910");
            // For this product the stock line is hidden, and waiting on that also waits for the
            // page to finish loading.
            Backend.waitFor(() -> product.findViewById(R.id.product_purchase_stock).getVisibility() == View.GONE);
            Screens.click(product, R.id.product_purchase_bye);
            Activity checkout = Screens.next();
            Screens.waitForTexts(checkout, "兴趣体验课", "客户支付");
            Screens.click(checkout, R.id.product_activity_product_pay_buy);
            Activity pay = Screens.next();
            Screens.waitForTexts(pay, "选择支付方式");
            // The bought product's id reaches the pay screen in the goodIds extra.
            assertEquals("910", pay.getIntent().getStringExtra("goodIds"));
        } finally {
            Backend.server().state.list("products").remove(interest);
        }
    }

    @Test
    public void allotmentGoodsAndTheirPage() throws Exception {
        Activity main = Screens.start(MainPageActivity.getCallingIntent(mApp));
        Screens.click(main, R.id.mp_rbtn_discovery);
        // Allotment goods are reached from a Discover menu entry. Their detail page must show a
        // stock count, matched by a pattern rather than a fixed number.
        Screens.click(main, R.id.menu_activity_main_menu010);
        Activity allotment = Screens.next();
        Screens.waitForTexts(allotment, "有机大米 配股装");
        Screens.clickText(allotment, "有机大米 配股装");
        Screens.waitForTexts(Screens.next(), "商品详情", "有机大米 配股装", "库存\\d+件");
    }

    @Test
    public void buysAllotmentGoodsWithThePayPassword() throws Exception {
        JsonObject member = buyer();
        // Allotment goods open through their own Navigator method, so productPage() can't be
        // reused, though the same stepper wait follows.
        new Navigator().navigateToProductInfoByAllotmentActivity(Screens.start(MainPageActivity.getCallingIntent(mApp)), "10");
        Activity product = Screens.next();
        Backend.waitFor(() -> product.findViewById(R.id.product_purchase_btn_increase_number) != null);
        Screens.click(product, R.id.product_purchase_bye);
        Activity checkout = Screens.next();
        Screens.waitForTexts(checkout, "有机大米 配股装", "科技园路1号", "客户支付");
        Screens.click(checkout, R.id.product_activity_product_pay_buy);
        Activity pay = Screens.next();
        // The pay screen for this product must show the amount 100 along with the pay-way title.
        Screens.waitForTexts(pay, "选择支付方式", "100");
        Screens.click(pay, R.id.menu_product_buy_mode_by_allotment_buy);
        Screens.typeInDialog(R.id.common_layout_pay_password_edit, "135790");
        Screens.clickInDialog(R.id.common_layout_pay_password_ok);
        Screens.waitForDialog("支付成功!");
        // A paid allotment purchase is stored in commonAllotmentOrders, not in orders.
        assertEquals(1, Backend.server().state.filter("commonAllotmentOrders", "user_id", Members.field(member, "id")).size());
        // Confirming the success dialog must open a screen that lists the bought allotment goods.
        Screens.clickInDialog(R.id.common_dialog_sure_or_quit_ok);
        Screens.waitForTexts(Screens.next(), "有机大米 配股装");
    }
}
