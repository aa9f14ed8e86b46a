/*
 * Tests order confirmation. An empty order id is refused, and a copied sent order reaches its
 * final status only after both of its goods have been confirmed. The delay test reuses sentOrder
 * to get an order it can change without touching the seed.
 */
package com.syravel.welifeshop.domain.order.logic;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.OrderComponent;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(Backend.class)
public class ConfirmOrderNewLogicTest {

    @Test
    public void needsAnOrder() {
        ConfirmOrderNewLogic logic = OrderComponent.confirmOrderNewLogic();
        logic.setParams("", "2");
        try {
            logic.buildUseCaseObservable().toBlocking().single();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("订单号不能为空", e.getMessage());
        }
    }

    @Test
    public void theOrderIsReceivedOnceEachOfItsGoodsIs() {
        Backend.networkUp();
        GetProductOrderListLogicTest.logIn("1");
        JsonObject order = sentOrder();
        ConfirmOrderNewLogic logic = OrderComponent.confirmOrderNewLogic();

        logic.setParams(order.get("id").getAsString(), "2");
        assertTrue((Boolean) logic.buildUseCaseObservable().toBlocking().single());
        // Confirming goods 2 leaves the order at "3" because goods 3 is still unconfirmed. The
        // assertions read the same JsonObject the backend holds, so its changes show without
        // reloading.
        assertEquals("3", order.get("status").getAsString());

        logic.setParams(order.get("id").getAsString(), "3");
        assertTrue((Boolean) logic.buildUseCaseObservable().toBlocking().single());
        assertEquals("4", order.get("status").getAsString());
    }

    /** A copy of user 1's sent order 2 (goods 2 and 3), under an id of its own. */
    static JsonObject sentOrder() {
        // deepCopy keeps the seeded order 2 unchanged for other tests, since the confirm and delay
        // tests edit the copy in place.
        JsonObject order = Backend.server().state.find("orders", "id", "2").deepCopy();
        order.addProperty("id", "" + Backend.server().state.nextId("orders"));
        order.addProperty("status", "3");
        Backend.server().state.list("orders").add(order);
        return order;
    }
}
