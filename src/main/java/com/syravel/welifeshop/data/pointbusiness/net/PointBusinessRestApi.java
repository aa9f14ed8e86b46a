/*
 * Declares the point-business operations (transfers, point purchase, payments, display flags and
 * debt trading), each returned as an rx Observable, along with the endpoint URL constants used for
 * them. The constants are implicitly public static final and are built once when the interface is
 * initialized. They come from four RestApiUrl builders: makeUrl, makeUrlNeedToken, makePublicUrl
 * and makePublicUrlNeedToken. Which builder a constant uses is the only difference the code shows
 * between otherwise similar endpoints, so choosing the builder is part of defining an endpoint.
 */
package com.syravel.welifeshop.data.pointbusiness.net;

import com.syravel.welifeshop.data.core.net.RestApiUrl;
import com.syravel.welifeshop.data.pointbusiness.entity.DebtorParamsEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.DebtsInfoEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.PaymentParamsAllEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.PaymentParamsEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.PaymentPictureDescEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.PointTransferParams;

import rx.Observable;

public interface PointBusinessRestApi {

    public Observable<Boolean> transfer(String ts, String tn, String tu, String p, String sc,
                                        String pickupWay, String receiver, String receiverPhone, String receiverAddress, String buyerNote, String message);

    public Observable<PointTransferParams> getPointTransferParams();

    /**
     * The first parameter is named multiple here but payType in PointBusinessDataSourceImpl; the
     * same value flows through.
     */
    public Observable<String> buyPoint(String multiple, String score, String script);

    public Observable<Boolean> updateBuyPointOrder(String orderId, String tradeNo);

    public Observable<Boolean> isShowTwoMultiple();

    public Observable<Boolean> isShowThreeMultiple();

    public Observable<PaymentParamsEntity> getPaymentParams(String type);

    public Observable<Boolean> payment(int score, String phoneOrNumber, String password,
                                       String multiple, String pickupWay, String receiver,
                                       String receiverPhone, String receiverAddress, String buyerNote, String realName, String barter_id, String barter_note);

    public Observable<PaymentPictureDescEntity> getPaymentPicture();

    public Observable<PaymentParamsAllEntity> getPaymentParamsbyAll();

    /**
     * Same as payment without barter_id and barter_note; it has its own URL, kApiUrlPaymentVip,
     * whose path is account.terminalPay.
     */
    public Observable<Boolean> paymentByVip(int score, String phoneOrNumber, String password,
                                            String multiple, String pickupWay, String receiver,
                                            String receiverPhone, String receiverAddress, String buyerNote, String realName);

    public Observable<Boolean> isShowVoucher();

    public Observable<DebtorParamsEntity> getDebtorParams();

    public Observable<DebtsInfoEntity> getDebtsInfo();

    public Observable<Boolean> tradeDebts(String toNickname, String toUserPhone, String password, String transfer_debts, String message);

    /**
     * The transfer action and its parameter lookup share the transfer prefix but use different
     * builders: makePublicUrlNeedToken for the action and makePublicUrl for the parameters.
     */
    final String kApiUrlPointTransfer =
            RestApiUrl.makePublicUrlNeedToken("transfer.score");
    final String kApiUrlGetPointTransferParams =
            RestApiUrl.makePublicUrl("transfer.params");
    /**
     * Both point-purchase constants, this one and kApiUrlUpdateBuyPointOrder, use makeUrlNeedToken
     * under the score prefix.
     */
    final String kApiUrlBuyPoint =
            RestApiUrl.makeUrlNeedToken("score.buy");
    final String kApiUrlUpdateBuyPointOrder =
            RestApiUrl.makeUrlNeedToken("score.update");
    final String kApiUrlIsShowTwoMultiple =
            RestApiUrl.makeUrl("account.isShowTwoMultiple");
    final String kApiUrlIsShowThreeMultiple =
            RestApiUrl.makeUrl("account.isShowThreeMultiple");
    final String kApiUrlGetPaymentParams =
            RestApiUrl.makePublicUrl("account.params");
    final String kApiUrlPayment =
            RestApiUrl.makePublicUrlNeedToken("account.pay");
    final String kApiUrlPaymentVip =
            RestApiUrl.makePublicUrlNeedToken("account.terminalPay");
    final String kApiUrlGetPaymentPicture =
            RestApiUrl.makeUrl("pic.get");
    /**
     * The voucher flag's constant points at account.showlevels, so its path does not echo the
     * method name.
     */
    final String kApiUrlIsShowVoucher =
            RestApiUrl.makePublicUrl("account.showlevels");
    /**
     * The debt group follows the transfer pattern: reading debtor parameters uses makePublicUrl,
     * while debts info and trading both use makePublicUrlNeedToken.
     */
    final String kApiUrlGetDebtorParams =
            RestApiUrl.makePublicUrl("debtor.getDebtorParams");
    final String kApiUrlGetDebtsInfo =
            RestApiUrl.makePublicUrlNeedToken("debtor.getDebtsInfo");
    final String kApiUrlTradeDebts =
            RestApiUrl.makePublicUrlNeedToken("debtor.tradeDebts");
}
