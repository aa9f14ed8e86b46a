package com.syravel.welifeshop.presentation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.common.logic.Members;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.view.activity.user.UserLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens as a user would: starts the screen an intent names (as Android does for
 * the Navigator), types, clicks, and reads what is shown.
 */
public class Screens {

    /** Starts and shows the activity the intent names. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Waits for the next screen the app starts (from any screen or context), and starts it. */
    public static Activity next() throws Exception {
        final Intent[] intent = new Intent[1];
        Backend.waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return start(intent[0]);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the screen's shown texts match every pattern; returns them. */
    public static String waitForTexts(final Activity activity, final String... patterns) throws Exception {
        Backend.waitFor(() -> {
            String shown = texts(activity);
            for (String pattern : patterns) {
                if (!Pattern.compile(pattern).matcher(shown).find()) {
                    return false;
                }
            }
            return true;
        });
        return texts(activity);
    }

    /** Waits for a toast whose text matches the pattern; returns it. */
    public static String waitForToast(final String pattern) throws Exception {
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && Pattern.compile(pattern).matcher(ShadowToast.getTextOfLatestToast()).find());
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the shown views of the screen, in order, joined by " | ". */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
    }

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

    /**
     * A new member in the stand-in (balances as given, pay password "135790"), logged in through
     * the app's own login screen by user name.
     */
    public static JsonObject loggedInMember(String score, String money, String chain) throws Exception {
        JsonObject member = Members.add(score, money, chain);
        member.remove("token");
        Activity login = start(UserLoginActivity.getCallingIntent(RuntimeEnvironment.getApplication(), null));
        ((CompoundButton) login.findViewById(R.id.activity_usr_user_login_check_username_login)).setChecked(true);
        type(login, R.id.usr_et_username, Members.field(member, "username"));
        type(login, R.id.usr_et_password, Members.field(member, "password"));
        click(login, R.id.usr_btn_login);
        Backend.waitFor(() -> UserSession.getInstance().logined());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return member;
    }
}
