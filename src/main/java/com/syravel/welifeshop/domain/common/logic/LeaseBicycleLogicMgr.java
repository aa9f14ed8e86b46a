/*
 * Groups the bicycle rental use cases as static nested classes; each extends BaseCommonLogic and
 * wraps one CommonDataRepository call. The outer class holds no state. Each nested class keeps any
 * request fields of its own, which setParams fills and buildUseCaseObservable reads, so setParams
 * must come first. The payment and order-creation classes also encrypt the password with
 * DecEncryption, stamp the request with DateTool's current time and sign it with
 * EncryptionModeTool, all inside setParams. The classes without parameters need nothing beyond
 * construction.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;
import com.syravel.welifeshop.domain.util.DateTool;
import com.syravel.welifeshop.domain.util.DecEncryption;
import com.syravel.welifeshop.domain.util.EncryptionModeTool;

import rx.Observable;

/**
 * 车
 */

public class LeaseBicycleLogicMgr {
    /**
     * 时间参数
     */
    public static class BicyclegetTimeParamsLogic extends BaseCommonLogic {
        public BicyclegetTimeParamsLogic(ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread,
                                         CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            // Takes no input and returns the repository's time-parameter Observable as it is.
            return mCommonDataRepository.bicyclegetTimeParams();
        }
    }

    /**
     * 预约开锁
     */
    public static class BicycleSubscribeOpenLockLogic extends BaseCommonLogic {
        /**
         * Number of the bike to reserve and unlock; it is null until setParams is called.
         */
        private String bike_no;

        public BicycleSubscribeOpenLockLogic(ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread,
                                             CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        public void setParams(String bike_no) {
            this.bike_no = bike_no;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            // Passes the stored bike number to the repository; it is not checked here.
            return mCommonDataRepository.bicycleSubscribeOpenLock(bike_no);
        }
    }

    /**
     * 预约支付
     */
    public static class BicyclePayForSubscribeLogic extends BaseCommonLogic {
        private String id;
        /**
         * Stores only the DecEncryption result and never the plain password.
         */
        private String password;
        /**
         * Request time from DateTool.getCurrentTime, taken in setParams rather than at build time.
         */
        private String req_time;
        /**
         * Signature over id and req_time; setParams recomputes it each time, so it always matches
         * the stored pair.
         */
        private String sign_msg;

        public BicyclePayForSubscribeLogic(ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread,
                                           CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        /**
         * The order of steps matters: req_time is taken before sign_msg, so the signature covers
         * the same timestamp that is later passed along. Calling setParams again refreshes both,
         * while building the Observable later reuses the stored pair.
         */
        public void setParams(String id, String password) {
            this.id = id;
            try {
                // If encryption throws, the stack trace is printed and password keeps its prior
                // value, while the time and signature steps still run.
                this.password = DecEncryption.encrypt(password, "KEY_HERE");
            } catch (Exception e) {
                e.printStackTrace();
            }
            req_time = DateTool.getCurrentTime();
            // The password is not an input to the signature; only id and the captured time are.
            sign_msg = EncryptionModeTool.BicyclePayForSubscribeLogicEncryption(id, req_time);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            // The argument order is id, encrypted password, time, then signature.
            return mCommonDataRepository.bicyclePayForSubscribe(id, password, req_time, sign_msg);
        }
    }

    /**
     * 订单详情
     */
    public static class BicycleBikeOrdersDetailLogic extends BaseCommonLogic {
        /**
         * Order id whose details are requested; it is null until setParams runs.
         */
        private String orders_id;

        public BicycleBikeOrdersDetailLogic(ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread,
                                            CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        public void setParams(String orders_id) {
            this.orders_id = orders_id;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            // Passes the stored id to the repository with no checks.
            return mCommonDataRepository.bicycleBikeOrdersDetail(orders_id);
        }
    }

    /**
     * 订单列表
     */
    public static class BicycleBikeOrdersListLogic extends BaseCommonLogic {
        private String page;
        private String limit;
        /**
         * Status filter for the list, kept as a string and passed through as given.
         */
        private String status;

        public BicycleBikeOrdersListLogic(ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread,
                                          CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        public void setParams(String page, String limit, String status) {
            this.page = page;
            this.limit = limit;
            this.status = status;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            // Passed in page, limit, status order; any value may be null if setParams was skipped.
            return mCommonDataRepository.bicycleBikeOrdersList(page, limit, status);
        }
    }

    /**
     * 结束骑行
     */
    public static class BicycleEndRideLogic extends BaseCommonLogic {
        /**
         * Number of the bike whose ride is ended; it is set only through setParams.
         */
        private String bike_no;

        public BicycleEndRideLogic(ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread,
                                   CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        public void setParams(String bike_no) {
            this.bike_no = bike_no;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            // Passes only the bike number; no time or payment data is added here.
            return mCommonDataRepository.bicycleEndRide(bike_no);
        }
    }

