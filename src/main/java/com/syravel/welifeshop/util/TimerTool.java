/*
 * Runs a callback at a fixed period on a java.util.Timer thread and reports completion on the
 * Handler's thread. Each tick calls timer(), posts its index to the Handler, then increments it;
 * the Handler calls complete() and cancels the Timer once an index reaches the loop count.
 */
package com.syravel.welifeshop.util;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer封装
 */
public class TimerTool {
    private Timer mTimer;
    private int mCurrentTime;
    private int mLoopTime;
    private onTimerListener mTimerListener;

    /**
     * Replaced by start before scheduling, since a TimerTask can be scheduled only once.
     */
    private TimerTask mTimerTask = createTimerTask();

    private TimerTask createTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                mTimerListener.timer();
                Message message = new Message();
                message.arg1 = mCurrentTime;
                mHandler.sendMessage(message);
                mCurrentTime++;
            }
        };
    }

    /**
     * A no-argument Handler binds to the Looper of the thread constructing the TimerTool, so that
     * thread needs one, and complete() runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int currentTime = message.arg1;
            // Indices start at 0, so with time 3 complete first fires on the fourth tick, index 3;
            // with time 0 it fires on the first.
            if (currentTime >= mLoopTime) {
                mTimerListener.complete();
                if (mTimer != null) {
                    mTimer.cancel();
                }
            }
        }
    };

    /**
     * Timer开始
     *
     * @param delay      计划首次执行时间
     * @param period     时间间隔
     * @param time       时间间隔次数
     * @param Listener 定时回调监听器
     */
    public void start(int delay, int period,int time, onTimerListener Listener) {
        mTimerListener = Listener;
        this.mLoopTime = time;
        // A fresh Timer and counter each call let a cancelled instance start again.
        mTimer = new Timer();
        mCurrentTime = 0;
        mTimerTask = createTimerTask();
        mTimer.schedule(mTimerTask, delay, period);

    }

    /**
     * Timer结束
     */
    public void cancel() {
        // Stops further ticks without calling complete().
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Timer回调监听器
     */
    public static interface onTimerListener {

        /**
         * Timer回调
         */
        public void timer();

        /**
         * Timer完成回调
         */
        public void complete();

    }
}
