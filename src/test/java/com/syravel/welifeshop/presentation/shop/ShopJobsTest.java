/*
 * Drives the shop's browsing and favouriting flows on Robolectric under the Backend runner,
 * reading every expected name and count from the data in Backend.server().state. Most tests start
 * MainPageActivity, reach a screen through a tab, a menu, a tile or a Navigator route, and pick up
 * each newly launched screen with Screens.next before checking its texts. Fragments the app hosts
 * nowhere are put into a bare FragmentActivity by host instead. The home and review tests add rows
 * to the server lists and remove them in a finally block. The favourite tests log a member in with
 * Screens.loggedInMember and count that member's shopCollections rows through collections.
 */
package com.syravel.welifeshop.presentation.shop;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.MainPageActivity;
import com.syravel.welifeshop.presentation.view.fragment.CategoryRecommendFragment;
import com.syravel.welifeshop.presentation.view.fragment.CategoryRigthProductFragment_old;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's browsing jobs, and the category and company screens no menu opens,
 * run from the tab or menu the app opens them from, against the shop server stand-in.
 */
@RunWith(Backend.class)
public class ShopJobsTest {
    /**
     * JUnit builds a new instance for each test, so this is read once per test; it serves only to
     * build launch intents and to look up string resources.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so each one starts after Backend.networkUp has been called.
        Backend.networkUp();
    }

    /** Opens a tab of the main page; returns the main page. */
    private Activity tab(int tab) throws Exception {
        // Each call starts a new main page, so two calls in one test give two separate activities.
        Activity main = Screens.start(MainPageActivity.getCallingIntent(mApp));
        Screens.click(main, tab);
        return main;
    }

    /** The product page, opened as a product tile opens it. */
    private Activity productPage(String id) throws Exception {
        // Opens the product by id through Navigator instead of finding and tapping its tile, so
        // the test does not depend on where the product sits in any list.
        new Navigator().navigateToProductInfo(Screens.start(MainPageActivity.getCallingIntent(mApp)), id);
        return Screens.next();
    }

    private static View popup(int id) {
        // Robolectric keeps only the most recent popup window, so this must be called right after
        // the click that opened the wanted popup; otherwise it searches an older popup's views.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void homeShowsRecommendedProductsAndMoreOnPullUp() throws Exception {
        // Three extra products, cloned from the third seeded one, push the list past one page, so
        // the last of them can only show up after a pull-up load.
        JsonArray products = Backend.server().state.list("products");
        JsonObject extra = products.get(2).getAsJsonObject().deepCopy();
        for (int i = 0; i < 3; i++) {
            // Copying before each add makes the three appended elements separate objects; adding
            // one object three times would leave all entries with the last id and name.
            extra = extra.deepCopy();
            extra.addProperty("id", "" + (900 + i));
            extra.addProperty("name", "推荐加页" + i);
            products.add(extra);
        }
        try {
            Activity main = Screens.start(MainPageActivity.getCallingIntent(mApp));
            Screens.waitForTexts(main, "为你推荐", "手工挂面 礼盒", "腊肉 500g");
            // The last added product is not on the first page, which proves the list is paged
            // before the pull-up.
            assertFalse(Screens.texts(main).contains("推荐加页2"));

            ((ScrollView) main.findViewById(R.id.pullableScrollView)).scrollTo(0, Integer.MAX_VALUE);
            // The scroll view is first moved to its bottom so that the upward drag of 800 pixels
            // on refresh_view counts as a pull-up to load more, not as a pull-down refresh.
            Screens.drag(main.findViewById(R.id.refresh_view), -800);
            Screens.waitForTexts(main, "推荐加页2");

            Screens.clickText(main, "腊肉 500g");
            Screens.waitForTexts(Screens.next(), "商品详情", "腊肉 500g");
        } finally {
            // Removes the last three entries, which are the ones added above provided nothing else
            // appended to the list while the test ran.
            for (int i = 0; i < 3; i++) {
                products.remove(products.size() - 1);
            }
        }
    }

    /**
     * Waits until the category pane's request for goods is answered (its loading line is gone):
     * the pane adds a list that arrives late to the one asked for after it.
     */
    private static void goodsLoaded(Activity screen) throws Exception {
        // Polls the screen text until the loading line disappears.
        Backend.waitFor(() -> !Screens.texts(screen).contains("正在加载"));
    }

