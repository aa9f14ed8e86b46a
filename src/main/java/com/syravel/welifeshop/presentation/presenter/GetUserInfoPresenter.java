/*
 * Refreshes the current user's data: it runs GetUserInfoLogic, stores the returned UserModel in
 * the UserSession singleton, then notifies the view. The context comes from mView.context(), so
 * setView must run before updateUserInfo.
 */
package com.syravel.welifeshop.presentation.presenter;

import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.domain.user.logic.GetUserInfoLogic;
import com.syravel.welifeshop.domain.user.model.UserModel;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IGetUserInfoView;

public class GetUserInfoPresenter {
    private final GetUserInfoLogic mGetUserInfoLogic;
    private IGetUserInfoView mView;

    public GetUserInfoPresenter(final GetUserInfoLogic getUserInfoLogic){
        mGetUserInfoLogic = getUserInfoLogic;
    }

    public void setView(IGetUserInfoView view) {
        mView = view;
    }

    public void updateUserInfo(){
        mGetUserInfoLogic.execute(new ShowLoadingSubscriber<UserModel>(mView.context()) {
            @Override
            public void onCompleted1() {

            }

            @Override
            public void onError1(Throwable e) {
                mView.onFailed(e.getMessage());
            }

            @Override
            public void onNext1(UserModel userModel) {
                // The session is updated before onSuccess, so the view can read fresh data from
                // UserSession inside its callback.
                UserSession.getInstance().setUserData(userModel);
                mView.onSuccess();
            }
        });
    }
}
