/*
 * Each nested class wraps one barter-goods or barter-store request as a use case on top of
 * BaseCommonLogic. A setter stores the request parameters in fields, and buildUseCaseObservable
 * passes those fields unchanged to the matching CommonDataRepository method and returns that
 * method's Observable. Classes that take parameters need their setter to run before the observable
 * is built, because a field that was never assigned is still null and is forwarded as null. Fields
 * keep their values between calls, so an instance reused for a second request sends whatever the
 * most recent setters stored.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

/**
 * Holds no state or methods of its own; it only groups the barter use cases, so callers name each
 * one as BarterProductMgrLogic.SomeLogic.
 */
public class BarterProductMgrLogic {

    /**
     * 易物商品管理-已上架 删除
     * */
    public static class BarterMgrdeleteUploadIngProductLogic extends BaseCommonLogic {
        /**
         * Product id sent with the delete request; null until setParams assigns it.
         */
        private String mProductID;
        /**
         * Like every constructor in this file, it only hands its three collaborators to
         * BaseCommonLogic and sets no request parameter.
         */
        public BarterMgrdeleteUploadIngProductLogic(ThreadExecutor threadExecutor,
                                                    PostExecutionThread postExecutionThread,
                                                    CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        public void setParams(String product_id) {
            mProductID = product_id;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            // The field is read when the observable is built, not when setParams runs, so the
            // latest setParams value is the one sent.
            return mCommonDataRepository.BarterMgrdeleteUploadIngProduct(mProductID);
        }
    }

    /**
     * 易物商品管理-审核失败/已下架 重新上架
     * */
    public static class BarterGoodsRepublishLogic extends BaseCommonLogic {
        /**
         * Id of the product to put back on sale; it is kept in a field separate from the delete
         * use case, so the two instances never share an id.
         */
        private String mProductID;
        public BarterGoodsRepublishLogic(ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread,
                                         CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        public void setParams(String product_id) {
            mProductID = product_id;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            // Forwards the stored id as is, with no check for null or empty here.
            return mCommonDataRepository.barterGoodsRepublish(mProductID);
        }
    }

    /**
     * 易物商品管理-我的上架
     * */
    public static class BarterMyPublishLogic extends BaseCommonLogic {
        /**
         * Public as well as settable, so callers may assign page and limit directly; either way,
         * the values present at build time are sent. Both are text, for example page "2" and limit
         * "10", and no parsing or range check happens here.
         */
        public String mPage,mLimit;
        public BarterMyPublishLogic(ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread,
                                    CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        public void setParams(String page, String limit) {
            mPage = page;
            mLimit = limit;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            // Argument order is page then limit, the same order setParams takes them.
            return mCommonDataRepository.barterMyPublish(mPage,mLimit);
        }
    }

    /**
     * 易商城-易物说明(1-上传商品说明，2-购买商品说明)
     * */
    public static class BarterShopExplainLogic extends BaseCommonLogic {
        /**
         * After either setter runs it holds "1" or "2"; if neither setter ran it is null and null
         * is sent.
         */
        private String mType;
        public BarterShopExplainLogic(ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread,
                                      CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        /**
         * Calling setParamsByBuy afterwards overwrites this value, because the last setter called
         * wins.
         */
        public void setParamsByUpLoad() {
            mType = "1";
        }
        public void setParamsByBuy() {
            mType = "2";
        }
        @Override
        protected Observable buildUseCaseObservable() {
            // A single type value picks which explanation the repository is asked for, so one
            // instance serves both screens.
            return mCommonDataRepository.getBarterShopExplain(mType);
        }
    }

