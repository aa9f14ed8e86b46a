/*
 * Contract for point business data as RxJava Observables: transferring, buying and paying with
 * points, the multiple and voucher switches, the parameters behind those screens, barter orders
 * and their lifecycle, and debts.
 */
package com.syravel.welifeshop.domain.pointbusiness.repository;

import com.syravel.welifeshop.data.pointbusiness.entity.BaterFeeParamsEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.BaterOrderEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.DebtorParamsEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.DebtsInfoEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.PaymentParamsAllEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.PaymentParamsEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.PaymentPictureDescEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.PointTransferParams;

import rx.Observable;

/**
 * 积分业务仓库: the point-business data the use cases ask for.
 */
public interface PointBusinessDataRepository {

    /**
     * All eleven arguments are strings, with the pickup, receiver and buyer-note fields in the
     * same order as in payment.
     */
    Observable<Boolean> transfer(String ts, String tn, String tu, String p, String sc, String pickupWay, String receiver, String receiverPhone, String receiverAddress, String buyerNote, String message);

    Observable<PointTransferParams> getPointTransferParams();

    Observable<String> buyPoint(String payType, String score, String script);

    Observable<Boolean> updateBuyPointOrder(String orderId, String tradeNo);

    /**
     * Together with isShowThreeMultiple, this gives the two booleans that MultipleParamsModel
     * holds.
     */
    Observable<Boolean> isShowTwoMultiple();

    Observable<Boolean> isShowThreeMultiple();

    Observable<PaymentParamsEntity> getPaymentParams(String type);

    /**
     * score is an int while multiple stays text; paymentByVip takes the same first ten arguments
     * without barter_id and barter_note.
     */
    Observable<Boolean> payment(int score, String phoneOrNumber, String password, String multiple, String pickupWay, String receiver, String receiverPhone, String receiverAddress, String buyerNote, String realName, String barter_id, String barter_note);

    Observable<PaymentPictureDescEntity> getPaymentPicture();

    /**
     * score is the only int; the trade target, message and three account fields follow the
     * password as text.
     */
    Observable<Boolean> submitOrder(int score, String phoneOrNumber, String phone, String password, String to_trade_userName, String message, String account_name, String account_bank, String account_card_num);

    Observable<Boolean> cancelOrder(String orderId);

    Observable<Boolean> delayOrder(String orderId);

    /**
     * Confirming needs an SMS code besides the order id, unlike cancelOrder and delayOrder.
     */
    Observable<Boolean> confirmOrder(String orderId, String smsCode);

    Observable<BaterOrderEntity> getOrderStatus();

    Observable<BaterFeeParamsEntity> getBaterFee();

    /**
     * Same kind of call as getPaymentParams but with no type argument, emitting a separate
     * PaymentParamsAllEntity.
     */
    Observable<PaymentParamsAllEntity> getPaymentParamsbyAll();

    Observable<Boolean> paymentByVip(int score, String phoneOrNumber, String password, String multiple, String pickupWay, String receiver, String receiverPhone, String receiverAddress, String buyerNote, String realName);

    Observable<Boolean> isShowVoucher();

    Observable<DebtorParamsEntity> getDebtorParams();

    Observable<DebtsInfoEntity> getDebtsInfo();

    Observable<Boolean> tradeDebts(String toNickname, String toUserPhone, String password, String transfer_debts, String message);
}
