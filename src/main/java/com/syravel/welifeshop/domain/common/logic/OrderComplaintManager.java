/*
 * Collects six use cases for order complaints and order reminders, each storing its request values
 * in fields and returning an rx Observable from one CommonDataRepository method. Callers construct
 * a use case with the thread executor, post-execution thread and repository, then call a setter.
 * After that, buildUseCaseObservable reads the fields at the moment it runs. All values are
 * Strings passed through without checks, so null or empty input reaches the repository as it is.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

public class OrderComplaintManager {

    public static class GetOrderComplaintListLogic extends BaseCommonLogic {
        private String mPage;
        private String mLimit;
        private String mType;

        public GetOrderComplaintListLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        /**
         * Shares mPage, mLimit and mType with setParamsComplaint, so whichever of the two setters
         * was called last decides the request; here mType is fixed to "2".
         */
        public void setParamsBeComplaint(String page, String limit) {
            mPage = page;
            mLimit = limit;
            mType = "2";
        }

        /**
         * Same as setParamsBeComplaint except that mType is "1"; for example,
         * setParamsComplaint("1", "10") followed by a build sends page "1", limit "10", type "1".
         */
        public void setParamsComplaint(String page, String limit) {
            mPage = page;
            mLimit = limit;
            mType = "1";
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.getOrderComplaintList(mPage, mLimit, mType);
        }
    }

    public static class AddOrderComplaintLogic extends BaseCommonLogic {
        private String mOrders_id;
        private String mCompany_id;
        private String mContext;
        private String mPhone;
        private String mGoodsID;

        public AddOrderComplaintLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        /**
         * Stores five values, with the argument named context ending up in mContext and goods_id
         * in mGoodsID; addOrderComplaint receives them in declaration order.
         */
        public void setParams(String orders_id, String company_id, String context, String phone, String goods_id){
            mOrders_id = orders_id;
            mCompany_id = company_id;
            mContext = context;
            mPhone = phone;
            mGoodsID = goods_id;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.addOrderComplaint(mOrders_id, mCompany_id, mContext, mPhone, mGoodsID);
        }
    }

    /**
     * Passes the order and company ids to isOrderShowReminderBtn; nothing is evaluated locally,
     * and the Observable carries whatever the repository returns.
     */
    public static class IsOrderShowReminderBtnLogic extends BaseCommonLogic {
        private String mOrdersId;
        private String mCompanyId;

        public IsOrderShowReminderBtnLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        public void setParams(String ordersId, String companyId) {
            mOrdersId = ordersId;
            mCompanyId = companyId;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.isOrderShowReminderBtn(mOrdersId, mCompanyId);
        }
    }

    /**
     * Needs order, company, note and goods values set before building; unset fields go to
     * orderReminder as null.
     */
    public static class OrderReminderLogic extends BaseCommonLogic {

        private String mOrdersId;
        private String mCompanyId;
        private String mNote;
        private String mGoodsId;

        public OrderReminderLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        public void setParams(String orders_id, String company_id, String note, String goods_id) {
            mOrdersId = orders_id;
            mCompanyId = company_id;
            mNote = note;
            mGoodsId = goods_id;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.orderReminder(mOrdersId, mCompanyId, mNote, mGoodsId);
        }
    }

    /**
     * Paging only: page and limit go unchanged to orderReminderList.
     */
    public static class OrderReminderListLogic extends BaseCommonLogic {

        private String mPage;
        private String mLimit;

        public OrderReminderListLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        public void setParams(String page, String limit) {
            mPage = page;
            mLimit = limit;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.orderReminderList(mPage, mLimit);
        }
    }

    /**
     * Identifies the reminder to cancel by a single id; calling setParams again before building
     * replaces it.
     */
    public static class CancelOrderReminderLogic extends BaseCommonLogic {

        private String mId;

        public CancelOrderReminderLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        public void setParams(String id) {
            mId = id;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.cancelOrderReminder(mId);
        }
    }
}
