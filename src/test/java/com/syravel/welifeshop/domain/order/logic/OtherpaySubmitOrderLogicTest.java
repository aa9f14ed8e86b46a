/*
 * Tests that submitting an order for someone else to pay asks for no password. setParamsM takes
 * five values, none of them a password. The returned id names a new backend order owned by user 3
 * with status "1".
 */
package com.syravel.welifeshop.domain.order.logic;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.OrderComponent;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

@RunWith(Backend.class)
public class OtherpaySubmitOrderLogicTest {

    @Test
    public void asksNoPasswordAndGetsTheOrderToPay() {
        Backend.networkUp();
        GetProductOrderListLogicTest.logIn("3");
        OtherpaySubmitOrderLogic logic = OrderComponent.otherpaySubmitOrderLogic();
        logic.setNowBuyParams("1", 1, "");
        logic.setParamsM("120", "王五", "13800000003", "杭州市西湖区转塘街道", "8");

        // The result is the new order's id as a String, and it is used to look up the order
        // record.
        String orderId = (String) logic.buildUseCaseObservable().toBlocking().single();

        JsonObject order = Backend.server().state.find("orders", "id", orderId);
        assertEquals("3", order.get("user_id").getAsString());
        assertEquals("1", order.get("status").getAsString());
    }
}
