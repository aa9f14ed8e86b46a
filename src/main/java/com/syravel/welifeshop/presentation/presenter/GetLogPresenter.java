/*
 * Loads user log pages of three kinds (login, JingQuan and other) through one GetLogLogic, merging
 * each page into a single UserLogEntity that is passed to the view. All three request methods
 * share the page counter, the enable flag and the merged entity, so initData should run before
 * switching kind or date range. Paging starts at page 1 and advances after each successful reply.
 * Once a reply reports its current page as the total, further calls only redeliver the merged
 * entity.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.data.user.entity.UserLogEntity;
import com.syravel.welifeshop.domain.user.logic.GetLogLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IGetLogView;

public class GetLogPresenter {
    private final GetLogLogic mGetUserLogLogic;

    /**
     * 1-based number of the page sent with the next request.
     */
    private int page = 1;
    private IGetLogView mView;
    private Context mContext;
    /**
     * Fixed per instance and passed to the login and other-log requests; limit travels as the
     * string "10".
     */
    private int days = 7;
    private String limit = "10";
    private boolean mIsEnabl = true;
    private UserLogEntity mUserLogEntities = new UserLogEntity();

    public GetLogPresenter(final GetLogLogic getUserLogLogic) {
        mGetUserLogLogic = getUserLogLogic;
    }

    public void setView(IGetLogView view, Context context) {
        mView = view;
        mContext = context;
    }

    public void initData(){
        page = 1;
        mIsEnabl = true;
        // Data is cleared in place, so a view still holding the entity sees it empty at once;
        // currentPage and totalPage keep their old values until the next reply.
        mUserLogEntities.data.clear();
    }

    public void getLoginLog(String start_day, String end_day) {
        if (!mIsEnabl) {
            mView.getLogSuccess(mUserLogEntities);
        } else {
            mGetUserLogLogic.setLoginLogParams(page, days, limit, start_day, end_day);
            mGetUserLogLogic.execute(new GetUserLogSubscriber(mContext));
        }

    }

    public void getJingQuanLog() {
        if (!mIsEnabl) {
            mView.getLogSuccess(mUserLogEntities);
        } else {
            // JingQuan requests send only the page and the limit, with no day range.
            mGetUserLogLogic.setLoginJingQuangParams(page, limit);
            mGetUserLogLogic.execute(new GetUserLogSubscriber(mContext));
        }

    }

    public void getOtherLog(String start_day, String end_day) {
        if (!mIsEnabl) {
            mView.getLogSuccess(mUserLogEntities);
        } else {
            mGetUserLogLogic.setOtherLogParams(page, days, limit, start_day, end_day);
            mGetUserLogLogic.execute(new GetUserLogSubscriber(mContext));
        }

    }

    private class GetUserLogSubscriber extends ShowLoadingSubscriber<UserLogEntity> {

        public GetUserLogSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            mView.getLogFailed(e.getMessage());
        }

        @Override
        public void onNext1(UserLogEntity t) {
            // Compares the new totalPage with the currentPage of the same response.
            // With totalPage 3, the flag turns off when the response to the third request
            // arrives.
            if (t.totalPage.equals(t.currentPage)) mIsEnabl = false;
            // The paging fields are overwritten with the latest reply, while data accumulates
            // across pages.
            mUserLogEntities.currentPage = t.currentPage;
            mUserLogEntities.totalPage = t.totalPage;
            mUserLogEntities.data.addAll(t.data);
            // The page advances only on success, so after a failure the next call asks for the
            // same page again.
            page++;
            mView.getLogSuccess(mUserLogEntities);
        }
    }
}
