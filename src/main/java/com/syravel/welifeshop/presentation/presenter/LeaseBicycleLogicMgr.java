/*
 * Drives a bicycle lease screen through three server requests: it loads the selectable reservation
 * and use durations, prices the chosen pair in points, and submits the order.
 * LeaseBicycleGetUIData keeps the latest responses and the two current selections in its fields,
 * and the screen reads them through the getters. Every outcome is reported through
 * ILeaseBicycleNetSuccessOrFailed. Loading the durations selects the first entry of each list and
 * then requests the price on its own. updateScore re-prices after the screen changes a selection,
 * and createOrder sends the ids of the current selections.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.BicycleGetPriceByTimeEntity;
import com.syravel.welifeshop.data.my_common.entity.BicyclegetTimeParamsEntity;
import com.syravel.welifeshop.domain.common.logic.LeaseBicycleLogicMgr.BicycleCreateOrderLogic;
import com.syravel.welifeshop.domain.common.logic.LeaseBicycleLogicMgr.BicycleGetPriceByTimeLogic;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

public class LeaseBicycleLogicMgr {

    /**
     * Contract the screen uses to start requests and read loaded data; the item and size accessors
     * index the duration lists that getUIData delivers.
     */
    public interface ILeaseBicycleGetUIData{
        void getUIData();
        void updateScore();
        void createOrder(String bike_no,String pay_type,String password,String is_subscribe);

        String getYuYueTimeItem(int position);
        String getSelectYuYueTime();


        String getUseTimeItem(int position);
        String getSelectUseTime();

        String getPayScore();
        int getYuYueTimeListSize();
        int getUseTimeListSize();

        void setYuYueTimeSelect(int position);
        void setUseTimeSelect(int position);

        String getSystemTime();
        String getEndTime();


    }

    /**
     * Holds the server responses and the two selected durations; each stays null until its
     * callback has fired.
     */
    public static class LeaseBicycleGetUIData implements ILeaseBicycleGetUIData{

        /**
         * Set by the duration callback; until then it is null, and the two size getters report
         * empty lists.
         */
        private BicyclegetTimeParamsEntity mBicyclegetTimeParamsEntity;
        /**
         * Set by the price callback; getPayScore, getSystemTime and getEndTime read it, so they
         * hold data only after onGetDataSuccess.
         */
        private BicycleGetPriceByTimeEntity mBicycleGetPriceByTimeEntity;

        private Context mContext;
        /**
         * Receives every success and failure from the three requests.
         */
        private ILeaseBicycleNetSuccessOrFailed mBicycleNetSuccessOrFailed;

        public LeaseBicycleGetUIData(ILeaseBicycleNetSuccessOrFailed bicycleNetSuccessOrFailed,Context context) {
            mBicycleNetSuccessOrFailed = bicycleNetSuccessOrFailed;
            mContext = context;
        }


        /**
         * Starts the chain; if the durations load, the callback picks defaults and requests the
         * price, so one call yields two requests and, when both succeed, one onGetDataSuccess.
         */
        @Override
        public void getUIData() {
            //获取当前有多少时间可以选择
            CommonComponent.BicyclegetTimeParamsLogic().execute(new BicyclegetTimeParamsResult(mContext));
        }




        /**
         *  选中的预约时长 使用时长
         */
        private BicyclegetTimeParamsEntity.BicyclegetTimeParamsItem mSelectYuYueTime, mSelectUseTime;

        /**
         * Positions must be below getYuYueTimeListSize, since the list is indexed directly.
         */
        @Override
        public String getYuYueTimeItem(int position) {
            return mBicyclegetTimeParamsEntity.mSubscribe_time.get(position).value;
        }

        @Override
        public String getSelectYuYueTime() {
            return mSelectYuYueTime.value;
        }

        @Override
        public String getUseTimeItem(int position) {
            return mBicyclegetTimeParamsEntity.mUse_time.get(position).value;
        }

        @Override
        public String getSelectUseTime() {
            return mSelectUseTime.value;
        }

        @Override
        public String getPayScore() {
            return mBicycleGetPriceByTimeEntity.totalScore ;
        }


        @Override
        public int getYuYueTimeListSize() {
            // Returns 0 before the durations load, so a list built on it shows no rows instead of
            // reading a null entity.
            return  mBicyclegetTimeParamsEntity==null?0:mBicyclegetTimeParamsEntity.mSubscribe_time.size();
        }

        @Override
        public int getUseTimeListSize() {
            return  mBicyclegetTimeParamsEntity==null?0:mBicyclegetTimeParamsEntity.mUse_time.size();
        }

        /**
         * Only changes the local selection; the shown price stays as it was until updateScore is
         * called.
         */
        @Override
        public void setYuYueTimeSelect(int position) {
            mSelectYuYueTime =mBicyclegetTimeParamsEntity.mSubscribe_time.get(position);
        }

        @Override
        public void setUseTimeSelect(int position) {
            mSelectUseTime =mBicyclegetTimeParamsEntity.mUse_time.get(position);
        }

        @Override
        public String getSystemTime() {
            return  mBicycleGetPriceByTimeEntity.time;
        }

        @Override
        public String getEndTime() {
            return mBicycleGetPriceByTimeEntity.totalHour;
        }


        /**
         * 获取时间
         */

        private class BicyclegetTimeParamsResult extends ShowLoadingSubscriber<BicyclegetTimeParamsEntity>{

            public BicyclegetTimeParamsResult(Context context) {
                super(context);
            }

            /**
             * Failures of the duration fetch and the price fetch both go to onGetDataFailed, so
             * the listener cannot tell which step failed.
             */
            @Override
            public void onError1(Throwable e) {
                mBicycleNetSuccessOrFailed.onGetDataFailed(e.getMessage());
            }

            /**
             * Stores the options and defaults both selections to index 0, which needs each list to
             * have at least one entry, then requests the price for that default pair.
             */
            @Override
            public void onNext1(BicyclegetTimeParamsEntity t) {
                mBicyclegetTimeParamsEntity = t;

                mSelectYuYueTime = mBicyclegetTimeParamsEntity.mSubscribe_time.get(0);
                mSelectUseTime = mBicyclegetTimeParamsEntity.mUse_time.get(0);
                getScoreByTime();
            }


        }

        @Override
        public void updateScore(){
            getScoreByTime();
        }



        /**
         * 获取积分
         */
       private void getScoreByTime(){
           // Sends the ids, not the display values, of both selections; both are non-null once the
           // durations have loaded.
           BicycleGetPriceByTimeLogic bicycleGetPriceByTimeLogic = CommonComponent.BicycleGetPriceByTimeLogic();
           bicycleGetPriceByTimeLogic.setParams(mSelectYuYueTime.id,mSelectUseTime.id);
           bicycleGetPriceByTimeLogic.execute(new BicycleGetPriceByTimeResult(mContext));
       }

        private class BicycleGetPriceByTimeResult extends ShowLoadingSubscriber<BicycleGetPriceByTimeEntity>{
            public BicycleGetPriceByTimeResult(Context context) {
                super(context);
            }

            @Override
            public void onError1(Throwable e) {
                mBicycleNetSuccessOrFailed.onGetDataFailed(e.getMessage());
            }

            @Override
            public void onNext1(BicycleGetPriceByTimeEntity t) {
                // Stores the price before notifying, so getters called from onGetDataSuccess see
                // the new values.
                mBicycleGetPriceByTimeEntity = t;
                mBicycleNetSuccessOrFailed.onGetDataSuccess();
            }
        }



        /**
         * 确认支付
         */
        @Override
        public void createOrder(String bike_no,String pay_type,String password,String is_subscribe){
            // Returns without any callback when the durations have not loaded, so the screen
            // receives neither success nor failure.
            if (mSelectYuYueTime==null ||mSelectUseTime ==null ){
                return;
            }
            BicycleCreateOrderLogic bicycleCreateOrderLogic = CommonComponent.BicycleCreateOrderLogic();
            // The user id is read from the session at the moment of the call.
            String user_id = UserSession.getInstance().getUserModel().getId();
            bicycleCreateOrderLogic.setParams(bike_no,pay_type,password,is_subscribe,mSelectYuYueTime.id,mSelectUseTime.id
                    ,user_id);
            bicycleCreateOrderLogic.execute(new BicycleCreateOrderResult(mContext));
        }

        private class BicycleCreateOrderResult extends ShowLoadingSubscriber<Boolean>{
            public BicycleCreateOrderResult(Context context) {
                super(context);
            }

            @Override
            public void onError1(Throwable e) {
                mBicycleNetSuccessOrFailed.onGetDataFailed(e.getMessage());
            }

            @Override
            public void onNext1(Boolean t) {
                // A false result is reported through onGetDataFailed with a fixed message, the
                // same path as network errors.
                if (t){
                    mBicycleNetSuccessOrFailed.onCreateOrderSuccess();
                }else{
                    mBicycleNetSuccessOrFailed.onGetDataFailed("操作失败");
                }
            }
        }

    }

    /**
     * Implemented by the screen; onGetDataSuccess fires after each successful price fetch,
     * including those started by updateScore.
     */
    public interface ILeaseBicycleNetSuccessOrFailed{
        void onGetDataSuccess();
        void onGetDataFailed(String mag);
        void onCreateOrderSuccess();
        void onCreateOrderFailed(String msg);

    }
}
