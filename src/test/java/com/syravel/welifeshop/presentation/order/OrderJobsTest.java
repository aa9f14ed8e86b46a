/*
 * Drives the order screens reached from the Me tab through the UI, and checks both what they show
 * and what ends up in the server state kept by Backend. Each test first plants rows owned by the
 * logged-in member with own or order. It then walks the menus with orderMenu and detail, acts, and
 * asserts on the same JsonObject it planted, so edits the app makes on the server side are seen
 * through that reference. setUp must run first: it brings the network up and logs in the member
 * whose id own stamps on every planted row.
 */
package com.syravel.welifeshop.presentation.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.common.logic.Members;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.MainPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The orders hub on the Me tab and what opens from it. */
@RunWith(Backend.class)
public class OrderJobsTest {

    /**
     * The logged-in member's JSON; its "id" becomes the user_id of every row planted through own.
     */
    private JsonObject mMember;

    @Before
    public void setUp() throws Exception {
        Backend.networkUp();
        // Going by the balances the other test classes assert after logging in, the three strings
        // seed score, money_price and chain_num; here only score gets 1000.
        mMember = Screens.loggedInMember("1000", "0", "0");
    }

    /** Me tab, "我的订单", then the menu entry given. */
    private static Activity orderMenu(int menu) throws Exception {
        Activity main = Screens.start(MainPageActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.click(main, R.id.mp_rbtn_personel_center);
        Screens.click(main, R.id.person_center_mainactivity_menu2);
        Activity select = Screens.next();
        // The menu id picks which list opens: menu1 mall orders, menu2 settlement orders, menu3
        // allotment orders, as the tests calling this show.
        Screens.click(select, menu);
        return Screens.next();
    }

    /** The member's own copy, in the stand-in, of the seed item of the list with that id. */
    private JsonObject own(String list, String seedId) {
        // deepCopy leaves the seed row untouched, so finding by seedId keeps returning the seed
        // and every test copies it unchanged.
        JsonObject item = Backend.server().state.find(list, "id", seedId).deepCopy();
        // nextId gives the copy an id of its own; the copy itself goes into the live list, so
        // status or goods changes made later on the returned object are what the screens load
        // next.
        item.addProperty("id", "" + Backend.server().state.nextId(list));
        item.add("user_id", mMember.get("id"));
        Backend.server().state.list(list).add(item);
        return item;
    }

    /** A mall order (seed order 2: sent by WeLife自营店, 山茶油 2L x2 and 手工挂面 礼盒 x1) with the status given. */
    private JsonObject order(String status) {
        JsonObject order = own("orders", "2");
        // As the tests read the codes: 3 shows as 待收货, 5 as 已完成, 4 is a received order, and 2 is
        // the case used for the reminder button.
        order.addProperty("status", status);
        return order;
    }

    /** Me → orders → mall orders → the order's row → its detail. */
    private static Activity detail(JsonObject order) throws Exception {
        Activity orders = orderMenu(R.id.usermanager_order_select_menu1);
        // Waiting on the shop name lets the list finish loading before its row is clicked.
        Screens.waitForTexts(orders, "WeLife自营店");
        Screens.clickText(orders, "WeLife自营店");
        Activity detail = Screens.next();
        // The detail counts as ready once it shows this order's id and its first item's name.
        Screens.waitForTexts(detail, order.get("id").getAsString(), "山茶油 2L");
        return detail;
    }

    /**
     * goods is the order's item array; index 0 is the 山茶油 row and index 1 the gift box, in seed
     * order.
     */
    private static JsonObject goods(JsonObject order, int index) {
        return order.getAsJsonArray("goods").get(index).getAsJsonObject();
    }

    @Test
    public void listsMallOrdersByStatus() throws Exception {
        order("3");
        order("5");
        Activity orders = orderMenu(R.id.usermanager_order_select_menu1);
        // The summary counts 3 pieces: two of the first item plus one of the second.
        Screens.waitForTexts(orders, "共3件商品  合计 ：608折扣券");
        // The tab whose status argument is "" lists every status, so it shows both planted orders.
        Backend.waitFor(() -> tab(orders, "").contains("已完成") && tab(orders, "").contains("待收货"));
        // Each tab loads its own list: wait until the "23" and "4" tabs have theirs too.
        Backend.waitFor(() -> tab(orders, "23").contains("待收货") && tab(orders, "4").contains("暂无订单"));
        assertTrue(tab(orders, "23").contains("待收货"));
        // Tab "23" holds the status-3 order but not the status-5 one.
        assertFalse(tab(orders, "23").contains("已完成"));
        assertTrue(tab(orders, "4").contains("暂无订单"));
    }

    /** What the order list's tab of that status shows. */
    private static String tab(Activity orders, String status) {
        for (Fragment fragment : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            // equals is called on the wanted status, so "" matches only a tab whose argument is
            // the empty string, not one whose argument is missing.
            if (status.equals(fragment.getArguments().getString("status"))) {
                return Screens.texts(fragment.getView());
            }
        }
        // Returns "" while no fragment with that status is attached yet, so waitFor keeps polling
        // instead of failing.
        return "";
    }

    @Test
    public void showsOrderDetailAndTracking() throws Exception {
        JsonObject order = order("3");
        // PAYC is set on the stored row before the detail opens, so the screen reads it as the
        // shop payment.
        order.addProperty("PAYC", "608.5");
        Activity detail = detail(order);
        Screens.waitForTexts(detail, "商品已发货", "运单号：SF1000000001", "顺丰速运", "张三", "本店支付：608.5");
        // The tracking row hands off to an outside viewer: an ACTION_VIEW intent whose URL carries
        // the waybill number.
        Screens.click(detail, R.id.usermanager_activity_order_buy_product_dec_group2);
        Intent browser = Screens.nextIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().contains("nu=SF1000000001"));
    }