    @Test
    public void categoryTabFiltersByPayModeAndSorts() throws Exception {
        // Before any filter is chosen the first category and its goods are shown.
        Activity main = tab(R.id.mp_rbtn_classification);
        Screens.waitForTexts(main, "食品饮料", "粮油米面", "手工挂面 礼盒", "山茶油 2L");

        Screens.clickText(main, "特产零食");
        Screens.waitForTexts(main, "腊肉 500g", "养生茶礼盒");
        Screens.click(main, R.id.fragment_classification_show_pay_mode);
        // The score-pay entry of the pay-mode popup should narrow the list to discount-coupon
        // goods; the test passes once the tea gift box has gone from the list.
        popup(R.id.shop_classification_pay_mode_popu_window_score_pay).performClick();
        Screens.waitForTexts(main, "折扣券支付", "腊肉 500g");
        Backend.waitFor(() -> !Screens.texts(main).contains("养生茶礼盒"));

        Screens.clickText(main, "食品饮料");
        Screens.waitForTexts(main, "粮油米面", "手工挂面 礼盒");
        Screens.click(main, R.id.fragment_classification_sort);
        popup(R.id.shop_classification_sort_popu_window_priceASC).performClick();
        // Waiting here keeps a late unsorted reply from being appended after the sorted one, which
        // would break the order check that follows.
        goodsLoaded(main);
        // Patterns here are regular expressions over the screen text, so "A.*B" passes only when A
        // appears before B, which makes this an ascending-price order check.
        Screens.waitForTexts(main, "手工挂面 礼盒.*有机大米 5kg");

        Screens.clickText(main, "有机大米 5kg");
        Screens.waitForTexts(Screens.next(), "有机大米 5kg", "库存\\d+件");
    }

    @Test
    public void couponAreaShowsOnlyCouponGoods() throws Exception {
        Activity main = tab(R.id.mp_rbtn_discovery);
        // Discover's menu007 opens the coupon area as a separate activity.
        Screens.click(main, R.id.menu_activity_main_menu007);
        Activity area = Screens.next();
        Screens.waitForTexts(area, "粮油米面", "特产零食");
        goodsLoaded(area);
        Screens.clickText(area, "特产零食");
        Screens.waitForTexts(area, "腊肉 500g");
        assertFalse(Screens.texts(area).contains("养生茶礼盒"));
        // In this area the pay mode is fixed, so its selector is hidden.
        assertEquals(View.GONE, area.findViewById(R.id.fragment_classification_show_pay_mode).getVisibility());
    }

    @Test
    public void unionPayAreaShowsOnlyUnionPayGoods() throws Exception {
        Activity main = tab(R.id.mp_rbtn_discovery);
        // Discover's menu008 opens the union-pay area; both category levels are browsed before
        // leaving.
        Screens.click(main, R.id.menu_activity_main_menu008);
        Activity area = Screens.next();
        Screens.waitForTexts(area, "日用百货", "粮油米面");
        goodsLoaded(area);
        Screens.clickText(area, "日用百货");
        Screens.waitForTexts(area, "个人护理", "洗衣液 3kg");
        Screens.clickText(area, "个人护理");
        Screens.waitForTexts(area, "电动牙刷");
        Screens.click(area, R.id.fragment_classification_back_activity);
        // The back control finishes the area activity itself instead of starting another screen.
        assertTrue(area.isFinishing());
    }

    @Test
    public void searchFindsProductsByKeyword() throws Exception {
        Activity main = tab(R.id.mp_rbtn_classification);
        Screens.click(main, R.id.menu_activity_select);
        Activity search = Screens.next();
        Screens.type(search, R.id.product_activity_search_edittext, "大米");
        Screens.click(search, R.id.product_activity_search_go);
        Screens.waitForTexts(search, "有机大米 5kg");
        // The other seeded product that does not contain the keyword must not be listed.
        assertFalse(Screens.texts(search).contains("山茶油"));

        Screens.clickText(search, "有机大米 5kg");
        Screens.waitForTexts(Screens.next(), "商品详情", "有机大米 5kg");
    }

