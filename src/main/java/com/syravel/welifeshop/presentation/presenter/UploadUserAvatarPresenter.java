/*
 * Uploads a user avatar, given as a Bitmap with a file name or as a File, through
 * UploadUserAvatarLogic and reports the outcome to an IUploadUserAvatarView. Both upload methods
 * share one subscriber type. setView must be called before either of them, because the subscriber
 * is built with mContext and its callbacks use mView.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syravel.welifeshop.domain.user.logic.UploadUserAvatarLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IUploadUserAvatarView;

import java.io.File;

public class UploadUserAvatarPresenter {

    private static final String HINT_ERROR1 = "上传头像失败";

    private UploadUserAvatarLogic mAvatarLogic;
    private Context mContext;
    private IUploadUserAvatarView mView;

    public UploadUserAvatarPresenter(UploadUserAvatarLogic avatarLogic){
        mAvatarLogic = avatarLogic;
    }

    public void setView(IUploadUserAvatarView view, Context context){
        mView = view;
        mContext = context;
    }

    public void uploadUserAvatar(Bitmap userAvatar, String fileName){
        mAvatarLogic.setParams(userAvatar, fileName);
        mAvatarLogic.execute(new UploadUserAvatarSubscriber(mContext));
    }

    public void uploadUserAvatar(File avatar){
        mAvatarLogic.setParams(avatar);
        mAvatarLogic.execute(new UploadUserAvatarSubscriber(mContext));
    }

    private class UploadUserAvatarSubscriber extends ShowLoadingSubscriber<String> {

        public UploadUserAvatarSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError1(final Throwable e) {
                mView.uploadFailed(e.getMessage());
        }

        @Override
        public void onNext1(final String result) {
            // A null or empty result string counts as failure with the fixed HINT_ERROR1 text; any
            // non-empty string counts as success.
            if(TextUtils.isEmpty(result)){
                mView.uploadFailed(HINT_ERROR1);
            } else {
                mView.uploadSuccess();
            }

        }
    }
}
