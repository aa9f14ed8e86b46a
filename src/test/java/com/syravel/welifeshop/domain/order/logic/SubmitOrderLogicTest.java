/*
 * Tests order submission. The client checks the contact fields in a fixed order, then requires
 * goods for the chosen way of buying. A buy-now order takes its price out of the user's score, and
 * a consignee order skips the client checks. assertRefused expects each refusal as an
 * IllegalArgumentException from the blocking call.
 */
package com.syravel.welifeshop.domain.order.logic;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.OrderComponent;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(Backend.class)
public class SubmitOrderLogicTest {

    @Test
    public void checksStopAtTheFirstMissingField() {
        SubmitOrderLogic logic = OrderComponent.submitOrderLogic();
        logic.setNowBuyParams("1", 1, "");
        // Each setParamsM call replaces all six values. Filling one more field per step shows the
        // order of checks: amount, contact, address, password, then phone. The phone stays empty
        // until the password is given.
        logic.setParamsM("", "", "", "", "", "6");
        assertRefused(logic, "订单金额不能为空");
        logic.setParamsM("100", "", "", "", "", "6");
        assertRefused(logic, "联系人信息不能为空");
        logic.setParamsM("100", "王五", "", "", "", "6");
        assertRefused(logic, "联系人地址不能为空");
        logic.setParamsM("100", "王五", "", "杭州市西湖区", "", "6");
        assertRefused(logic, "密码不能为空");
        logic.setParamsM("100", "王五", "", "杭州市西湖区", "246810", "6");
        assertRefused(logic, "电话号码错误");
    }

    @Test
    public void eachWayOfBuyingNeedsItsGoods() {
        SubmitOrderLogic logic = OrderComponent.submitOrderLogic();
        // Before any way of buying is set, the refusal is the Action one. Buy-now then needs a
        // goods id and a count above 0. setShoppingCartParams switches the way of buying, so an
        // empty cart value is refused instead.
        logic.setParamsM("100", "王五", "13800000003", "杭州市西湖区", "246810", "6");
        assertRefused(logic, "Action异常");
        logic.setNowBuyParams("", 1, "");
        assertRefused(logic, "商品ID不能为空");
        logic.setNowBuyParams("1", 0, "");
        assertRefused(logic, "商品数量无效");
        logic.setShoppingCartParams("");
        assertRefused(logic, "购物车信息不能为空");
    }

    @Test
    public void aBuyNowOrderIsPaidFromTheUsersCoupons() {
        Backend.networkUp();
        GetProductOrderListLogicTest.logIn("3");
        JsonObject user = Backend.server().state.find("users", "id", "3");
        double price = Backend.server().state.find("products", "id", "1").get("score").getAsDouble();
        double score = user.get("score").getAsDouble();

        SubmitOrderLogic logic = OrderComponent.submitOrderLogic();
        logic.setNowBuyParams("1", 2, "");
        // The amount is twice the product's score, for two units, written as a string built from a
        // double.
        logic.setParamsM("" + 2 * price, "王五", "13800000003", "杭州市西湖区转塘街道", "246810", "6");
        logic.setParamsO("", "周末送货");
        assertTrue((Boolean) logic.buildUseCaseObservable().toBlocking().single());

        // The user's score falls by that amount. The order checked is the last in user 3's list,
        // so the new order must be appended at the end, with status "2", the note and goods_amount
        // 2.
        assertEquals(score - 2 * price, user.get("score").getAsDouble(), 0.001);
        JsonArray orders = Backend.server().state.filter("orders", "user_id", "3");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("2", order.get("status").getAsString());
        assertEquals("周末送货", order.get("note").getAsString());
        assertEquals("2", order.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_amount").getAsString());
    }

    @Test
    public void aConsigneeBuyLeavesTheChecksToTheServer() {
        Backend.networkUp();
        GetProductOrderListLogicTest.logIn("3");
        SubmitOrderLogic logic = OrderComponent.submitOrderLogic();
        // With setConsignee("YES"), the empty amount that the first test shows being refused is
        // let through.
        logic.setConsignee("YES");
        logic.setNowBuyParams("1", 1, "");
        logic.setParamsM("", "王五", "13800000003", "杭州市西湖区转塘街道", "246810", "6");

        assertTrue((Boolean) logic.buildUseCaseObservable().toBlocking().single());
    }

    private static void assertRefused(SubmitOrderLogic logic, String message) {
        try {
            logic.buildUseCaseObservable().toBlocking().single();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
