/*
 * Fills the account screen from two requests: user info, which is also stored in UserSession, and
 * user points. bandData starts both, and each subscriber forwards its result or error message to
 * the view. setView must be called before bandData, since the subscribers need the activity and
 * the callbacks need the view.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.app.Activity;
import android.content.Context;

import com.syravel.welifeshop.data.user.entity.UserPointEntity;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.domain.user.logic.GetUserInfoLogic;
import com.syravel.welifeshop.domain.user.logic.GetUserPointLogic;
import com.syravel.welifeshop.domain.user.model.UserModel;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IMyAccountActivityView;

public class MyAccountActivityPresenter {

    private final GetUserInfoLogic mGetUserInfoLogic;
    private final GetUserPointLogic mGetUserPointLogic;

    private IMyAccountActivityView mView;
    private Activity mActivity;

    public MyAccountActivityPresenter(GetUserInfoLogic getUserInfoLogic, GetUserPointLogic getUserPointLogic) {
        mGetUserInfoLogic = getUserInfoLogic;
        mGetUserPointLogic = getUserPointLogic;
    }

    /**
     * The context is cast to Activity, so passing a non-activity context throws
     * ClassCastException.
     */
    public void setView(IMyAccountActivityView view, Context context) {
        this.mView = view;
        mActivity = (Activity) context;
    }

    /**
     * Starts the info request, then the points request; each reports to the view on its own.
     */
    public void bandData() {
        bandDataScore();
        bandAccountData();
    }

    private void bandDataScore() {
        mGetUserInfoLogic.execute(new GetUserInfoSubscriber(mActivity));
    }

    private void bandAccountData() {
        mGetUserPointLogic.execute(new GetUserPoinSubscriber(mActivity));
    }

    private class GetUserPoinSubscriber extends ShowLoadingSubscriber<UserPointEntity> {

        public GetUserPoinSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // Points errors go to bandUserSoreAboutFailed, apart from the info error callback.
            mView.bandUserSoreAboutFailed(e.getMessage());
        }

        @Override
        public void onNext1(UserPointEntity t) {
            mView.bandUserSoreAboutSuccess(t);
        }
    }

    private class GetUserInfoSubscriber extends ShowLoadingSubscriber<UserModel> {
        public GetUserInfoSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            mView.bandUserScoreFailed(e.getMessage());
        }

        @Override
        public void onNext1(UserModel t) {
            // Updates the session before notifying the view, so code reading UserSession from the
            // callback sees the new data.
            UserSession.getInstance().setUserData(t);
            mView.bandUserSoreSuccess(t);
        }
    }

}
