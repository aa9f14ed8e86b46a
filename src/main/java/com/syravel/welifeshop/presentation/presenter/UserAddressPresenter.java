/*
 * Loads the user's address list for any caller that implements OnGetListener. GetPresenter runs
 * GetUserAddressListLogic with a fresh subscriber on each start and forwards either the list or
 * the error message to the listener, dropping both when the listener is null; destroy unsubscribes
 * the logic.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.data.user.entity.UserAddressEntity;
import com.syravel.welifeshop.domain.user.logic.GetUserAddressListLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

import java.util.List;

public class UserAddressPresenter {

    public static class GetPresenter {
        private final Context mContext;
        private final GetUserAddressListLogic mLogic;
        private final OnGetListener mListener;

        public GetPresenter(final Context context, final GetUserAddressListLogic logic, final
        OnGetListener listener) {
            mContext = context;
            mLogic = logic;
            mListener = listener;
        }

        public void start() {
            mLogic.execute(new GetUserAddressSubscriber(mContext));
        }


        public void destroy() {
            mLogic.unsubscribe();
        }

        private class GetUserAddressSubscriber extends ShowLoadingSubscriber<List<UserAddressEntity>> {
            public GetUserAddressSubscriber(final Context context) {
                super(context);
            }

            @Override
            public void onError1(final Throwable e) {
                if (mListener != null) {
                    mListener.onGetUserAddressFailed(e.getMessage());
                }
            }

            @Override
            public void onNext1(final List<UserAddressEntity> addresses) {
                if (mListener != null) {
                    mListener.onGetUserAddressCompleted(addresses);
                }
            }
        }
    }

    /**
     * Callback pair for GetPresenter: one receives the loaded list as passed through, the other
     * the throwable's message, which may be null.
     */
    public interface OnGetListener {
        void onGetUserAddressCompleted(List<UserAddressEntity> addresses);

        void onGetUserAddressFailed(String message);
    }

}
