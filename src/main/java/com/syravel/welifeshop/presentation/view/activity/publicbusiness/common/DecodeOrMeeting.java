/*
 * Handles meeting sign-in QR codes by opening the meeting URL from ConstantUrl in the browser,
 * first requiring login when no user is logged in.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness.common;

import android.content.Context;

import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.activity.user.UserLoginActivity;
import com.syravel.welifeshop.util.SystemIntentTool;
import com.syravel.welifeshop.util.constant.ConstantUrl;

public class DecodeOrMeeting implements IDecodeQr {
    private Context mContext;
    public DecodeOrMeeting(Context context){
        mContext = context;
    }
    @Override
    public void decodeQr(String str) {
        // When not logged in, the browser is opened only from the login-success callback. If login
        // does not succeed, nothing opens.
        if(!UserSession.getInstance().logined()){//未登录时先登录
            new Navigator().
                    navigateToUserLoginByNoHintDialog(mContext,new UserLoginActivity.LoginSucessListener() {
                @Override
                public void onLoginSuccess() {
                    goToMeetingByNet();
                }
            });
        }else{
            goToMeetingByNet();
        }
    }

    private void goToMeetingByNet(){
        SystemIntentTool.gotoInternet(ConstantUrl.getURLByMeeting(),mContext);
    }
}
