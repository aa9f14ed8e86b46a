/*
 * Click listener that drops any click arriving within an interval, in milliseconds, of the last
 * accepted click, and passes the others to onNoDoubleClick.
 */
package com.syravel.welifeshop.presentation.view;

import android.view.View;

/**
 * 防止快速点击
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final int kDefaultClickInterval = 1000;

    private final long mCkickInterval;
    private long mLastClickTime = 0;

    public NoDoubleClickListener(long ckickInterval) {
        mCkickInterval = ckickInterval;
    }

    public NoDoubleClickListener() {
        this(kDefaultClickInterval);
    }

    @Override
    public void onClick(View view) {
        long currentTimeServer = System.currentTimeMillis();
        // The comparison is strict. With the default 1000, if a click is accepted at t=0, a click
        // at t=1000 is dropped and one at t=1001 passes. Dropped clicks do not move
        // mLastClickTime.
        if ((currentTimeServer - mLastClickTime) > mCkickInterval) {
            mLastClickTime = currentTimeServer;
            onNoDoubleClick(view);
        }
    }

    public abstract void onNoDoubleClick(View view);
}
