/*
 * Backs a user management screen. It shows the UserSession login state on the view, logs out,
 * shows a notice dialog and runs VerifyPasswordLogic, passing a result to the view only when the
 * check reports false. setView takes its context from the view, so the view must be a support
 * Fragment.
 */
package com.syravel.welifeshop.presentation.presenter.user;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.domain.user.logic.VerifyPasswordLogic;
import com.syravel.welifeshop.presentation.DefaultSubscriber;
import com.syravel.welifeshop.presentation.view.IUserManagerActivityView;
import com.syravel.welifeshop.presentation.view.dialog.PopNoticeDialog;

/**
 * 处于Public Abstract Logic Presentation（面向概念的逻辑呈现）层的逻辑，具有以下职责：
 * <p>
 * 1.初始化Logic所处理的模型（Model）对象，模型（Model）可以通过其他数据源获得。
 * 2.初始化要呈现到用户界面（UI）的数据，并传递到UI以供用户访问。
 * 3.还负责处理用户界面（UI）产生的动作，比如响应用户交互（点击事件），并决定如何处理这些交互。
 */
public class UserManagerActivityPesenter {

    private final VerifyPasswordLogic mCheckPasswordLogic;
    private IUserManagerActivityView mView;
    private Context mContext;

    public UserManagerActivityPesenter(VerifyPasswordLogic mUserManagerCheckPasswordLogic) {
        this.mCheckPasswordLogic = mUserManagerCheckPasswordLogic;
    }

    public void setView(IUserManagerActivityView mView) {
        this.mView = mView;
        // The cast fails for a view that is not a support Fragment. getActivity returns null if
        // the fragment is not attached, which would leave the dialog without a context.
        this.mContext = ((Fragment) this.mView).getActivity();
    }

    /**
     * Does nothing when nobody is logged in. After clearing the flag, it calls checkIsLogin to
     * switch the view to its logged-out state.
     */
    public void quit() {
        if (UserSession.getInstance().logined()) {
            UserSession.getInstance().setLogin(false);
            checkIsLogin();
        }
    }

    public void clear() {

    }



    /*
     *检查是否已经登陆
     */
    public void checkIsLogin() {

        if (UserSession.getInstance().logined()) {
            mView.isLogin(true);
            mView.isShowQuit(true);
        } else {
            mView.isShowQuit(false);
            mView.isLogin(false);
        }

    }

    /**
     * Each call builds a new holder and runs the logic again. Nothing cancels an earlier run.
     */
    public void CheckPasswordMoudle() {
        CheckPasswordMoudle mCheckPasswordMoudle = new CheckPasswordMoudle();
        mCheckPasswordMoudle.init();
    }

    public void popNoticeDialog(){
        PopNoticeDialog mPopNoticeDialog = new PopNoticeDialog(mContext);
        mPopNoticeDialog.showDialog();
    }
    /*
     * 检查用户是否已经设置过密码
     */
    private class CheckPasswordMoudle {

        public void init() {
            mCheckPasswordLogic.execute(new DefaultSubscriber<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean mIsPasswordOk) {

                    // A true result, a completion or an error leaves the view untouched. Only
                    // false triggers CheckPassWordIsOk(false).
                    if (!mIsPasswordOk) {
                        mView.CheckPassWordIsOk(false);
                    }
                }
            });
        }
    }
}
