/*
 * Loads a list of bicycle repair reasons from the server, keeps a single-choice selection over
 * them, and submits a repair report for a bike with the chosen reason's id and a note.
 * LeaseBicycleRepairGetUIData stores the reason list and a parallel list of check flags, fills
 * both when the fetch succeeds, and then notifies the screen through ILeaseBicycleRepairResult.
 * The item getters, setItemCheck and repair all read the stored list, so they belong after
 * onGetDataSuccess. A repair outcome arrives as repairSuccess or repairFailed.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.BikeRepairReasonEntity;
import com.syravel.welifeshop.domain.common.logic.LeaseBicycleLogicMgr.BikeRepairLogic;
import com.syravel.welifeshop.domain.common.logic.LeaseBicycleLogicMgr.BikeRepairReasonLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

import java.util.ArrayList;
import java.util.List;

public class LeaseBicycleRepairLogicMgr {

    /**
     * 获取数据和设置点击事件的接口
     */
    public interface ILeaseBicycleRepairGetUIData{
        void getData();
        String getItemReasonName(int position);
        String getItemReasonID(int position);
        Boolean getItemIsCheck(int position);
        int getItemSize();
        void setItemCheck(int position);

        void repair(String bike_no,String note);
    }

    /**
     * 数据返回之后的接口
     */
    public interface ILeaseBicycleRepairResult{
        void onGetDataSuccess();
        void onGetDataFailed(String msg);

        void repairSuccess();
        void repairFailed(String msg);
    }

    public static class LeaseBicycleRepairGetUIData implements ILeaseBicycleRepairGetUIData{

        private ILeaseBicycleRepairResult mBicycleRepairResult;
        private Context mContext;

        private List<BikeRepairReasonEntity>  mBikeRepairReasonEntities;
        /**
         * Parallel to the reason list: entry i tells whether reason i is selected; after a load of
         * a non-empty list exactly one entry, at mSeleceItemPosition, is true.
         */
        private List<Boolean> mChecks = new ArrayList<>();

        /**
         * Index of the selected reason; it starts at 0 to match the first flag that initChceks
         * sets to true.
         */
        private int mSeleceItemPosition = 0;

        public LeaseBicycleRepairGetUIData(Context context,ILeaseBicycleRepairResult bicycleRepairResult) {
            mContext = context;
            mBicycleRepairResult = bicycleRepairResult;
        }

        /**
         * 获取数据
         */
        @Override
        public void getData() {
            // Each call sends a new request; the result replaces the stored reason list.
            BikeRepairReasonLogic bikeRepairReasonLogic =  CommonComponent.BikeRepairReasonLogic();
            bikeRepairReasonLogic.execute(new BikeRepairReasonResult(mContext) );
        }

        @Override
        public String getItemReasonName(int position) {
            return mBikeRepairReasonEntities.get(position).value;
        }

        @Override
        public String getItemReasonID(int position) {
            return mBikeRepairReasonEntities.get(position).id;
        }

        @Override
        public Boolean getItemIsCheck(int position) {
            return mChecks.get(position);
        }

        @Override
        public int getItemSize() {
            // Reads the stored list directly, so it needs the reasons to have loaded.
            return mBikeRepairReasonEntities.size();
        }

        @Override
        public void setItemCheck(int position) {
            // Clears the old flag before setting the new one so only one stays true; for example,
            // with 0 selected, setItemCheck(2) gives flags false, false, true and position 2.
            // Choosing the current position again leaves it true.
            mChecks.set(mSeleceItemPosition,false);
            mChecks.set(position,true);
            mSeleceItemPosition = position;
        }

        private class BikeRepairReasonResult extends ShowLoadingSubscriber<List<BikeRepairReasonEntity>>{
            public BikeRepairReasonResult(Context context) {
                super(context);
            }

            @Override
            public void onError1(Throwable e) {
                mBicycleRepairResult.onGetDataFailed(e.getMessage());
            }

            @Override
            public void onNext1(List<BikeRepairReasonEntity> t) {
                // Stores the list and builds the flags before notifying, so the screen's first
                // reads see matching sizes.
                mBikeRepairReasonEntities = t ;
                initChceks();
                mBicycleRepairResult.onGetDataSuccess();


            }

            /**
             * 初始化是否选择数据
             */
            private void initChceks(){
                // Appends one flag per reason, true only at index 0; an empty list adds nothing.
                for (int i = 0;i<mBikeRepairReasonEntities.size();i++){
                    if (i ==0) {
                        mChecks.add(true);
                    }else{
                        mChecks.add(false);
                    }
                }
            }

        }


        /**
         * 报修
         */
        @Override
        public void repair(String bike_no,String note) {
           BikeRepairLogic bikeRepairLogic = CommonComponent.BikeRepairLogic();
           // Uses the reason at mSeleceItemPosition, which is 0 unless setItemCheck changed it.
           String reason = mBikeRepairReasonEntities.get(mSeleceItemPosition).id;
            bikeRepairLogic.setParams(bike_no,reason,note);
            bikeRepairLogic.execute(new BikeRepairResult(mContext));
        }


        private class BikeRepairResult extends ShowLoadingSubscriber<Boolean>{
            public BikeRepairResult(Context context) {
                super(context);
            }

            @Override
            public void onError1(Throwable e) {
                // Repair errors go to repairFailed, apart from the fetch path's onGetDataFailed.
                mBicycleRepairResult.repairFailed(e.getMessage());
            }

            @Override
            public void onNext1(Boolean t) {
                // A false result becomes repairFailed with a fixed message.
                if (t){
                    mBicycleRepairResult.repairSuccess();
                }else{
                    mBicycleRepairResult.repairFailed("报修失败");
                }
            }
        }

    }

}
