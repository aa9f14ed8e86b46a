/*
 * Builds a pull-to-refresh scroll screen from a layout and hands it to callers as one View.
 * Callers put their content into the inner container with addView and register an onPullListener
 * to be told of pull-down and pull-up gestures. They report the outcome back with completeRef or
 * completeMore, which close the gesture on the PullToRefreshLayout with code 0 for success or 1
 * for failure.
 */
package com.syravel.welifeshop.external.view.pull.general;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syravel.welifeshop.external.R;

public class PullableScrollViewManager {
    private View mView;
    private ViewGroup mContext;
    private PullableScrollView mPullableScrollView;
    private PullToRefreshLayout mPullToRefreshLayout;
    private onPullListener mPullListener;

    public PullableScrollViewManager(Context context) {
        // The layout is inflated without a parent, and callers attach the returned root through
        // getView().
        mView = LayoutInflater.from(context).inflate(R.layout.activity_pull_scrollview, null);
        mContext = (ViewGroup) mView.findViewById(R.id.pull_context);
        mPullableScrollView = (PullableScrollView) mView.findViewById(R.id.pullableScrollView);
        mPullToRefreshLayout = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        // The listener reads mPullListener when a gesture happens, so setPullListerner may be
        // called after construction. Gestures made while it is null are not forwarded.
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
        {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
            {
                // 下拉刷新操作
                if (mPullListener != null) {
                    mPullListener.ref();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
            {
                if (mPullListener != null) {
                    mPullListener.more();
                }

            }
        });

    }

    public void addView(View view, int width, int height) {
        mContext.addView(view, width, height);
    }

    public void addView(View view) {
        // Fills the container in both directions; use the three-argument form for other sizes.
        mContext.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public View getView() {
        return mView;
    }

    public void setIsMore(boolean isMore) {
        mPullableScrollView.setIsMore(isMore);
    }

    public void setIsRef(boolean isRef) {
        mPullableScrollView.setIsRef(isRef);
    }

    /**
     * 设置下拉监听器
     * @param pullListerner
     */
    public void setPullListerner(onPullListener pullListerner) {
        mPullListener = pullListerner;
    }

    /**
     * 下拉刷新完成时，调用此方法通知
     */
    public void completeRef(boolean isOk) {
        // true maps to code 0 and false to code 1, so completeRef(false) calls refreshFinish(1).
        if (isOk) {
            mPullToRefreshLayout.refreshFinish(0);
        } else {
            mPullToRefreshLayout.refreshFinish(1);
        }

    }

    /**
     * 上拉刷新完成时，调用此方法通知
     */
    public void completeMore(boolean isOk) {
        if (isOk) {
            mPullToRefreshLayout.loadmoreFinish(0);
        } else {
            mPullToRefreshLayout.loadmoreFinish(1);
        }
    }

    public static interface onPullListener {
        /**
         * 下拉刷新
         */
        void ref();
        /**
         * 上拉刷新
         */
        void more();
    }
}
