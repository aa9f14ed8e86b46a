/*
 * Starts, under Robolectric, screens that the app's menus never open and checks what they show or
 * which intent they fire. Each one is launched through the Navigator method that starts it or,
 * failing that, through an explicit intent. Each test raises the network through Backend, builds
 * the activity with the Screens helpers, and reads back the next started activity or intent. The
 * screen that depends on time is moved forward by idling the main looper, not by waiting in real
 * time.
 */
package com.syravel.welifeshop.presentation.service;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.common.logic.Members;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.MainPageActivity;
import com.syravel.welifeshop.presentation.view.activity.order.DanBaoTradeOrderActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.WebViewActivity_old;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens no menu opens, started as their Navigator method (or, with none, their screen) starts them. */
@RunWith(Backend.class)
public class UnreachedJobsTest {

    @Before
    public void setUp() {
        // Each test runs with the network up so the screens load their data from Backend's server.
        Backend.networkUp();
    }

    /**
     * Navigator calls need a live activity to start from, so the tests that use one build the main
     * page here first.
     */
    private static Activity home() throws Exception {
        return Screens.start(MainPageActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void countsDownTheReservationThenTheRide() throws Exception {
        new Navigator().navigateToLeaseBicycleTimeActivity(home(), "GZ0001", "10000001");
        Activity timer = Screens.next();
        // The timer first shows the reserved state with two minutes left, for the bike and member
        // numbers passed in above.
        Screens.waitForTexts(timer, "自行车编号：GZ0001", "绑定会员编号：10000001", "预约中", "00:02:00");
        // Idling 130 seconds runs the two-minute reservation out under the looper. The second
        // check expects the ride state, and its pattern 00:0[23]:\d\d accepts any reading from
        // 2:00 to 3:59 rather than one exact second.
        ShadowLooper.idleMainLooper(130, TimeUnit.SECONDS);
        Screens.waitForTexts(timer, "使用中", "00:0[23]:\\d\\d");
    }

    @Test
    public void showsTheGuaranteeTradeOrderPage() throws Exception {
        // No Navigator method opens this page, so it is built by an explicit intent. With no
        // orders for it on the server, the empty-list text must show.
        Activity page = Screens.start(new Intent(RuntimeEnvironment.getApplication(), DanBaoTradeOrderActivity.class));
        Screens.waitForTexts(page, "担保交易订单", "暂无担保交易订单");
    }

    @Test
    public void showsAPageInTheOlderWebView() throws Exception {
        // The page takes its title, address and isUrl flag from extras. The test checks that the
        // title shows and that the address reached the WebView.
        Activity page = Screens.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity_old.class)
                .putExtra("title", "帮助").putExtra("url", "https://www.shop.example/help").putExtra("isUrl", true));
        Screens.waitForTexts(page, "帮助");
        // The WebView has no id of its own here; it is read as the first child of the container,
        // so a layout that puts another view before it breaks this lookup.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.common_activity_webview_context)).getChildAt(0);
        assertEquals("https://www.shop.example/help", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void opensTheHealthPageWithMyNameAndPhone() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        new Navigator().navigateToMyHealthy(home());
        // The health page opens outside the app, so the test reads the fired VIEW intent instead
        // of a started screen.
        Intent browser = Screens.nextIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Both query parameters must equal the logged-in member's nickname and phone. The full
        // data string is the failure message, so a mismatch shows the whole address.
        assertTrue(browser.getDataString(), browser.getData().getQueryParameter("name").equals(Members.field(member, "nickname"))
                && browser.getData().getQueryParameter("phone").equals(Members.field(member, "phone")));
    }

    @Test
    public void launchesTheJiaJiaAppOrItsDownloadPage() throws Exception {
        Activity main = home();
        new Navigator().navigateToJiaJia(main);
        // Nothing yet answers the package's launcher intent, so navigateToJiaJia falls back to a
        // web address.
        assertTrue(Screens.nextIntent().getDataString().startsWith("http://app.qq.com/"));

        // This registers a launcher activity for the package so the package manager resolves it,
        // and the same call must now start the app itself.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.xfdream.jiajia";
        launcher.activityInfo.name = "com.xfdream.jiajia.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.xfdream.jiajia"), launcher);
        new Navigator().navigateToJiaJia(main);
        Intent app = Screens.nextIntent();
        assertEquals("com.xfdream.jiajia", app.getComponent().getPackageName());
        // With a default of 0, a missing source extra fails the check instead of passing by
        // chance.
        assertEquals(1, app.getIntExtra("source", 0));
    }
}