    @Test
    public void searchWithNothingTypedAsksForAWord() throws Exception {
        Activity main = tab(R.id.mp_rbtn_classification);
        Screens.click(main, R.id.menu_activity_select);
        Activity search = Screens.next();
        // Whitespace-only input is expected to be refused the same as an empty field, with the
        // common_hint_select_fail toast.
        Screens.type(search, R.id.product_activity_search_edittext, "  ");
        Screens.click(search, R.id.product_activity_search_go);
        Screens.waitForToast(mApp.getString(R.string.common_hint_select_fail));
    }

    @Test
    public void productPageShowsPriceStockSalesDescriptionAndQq() throws Exception {
        Activity main = Screens.start(MainPageActivity.getCallingIntent(mApp));
        Screens.waitForTexts(main, "有机大米 5kg");
        Screens.clickText(main, "有机大米 5kg");
        Activity product = Screens.next();
        // The patterns with \d+ only check that stock and sales counts are shown, whatever their
        // values.
        Screens.waitForTexts(product, "有机大米 5kg", "120", "库存\\d+件", "已售\\d+件", "WeLife自营店");

        Screens.click(product, R.id.product_purchase_context_dec);
        Activity desc = Screens.next();
        Screens.waitForTexts(desc, "商品详情");

        Screens.click(product, R.id.product_activity_purchase_go_shop_qq);
        // The contact button does not open an app screen; the next intent recorded by the
        // application shadow carries the chat link, and its data must match the shop's contact
        // number exactly.
        Intent qq = shadowOf(mApp).getNextStartedActivity();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000001", qq.getDataString());
    }

    @Test
    public void reviewsByRatingAndZoomedPicture() throws Exception {
        // A product of its own with a good review and a middling one with a picture.
        JsonObject product4 = Backend.server().state.find("products", "id", "4").deepCopy();
        product4.addProperty("id", "920");
        Backend.server().state.list("products").add(product4);
        JsonObject good = Backend.server().state.list("shopComments").get(0).getAsJsonObject().deepCopy();
        good.addProperty("id", "920");
        good.addProperty("goods_id", "920");
        JsonObject comment = good.deepCopy();
        comment.addProperty("id", "921");
        // The rating of 3 puts this copy among the middling reviews, which gives the expected
        // counts of 1 good, 1 middling and 0 bad.
        comment.getAsJsonObject("rate").addProperty("baby_and_description_match", "3");
        JsonArray pics = new JsonArray();
        pics.add("https://app.store-api.example/images/comment901.png");
        comment.add("pic", pics);
        Backend.server().state.list("shopComments").add(good);
        Backend.server().state.list("shopComments").add(comment);
        try {
            Activity product = productPage("920");
            // Both added reviews point at goods 920, so the product page counts exactly 2.
            Screens.waitForTexts(product, "已有2条评论");
            Screens.click(product, R.id.product_activity_purchase_message);
            Activity reviews = Screens.next();
            Screens.waitForTexts(reviews, "全部", "好评\\(1\\)", "中评\\(1\\)", "差评\\(0\\)", "物美价廉");

            Screens.clickText(reviews, "中评(1)");
            // Tapping the middling label moves the pager to page index 2, after the all and good
            // pages.
            assertEquals(2, ((ViewPager) reviews.findViewById(R.id.shop_product_evaluate_viewpager)).getCurrentItem());
            for (Fragment page : ((FragmentActivity) reviews).getSupportFragmentManager().getFragments()) {
                // Each review page fragment is told its rating level through the "level" argument;
                // only the page for level "2" is searched for the picture.
                if ("2".equals(page.getArguments().getString("level"))) {
                    // The page's list fills asynchronously, so the first picture view is waited
                    // for before it is clicked.
                    Backend.waitFor(() -> page.getView().findViewById(R.id.shop_product_evaluate_list_item_image1) != null);
                    page.getView().findViewById(R.id.shop_product_evaluate_list_item_image1).performClick();
                }
            }
            Activity big = Screens.next();
            // The enlarged-picture screen receives the URL as the imageUrl extra, equal to the one
            // put in the review's pic array.
            assertEquals("https://app.store-api.example/images/comment901.png", big.getIntent().getStringExtra("imageUrl"));
        } finally {
            // JsonArray.remove(JsonElement) drops the first element equal to the given one; the
            // ids set above keep these rows apart from the seeded ones.
            Backend.server().state.list("shopComments").remove(good);
            Backend.server().state.list("shopComments").remove(comment);
            Backend.server().state.list("products").remove(product4);
        }
    }

