/*
 * Tests creating allotment orders for a new member added to the shared server. A wrong member id,
 * a wrong pay password and too many items are each refused, a valid order changes the member's
 * chain_num in the server state, and the order list then shows that order. setUp saves product
 * 10's stock and tearDown writes it back and removes the member's orders and the member, since
 * every test shares the server.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.AllotmentOrderListEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static com.syravel.welifeshop.domain.common.logic.Members.field;
import static com.syravel.welifeshop.domain.common.logic.Members.refusal;
import static com.syravel.welifeshop.domain.common.logic.Members.result;
import static org.junit.Assert.assertEquals;

@RunWith(Backend.class)
public class AllotmentMgrLogicTest {
    private JsonObject mMember;
    private JsonObject mProduct;
    private String mStock;

    @Before
    public void setUp() {
        Backend.networkUp();
        mMember = Members.add("0", "0.00", "250");
        mProduct = Backend.server().state.find("products", "id", "10");
        // The stock is saved as read, so tearDown can write it back whatever the order did to it.
        mStock = field(mProduct, "stock_count");
    }

    @After
    public void tearDown() {
        for (JsonElement order : Backend.server().state.filter("commonAllotmentOrders", "user_id", field(mMember, "id"))) {
            Backend.server().state.list("commonAllotmentOrders").remove(order);
        }
        mProduct.addProperty("stock_count", mStock);
        Members.remove(mMember);
    }

    @Test
    public void theOrderIsSignedForTheMemberAndPaidInChainCodes() {
        AllotmentMgrLogic.CreateAllotmentOrderLogic create = CommonComponent.CreateAllotmentOrderLogic();
        // The last argument is the member id; "1" is not this member, so the order fails its
        // signature check.
        create.setParams("10", "2", "1", "", "135790", "张三", "13800000001", "科技园路1号", "", "1");
        assertEquals("订单签名错误", refusal(create.buildUseCaseObservable()));
        create.setParams("10", "2", "1", "", "000000", "张三", "13800000001", "科技园路1号", "", field(mMember, "id"));
        // With the right member, pay password 000000 is refused; 135790 passes in the calls below.
        assertEquals("支付密码错误", refusal(create.buildUseCaseObservable()));
        create.setParams("10", "3", "1", "", "135790", "张三", "13800000001", "科技园路1号", "", field(mMember, "id"));
        // Three of product 10 cost more chain codes than the member holds, while the two ordered
        // below fit.
        assertEquals("匀宝码不足", refusal(create.buildUseCaseObservable()));

        create.setParams("10", "2", "1", "", "135790", "张三", "13800000001", "科技园路1号", "", field(mMember, "id"));
        result(create.buildUseCaseObservable());
        // The member object was obtained once in setUp, yet its chain_num now reads 50, so the
        // order changed the same object in the server state.
        assertEquals("50", field(mMember, "chain_num"));

        AllotmentMgrLogic.AllotmentOrderListLogic list = CommonComponent.AllotmentOrderListLogic();
        list.setParams("", "1", "10");
        AllotmentOrderListEntity.AllotmentOrderItem order =
                ((AllotmentOrderListEntity) result(list.buildUseCaseObservable())).mAllotmentOrderItems.get(0);
        // The two items are charged 200, which matches chain_num reading 50 after the order.
        assertEquals("200", order.money);
        assertEquals("2", order.mAllotmentOrderProductList.mAllotmentOrderProductItems.get(0).goods_amount);
    }
}
