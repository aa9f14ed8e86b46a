/*
 * Implements the point-business repository by handing every call, with its arguments in the same
 * order, to the one data source given at construction. Each method returns the data source's
 * Observable unchanged, with no mapping, caching, retry or error handling added here. Any
 * scheduling, network access or failure behaviour therefore comes from the data source or from
 * whoever subscribes. The only state is that single final reference.
 */
package com.syravel.welifeshop.domain.pointbusiness.repository;

import com.syravel.welifeshop.data.pointbusiness.PointBusinessDataSource;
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
 * 积分业务仓库，所有调用转交给数据源
 */
public class PointBusinessDataRepositoryImpl implements PointBusinessDataRepository {

    /**
     * Set once in the constructor and never reassigned. Every method dereferences it, so a null
     * passed in would only fail, with a NullPointerException, on the first repository call rather
     * than at construction.
     */
    private final PointBusinessDataSource mDataSource;

    /**
     * Stores the given data source as is, without a null check, so the caller chooses which
     * implementation backs this repository.
     */
    public PointBusinessDataRepositoryImpl(PointBusinessDataSource dataSource) {
        mDataSource = dataSource;
    }

    /**
     * Forwards eleven strings by position. They all share one type, so swapping two of them here
     * would still compile and silently send a value to the wrong field. Keep the order identical
     * to the data source's signature.
     */
    @Override
    public Observable<Boolean> transfer(String ts, String tn, String tu, String p, String sc,
                                        String pickupWay, String receiver, String receiverPhone,
                                        String receiverAddress, String buyerNote, String message) {
        return mDataSource.transfer(ts, tn, tu, p, sc, pickupWay, receiver, receiverPhone,
                receiverAddress, buyerNote, message);
    }

    @Override
    public Observable<PointTransferParams> getPointTransferParams() {
        return mDataSource.getPointTransferParams();
    }

    @Override
    public Observable<String> buyPoint(String payType, String score, String script) {
        return mDataSource.buyPoint(payType, score, script);
    }

    @Override
    public Observable<Boolean> updateBuyPointOrder(String orderId, String tradeNo) {
        return mDataSource.updateBuyPointOrder(orderId, tradeNo);
    }

    @Override
    public Observable<Boolean> isShowTwoMultiple() {
        return mDataSource.isShowTwoMultiple();
    }

    @Override
    public Observable<Boolean> isShowThreeMultiple() {
        return mDataSource.isShowThreeMultiple();
    }

    /**
     * The type string reaches the data source unchanged; this layer does not check it against any
     * set of allowed values.
     */
    @Override
    public Observable<PaymentParamsEntity> getPaymentParams(String type) {
        return mDataSource.getPaymentParams(type);
    }

    /**
     * Takes an int score followed by eleven strings, ending in barter_id and barter_note. These
     * two are the only parameters missing from paymentByVip, so edits to the shared leading
     * parameters should be kept consistent between the two methods.
     */
    @Override
    public Observable<Boolean> payment(int score, String phoneOrNumber, String password,
                                       String multiple, String pickupWay, String receiver,
                                       String receiverPhone, String receiverAddress,
                                       String buyerNote, String realName, String barter_id,
                                       String barter_note) {
        return mDataSource.payment(score, phoneOrNumber, password, multiple, pickupWay,
                receiver, receiverPhone, receiverAddress, buyerNote, realName, barter_id,
                barter_note);
    }

    @Override
    public Observable<PaymentPictureDescEntity> getPaymentPicture() {
        return mDataSource.getPaymentPicture();
    }

    /**
     * Both phoneOrNumber and phone are passed, in that order, as separate adjacent strings. Mixing
     * them up would not be caught by the compiler.
     */
    @Override
    public Observable<Boolean> submitOrder(int score, String phoneOrNumber, String phone,
                                           String password, String to_trade_userName, String message,
                                           String account_name, String account_bank,
                                           String account_card_num) {
        return mDataSource.submitOrder(score, phoneOrNumber, phone, password, to_trade_userName,
                message, account_name, account_bank, account_card_num);
    }

    @Override
    public Observable<Boolean> cancelOrder(String orderId) {
        return mDataSource.cancelOrder(orderId);
    }

    @Override
    public Observable<Boolean> delayOrder(String orderId) {
        return mDataSource.delayOrder(orderId);
    }

    /**
     * Passes the SMS code alongside the order id. Neither value is checked for emptiness or format
     * in this layer.
     */
    @Override
    public Observable<Boolean> confirmOrder(String orderId, String smsCode) {
        return mDataSource.confirmOrder(orderId, smsCode);
    }

    @Override
    public Observable<BaterOrderEntity> getOrderStatus() {
        return mDataSource.getOrderStatus();
    }

    @Override
    public Observable<BaterFeeParamsEntity> getBaterFee() {
        return mDataSource.getBaterFee();
    }

    @Override
    public Observable<PaymentParamsAllEntity> getPaymentParamsbyAll() {
        return mDataSource.getPaymentParamsbyAll();
    }

    /**
     * Same argument list as payment, from score through realName, minus the two barter fields.
     * Each argument is passed positionally to paymentByVip on the data source.
     */
    @Override
    public Observable<Boolean> paymentByVip(int score, String phoneOrNumber, String password,
                                            String multiple, String pickupWay, String receiver,
                                            String receiverPhone, String receiverAddress,
                                            String buyerNote, String realName) {
        return mDataSource.paymentByVip(score, phoneOrNumber, password, multiple, pickupWay,
                receiver, receiverPhone, receiverAddress, buyerNote, realName);
    }

    @Override
    public Observable<Boolean> isShowVoucher() {
        return mDataSource.isShowVoucher();
    }

    @Override
    public Observable<DebtorParamsEntity> getDebtorParams() {
        return mDataSource.getDebtorParams();
    }

    @Override
    public Observable<DebtsInfoEntity> getDebtsInfo() {
        return mDataSource.getDebtsInfo();
    }

    /**
     * Five strings, forwarded in the same order. The password and the transfer_debts amount reach
     * the data source untouched, with no parsing or validation here.
     */
    @Override
    public Observable<Boolean> tradeDebts(String toNickname, String toUserPhone, String password,
                                          String transfer_debts, String message) {
        return mDataSource.tradeDebts(toNickname, toUserPhone, password, transfer_debts, message);
    }

}
