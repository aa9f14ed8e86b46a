/*
 * Groups seven point red-packet use cases: listing packets to grab, loading transfer parameters,
 * sending a packet, paging sent and received records, reading one packet's details, and grabbing
 * one. Each is a static nested BaseUserLogic subclass. Its setParams stores request values in
 * fields, and its buildUseCaseObservable passes those fields to the matching UserDataRepository
 * method. Apart from the parameters case, setParams must run before the build, because the build
 * reads the fields without checks and a null reaches the repository as is. The send case differs:
 * it derives an encrypted password, a timestamp and a signature inside setParams.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;
import com.syravel.welifeshop.domain.util.DateTool;
import com.syravel.welifeshop.domain.util.EncryptionModeTool;

import rx.Observable;

/**
 * Has no fields or methods of its own and serves only as a namespace, so callers create the nested
 * classes directly, e.g. new RedPackageLogic.RedPackageRobLogic(...).
 */
public class RedPackageLogic {

    //========================================================================================================================
    /**
     * 抢包列表页
     */
    public static class RedPackageRobListLogic extends BaseUserLogic {

        /**
         * Page and limit stay strings and are forwarded verbatim, with no parsing or range check,
         * so "0" or "-1" reaches the repository as given.
         */
        private String mPage;
        private String mLimit;

        public RedPackageRobListLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
            super(threadExecutor, postExecutionThread, userDataRepository);
        }

        /**
         * Overwrites both paging fields; to fetch the next page, call this again with the new page
         * before building another observable.
         */
        public void setParams(String page, String limit) {
            mPage = page;
            mLimit = limit;
        }

        @Override
        public Observable buildUseCaseObservable() {
            return mUserDataRepository.redPackageRobList(mPage, mLimit);
        }
    }
    //========================================================================================================================

    /**
     * 积分转赠页
     */
    public static class RedPackageParamsLogic extends BaseUserLogic {
        public RedPackageParamsLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
            super(threadExecutor, postExecutionThread, userDataRepository);
        }

        /**
         * Takes no inputs, so this observable can be built without any setParams call.
         */
        @Override
        public Observable buildUseCaseObservable() {
            return mUserDataRepository.redPackageParams();
        }
    }
    //========================================================================================================================

    /**
     * 积分转账页
     */
    public static class RedPackageSendLogic extends BaseUserLogic {

        /**
         * Holds the encrypted pay password rather than the plain text, because setParams encrypts
         * before storing.
         */
        private String mPaypw;
        private String mScore;
        private String mRedPacketNum;
        private String mTerminalType;
        /**
         * The request time and signature are fixed when setParams runs, so an observable built
         * later reuses that same timestamp and signature until setParams is called again.
         */
        private String mReqTime;
        private String mSignMsg;

        public RedPackageSendLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
            super(threadExecutor, postExecutionThread, userDataRepository);
        }

        /**
         * The order of steps matters. The password is encrypted first, the timestamp is captured
         * next, and the signature is computed last from the encrypted password, score, packet
         * count, terminal type and that timestamp. Changing any of those fields afterwards without
         * calling this again leaves a signature computed from the old values.
         */
        public void setParams(String paypw, String score, String red_packet_num) {
			/*支付密码在内部加密*/
            mPaypw = EncryptionModeTool.encryptionPayPassword(paypw);
            mScore = score;
            mRedPacketNum = red_packet_num;
            // The terminal type is the constant "3" for every send and is one of the signed
            // values.
            mTerminalType = "3";
            mReqTime = DateTool.getCurrentTime();
            mSignMsg = EncryptionModeTool.redPackageSendEncryption(mPaypw, mScore, mRedPacketNum, mTerminalType, mReqTime);
        }

        @Override
        public Observable buildUseCaseObservable() {
            // Sends the five signed values in the same order they were signed, followed by the
            // signature itself.
            return mUserDataRepository.redPackageSend(mPaypw, mScore, mRedPacketNum, mTerminalType, mReqTime, mSignMsg);
        }
    }
    //========================================================================================================================

    /**
     * 发出页
     */
    public static class RedPackageRecordSendLogic extends BaseUserLogic {

        /**
         * Same paging pattern as the grab list: both strings go unchanged to the sent-records
         * query.
         */
        private String mPage;
        private String mLimit;

        public RedPackageRecordSendLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
            super(threadExecutor, postExecutionThread, userDataRepository);
        }

        public void setParams(String page, String limit) {
            mPage = page;
            mLimit = limit;
        }

        @Override
        public Observable buildUseCaseObservable() {
            return mUserDataRepository.redPackageRecordSend(mPage, mLimit);
        }
    }
    //========================================================================================================================

    /**
     * 收到页
     */
    public static class RedPackageRecordGetLogic extends BaseUserLogic {

        /**
         * Same paging pattern again, forwarded to the received-records query.
         */
        private String mPage;
        private String mLimit;

        public RedPackageRecordGetLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
            super(threadExecutor, postExecutionThread, userDataRepository);
        }

        public void setParams(String page, String limit) {
            mPage = page;
            mLimit = limit;
        }

        @Override
        public Observable buildUseCaseObservable() {
            return mUserDataRepository.redPackageRecordGet(mPage, mLimit);
        }
    }
    //========================================================================================================================

    /**
     * 详情
     */
    public static class RedPackageInfoLogic extends BaseUserLogic {

        /**
         * The packet id is not checked for null or empty here, unlike the address use cases, so
         * validation is left to the repository.
         */
        private String mID;

        public RedPackageInfoLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
            super(threadExecutor, postExecutionThread, userDataRepository);
        }

        /**
         * The parameter shadows the field name, so this.mID is needed to assign the field.
         */
        public void setParams(String mID) {
            this.mID = mID;
        }

        @Override
        public Observable buildUseCaseObservable() {
            return mUserDataRepository.redPackageInfo(mID);
        }
    }
    //========================================================================================================================

    /**
     * 抢
     */
    public static class RedPackageRobLogic extends BaseUserLogic {

        /**
         * The id of the packet to grab is forwarded unchecked, as in the details case.
         */
        private String mID;

        public RedPackageRobLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
            super(threadExecutor, postExecutionThread, userDataRepository);
        }

        public void setParams(String mID) {
            this.mID = mID;
        }

        @Override
        public Observable buildUseCaseObservable() {
            // Building twice without calling setParams again returns a grab request for the same
            // packet both times.
            return mUserDataRepository.redPackageRob(mID);
        }
    }
}