    /**
     * 自行车车辆信息
     */
    public static class BicycleGetBikeInfoLogic extends BaseCommonLogic {
        /**
         * Number of the bike to look up; it is null until setParams runs.
         */
        private String bike_no;

        public BicycleGetBikeInfoLogic(ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread,
                                       CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        public void setParams(String bike_no) {
            this.bike_no = bike_no;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            // Returns the repository's Observable for this bike number as it is.
            return mCommonDataRepository.bicycleGetBikeInfo(bike_no);
        }
    }

    /**
     * 自行车根据时间计算租金
     */
    public static class BicycleGetPriceByTimeLogic extends BaseCommonLogic {
        /**
         * Reservation time as a string; no parsing happens in this class.
         */
        private String subscribe_time;
        private String use_time;

        public BicycleGetPriceByTimeLogic(ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread,
                                          CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        /**
         * Both values are stored as given, and any time arithmetic is left to the repository.
         */
        public void setParams(String subscribe_time, String use_time) {
            this.subscribe_time = subscribe_time;
            this.use_time = use_time;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            // The price is computed by the repository call, not here.
            return mCommonDataRepository.bicycleGetPriceByTime(subscribe_time, use_time);
        }
    }

    /**
     * 自行车生成订单
     */
    public static class BicycleCreateOrderLogic extends BaseCommonLogic {
        private String bike_no;
        private String pay_type;
        /**
         * Holds the DecEncryption result of the password, never the plain value.
         */
        private String password;
        private String req_time;
        private String sign_msg;
        private String is_subscribe;
        private String subscribe_time;
        private String use_time;

        public BicycleCreateOrderLogic(ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread,
                                       CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        /**
         * userID is used only as a signature input; it is not stored or passed to the repository
         * on its own.
         */
        public void setParams(String bike_no, String pay_type, String password, String is_subscribe, String subscribe_time, String use_time, String userID) {
            this.bike_no = bike_no;
            this.pay_type = pay_type;
            try {
                // If encryption throws, the stack trace is printed and password keeps its prior
                // value, while the remaining fields and the signature are still set.
                this.password = DecEncryption.encrypt(password, "KEY_HERE");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The timestamp is taken before signing, so the sign_msg computed below covers this
            // same value.
            req_time = DateTool.getCurrentTime();
            this.is_subscribe = is_subscribe;
            this.subscribe_time = subscribe_time;
            this.use_time = use_time;
            // The signature inputs, in this order, are userID, bike_no, req_time, pay_type,
            // is_subscribe, subscribe_time and use_time; the password is left out.
            sign_msg = EncryptionModeTool.BicycleCreateOrderLogicEncryption(userID, bike_no, req_time, pay_type, is_subscribe, subscribe_time, use_time);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            // The argument order here differs from the signature order: password sits between
            // pay_type and req_time, and sign_msg comes before is_subscribe, so keep this in step
            // with bicycleCreateOrder.
            return mCommonDataRepository.bicycleCreateOrder(bike_no, pay_type, password, req_time, sign_msg, is_subscribe, subscribe_time, use_time);
        }
    }

    /**
     * Requests a page of bike products: page and limit come from setParams and go to
     * bikeProductList unchanged.
     */
    public static class BikeProductListLogic extends BaseCommonLogic {
        private String page;
        private String limit;

        public BikeProductListLogic(ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread,
                                    CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        public void setParams(String page, String limit) {
            this.page = page;
            this.limit = limit;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.bikeProductList(page, limit);
        }
    }

    /**
     * Fetches the repair reasons; it takes no parameters and needs no setup after construction.
     */
    public static class BikeRepairReasonLogic extends BaseCommonLogic {
        public BikeRepairReasonLogic(ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread,
                                     CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.bikeRepairReason();
        }
    }

    /**
     * Reports a bike for repair with its number, a reason and a note, passed through to bikeRepair
     * in that order.
     */
    public static class BikeRepairLogic extends BaseCommonLogic {
        private String bike_no;
        private String reason;
        private String note;

        public BikeRepairLogic(ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread,
                               CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        public void setParams(String bike_no, String reason, String note) {
            this.bike_no = bike_no;
            this.reason = reason;
            this.note = note;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            // Any field not set by setParams is passed as null.
            return mCommonDataRepository.bikeRepair(bike_no, reason, note);
        }
    }

    /**
     * Takes no parameters; buildUseCaseObservable returns the repository's bikeHasOrderWithoutPay
     * Observable as it is.
     */
    public static class BikeHasOrderWithoutPayLogic extends BaseCommonLogic {
        public BikeHasOrderWithoutPayLogic(ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread,
                                           CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.bikeHasOrderWithoutPay();
        }
    }
}
