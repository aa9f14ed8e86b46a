/*
 * Fetches the latest app release info from the server, stores it, and later decides whether to
 * prompt for an update. getServiceInfo runs GetAppDownloadInfoLogic with one of two subscribers.
 * Both set the shared static mAppEntity and then call the listener. checkIsUpdate must run after
 * getUpdateSuccess, because before that, or after a failure, it finds no entity and returns false.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness.update;

import android.content.Context;

import com.syravel.welifeshop.component.ServiceComponent;
import com.syravel.welifeshop.data.service.entity.AppEntity;
import com.syravel.welifeshop.domain.service.logic.GetAppDownloadInfoLogic;
import com.syravel.welifeshop.presentation.DefaultSubscriber;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

public class UpdateLogic {
    /**
     * Static, so a result fetched through one UpdateLogic instance is seen by checkIsUpdate on any
     * other; an error clears it.
     */
    private static AppEntity mAppEntity;
    /**
     * Replaced on each getServiceInfo call and read by the subscribers when the response arrives,
     * so only the last registered listener is notified.
     */
    private onGetUpdateListener mGetUpdateListener;

    public interface onGetUpdateListener {
        void getUpdateSuccess();

        void getUpdateFailed(String msg);
    }

    /**
     * 获取服务器数据,有加载动画
     *
     * @param context
     */
    public void getServiceInfo(Context context, onGetUpdateListener getUpdateListener) {
        mGetUpdateListener = getUpdateListener;

        GetAppDownloadInfoLogic appDownloadInfoLogic = ServiceComponent.getAppDownloadInfoLogic();
        appDownloadInfoLogic.setParamsByPhone();
        appDownloadInfoLogic.execute(new AppDownloadInfoSubscriber(context));
    }

    /**
     * 获取服务器数据,无加载框,后台
     *
     * @param getUpdateListener
     */
    public void getServiceInfo(onGetUpdateListener getUpdateListener) {
        mGetUpdateListener = getUpdateListener;

        GetAppDownloadInfoLogic appDownloadInfoLogic = ServiceComponent.getAppDownloadInfoLogic();
        appDownloadInfoLogic.setParamsByPhone();
        appDownloadInfoLogic.execute(new AppDownloadInfoDefSubscriber());
    }

    /**
     * 是否更新
     *
     * @param context
     */
    public boolean checkIsUpdate(Context context) {
        boolean isUpdate = false;
        if (mAppEntity == null) {
            isUpdate = false;
        } else {
            // UpdateMgr.update may show a dialog. The returned flag only says whether the server
            // version code is higher than the installed one.
            UpdateMgr mUpdateMgr = new UpdateMgr(context, mAppEntity.getVersionCode(), mAppEntity.getVersionForce(), mAppEntity.getVersionNote(), mAppEntity.getPackLink());
            mUpdateMgr.update();
            isUpdate = mUpdateMgr.isUpdate();
        }
        return isUpdate;
    }

    /**
     * 请求服务器
     */
    private class AppDownloadInfoSubscriber extends ShowLoadingSubscriber<AppEntity> {

        public AppDownloadInfoSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            mAppEntity = null;
            mGetUpdateListener.getUpdateFailed(e.getMessage());
        }

        @Override
        public void onNext1(AppEntity appEntity) {
            mAppEntity = appEntity;
            mGetUpdateListener.getUpdateSuccess();
        }
    }

    /**
     * 请求服务器
     */
    private class AppDownloadInfoDefSubscriber extends DefaultSubscriber<AppEntity> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mAppEntity = null;
            mGetUpdateListener.getUpdateFailed(e.getMessage());
        }

        @Override
        public void onNext(AppEntity appEntity) {
            mAppEntity = appEntity;
            mGetUpdateListener.getUpdateSuccess();
        }
    }
}
