/*
 * Transfers coupons between two fresh members, with a short thank-you message attached.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.PointbusinessComponent;
import com.syravel.welifeshop.domain.shop.Fixtures;
import com.syravel.welifeshop.domain.user.Logics;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

@RunWith(Backend.class)
public class TransferLogicTest {

    /** The transfer screen's order: amount, member, name, password, sms code; the sender pays a 1% fee. */
    @Test
    public void transfersCouponsAndThePayerPaysTheFee() throws Exception {
        Backend.networkUp();
        JsonObject receiver = Fixtures.newMember(0);
        // The receiver is made first because member logs in the member it creates, and the sender
        // must be the one logged in.
        JsonObject sender = Fixtures.member(1000);
        TransferLogic logic = PointbusinessComponent.transferLogic();
        logic.setParamsHaveMessage("500", receiver.get("phone").getAsString(), receiver.get("nickname").getAsString(),
                Fixtures.kPayPassword, "", "", "", "", "", "", "谢谢");

        assertEquals(true, Logics.run(logic));
        // Sending 500 costs the sender 500 plus a 1% fee of 5, leaving 495, while the receiver
        // gets the full 500.
        assertEquals(495, Fixtures.score(sender));
        assertEquals(500, Fixtures.score(receiver));
    }
}
