/*
 * Provides two use cases that each store identity values through setParams and then build an rx
 * Observable from the matching CommonDataRepository call, bindNoLoginUnbindOne or
 * bindNoLoginUnbindTow. The second differs from the first only by also carrying sms_code. In both,
 * buildUseCaseObservable reads the fields when it runs, so setParams has to be called first or
 * nulls are sent.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

public class NoLoginUnbindLogic {

    public static class BindNoLoginUnbindOneLogic extends BaseCommonLogic {

        private String register_number;
        private String telphone;
        private String id_card;

        public BindNoLoginUnbindOneLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        public void setParams(String register_number, String telphone, String id_card) {

            this.register_number = register_number;
            this.telphone = telphone;
            this.id_card = id_card;


        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.bindNoLoginUnbindOne(register_number, telphone, id_card);
        }
    }

    public static class BindNoLoginUnbindTowLogic extends BaseCommonLogic {

        private String register_number;
        private String telphone;
        private String sms_code;
        private String id_card;


        public BindNoLoginUnbindTowLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        /**
         * Takes id_card before sms_code and forwards them in that same order to
         * bindNoLoginUnbindTow, even though the fields are declared in a different order. A call
         * site that swaps arguments is not caught, because all four are Strings.
         */
        public void setParams(String register_number,
                              String telphone,
                              String id_card,
                              String sms_code) {

            this.register_number = register_number;
            this.telphone = telphone;
            this.id_card = id_card;
            this.sms_code = sms_code;

        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.bindNoLoginUnbindTow(register_number, telphone, id_card, sms_code);
        }
    }
}
