/*
 * Builds a signed red-package send request. setParams encrypts the pay password, fixes the
 * terminal type, stamps the current time and computes a signature, and buildUseCaseObservable
 * hands all eight values to redPackageSend.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;
import com.syravel.welifeshop.domain.util.DateTool;
import com.syravel.welifeshop.domain.util.EncryptionModeTool;

import rx.Observable;

public class RedPackageLogic {

    public static class RedPackageSendLogic extends BaseCommonLogic {
        private String mPaypw;
        private String mScore;
        private String mRedPacketNum;
        private String mTerminalType;
        private String mReqTime;
        private String mSignMsg;
        private String mToRegisterNumber;
        private String mToRegisterName;

        public RedPackageSendLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }

        /**
         * Order matters here: mPaypw is encrypted before the signature is computed, so the
         * signature covers the encrypted password. mReqTime is taken at this call rather than when
         * the request is built, so a gap before building sends an older timestamp. The recipient
         * number and name are not part of the signature.
         */
        public void setParams(String paypw, String score, String red_packet_num, String to_register_number, String to_register_name) {
            mPaypw = EncryptionModeTool.encryptionPayPassword(paypw);
            mScore = score;
            mRedPacketNum = red_packet_num;
            mTerminalType = "3";
            mReqTime = DateTool.getCurrentTime();
            mSignMsg = EncryptionModeTool.redPackageSendEncryption(mPaypw, mScore, mRedPacketNum, mTerminalType, mReqTime);
            mToRegisterNumber = to_register_number;
            mToRegisterName = to_register_name;
        }

        @Override
        public Observable buildUseCaseObservable() {
            return mCommonDataRepository.redPackageSend(mPaypw, mScore, mRedPacketNum, mTerminalType, mReqTime, mSignMsg, mToRegisterNumber, mToRegisterName);
        }
    }
}
