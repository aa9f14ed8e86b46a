/*
 * Tests delaying a goods' automatic receipt. A null order id is refused with the
 * order-number-required message. For a copied sent order, the first goods' auto_confirm_time
 * should move seven days later.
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
public class DelayOrderLogic_newTest {

    @Test
    public void needsAnOrder() {
        DelayOrderLogic_new logic = OrderComponent.delayOrderLogic();
        logic.setParams(null, "2");
        try {
            logic.buildUseCaseObservable().toBlocking().single();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("订单号不能为空", e.getMessage());
        }
    }

    @Test
    public void putsOffTheGoodsAutomaticReceiptByAWeek() {
        Backend.networkUp();
        GetProductOrderListLogicTest.logIn("1");
        JsonObject order = ConfirmOrderNewLogicTest.sentOrder();
        JsonObject goods = order.getAsJsonArray("goods").get(0).getAsJsonObject();
        // The goods record on the backend gets a known auto_confirm_time and a delay_delivery of
        // "0" before the call, so the expected time is that time plus seven days.
        goods.addProperty("auto_confirm_time", "2016-04-05 09:00:00");
        goods.addProperty("delay_delivery", "0");

        DelayOrderLogic_new logic = OrderComponent.delayOrderLogic();
        // The goods id comes from the same record that is read back afterwards.
        logic.setParams(order.get("id").getAsString(), goods.get("goods_id").getAsString());
        assertTrue((Boolean) logic.buildUseCaseObservable().toBlocking().single());

        assertEquals("2016-04-12 09:00:00", goods.get("auto_confirm_time").getAsString());
    }
}
