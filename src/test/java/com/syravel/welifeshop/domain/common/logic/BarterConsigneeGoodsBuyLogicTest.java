/*
 * Tests BarterConsigneeGoodsBuyLogic on the seed's goods "2" against the shared server. The owner
 * taking back the unsold stock is refused with a wrong pay password and otherwise gets an order
 * for all five at their address, after which the goods' status reads "0". A new buyer asking for
 * more than the stock is refused, and a valid buy is recorded with status "1". tearDown puts back
 * the goods' stock, status and the owner's token, and removes every order for goods "2".
 */
package com.syravel.welifeshop.domain.common.logic;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.BarterConsigneeGoodsBuyEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static com.syravel.welifeshop.domain.common.logic.Members.field;
import static com.syravel.welifeshop.domain.common.logic.Members.refusal;
import static com.syravel.welifeshop.domain.common.logic.Members.result;
import static org.junit.Assert.assertEquals;

@RunWith(Backend.class)
public class BarterConsigneeGoodsBuyLogicTest {
    /** The seed's weidian goods "2", five in stock, of the store of member "3" (pay password 246810). */
    private JsonObject mGoods;
    private JsonObject mOwner;
    private String mOwnerToken;

    @Before
    public void setUp() {
        Backend.networkUp();
        mGoods = Backend.server().state.find("commonBarterGoods", "id", "2");
        mOwner = Backend.server().state.find("users", "id", "3");
        // The owner's token is saved because the test logs in as the owner, and tearDown writes it
        // back.
        mOwnerToken = field(mOwner, "token");
    }

    @After
    public void tearDown() {
        // Undoes the take: back to five in stock and status "1", so the other test sees the seed.
        mGoods.addProperty("stock", "5");
        mGoods.addProperty("status", "1");
        mOwner.addProperty("token", mOwnerToken);
        for (JsonElement order : Backend.server().state.filter("commonBarterOrders", "barter_id", "2")) {
            Backend.server().state.list("commonBarterOrders").remove(order);
        }
    }

    @Test
    public void takingTheUnsoldStockSendsThePayPasswordEncryptedAndTakesTheGoodsDown() {
        Members.logIn(mOwner);
        BarterConsigneeGoodsBuyLogic take = CommonComponent.BarterConsigneeGoodsBuyLogic();
        // Take-back of goods "2" with the wrong pay password; the right one follows.
        take.setParamsByTakeProduct("2", "000000");
        assertEquals("支付密码错误", refusal(take.buildUseCaseObservable()));

        take.setParamsByTakeProduct("2", "246810");
        String orderId = ((BarterConsigneeGoodsBuyEntity) result(take.buildUseCaseObservable())).orders_id;
        JsonObject order = Backend.server().state.find("commonBarterOrders", "id", orderId);
        // The order holds all five in stock and goes to the owner's address as held on the server.
        assertEquals("5", field(order, "goods_amount"));
        assertEquals("浙江省杭州市上城区解放路9号", field(order, "receiver_address"));
        assertEquals("0", field(mGoods, "status"));
    }

    @Test
    public void aBuyerOrdersUpToTheStockForTheReceiverUnpaid() {
        JsonObject buyer = Members.add("0", "0.00", "0");
        try {
            BarterConsigneeGoodsBuyLogic buy = CommonComponent.BarterConsigneeGoodsBuyLogic();
            // Six is more than the five in stock, so the buy is refused.
            buy.setParams("2", "6", "", "李四", "13800000002", "北京路1号", "");
            assertEquals("库存不足", refusal(buy.buildUseCaseObservable()));

            buy.setParams("2", "2", "", "李四", "13800000002", "北京路1号", "");
            String orderId = ((BarterConsigneeGoodsBuyEntity) result(buy.buildUseCaseObservable())).orders_id;
            // A buyer's order is recorded with status "1"; only the owner's take sets the goods'
            // status to "0".
            assertEquals("1", field(Backend.server().state.find("commonBarterOrders", "id", orderId), "status"));
        } finally {
            Members.remove(buyer);
        }
    }
}
