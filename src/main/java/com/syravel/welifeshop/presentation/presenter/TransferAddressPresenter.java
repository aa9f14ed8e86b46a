/*
 * Runs the address-and-password step of a points transfer. bandAddressInfoByNet fills the receiver
 * fields from the user's default address, and the two check states choose select type "1"
 * (receiver fields hidden) or "2" (receiver fields shown and required). showPayPassswordDialog
 * opens the password dialog, and its OK click starts transfer, which validates, encrypts the
 * password and runs TransferLogic; only a successful result dismisses the dialog. transfer and its
 * checks read the password from mPassWordDialog, so the dialog must have been shown first.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.syravel.welifeshop.data.user.entity.UserAddressEntity;
import com.syravel.welifeshop.domain.pointbusiness.logic.TransferLogic;
import com.syravel.welifeshop.domain.user.logic.GetUserAddressListLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.ITransferAddressView;
import com.syravel.welifeshop.presentation.view.dialog.PayPassWordDialog;
import com.syravel.welifeshop.util.PasswordEncryptionTool;

import java.util.List;

public class TransferAddressPresenter {

    private ITransferAddressView mView;
    private Context mContext;
    /**
     * Set by showPayPassswordDialog and replaced on each call; read by validation, transfer and
     * the success path.
     */
    private PayPassWordDialog mPassWordDialog;

    /**
     * 1.转账获取用户对应的地址
     */
    private final GetUserAddressListLogic mGetUserAddressListLogic;

    /**
     * 转账
     */
    private final TransferLogic mTransferLogic;

    public TransferAddressPresenter(GetUserAddressListLogic getUserAddressListLogic, TransferLogic transferLogic) {
        mGetUserAddressListLogic = getUserAddressListLogic;
        mTransferLogic = transferLogic;
    }

    public void setView(ITransferAddressView view) {
        mView = view;
        // The view itself serves as the Context, so it must be a Context subclass, or this cast
        // throws.
        mContext = (Context) view;
    }

    /**
     * 显示支付密码对话框
     */
    public void showPayPassswordDialog() {
        // A fresh dialog is built on each call, and its OK listener calls transfer, which reads
        // the password from this instance.
        mPassWordDialog = new PayPassWordDialog(mContext);
        mPassWordDialog.showPassword(new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
            @Override
            public void onClick() {
                TransferAddressPresenter.this.transfer();
            }
        });
    }

    /**
     * 判断是否显示 转账收货人填写
     */
    public void isShowTransferAddressInfo() {
        // Check 1 hides the receiver fields and otherwise they are shown, matching select type "1"
        // or "2".
        if (mView.getCheck1()) {
            mView.setTransferAddressIsShow(false);//checkbox1生效，不显示收货地址等信息
        } else {//mView.getCheck1()为false，表示checkbox2生效，需要显示收货人等信息
            mView.setTransferAddressIsShow(true);
        }
    }

    /**
     * 点击单选框时，改变单选框选中状态
     *
     * @param IsCheck1 标识是否选择第一个单选按钮（非手写收货地址）
     */
    public void setCheckStatus(Boolean IsCheck1) {
        // Keeps the two check states mutually exclusive, then refreshes field visibility. IsCheck1
        // is unboxed, so a null value throws NullPointerException.
        if (IsCheck1) {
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
        // Results arrive in GetUserAddressListSubscriber, which fills in the default address.
        mGetUserAddressListLogic.execute(new GetUserAddressListSubscriber(mContext));
    }


    /**
     * 转账方法
     */
    private void transfer() {
        if (checkTransferParams()) {
            String ShopUserId = mView.getTransferPhone();
            String ExchangeCredits = mView.getTransferScore();
            // Only the encrypted form produced by PasswordEncryptionTool is passed to the logic.
            String Password = PasswordEncryptionTool.encryption(mPassWordDialog.getPassword());
            String realname = mView.getTransferName();
            String sms = mView.getSms();

            //设置参数封装
            mTransferLogic.setParams(ExchangeCredits, ShopUserId, realname, Password, sms,
                    getTransferAddressSelectType(), mView.getTransferAddressName(),
                    mView.getTransferAddressPhone(), mView.getTransferAddressText(),
                    mView.getTransferAddressMessage());

            mTransferLogic.execute(new TransferSubscriber(mContext));
        }
    }

    /**
     * 检测转账参数
     *
     * @return true：参数合法 false 参数不全
     */
    private boolean checkTransferParams() {
        // Returns false with one message for the first missing field. Phone, score and password
        // are always checked; receiver name, phone and address are checked only when check 1 is
        // off. With check 1 on and the first three filled, it returns true even if every receiver
        // field is empty; the receiver message is never checked.
        boolean result = false;
        if (TextUtils.isEmpty(mView.getTransferPhone())) {
            mView.failedTransfer("对方编号或手机不能为空");
        } else if (TextUtils.isEmpty(mView.getTransferScore())) {
            mView.failedTransfer("转账积分不能为空");
        } else if (TextUtils.isEmpty(mPassWordDialog.getPassword())) {
            mView.failedTransfer("支付密码不能为空");
        } else {
            if (mView.getCheck1()) {
            } else {
                if (TextUtils.isEmpty(mView.getTransferAddressName())) {
                    mView.failedTransfer("收货人不能为空");
                    // Each early return keeps result false and skips the assignment below.
                    return result;
                } else if (TextUtils.isEmpty(mView.getTransferAddressPhone())) {
                    mView.failedTransfer("联系电话不能为空");
                    return result;
                } else if (TextUtils.isEmpty(mView.getTransferAddressText())) {
                    mView.failedTransfer("收货地址不能为空");
                    return result;
                }
            }

            result = true;
        }
        return result;
    }

    private String getTransferAddressSelectType() {
        if (mView.getCheck1()) {
            return "1";
        } else {
            return "2";
        }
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
        public void onNext1(List<UserAddressEntity> addresses) {

            // A null list is ignored and leaves the displayed fields unchanged.
            if (addresses != null) {
                boolean isHaveDefAddress = false;

                int index = 0;
                // Takes the first address whose default mark is "1"; marks "0","1","1" select
                // index 1. An empty list or no such mark shows a placeholder text and clears name
                // and phone.
                for (int i = 0; i < addresses.size(); i++) {
                    if (addresses.get(i).getDefaultMark().equals("1")) {
                        index = i;
                        isHaveDefAddress = true;
                        break;
                    }
                }
                if (!isHaveDefAddress) {
                    mView.setTransferAddress("点击设置默认地址");
                    mView.setTransferAddressName("");
                    mView.setTransferAddressPhone("");
                } else {
                    UserAddressEntity item = addresses.get(index);
                    mView.setTransferAddressName(item.getName());
                    mView.setTransferAddressPhone(item.getTelephone());
                    // Province, city, area and street are joined into one display line by
                    // AddressGetPresenter.addressCombined.
                    mView.setTransferAddress(AddressGetPresenter.addressCombined(item.getProvinceName(),
                            item.getCityName(),
                            item.getAreaName(),
                            item.getAddress()));
                }
            }
        }
    }

    private class TransferSubscriber extends ShowLoadingSubscriber<Boolean> {
        public TransferSubscriber(Context context) {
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
        public void onNext1(Boolean success) {
            // Only success dismisses the password dialog; a false result or an error leaves it
            // open and shows a message.
            if (success) {
                mPassWordDialog.dismiss();
                mView.SuccessTransfer();
            } else {
                mView.failedTransfer("转账失败");
            }
        }
    }
}
