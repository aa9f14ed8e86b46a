/*
 * Drives the points-transfer screen: it validates entered fields, navigates to the address step,
 * looks up a recipient's real name and submits the transfer through TransferLogic. setView must be
 * called first, since every validation message goes to mView and both navigation and the transfer
 * subscriber use the Activity cast from the given Context. The name lookup runs when the member
 * field loses focus and stores its result in mRealName, which checkName compares against.
 * Validation and transfer outcomes go to transferFailed or transferSuccess; lookup errors go to
 * getRealNameFaild.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syravel.welifeshop.domain.pointbusiness.logic.TransferLogic;
import com.syravel.welifeshop.domain.service.logic.GetUserRealNameLogic;
import com.syravel.welifeshop.presentation.DefaultSubscriber;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.ITransferActivityView;

public class TransferActivityPresenter {
    private final TransferLogic mTransferLogic;

    private final GetUserRealNameLogic mGetRealNameLogic;

    private Activity mActivity;
    private ITransferActivityView mView;

    /**
     * Name from the last successful lookup; it stays null until a lookup succeeds and each later
     * success overwrites it.
     */
    private String mRealName;

    public TransferActivityPresenter(GetUserRealNameLogic getRealNameLogic, TransferLogic transferLogic) {
        mGetRealNameLogic = getRealNameLogic;
        mTransferLogic = transferLogic;
    }

    public void setView(ITransferActivityView View, Context context) {
        mView = View;
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }


    public void getNameByPhone(boolean hasFocus, String string) {
        // The lookup fires only when focus is lost, that is, after the user leaves the field, not
        // when it gains focus.
        if (!hasFocus) {
            GetRealNameData(string);
        }
    }

    public void showPayPassswordDialog() {
    }

    public void gotoAddressModeActivity(String UserNameEdit, String RealNameEdit,
                                 String ScoreTransferEdit, String sms) {
        // checkParams2 requires only the first two fields and no password before navigating.
        if (checkParams2(UserNameEdit, ScoreTransferEdit)) {
            Navigator navigator = new Navigator();
            navigator.navigateToTransferAddress(mActivity, UserNameEdit, RealNameEdit, ScoreTransferEdit, sms);
        }
    }

    /*
        传递User.IsMobile（用户编号 or 手机号）
        传递User的RealName（收款真实姓名）
     */
    public void transfer(String ShopUserId, String realname,
                         String ExchangeCredits, String Password,
                         String sms,
                         String selectType, String transferAddressName, String transferAddressPhone,
                         String transferAddressText, String transferAddressMessage, String message) {
        // The three arguments fill checkParams's positions in this order; the first empty one
        // shows its message and nothing is sent.
        if (checkParams(realname, ShopUserId, Password)) {
            // This overload carries the extra message argument, so it uses setParamsHaveMessage
            // instead of setParams.
            mTransferLogic.setParamsHaveMessage(ShopUserId, realname, ExchangeCredits, Password,
                    sms, selectType,
                    transferAddressName, transferAddressPhone, transferAddressText, transferAddressMessage,
                    message);
            mTransferLogic.execute(new TransferSubscriber(mActivity));
        }
    }

    /*
   传递User.IsMobile（用户编号 or 手机号）
   传递User的RealName（收款真实姓名）
*/
    public void transfer(String ShopUserId, String UserNameEdit,
                         String ExchangeCredits, String Password,
                         String sms,
                         String selectType, String transferAddressName, String transferAddressPhone,
                         String transferAddressText, String transferAddressMessage) {
        if (checkParams(UserNameEdit, ShopUserId, Password)) {
            mTransferLogic.setParams(ShopUserId, UserNameEdit, ExchangeCredits, Password,
                    sms, selectType,
                    transferAddressName, transferAddressPhone, transferAddressText, transferAddressMessage);
            mTransferLogic.execute(new TransferSubscriber(mActivity));
        }
    }


    /**
     * Accepts the name only when it exactly equals the looked-up mRealName. A missing or empty
     * lookup result fails first and asks for the member id again; name must not be null, or equals
     * throws.
     */
    private boolean checkName(String name) {
        boolean result = false;
        if(TextUtils.isEmpty(mRealName)){
            mView.transferFailed("联网获取真实姓名失败，请重新输入会员编号");
        } else if(name.equals(mRealName)) {
            result = true;
        } else {
            mView.transferFailed("填入姓名错误，无法转账");
        }
        return result;
    }

    private boolean checkParams(String userPhone, String score, String password) {
        boolean result = false;
        // Checks run in order and stop at the first empty field, so each call shows at most one
        // message; TextUtils.isEmpty treats null and the empty string alike.
        if (TextUtils.isEmpty(userPhone)) {
            mView.transferFailed("会员编号不能为空");
        } else if (TextUtils.isEmpty(score)) {
            mView.transferFailed("积分不能为空");
        } else if (TextUtils.isEmpty(password)) {
            mView.transferFailed("支付不能为空密码");
        } else {
            result = true;
        }
        return result;
    }

    private boolean checkParams2(String userPhone, String score) {
        boolean result = false;
        if (TextUtils.isEmpty(userPhone)) {
            mView.transferFailed("会员编号不能为空");
        } else if (TextUtils.isEmpty(score)) {
            mView.transferFailed("积分不能为空");
        } else{
            result = true;
        }
        return result;
    }

    private void GetRealNameData(String phone) {
        mGetRealNameLogic.setParams(phone);
        mGetRealNameLogic.execute(new GetRealNameSubscriber());
    }

    /**
     * Extends DefaultSubscriber and overrides onError and onNext directly, unlike the *1 hooks of
     * ShowLoadingSubscriber. A failed lookup leaves mRealName at its previous value.
     */
    private class GetRealNameSubscriber extends DefaultSubscriber<String> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(final Throwable e) {
            mView.getRealNameFaild("通过会员编号获取用户真实姓名失败，请重新输出会员编号");
        }

        @Override
        public void onNext(final String name) {
            TransferActivityPresenter.this.mRealName = name;
        }
    }

    private class TransferSubscriber extends ShowLoadingSubscriber<Boolean> {
        public TransferSubscriber(final Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {
        }

        @Override
        public void onError1(final Throwable e) {
            mView.transferFailed(e.getMessage());
        }

        @Override
        public void onNext1(final Boolean success) {
            // success is unboxed; true calls transferSuccess, and false shows a fixed failure
            // text.
            if (success) {
                mView.transferSuccess();
            } else {
                mView.transferFailed("转账失败");
            }
        }
    }
}
