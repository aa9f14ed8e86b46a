/*
 * Tests loading a payment order's detail. An empty id is refused. As user 1, seeded order 2 comes
 * back with its id, status text and income score.
 */
package com.syravel.welifeshop.domain.order.logic;

import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.OrderComponent;
import com.syravel.welifeshop.data.order.entity.PaymentOrderEntity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(Backend.class)
public class GetPaymentOrderDetailLogicTest {

    @Test
    public void needsAnOrder() {
        GetPaymentOrderDetailLogic logic = OrderComponent.getPaymentOrderDetailLogic();
        logic.setParams("");
        try {
            logic.buildUseCaseObservable().toBlocking().single();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("订单号不能为空", e.getMessage());
        }
    }

    @Test
    public void theDetailCarriesTheIdItWasAskedBy() {
        Backend.networkUp();
        // Logging in as user 1 makes the request carry that user's token.
        GetProductOrderListLogicTest.logIn("1");
        GetPaymentOrderDetailLogic logic = OrderComponent.getPaymentOrderDetailLogic();
        logic.setParams("2");

        PaymentOrderEntity order = (PaymentOrderEntity) logic.buildUseCaseObservable().toBlocking().single();

        // The expected status text means the trade succeeded, and 270 is the income score held on
        // seeded order 2.
        assertEquals("2", order.getOrderId());
        assertEquals("交易成功", order.getStatus());
        assertEquals("270", order.getIncomeScore());
    }
}
