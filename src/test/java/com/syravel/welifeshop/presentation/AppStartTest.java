package com.syravel.welifeshop.presentation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;

import moon.android.cache.disc.DiscCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would, from the manifest's launcher, and goes through the five tabs;
 * each tab's picture is left in target/screens and its path printed.
 */
@RunWith(Backend.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startsFromTheLauncherAndShowsEachTab() throws Exception {
        Backend.networkUp();
        Activity welcome = Screens.start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // The user looks away and back while the welcome screen waits; it still opens the main page.
        Backend.waitFor(() -> DiscCacheManager.getInstance().available());
        ShadowLooper.idleMainLooper();
        Screens.comeBack(welcome);
        Activity main = Screens.next();

        show(main, R.id.mp_rbtn_main_page, "home", "有机大米", "资讯 \\| (?!暂无新闻)");
        show(main, R.id.mp_rbtn_classification, "classification", "食品饮料", "手工挂面|山茶油");
        show(main, R.id.mp_rbtn_discovery, "discovery", "商家");
        show(main, R.id.mp_rbtn_shopping_cart, "cart", "登录", "充电宝");
        show(main, R.id.mp_rbtn_personel_center, "personal", "注册");
    }

    /** Opens a tab, waits until its texts match the patterns, and saves the window as a PNG. */
    private static void show(Activity main, int tab, String name, String... patterns) throws Exception {
        Screens.click(main, tab);
        try {
            Screens.waitForTexts(main, patterns);
        } finally {
            View root = main.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + name + ": " + file.getAbsolutePath());
            System.out.println("  texts: " + Screens.texts(main));
        }
    }
}
