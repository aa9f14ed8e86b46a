/*
 * Covers the small change balance: a recharge that is created but never paid, and a withdrawal
 * that needs the pay password and an SMS code. Each test logs in a member with 300.00 money and a
 * chain count of 3.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.SmallChangeInfoEntity;
import com.syravel.welifeshop.data.my_common.entity.SmallChangePayEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static com.syravel.welifeshop.domain.common.logic.Members.field;
import static com.syravel.welifeshop.domain.common.logic.Members.refusal;
import static com.syravel.welifeshop.domain.common.logic.Members.result;
import static org.junit.Assert.assertEquals;

@RunWith(Backend.class)
public class SmallChangeMgrTest {
    private JsonObject mMember;

    @Before
    public void setUp() {
        Backend.networkUp();
        mMember = Members.add("0", "300.00", "3");
    }

    @After
    public void tearDown() {
        Members.remove(mMember);
    }

    @Test
    public void aRechargeIsPaidOutsideAndStaysUnpaidHere() {
        SmallChangeMgr.SmallChangePayLogic pay = CommonComponent.SmallChangePayLogic();
        pay.setParams("100", "3");
        // The recharge uses amount "100" with "3" as the second parameter, and the server records
        // it with pay_type "10".
        String ordersId = ((SmallChangePayEntity) result(pay.buildUseCaseObservable())).orders_id;
        JsonObject recharge = Backend.server().state.find("smallChangeRecharges", "orders_id", ordersId);
        assertEquals("10", field(recharge, "pay_type"));

        SmallChangeMgr.SelectSmallChangePayResultLogic query = CommonComponent.SelectSmallChangePayResultLogic();
        query.setParams(ordersId);
        // No payment has happened, so the result query is refused and money_price stays 300.00.
        assertEquals("请求处理失败:00", refusal(query.buildUseCaseObservable()));
        assertEquals("300.00", field(mMember, "money_price"));
        // The recharge row is removed here because tearDown removes only the member.
        Backend.server().state.list("smallChangeRecharges").remove(recharge);
    }

    @Test
    public void aWithdrawalTakesTheEncryptedPayPasswordAndTheSmsCode() {
        result(CommonComponent.SmallChangeGetCashSendSmsCodeLogic().buildUseCaseObservable());
        // The SMS use case takes no parameters; its code is then read from user_sms by the
        // logged-in member's phone.
        String code = field(Backend.server().state.find("user_sms", "phone", field(mMember, "phone")), "code");
        SmallChangeMgr.SmallChangeGetCashLogic cash = CommonComponent.SmallChangeGetCashLogic();
        cash.setParams("150", "", "天河支行", "会员", "6222000011112222", code, "000000", "广东广州", "工商银行");
        // A wrong pay password is refused even with a valid code.
        assertEquals("支付密码错误", refusal(cash.buildUseCaseObservable()));

        cash.setParams("150", "", "天河支行", "会员", "6222000011112222", code, "135790", "广东广州", "工商银行");
        result(cash.buildUseCaseObservable());
        SmallChangeInfoEntity info = (SmallChangeInfoEntity) result(CommonComponent.GetSmallChangeInfoLogic().buildUseCaseObservable());
        // After withdrawing 150 from 300.00, the info reports a total of 150.00, and chain_count
        // still shows the starting 3.
        assertEquals("150.00", info.total);
        assertEquals("3", info.chain_count);
    }
}
