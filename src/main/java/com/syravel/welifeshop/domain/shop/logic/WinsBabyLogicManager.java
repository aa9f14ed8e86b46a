/*
 * Groups the use-case objects for one feature. Each nested class extends BaseShopLogic and passes
 * its executor, post-execution thread and ShopDataRepository to it through the constructor. Each
 * answers buildUseCaseObservable with a single call on the inherited mDataRepository. Callers
 * first store request values with setParams, which only writes fields, and the Observable built
 * afterwards reads those fields. WinsParamsLogic is the only one with no parameters, and
 * WinsBabyCreateOrderLogic is the only one that transforms its input, turning the pay password and
 * a request time into a signature before the order request is built.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;
import com.syravel.welifeshop.domain.util.DateTool;
import com.syravel.welifeshop.domain.util.EncryptionModeTool;

import rx.Observable;

public class WinsBabyLogicManager {

    // ==================== Logic ====================

    public static class WinsBabyRecordLogic extends BaseShopLogic {

        /**
         * Public, and also set by setParams; both are passed to the repository unchanged as
         * strings, and they stay null if setParams is never called before the Observable is built.
         */
        public String page, limit;

        public WinsBabyRecordLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ShopDataRepository repository) {
            super(threadExecutor, postExecutionThread, repository);
        }

        public void setParams(String page, String limit) {
            this.page = page;
            this.limit = limit;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            // Reads page and limit at call time, so a later setParams call changes what the next
            // built Observable requests.
            return mDataRepository.winsBabyRecord(page, limit);
        }
    }


    public static class WinsBabyMyJoinLogic extends BaseShopLogic {

        public String page, limit;

        public WinsBabyMyJoinLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ShopDataRepository repository) {
            super(threadExecutor, postExecutionThread, repository);
        }

        public void setParams(String page, String limit) {
            this.page = page;
            this.limit = limit;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mDataRepository.winsBabyMyJoin(page, limit);
        }
    }


    public static class WinsBabyMyWinsInfoLogic extends BaseShopLogic {

        public String page, limit;

        public WinsBabyMyWinsInfoLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ShopDataRepository repository) {
            super(threadExecutor, postExecutionThread, repository);
        }

        public void setParams(String page, String limit) {
            this.page = page;
            this.limit = limit;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mDataRepository.winsBabyMyWinsInfo(page, limit);
        }
    }


    public static class WinsBabyProductListLogic extends BaseShopLogic {

        /**
         * Unlike the sibling classes these are private, so setParams is the only way to set them.
         */
        private String mPage, mLimit;

        public WinsBabyProductListLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ShopDataRepository dataRepository) {
            super(threadExecutor, postExecutionThread, dataRepository);
        }

        public void setParams(String page, String limit) {
            mPage = page;
            mLimit = limit;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mDataRepository.getWinsBabyProductList(mPage, mLimit);
        }
    }


    public static class WinsBabyProductInfoLogic extends BaseShopLogic {

        public String page;
        public String limit;
        public String id, curr_periods;

        public WinsBabyProductInfoLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ShopDataRepository repository) {
            super(threadExecutor, postExecutionThread, repository);
        }

        /**
         * All four values are stored as given and forwarded in the same order to
         * winsBabyProductInfo; since all are strings, swapping id and curr_periods would not be
         * caught here.
         */
        public void setParams(String page, String limit, String id, String curr_periods) {
            this.page = page;
            this.limit = limit;
            this.id = id;
            this.curr_periods = curr_periods;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mDataRepository.winsBabyProductInfo(page, limit, id, curr_periods);
        }
    }


    public static class WinsBabyUserBuyNumberLogic extends BaseShopLogic {

        public String id, curr_periods;

        public WinsBabyUserBuyNumberLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ShopDataRepository repository) {
            super(threadExecutor, postExecutionThread, repository);
        }

        public void setParams(String id, String curr_periods) {
            this.id = id;
            this.curr_periods = curr_periods;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mDataRepository.winsBabyUserBuyNumber(id, curr_periods);
        }
    }


    public static class WinsParamsLogic extends BaseShopLogic {

        public WinsParamsLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ShopDataRepository repository) {
            super(threadExecutor, postExecutionThread, repository);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            // Needs no stored state, so this use case can be built without any setup call.
            return mDataRepository.winsParams();
        }
    }


    public static class WinsBabyCreateOrderLogic extends BaseShopLogic {

        private String buy_people_num;
        private String curr_periods;
        private String snatch_id;
        private String reqTime;
        private String paypw;
        private String terminalType;
        private String signMsg;

        public WinsBabyCreateOrderLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ShopDataRepository repository) {
            super(threadExecutor, postExecutionThread, repository);
        }

        /**
         * The argument order here is paypw, snatch_id, curr_periods, buy_people_num, which differs
         * from the seven-argument order of the repository call below.
         */
        public void setParams(String paypw, String snatch_id, String curr_periods, String buy_people_num) {
            // The stored paypw is the output of encryptionPayPassword, and that value, not the raw
            // input, feeds both the signature and the request.
            this.paypw = EncryptionModeTool.encryptionPayPassword(paypw);
            this.terminalType = "3";
            this.snatch_id = snatch_id;
            this.curr_periods = curr_periods;
            this.buy_people_num = buy_people_num;
            // The time is taken here rather than when the Observable is built, so reqTime records
            // when setParams ran; calling setParams again refreshes both it and the signature.
            this.reqTime = DateTool.getCurrentTime();

            // Must run after every field above is assigned, because it signs the already
            // transformed paypw together with the other five values; changing any of them later
            // without recomputing would leave signMsg describing different values.
            this.signMsg = EncryptionModeTool.winsBabyParamsEncryption(this.paypw, this.snatch_id, this.curr_periods, this.buy_people_num, reqTime, terminalType);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mDataRepository.winsBabyCreateOrder(paypw, terminalType, snatch_id, curr_periods, buy_people_num, reqTime, signMsg);
        }
    }
}
