/*
 * Applies for a city channel and checks the application the server records. setUp logs in a new
 * member with no balances and picks a level 2 area that has no application yet. tearDown removes
 * the member's applications and then the member.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.google.gson.JsonElement;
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
public class ChannelMgrTest {
    private JsonObject mMember;
    private String mCity;

    @Before
    public void setUp() {
        Backend.networkUp();
        mMember = Members.add("0", "0.00", "0");
        // Scans every level 2 area and keeps the last one with no row in channelApplies; if every
        // such area already has one, mCity stays null.
        for (JsonElement area : Backend.server().state.filter("channelAreas", "level", "2")) {
            if (Backend.server().state.find("channelApplies", "area_id", field(area.getAsJsonObject(), "id")) == null) {
                mCity = field(area.getAsJsonObject(), "id");
            }
        }
    }

    @After
    public void tearDown() {
        for (JsonElement apply : Backend.server().state.filter("channelApplies", "user_id", field(mMember, "id"))) {
            Backend.server().state.list("channelApplies").remove(apply);
        }
        Members.remove(mMember);
    }

    @Test
    public void aCityIsAppliedForWithThePayPasswordAndWaitsForReview() {
        ChannelMgr.ChannelApplyCityLogic apply = CommonComponent.ChannelApplyCityLogic();
        apply.setParams("会员", field(mMember, "phone"), "天河路1号", "1", mCity, "", "000000", "经营日用品");
        // The wrong pay password "000000" is refused; the same parameters with "135790" are
        // accepted next.
        assertEquals("支付密码错误", refusal(apply.buildUseCaseObservable()));
        apply.setParams("会员", field(mMember, "phone"), "天河路1号", "1", mCity, "", "135790", "经营日用品");
        result(apply.buildUseCaseObservable());
        // The new application is found by the chosen area and starts at status "1".
        assertEquals("1", field(Backend.server().state.find("channelApplies", "area_id", mCity), "status"));
    }
}
