/*
 * Implements PointBusinessDataSource purely by delegation. Every method passes its arguments, in
 * the same order, to one of two REST API objects and returns that object's Observable unchanged,
 * adding no caching, mapping or error handling of its own. The six order and fee methods
 * (submitOrder, cancelOrder, delayOrder, confirmOrder, getOrderStatus and getBaterFee) go to
 * BaterRestApi, and all the others go to PointBusinessRestApi. Both collaborators are fixed at
 * construction. So when a request is sent, on which thread, and how a failure surfaces are all
 * decided by the API object behind each call.
 */
package com.syravel.welifeshop.data.pointbusiness;

import com.syravel.welifeshop.data.pointbusiness.entity.BaterFeeParamsEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.BaterOrderEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.DebtorParamsEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.DebtsInfoEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.PaymentParamsAllEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.PaymentParamsEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.PaymentPictureDescEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.PointTransferParams;
import com.syravel.welifeshop.data.pointbusiness.net.BaterRestApi;
import com.syravel.welifeshop.data.pointbusiness.net.PointBusinessRestApi;

import rx.Observable;

public class PointBusinessDataSourceImpl implements PointBusinessDataSource {

    /**
     * Receives the order and fee calls; it is set once in the constructor and never replaced.
     */
    private final BaterRestApi mBaterRestApi;
    /**
     * Receives every call that is not routed to mBaterRestApi, from transfers and payments to debt
     * trading.
     */
    private final PointBusinessRestApi mPointBusinessRestApi;

    /**
     * Neither argument is checked, so a null one only shows up as a NullPointerException on the
     * first method routed to it.
     */
    public PointBusinessDataSourceImpl(BaterRestApi baterRestApi,
            PointBusinessRestApi pointBusinessRestApi) {
        this.mBaterRestApi = baterRestApi;
        this.mPointBusinessRestApi = pointBusinessRestApi;
    }

    /**
     * The one-letter and two-letter arguments are passed through by position. Swapping any two
     * Strings here would still compile and would send the wrong values, so the order must stay
     * identical to PointBusinessRestApi.transfer.
     */
    @Override
    public Observable<Boolean> transfer(String ts, String tn, String tu, String p, String sc,
                                        String pickupWay, String receiver, String receiverPhone, String receiverAddress, String buyerNote, String message) {
        return mPointBusinessRestApi.transfer(ts, tn, tu, p, sc, pickupWay, receiver, receiverPhone, receiverAddress, buyerNote, message);
    }

    @Override
    public Observable<PointTransferParams> getPointTransferParams() {
        return mPointBusinessRestApi.getPointTransferParams();
    }

    /**
     * payType is handed over as the first argument, which PointBusinessRestApi declares under the
     * name multiple; the value itself is passed through untouched.
     */
    @Override
    public Observable<String> buyPoint(String payType, String score, String script) {
        return mPointBusinessRestApi.buyPoint(payType, score, script);
    }

    @Override
    public Observable<Boolean> updateBuyPointOrder(String orderId, String tradeNo) {
        return mPointBusinessRestApi.updateBuyPointOrder(orderId, tradeNo);
    }

    @Override
    public Observable<Boolean> isShowTwoMultiple() {
        return mPointBusinessRestApi.isShowTwoMultiple();
    }

    @Override
    public Observable<Boolean> isShowThreeMultiple() {
        return mPointBusinessRestApi.isShowThreeMultiple();
    }

    @Override
    public Observable<PaymentParamsEntity> getPaymentParams(String type) {
        return mPointBusinessRestApi.getPaymentParams(type);
    }

    /**
     * Twelve arguments are forwarded in order; this variant carries barter_id and barter_note on
     * top of the ten that paymentByVip takes.
     */
    @Override
    public Observable<Boolean> payment(int score, String phoneOrNumber, String password,
                                       String multiple, String pickupWay, String receiver, String receiverPhone, String receiverAddress, String buyerNote, String realName, String barter_id, String barter_note) {
        return mPointBusinessRestApi.payment(score, phoneOrNumber, password, multiple, pickupWay, receiver, receiverPhone, receiverAddress, buyerNote, realName, barter_id, barter_note);
    }

    @Override
    public Observable<PaymentPictureDescEntity> getPaymentPicture() {
        return mPointBusinessRestApi.getPaymentPicture();
    }

    @Override
    public Observable<PaymentParamsAllEntity> getPaymentParamsbyAll() {
        return mPointBusinessRestApi.getPaymentParamsbyAll();
    }

    /**
     * Takes the same first ten arguments as payment, without the two barter fields, and sends them
     * through a separate API method.
     */
    @Override
    public Observable<Boolean> paymentByVip(int score, String phoneOrNumber, String password,
                                            String multiple, String pickupWay, String receiver, String receiverPhone, String receiverAddress, String buyerNote, String realName) {
        return mPointBusinessRestApi.paymentByVip(score, phoneOrNumber, password, multiple, pickupWay, receiver, receiverPhone, receiverAddress, buyerNote, realName);
    }

    /**
     * From here to getBaterFee, calls go to BaterRestApi, whose Observables do nothing until
     * subscribed and run the request again on every subscription.
     */
    @Override
    public Observable<Boolean> submitOrder(int score, String phoneOrNumber, String phone,
                                           String password, String to_trade_userName, String message, String account_name, String account_bank, String account_card_num) {
        return mBaterRestApi.submitOrder(score, phoneOrNumber, phone, password, to_trade_userName, message, account_name, account_bank, account_card_num);
    }

    @Override
    public Observable<Boolean> cancelOrder(String orderId) {
        return mBaterRestApi.cancelOrder(orderId);
    }

    @Override
    public Observable<Boolean> delayOrder(String orderId) {
        return mBaterRestApi.delayOrder(orderId);
    }

    @Override
    public Observable<Boolean> confirmOrder(String orderId, String smsCode) {
        return mBaterRestApi.confirmOrder(orderId, smsCode);
    }

    @Override
    public Observable<BaterOrderEntity> getOrderStatus() {
        return mBaterRestApi.getOrderStatus();
    }

    @Override
    public Observable<BaterFeeParamsEntity> getBaterFee() {
        return mBaterRestApi.getBaterFee();
    }

    /**
     * Back on PointBusinessRestApi for the remaining voucher and debt calls.
     */
    @Override
    public Observable<Boolean> isShowVoucher() {
        return mPointBusinessRestApi.isShowVoucher();
    }

    @Override
    public Observable<DebtorParamsEntity> getDebtorParams() {
        return mPointBusinessRestApi.getDebtorParams();
    }

    @Override
    public Observable<DebtsInfoEntity> getDebtsInfo() {
        return mPointBusinessRestApi.getDebtsInfo();
    }

    /**
     * transfer_debts is passed as a String, so any numeric formatting is left to the caller.
     */
    @Override
    public Observable<Boolean> tradeDebts(String toNickname, String toUserPhone, String password, String transfer_debts, String message) {
        return mPointBusinessRestApi.tradeDebts(toNickname, toUserPhone, password, transfer_debts, message);
    }

}
