/*
 * Two use cases for dealer applications at two tiers, a city tier and a town-or-village tier. Both
 * store the same eight text values from setParams and forward them in the same order. They differ
 * only in which CommonDataRepository method their build step calls.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

public class ChannelMgr {

    /**
     * 申请成为市级经销商
     * */
    public static class ChannelApplyCityLogic extends BaseCommonLogic {
        /**
         * The contact details, level, area, page, password and note are passed through untouched,
         * including the password.
         */
        private String contact_person;
        private String contact_phone;
        private String service_address;
        private String level;
        private String area_id;
        private String page;
        private String password;
        private String note;

        public ChannelApplyCityLogic(ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread,
                                     CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        /**
         * All eight fields are replaced together, so an instance reused for a new application
         * keeps nothing from the previous one.
         */
        public void setParams(String contact_person, String contact_phone, String service_address, String level, String area_id, String page, String password, String note) {
            this.contact_person = contact_person;
            this.contact_phone = contact_phone;
            this.service_address = service_address;
            this.level = level;
            this.area_id = area_id;
            this.page = page;
            this.password = password;
            this.note = note;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.channelApplyCity(contact_person, contact_phone, service_address, level, area_id, page, password, note);
        }
    }

    /**
     * Same fields and setter as ChannelApplyCityLogic; only the repository method called from the
     * build step differs.
     */
    public static class ChannelTownVillageApplyLogic extends BaseCommonLogic {
        private String contact_person;
        private String contact_phone;
        private String service_address;
        private String level;
        private String area_id;
        private String page;
        private String password;
        private String note;
        public ChannelTownVillageApplyLogic(ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread,
                                     CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        public void setParams(String contact_person,
                              String contact_phone,
                              String service_address,
                              String level, String area_id,
                              String page, String password, String note) {
            this.contact_person = contact_person;
            this.contact_phone = contact_phone;
            this.service_address = service_address;
            this.level = level;
            this.area_id = area_id;
            this.page = page;
            this.password = password;
            this.note = note;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            // Argument order matches ChannelApplyCityLogic, so a caller can fill either use case
            // the same way.
            return mCommonDataRepository.channelTownVillageApply(contact_person, contact_phone, service_address, level, area_id, page, password, note);
        }
    }
}
