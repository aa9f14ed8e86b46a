/*
 * Groups six nested use cases that each turn a MyAround request into an rx Observable taken from
 * CommonDataRepository. The requests cover cities, hot cities, terminal lists and types, and
 * company or city searches. Every class hands its thread executor, post-execution thread and
 * repository straight to BaseCommonLogic, and overrides buildUseCaseObservable to call one
 * repository method. Classes that need input store it first through setParams, and
 * buildUseCaseObservable reads those fields only when it runs, so setParams must come first; any
 * field never set is passed as null. MyAroundManager itself holds no state and only namespaces the
 * nested classes.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

public class MyAroundManager {

    /**
     * Takes no input: the Observable comes straight from getMyAroundCityByZhiMu on the inherited
     * repository field.
     */
    public static class GetMyAroundCityByZhiMuLogic extends BaseCommonLogic {

        public GetMyAroundCityByZhiMuLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.getMyAroundCityByZhiMu();
        }
    }

    /**
     * Like the class above, this needs no parameters and only delegates to getMyAroundHotCity.
     */
    public static class GetMyAroundHotCityLogic extends BaseCommonLogic {

        public GetMyAroundHotCityLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.getMyAroundHotCity();
        }
    }

    public static class GetMyAroundTerminalListLogic extends BaseCommonLogic {

        /**
         * Nine query values for the terminal list, all kept as Strings, including the coordinates
         * and paging values; they are forwarded unchanged and in this same order to
         * getMyAroundTerminalList.
         */
        private String type;
        private String longitude;
        private String latitude;
        private String city_name;
        private String city_key;
        private String np;
        private String page;
        private String limit;
        private String keywords;

        public GetMyAroundTerminalListLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        /**
         * Overwrites every stored field on each call, so reusing one instance for a later page
         * means passing all nine values again, not only page.
         */
        public void setParams(String type, String longitude, String latitude, String city_name,
                              String city_key, String np, String page, String limit,String keywords) {
            this.type = type;
            this.longitude = longitude;
            this.latitude = latitude;
            this.city_name = city_name;
            this.city_key = city_key;
            this.np = np;
            this.page = page;
            this.limit = limit;
            this.keywords=keywords;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.getMyAroundTerminalList(type, longitude, latitude, city_name
                    , city_key, np, page, limit,keywords);
        }
    }

    /**
     * Also parameterless; the Observable is whatever getMyAroundTerminalType returns.
     */
    public static class GetMyAroundTerminalTypeLogic extends BaseCommonLogic {

        public GetMyAroundTerminalTypeLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.getMyAroundTerminalType();
        }
    }

    public static class SerchMyAroundCompanyLogic extends BaseCommonLogic {

        private String keywords;
        private String np;
        private String page;
        private String limit;

        public SerchMyAroundCompanyLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        /**
         * Stores the keyword and paging values that serchMyAroundCompany receives in the same
         * order; a second call replaces all four.
         */
        public void setParams(String keywords, String np, String page, String limit) {
            this.keywords = keywords;
            this.np = np;
            this.page = page;
            this.limit = limit;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.serchMyAroundCompany(keywords, np, page, limit);
        }
    }

    public static class SerchMyAroundCityLogic extends BaseCommonLogic {

        private String city_id;
        private String city_name;

        public SerchMyAroundCityLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        /**
         * Takes only a city name and always resets city_id to an empty string, so the repository
         * call receives the given name together with that fixed empty id.
         */
        public void setParams(String city_name) {
            this.city_id="";
            this.city_name=city_name;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.serchMyAroundCity(city_id, city_name);
        }
    }
}
