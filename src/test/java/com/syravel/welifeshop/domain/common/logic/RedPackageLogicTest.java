/*
 * Sends a red packet from one member to another. The sender is added second, so its token is the
 * last one set and the use case acts as the sender, who starts with 100 score.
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
public class RedPackageLogicTest {
    private JsonObject mReceiver;
    private JsonObject mSender;

    @Before
    public void setUp() {
        Backend.networkUp();
        mReceiver = Members.add("0", "0.00", "0");
        mSender = Members.add("100", "0.00", "0");
    }

    @After
    public void tearDown() {
        Members.remove(mSender, mReceiver);
    }

    @Test
    public void aPacketForOneMemberIsSignedAndNeedsTheirName() {
        RedPackageLogic.RedPackageSendLogic send = CommonComponent.RedPackageSendLogic();
        send.setParams("000000", "30", "1", field(mReceiver, "register_number"), field(mReceiver, "nickname"));
        // A wrong pay password and a name that doesn't match the receiver's register number are
        // both refused before any score moves.
        assertEquals("支付密码错误", refusal(send.buildUseCaseObservable()));
        send.setParams("135790", "30", "1", field(mReceiver, "register_number"), "别人");
        assertEquals("会员编号与姓名不符", refusal(send.buildUseCaseObservable()));

        send.setParams("135790", "30", "1", field(mReceiver, "register_number"), field(mReceiver, "nickname"));
        result(send.buildUseCaseObservable());
        // The packet of "30" comes out of the sender's score: 100 - 30 = 70.
        assertEquals("70", field(mSender, "score"));
        JsonObject packet = Backend.server().state.find("redPackets", "user_id", field(mSender, "id"));
        // The packet row is removed before it is checked, so it leaves the shared state even if
        // the assertion fails. to_user_id is the receiver found by register number.
        Backend.server().state.list("redPackets").remove(packet);
        assertEquals(field(mReceiver, "id"), field(packet, "to_user_id"));
    }
}
