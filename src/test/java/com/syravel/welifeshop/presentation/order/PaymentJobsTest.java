/*
 * Walks the purchase and payment screens through the UI, and checks both the screens and the
 * orders, balances and records left in Backend's server state. Most tests reach the pay-way screen
 * with payWays, pick a way, and then read the member's newest order through lastOrder. The rest
 * open their screen through Navigator, a decoded QR, or by starting the activity directly.
 * Payments from the member's own balances are checked through to the charge; outside payers are
 * checked up to the hand-off intent and the unpaid or failed result shown on return. setUp must
 * run first so the member and their delivery address exist.
 */
package com.syravel.welifeshop.presentation.order;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.common.logic.Members;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.MainPageActivity;
import com.syravel.welifeshop.presentation.view.activity.order.ShopOrderActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.common.DecodeOrByProductBuy;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.common.QrCombinedTool;
import com.syravel.welifeshop.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying an order, and the pay screens no menu opens. Paying from one's own
 * balances really pays; the outside payers (UnionPay, KuaiQian, the POS apps, WeChat) are billing,
 * whose stand-ins answer unpaid, so those tests check the unpaid outcome the screens provide for.
 */
@RunWith(Backend.class)
public class PaymentJobsTest {

    /**
     * The logged-in member; Members.field reads its balances, and its id owns the planted address
     * and the orders made.
     */
    private JsonObject mMember;

    @Before
    public void setUp() throws Exception {
        Backend.networkUp();
        // Seeds 1000 in each of the member's three balances, so the coupon and YunBaoMa payments
        // have funds to draw on.
        mMember = Screens.loggedInMember("1000", "1000", "1000");
        // Copies seed address 1 for the member so the checkout shows 科技园路1号; deepCopy leaves the
        // seed row for the other tests.
        JsonObject address = Backend.server().state.find("user_addresses", "id", "1").deepCopy();
        address.addProperty("id", "" + Backend.server().state.nextId("user_addresses"));
        address.add("user_id", mMember.get("id"));
        Backend.server().state.list("user_addresses").add(address);
    }

