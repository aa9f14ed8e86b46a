/*
 * Runs the countdowns for a leased bicycle. execute first calls success on the listener, then
 * starts a reservation countdown whose ticks go to timerYuYue. When that countdown finishes,
 * timerYuYueFinsh fires and a use countdown starts, ticking into timerUse. Both totals come from
 * string fields parsed when HourMinutSecondCountdown asks for them. isHasYuYue always returns
 * true, so the reservation stage always runs first.
 */
package com.syravel.welifeshop.presentation.presenter;

import com.syravel.welifeshop.domain.util.HourMinutSecondCountdown;

public class LeaseBicycleTimeLogicMgr {

    public interface LeaseBicycleTimeGetUIData {
        void execute();
    }

    public static class LeaseBicycleTimelogic implements LeaseBicycleTimeGetUIData{
        /**
         * Totals for the two stages, kept as strings and parsed with Long.parseLong on each
         * getTotalTime call; a non-numeric value throws NumberFormatException.
         */
        String mServiceYuYueTime = "120";
        String mServiceUseTime = "180";

        public LeaseBicycleTimeResult mLeaseBicycleTimeResult ;
        public LeaseBicycleTimelogic(LeaseBicycleTimeResult leaseBicycleTimeResult) {
            mLeaseBicycleTimeResult =leaseBicycleTimeResult;
        }

        /**
         * success is called before any countdown starts.
         */
        @Override
        public void execute() {
            mLeaseBicycleTimeResult.success();
            timer();
        }

        /**
         * Chooses which stage starts first; the use stage starts here directly only when
         * isHasYuYue is false.
         */
        public void timer(){
          if (isHasYuYue()){
              getHourMinutSecondCountdownByYuYue().execute();
          }else{
              getHourMinutSecondCountdownByUse().execute();
          }
        }

        private boolean isHasYuYue(){
            return true;
        }

        /**
         * Builds a fresh countdown on each call; its finish handler chains into a new use
         * countdown.
         */
        private HourMinutSecondCountdown getHourMinutSecondCountdownByYuYue(){
            HourMinutSecondCountdown hourMinutSecondCountdown = new HourMinutSecondCountdown();
            hourMinutSecondCountdown.setHourMinutSecondCountdownListener(new HourMinutSecondCountdown.HourMinutSecondCountdownListener() {
                @Override
                public void timerFinsh() {
                    // Reports the end of the reservation stage before starting the use stage.
                    mLeaseBicycleTimeResult.timerYuYueFinsh();
                    getHourMinutSecondCountdownByUse().execute();
                }

                @Override
                public void timer(String time) {
                    mLeaseBicycleTimeResult.timerYuYue(time);
                }

                @Override
                public Long getTotalTime() {
                    long time = Long.parseLong(mServiceYuYueTime);
                    return time;
                }
            });

            return hourMinutSecondCountdown;
        }

        /**
         * Builds a fresh use countdown; its finish handler is empty, so the chain ends with this
         * stage.
         */
        final HourMinutSecondCountdown getHourMinutSecondCountdownByUse(){
            HourMinutSecondCountdown hourMinutSecondCountdown = new HourMinutSecondCountdown();
            hourMinutSecondCountdown.setHourMinutSecondCountdownListener(new HourMinutSecondCountdown.HourMinutSecondCountdownListener() {
                @Override
                public void timerFinsh() {
                    /**
                     * 使用过没时进入到该方法
                     */
                }

                @Override
                public void timer(String time) {
                    mLeaseBicycleTimeResult.timerUse(time);
                }

                @Override
                public Long getTotalTime() {
                    long time = Long.parseLong(mServiceUseTime);
                    return time;
                }
            });
            return hourMinutSecondCountdown;
        }

    }

    public interface LeaseBicycleTimeResult{
        /**
         * 取要执行一次的方法
         */
        void success();

        /**
         * 预约倒计时
         */
        void timerYuYue(String time);

        /**
         * 预约倒计时结束
         */
        void timerYuYueFinsh();

        /**
         * 计费时段
         */
        void timerUse(String time);
        /**
         * 计费时段结束
         */
        void timerUseFinsh();

        void failed(String msg);
    }
}
