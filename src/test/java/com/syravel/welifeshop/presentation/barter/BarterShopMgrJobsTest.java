/*
 * Exercises the member's own barter shop, reached from the Me tab: registering and editing the
 * store, sending certification photos, publishing and editing products, managing listed products,
 * and buying weidian stock. Each test logs in mMember and usually puts a store for it straight
 * into the server state with the auth_status it needs, sometimes with products. It then drives the
 * screens and checks the same JsonObjects that the server edits. Real spinner selection is
 * switched on before each test and off after it. tearDown removes the stores and products whose
 * user_id is mMember's, and any store-form save needs an sms code, which typeSmsCode reads back
 * from the server's user_sms list.
 */
package com.syravel.welifeshop.presentation.barter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My barter shop, from the Me tab's "微店管理". */
@RunWith(Backend.class)
public class BarterShopMgrJobsTest {

    /**
     * Member logged in by setUp; its id ties the stores, goods and addresses the tests create to
     * it, and tearDown cleans up by that id.
     */
    private JsonObject mMember;

    @Before
    public void setUp() throws Exception {
        // Spinners select as on a device: setSelection raises onItemSelected only through layout,
        // and only for a new position (Robolectric's default raises it at once, for any position,
        // so the product form fetches its sub-categories twice and the second list resets them).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Backend.networkUp();
        mMember = Screens.loggedInMember("0", "1000", "0");
    }

