/*
 * Drives the barter transfer use cases against the server state the Backend runner exposes: a fee
 * quote, a trade to the seller, then listing, confirming, delaying and cancelling it. Each test
 * gets a seller with nothing and a payer with 1000 score and 200.00 money. The payer is added
 * second, so its token is the last one set and the use cases act as the payer. Balances are read
 * from the same member objects that were put in the users list. tearDown clears the payer's trades
 * before removing both members.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.BaterFeeParamsEntity;
import com.syravel.welifeshop.data.my_common.entity.BaterListOrderEntity;
import com.syravel.welifeshop.data.my_common.entity.GetTradeCountEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static com.syravel.welifeshop.domain.common.logic.Members.field;
import static com.syravel.welifeshop.domain.common.logic.Members.refusal;
import static com.syravel.welifeshop.domain.common.logic.Members.result;
import static org.junit.Assert.assertEquals;

@RunWith(Backend.class)
public class BarterTransferLogicMgrTest {
    private JsonObject mSeller;
    private JsonObject mPayer;

    @Before
    public void setUp() {
        Backend.networkUp();
        mSeller = Members.add("0", "0.00", "0");
        mPayer = Members.add("1000", "200.00", "0");
    }

    @After
    public void tearDown() {
        // The server state persists across tests, so any trades the payer left in commonTrades are
        // removed here.
        for (JsonElement trade : Backend.server().state.filter("commonTrades", "user_id", field(mPayer, "id"))) {
            Backend.server().state.list("commonTrades").remove(trade);
        }
        Members.remove(mSeller, mPayer);
    }

    private void trade(int amount, String type) {
        BarterTransferLogicMgr.SubmitBaterOrderLogic submit = CommonComponent.SubmitBaterOrderLogic();
        // The seller is named by register number, phone and nickname. "135790" is the pay password
        // Members.add gives every member. As the two tests show, type "1" draws on score and type
        // "2" draws on money_price.
        submit.setParams(amount, field(mSeller, "register_number"), field(mSeller, "phone"), "135790",
                field(mSeller, "nickname"), "二手书架", "", "", "", type, "");
        result(submit.buildUseCaseObservable());
    }

    private BaterListOrderEntity.BaterListOrderItemEntity inProgress(String type) {
        BarterTransferLogicMgr.GetOrderBaterListLogic list = CommonComponent.GetOrderBaterListLogic();
        list.setParams("1", "10", "1", type);
        // Takes the first row of page 1 with page size 10; get(0) throws if the payer has no trade
        // of that type listed.
        return ((BaterListOrderEntity) result(list.buildUseCaseObservable())).mBaterListOrderItemEntities.get(0);
    }

    @Test
    public void aTradeHoldsTheAmountAndFeeUntilThePayerConfirmsWithTheSignedPayPassword() {
        BarterTransferLogicMgr.GetBaterFeeLogic fee = CommonComponent.GetBaterFeeLogic();
        fee.setParams(field(mSeller, "register_number"), "别人", "1");
        // A name that differs from the seller's nickname is refused before any fee is quoted.
        assertEquals("对方姓名与会员不符", refusal(fee.buildUseCaseObservable()));
        fee.setParams(field(mSeller, "register_number"), field(mSeller, "nickname"), "1");
        // The commission on an amount of 1 is 0.01, which fits the 500 trade below costing the
        // payer 505.
        assertEquals("0.01", ((BaterFeeParamsEntity) result(fee.buildUseCaseObservable())).getCommission());

        trade(500, "1");
        // 1000 - 500 - 5 fee = 495, so the amount and the fee are both taken when the trade is
        // submitted, before it is confirmed.
        assertEquals("495", field(mPayer, "score"));
        BaterListOrderEntity.BaterListOrderItemEntity item = inProgress("1");
        assertEquals("yes", item.is_alert);

        BarterTransferLogicMgr.ConfirmOrderLogic confirm = CommonComponent.ConfirmOrderLogic();
        confirm.setParams(item.orders_id, "000000");
        // A wrong pay password leaves the trade in place, so the same order can still be confirmed
        // next.
        assertEquals("支付密码错误", refusal(confirm.buildUseCaseObservable()));
        confirm.setParams(item.orders_id, "135790");
        result(confirm.buildUseCaseObservable());
        // Only the 500 amount reaches the seller, not the 5 fee. Afterwards the trade count reads
        // "0".
        assertEquals("500", field(mSeller, "score"));
        BarterTransferLogicMgr.TradeGetTradeCountLogic count = CommonComponent.TradeGetTradeCountLogic();
        assertEquals("0", ((GetTradeCountEntity) result(count.buildUseCaseObservable())).count_trade);
    }

    @Test
    public void aTradeIsDelayedOnceAndRevokedForItsWholeAmountAndFee() {
        trade(150, "2");
        // 200.00 - 49.00 = 151.00 is held: the 150 amount plus 1.00.
        assertEquals("49.00", field(mPayer, "money_price"));
        String orderId = inProgress("2").orders_id;

        BarterTransferLogicMgr.DelayOrderLogic delay = CommonComponent.DelayOrderLogic();
        delay.setParams(orderId);
        result(delay.buildUseCaseObservable());
        // A second delay of the same order is refused.
        assertEquals("该交易已延长过", refusal(delay.buildUseCaseObservable()));

        BarterTransferLogicMgr.CancelOrderLogic cancel = CommonComponent.CancelOrderLogic();
        cancel.setParams(orderId);
        result(cancel.buildUseCaseObservable());
        // Cancelling returns all 151.00 to the payer, and the seller receives nothing.
        assertEquals("200.00", field(mPayer, "money_price"));
        assertEquals("0.00", field(mSeller, "money_price"));
    }
}
