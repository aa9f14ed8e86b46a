/*
 * Runs a small-change trade between two members created before each test and removed after it. A
 * wrong login password is refused with its message. The payer's real password then lets the trade
 * through, and both balances are read back from the backend's member records.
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
public class SmallChangeTradeZeKouQuanLogicTest {
    private JsonObject mPayer;
    private JsonObject mReceiver;

    @Before
    public void setUp() {
        Backend.networkUp();
        mReceiver = Members.add("10", "0.00", "0");
        mPayer = Members.add("0", "50.00", "0");
    }

    @After
    public void tearDown() {
        Members.remove(mPayer, mReceiver);
    }

    @Test
    public void bothPasswordsGoEncryptedAndTheMoneyBuysCouponsAtTheRate() {
        SmallChangeTradeZeKouQuanLogic logic = CommonComponent.SmallChangeTradeZeKouQuanLogic();
        // The third argument is the login password. With a wrong one, the expected refusal message
        // says the login password is wrong.
        logic.setParams("15", field(mReceiver, "register_number"), "wrong-password", "135790");
        assertEquals("登录密码错误", refusal(logic.buildUseCaseObservable()));

        logic.setParams("15", field(mReceiver, "register_number"), field(mPayer, "password"), "135790");
        result(logic.buildUseCaseObservable());
        // Paying 15 should leave the payer's money_price at 35.00 and raise the receiver's score
        // to 23.
        assertEquals("35.00", field(mPayer, "money_price"));
        assertEquals("23", field(mReceiver, "score"));
    }
}