    /**
     * 易物店铺首页(按店铺或会员编号)
     * */
    public static class BarterShopMainLogic extends BaseCommonLogic {
        /**
         * Three independent lookup keys: setParams fills the store and user ids,
         * setParamsByMemberNumber fills the registration number, and neither setter clears the
         * fields that the other one sets.
         */
        private String mStoreID,mUserID,mRegisterNumber;
        public BarterShopMainLogic(ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread,
                                   CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        public void setParams(String storeID, String userID) {
            mStoreID = storeID;
            mUserID = userID;
        }
        /**
         * Calling this after setParams does not remove the store and user ids. For example,
         * setParams("s1","u1") followed by setParamsByMemberNumber("m1") sends s1, u1 and m1
         * together.
         */
        public void setParamsByMemberNumber(String registerNumber) {
            mRegisterNumber = registerNumber;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            // All three keys are always passed; any key that was never set goes to the repository
            // as null.
            return mCommonDataRepository.barterShopMain(mStoreID,mUserID,mRegisterNumber);
        }
    }

    /**
     * 易物-易物详情
     * */
    public static class BarterShopProductDetailsLogic extends BaseCommonLogic {
        /**
         * Public, so the detail id can also be assigned directly without calling setParams.
         */
        public String mID;
        public BarterShopProductDetailsLogic(ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread,
                                             CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        public void setParams(String id) {
            mID = id;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            // The id is forwarded verbatim and is not validated here.
            return mCommonDataRepository.barterShopProductDetails(mID);
        }
    }

    /**
     * 易物商城首页-收藏
     * */
    public static class CollectionBarterShopLogic extends BaseCommonLogic {
        /**
         * Store id and operation code are sent as a pair; the operation values are chosen by the
         * caller and are not checked in this class.
         */
        private String mStore_id,mOper;
        public CollectionBarterShopLogic(ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread,
                                         CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        public void setParams(String store_id, String oper) {
            mStore_id = store_id;
            mOper = oper;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            // Positional order is store id first, then the operation.
            return mCommonDataRepository.collectionBarterShop(mStore_id,mOper);
        }
    }

    /**
     * 商家易物裝提交商品信息(增加、编辑商品)
     * */
    public static class CommitBarterGoodsInfoLogic extends BaseCommonLogic {
        /**
         * Fields shared by the add and edit paths; mID is filled only by setParamsBySet and
         * mGive_score only by setParamsByGiveScore.
         */
        private String mAction,mTitle,mKeywords,mSketch,mExplain,mOther_explain,mCategory_id,mSecondary_category,mID,mGive_score;
        private String mGoodsImage,mGoodsPrice;

        public CommitBarterGoodsInfoLogic(ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread,
                                          CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        /**
         * Sets the action to "save" and assigns nine fields. It leaves mID and mGive_score alone,
         * so they stay null on a fresh instance, but a value stored by an earlier call on the same
         * instance is still sent.
         */
        public void setParamsByAdd(String title,
                                   String keywords,
                                   String sketch,
                                   String explain,
                                   String other_explain,
                                   String category_id,
                                   String secondary_category,
                                   String goods_pic,
                                   String goods_price) {
            mAction = "save";
            mTitle = title;
            mKeywords = keywords;
            mSketch = sketch;
            mExplain = explain;
            mOther_explain = other_explain;
            mCategory_id = category_id;
            mSecondary_category = secondary_category;
            mGoodsImage = goods_pic;
            mGoodsPrice = goods_price;
        }
        /**
         * Same assignments as setParamsByAdd, plus the product id, with the action "edit".
         */
        public void setParamsBySet(String title,
                                   String keywords,
                                   String sketch,
                                   String explain,
                                   String other_explain,
                                   String category_id,
                                   String secondary_category,
                                   String id,
                                   String goods_pic,
                                   String goods_price) {
            mAction = "edit";
            mTitle = title;
            mKeywords = keywords;
            mSketch = sketch;
            mExplain = explain;
            mOther_explain = other_explain;
            mCategory_id = category_id;
            mSecondary_category = secondary_category;
            mID = id;
            mGoodsImage = goods_pic;
            mGoodsPrice = goods_price;
        }
        /**
         * Independent of both setters and callable before or after either; neither setter resets
         * it.
         */
        public void setParamsByGiveScore(String give_score) {
            mGive_score = give_score;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            // Twelve strings are passed by position, so their order here must match the repository
            // method, since a swapped pair of String arguments would still compile.
            return mCommonDataRepository.commitBarterGoodsInfo(mAction,mTitle,mKeywords,mSketch,mExplain,
                    mOther_explain,mCategory_id,mSecondary_category,mID,
                    mGoodsImage, mGoodsPrice, mGive_score);
        }
    }

