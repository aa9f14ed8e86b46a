package com.syravel.welifeshop.presentation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final Activity welcome = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        final Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        final Activity main = Robolectric.buildActivity(
                Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();

        show(main, R.id.mp_rbtn_main_page, "home", "有机大米", "资讯 \\| (?!暂无新闻)");
        show(main, R.id.mp_rbtn_classification, "classification", "食品饮料", "手工挂面|山茶油");
        show(main, R.id.mp_rbtn_discovery, "discovery", "商家");
        show(main, R.id.mp_rbtn_shopping_cart, "cart", "登录", "充电宝");
        show(main, R.id.mp_rbtn_personel_center, "personal", "注册");
    }

    /** Opens a tab, waits until its texts match the patterns, and saves the window as a PNG. */
    private static void show(final Activity main, int tab, String name, final String... expected) throws Exception {
        main.findViewById(tab).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        final View root = main.getWindow().getDecorView();
        try {
            Backend.waitFor(() -> {
                String shown = texts(root, new StringBuilder()).toString();
                for (String text : expected) {
                    if (!java.util.regex.Pattern.compile(text).matcher(shown).find()) {
                        return false;
                    }
                }
                return true;
            });
        } finally {
            File file = new File("target/screens/" + name + ".png");
            file.getParentFile().mkdirs();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + name + ": " + file.getAbsolutePath());
            System.out.println("  texts: " + texts(root, new StringBuilder()));
        }
    }

    /** The texts of the shown views, in order. */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
