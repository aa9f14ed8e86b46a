/*
 * Asks whether a phone and terminal pair may settle as a member. The pair used here is already
 * registered in the server's data, so the answer and the register number come from there. They do
 * not come from the member setUp adds, whose register number starts with 2000.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.IsCanVipSettlementEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static com.syravel.welifeshop.domain.common.logic.Members.result;
import static org.junit.Assert.assertEquals;

@RunWith(Backend.class)
public class ProjectionPhoneMgrTest {
    private JsonObject mMember;

    @Before
    public void setUp() {
        Backend.networkUp();
        mMember = Members.add("0", "0.00", "0");
    }

    @After
    public void tearDown() {
        Members.remove(mMember);
    }

    @Test
    public void aRegisteredTerminalSettlesForItsMemberAndAnyOtherPhoneDoesNot() {
        ProjectionPhoneMgr.IsCanVipSettlementLogic logic = CommonComponent.IsCanVipSettlementLogic();
        logic.setParams("860000000000001", "WL-T1");
        IsCanVipSettlementEntity terminal = (IsCanVipSettlementEntity) result(logic.buildUseCaseObservable());
        assertEquals("1", terminal.isCanSettlement);
        assertEquals("10000003", terminal.register_number);

        // Changing only the phone on the same terminal gives "0" instead of a refusal.
        logic.setParams("860000000000999", "WL-T1");
        assertEquals("0", ((IsCanVipSettlementEntity) result(logic.buildUseCaseObservable())).isCanSettlement);
    }
}
