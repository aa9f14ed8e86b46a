/*
 * Defines six nested use cases for a small-change balance: its log and info, a cash withdrawal
 * with bank details, an SMS code for that withdrawal, a payment and a payment-result lookup. Each
 * passes its collaborators to BaseCommonLogic and returns an rx Observable from one
 * CommonDataRepository method in buildUseCaseObservable. Where input is needed, setParams stores
 * it first, sometimes transformed. The withdrawal password is encrypted through DecEncryption, and
 * the payment gets a fixed pay type and a timestamp taken at setParams time.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;
import com.syravel.welifeshop.domain.util.DateTool;
import com.syravel.welifeshop.domain.util.DecEncryption;

import rx.Observable;

public class SmallChangeMgr {

    public static class GetSmallChangeLogLogic extends BaseCommonLogic {

        private String page;
        private String limit;
        private String type;

        /**
         * Declared before the constructor but still to be called before building; the three values
         * reach getSmallChangeLog in the same order.
         */
        public void setParams(String page, String limit, String type) {
            this.page = page;
            this.limit = limit;
            this.type = type;
        }

        public GetSmallChangeLogLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.getSmallChangeLog(page, limit, type);
        }
    }

    public static class GetSmallChangeInfoLogic extends BaseCommonLogic {

        public void setParams() {

        }

        public GetSmallChangeInfoLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.getSmallChangeInfo();
        }
    }

    public static class SmallChangeGetCashLogic extends BaseCommonLogic {

        private String amount;
        private String note;
        private String bank_name;
        private String bank_username;
        private String bank_cardno;
        private String code;
        /**
         * Holds the encrypted result produced in setParams, not the password the caller passed.
         */
        private String password;
        private String province_city;
        private String bank;

        public SmallChangeGetCashLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        public void setParams(String amount, String note, String bank_name, String bank_username,
                              String bank_cardno, String code, String password, String province_city, String bank) {
            this.amount = amount;
            this.note = note;
            this.bank_name = bank_name;
            this.bank_username = bank_username;
            this.bank_cardno = bank_cardno;
            this.code = code;
            this.province_city = province_city;
            this.bank = bank;
            // Encryption runs after the other eight fields are set, so a failure here leaves those
            // values in place. The exception is only printed, and password keeps its earlier
            // value, null on a fresh instance, which is then sent as is.
            try {//对支付密码进行加密
                this.password = DecEncryption.encrypt(password, "DES_KEY_PLACEHOLDER");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.smallChangeGetCash(amount, note, bank_name, bank_username, bank_cardno, code, password, province_city, bank);
        }
    }

    /**
     * Needs no input; buildUseCaseObservable calls smallChangeGetCashSendSmsCode directly.
     */
    public static class SmallChangeGetCashSendSmsCodeLogic extends BaseCommonLogic {


        public SmallChangeGetCashSendSmsCodeLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        public void setParams() {

        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.smallChangeGetCashSendSmsCode();
        }
    }

    public static class SmallChangePayLogic extends BaseCommonLogic {
        private String amount;
        private String pay_type;
        private String req_time;
        private String terminal_type;

        public SmallChangePayLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        /**
         * pay_type is always "10" whatever the caller passes, and req_time is read from DateTool
         * at this moment, so the timestamp reflects this call, not the later build.
         */
        public void setParams(String amount, String terminal_type) {
            this.amount = amount;
            this.pay_type = "10";
            this.req_time = DateTool.getCurrentTime();
            this.terminal_type = terminal_type;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.smallChangePay(amount, pay_type, req_time, terminal_type);
        }
    }

    /**
     * Looks up a payment by the single id stored in setParams; without that call the repository
     * receives null.
     */
    public static class SelectSmallChangePayResultLogic extends BaseCommonLogic {

        private String id;

        public SelectSmallChangePayResultLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        public void setParams(String id) {
            this.id = id;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.SelectSmallChangePayResult(id);
        }
    }
}
