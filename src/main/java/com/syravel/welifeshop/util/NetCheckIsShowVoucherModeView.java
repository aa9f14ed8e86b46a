/*
 * Fetches a yes/no answer on whether a voucher view should be visible and stores it in a static
 * flag shared by all instances. netCheckIsShow keeps the caller's callback and runs the logic
 * object with an inner subscriber; when a value or an error arrives, the flag is updated and
 * reslut() is invoked. isShowVoucherView applies the cached flag to a view, so calling it from
 * reslut() shows the fresh answer, while an earlier call shows the previous one, GONE before any
 * answer.
 */
package com.syravel.welifeshop.util;

import android.view.View;

import com.syravel.welifeshop.component.PointbusinessComponent;
import com.syravel.welifeshop.domain.pointbusiness.logic.IsShowVoucherLogic;
import com.syravel.welifeshop.presentation.DefaultSubscriber;

import moon.android.util.logging.Logger;

public class NetCheckIsShowVoucherModeView {
    private static final String TAG_LOG = "NetCheckIsShowVoucherView";
    private View mView;
    /**
     * Static, so an answer fetched by one instance is applied by every instance's
     * isShowVoucherView; it starts false.
     */
    private static Boolean mIsShow = false;
    public GetIsShowVoucherMode mGetIsShowVoucherMode;

    public void isShowVoucherView(View view){
        this.mView = view;
        if(mIsShow){
            this.mView.setVisibility(View.VISIBLE);
        }else {
            this.mView.setVisibility(View.GONE);
        }
    }

    public void netCheckIsShow(GetIsShowVoucherMode getIsShowVoucherMode){
        mGetIsShowVoucherMode = getIsShowVoucherMode;
        IsShowVoucherLogic voucherLogic = PointbusinessComponent.getIsShowVoucherLogic();
        voucherLogic.execute(new IsShowVoucherResult());
    }

    /**
     * Does nothing when no callback has been registered through netCheckIsShow.
     */
    public void notice(){
        if(mGetIsShowVoucherMode != null)
        mGetIsShowVoucherMode.reslut();
    }

    private class IsShowVoucherResult extends DefaultSubscriber<Boolean> {
        @Override
        public void onCompleted() {
        }
        @Override
        public void onError(Throwable e) {
            // An error counts as a hide answer, and the callback still fires so the caller can
            // apply it.
            mIsShow = false;
            Logger.debug(TAG_LOG, "有错误:" + e.getMessage());
            notice();
        }
        @Override
        public void onNext(final Boolean isShow) {
            if (isShow) {
                Logger.debug(TAG_LOG, "显示控件");
                mIsShow = true;
                notice();
            } else {
                Logger.debug(TAG_LOG, "隐藏控件");
                mIsShow = false;
                notice();
            }
        }
    }

    public interface GetIsShowVoucherMode {
        public void reslut();
    }
}
