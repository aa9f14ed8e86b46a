/*
 * Groups three point-business use cases as static nested classes, so each one is constructed and
 * run separately with no state shared between them. Two take no input and return the repository's
 * observable directly. TradeDebtsLogic needs setParams before building, because its
 * buildUseCaseObservable reads the fields at that moment.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepository;

import rx.Observable;

/**
 * Serves only as a namespace for the nested classes and has no fields or methods of its own.
 */
public class BondManagerLogic {

    public static class GetDebtsInfoLogic extends BasePointBusinessLogic {

        public GetDebtsInfoLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, PointBusinessDataRepository dataRepository) {
            super(threadExecutor, postExecutionThread, dataRepository);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mDataRepository.getDebtsInfo();
        }
    }

    public static class GetDebtorParamsLogic extends BasePointBusinessLogic {

        public GetDebtorParamsLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, PointBusinessDataRepository dataRepository) {
            super(threadExecutor, postExecutionThread, dataRepository);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return  mDataRepository.getDebtorParams();
        }
    }

    public static class TradeDebtsLogic extends BasePointBusinessLogic {

        private String mToNickname;
        private String mToUserPhone;
        private String mPassword;
        private String mTransferDebts;
        private String mMessage;

        public TradeDebtsLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, PointBusinessDataRepository dataRepository) {
            super(threadExecutor, postExecutionThread, dataRepository);
        }

        /**
         * Stores the values as given, with no checks. Fields left unset are sent as null, and a
         * later call overwrites all five.
         */
        public void setParams(String nickname, String phone, String password, String transfer_debts, String message) {
            mToNickname = nickname;
            mToUserPhone = phone;
            mPassword = password;
            mTransferDebts = transfer_debts;
            mMessage = message;
        }

        /**
         * Arguments are evaluated when the observable is built, so calling setParams afterwards
         * does not change that observable.
         */
        @Override
        protected Observable buildUseCaseObservable() {
            return mDataRepository.tradeDebts(mToNickname, mToUserPhone, mPassword, mTransferDebts, mMessage);
        }
    }


}