    /**
     * 获取账号下以易物服务注册的所有实体店铺
     * */
    public static class GetBarterAccountStoreDetailLogic extends BaseCommonLogic {
        /**
         * Takes no parameters, so the observable can be built without calling any setter.
         */
        public GetBarterAccountStoreDetailLogic(ThreadExecutor threadExecutor,
                                                PostExecutionThread postExecutionThread,
                                                CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.getBarterAccountStoreDetail();
        }
    }

    /**
     * 根据易物商品分类获取二级分类
     * */
    public static class GetBarterChildCategoryLogic extends BaseCommonLogic {
        /**
         * Public parent-category id; it can be set directly or through setParams.
         */
        public String mMainCategoryID;
        public GetBarterChildCategoryLogic(ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread,
                                           CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        public void setParams(String categoryID) {
            mMainCategoryID = categoryID;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            // Forwards only the parent id, and a null id is passed as null.
            return mCommonDataRepository.getBarterChildCategory(mMainCategoryID);
        }
    }

    /**
     * 获取二级分类的商品
     * */
    public static class GetBarterChildCategoryProductLogic extends BaseCommonLogic {
        /**
         * Secondary-category id, paging values and consignee, all held as text.
         */
        private String mSecondaryCategory,mPage,mLimit,mConsignee;
        public GetBarterChildCategoryProductLogic(ThreadExecutor threadExecutor,
                                                  PostExecutionThread postExecutionThread,
                                                  CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        public void setParams(String secondary_category,
                              String page,
                              String limit,
                              String consignee) {
            // All four fields are replaced on every call, so nothing from a previous query carries
            // over.
            mSecondaryCategory = secondary_category;
            mPage = page;
            mLimit = limit;
            mConsignee = consignee;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.getBarterChildCategoryProduct(mSecondaryCategory,mPage,mLimit,mConsignee);
        }
    }

    /**
     * 主页获取易物物品分类
     * */
    public static class GetBarterMainCategoryLogic extends BaseCommonLogic {
        /**
         * Has no request fields, so the build step depends only on the repository.
         */
        public GetBarterMainCategoryLogic(ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread,
                                          CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        @Override
        protected Observable buildUseCaseObservable() {
            return mCommonDataRepository.getBarterMainCategory();
        }
    }

    /**
     * 获取主分类的商品
     * */
    public static class GetBarterMainCategoryProductLogic extends BaseCommonLogic {
        /**
         * Same shape as the secondary-category query, but keyed by the main category id.
         */
        private String mCategoryId,mPage,mLimit,mConsignee;
        public GetBarterMainCategoryProductLogic(ThreadExecutor threadExecutor,
                                                 PostExecutionThread postExecutionThread,
                                                 CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        public void setParams(String categoryId,
                              String page,
                              String limit,
                              String consignee) {
            mCategoryId = categoryId;
            mPage = page;
            mLimit = limit;
            mConsignee = consignee;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            // Order is category, page, limit, consignee, matching the setParams argument order.
            return mCommonDataRepository.getBarterMainCategoryProduct(mCategoryId,mPage,mLimit,mConsignee);
        }
    }

