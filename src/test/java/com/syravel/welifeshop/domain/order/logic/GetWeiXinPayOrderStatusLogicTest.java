/*
 * Tests the WeChat pay status query. With no order id set, the query is refused. For seeded order
 * 6, which is unpaid, the result is false rather than an error.
 */
package com.syravel.welifeshop.domain.order.logic;

import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.OrderComponent;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

@RunWith(Backend.class)
public class GetWeiXinPayOrderStatusLogicTest {

    @Test
    public void needsAnOrder() {
        // setParams is never called, so the order id left unset must trigger the
        // order-number-required refusal.
        GetWeiXinPayOrderStatusLogic logic = OrderComponent.getWeiXinPayOrderStatusLogic();
        try {
            logic.buildUseCaseObservable().toBlocking().single();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("订单号不能为空", e.getMessage());
        }
    }

    @Test
    public void anUnpaidOrderIsNotPaidRatherThanAnError() {
        Backend.networkUp();
        GetWeiXinPayOrderStatusLogic logic = OrderComponent.getWeiXinPayOrderStatusLogic();
        logic.setParams("6");

        assertFalse((Boolean) logic.buildUseCaseObservable().toBlocking().single());
    }
}
