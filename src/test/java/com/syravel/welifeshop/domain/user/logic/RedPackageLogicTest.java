package com.syravel.welifeshop.domain.user.logic;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.user.entity.PackageRobListEntity;
import com.syravel.welifeshop.data.user.entity.RedPackageRobResultEntity;
import com.syravel.welifeshop.domain.common.logic.Members;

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
    private JsonObject mSender;
    private JsonObject mFirst;
    private JsonObject mSecond;
    private JsonObject mPacket;

    @Before
    public void setUp() {
        Backend.networkUp();
        mFirst = Members.add("0", "0.00", "0");
        mSecond = Members.add("0", "0.00", "0");
        mSender = Members.add("100", "0.00", "0");
    }

    @After
    public void tearDown() {
        Members.remove(mSender, mFirst, mSecond);
        Backend.server().state.list("redPackets").remove(mPacket);
    }

    @Test
    public void aGroupPacketIsSharedOutOnceToEachGrabber() {
        com.syravel.welifeshop.domain.common.logic.RedPackageLogic.RedPackageSendLogic send = CommonComponent.RedPackageSendLogic();
        send.setParams("135790", "9", "2", "", "");
        result(send.buildUseCaseObservable());
        mPacket = Backend.server().state.find("redPackets", "user_id", field(mSender, "id"));

        Members.logIn(mFirst);
        RedPackageLogic.RedPackageRobListLogic list = UserComponent.redPackageRobListLogic();
        list.setParams("1", "20");
        PackageRobListEntity.PackageRobListItem item = ((PackageRobListEntity) result(list.buildUseCaseObservable())).list.get(0);
        assertEquals(field(mPacket, "id"), item.id);
        assertEquals("1", item.expire);
        assertEquals("1", item.can_qiang);

        RedPackageLogic.RedPackageRobLogic rob = UserComponent.redPackageRobLogic();
        rob.setParams(item.id);
        assertEquals("4", ((RedPackageRobResultEntity) result(rob.buildUseCaseObservable())).getScore);
        assertEquals("已领取过该红包", refusal(rob.buildUseCaseObservable()));

        Members.logIn(mSecond);
        assertEquals("5", ((RedPackageRobResultEntity) result(rob.buildUseCaseObservable())).getScore);
        assertEquals("5", field(mSecond, "score"));
    }
}