    @Test
    public void favouriteTheProductAndItsShop() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        Activity product = productPage("5");
        Screens.waitForTexts(product, "洗衣液 3kg", "收藏店铺");

        // The product button is pressed first, so the product page shows one "已收藏" before the shop
        // is favourited.
        Screens.click(product, R.id.product_activity_purchase_collection_product);
        Screens.waitForTexts(product, "已收藏");
        Screens.click(product, R.id.product_activity_purchase_collection);
        // Both buttons must show the favourited label, so the text has to contain it twice.
        Backend.waitFor(() -> Screens.texts(product).matches(".*已收藏.*已收藏.*"));
        assertEquals(2, collections(member).size());

        Screens.click(product, R.id.product_activity_purchase_collection_product);
        // Pressing the product button again removes that favourite, leaving only the shop row.
        Screens.waitForDialog("取消收藏成功");
        assertEquals(1, collections(member).size());
    }

    @Test
    public void guestIsAskedToLogInFirst() throws Exception {
        UserSession.getInstance().setLogin(false);
        Activity product = productPage("5");
        Screens.waitForTexts(product, "洗衣液 3kg");
        Screens.click(product, R.id.product_activity_purchase_collection_product);
        Screens.waitForDialog("您还没登录，是否登录?");
    }

    private static JsonArray collections(JsonObject member) {
        // Member ids are compared as strings, matching the user_id values that collect copies from
        // the member row.
        return Backend.server().state.filter("shopCollections", "user_id", member.get("id").getAsString());
    }

    @Test
    public void favouritesListAndRemove() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        // Type "1" rows are expected in the product list and type "2" rows in the shop list, which
        // is where the toothbrush and the shop appear below.
        collect(member, "1", "6");
        collect(member, "2", "2");
        Activity main = tab(R.id.mp_rbtn_personel_center);
        Screens.click(main, R.id.person_center_mainactivity_menu9);
        Activity shown = Screens.next();
        Screens.waitForTexts(shown, "电动牙刷");
        // The favourites are checked again on the activity Screens.turn returns.
        Activity favourites = Screens.turn(shown);
        Screens.waitForTexts(favourites, "电动牙刷");
        // The navigation holder is expected to contain a single child view.
        assertEquals(1, ((ViewGroup) favourites.findViewById(R.id.shop_activity_collection_nav_context)).getChildCount());

        favourites.findViewById(R.id.shop_layout_collection_product_list_item_show_more_dialog).performClick();
        // For a product, the first popup entry asks for confirmation and then shows a toast once
        // the row is gone.
        popup(R.id.shop_layout_collection_product_list_item_pupo_menu1).performClick();
        Screens.clickText(Screens.waitForDialog("是否删除"), "确定");
        Screens.waitForToast("取消成功");
        assertEquals(1, collections(member).size());

        Screens.click(favourites, R.id.shop_activity_collection_nav_rigth_lin);
        Screens.waitForTexts(favourites, "湘味特产店");
        favourites.findViewById(R.id.shop_layout_collection_shop_list_item_more).performClick();
        // For a shop the same popup entry removes the row without a confirmation dialog, so the
        // test waits for the row count and the screen text instead.
        popup(R.id.shop_layout_collection_product_list_item_pupo_menu1).performClick();
        Backend.waitFor(() -> collections(member).size() == 0);
        Backend.waitFor(() -> !Screens.texts(favourites).contains("湘味特产店"));
    }

    private static void collect(JsonObject member, String type, String target) {
        // Builds a shopCollections row by hand; its id comes from nextId, so it does not clash
        // with existing rows.
        JsonObject collection = new JsonObject();
        collection.addProperty("id", "" + Backend.server().state.nextId("shopCollections"));
        // The member's id element is copied as it is, so its JSON type matches what collections
        // compares against.
        collection.add("user_id", member.get("id"));
        collection.addProperty("type", type);
        collection.addProperty("target_id", target);
        collection.addProperty("add_time", "2016-04-01 10:00:00");
        Backend.server().state.list("shopCollections").add(collection);
    }

    @Test
    public void companyListSearchAndShop() throws Exception {
        Activity main = tab(R.id.mp_rbtn_discovery);
        Screens.click(main, R.id.menu_activity_main_menu004);
        Activity companies = Screens.next();
        Screens.waitForTexts(companies, "WeLife自营店", "湘味特产店", "数码生活馆");
        // Searching "特产" should leave out the digital-goods shop while keeping the specialty shop.
        Screens.type(companies, R.id.menu_activity_company_products_select, "特产");
        Screens.click(companies, R.id.menu_activity_company_products_go);
        Backend.waitFor(() -> !Screens.texts(companies).contains("数码生活馆"));
        Screens.clickText(companies, "湘味特产店");
        Screens.waitForTexts(Screens.next(), "店铺首页", "湘味特产店");
    }

    @Test
    public void shopPageShowsInfoProductsAndIsFavourited() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        Activity product = productPage("4");
        Screens.waitForTexts(product, "湘味特产店");
        Screens.click(product, R.id.product_activity_purchase_go_shop_info);
        Activity shop = Screens.next();
        // The score label is matched with its trailing space, and the complaint count only needs
        // to be a number.
        Screens.waitForTexts(shop, "湘味特产店", "店铺评分 ", "未处理投诉\\d+条", "腊肉 500g");

        Screens.click(shop, R.id.shop_company_info_collect);
        Screens.waitForTexts(shop, "已收藏");
        // Favouriting from the shop page adds one shopCollections row for the logged-in member.
        assertEquals(1, collections(member).size());

        // The right-hand nav tab switches the shop page to its product list.
        Screens.click(shop, R.id.shop_company_info_nav_rigth_lin);
        Screens.waitForTexts(shop, "养生茶礼盒");
        Screens.clickText(shop, "养生茶礼盒");
        Screens.waitForTexts(Screens.next(), "养生茶礼盒");
    }

    @Test
    public void guestCannotFavouriteAShop() throws Exception {
        UserSession.getInstance().setLogin(false);
        new Navigator().navgateToShopInfo(Screens.start(MainPageActivity.getCallingIntent(mApp)), "2");
        Activity shop = Screens.next();
        Screens.waitForTexts(shop, "湘味特产店");
        Screens.click(shop, R.id.shop_company_info_collect);
        // A guest gets a log-in prompt from the shop page, unlike the product page's log-in-or-not
        // dialog.
        Screens.waitForDialog("请先登录");
    }

    /** Opens a zone from a tile of the home grid or a Discover menu; checks it lists the goods and opens one. */
    private Activity zone(int tab, String tile, int menu, String title, String... goods) throws Exception {
        Activity main = tab(tab);
        // Exactly one route is used: a non-null tile text is tapped on the tab, and otherwise the
        // menu id is clicked, so menu is ignored whenever tile is given.
        if (tile != null) {
            Screens.waitForTexts(main, tile);
            Screens.clickText(main, tile);
        } else {
            Screens.click(main, menu);
        }
        Activity zone = Screens.next();
        Screens.waitForTexts(zone, title);
        // goods must hold at least one name; the first is the product opened afterwards.
        Screens.waitForTexts(zone, goods);
        Screens.clickText(zone, goods[0]);
        Screens.waitForTexts(Screens.next(), "商品详情", goods[0]);
        // Returns the zone list activity so callers can check it further, for example through
        // Screens.turn.
        return zone;
    }

    @Test
    public void newArrivals() throws Exception {
        // The menu id of 0 is never used because a tile text is given.
        zone(R.id.mp_rbtn_main_page, "新品上架", 0, "新品上市", "养生茶礼盒", "电饭煲 4L");
    }

    @Test
    public void boutiqueGoods() throws Exception {
        Activity zone = zone(R.id.mp_rbtn_discovery, null, R.id.menu_activity_main_menu020, "精品推荐", "有机大米 5kg", "山茶油 2L");
        // The zone is checked again on the activity Screens.turn returns, expecting the same
        // goods.
        Screens.waitForTexts(Screens.turn(zone), "有机大米 5kg", "山茶油 2L");
    }

    @Test
    public void bondGoods() throws Exception {
        Activity zone = zone(R.id.mp_rbtn_discovery, null, R.id.menu_activity_main_menu009, "债务对冲", "电饭煲 4L");
        Screens.waitForTexts(Screens.turn(zone), "电饭煲 4L");
    }

    @Test
    public void smallChangeZone() throws Exception {
        zone(R.id.mp_rbtn_discovery, null, R.id.menu_activity_main_menu036, "零钱专区", "山茶油 2L", "手工挂面 礼盒");
    }

    @Test
    public void yunBaoMaZone() throws Exception {
        zone(R.id.mp_rbtn_discovery, null, R.id.menu_activity_main_menu021, "匀宝码专区", "电动牙刷", "充电宝 10000mAh");
    }

    @Test
    public void bikeGoods() throws Exception {
        zone(R.id.mp_rbtn_main_page, "公益单车", 0, "", "洗衣液 3kg", "充电宝 10000mAh");
    }

    @Test
    public void categoryTreePageByPage() throws Exception {
        new Navigator().navgateToProductParentClass(Screens.start(MainPageActivity.getCallingIntent(mApp)));
        Activity parents = Screens.next();
        // The route opens three separate screens in turn: parent categories, their children, then
        // the products of one child category.
        Screens.waitForTexts(parents, "商品分类", "食品饮料", "数码家电");
        Screens.clickText(parents, "数码家电");
        Activity children = Screens.next();
        Screens.waitForTexts(children, "手机配件", "生活电器");
        Screens.clickText(children, "生活电器");
        Activity products = Screens.next();
        Screens.waitForTexts(products, "分类商品", "电饭煲 4L");
        Screens.clickText(products, "电饭煲 4L");
        Screens.waitForTexts(Screens.next(), "商品详情", "电饭煲 4L");
    }

    @Test
    public void categoryBrowserScreen() throws Exception {
        new Navigator().navgateToClassAndProduct(Screens.start(MainPageActivity.getCallingIntent(mApp)));
        Activity browser = Screens.next();
        Screens.waitForTexts(browser, "资源中心", "食品饮料", "粮油米面", "手工挂面 礼盒");
        // Unlike the category tree, the browser loads the second-level categories and their goods
        // into the same activity.
        Screens.clickText(browser, "数码家电");
        Screens.waitForTexts(browser, "手机配件", "充电宝 10000mAh");
    }

    @Test
    public void oneCompanysProducts() throws Exception {
        new Navigator().navigateToCompanyProductList(Screens.start(MainPageActivity.getCallingIntent(mApp)), "3");
        Activity products = Screens.next();
        // Company "3" is expected to list the toothbrush and the power bank.
        Screens.waitForTexts(products, "企业产品", "电动牙刷", "充电宝 10000mAh");
        Screens.clickText(products, "电动牙刷");
        Screens.waitForTexts(Screens.next(), "商品详情", "电动牙刷");
    }

    @Test
    public void allotmentListScreen() throws Exception {
        new Navigator().navigateToAllotmentListActivity(Screens.start(MainPageActivity.getCallingIntent(mApp)));
        Activity allotment = Screens.next();
        Screens.waitForTexts(allotment, "配股专区", "有机大米 配股装");
        Screens.clickText(allotment, "有机大米 配股装");
        Screens.waitForTexts(Screens.next(), "商品详情", "有机大米 配股装");
    }

    /** A fragment the app hosts nowhere, shown in a plain screen. */
    private static FragmentActivity host(Fragment fragment) {
        // setup() takes the plain activity to the resumed state, so the fragment is added to a
        // live activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // commit() only schedules the transaction, so it is run here to make sure the fragment's
        // view exists before the caller looks up views.
        host.getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    @Test
    public void categoryRecommendationGrid() throws Exception {
        FragmentActivity host = host(new CategoryRecommendFragment());
        ViewGroup grid = (ViewGroup) host.findViewById(R.id.product_layout_category_recommend_horizontal_context);
        // The grid fills asynchronously and is expected to hold two recommended products; the
        // second one opens the laundry detergent page.
        Backend.waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        Screens.waitForTexts(Screens.next(), "商品详情", "洗衣液 3kg");
    }

    @Test
    public void olderCategoryProductPane() throws Exception {
        CategoryRigthProductFragment_old pane = new CategoryRigthProductFragment_old();
        FragmentActivity host = host(pane);
        // The pane is refreshed by hand because the bare host passes it no arguments; its goods
        // are then expected in the order given by the pattern.
        pane.refresh("1", "12", "0", "1", "2");
        Screens.waitForTexts(host, "腊肉 500g.*养生茶礼盒");
        Screens.clickText(host, "养生茶礼盒");
        Screens.waitForTexts(Screens.next(), "商品详情", "养生茶礼盒");
    }
}
