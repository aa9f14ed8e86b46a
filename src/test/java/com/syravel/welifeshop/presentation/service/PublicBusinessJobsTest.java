/*
 * Drives the home page and discover menu features: carousel slides, shortcut grid, news with
 * sharing, notices, company videos, recommending the app, version checks and partner links. Each
 * test starts MainPageActivity through home() and follows taps with Screens. Screens the app
 * launches are mostly checked by the intent's class, action or data without being started; they
 * are started only when their content matters. Tests that edit the server's "appVersions" row put
 * its old values back in a finally block, because later steps rely on them.
 */
package com.syravel.welifeshop.presentation.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.MainPageActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.WebViewActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.CompanyInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.ProductInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.WinsBabyProductInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.user.QrCodeActivity;
import com.syravel.welifeshop.presentation.view.activity.user.UserRegisterNorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Carousel, shortcut grid, news, notices, videos, recommending, updates, partner pages. */
@RunWith(Backend.class)
public class PublicBusinessJobsTest {

    @Before
    public void setUp() {
        Backend.networkUp();
    }

    /**
     * Each call starts a new main page from the application context.
     */
    private static Activity home() throws Exception {
        return Screens.start(MainPageActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
    }

    /** Taps the carousel page that shows slide number index. */
    private static void tapSlide(Activity main, int index) throws Exception {
        // The carousel's pager is added only when the slides have arrived.
        final ViewPager[] found = new ViewPager[1];
        // The one-slot array lets the lambda store the pager it finds. waitFor keeps polling until
        // the pager exists, has an adapter and has at least one child page.
        Backend.waitFor(() -> (found[0] = (ViewPager) main.findViewById(com.syravel.welifeshop.external.R.id.pager)) != null
                && found[0].getAdapter() != null && found[0].getChildCount() > 0);
        ViewPager pager = found[0];
        // Pages are matched by an Integer tag equal to index, not by child position. A tag of any
        // other type never matches, because Integer.equals checks the type.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Integer.valueOf(index).equals(pager.getChildAt(i).getTag())) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        // Reached when no attached page carries the tag, for example an index beyond the slides.
        throw new AssertionError("no page of slide " + index);
    }

    @Test
    public void carouselOpensProductShopAndDraw() throws Exception {
        Screens.loggedInMember("0", "0", "0");
        Activity main = home();
        // Slide 1 must lead to CompanyInfoActivity and slide 2 to WinsBabyProductInfoActivity.
        // Slide 0 starts a screen that must show the product name.
        tapSlide(main, 1);
        assertEquals(CompanyInfoActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        tapSlide(main, 2);
        assertEquals(WinsBabyProductInfoActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        tapSlide(main, 0);
        Screens.waitForTexts(Screens.next(), "有机大米 5kg");
        // The product page built a carousel of its own; the home one, still open underneath, keeps its listener.
        tapSlide(main, 1);
        assertEquals(CompanyInfoActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    @Test
    public void shortcutGridShowsServerMenuAndOpensItsTargets() throws Exception {
        Activity main = home();
        // These labels come from the server's menu; "更多" must open a screen that offers "我要推荐".
        Screens.waitForTexts(main, "渠道建设", "企业视频", "更多");
        Screens.clickText(main, "更多");
        Screens.waitForTexts(Screens.next(), "我要推荐");
    }

    @Test
    public void readsNewsListAndArticleAndSharesIt() throws Exception {
        Activity main = home();
        // waitForTexts takes regular expressions, so "\\|" matches the literal separator. The
        // negative lookahead makes the test wait until the news header is followed by something
        // other than the no-news text.
        Screens.waitForTexts(main, "资讯 \\| (?!暂无新闻)");
        Screens.click(main, R.id.publicbusiness_main_news_group);
        Activity list = Screens.next();
        Screens.waitForTexts(list, "WeLife商城正式上线");
        Screens.clickText(list, "WeLife商城正式上线");
        Activity article = Screens.next();
        Screens.waitForTexts(article, "新闻详情");
        // The article body is a WebView added as the first child of the context group; its HTML is
        // read through the shadow's last loadDataWithBaseURL call.
        WebView web = (WebView) ((android.view.ViewGroup) article.findViewById(R.id.additional_activity_news_dec_context)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("正式上线"));
        Screens.click(article, R.id.base_action_bar_qr_create_qr);
        Intent share = Screens.nextIntent();
        // Sharing wraps the real intent in a chooser. The inner intent in EXTRA_INTENT carries the
        // title, a newline and the article link.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("WeLife商城正式上线\nhttp://www.shop.example/news/detail/1"));
    }

    @Test
    public void readsNoticesAndTheirDetails() throws Exception {
        Activity main = home();
        Screens.click(main, R.id.mp_rbtn_discovery);
        Screens.click(main, R.id.menu_activity_main_menu006);
        Activity notices = Screens.next();
        Screens.waitForTexts(notices, "系统维护通知", "支付密码安全提示");
        Screens.clickText(notices, "支付密码安全提示");
        Activity detail = Screens.next();
        Screens.waitForTexts(detail, "通知详情");
        // As with news, the notice body is checked through the WebView's last loaded data, not
        // through rendered text.
        WebView web = (WebView) ((android.view.ViewGroup) detail.findViewById(R.id.usermanager_activity_notice_dec_context)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("请勿向任何人泄露支付密码"));
    }

    @Test
    public void showsTheLatestNoticeOnceOnTheMeTab() throws Exception {
        Activity main = home();
        Screens.click(main, R.id.mp_rbtn_personel_center);
        // waitForDialog returns the dialog whose texts match, so its own views can be looked up.
        Dialog dialog = Screens.waitForDialog("通知公告");
        WebView web = (WebView) dialog.findViewById(R.id.usermanager_layout_pop_notice_dialog_webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("期间暂停交易"));
        Screens.clickText(dialog, "关闭");
        // Tapping "关闭" must dismiss the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void watchesCompanyVideosInTheBrowser() throws Exception {
        Activity main = home();
        Screens.waitForTexts(main, "企业视频");
        Screens.clickText(main, "企业视频");
        Activity videos = Screens.next();
        Screens.waitForTexts(videos, "WeLife宣传片", "渠道建设介绍");
        Screens.clickText(videos, "渠道建设介绍");
        Intent browser = Screens.nextIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // A video opens in the browser as ACTION_VIEW with its URL as the data string.
        assertEquals("https://app.store-api.example/video/2", browser.getDataString());
    }

    @Test
    public void recommendsTheAppByQrRegisterAndDownload() throws Exception {
        Screens.loggedInMember("0", "0", "0");
        Activity main = home();
        Screens.waitForTexts(main, "更多");
        Screens.clickText(main, "更多");
        Activity more = Screens.next();
        Screens.waitForTexts(more, "我要推荐");
        // Items are tapped by the text of the app's own string resources, so the test follows any
        // change to those labels.
        Screens.clickText(more, more.getString(R.string.usermanager_more_qr_code));
        assertEquals(QrCodeActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        Screens.clickText(more, more.getString(R.string.usermanager_more_regis));
        assertEquals(UserRegisterNorActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        Screens.clickText(more, more.getString(R.string.usermanager_more_app_download));
        // App download first asks for a download method; "普通下载" must lead to an ACTION_VIEW
        // intent.
        Screens.clickText(Screens.waitForDialog("下载应用"), "普通下载");
        assertEquals(Intent.ACTION_VIEW, Screens.nextIntent().getAction());
    }

    @Test
    public void promptsForANewerVersionOnStartAndSaysWhenCurrent() throws Exception {
        // Raising version_code to "2" on the phone row (dev_type "1") makes the launch check
        // report a newer version, with this note shown.
        JsonObject phone = Backend.server().state.find("appVersions", "dev_type", "1");
        phone.addProperty("version_code", "2");
        phone.addProperty("version_note", "新增公益单车");
        try {
            // The package's launch intent starts the launcher activity; Screens.next() then takes
            // the screen it starts, where the update dialog appears.
            Screens.start(RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
            Screens.next();
            Screens.clickText(Screens.waitForDialog("发现新版本", "新增公益单车"), "立即更新");
            assertEquals(Intent.ACTION_VIEW, Screens.nextIntent().getAction());
        } finally {
            // The values are put back even if the launch steps fail, because the settings check
            // below expects version 1 to count as current.
            phone.addProperty("version_code", "1");
            phone.addProperty("version_note", "首个版本");
        }
        Screens.loggedInMember("0", "0", "0");
        Activity main = home();
        Screens.click(main, R.id.mp_rbtn_personel_center);
        Screens.click(main, R.id.person_center_mainactivity_setting);
        Activity setting = Screens.next();
        Screens.click(setting, R.id.usermanager_activity_setting_muen007);
        Screens.waitForToast("已经是最新版本");
    }

    @Test
    public void saysWhenTheUpdateInfoCantBeHad() throws Exception {
        JsonObject phone = Backend.server().state.find("appVersions", "dev_type", "1");
        Screens.loggedInMember("0", "0", "0");
        Activity main = home();
        Screens.click(main, R.id.mp_rbtn_personel_center);
        Screens.click(main, R.id.person_center_mainactivity_setting);
        Activity setting = Screens.next();
        // dev_type is changed only after the screens are open and just before the check is tapped,
        // so only the settings check misses the phone row. finally puts the row back for the other
        // tests.
        phone.addProperty("dev_type", "9");
        try {
            Screens.click(setting, R.id.usermanager_activity_setting_muen007);
            Screens.waitForToast("获取更新信息失败：没有该设备类型的版本");
        } finally {
            phone.addProperty("dev_type", "1");
        }
    }

    @Test
    public void opensPartnerPages() throws Exception {
        Activity main = home();
        Screens.click(main, R.id.mp_rbtn_discovery);
        Screens.click(main, R.id.menu_activity_main_menu038);
        Intent award = Screens.nextIntent();
        assertEquals(WebViewActivity.class.getName(), award.getComponent().getClassName());
        // This intent is started because its page content is checked; the remaining menu items are
        // checked only by the URL they open.
        Activity page = Screens.start(award);
        Screens.waitForTexts(page, "消费奖励时间");
        Screens.click(main, R.id.menu_activity_main_menu005);
        assertTrue(Screens.nextIntent().getDataString().contains("partner-app.example"));
        Screens.click(main, R.id.menu_activity_main_menu013);
        assertTrue(Screens.nextIntent().getDataString().contains("pkgname="));
        Screens.click(main, R.id.menu_activity_main_menu017);
        assertEquals("http://master.shopsite.example/companywx", Screens.nextIntent().getDataString());
        Screens.click(main, R.id.menu_activity_main_menu018);
        assertEquals("http://www.shopsite-cn.example", Screens.nextIntent().getDataString());
    }
}