    /**
     * 搜索
     * */
    public static class GetBarterSearchProductLogic extends BaseCommonLogic {
        /**
         * Six search fields; setParams overwrites all of them at once, so a category or keyword
         * left out of a new search is cleared only if the caller passes null for it.
         */
        private String mCategory_id,mSecondary_category,mKeywords,mPage,mLimit,mConsignee;
        public GetBarterSearchProductLogic(ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread,
                                           CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        public void setParams(String category_id,
                              String secondary_category,
                              String keywords,
                              String page,
                              String limit,
                              String consignee) {
            mCategory_id = category_id;
            mSecondary_category = secondary_category;
            mKeywords = keywords;
            mPage = page;
            mLimit = limit;
            mConsignee = consignee;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            // Keywords and both category ids are sent together, and empty or null values go
            // through unfiltered.
            return mCommonDataRepository.getBarterSearchProduct(mCategory_id,mSecondary_category,mKeywords,mPage,mLimit,mConsignee);
        }
    }

    /**
     * 获取某店铺商品列表
     * */
    public static class GetBarterShopProductLogic extends BaseCommonLogic {
        /**
         * Only the registration number is public; page and limit can be changed only through
         * setParams.
         */
        public String mRegistserNumber;
        private String mPage,mLimit;
        public GetBarterShopProductLogic(ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread,
                                         CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        public void setParams(String registser_number,
                              String page,
                              String limit) {
            mRegistserNumber = registser_number;
            mPage = page;
            mLimit = limit;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            // The store is chosen by registration number, and page and limit come straight from
            // the setter.
            return mCommonDataRepository.getBarterShopProduct(mRegistserNumber,mPage,mLimit);
        }
    }

    /**
     * 商家提交店铺信息(增加、编辑店铺)
     * */
    public static class SubmitCommitStoreInfoLogic extends BaseCommonLogic {
        /**
         * Thirteen text fields: the action, plus the twelve store values that both setters accept.
         */
        private String mAction,mStore_name,mContact_phone,mContact_name,mId_card,mBusiness_license_info,
        mPid,mCid,mAid,mAddress,mLongitude,mLatitude,mSms_code;

        public SubmitCommitStoreInfoLogic(ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread,
                                          CommonDataRepository commonDataRepository) {
            super(threadExecutor, postExecutionThread, commonDataRepository);
        }
        /**
         * Takes the same twelve arguments as setParamsBySet and assigns the same fields; the two
         * differ only in the action value, which is "save" here.
         */
        public void setParamsByAdd(String store_name, String contact_phone, String contact_name, String id_card,
                                  String business_license_info, String pid, String cid, String aid, String address,
                                  String longitude, String latitude, String sms_code) {
            mAction = "save";
            mStore_name = store_name;
            mContact_phone = contact_phone;
            mContact_name = contact_name;
            mId_card = id_card;
            mBusiness_license_info = business_license_info;
            mPid = pid;
            mCid = cid;
            mAid = aid;
            mAddress = address;
            mLongitude = longitude;
            mLatitude = latitude;
            mSms_code = sms_code;
        }
        public void setParamsBySet(String store_name, String contact_phone, String contact_name, String id_card,
                                   String business_license_info, String pid, String cid, String aid, String address,
                                   String longitude, String latitude, String sms_code) {
            // The action "edit" is the only change from the add path, because every other field is
            // assigned the same way.
            mAction = "edit";
            mStore_name = store_name;
            mContact_phone = contact_phone;
            mContact_name = contact_name;
            mId_card = id_card;
            mBusiness_license_info = business_license_info;
            mPid = pid;
            mCid = cid;
            mAid = aid;
            mAddress = address;
            mLongitude = longitude;
            mLatitude = latitude;
            mSms_code = sms_code;
        }
        @Override
        protected Observable buildUseCaseObservable() {
            // Longitude and latitude stay strings and are not parsed or range-checked before they
            // reach the repository.
            return mCommonDataRepository.submitCommitStoreInfo(mAction,mStore_name,mContact_phone,
                    mContact_name,mId_card,mBusiness_license_info,mPid,mCid,mAid,mAddress,mLongitude,mLatitude,
                    mSms_code);
        }
    }
}
