/*
 * Drives the delivery-address screens end to end against the backend's server state. A logged-in
 * member opens the address list, fills the add form, and picks a region through three nested
 * picker screens. The tests then check both the list text and the stored user_addresses rows.
 * pickRegion must be called on an open address form and leaves control back on that form. The
 * second test shows that saving without a region is refused before anything is stored.
 */
package com.syravel.welifeshop.presentation.user;

import android.app.Activity;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.common.logic.Members;
import com.syravel.welifeshop.presentation.Screens;
import com.syravel.welifeshop.presentation.view.activity.user.ReceivingAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Delivery addresses, with the province, city and district picker. */
@RunWith(Backend.class)
public class AddressJobsTest {

    @Before
    public void setUp() {
        Backend.networkUp();
    }

    /**
     * Reads the member's rows from the server state on every call, so a waitFor around it sees
     * inserts and deletes as they land.
     */
    private static JsonArray addresses(JsonObject member) {
        return Backend.server().state.filter("user_addresses", "user_id", Members.field(member, "id"));
    }

    /** Picks 广东省, 广州市, 天河区 through the three picker screens, back on the address form. */
    private static void pickRegion(Activity form) throws Exception {
        Screens.click(form, R.id.usermanager_reciever_address_select);
        Activity province = Screens.next();
        Screens.waitForTexts(province, "广东省");
        Screens.clickText(province, "广东省");
        Activity city = Screens.next();
        Screens.waitForTexts(city, "广州市");
        Screens.clickText(city, "广州市");
        Activity district = Screens.next();
        Screens.waitForTexts(district, "天河区");
        Screens.clickText(district, "天河区");
        // Results go back innermost first (district, then city, then province, then the form), so
        // each screen passes the pick on to the screen that opened it.
        Screens.returnResult(district, city);
        Screens.returnResult(city, province);
        Screens.returnResult(province, form);
    }

    @Test
    public void addsEditsAndDeletesAnAddressFromTheSettings() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        Screens.click(ProfileJobsTest.settings(), R.id.usermanager_activity_setting_muen002);
        Activity list = Screens.next();
        Screens.click(list, R.id.usermanager_reciever_address_add);
        Activity add = Screens.next();
        Screens.type(add, R.id.usermanager_reciever_address_add_name, "李四");
        Screens.type(add, R.id.usermanager_reciever_address_add_phone, "13912345678");
        Screens.type(add, R.id.usermanager_reciever_address_add_address, "中山大道1号");
        ((CheckBox) add.findViewById(R.id.usermanager_reciever_address_add_is_def)).setChecked(true);
        pickRegion(add);
        // The form shows the chosen region joined with 》 once all three results have arrived.
        Screens.waitForTexts(add, "广东省》 广州市》 天河区");
        Screens.click(add, R.id.usermanager_reciever_address_add_add);
        // The form finishes only after the save reply, so waiting here keeps the list from being
        // refreshed too early.
        Backend.waitFor(add::isFinishing);
        Screens.returnResult(add, list);
        // waitForTexts takes regular expressions, hence the escaped bars and brackets. The row
        // joins name, phone, and region plus street.
        Screens.waitForTexts(list, "李四 \\| 13912345678 \\| 广东省 广州市 天河区 中山大道1号\\[默认\\]");
        // The stored address_str joins the same region and street parts with no spaces.
        assertEquals("广东省广州市天河区中山大道1号", Members.field(addresses(member).get(0).getAsJsonObject(), "address_str"));

        Screens.clickText(list, "编辑");
        Activity edit = Screens.next();
        Screens.type(edit, R.id.usermanager_reciever_address_add_phone, "13987654321");
        Screens.click(edit, R.id.usermanager_reciever_address_update_bottom_button);
        Backend.waitFor(edit::isFinishing);
        Screens.returnResult(edit, list);
        Screens.waitForTexts(list, "李四 \\| 13987654321");
        assertEquals("13987654321", Members.field(addresses(member).get(0).getAsJsonObject(), "contact_tel"));

        Screens.clickText(list, "删除");
        Screens.clickText(Screens.waitForDialog("是否删除该项"), "确定");
        // Deletion completes asynchronously, so the server row and the list row are each awaited
        // rather than asserted once.
        Backend.waitFor(() -> addresses(member).size() == 0);
        Backend.waitFor(() -> !Screens.texts(list).contains("李四"));
    }

    @Test
    public void aNewAddressNeedsTheRegionPicked() throws Exception {
        JsonObject member = Screens.loggedInMember("0", "0", "0");
        Activity list = Screens.start(ReceivingAddressActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        Screens.click(list, R.id.usermanager_reciever_address_add);
        Activity add = Screens.next();
        Screens.type(add, R.id.usermanager_reciever_address_add_name, "李四");
        Screens.type(add, R.id.usermanager_reciever_address_add_phone, "13912345678");
        Screens.type(add, R.id.usermanager_reciever_address_add_address, "中山大道1号");
        Screens.click(add, R.id.usermanager_reciever_address_add_add);
        Screens.waitForToast("请选择省市区");
        // The missing region is caught on the form, so the server holds no address for the member.
        assertEquals(0, addresses(member).size());
    }
}
