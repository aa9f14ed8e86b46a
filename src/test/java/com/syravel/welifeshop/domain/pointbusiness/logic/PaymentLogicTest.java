/*
 * Tests settling with a member. The pay helper settles 100 with "5" and "1" and the remaining text
 * fields empty. A missing member or pay password is refused without touching the shop's coupons,
 * and a member named by register number receives the payment.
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
public class PaymentLogicTest {
    private JsonObject mShop;
    private JsonObject mMember;

    @Before
    public void setUp() {
        Backend.networkUp();
        mMember = Fixtures.newMember(0);
        mShop = Fixtures.member(1000);
    }

    private Object pay(String phoneOrNumber, String password) throws Exception {
        PaymentLogic logic = PointbusinessComponent.paymentLogic();
        // The counterpart can be a phone or a register number. The refusal test passes a phone and
        // the settling test passes a register number.
        logic.setParams(100, phoneOrNumber, password, "5", "1", "", "", "", "", "");
        return Logics.run(logic);
    }

    @Test
    public void theMemberAndThePayPasswordAreNeeded() throws Exception {
        assertEquals("对方手机号或者会员编号不能为空", ((Throwable) pay("", Fixtures.kPayPassword)).getMessage());
        assertEquals("支付密码不能为空", ((Throwable) pay(mMember.get("phone").getAsString(), "")).getMessage());
        // A shop still at 1000 shows that no coupons moved on either refusal.
        assertEquals(1000, Fixtures.score(mShop));
    }

    /** Settling 100 at five times costs the shop 500 coupons and gives the member 100. */
    @Test
    public void settlingMovesTheCoupons() throws Exception {
        assertEquals(true, pay(mMember.get("register_number").getAsString(), Fixtures.kPayPassword));
        // 1000 minus 5 × 100 leaves 500.
        assertEquals(500, Fixtures.score(mShop));
        assertEquals(100, Fixtures.score(mMember));
    }
}
