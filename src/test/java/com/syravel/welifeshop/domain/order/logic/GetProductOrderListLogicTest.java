/*
 * Tests the product order list. An invalid paging range is refused before an invalid status is.
 * Paging one order at a time through status "23" should yield user 1's sent and waiting orders,
 * newest first. The other order tests also use logIn, which ties a token to a backend user record
 * and gives the app the same token, so requests are made as that user.
 */
package com.syravel.welifeshop.domain.order.logic;

import com.google.gson.JsonElement;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.OrderComponent;
import com.syravel.welifeshop.data.core.net.ApiTokenManagerImpl;
import com.syravel.welifeshop.data.order.entity.ProductOrderEntity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(Backend.class)
public class GetProductOrderListLogicTest {

    @Test
    public void refusesABadRangeBeforeABadStatus() {
        GetProductOrderListLogic logic = OrderComponent.getProductOrderListLogic();
        // A limit of 0 or a negative start is refused as an invalid range even though status "9"
        // is also invalid, so the range check must come first. Only with a valid range does the
        // status refusal appear, and null is refused the same way.
        assertRefused(logic, "9", 0, 0, "请求范围无效");
        assertRefused(logic, "9", -1, 10, "请求范围无效");
        assertRefused(logic, "9", 0, 10, "无效的订单状态");
        assertRefused(logic, null, 0, 10, "无效的订单状态");
    }

    @Test
    public void pagesTheUsersOrdersOfAStatus() {
        Backend.networkUp();
        logIn("1");
        GetProductOrderListLogic logic = OrderComponent.getProductOrderListLogic();

        List<String> ids = new ArrayList<String>();
        // Pages of size 1 are requested until one comes back empty. If the logic never returned an
        // empty page past the end, this loop would not stop.
        for (int start = 0; ; start++) {
            logic.setParams("23", start, 1);
            List<ProductOrderEntity> page = (List<ProductOrderEntity>) logic.buildUseCaseObservable().toBlocking().single();
            if (page.isEmpty()) {
                break;
            }
            assertEquals(1, page.size());
            ids.add(page.get(0).getId());
        }
        // Newest first, those sent ("3") or waiting to be sent ("2").
        List<String> expected = new ArrayList<String>();
        for (JsonElement order : Backend.server().state.filter("orders", "user_id", "1")) {
            String status = order.getAsJsonObject().get("status").getAsString();
            if (status.equals("2") || status.equals("3")) {
                // Inserting at index 0 reverses the seed's order, which gives newest first when
                // the seed lists orders oldest first.
                expected.add(0, order.getAsJsonObject().get("id").getAsString());
            }
        }
        // More than one match ensures the paging went past the first page.
        assertTrue(expected.size() > 1);
        assertEquals(expected, ids);
    }

    static void logIn(String userId) {
        String token = "order-test-" + userId;
        // The token is stored both on the user record and in the app, so the backend can match
        // each request to this user.
        Backend.server().state.find("users", "id", userId).addProperty("token", token);
        new ApiTokenManagerImpl().setToken(token);
    }

    private static void assertRefused(GetProductOrderListLogic logic, String status, int start, int limit, String message) {
        logic.setParams(status, start, limit);
        try {
            logic.buildUseCaseObservable().toBlocking().single();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
