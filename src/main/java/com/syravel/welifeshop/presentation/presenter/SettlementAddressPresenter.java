/*
 * Drives a cash-settlement payment screen: it fills the delivery fields from the user's default
 * address, switches between two delivery options, collects a pay password in a dialog and submits
 * the payment. The OK button of the dialog opened by showPayPassswordDialog calls
 * settlementPayment. That method validates the view fields and the typed password, encrypts the
 * password and executes the payment logic, and its subscriber closes the dialog and reports the
 * result. mPassWordDialog is shared state read by settlementPayment and checkSettlementParams, so
 * showPayPassswordDialog must create it before either runs.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.syravel.welifeshop.data.user.entity.UserAddressEntity;
import com.syravel.welifeshop.domain.pointbusiness.logic.PaymentLogic;
import com.syravel.welifeshop.domain.user.logic.GetUserAddressListLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.ISettlementAddressView;
import com.syravel.welifeshop.presentation.view.dialog.PayPassWordDialog;
import com.syravel.welifeshop.util.PasswordEncryptionTool;

import java.util.List;

/**
 * 结算地址
 */

public class SettlementAddressPresenter {
    private final GetUserAddressListLogic mGetUserAddressListLogic;

    private ISettlementAddressView mView;
    private Context mContext;
    /**
     * Replaced with a new dialog on each showPayPassswordDialog call; the payment path reads its
     * password and dismisses it once a result arrives.
     */
    private PayPassWordDialog mPassWordDialog;
    private final PaymentLogic mPaymentLogic;

    public SettlementAddressPresenter(GetUserAddressListLogic getUserAddressListLogic, PaymentLogic logic) {
        mGetUserAddressListLogic = getUserAddressListLogic;
        mPaymentLogic = logic;
    }

    public void setView(ISettlementAddressView view, Context context) {
        mView = view;
        mContext = context;
    }

    public void showPayPassswordDialog() {
        mPassWordDialog = new PayPassWordDialog(mContext);
        mPassWordDialog.showPassword(new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
            @Override
            public void onClick() {
                settlementPayment();
            }
        });
    }

    public void settlementPayment() {
        // checkSettlementParams reports any validation failure to the view itself, so nothing is
        // sent when it returns false.
        if (checkSettlementParams()) {
            String phone = mView.getSettlementPaymentPhone();
            String money = mView.getSettlementScore();

            // Only the encrypted password is passed to the logic; validation has already confirmed
            // the typed value is non-empty.
            String password = PasswordEncryptionTool.encryption(mPassWordDialog.getPassword());
            String realName = mView.getSettlementRealName();

            // Integer.valueOf parses the amount; text that is not a whole number, such as "12.5",
            // throws NumberFormatException here, since validation only checks for emptiness.
            mPaymentLogic.setParams(Integer.valueOf(money), phone, password, mView.getMultiple()
                    , getSettlementPaymentAddressSelectType(),
                    mView.getSettlemenAddressName(),
                    mView.getSettlemenAddressPhone(),
                    mView.getSettlemenAddressText(),
                    mView.getSettlemenAddressMessage(),
                    realName);
            mPaymentLogic.execute(new PaymentSubscriber(mContext));
        }
    }

    /**
     * 根据条目选中的情况判断是否显示地址信息填写布局
     */
    public void isShowTransferAddressInfo() {
        // Option 1 hides the address input section and the other option shows it, matching
        // checkSettlementParams, which requires address fields only when option 1 is not checked.
        if (mView.getCheck1()) {
            mView.setSettlemenAddressIsShow(false);
        } else {
            mView.setSettlemenAddressIsShow(true);
        }
    }

    public void setCheckStatus(Boolean isCheck1) {
        // The two checks are set as a pair, one true and one false, so exactly one option is
        // selected afterwards; a null argument throws NullPointerException on unboxing.
        if (isCheck1) {
            mView.setCheck1(true);
            mView.setCheck2(false);
            isShowTransferAddressInfo();
        } else {
            mView.setCheck1(false);
            mView.setCheck2(true);
            isShowTransferAddressInfo();
        }
    }

    public void bandAddressInfoByNet() {
        mGetUserAddressListLogic.execute(new GetUserAddressListSubscriber(mContext));
    }

    private String getSettlementPaymentAddressSelectType() {
        // Sent to the payment logic as the address selection type: "1" for the first option, "2"
        // otherwise.
        return mView.getCheck1() ? "1" : "2";
    }

    private boolean checkSettlementParams() {
        // Checks fields in a fixed order and reports only the first empty one; e.g. with both the
        // phone and the amount empty, only the phone message appears. The address message field is
        // never checked.
        boolean result = false;
        if (TextUtils.isEmpty(mView.getSettlementPaymentPhone())) {
            mView.failedTransfer("对方编号或手机不能为空");
        } else if (TextUtils.isEmpty(mView.getSettlementScore())) {
            mView.failedTransfer("现金结算额不能为空");
        } else if (TextUtils.isEmpty(mPassWordDialog.getPassword())) {
            mView.failedTransfer("支付密码不能为空");
        } else if (!mView.getCheck1()) {
            if (TextUtils.isEmpty(mView.getSettlemenAddressName())) {
                mView.failedTransfer("收货人不能为空");
            } else if (TextUtils.isEmpty(mView.getSettlemenAddressPhone())) {
                mView.failedTransfer("联系电话不能为空");
            } else if (TextUtils.isEmpty(mView.getSettlemenAddressText())) {
                mView.failedTransfer("收货地址不能为空");
            } else {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }


    private class GetUserAddressListSubscriber extends ShowLoadingSubscriber<List<UserAddressEntity>> {

        public GetUserAddressListSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {

        }

        @Override
        public void onNext1(List<UserAddressEntity> t) {
            // Takes the first entry whose default mark is "1"; e.g. marks ["0","1","1"] pick index
            // 1. With no match or an empty list, the text shows a prompt and name and phone are
            // cleared; a null list or an error leaves the fields unchanged.
            if (t != null) {
                int index = 0;
                boolean isHaveDefAddress = false;
                for (int i = 0; i < t.size(); i++) {
                    if (t.get(i).getDefaultMark().equals("1")) {
                        index = i;
                        isHaveDefAddress = true;
                        break;
                    }
                }
                if (!isHaveDefAddress) {
                    mView.setSettlemenAddressText("点击设置默认地址");
                    mView.setSettlemenAddressName("");
                    mView.setSettlemenAddressPhone("");

                } else {
                    UserAddressEntity item = t.get(index);
                    mView.setSettlemenAddressName(item.getName());
                    mView.setSettlemenAddressPhone(item.getTelephone());

                    mView.setSettlemenAddressText(AddressGetPresenter.addressCombined(item.getProvinceName(), item.getCityName(), item.getAreaName(), item.getAddress()));
                }
            }
        }
    }

    private class PaymentSubscriber extends ShowLoadingSubscriber<Boolean> {

        public PaymentSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            mView.failedTransfer(e.getMessage());
        }

        @Override
        public void onNext1(Boolean t) {
            // The dialog is dismissed on every result, true or false, before the outcome is shown;
            // on an error it stays open.
            mPassWordDialog.dismiss();
            if (t) {
                mView.successTransfer();
            } else {
                mView.failedTransfer("结算支付失败");
            }
        }
    }
}