    /** The app's main screen, which the screens below are opened from. */
    private static Activity main() throws Exception {
        return Screens.start(MainPageActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
    }

    /** A product's page → 立即购买 → the checkout → 确认 → the pay ways. */
    private static Activity payWays(String productId) throws Exception {
        // navigateToProductInfo only starts the product screen; Screens.next picks that screen up.
        new Navigator().navigateToProductInfo(main(), productId);
        Activity product = Screens.next();
        // waitForTexts takes patterns, so \d+ matches whatever stock count the product has.
        Screens.waitForTexts(product, "库存\\d+件");
        Screens.click(product, R.id.product_purchase_bye);
        Activity checkout = Screens.next();
        Screens.waitForTexts(checkout, "科技园路1号", "客户支付 : \\d");
        // Screens.turn returns a new activity for the checkout, and the address and total must
        // show again on it before the buy button is used.
        checkout = Screens.turn(checkout);
        Screens.waitForTexts(checkout, "科技园路1号", "客户支付 : \\d");
        Screens.click(checkout, R.id.product_activity_product_pay_buy);
        Activity pay = Screens.next();
        Screens.waitForTexts(pay, "选择支付方式");
        return pay;
    }

    /** The member's newest order in the stand-in. */
    private JsonObject lastOrder() {
        // Stays null when the member has no order yet.
        JsonObject last = null;
        // Keeps the last match, which is the newest of the rows appended for this member.
        for (Object order : Backend.server().state.filter("orders", "user_id", Members.field(mMember, "id"))) {
            last = (JsonObject) order;
        }
        return last;
    }

    @Test
    public void paysFromOwnCouponsWithThePayPassword() throws Exception {
        Activity pay = payWays("1");
        // No way is clicked first: coupons are the way already chosen when the screen opens.
        Screens.click(pay, R.id.menu_integral_buy_integral_buy_mode_buy);
        // 135790 is the pay password these tests' members accept; any other value is refused, as
        // the next test shows.
        Screens.typeInDialog(R.id.common_layout_pay_password_edit, "135790");
        Screens.clickInDialog(R.id.common_layout_pay_password_ok);
        Screens.waitForDialog("支付成功!");
        // 1000 − 880: product 1 costs 120, taken from score.
        assertEquals("880", Members.field(mMember, "score"));
        // The order goes from 1, the unpaid status the outside-payer tests assert, to 2 once it is
        // paid.
        assertEquals("2", lastOrder().get("status").getAsString());
        Screens.clickInDialog(R.id.common_dialog_sure_or_quit_ok);
        Activity orders = Screens.next();
        // Confirming the success dialog opens the shop order list, where the new order is awaiting
        // shipment.
        assertTrue(orders instanceof ShopOrderActivity);
        Screens.waitForTexts(orders, "待发货", "有机大米 5kg");
    }

    @Test
    public void wrongPayPasswordIsRefused() throws Exception {
        Activity pay = payWays("1");
        Screens.click(pay, R.id.menu_integral_buy_integral_buy_mode_buy);
        Screens.typeInDialog(R.id.common_layout_pay_password_edit, "111111");
        Screens.clickInDialog(R.id.common_layout_pay_password_ok);
        Screens.waitForToast("支付密码错误");
        // A refused password leaves score untouched.
        assertEquals("1000", Members.field(mMember, "score"));
    }

    @Test
    public void paysWithYunBaoMaCodesOnceChosen() throws Exception {
        // A copy of product 1 with show_yin set, so the pay screen offers YunBaoMa; product 1
        // itself stays as the other tests expect it.
        JsonObject product = Backend.server().state.find("products", "id", "1").deepCopy();
        product.addProperty("id", "" + Backend.server().state.nextId("products"));
        product.addProperty("show_yin", "5");
        Backend.server().state.list("products").add(product);
        Activity pay = payWays(product.get("id").getAsString());
        Screens.waitForTexts(pay, "云宝码支付");
        CheckBox yunBaoMa = (CheckBox) pay.findViewById(R.id.menu_integral_buy_integral_buy_mode_radio_yun_bao_ma);
        // The ways came with coupons chosen last: one box stays ticked.
        assertFalse(yunBaoMa.isChecked());
        Screens.click(pay, R.id.menu_integral_buy_integral_buy_mode_radio_yun_bao_ma);
        Screens.click(pay, R.id.menu_integral_buy_integral_buy_mode_buy);
        Screens.typeInDialog(R.id.common_layout_pay_password_edit, "135790");
        Screens.clickInDialog(R.id.common_layout_pay_password_ok);
        Screens.waitForDialog("支付成功!");
        // pay_type 14 marks the YunBaoMa payment: score stays at 1000 and chain_num is what drops.
        assertEquals("14", lastOrder().get("pay_type").getAsString());
        assertEquals("1000", Members.field(mMember, "score"));
        assertTrue(Integer.parseInt(Members.field(mMember, "chain_num")) < 1000);
    }

    @Test
    public void unionPayOpensTheBankPageAndFindsTheOrderUnpaid() throws Exception {
        // Product 5 is the product whose pay ways include UnionPay, KuaiQian and the POS app in
        // these tests.
        Activity pay = payWays("5");
        // The ways offered for it have come (KuaiQian shows only then) before UnionPay is chosen.
        Screens.waitForTexts(pay, "银联支付", "快钱支付");
        Screens.click(pay, R.id.menu_integral_buy_integral_buy_mode_radio_group4);
        Screens.click(pay, R.id.menu_integral_buy_integral_buy_mode_buy);
        Intent browser = Screens.nextIntent();
        String orderId = lastOrder().get("id").getAsString();
        // The order is created before the hand-off, with pay_type 8 for UnionPay.
        assertEquals("8", lastOrder().get("pay_type").getAsString());
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser is sent to the server's tonglian pay page for this order.
        assertTrue(browser.getDataString(), browser.getDataString().endsWith("/pay/tonglian/orders?pay_source=1&orders_id=" + orderId));
        // Coming back makes the pay screen ask the server about the order, which is still unpaid.
        Screens.comeBack(pay);
        Screens.waitForDialog("订单未支付");
        assertEquals("1", lastOrder().get("status").getAsString());
    }

    @Test
    public void kuaiQianOpensItsPageAndFindsTheOrderUnpaid() throws Exception {
        Activity pay = payWays("5");
        Screens.waitForTexts(pay, "快钱支付");
        Screens.click(pay, R.id.menu_integral_buy_integral_buy_mode_radio_kuai_qian_check);
        Screens.click(pay, R.id.menu_integral_buy_integral_buy_mode_buy);
        Intent browser = Screens.nextIntent();
        String orderId = lastOrder().get("id").getAsString();
        // KuaiQian orders carry pay_type 10, and its URL also carries a token after the order id.
        assertEquals("10", lastOrder().get("pay_type").getAsString());
        assertTrue(browser.getDataString(), browser.getDataString().contains("/pay/kuaiqian/orders?pay_source=1&orders_id=" + orderId + "&token="));
        Screens.comeBack(pay);
        Screens.waitForDialog("订单未支付");
        assertEquals("1", lastOrder().get("status").getAsString());
    }

    @Test
    public void posAppIsHandedTheOrderAndItsFailureShown() throws Exception {
        // A level-3 member (the Me tab learns the level), with the POS app on the device (an
        // outside app: only its package is there).
        mMember.addProperty("max_level", "3");
        // Opening the Me tab makes the app fetch the member, which is how max_level reaches
        // UserSession; waitFor holds until it has.
        Screens.click(main(), R.id.mp_rbtn_personel_center);
        Backend.waitFor(() -> "3".equals(UserSession.getInstance().getUserModel().getMaxLevel()));
        PackageInfo posApp = new PackageInfo();
        posApp.packageName = "cn.basewin.pos.huijin";
        // Registers only the package info with the shadow package manager, so the app sees the POS
        // app as installed without any of its code.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(posApp);
        Activity pay = payWays("5");
        Screens.waitForTexts(pay, "万物物联支付");
        Screens.click(pay, R.id.menu_integral_buy_integral_buy_mode_radio_wangWuWuLiang_check);
        Screens.click(pay, R.id.menu_integral_buy_integral_buy_mode_buy);
        Intent pos = Screens.nextIntent();
        // POS orders get pay_type 11.
        assertEquals("11", lastOrder().get("pay_type").getAsString());
        // The intent names the POS app's component package and carries the order id and the
        // amount.
        assertEquals("cn.basewin.pos.huijinhuiyuanka", pos.getComponent().getPackageName());
        assertEquals(lastOrder().get("id").getAsString(), pos.getStringExtra("order"));
        // The amount extra is read as an int, 45 for product 5.
        assertEquals(45, pos.getIntExtra("money", 0));
        // Billing: the POS app reports the payment failed, and the screen says so on return.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.basewin.pos.huijin.failure"));
        // Runs the main looper so the failure broadcast reaches its receiver before the screen
        // resumes.
        ShadowLooper.idleMainLooper();
        Screens.comeBack(pay);
        Screens.waitForDialog("支付失败!");
        assertEquals("1", lastOrder().get("status").getAsString());
    }

    @Test
    public void scannedOrderPaidByWeChatStaysUnpaid() throws Exception {
        // A fresh copy of seed order 6 with a new id; its user_id is left as in the seed, since
        // the QR names the order by id alone.
        JsonObject order = Backend.server().state.find("orders", "id", "6").deepCopy();
        order.addProperty("id", "" + Backend.server().state.nextId("orders"));
        Backend.server().state.list("orders").add(order);
        String orderId = order.get("id").getAsString();
        // The QR payload is built by QrCombinedTool from JSON naming the order; decoding it opens
        // the scan-pay screen.
        new DecodeOrByProductBuy(main()).decodeQr(QrCombinedTool.getQrInfo("{\"order_id\":\"" + orderId + "\"}"));
        Activity scanned = Screens.next();
        Screens.waitForTexts(scanned, "扫码支付", "WeLife自营店", "有机大米 5kg", "240");
        // After the turn, the new activity must load the same order again.
        scanned = Screens.turn(scanned);
        Screens.waitForTexts(scanned, "WeLife自营店", "有机大米 5kg", "240");
        // The way ticked is the way the screen pays with.
        assertTrue(((CompoundButton) scanned.findViewById(R.id.menu_activity_qrinfo_product_buy_mode_weixing)).isChecked());
        assertFalse(((CompoundButton) scanned.findViewById(R.id.menu_activity_qrinfo_product_buy_mode_integlar)).isChecked());
        Screens.click(scanned, R.id.menu_activity_qrinfo_product_buy_buy);
        // No WeChat app takes the order (billing): the wait ends with nothing handed on.
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Were WeChat to call back, the order's status is asked for: unpaid, and so shown.
        WXPayEntryActivity callback = (WXPayEntryActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class));
        // The response sets only its type; onResp then asks the server about the order, which is
        // unpaid.
        callback.onResp(new BaseResp() {
            @Override
            public int getType() {
                return 5;
            }
        });
        Screens.waitForToast("购买失败");
        // The planted object is the server's own row, so its status is read as the server holds
        // it: still 1.
        assertEquals("1", order.get("status").getAsString());
    }

