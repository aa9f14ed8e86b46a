/*
 * Use cases for barter-currency transfers and the orders they create: cancel, confirm, delay, fee
 * lookup, history list, order submission and trade statistics. Each one stores its parameters in a
 * setter and, when built, forwards them to one CommonDataRepository call. Confirming an order is
 * the only case that derives values: its setter stamps the current time and computes a signature
 * from the order id, the password and that time, which it sends along with them.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;
import com.syravel.welifeshop.domain.util.DateTool;
import com.syravel.welifeshop.domain.util.EncryptionModeTool;

import rx.Observable;

public class BarterTransferLogicMgr {

    /**
     * 取消订单
     * */
    public static class CancelOrderLogic extends BaseCommonLogic {
        /**
         * Order id to cancel; null until setParams assigns it.
         */
        private String orderId;
        public CancelOrderLogic(ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread,
                                CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        public void setParams(String orderId) {
            this.orderId = orderId;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.cancelOrder(orderId);
        }
    }

    /**
     * 确认订单易转账
     * */
    public static class ConfirmOrderLogic extends BaseCommonLogic {
        private String orderId;
        private String payPassword;
        /**
         * Timestamp and signature are computed in setParams, not at build time, so both describe
         * the moment the parameters were set.
         */
        private String regTime;
        private String signMsg;
        public ConfirmOrderLogic(ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread,
                                 CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        public void setParams(String orderId, String payPassword) {
            this.orderId = orderId;
            this.payPassword = payPassword;
            // The time has to be assigned before the signature is computed, because the timestamp
            // is one of the three inputs the signature is built from.
            regTime = DateTool.getCurrentTime();
            // If setParams runs again, the time and the signature are recomputed together, so the
            // pair sent always matches.
            signMsg = EncryptionModeTool.ConfirmBarterOrderEncryption(this.orderId,this.payPassword,regTime);
        }
        @Override
        protected Observable buildUseCaseObservable() {
            // Sends the raw password together with the time and the signature; building before
            // setParams sends four nulls.
            return mCommonDataRepository.confirmOrder(orderId,payPassword,regTime,signMsg);
        }
    }

    /**
     * 易转账，转币延期
     * */
    public static class DelayOrderLogic extends BaseCommonLogic {
        /**
         * Id of the order whose transfer is being extended.
         */
        private String orderId;
        public DelayOrderLogic(ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread,
                               CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        public void setParams(String orderId) {
            this.orderId = orderId;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.delayOrder(orderId);
        }
    }

    /**
     * 查询易货币交易手续费
     * */
    public static class GetBaterFeeLogic extends BaseCommonLogic {
        private String mToUserPhone,mToUserName,mType;
        /**
         * The setter is declared before the constructor, which makes no difference in Java; it
         * must still be called before the build.
         */
        public void setParams(String toUserPhone, String toUserName, String type) {
            mToUserPhone = toUserPhone;
            mToUserName = toUserName;
            mType = type;
        }
        public GetBaterFeeLogic(ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread,
                                CommonDataRepository commonDataRepository) {
            super(threadExecutor,postExecutionThread,commonDataRepository);
        }
        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.getBaterFee(mToUserPhone,mToUserName,mType);
        }
    }

    /**
     * 获取订单易转账列表易币交易信息
     * */
    public static class GetOrderBaterListLogic extends BaseCommonLogic {
        /**
         * Paging values and the two type filters for the transaction list, all as text.
         */
        private String page,limit,type,trade_type;
        public GetOrderBaterListLogic(ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread,
                                      CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        public void setParams(String page,
                              String limit,
                              String type,
                              String trade_type) {
            this.page = page;
            this.limit = limit;
            this.type = type;
            this.trade_type = trade_type;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.getOrderBaterList(page,limit,type,trade_type);
        }
    }

    /**
     * 生成易币交易订单 易转账使用
     * */
    public static class SubmitBaterOrderLogic extends BaseCommonLogic {
        /**
         * An int, so it defaults to 0 rather than null if setParams is never called.
         */
        private int mScore;
        private String mPhoneOrNumber,mPhone, mPassword,mTo_trade_userName,mMessage,mAccount_name,
        mAccount_bank,mAccount_card_num,mType,mPeopleID;
        public SubmitBaterOrderLogic(ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread,
                                     CommonDataRepository commonDataRepository) {
            super(threadExecutor,postExecutionThread,commonDataRepository);
        }
        /**
         * Stores all eleven values as given; nothing is trimmed or validated here, and the
         * password is kept in a field until the instance is discarded.
         */
        public void setParams(int score, String phoneOrNumber,String phone, String password, String to_trade_userName,
                           String message, String account_name, String account_bank,String account_card_num,
                           String type, String peopleID) {

            mScore = score;
            mPhoneOrNumber = phoneOrNumber;
            mPhone = phone;
            mPassword = password;
            mTo_trade_userName = to_trade_userName;
            mMessage = message;
            mAccount_name = account_name;
            mAccount_bank = account_bank;
            mAccount_card_num = account_card_num;
            mType = type;
            mPeopleID = peopleID;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            // Arguments follow the setParams order, with the int amount first and the ten strings
            // after it.
            return mCommonDataRepository.submitBaterOrder(mScore, mPhoneOrNumber, mPhone, mPassword,
                    mTo_trade_userName, mMessage, mAccount_name, mAccount_bank,
                    mAccount_card_num, mType, mPeopleID);
        }
    }

    /**
     * 易货币易物交易数据统计
     * */
    public static class TradeGetTradeCountLogic extends BaseCommonLogic {
        /**
         * Has no parameters, so the statistics request can be built right after construction.
         */
        public TradeGetTradeCountLogic(ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread,
                                       CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.tradeGetTradeCount();
        }
    }
}