    @Test
    public void confirmsReceiptOfAnItem() throws Exception {
        JsonObject order = order("3");
        Activity detail = detail(order);
        // The confirm button of the first goods row; the dialog's button2 confirms it.
        Screens.click(detail, R.id.usermanager_layout_order_buy_product_dec_list_item_sure);
        Screens.clickInDialog(android.R.id.button2);
        Screens.waitForTexts(detail, "已收货");
        // Only the first item gets a confirm_time, because receipt is confirmed per item, not for
        // the whole order.
        assertFalse(goods(order, 0).get("confirm_time").getAsString().isEmpty());
        assertTrue(goods(order, 1).get("confirm_time").getAsString().isEmpty());
    }

    @Test
    public void extendsTheReceiptDeadline() throws Exception {
        JsonObject order = order("3");
        Activity detail = detail(order);
        Screens.click(detail, R.id.usermanager_layout_order_buy_product_dec_list_item_delay);
        Screens.clickInDialog(android.R.id.button2);
        Screens.waitForToast("延迟收货成功");
        // The server marks only the first item as delayed, and the shown auto-confirm time moves
        // to match.
        assertEquals("1", goods(order, 0).get("delay_delivery").getAsString());
        Screens.waitForTexts(detail, "2016-04-12 09:00:00自动确认收货");
    }

    @Test
    public void refusalIsShown() throws Exception {
        JsonObject order = order("3");
        Activity detail = detail(order);
        // Meanwhile the order was received: the server refuses, and its message is shown.
        order.addProperty("status", "4");
        Screens.click(detail, R.id.usermanager_layout_order_buy_product_dec_list_item_delay);
        Screens.clickInDialog(android.R.id.button2);
        Screens.waitForToast("订单未发货或已收货");
    }

    @Test
    public void reviewsAReceivedItemWithRatingsTagsAndAPhoto() throws Exception {
        JsonObject order = order("4");
        // A received order: status 4 and a confirm_time on both items.
        goods(order, 0).addProperty("confirm_time", "2016-03-28 10:00:00");
        goods(order, 1).addProperty("confirm_time", "2016-03-28 10:00:00");
        Activity detail = detail(order);
        Screens.click(detail, R.id.usermanager_layout_order_buy_product_dec_list_item_evaluate);
        Activity review = Screens.next();
        Screens.waitForTexts(review, "商品评价", "山茶油 2L", "发货快");
        // rating3 sets the first rating to 3; the shipping-speed rating is not touched and is
        // stored as 5.
        Screens.click(review, R.id.rating3);
        // Picking the 发货快 tag stores that tag's id, which gives content_tag ["2"].
        Screens.clickText(review, "发货快");
        Screens.click(review, R.id.common_layout_upload_image_show_upload_image);
        Screens.clickInDialog(R.id.usermanager_member_info_dialog_upload_avatar_local_frame);
        Screens.pickPicture(review);
        // Waiting for the delete icon keeps the submit from going out before the picked picture
        // shows as attached.
        Backend.waitFor(() -> review.findViewById(R.id.common_layout_upload_image_delete_upload_image).getVisibility() == View.VISIBLE);
        Screens.click(review, R.id.order_activity_order_evaluate_sure);
        Screens.waitForToast("评价成功");
        JsonObject comment = Backend.server().state.find("shopComments", "order_id", order.get("id").getAsString());
        // The review belongs to the first goods row, whose goods id is 2.
        assertEquals("2", comment.get("goods_id").getAsString());
        assertEquals("3", comment.getAsJsonObject("rate").get("baby_and_description_match").getAsString());
        assertEquals("5", comment.getAsJsonObject("rate").get("seller_shipping_speed").getAsString());
        assertEquals("[\"2\"]", comment.get("content_tag").toString());
        // The stored picture is a URL under the test server's /pictures/ path, so the upload went
        // through that server.
        assertTrue(comment.get("pic").toString(), comment.getAsJsonArray("pic").get(0).getAsString().startsWith(Backend.server().baseUrl() + "/pictures/"));
    }

