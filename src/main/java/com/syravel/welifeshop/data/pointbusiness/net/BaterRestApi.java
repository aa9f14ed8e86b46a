/*
 * Declares the order-trading operations served over REST, each returned as an rx Observable,
 * together with the endpoint URLs the implementation sends to. The URL constants are implicitly
 * public static final, so each is built once when the interface is initialized. Five of them use
 * makeUrlNeedToken; only the fee lookup uses makeUrl.
 */
package com.syravel.welifeshop.data.pointbusiness.net;

import com.syravel.welifeshop.data.core.net.RestApiUrl;
import com.syravel.welifeshop.data.pointbusiness.entity.BaterFeeParamsEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.BaterOrderEntity;

import rx.Observable;

public interface BaterRestApi {

    public Observable<Boolean> submitOrder(int score, String phoneOrNumber, String phone, String password,
                                           String to_trade_userName, String message, String account_name, String account_bank, String account_card_num);

    public Observable<Boolean> cancelOrder(String orderId);

    public Observable<Boolean> delayOrder(String orderId);

    public Observable<Boolean> confirmOrder(String orderId, String smsCode);

    public Observable<BaterOrderEntity> getOrderStatus();

    public Observable<BaterFeeParamsEntity> getBaterFee();

    final String kApiUrlOrderSubmit =
            RestApiUrl.makeUrlNeedToken("score.trade");
    final String kApiUrlOrderCancel =
            RestApiUrl.makeUrlNeedToken("score.revocationTrade");
    final String kApiUrlOrderDelay =
            RestApiUrl.makeUrlNeedToken("score.delayedTrade");
    final String kApiUrlOrderConfirm =
            RestApiUrl.makeUrlNeedToken("score.checkTrade");
    /**
     * getOrderStatus sends to this URL, whose path is score.confirmTrade, while confirmOrder uses
     * kApiUrlOrderConfirm with score.checkTrade, so match constants to methods by name, not by
     * path.
     */
    final String kApiUrlOrderStatus =
            RestApiUrl.makeUrlNeedToken("score.confirmTrade");
    final String kApiUrlGetBaterFee =
            RestApiUrl.makeUrl("score.tradeParams");
}
