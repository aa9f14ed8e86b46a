/*
 * Holds seven complaint-related use cases as static nested classes, each forwarding to one
 * UserDataRepository method. Most of them pick a type code, "1" or "2", through paired setter
 * methods instead of taking it as an argument. The list use case also keeps a page counter across
 * builds. None of them validates input, so any field whose setter was not called reaches the
 * repository as null.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

import rx.Observable;

/**
 * 投诉相关
 */
public class ComplaintLogic {

    /**
     * 是否投诉记录
     */
    public static class IsComplaintedLogic extends BaseUserLogic {

        public IsComplaintedLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
            super(threadExecutor, postExecutionThread, userDataRepository);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mUserDataRepository.isComplainted();
        }
    }

    /**
     * 投诉的记录
     */
    public static class GetComplaintListLogic extends BaseUserLogic {

        private String mType;
        /**
         * Starts at 1 and only grows through pageAddOne; no method here resets it, so starting
         * over from page 1 takes a new instance.
         */
        private int mPage = 1;
        /**
         * Fixed; no setter changes it.
         */
        private String mLimit = "8";

        public GetComplaintListLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
            super(threadExecutor, postExecutionThread, userDataRepository);
        }

        /**
         * Call this before the next build to request the following page; after two calls the
         * request carries page "3".
         */
        public void pageAddOne(){
            this.mPage++;
        }
        public void setParamsByComplaint() {
            this.mType = "1";
        }

        public void setParamsByBeComplaint() {
            this.mType = "2";
        }

        @Override
        protected Observable buildUseCaseObservable() {
            // The page is converted to a string at build time, so each build reads the current
            // counter. mType stays null until one of the two setters runs.
            return mUserDataRepository.getComplaintList(mType, String.valueOf(mPage), mLimit);
        }
    }

    /**
     * 获取投诉参数
     */
    public static class GetComplaintParamsLogic extends BaseUserLogic {

        public GetComplaintParamsLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
            super(threadExecutor, postExecutionThread, userDataRepository);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mUserDataRepository.getComplaintParams();
        }
    }

    /**
     * 根据投诉类型获取投诉原因
     */
    public static class GetComplaintReasonLogic extends BaseUserLogic {

        private String mType;

        public GetComplaintReasonLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
            super(threadExecutor, postExecutionThread, userDataRepository);
        }

        /**
         * The two setters differ only in the code they store, "1" or "2".
         */
        public void setParamsBuMember() {
            this.mType = "1";
        }

        public void setParamsBuShop() {
            this.mType = "2";
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mUserDataRepository.getComplaintReason(mType);
        }
    }

    /**
     * 添加投诉信息
     */
    public static class AddComplaintLogic extends BaseUserLogic {

        private String mComplaintPhone;
        private String mBeRegisterNumber;
        private String mReason;
        private String mType;
        private String mNote;

        public AddComplaintLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
            super(threadExecutor, postExecutionThread, userDataRepository);
        }

        /**
         * Same as setParamsByShop except that mType becomes "1" instead of "2". All five fields
         * are overwritten, so switching between the two setters leaves no stale value.
         */
        public void setParamsByMember(String complaint_phone, String be_register_number, String reason, String note) {
            this.mComplaintPhone = complaint_phone;
            this.mBeRegisterNumber = be_register_number;
            this.mReason = reason;
            this.mType = "1";
            this.mNote = note;
        }

        public void setParamsByShop(String complaint_phone, String be_register_number, String reason, String note) {
            this.mComplaintPhone = complaint_phone;
            this.mBeRegisterNumber = be_register_number;
            this.mReason = reason;
            this.mType = "2";
            this.mNote = note;
        }


        @Override
        protected Observable buildUseCaseObservable() {
            // Values go to the repository exactly as set, with no emptiness or format check.
            return mUserDataRepository.addComplaint(mComplaintPhone, mBeRegisterNumber, mReason, mType, mNote);
        }
    }

    /**
     * 获取我的投诉数量
     */
    public static class GetComplaintCountLogic extends BaseUserLogic {

        public GetComplaintCountLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
            super(threadExecutor, postExecutionThread, userDataRepository);
        }

        @Override
        protected Observable buildUseCaseObservable() {
            // No parameters; the repository call is the whole use case.
            return mUserDataRepository.getComplaintCount();
        }
    }


    /**
     * 取消投诉
     */
    public static class CancelComplaintLogic extends BaseUserLogic {

        /**
         * Null until setParams is called, and passed on as null if it never is.
         */
        private String mID;

        public CancelComplaintLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
            super(threadExecutor, postExecutionThread, userDataRepository);
        }

        public void setParams(String id) {
            this.mID = id;
        }

        @Override
        protected Observable buildUseCaseObservable() {
            return mUserDataRepository.cancelComplaint(mID);
        }
    }
}
