/*
 * Tests the profile screens reached from the Me tab and its settings: editing details and the
 * avatar, the VIP level picture, the account summary, the member QR code with share and copy, the
 * friends list, and the operation logs with their date filter. settings() opens the settings
 * screen from the Me tab's gear and is shared with the other user tests. Results are checked on
 * screen, through regular-expression matches over the joined screen texts. They are also checked
 * in the member record or other lists of the server state. pick selects a spinner entry by its
 * exact text and drives the log date dialog.
 */
package com.syravel.welifeshop.presentation.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.common.logic.Members;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.user.MemberInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.user.OperationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Profile and avatar, VIP levels, my account, my QR, friends, logs. */
@RunWith(Backend.class)
public class ProfileJobsTest {

    @Before
    public void setUp() {
        Backend.networkUp();
    }

    /** The Me tab's settings screen, opened from its gear. */
    static Activity settings() throws Exception {
        // meTab() opens the Me tab; the gear then starts the settings screen, which Screens.next
        // returns.
        Screens.click(AccountJobsTest.meTab(), R.id.person_center_mainactivity_setting);
        return Screens.next();
    }

    @Test
    public void editsMyProfileFromTheSettings() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        Screens.click(settings(), R.id.usermanager_activity_setting_muen001);
        Activity info = Screens.next();
        Screens.waitForTexts(info, "我的信息", Members.field(member, "register_number"));
        // The right-hand title button is pressed before the fields are typed in and saved.
        Screens.click(info, R.id.text_right);
        Screens.type(info, R.id.user_realname, "王小明");
        Screens.type(info, R.id.user_email, "wang@example.com");
        Screens.type(info, R.id.user_old_password, Members.field(member, "password"));
        Screens.type(info, R.id.user_changepsw, "Changed-pw-9");
        Screens.type(info, R.id.user_surepsw, "Changed-pw-9");
        Screens.click(info, R.id.user_save);
        Screens.waitForToast("保存成功");
        // The real-name field is saved as the nickname. The session's user model is updated too,
        // not only the server record.
        assertEquals("王小明", Members.field(member, "nickname"));
        assertEquals("wang@example.com", Members.field(member, "email"));
        assertEquals("Changed-pw-9", Members.field(member, "password"));
        assertEquals("王小明", UserSession.getInstance().getUserModel().getNickname());
    }

    @Test
    public void savingMyProfileRefusesAnEmptyRealNameAndAWrongOldPassword() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        Activity info = Screens.start(MemberInfoActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.click(info, R.id.text_right);
        // Clearing the real name is checked first, and then the same form is retried with a wrong
        // old password.
        Screens.type(info, R.id.user_realname, "");
        Screens.click(info, R.id.user_save);
        Screens.waitForToast("真实姓名不能为空");
        Screens.type(info, R.id.user_realname, "王小明");
        Screens.type(info, R.id.user_old_password, "wrong");
        Screens.type(info, R.id.user_changepsw, "Changed-pw-9");
        Screens.type(info, R.id.user_surepsw, "Changed-pw-9");
        Screens.click(info, R.id.user_save);
        Screens.waitForToast("原密码错误");
        // The password still begins with the seeded pw prefix, so the new one was not stored.
        assertEquals("pw", Members.field(member, "password").substring(0, 2));
    }

    @Test
    public void changesMyAvatarFromTheAlbum() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        Screens.click(settings(), R.id.usermanager_activity_setting_muen001);
        Activity info = Screens.next();
        Screens.click(info, R.id.user_avatar);
        // The local-frame option in the avatar dialog leads to the album, and pickPicture supplies
        // the picked file.
        Screens.clickInDialog(R.id.usermanager_member_info_dialog_upload_avatar_local_frame);
        File picture = Screens.pickPicture(info);
        Screens.waitForToast("上传成功");
        // The uploaded avatar path ends in the picked file's name.
        assertTrue(Members.field(member, "avatar").endsWith("/" + picture.getName()));
        // The session model holds the same avatar value as the server record.
        assertEquals(Members.field(member, "avatar"), UserSession.getInstance().getUserModel().getAvatar());
    }

    @Test
    public void showsTheVipLevelsPicture() throws Exception {
        Screens.loggedInMember("0", "0", "0");
        Activity info = Screens.start(MemberInfoActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.click(info, R.id.usermanager_member_info_level);
        Activity levels = Screens.next();
        // The expected picture address is read from paymentPictures.member_level in the server
        // state.
        String picture = Backend.server().state.data.getAsJsonObject("paymentPictures").get("member_level").getAsString();
        ImageView shown = (ImageView) levels.findViewById(R.id.usermanager_member_info_vip_level_explain);
        // The picture shows once it has loaded from the stand-in.
        Backend.waitFor(() -> shown.getDrawable() instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(
                picture, ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) shown.getDrawable()).getBitmap()));
        assertEquals("客户身份", ((TextView) levels.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void showsMyAccountFromTheMeMenu() throws Exception {
        // The three strings appear on the account screen in this order: here 300, 12.5, and the
        // count 2.
        JsonObject member = Screens.loggedInMember("300", "12.5", "2");
        JsonObject points = new JsonObject();
        // The nested points.total_fee_score feeds the consumption-points row, here 45.
        points.addProperty("total_fee_score", "45");
        member.add("points", points);
        JsonObject friend = Members.add("0", "0", "0");
        // re_user_id points the new member at this one, which makes the referred-friend count 1.
        friend.addProperty("re_user_id", Members.field(member, "id"));
        Members.logIn(member);
        Screens.click(AccountJobsTest.meTab(), R.id.person_center_mainactivity_menu1);
        Activity account = Screens.next();
        Screens.waitForTexts(account, "账户ID： " + Members.field(member, "register_number"),
                "当前积分 \\| 300 \\| 12.5 \\| 匀宝码数量：2", "推荐好友 \\| 1 人", "消费积分 \\| 45");
    }

    @Test
    public void showsSharesAndCopiesMyQrFromTheMeMenu() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        Screens.click(AccountJobsTest.meTab(), R.id.person_center_mainactivity_menu13);
        Activity qr = Screens.next();
        // The URL is pulled out of the joined texts. (?s) lets .* cross line breaks, so the whole
        // result is replaced by the single captured group.
        String url = Screens.waitForTexts(qr, "http://\\S+json=\\S+").replaceAll("(?s).*(http://\\S+json=\\S+).*", "$1");
        // Everything after json= (5 characters) is Base64 and decodes to text containing the
        // register number.
        String code = new String(java.util.Base64.getDecoder().decode(url.substring(url.indexOf("json=") + 5)), "UTF-8");
        assertTrue(code.contains(Members.field(member, "register_number")));
        Bitmap shown = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.usermanager_more_qr_code)).getDrawable()).getBitmap();
        // The bitmap's pixels are copied row by row, with a stride equal to the width, into the
        // array that ZXing reads.
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        // Decoding the QR code shown must give back exactly the URL shown as text.
        assertEquals(url, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText());

        Screens.click(qr, R.id.usermanager_more_qr_code_share);
        Intent share = Screens.nextIntent();
        // Sharing goes through a chooser whose wrapped intent carries the URL in EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(url));

        // The context item with id 0 is handled as copy, as the toast and clipboard checks
        // confirm.
        qr.onContextItemSelected(new RoboMenuItem(0));
        Screens.waitForToast("信息已经复制到剪切板");
        ClipboardManager clipboard = (ClipboardManager) qr.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void listsMyFriendsFromTheSettings() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        JsonObject friend = Members.add("0", "0", "0");
        friend.addProperty("re_user_id", Members.field(member, "id"));
        Members.logIn(member);
        Screens.click(settings(), R.id.usermanager_activity_setting_muen011);
        // One friend linked by re_user_id gives the count line plus their nickname and register
        // number.
        Screens.waitForTexts(Screens.next(), "共1位好友", Members.field(friend, "nickname"), Members.field(friend, "register_number"));
    }

    @Test
    public void showsMyLoginLogsByDateFromTheMeMenu() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        JsonObject old = new JsonObject();
        // A login log dated 2015 is seeded; the default list must not show it.
        old.addProperty("id", "" + Backend.server().state.nextId("user_logs"));
        old.addProperty("user_id", Members.field(member, "id"));
        old.addProperty("target", "1");
        old.addProperty("message", "登录");
        old.addProperty("op_time", "2015-06-01 10:00:00");
        Backend.server().state.list("user_logs").add(old);
        Screens.click(AccountJobsTest.meTab(), R.id.person_center_mainactivity_menu3);
        Activity logs = Screens.next();
        Screens.click(logs, R.id.user_activity_operation_nav_title2);
        // 20[2-9]\d- matches a login row dated 2020 to 2099, such as the one the login just made.
        // The 2015 row must not be among the shown texts.
        assertFalse(Screens.waitForTexts(logs, "登录 \\| 20[2-9]\\d-").contains("2015-06-01"));

        Screens.click(logs, R.id.user_activity_operation_date_select);
        // The date dialog is a DialogFragment tagged with OperationActivity's class name, and its
        // Dialog holds the spinners.
        Dialog dates = ((DialogFragment) ((FragmentActivity) logs).getSupportFragmentManager()
                .findFragmentByTag(OperationActivity.class.getName())).getDialog();
        // The range 2015-1-1 to 2015-12-1 covers only the seeded row.
        pick(dates, R.id.user_layout_operation_date_select_start_y, "2015");
        pick(dates, R.id.user_layout_operation_date_select_start_m, "1");
        pick(dates, R.id.user_layout_operation_date_select_start_d, "1");
        pick(dates, R.id.user_layout_operation_date_select_end_y, "2015");
        pick(dates, R.id.user_layout_operation_date_select_end_m, "12");
        pick(dates, R.id.user_layout_operation_date_select_end_d, "1");
        Screens.clickInDialog(R.id.user_layout_operation_date_select_ok);
        // Once no recent login row matches, the filtered list has loaded and should show the 2015
        // row.
        Backend.waitFor(() -> !Screens.texts(logs).matches(".*登录 \\| 20[2-9]\\d-.*"));
        Screens.waitForTexts(logs, "2015-06-01 10:00:00");

        // A range in the current year: the year list reaches it, and the end stays at today.
        String year = "" + Calendar.getInstance().get(Calendar.YEAR);
        Screens.click(logs, R.id.user_activity_operation_date_select);
        dates = ((DialogFragment) ((FragmentActivity) logs).getSupportFragmentManager()
                .findFragmentByTag(OperationActivity.class.getName())).getDialog();
        pick(dates, R.id.user_layout_operation_date_select_start_y, year);
        pick(dates, R.id.user_layout_operation_date_select_start_m, "1");
        pick(dates, R.id.user_layout_operation_date_select_start_d, "1");
        Screens.clickInDialog(R.id.user_layout_operation_date_select_ok);
        // A login row from this year shows once the new range applies.
        Screens.waitForTexts(logs, "登录 \\| " + year + "-");
        // The 2015 row lies outside the current-year range and drops out.
        assertFalse(Screens.texts(logs).contains("2015-06-01"));
    }

    @Test
    public void theLogDateRangeMustNotEndBeforeItStarts() throws Exception {
        Screens.loggedInMember("0", "0", "0");
        Activity logs = Screens.start(OperationActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.click(logs, R.id.user_activity_operation_date_select);
        Dialog dates = ((DialogFragment) ((FragmentActivity) logs).getSupportFragmentManager()
                .findFragmentByTag(OperationActivity.class.getName())).getDialog();
        pick(dates, R.id.user_layout_operation_date_select_start_y, "2016");
        // A start year of 2016 after an end year of 2015 is refused on the dialog with a toast.
        pick(dates, R.id.user_layout_operation_date_select_end_y, "2015");
        Screens.clickInDialog(R.id.user_layout_operation_date_select_ok);
        Screens.waitForToast("开始时间不能大于结束时间");
    }

    /** Selects the spinner's item with that text. */
    private static void pick(Dialog dialog, int id, String item) {
        Spinner spinner = (Spinner) dialog.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Entries are compared with equals against the adapter item, so the items must be
            // Strings with the exact text; for example, "1" matches a month listed as 1.
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                return;
            }
        }
        // A missing entry fails the test and names the text, instead of leaving the old selection
        // in place.
        throw new AssertionError("no " + item);
    }
}