    @Test
    public void buysPointsByBankRemittance() throws Exception {
        new Navigator().navigateToIntegralBuy(main());
        Activity amount = Screens.next();
        // Buys 500 points; the amount screen passes the amount on to the pay-way screen, which
        // shows it.
        Screens.type(amount, R.id.menu_integral_buy_integral, "500");
        Screens.click(amount, R.id.menu_integral_buy_buy);
        Activity mode = Screens.next();
        Screens.waitForTexts(mode, "500");
        // radio_group3 is the bank-remittance way, whose name, bank, card and amount fields are
        // typed next.
        Screens.click(mode, R.id.menu_integral_buy_integral_buy_mode_radio_group3);
        Screens.type(mode, R.id.menu_integral_buy_integral_buy_mode_people_name, "张三");
        Screens.type(mode, R.id.menu_integral_buy_integral_buy_mode_people_bank, "建设银行");
        Screens.type(mode, R.id.menu_integral_buy_integral_buy_mode_people_bank_number, "6227000000000001");
        Screens.type(mode, R.id.menu_integral_buy_integral_buy_mode_people_bank_money, "500");
        Screens.click(mode, R.id.menu_integral_buy_integral_buy_mode_buy);
        Screens.waitForToast("银行卡购买积分信息已提交");
        JsonObject buy = Backend.server().state.find("scoreBuys", "user_id", Members.field(mMember, "id"));
        // Remittance requests are stored with pay_type 1, and the bank details are folded into
        // postscript.
        assertEquals("1", buy.get("pay_type").getAsString());
        assertEquals("500", buy.get("score").getAsString());
        assertTrue(buy.get("postscript").getAsString().contains("汇款银行：建设银行"));
    }