    @Test
    public void complainsAboutTheShop() throws Exception {
        JsonObject order = order("3");
        Activity detail = detail(order);
        Activity complaint = submit(detail, R.id.usermanager_layout_order_buy_product_dec_list_item_complaint, "发错了颜色");
        // The form is filled from the order and the member: the shop name and the member's phone.
        Screens.waitForTexts(complaint, "订单投诉", "WeLife自营店", Members.field(mMember, "phone"));
        Screens.waitForDialog("投诉成功");
        Screens.clickInDialog(R.id.common_dialog_sure_or_quit_ok);
        // Confirming the success dialog closes the form.
        assertTrue(complaint.isFinishing());
        JsonObject filed = Backend.server().state.find("user_complaints", "order_id", order.get("id").getAsString());
        assertEquals("发错了颜色", filed.get("note").getAsString());
        // Once more: the server refuses a second open complaint, and its message is shown.
        submit(detail, R.id.usermanager_layout_order_buy_product_dec_list_item_complaint, "还是不对");
        Screens.waitForToast("该订单已在投诉中");
    }

    @Test
    public void hurriesTheShop() throws Exception {
        // A status-2 order, which the tests use for the reminder button in the detail row.
        JsonObject order = order("2");
        Activity detail = detail(order);
        Activity reminder = submit(detail, R.id.usermanager_layout_order_buy_product_dec_list_item_reminder, "请尽快发货");
        Screens.waitForTexts(reminder, "催单投诉", "WeLife自营店");
        Screens.waitForDialog("催单成功");
        Screens.clickInDialog(R.id.common_dialog_sure_or_quit_ok);
        assertTrue(reminder.isFinishing());
        JsonObject filed = Backend.server().state.find("commonReminders", "order_id", order.get("id").getAsString());
        assertEquals("请尽快发货", filed.get("note").getAsString());
        // A second reminder for the same order is refused by the server, and its message is shown.
        submit(detail, R.id.usermanager_layout_order_buy_product_dec_list_item_reminder, "再催一次");
        Screens.waitForToast("该订单已催单");
    }

    /** From the order detail, the row's button opens the complaint form; the note is typed and sent. */
    private static Activity submit(Activity detail, int button, String note) throws Exception {
        Screens.click(detail, button);
        Activity form = Screens.next();
        Screens.type(form, R.id.usermanager_complaint_shop_add_note, note);
        Screens.click(form, R.id.usermanager_complaint_shop_add_sure);
        return form;
    }

    @Test
    public void showsSettlementOrdersAndTheirDetail() throws Exception {
        // Settlement orders come from the paymentOrders list, not from orders.
        JsonObject payment = own("paymentOrders", "1");
        Activity list = orderMenu(R.id.usermanager_order_select_menu2);
        // The list labels each settlement order "wsh-" followed by its id.
        Screens.waitForTexts(list, "wsh-" + payment.get("id").getAsString());
        Screens.clickText(list, "wsh-" + payment.get("id").getAsString());
        Activity detail = Screens.next();
        Screens.waitForTexts(detail, "订单号：" + payment.get("id").getAsString(), "会员 13800000003 消费结算 1000",
                "结算折扣券：1000", "商家收获 : 900", "客户支付 : 1000");
    }

    @Test
    public void showsAllotmentOrdersAndTheirDetail() throws Exception {
        // Allotment orders come from the commonAllotmentOrders list.
        JsonObject allotment = own("commonAllotmentOrders", "1");
        Activity list = orderMenu(R.id.usermanager_order_select_menu3);
        Screens.waitForTexts(list, "WeLife自营店", "待收货", "合计 ：100元·折扣券");
        Screens.clickText(list, "WeLife自营店");
        Activity detail = Screens.next();
        Screens.waitForTexts(detail, allotment.get("id").getAsString(), "张三", "有机大米 配股装", "待收货", "匀宝码支付");
    }
}
