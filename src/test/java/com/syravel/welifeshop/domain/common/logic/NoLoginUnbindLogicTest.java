/*
 * Walks through the two-step unbind for a member who cannot log in. Step one checks register
 * number, phone and identity card number and sends an SMS code. Step two repeats those details
 * with the code. setUp gives the member a unique_code and an identity card number so there is a
 * binding to clear.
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
public class NoLoginUnbindLogicTest {
    private JsonObject mMember;

    @Before
    public void setUp() {
        Backend.networkUp();
        mMember = Members.add("0", "0.00", "0");
        mMember.addProperty("unique_code", "LOST-PHONE");
        mMember.addProperty("identity_card_num", "110101199001011234");
    }

    @After
    public void tearDown() {
        Members.remove(mMember);
    }

    @Test
    public void theMemberProvesWhoTheyAreThenUnbindsWithTheSmsCode() {
        NoLoginUnbindLogic.BindNoLoginUnbindOneLogic one = CommonComponent.BindNoLoginUnbindOneLogic();
        one.setParams(field(mMember, "register_number"), field(mMember, "phone"), "110101199001019999");
        // An identity card number that differs from the member's is refused.
        assertEquals("会员信息不符", refusal(one.buildUseCaseObservable()));
        one.setParams(field(mMember, "register_number"), field(mMember, "phone"), "110101199001011234");
        result(one.buildUseCaseObservable());

        // Step one left an SMS row for the member's phone, and its code is read straight from
        // server state.
        String code = field(Backend.server().state.find("user_sms", "phone", field(mMember, "phone")), "code");
        NoLoginUnbindLogic.BindNoLoginUnbindTowLogic two = CommonComponent.BindNoLoginUnbindTowLogic();
        two.setParams(field(mMember, "register_number"), field(mMember, "phone"), "110101199001011234", code);
        result(two.buildUseCaseObservable());
        // A successful unbind empties unique_code.
        assertEquals("", field(mMember, "unique_code"));
    }
}
