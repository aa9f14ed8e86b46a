/*
 * Exercises the bike lease use cases: creating and paying for an order, opening the lock, ending
 * the ride, checking for unpaid orders and paying overtime. Each test logs in a new member with
 * 100 score. mOrder is set once an order exists. tearDown then removes that order and sets the
 * bike it names back to status "0", because orders and bikes stay in server state for the next
 * test.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.BikeHasOrderWithoutPayEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.syravel.welifeshop.domain.common.logic.Members.field;
import static com.syravel.welifeshop.domain.common.logic.Members.refusal;
import static com.syravel.welifeshop.domain.common.logic.Members.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(Backend.class)
public class LeaseBicycleLogicMgrTest {
    private JsonObject mMember;
    private JsonObject mOrder;

    @Before
    public void setUp() {
        Backend.networkUp();
        mMember = Members.add("100", "0.00", "0");
    }

    @After
    public void tearDown() {
        Members.remove(mMember);
        if (mOrder != null) {
            Backend.server().state.list("bikeOrders").remove(mOrder);
            Backend.server().state.find("bikes", "no", field(mOrder, "bike_no")).addProperty("status", "0");
        }
    }

    @Test
    public void aLeaseIsPaidThenOpenedAndEnded() {
        LeaseBicycleLogicMgr.BicycleCreateOrderLogic create = CommonComponent.BicycleCreateOrderLogic();
        // The last parameter is the member's own id. The order is created only when this id and
        // the pay password both match, as the next test shows.
        create.setParams("GZ0001", "6", "135790", "2", "1", "1", field(mMember, "id"));
        assertTrue((Boolean) result(create.buildUseCaseObservable()));
        mOrder = Backend.server().state.find("bikeOrders", "user_id", field(mMember, "id"));
        // The order's status goes "1" when paid, "2" after the lock opens, and "3" when the ride
        // ends.
        assertEquals("1", field(mOrder, "status"));
        // The cost of "6" is taken when the order is created: 100 - 6 = 94.
        assertEquals("94", field(mMember, "score"));

        LeaseBicycleLogicMgr.BicycleSubscribeOpenLockLogic open = CommonComponent.BicycleSubscribeOpenLockLogic();
        open.setParams("GZ0001");
        result(open.buildUseCaseObservable());
        assertEquals("2", field(mOrder, "status"));

        LeaseBicycleLogicMgr.BicycleEndRideLogic end = CommonComponent.BicycleEndRideLogic();
        end.setParams("GZ0001");
        result(end.buildUseCaseObservable());
        assertEquals("3", field(mOrder, "status"));
    }

    @Test
    public void theLeaseIsSignedForTheMemberWithTheEncryptedPayPassword() {
        LeaseBicycleLogicMgr.BicycleCreateOrderLogic create = CommonComponent.BicycleCreateOrderLogic();
        create.setParams("GZ0001", "6", "000000", "2", "1", "1", field(mMember, "id"));
        assertEquals("支付密码错误", refusal(create.buildUseCaseObservable()));
        // Putting "1" in place of the member's id is refused with a signature message, even with
        // the right pay password.
        create.setParams("GZ0001", "6", "135790", "2", "1", "1", "1");
        assertEquals("签名错误", refusal(create.buildUseCaseObservable()));
        // Neither refused attempt took any score.
        assertEquals("100", field(mMember, "score"));
    }

    @Test
    public void anOverdueRideOwesItsOvertimeBeforeItEnds() {
        // The order is built by hand in riding status "2" with an end_time 90 minutes in the past,
        // so the test reaches the overdue case without waiting.
        mOrder = new JsonObject();
        mOrder.addProperty("id", "" + Backend.server().state.nextId("bikeOrders"));
        mOrder.addProperty("user_id", field(mMember, "id"));
        mOrder.addProperty("bike_no", "SZ0001");
        mOrder.addProperty("status", "2");
        mOrder.addProperty("subscribe_time", "1");
        mOrder.addProperty("use_time", "1");
        mOrder.addProperty("total_score", "6");
        String ninetyMinutesAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 90 * 60 * 1000));
        mOrder.addProperty("end_time", ninetyMinutesAgo);
        Backend.server().state.list("bikeOrders").add(mOrder);

        LeaseBicycleLogicMgr.BikeHasOrderWithoutPayLogic unpaid = CommonComponent.BikeHasOrderWithoutPayLogic();
        // The overdue order counts as unpaid, and ending the ride is refused until the overtime is
        // paid.
        assertEquals("1", ((BikeHasOrderWithoutPayEntity) result(unpaid.buildUseCaseObservable())).without_pay);
        LeaseBicycleLogicMgr.BicycleEndRideLogic end = CommonComponent.BicycleEndRideLogic();
        end.setParams("SZ0001");
        assertEquals("订单已超时,请先支付超额费用", refusal(end.buildUseCaseObservable()));

        LeaseBicycleLogicMgr.BicyclePayForSubscribeLogic pay = CommonComponent.BicyclePayForSubscribeLogic();
        pay.setParams(field(mOrder, "id"), "135790");
        assertTrue((Boolean) result(pay.buildUseCaseObservable()));
        // Paying the overtime takes 10 more score (100 - 10 = 90); the same end use case then
        // succeeds.
        assertEquals("90", field(mMember, "score"));
        result(end.buildUseCaseObservable());
        assertEquals("3", field(mOrder, "status"));
    }
}
