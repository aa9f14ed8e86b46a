/*
 * Tests the point-business order submission. A zero amount, a null counterpart or an empty pay
 * password is refused. A valid trade takes the coupons and the fee from the seller at once, while
 * the buyer's score stays at 0.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.ApplicationComponent;
import com.syravel.welifeshop.domain.shop.Fixtures;
import com.syravel.welifeshop.domain.user.Logics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

@RunWith(Backend.class)
public class SubmitOrderLogicTest {
    private JsonObject mSeller;
    private JsonObject mBuyer;
    private SubmitOrderLogic mLogic;

    @Before
    public void setUp() {
        Backend.networkUp();
        mBuyer = Fixtures.newMember(0);
        mSeller = Fixtures.member(1000);
        // The logic is built directly from Fixtures' repository and the app's executors. The buyer
        // is created first, so the seller, made by member, is the one logged in.
        mLogic = new SubmitOrderLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), Fixtures.pointRepository());
    }

    @Test
    public void aTradeNeedsCouponsACounterpartAndThePayPassword() throws Exception {
        mLogic.setParams(0, mBuyer.get("phone").getAsString(), "", Fixtures.kPayPassword, "", "", "", "", "");
        assertEquals("积分不符", ((Throwable) Logics.run(mLogic)).getMessage());

        mLogic.setParams(100, null, "", Fixtures.kPayPassword, "", "", "", "", "");
        assertEquals("对方手机号或者会员编号不能为空", ((Throwable) Logics.run(mLogic)).getMessage());

        mLogic.setParams(100, mBuyer.get("phone").getAsString(), "", "", "", "", "", "", "");
        assertEquals("支付密码不能为空", ((Throwable) Logics.run(mLogic)).getMessage());
    }

    /** 100 coupons and the 1% fee are held for the buyer until the seller confirms. */
    @Test
    public void aTradeHoldsTheCouponsAndTheFee() throws Exception {
        mLogic.setParams(100, mBuyer.get("phone").getAsString(), "", Fixtures.kPayPassword, "", "", "", "", "");

        assertEquals(true, Logics.run(mLogic));
        // 100 coupons plus a 1% fee of 1 take the seller from 1000 to 899.
        assertEquals(899, Fixtures.score(mSeller));
        assertEquals(0, Fixtures.score(mBuyer));
    }
}