    @Test
    public void weChatPointsOrderStaysUnpaid() throws Exception {
        new Navigator().navigateToIntegralBuy(main());
        Activity amount = Screens.next();
        Screens.type(amount, R.id.menu_integral_buy_integral, "300");
        Screens.click(amount, R.id.menu_integral_buy_buy);
        Activity mode = Screens.next();
        // No way is chosen, so the screen's default way is used.
        Screens.click(mode, R.id.menu_integral_buy_integral_buy_mode_buy);
        // The record appears only once the request has been handled, so the test waits before
        // reading it.
        Backend.waitFor(() -> Backend.server().state.find("scoreBuys", "user_id", Members.field(mMember, "id")) != null);
        JsonObject buy = Backend.server().state.find("scoreBuys", "user_id", Members.field(mMember, "id"));
        // The default way's record has pay_type 2 and stays at status 0, unpaid.
        assertEquals("2", buy.get("pay_type").getAsString());
        assertEquals("0", buy.get("status").getAsString());
    }

    @Test
    public void showsTheUnionPayPageInTheApp() throws Exception {
        // Opens the in-app bank page directly for order id 6, without creating an order.
        new Navigator().navgateToBankPayActivity(main(), "6");
        Activity bank = Screens.next();
        Screens.waitForTexts(bank, "银联支付");
        // The WebView is taken as the first child of the screen's view group instead of by id.
        WebView web = (WebView) ((ViewGroup) bank.findViewById(R.id.shop_activity_bank_pay_webview_viewgroup)).getChildAt(0);
        // The same tonglian URL the browser gets, loaded here in the app's own WebView.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/pay/tonglian/orders?pay_source=1&orders_id=6"));
    }
}
