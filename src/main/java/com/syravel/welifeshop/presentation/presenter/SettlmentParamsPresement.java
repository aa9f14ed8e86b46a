/*
 * Computes and shows settlement figures for an entered score. getSettlementParams fetches three
 * rate sets, for the 2, 3 and 5 options. Its subscriber stores them in mPaymentParamsAllEntity and
 * runs the calculation at once, and showParams reruns it later from the current score and checked
 * option. isShowMultiple shows a wait dialog, fetches whether the 2 and 3 options may be offered,
 * toggles them and the option group on the view, then closes the dialog. setView must come first,
 * since every path reads mView and mContext.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.pointbusiness.entity.PaymentParamsAllEntity;
import com.syravel.welifeshop.data.pointbusiness.entity.PaymentParamsEntity;
import com.syravel.welifeshop.domain.pointbusiness.logic.GetMultipleParamsLogic;
import com.syravel.welifeshop.domain.pointbusiness.logic.GetPaymentParamsbyAllLogic;
import com.syravel.welifeshop.domain.pointbusiness.model.MultipleParamsModel;
import com.syravel.welifeshop.external.tool.DialogTool;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.ISettlementParamsView;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.SplicingStringTool;

public class SettlmentParamsPresement {

    private final GetPaymentParamsbyAllLogic mGetPaymentParamsbyAllLogic;
    /**
     * Replaced by each successful fetch. getSelectSettlementParams reads it without checking, so
     * its callers run only after it is set.
     */
    private PaymentParamsAllEntity mPaymentParamsAllEntity;
    private final GetMultipleParamsLogic mGetMultipleParamsLogic;
    private ISettlementParamsView mView;
    private Context mContext;
    /**
     * Created only by isShowMultiple, and closed by GetMultipleParamsSubscriber on success and on
     * error.
     */
    private Dialog mDialog;

    public SettlmentParamsPresement(GetPaymentParamsbyAllLogic getPaymentParamsbyAllLogic, GetMultipleParamsLogic getMultipleParamsLogic) {
        mGetPaymentParamsbyAllLogic = getPaymentParamsbyAllLogic;
        mGetMultipleParamsLogic = getMultipleParamsLogic;
    }

    public void setView(ISettlementParamsView view) {
        mView = view;
        // The view object itself is used as the Context, so it must be a Context subclass or this
        // cast throws ClassCastException.
        mContext = (Context) view;
    }

    public void getSettlementParams() {
        mGetPaymentParamsbyAllLogic.execute(new GetPaymentParamsSubscriber(mContext));
    }

    /**
     * Does nothing until getSettlementParams has delivered, as mPaymentParamsAllEntity is null
     * until then.
     */
    public void showParams() {
        if (mPaymentParamsAllEntity == null) {
            return;
        }
        calculation(getSelectSettlementParams(getMultiple()), mView.getSettlementScore(), getMultiple());
    }

    public void isShowMultiple() {
        mDialog = DialogTool.getWaitDialog(mContext);
        mGetMultipleParamsLogic.execute(new GetMultipleParamsSubscriber(mContext));
    }

    private void calculation(PaymentParamsEntity paymentParamsEntity, String score, String multiple) {
        // An empty or null score is treated as 0, so every figure shows 0 while the minimum-score
        // text is still set.
        if (TextUtils.isEmpty(score)) {
            calculation(paymentParamsEntity, "0", multiple);
        } else {
            // The score is parsed as a long. Text that is not digits throws NumberFormatException.
            long money = Long.valueOf(score);
            // Each rate is a decimal string parsed as a float, and the product is cast to long,
            // which drops the fraction: a score of 3 with rate "0.5" gives 1.
            long haveIntegral = (long) (money * Float.valueOf(paymentParamsEntity.getIncomeScore()));
            long integralPayment = (long) (money * Float.valueOf(paymentParamsEntity.getShopPayment()));
            long rebateBuckle = (long) (money * Float.valueOf(paymentParamsEntity.getBuckleTheRebates()));
            long salesOrdination;
            // When multiple is "5" the sales rate multiplies and otherwise it divides: score 100
            // with rate "2" gives 200 versus 50. In the divide branch a rate of "0" gives
            // Infinity, which the cast turns into Long.MAX_VALUE.
            if (multiple.equals("5")) {
                salesOrdination = (long) (money * Float.valueOf(paymentParamsEntity.getSalesAsWhole()));
            } else {
                salesOrdination = (long) (money / Float.valueOf(paymentParamsEntity.getSalesAsWhole()));
            }
            // The rebate part is added before truncation, unlike rebateBuckle: score 3, rebate
            // rate "0.5" and salesOrdination 6 give 7 here, while rebateBuckle is 1.
            long totalHaveBasin = (long) ((money * Float.valueOf(paymentParamsEntity.getBuckleTheRebates()) + salesOrdination));
            mView.setSettlementMinScore("至少" + paymentParamsEntity.getMinScoreAccount() + "起步");
            mView.setSettlementShopInCome("实体店收入 : " + SplicingStringTool.SplicingString(R.string.menu_settlement_payment_integral, haveIntegral + ""));
            mView.setSettlementMemberPay("客户支付 : " + SplicingStringTool.SplicingString(R.string.menu_settlement_payment_integral, integralPayment + ""));
            mView.setSettlemenTextension("推广折扣券 : " + SplicingStringTool.SplicingString(R.string.menu_settlement_payment_silver_payment_integral, salesOrdination + ""));
            mView.setSettlemenTotal("合计收获 : " + SplicingStringTool.SplicingString(R.string.menu_settlement_payment_payment_integral, totalHaveBasin + ""));
            mView.setSettlementReword("赠送折扣券 : " + getVoucher(rebateBuckle + "", salesOrdination + "", totalHaveBasin + ""));
        }
    }

    /**
     * Joins the rebate and promotion numbers with a plus sign, e.g. XF "1" and FS "6" give "自然消费
     * 1+分享服务 6".
     */
    private String getVoucher(String XF, String FS, String LJ) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("自然消费 ").append(XF).append("+").append("分享服务 ").append(FS);
        return buffer.toString();
    }

    /**
     * Empty until getSettlementParams has delivered.
     */
    public String getMultiple() {
        if (mPaymentParamsAllEntity == null) {
            return "";
        }
        // The 2 and 3 option IDs map to "2" and "3". Any other ID, including none checked, maps to
        // "5".
        int checkID = mView.getSettlementMultipleCheckID();
        String multiple = getSelectSettlementParams(checkID == mView.getSettlementMultiple2ID() ? "2"
                : checkID == mView.getSettlementMultiple3ID() ? "3" : "5").getShopPayment();
        // The result is the shop-payment value of that key's rate set. showParams and onNext1 pass
        // it back into getSelectSettlementParams, so the set used for calculation is chosen by
        // that value.
        return multiple;
    }

    /**
     * Any key other than "2" or "3", including "", falls through to the five rate set.
     */
    private PaymentParamsEntity getSelectSettlementParams(String multiple) {
        if (multiple.equals("2")) {
            return mPaymentParamsAllEntity.getmTwoPaymentParams();
        } else if (multiple.equals("3")) {
            return mPaymentParamsAllEntity.getmThreePaymentParams();
        }
        return mPaymentParamsAllEntity.getmFivePaymentParams();
    }

    protected void isShowMultiple2(Boolean isShowMultiple2) {
        mView.isShow2Multiple(isShowMultiple2);
    }

    protected void isShowMultiple3(Boolean isShowMultiple3) {
        mView.isShow3Multiple(isShowMultiple3);
    }

    protected void isShowMultipleMoudel(Boolean isShowMultiple2, Boolean isShowMultiple3) {
        // The option group is visible when at least one of the two options is. A null argument
        // throws on unboxing.
        if (isShowMultiple2 || isShowMultiple3) {
            mView.setSettlementMultipleMoudleIsShow(true);
        } else {
            mView.setSettlementMultipleMoudleIsShow(false);
        }
    }

    public void dismisDialog() {
        // Does nothing if isShowMultiple has not created the dialog yet.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private class GetPaymentParamsSubscriber extends ShowLoadingSubscriber<PaymentParamsAllEntity> {

        public GetPaymentParamsSubscriber(Context context) {
            super(context);
        }


        @Override
        public void onCompleted1() {

        }

        /**
         * The error is shown, and mPaymentParamsAllEntity keeps its previous value, which may be
         * null.
         */
        @Override
        public void onError1(Throwable e) {
            ErrorHandler.toastShort(mContext, e.getMessage());
        }

        @Override
        public void onNext1(PaymentParamsAllEntity paymentParamsEntity) {
            // Stored before calculating, since getMultiple and getSelectSettlementParams both read
            // this field.
            mPaymentParamsAllEntity = paymentParamsEntity;
            calculation(getSelectSettlementParams(getMultiple()), mView.getSettlementScore(), getMultiple());
        }
    }

    private class GetMultipleParamsSubscriber extends ShowLoadingSubscriber<MultipleParamsModel> {

        public GetMultipleParamsSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // Closes the wait dialog without telling the view, so the option visibility stays as
            // it was.
            dismisDialog();
        }

        @Override
        public void onNext1(MultipleParamsModel multipleParamsModel) {
            isShowMultiple2(multipleParamsModel.isShowTwoMultiple);
            isShowMultiple3(multipleParamsModel.isShowThreeMultiple);
            isShowMultipleMoudel(multipleParamsModel.isShowTwoMultiple, multipleParamsModel.isShowThreeMultiple);
            // isShowMultiple sets mDialog before it builds this subscriber, so it is not null
            // here.
            mDialog.dismiss();

        }
    }
}
