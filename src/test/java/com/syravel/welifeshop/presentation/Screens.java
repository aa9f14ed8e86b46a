package com.syravel.welifeshop.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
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
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        sControllers.put(controller.get(), controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static final Map<Activity, ActivityController<? extends Activity>> sControllers = new WeakHashMap<>();

    /** The user leaves the screen for another app (a browser, a pay app) and comes back to it. */
    public static void comeBack(Activity activity) {
        sControllers.get(activity).pause().stop().restart().resume();
        ShadowLooper.idleMainLooper();
    }

    /** The screen is made anew for a configuration change, as when the user turns the device; returns the new one. */
    public static Activity turn(Activity activity) {
        ActivityController<? extends Activity> controller = sControllers.remove(activity).recreate();
        sControllers.put(controller.get(), controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Waits for the next intent the app starts (a screen of its own or an outside app's), and returns it. */
    public static Intent nextIntent() throws Exception {
        final Intent[] intent = new Intent[1];
        Backend.waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Hands the result the finished screen set back to the screen that started it for one, as Android does. */
    public static void returnResult(Activity finished, Activity caller) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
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

    /** Moves the focus to the view, as a tap on it does; the view that had it loses it. */
    public static void focus(Activity activity, int id) {
        activity.findViewById(id).requestFocus();
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the screen's shown texts match every pattern; returns them. */
    public static String waitForTexts(final Activity activity, final String... patterns) throws Exception {
        try {
            Backend.waitFor(() -> {
                String shown = texts(activity);
                for (String pattern : patterns) {
                    if (!Pattern.compile(pattern).matcher(shown).find()) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError("timed out waiting for " + String.join(", ", patterns) + " in: " + texts(activity));
        }
        return texts(activity);
    }

    /** Waits for a toast whose text matches the pattern; returns it. */
    public static String waitForToast(final String pattern) throws Exception {
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && Pattern.compile(pattern).matcher(ShadowToast.getTextOfLatestToast()).find());
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Hands the intent to the screen already open that it names, as Android does for a screen the
     * manifest starts singleTask or singleTop, or an intent with FLAG_ACTIVITY_SINGLE_TOP.
     */
    public static void deliver(Activity open, Intent intent) throws Exception {
        int mode = open.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        if (!open.getClass().getName().equals(intent.getComponent().getClassName())
                || (mode == ActivityInfo.LAUNCH_MULTIPLE && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0)) {
            throw new AssertionError("Android starts a new screen for " + intent);
        }
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(open, intent);
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the shown views of the screen, in order, joined by " | ". */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
    }

    /** The texts of the shown views under the view, as texts(activity) gives them. */
    public static String texts(View view) {
        return texts(view, new StringBuilder()).toString();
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
        return logIn(Members.add(score, money, chain));
    }

    /** Logs a member of the stand-in in through the app's own login screen by user name. */
    public static JsonObject logIn(JsonObject member) throws Exception {
        UserSession.getInstance().setLogin(false);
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

    /**
     * Taps the shown view whose text is the given text, as a user taps it: the view itself, or the
     * nearest parent with a click listener, or the list row it sits in.
     */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** As clickText on a screen, in a shown dialog (see waitForDialog). */
    public static void clickText(Dialog dialog, String text) {
        clickText(dialog.getWindow().getDecorView(), text);
    }

    /** As clickText on a screen, under the view (a popup window's content, say). */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in: " + texts(root, new StringBuilder()));
        }
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)
                && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags a finger over the view by dy pixels (down when positive), as a pull does. */
    public static void drag(View view, float dy) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Types into the view with that id in the latest shown dialog holding it (a pay password dialog, say). */
    public static void typeInDialog(int id, String text) {
        ((TextView) inDialog(id)).setText(text);
    }

    public static void clickInDialog(int id) {
        inDialog(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View inDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no shown dialog holds view " + id);
    }

    /** Waits until the screen's requests are answered: no dialog of the screen (a loading dialog, say) is showing. */
    public static void waitForAnswers(final Activity screen) throws Exception {
        Backend.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                Context context = dialog.getContext();
                while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (dialog.isShowing() && context == screen) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Waits for a shown dialog (the latest such) whose texts match every pattern; returns it. */
    public static Dialog waitForDialog(final String... patterns) throws Exception {
        final Dialog[] shown = new Dialog[1];
        Backend.waitFor(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                shown[0] = dialogs.get(i);
                String texts = shown[0].isShowing() ? texts(shown[0].getWindow().getDecorView()) : "";
                boolean all = shown[0].isShowing();
                for (String pattern : patterns) {
                    all = all && Pattern.compile(pattern).matcher(texts).find();
                }
                if (all) {
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }

    /**
     * Answers the album pick the screen asked for with a small new picture, as the gallery app does:
     * a media store uri, whose file the media store (Gallery) names. Returns the picture.
     */
    public static File pickPicture(Activity activity) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture" + SystemClock.uptimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        Gallery.sPicture = picture;
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        ShadowLooper.idleMainLooper();
        return picture;
    }

    /** Stands in for the device's media store: every picture uri names the last picked picture's file. */
    public static class Gallery extends ContentProvider {
        static File sPicture;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{sPicture.getPath()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
