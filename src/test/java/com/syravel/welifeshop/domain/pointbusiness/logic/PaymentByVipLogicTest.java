/*
 * Tests paying a member through the VIP logic. A null counterpart or a null pay password is
 * refused. A threefold face-to-face settlement moves coupons from the logged-in shop to the
 * member. Logics.run returns a refusal as a Throwable, so the message is read from the returned
 * value.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.PointbusinessComponent;
import com.syravel.welifeshop.domain.shop.Fixtures;
import com.syravel.welifeshop.domain.user.Logics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

@RunWith(Backend.class)
public class PaymentByVipLogicTest {
    private JsonObject mShop;
    private JsonObject mMember;

    @Before
    public void setUp() {
        Backend.networkUp();
        // The member is created without logging in, and the shop is created last with member,
        // which logs it in. Requests are therefore made as the shop.
        mMember = Fixtures.newMember(0);
        mShop = Fixtures.member(1000);
    }

    @Test
    public void aMissingCounterpartOrPasswordIsRefusedBeforeSending() throws Exception {
        PaymentByVipLogic logic = PointbusinessComponent.paymentByVipLogic();
        logic.setParamsBy2MultipleAndExpress(100, null, Fixtures.kPayPassword, "张三", "13800000001", "深圳", "", "");
        assertEquals("对方手机号或者会员编号不能为空", ((Throwable) Logics.run(logic)).getMessage());

        logic.setParamsBy2MultipleAndExpress(100, mMember.get("phone").getAsString(), null, "张三", "13800000001", "深圳", "", "");
        assertEquals("支付密码不能为空", ((Throwable) Logics.run(logic)).getMessage());
    }

    /** Settling 200 at three times, picked up face to face, costs the shop 600 coupons. */
    @Test
    public void settlesAtTheMultipleItsSetterChose() throws Exception {
        PaymentByVipLogic logic = PointbusinessComponent.paymentByVipLogic();
        logic.setParamsBy3MultipleAndFaceToFaceTrade(200, mMember.get("phone").getAsString(), Fixtures.kPayPassword,
                "", "", "", "", "");

        assertEquals(true, Logics.run(logic));
        // 200 at three times is 600, so the shop falls from 1000 to 400 while the member gains the
        // 200 settled.
        assertEquals(400, Fixtures.score(mShop));
        assertEquals(200, Fixtures.score(mMember));
    }
}
