/*
 * Defines one use case that stores a device imei and model through setParams and, when
 * buildUseCaseObservable runs, calls CommonDataRepository.isCanVipSettlement with those two
 * values. Calling setParams first matters because the fields start out null.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

public class ProjectionPhoneMgr {

    public static class IsCanVipSettlementLogic extends BaseCommonLogic {

        private String imei;
        private String model;

        public IsCanVipSettlementLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        public void setParams(String imei, String model) {
            this.imei = imei;
            this.model = model;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.isCanVipSettlement(imei, model);
        }
    }
}
