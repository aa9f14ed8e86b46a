/*
 * Holds five request use cases for allotment orders. Each one stores its request values in fields
 * through setParams, and its buildUseCaseObservable override hands those fields to the matching
 * method on the inherited mCommonDataRepository. The fields are read only when the observable is
 * built, so setParams must be called first; any field never set is passed as null. The
 * order-creation case also stamps a request time and computes a signature inside setParams.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;
import com.syravel.welifeshop.domain.util.DateTool;
import com.syravel.welifeshop.domain.util.EncryptionModeTool;

import rx.Observable;

public class AllotmentMgrLogic{
    /**
     * Builds the allotment order-creation request, including a signature over the goods fields and
     * the request time.
     */
    public static class CreateAllotmentOrderLogic extends BaseCommonLogic {
        private String goods_id;
        private String goods_amount;
        private String goods_version;
        private String goods_tag;
        private String req_time;
        private String sign_msg;
        private String password;
        private String receiver;
        private String receiver_phone;
        private String receiver_address;
        private String pay_type;
        private String note;
        public CreateAllotmentOrderLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        /**
         * user_id is used only to compute the signature. It is neither stored nor sent as a field.
         */
        public void setParams(String goods_id, String goods_amount, String goods_version,
                              String goods_tag, String password, String receiver, String receiver_phone,
                              String receiver_address, String note, String user_id) {
            this.goods_id = goods_id;
            this.goods_amount = goods_amount;
            this.goods_version = goods_version;
            this.goods_tag = goods_tag;
            // The time is captured when setParams runs, not when the request is built. A reused
            // instance keeps its old req_time until setParams is called again.
            this.req_time = DateTool.getCurrentTime();
            this.password = password;
            this.receiver = receiver;
            this.receiver_phone = receiver_phone;
            this.receiver_address = receiver_address;
            // Always fixed to "12". Callers cannot choose the payment type through this setter.
            this.pay_type = "12";
            this.note = note;

            // The signature covers user_id, goods_id, goods_version, goods_amount, goods_tag and
            // req_time, in that order. Password, receiver fields, pay_type and note are not
            // signed. Because it is computed only here, any signed field changed later would no
            // longer match sign_msg.
            sign_msg = EncryptionModeTool.CreateAllotmentOrderLogicEncryption(user_id, goods_id, goods_version, goods_amount,
                    goods_tag, req_time);
        }


        @Override
        protected Observable buildUseCaseObservable() {
            // The twelve values must keep the repository's parameter order, since they are all
            // untyped strings.
            return mCommonDataRepository.createAllotmentOrder(goods_id, goods_amount, goods_version,
                    goods_tag, req_time, sign_msg, password, receiver, receiver_phone, receiver_address, pay_type, note);
        }
    }
    /**
     * Lists allotment products. The keyword filter, ordering and paging values are all strings and
     * reach the repository unchanged.
     */
    public static class GetAllotmentProductListLogic extends BaseCommonLogic {
        private String keywords;
        private String order;
        private String sort;
        private String page;
        private String limit;
        public GetAllotmentProductListLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                                         CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        /**
         * page and limit are not checked or converted here, so whatever the caller passes,
         * including null or empty, reaches the repository.
         */
        public void setParams(String keywords, String order, String sort, String page, String limit) {
            this.keywords = keywords;
            this.order = order;
            this.sort = sort;
            this.page = page;
            this.limit = limit;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.getAllotmentProductList(keywords,order,sort,page,limit);
        }
    }
    /**
     * Lists allotment orders filtered by status, one page at a time.
     */
    public static class AllotmentOrderListLogic extends BaseCommonLogic {
        /**
         * Unlike the other classes, these fields are package-private, so code in this package can
         * set them directly instead of going through setParams.
         */
        String status;
        String page;
        String limit;
        public AllotmentOrderListLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                                            CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        public void setParams(String status, String page, String limit) {
            this.status = status;
            this.page = page;
            this.limit = limit;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.allotmentOrderList(status,page,limit);
        }
    }
    /**
     * Fetches the details of one allotment order by its id.
     */
    public static class AllotmentOrderInfoLogic extends BaseCommonLogic {
        private String orders_id;
        public AllotmentOrderInfoLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                                       CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        public void setParams(String orders_id) {
            this.orders_id = orders_id;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.getAllotmentOrderInfo(orders_id);
        }
    }

    /**
     * Confirms an allotment order. It sends both the order id and the goods id, and both must be
     * set through setParams.
     */
    public static class AllotmentConfirmOrderLogic extends BaseCommonLogic {
        private String orders_id;
        private String goods_id;
        public AllotmentConfirmOrderLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                                       CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        public void setParams(String orders_id, String goods_id) {
            this.orders_id = orders_id;
            this.goods_id = goods_id;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.allotmentConfirmOrder(orders_id, goods_id);
        }
    }
}