    /** Takes the member's store and goods out of the market again, and spinners back to Robolectric's. */
    @After
    public void tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
        // Both lists are cleaned, whether a test made its rows through store and goods or through
        // the screens.
        for (String list : new String[]{"commonBarterStores", "commonBarterGoods"}) {
            for (JsonElement item : state().filter(list, "user_id", mMember.get("id").getAsString())) {
                state().list(list).remove(item);
            }
        }
    }

    private static State state() {
        return Backend.server().state;
    }

    /** Me tab, menu20. */
    private static Activity mgr() throws Exception {
        Activity main = Screens.start(MainPageActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.click(main, R.id.mp_rbtn_personel_center);
        Screens.click(main, R.id.person_center_mainactivity_menu20);
        return Screens.next();
    }

    /** The member's store in the stand-in, copied from the seed's, with the certification status given. */
    private JsonObject store(String authStatus) {
        // deepCopy leaves seed store 1 untouched, while the copy takes a fresh id, the member's id
        // and phone, and the name "小店" plus the id, which tests wait for on the shop page.
        JsonObject store = state().find("commonBarterStores", "id", "1").deepCopy();
        store.addProperty("id", "" + state().nextId("commonBarterStores"));
        store.add("user_id", mMember.get("id"));
        store.addProperty("store_name", "小店" + mMember.get("id").getAsString());
        store.add("contact_phone", mMember.get("phone"));
        // As the tests read it, status 1 lets the shop publish, 2 shows "审核中", 3 shows "审核未通过" and
        // 4 offers "进行认证"; editing or certifying sets it back to 2.
        store.addProperty("auth_status", authStatus);
        // The object is added as is, so later assertions on the returned store see what the server
        // writes into it.
        state().list("commonBarterStores").add(store);
        return store;
    }

    /** A product of the member's store, copied from seed product 1 (or 2 for type "2"), listed until then. */
    private JsonObject goods(JsonObject store, String type, String title, String expireTime) {
        // Any type other than "1" copies seed product 2; expireTime decides whether the manage
        // page shows the product as "已过期", as 2016 against 2099 does in managesPublishedProducts.
        JsonObject goods = state().find("commonBarterGoods", "id", "1".equals(type) ? "1" : "2").deepCopy();
        goods.addProperty("id", "" + state().nextId("commonBarterGoods"));
        goods.add("user_id", mMember.get("id"));
        goods.add("store_id", store.get("id"));
        goods.addProperty("title", title);
        goods.addProperty("expire_time", expireTime);
        state().list("commonBarterGoods").add(goods);
        return goods;
    }

    /** Fills the store form's sms code with the one the stand-in sent to the phone. */
    private static void typeSmsCode(Activity form, String phone) throws Exception {
        Screens.click(form, R.id.shop_activity_barter_mgr_fill_shop_info_people_send_sms);
        // Waiting for the toast first ensures the code is already in user_sms before the list is
        // read.
        Screens.waitForToast("发送短信成功");
        JsonObject sms = null;
        // Keeps the last matching entry in list order; if none matches, sms stays null and the get
        // below throws.
        for (JsonElement item : state().filter("user_sms", "phone", phone)) {
            sms = item.getAsJsonObject();
        }
        Screens.type(form, R.id.shop_activity_barter_mgr_fill_shop_info_people_input_sms, sms.get("code").getAsString());
    }

    /** Picks a picture for the album pick the screen asked for, and waits while it uploads. */
    private static void upload(Activity activity) throws Exception {
        Screens.pickPicture(activity);
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void registersAStoreFromTheNoStorePrompt() throws Exception {
        Activity mgr = mgr();
        Screens.waitForTexts(mgr, "您还没有填写实体店信息");
        Screens.click(mgr, R.id.shop_layout_barter_mgr_main_no_shop_info_fill_shop_info);
        Activity form = Screens.next();
        // The form opens with the region 广东省/广州市/天河区 already chosen, so only the street needs
        // typing.
        Screens.waitForTexts(form, "广东省", "广州市", "天河区");
        // Submitting the empty form stops at the first check, the store name.
        Screens.click(form, R.id.shop_activity_barter_mgr_fill_shop_info_next);
        Screens.waitForToast("实体店名称不能为空");
        Screens.type(form, R.id.shop_activity_barter_mgr_fill_shop_info_shop_name, "新开小店");
        Screens.type(form, R.id.shop_activity_barter_mgr_fill_shop_info_people_name, "李雷");
        Screens.type(form, R.id.shop_activity_barter_mgr_fill_shop_info_people_phone, "13900000009");
        Screens.type(form, R.id.shop_activity_barter_mgr_fill_shop_info_people_card_id, "440106199001011234");
        Screens.type(form, R.id.shop_activity_barter_mgr_fill_shop_info_Business_number, "440100000099999");
        Screens.type(form, R.id.shop_activity_barter_mgr_fill_shop_info_shop_dec_address, "天河路9号");
        // A wrong code goes first: the server rejects it with a toast mentioning "验证码", and
        // typeSmsCode then sends and types the real one.
        Screens.type(form, R.id.shop_activity_barter_mgr_fill_shop_info_people_input_sms, "000000");
        Screens.click(form, R.id.shop_activity_barter_mgr_fill_shop_info_next);
        Screens.waitForToast("验证码");
        typeSmsCode(form, "13900000009");
        Screens.click(form, R.id.shop_activity_barter_mgr_fill_shop_info_next);
        Screens.waitForDialog("店铺基本信息修改成功！");
        // Confirming the success dialog moves on to the certification screen, because a new store
        // still needs its photos.
        Screens.clickInDialog(R.id.common_dialog_sure_or_quit_ok);
        Activity certify = Screens.next();
        Screens.waitForTexts(certify, "店铺认证");
        JsonObject store = state().find("commonBarterStores", "user_id", mMember.get("id").getAsString());
        assertEquals("新开小店", store.get("store_name").getAsString());
        // The new store is saved with aid 3 and auth_status 2, the same status that
        // showsMyStoreAndItsCertification displays as "审核中".
        assertEquals("3", store.get("aid").getAsString());
        assertEquals("2", store.get("auth_status").getAsString());
    }

    @Test
    public void showsMyStoreAndItsCertification() throws Exception {
        JsonObject store = store("2");
        Activity mgr = mgr();
        Screens.waitForTexts(mgr, store.get("store_name").getAsString());
        // With auth_status 2, publishing is refused by a toast; only the status-1 stores in later
        // tests reach the product form.
        Screens.click(mgr, R.id.shop_layout_barter_mgr_main_shop_info_upload_product);
        Screens.waitForToast("认证通过，才可以发布商品");
        Screens.click(mgr, R.id.shop_layout_barter_mgr_main_shop_info_look);
        Activity look = Screens.next();
        // The look page shows the seed's address and coordinates, which were copied into this
        // store, together with the text for status 2.
        Screens.waitForTexts(look, "实体店名称：" + store.get("store_name").getAsString(),
                "实体店地址：广东省广州市天河区天河路100号", "审核中", "经纬度：\\(113.3245,23.1291\\)");
    }

    @Test
    public void editsMyStore() throws Exception {
        // Status 3 is the rejected one, shown as "审核未通过", from which this test follows the edit
        // button.
        JsonObject store = store("3");
        Activity mgr = mgr();
        Screens.waitForTexts(mgr, store.get("store_name").getAsString());
        Screens.click(mgr, R.id.shop_layout_barter_mgr_main_shop_info_look);
        Activity look = Screens.next();
        Screens.waitForTexts(look, "审核未通过");
        Screens.click(look, R.id.shop_activity_barter_mgr_look_shop_info_edit);
        Activity edit = Screens.next();
        Screens.waitForTexts(edit, "广东省", "广州市", "天河区");
        Screens.type(edit, R.id.shop_activity_barter_mgr_fill_shop_info_shop_name, "改名小店");
        typeSmsCode(edit, mMember.get("phone").getAsString());
        Screens.click(edit, R.id.shop_activity_barter_mgr_fill_shop_info_next);
        Screens.waitForDialog("店铺基本信息修改成功！");
        // Renaming sends the store back to review: auth_status goes from 3 to 2 on the store
        // object itself.
        assertEquals("改名小店", store.get("store_name").getAsString());
        assertEquals("2", store.get("auth_status").getAsString());
    }

    @Test
    public void uploadsIdAndLicencePhotos() throws Exception {
        // Status 4 shows "进行认证", which leads to the photo form.
        JsonObject store = store("4");
        Activity mgr = mgr();
        Screens.waitForTexts(mgr, store.get("store_name").getAsString());
        Screens.click(mgr, R.id.shop_layout_barter_mgr_main_shop_info_look);
        Activity look = Screens.next();
        Screens.waitForTexts(look, "进行认证");
        Screens.click(look, R.id.shop_activity_barter_mgr_look_shop_info_people_go_to_certified);
        Activity certify = Screens.next();
        // Submitting before any photo stops at the ID card toast.
        Screens.click(certify, R.id.shop_activity_barter_mgr_fill_shop_info_upload_people_id_submit);
        Screens.waitForToast("请上传身份证照片");
        // Each picture button starts its own pick and upload, so each one waits in upload before
        // the next click.
        Screens.click(certify, R.id.shop_activity_barter_mgr_fill_shop_info_upload_people_id_card_id);
        upload(certify);
        Screens.click(certify, R.id.shop_activity_barter_mgr_fill_shop_info_upload_people_id_business);
        upload(certify);
        Screens.click(certify, R.id.shop_activity_barter_mgr_fill_shop_info_upload_people_id_submit);
        Screens.waitForDialog("认证资料已提交，请等待审核");
        assertEquals("2", store.get("auth_status").getAsString());
        // Both photo fields end up as URLs the server assigned, and the status moves from 4 to 2.
        assertTrue(store.get("id_card_pic").getAsString().startsWith("http"));
        assertTrue(store.get("business_license_pic").getAsString().startsWith("http"));
    }

    @Test
    public void publishesAProductWithAPhoto() throws Exception {
        // Status 1 is the certified store, the one allowed to open the product form.
        store("1");
        Activity mgr = mgr();
        Screens.waitForTexts(mgr, "小店");
        Screens.click(mgr, R.id.shop_layout_barter_mgr_main_shop_info_upload_product);
        Activity upload = Screens.next();
        Screens.click(upload, R.id.shop_activity_barter_mgr_uplaod_product_explain);
        // The explain page opens on top; the test checks it and then keeps driving the upload
        // screen underneath.
        Screens.waitForTexts(Screens.next(), "易物信息发布说明", "\\| 发布规则：请如实填写商品信息");
        // The category spinners default to 数码电器 and 手机, and the secondary_category of 11 checked
        // below comes from that default.
        Screens.waitForTexts(upload, "数码电器", "手机");
        Screens.type(upload, R.id.shop_activity_barter_mgr_uplaod_product_title, "九成新手机");
        Screens.type(upload, R.id.shop_activity_barter_mgr_uplaod_product_key, "手机");
        Screens.type(upload, R.id.shop_activity_barter_mgr_uplaod_product_product_info, "九成新");
        Screens.type(upload, R.id.shop_activity_barter_mgr_uplaod_product_price_info, "屏幕完好");
        Screens.type(upload, R.id.shop_activity_barter_mgr_uplaod_product_quality, "无划痕");
        Screens.type(upload, R.id.shop_activity_barter_mgr_uplaod_product_price, "300");
        // Submitting with all text fields filled but no picture stops at the main-picture toast.
        Screens.click(upload, R.id.shop_activity_barter_mgr_uplaod_product_update);
        Screens.waitForToast("主图片（第一个位置的图片）不能为空");
        Screens.click(upload, R.id.common_layout_upload_image_show_upload_image);
        // The picture slot opens a dialog whose local-picture frame starts the album pick that
        // upload answers.
        Screens.clickInDialog(R.id.usermanager_member_info_dialog_upload_avatar_local_frame);
        upload(upload);
        Screens.click(upload, R.id.shop_activity_barter_mgr_uplaod_product_update);
        Screens.waitForDialog("商品提交成功！");
        JsonObject goods = state().find("commonBarterGoods", "title", "九成新手机");
        // The product is found by its title; the price 300 is kept as typed, and goods_pic is
        // non-empty once the upload has finished.
        assertEquals("11", goods.get("secondary_category").getAsString());
        assertEquals("300", goods.get("goods_price").getAsString());
        assertTrue(goods.get("goods_pic").getAsString().length() > 0);
    }

    @Test
    public void editsAPublishedProduct() throws Exception {
        // An expiry far in the future keeps the product listed, so the manage page shows its "编辑"
        // link.
        JsonObject goods = goods(store("1"), "1", "旧台灯", "2099-12-31 00:00:00");
        Activity mgr = mgr();
        Screens.waitForTexts(mgr, "旧台灯");
        Screens.clickText(mgr, "编辑");
        Activity upload = Screens.next();
        Screens.waitForTexts(upload, "数码电器", "电脑");
        // The keywords show "电脑" too: wait for the product's sub-category in its own spinner.
        View child = upload.findViewById(R.id.shop_activity_barter_all_product_list_spinner_child);
        Backend.waitFor(() -> Screens.texts(child).contains("电脑"));
        Screens.type(upload, R.id.shop_activity_barter_mgr_uplaod_product_title, "旧台灯一盏");
        Screens.click(upload, R.id.shop_activity_barter_mgr_uplaod_product_update);
        Screens.waitForDialog("商品提交成功！");
        assertEquals("旧台灯一盏", goods.get("title").getAsString());
        // Only the title was changed, so secondary_category stays with the 电脑 sub-category the
        // spinner showed, stored as 12.
        assertEquals("12", goods.get("secondary_category").getAsString());
    }

    @Test
    public void managesPublishedProducts() throws Exception {
        JsonObject store = store("1");
        // One product expired in 2016 and one type-2 product is listed until 2099, so the page
        // offers both the expired actions and "直接提货".
        JsonObject expired = goods(store, "1", "旧书架", "2016-01-01 00:00:00");
        JsonObject stock = goods(store, "2", "寄卖收纳箱", "2099-12-31 00:00:00");
        // The pickup ships to an address of the member: a copy of seed address 1 takes mMember's
        // id, and its text turns up as the order's receiver_address.
        JsonObject address = state().find("user_addresses", "id", "1").deepCopy();
        address.add("user_id", mMember.get("id"));
        state().list("user_addresses").add(address);
        Activity mgr = mgr();
        Screens.waitForTexts(mgr, "寄卖收纳箱", "旧书架");
        // The pickup asks for confirmation and then the pay password; the server then zeroes the
        // stock and writes a commonBarterOrders row for the product.
        Screens.clickText(mgr, "直接提货");
        Screens.clickInDialog(R.id.common_dialog_sure_or_quit_ok);
        Screens.typeInDialog(R.id.common_layout_pay_password_edit, "135790");
        Screens.clickInDialog(R.id.common_layout_pay_password_ok);
        Screens.waitForToast("提货成功");
        assertEquals("0", stock.get("stock").getAsString());
        assertEquals("广东省深圳市南山区科技园路1号",
                state().find("commonBarterOrders", "barter_id", stock.get("id").getAsString()).get("receiver_address").getAsString());
        Screens.waitForTexts(mgr, "已过期");
        Screens.clickText(mgr, "重新发布");
        Screens.waitForToast("重新发布成功");
        // expire_time is a "yyyy-MM-dd ..." string, so a string comparison with "2017" checks the
        // year: 2016-01-01 sorts below it, and the republished date sorts above.
        assertTrue(expired.get("expire_time").getAsString().compareTo("2017") > 0);
        Screens.clickText(mgr, "下架信息");
        Screens.waitForToast("下架信息成功");
        // Taking the listing down sets status to 0 on the same expired product.
        assertEquals("0", expired.get("status").getAsString());
    }

    @Test
    public void buysWeidianStockWithThePayPassword() throws Exception {
        store("1");
        Activity mgr = mgr();
        Screens.waitForTexts(mgr, "小店");
        Screens.click(mgr, R.id.shop_layout_barter_mgr_main_no_shop_info_wei_dian);
        Activity stock = Screens.next();
        Screens.waitForTexts(stock, "微店货源", "充电宝 10000mAh");
        GridView grid = ((PullToRefreshGridView) stock.findViewById(R.id.common_base_pull_gird_view_list)).getRefreshableView();
        // Dragging 400 one way and then back again returns the grid to its top, so child 0 is the
        // first row shown.
        Screens.drag(grid, -400);
        Screens.drag(grid, 400);
        View row = grid.getChildAt(0);
        // One press of the increase button adds one entry under the row's context group, checked
        // by a child count of 1.
        row.findViewById(R.id.product_purchase_btn_increase_number).performClick();
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.shop_activity_barter_mgr_wei_shop_product_list_item_context)).getChildCount());
        Screens.clickText(stock, "购买");
        Screens.typeInDialog(R.id.common_layout_pay_password_edit, "000000");
        Screens.clickInDialog(R.id.common_layout_pay_password_ok);
        Screens.waitForToast("支付密码错误");
        Screens.clickText(stock, "购买");
        Screens.typeInDialog(R.id.common_layout_pay_password_edit, "135790");
        Screens.clickInDialog(R.id.common_layout_pay_password_ok);
        Screens.waitForDialog("支付成功");
        // money_price is read from mMember after paying; the wrong password first leaves it alone,
        // and the right one leaves 802.00.
        assertEquals("802.00", mMember.get("money_price").getAsString());
        JsonObject bought = state().find("commonBarterGoods", "title", "充电宝 10000mAh");
        assertEquals(mMember.get("id"), bought.get("user_id"));
        // The bought stock becomes a commonBarterGoods product of the member, with type 2 and
        // stock 2.
        assertEquals("2", bought.get("type").getAsString());
        assertEquals("2", bought.get("stock").getAsString());
    }
}
