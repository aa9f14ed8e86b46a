/*
 * Covers order reminders and complaints for one member and one order put directly into server
 * state. The order has status "2", store "1" and one goods line of quantity 2, which the complaint
 * list later reports back. tearDown removes the member's reminders and complaints from both lists,
 * then the order, then the member, since all of them persist across tests.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.OrderComplaintListEntity;
import com.syravel.welifeshop.data.my_common.entity.OrderReminderListEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static com.syravel.welifeshop.domain.common.logic.Members.field;
import static com.syravel.welifeshop.domain.common.logic.Members.refusal;
import static com.syravel.welifeshop.domain.common.logic.Members.result;
import static org.junit.Assert.assertEquals;

@RunWith(Backend.class)
public class OrderComplaintManagerTest {
    private JsonObject mMember;
    private JsonObject mOrder;

    @Before
    public void setUp() {
        Backend.networkUp();
        mMember = Members.add("0", "0.00", "0");
        mOrder = new JsonObject();
        // The order id comes from the server's orders counter, so it can't collide with rows
        // already present.
        mOrder.addProperty("id", "" + Backend.server().state.nextId("orders"));
        mOrder.add("user_id", mMember.get("id"));
        mOrder.addProperty("status", "2");
        mOrder.addProperty("store_id", "1");
        mOrder.addProperty("store_name", "WeLife自营店");
        mOrder.addProperty("create_time", "2016-03-20 10:00:00");
        JsonObject line = new JsonObject();
        line.addProperty("goods_id", "1");
        line.addProperty("goods_name", "有机大米 5kg");
        line.addProperty("goods_amount", "2");
        JsonArray goods = new JsonArray();
        goods.add(line);
        mOrder.add("goods", goods);
        Backend.server().state.list("orders").add(mOrder);
    }

    @After
    public void tearDown() {
        // Both lists are keyed by user_id, so one loop clears reminders and complaints alike.
        for (String list : new String[]{"commonReminders", "user_complaints"}) {
            for (JsonElement item : Backend.server().state.filter(list, "user_id", field(mMember, "id"))) {
                Backend.server().state.list(list).remove(item);
            }
        }
        Backend.server().state.list("orders").remove(mOrder);
        Members.remove(mMember);
    }

    @Test
    public void anOrderIsHurriedOnceUntilTheReminderIsCancelled() {
        OrderComplaintManager.OrderReminderLogic remind = CommonComponent.OrderReminderLogic();
        remind.setParams(field(mOrder, "id"), "1", "请尽快发货", "1");
        result(remind.buildUseCaseObservable());
        // A second reminder for the same order is refused while the first one is active.
        assertEquals("该订单已催单", refusal(remind.buildUseCaseObservable()));

        OrderComplaintManager.OrderReminderListLogic list = CommonComponent.OrderReminderListLogic();
        list.setParams("1", "10");
        OrderReminderListEntity.OrderReminderListItem reminder =
                ((OrderReminderListEntity) result(list.buildUseCaseObservable())).mComplaintList.get(0);
        // The reminder list carries a contact email taken from the server's own data, not from
        // this test.
        assertEquals("service@welife.example", reminder.company_email);

        OrderComplaintManager.CancelOrderReminderLogic cancel = CommonComponent.CancelOrderReminderLogic();
        cancel.setParams(reminder.id);
        result(cancel.buildUseCaseObservable());
        // Cancelling sets the reminder's status to "4", and the reminder stays in the list.
        assertEquals("4", ((OrderReminderListEntity) result(list.buildUseCaseObservable())).mComplaintList.get(0).status);
        // After cancelling, the same order can be reminded again. This leaves a second reminder
        // for tearDown to remove.
        result(remind.buildUseCaseObservable());
    }

    @Test
    public void aComplaintAboutAnOrderIsListedAmongMyComplaints() {
        OrderComplaintManager.AddOrderComplaintLogic add = CommonComponent.AddOrderComplaintLogic();
        add.setParams(field(mOrder, "id"), "2", "迟迟不发货", field(mMember, "phone"), "1");
        // With "2" as the second parameter the complaint is refused; with "1" it is accepted.
        assertEquals("订单不存在", refusal(add.buildUseCaseObservable()));
        add.setParams(field(mOrder, "id"), "1", "迟迟不发货", field(mMember, "phone"), "1");
        result(add.buildUseCaseObservable());

        OrderComplaintManager.GetOrderComplaintListLogic list = CommonComponent.GetOrderComplaintListLogic();
        list.setParamsComplaint("1", "10");
        OrderComplaintListEntity.OrderComplaintListItem complaint =
                ((OrderComplaintListEntity) result(list.buildUseCaseObservable())).mComplaintList.get(0);
        // The list fills company_name from the order's store_name and goods_amounts from its
        // single goods line.
        assertEquals("WeLife自营店", complaint.company_name);
        assertEquals("2", complaint.goods_amounts);
        assertEquals("迟迟不发货", complaint.note);
    }
}
