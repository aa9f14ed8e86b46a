/*
 * Exchanges score for gold coupons for a member who starts with 500 score. A wrong pay password is
 * refused; the right one takes score and writes a user log.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.CommonComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static com.syravel.welifeshop.domain.common.logic.Members.field;
import static com.syravel.welifeshop.domain.common.logic.Members.refusal;
import static com.syravel.welifeshop.domain.common.logic.Members.result;
import static org.junit.Assert.assertEquals;

@RunWith(Backend.class)
public class JingQuanDuiHuangLogicTest {
    private JsonObject mMember;

    @Before
    public void setUp() {
        Backend.networkUp();
        mMember = Members.add("500", "0.00", "0");
    }

    @After
    public void tearDown() {
        Members.remove(mMember);
    }

    @Test
    public void couponsBuyGoldCouponsWithTheEncryptedPayPassword() {
        JingQuanDuiHuangLogic logic = CommonComponent.JingQuanDuiHuangLogic();
        logic.setParams("000000", "1", "100");
        assertEquals("支付密码错误", refusal(logic.buildUseCaseObservable()));

        logic.setParams("135790", "1", "100");
        result(logic.buildUseCaseObservable());
        // Exchanging "100" took 200 score: 500 - 200 = 300.
        assertEquals("300", field(mMember, "score"));
        JsonObject log = Backend.server().state.find("user_logs", "user_id", field(mMember, "id"));
        // The log is removed before its assertion, so it leaves the shared state even if the check
        // fails.
        Backend.server().state.list("user_logs").remove(log);
        assertEquals("3", field(log, "target"));
    }
}
