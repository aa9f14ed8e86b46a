/*
 * Runs the countdown on the main thread by reposting one Runnable each second, with mRemainTime as
 * the state every tick shares. The listener must be set before execute, which reads the total from
 * it.
 */
package com.syravel.welifeshop.domain.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 时:分:秒 倒计时. execute 后每秒在主线程回调一次 timer, 文本形如 "01:02:03";
 * 数到 "00:00:00" 之后回调 timerFinsh. 总时长由监听器的 getTotalTime 给出, 单位为秒.
 */
public class HourMinutSecondCountdown {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private HourMinutSecondCountdownListener mListener;
    private long mRemainTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Reports before checking, so "00:00:00" is shown once before timerFinsh; a total of 3
            // gives four timer calls.
            mListener.timer(format(mRemainTime));
            if (mRemainTime <= 0) {
                mListener.timerFinsh();
                return;
            }
            mRemainTime--;
            mHandler.postDelayed(this, 1000);
        }
    };

    public void setHourMinutSecondCountdownListener(HourMinutSecondCountdownListener listener) {
        mListener = listener;
    }

    public void execute() {
        // A null total fails when it is unboxed.
        mRemainTime = mListener.getTotalTime();
        mHandler.post(mTick);
    }

    private static String format(long seconds) {
        // 3723 seconds gives "01:02:03"; hours past 99 take more digits.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public interface HourMinutSecondCountdownListener {
        /**
         * 倒计时结束
         */
        void timerFinsh();

        /**
         * 每秒一次, 剩余时间
         */
        void timer(String time);

        /**
         * 总时长, 单位秒
         */
        Long getTotalTime();
    }
}
