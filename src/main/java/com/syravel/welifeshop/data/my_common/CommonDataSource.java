/*
 * Declares the asynchronous data operations behind the shop's shared features: login, nearby
 * cities and terminals, small change, bikes, the barter shop, orders and reminders, allotment
 * orders, and phone binding. Every method returns an rx.Observable carrying a typed entity, a List
 * of entities, a String or a Boolean. Almost every argument is a String, including page numbers,
 * amounts, ids and coordinates, so callers turn numbers into text before calling. The only int
 * arguments are the payType of submitOrder and of submitBaterOrder. The interface holds no fields.
 */
package com.syravel.welifeshop.data.my_common;

import com.syravel.welifeshop.data.my_common.entity.AccountStoreDetailEntity;
import com.syravel.welifeshop.data.my_common.entity.AllotmentOrderInfoEntioty;
import com.syravel.welifeshop.data.my_common.entity.AllotmentOrderListEntity;
import com.syravel.welifeshop.data.my_common.entity.AllotmentProductEntity;
import com.syravel.welifeshop.data.my_common.entity.AppMenuEntity;
import com.syravel.welifeshop.data.my_common.entity.BankProductListEntity;
import com.syravel.welifeshop.data.my_common.entity.BarterChildCategory;
import com.syravel.welifeshop.data.my_common.entity.BarterConsigneeGoodsBuyEntity;
import com.syravel.welifeshop.data.my_common.entity.BarterMainCategory;
import com.syravel.welifeshop.data.my_common.entity.BarterProductListEntity;
import com.syravel.welifeshop.data.my_common.entity.BaterFeeParamsEntity;
import com.syravel.welifeshop.data.my_common.entity.BaterListOrderEntity;
import com.syravel.welifeshop.data.my_common.entity.BicycleBikeOrdersDetailEntity;
import com.syravel.welifeshop.data.my_common.entity.BicycleBikeOrdersListEntity;
import com.syravel.welifeshop.data.my_common.entity.BicycleGetBikeInfoEntity;
import com.syravel.welifeshop.data.my_common.entity.BicycleGetPriceByTimeEntity;
import com.syravel.welifeshop.data.my_common.entity.BicyclegetTimeParamsEntity;
import com.syravel.welifeshop.data.my_common.entity.BikeHasOrderWithoutPayEntity;
import com.syravel.welifeshop.data.my_common.entity.BikeProductListEntity;
import com.syravel.welifeshop.data.my_common.entity.BikeRepairReasonEntity;
import com.syravel.welifeshop.data.my_common.entity.BoutiqueGoodsEntity;
import com.syravel.welifeshop.data.my_common.entity.CheckOutLoginSmsCodeEntity;
import com.syravel.welifeshop.data.my_common.entity.GetMyAroundCityByZhiMuEntity;
import com.syravel.welifeshop.data.my_common.entity.GetProductBuyParamsEntity;
import com.syravel.welifeshop.data.my_common.entity.GetTradeCountEntity;
import com.syravel.welifeshop.data.my_common.entity.GoodsCommentContentTagEntity;
import com.syravel.welifeshop.data.my_common.entity.InternationalPhoneAreaCodeEntity;
import com.syravel.welifeshop.data.my_common.entity.IsCanVipSettlementEntity;
import com.syravel.welifeshop.data.my_common.entity.IsOrderShowReminderBtnEntity;
import com.syravel.welifeshop.data.my_common.entity.JingQuanDuiHuangParamsEntity;
import com.syravel.welifeshop.data.my_common.entity.MoneyGoodsEntity;
import com.syravel.welifeshop.data.my_common.entity.MyAroundCityEntity;
import com.syravel.welifeshop.data.my_common.entity.MyAroundTerminalListEntity;
import com.syravel.welifeshop.data.my_common.entity.MyAroundTerminalTypeEntity;
import com.syravel.welifeshop.data.my_common.entity.OrderComplaintListEntity;
import com.syravel.welifeshop.data.my_common.entity.OrderReminderListEntity;
import com.syravel.welifeshop.data.my_common.entity.PublishEntity;
import com.syravel.welifeshop.data.my_common.entity.ScoreProductListEntity;
import com.syravel.welifeshop.data.my_common.entity.SerchMyAroundCompanyEntity;
import com.syravel.welifeshop.data.my_common.entity.ShopMainEntity;
import com.syravel.welifeshop.data.my_common.entity.ShopProductDetailsEntity;
import com.syravel.welifeshop.data.my_common.entity.SmallChangeInfoEntity;
import com.syravel.welifeshop.data.my_common.entity.SmallChangeLogEntity;
import com.syravel.welifeshop.data.my_common.entity.SmallChangePayEntity;
import com.syravel.welifeshop.data.my_common.entity.SmallChangeTradeZeKouQuanGetParamsEntity;
import com.syravel.welifeshop.data.my_common.entity.SmallChangeTradeZeKouQuanRecordEntity;
import com.syravel.welifeshop.data.my_common.entity.UserEntity;
import com.syravel.welifeshop.data.my_common.entity.YunBaoMaOperationLogEntity;

import java.util.List;

import rx.Observable;

public interface CommonDataSource {

    /**
     * Takes no arguments, and the result arrives as one List inside the Observable, not as
     * separate items, so any selection of area codes is left to the caller.
     */
    Observable<List<InternationalPhoneAreaCodeEntity>> getInternationalPhoneAreaCodeList();

    /**
     * Password and SMS code are separate arguments of one call, alongside token, device and code.
     * The emitted UserEntity is the only user type returned in this interface.
     */
    Observable<UserEntity> userLogin(String tel, String pwd, String smsCode, String token, String device, String code);

    Observable<Boolean> userLoginout();

    /**
     * Takes only a type string and emits raw text, unlike most lookups here, which emit an entity.
     */
    Observable<String> appGetText(String type);

    /**
     * The hot-city list and the city search both emit MyAroundCityEntity lists, so code that
     * renders one can take the other. getMyAroundCityByZhiMu emits a different entity type.
     */
    Observable<List<MyAroundCityEntity>> getMyAroundHotCity();

    Observable<List<MyAroundTerminalTypeEntity>> getMyAroundTerminalType();

    /**
     * Takes a single page argument and no page size, unlike most paged calls here.
     */
    Observable<List<MyAroundCityEntity>> serchMyAroundCity(String name, String page);

    Observable<List<GetMyAroundCityByZhiMuEntity>> getMyAroundCityByZhiMu();

    /**
     * Besides pageNum and pageSize it takes nc and psz, which are passed on as they stand. lat and
     * lng are strings as well, so callers must format coordinates themselves.
     */
    Observable<MyAroundTerminalListEntity> getMyAroundTerminalList(String city, String lat, String lng, String pageNum, String pageSize, String categoryId, String name, String nc, String psz);

    /**
     * Both apply calls take userId first and end with an istest string. They differ in their
     * location fields: a single area here, against city, town and village in
     * channelTownVillageApply.
     */
    Observable<Boolean> channelApplyCity(String userId, String title, String name, String tel, String area, String address, String desc, String istest);

    Observable<Boolean> channelTownVillageApply(String userId, String title, String city, String town, String address, String village, String phone, String istest);
    Observable<SerchMyAroundCompanyEntity> serchMyAroundCompany(String companyName, String city, String pageNum, String pageSize);
    /**
     * The only input is the screen size as text.
     */
    Observable<List<AppMenuEntity>> getAppMenu(String deviceScreenSize);
    /**
     * moneyGoods and yunBaoMaGoods take the same pageNum, pageSize and type arguments and both
     * emit MoneyGoodsEntity.
     */
    Observable<MoneyGoodsEntity> moneyGoods(String pageNum, String pageSize, String type);
    Observable<SmallChangeTradeZeKouQuanGetParamsEntity> smallChangeTradeZeKouQuanGetParams();
    Observable<Boolean> smallChangeTradeZeKouQuan(String couponPrivilegeId, String message, String moneyDelete, String orderNo);
    /**
     * The arguments come in the order pageSize, then pageNum, the reverse of moneyGoods and most
     * other paged calls. A caller that keeps the usual order swaps the two values, and the
     * compiler cannot catch it because both are Strings.
     */
    Observable<SmallChangeTradeZeKouQuanRecordEntity> smallChangeTradeZeKouQuanRecord(String pageSize, String pageNum);
    /**
     * The bike calls pass their keys as strings. bicycleGetPriceByTime and bicyclePayForSubscribe
     * take scanId and taskId. bicycleCreateOrder takes makeCode, like bicycleGetBikeInfo, plus
     * bikeCode. The open-lock, end-ride and detail calls take only orderNum.
     */
    Observable<BicycleGetBikeInfoEntity> bicycleGetBikeInfo(String makeCode);
    Observable<BicyclegetTimeParamsEntity> bicyclegetTimeParams();
    Observable<BicycleGetPriceByTimeEntity> bicycleGetPriceByTime(String scanId, String taskId);
    Observable<Boolean> bicyclePayForSubscribe(String scanId, String taskId, String payType, String remark );
    Observable<Boolean> bicycleCreateOrder(String makeCode, String bikeCode, String scanId, String taskId, String payType, String lat, String lng, String remark);
    Observable<Boolean> bicycleSubscribeOpenLock(String orderNum);
    Observable<Boolean> bicycleEndRide(String orderNum);
    Observable<BicycleBikeOrdersListEntity> bicycleBikeOrdersList(String pageNum, String pageSize, String type);
    Observable<BicycleBikeOrdersDetailEntity> bicycleBikeOrdersDetail(String orderNum);
    /**
     * bikeProductList and getBankProductList take the same like and productType pair but emit
     * different entity types.
     */
    Observable<BikeProductListEntity> bikeProductList(String like, String productType);
    Observable<BankProductListEntity> getBankProductList(String like, String productType);
    Observable<BoutiqueGoodsEntity> getBoutiqueGoods(String pageNum, String pageSize);
    Observable<ScoreProductListEntity> getScoreProductList(String pageNum, String pageSize);
    Observable<SmallChangeInfoEntity> getSmallChangeInfo();
    Observable<ShopProductDetailsEntity> barterShopProductDetails(String productId);
    /**
     * Emits only a Boolean, with no entity describing the shop afterwards.
     */
    Observable<Boolean> collectionBarterShop(String shopId, String type);
    Observable<ShopMainEntity> barterShopMain(String shopId, String pageNum, String pageSize);
    Observable<PublishEntity> barterMyPublish(String pageNum, String pageSize);
    /**
     * The buyer's name, mobile and split address (desPro, desCity, desArea, detailAddress) are the
     * same fields that submitOrder, submitBaterOrder and createAllotmentOrder take.
     */
    Observable<BarterConsigneeGoodsBuyEntity> barterConsigneeGoodsBuy(String consigneeGoodsId, String name, String mobile, String desPro, String desCity, String desArea, String detailAddress, String remark);
    Observable<List<BarterMainCategory>> getBarterMainCategory();
    /**
     * Main-category, child-category, search and shop-product listings all emit
     * BarterProductListEntity, so one result type covers all four.
     */
    Observable<BarterProductListEntity> getBarterMainCategoryProduct(String categoryId, String currentPage, String pageSize, String type);
    Observable<List<BarterChildCategory>> getBarterChildCategory(String categoryId);
    Observable<GetTradeCountEntity> tradeGetTradeCount();
    Observable<OrderComplaintListEntity> getOrderComplaintList(String orderNo, String currentPage, String pageSize);
    Observable<OrderReminderListEntity> orderReminderList(String currentPage, String pageSize);
    Observable<BarterProductListEntity> getBarterChildCategoryProduct(String categoryId, String currentPage, String pageSize, String type);
    Observable<YunBaoMaOperationLogEntity> getYunBaoMaOperationLog(String pageNum, String pageSize, String type);
    /**
     * Adding to the shop card is keyed by productId, while updating and deleting are keyed by the
     * shopCardId of an existing entry. useSmallSilver also appears in jingQuanDuiHuang.
     */
    Observable<Boolean> addShopCardByProductInfo(String productId, String productCount, String useSmallSilver);
    Observable<Boolean> updateShopCardProductByShopCardList(String shopCardId, String productCount);
    Observable<Boolean> delectShopCardProductByShopCardList(String shopCardId);
    /**
     * Filters on two separate strings, orderType and orderStatusType, besides the page arguments.
     */
    Observable<BaterListOrderEntity> getOrderBaterList(String orderType, String orderStatusType, String currentPage, String pageSize);
    /**
     * Reminders are created from an orderNo and a userId but cancelled by reminderId alone.
     */
    Observable<Boolean> orderReminder(String message, String type, String orderNo, String userId);
    Observable<Boolean> delayOrder(String orderNo);
    Observable<Boolean> cancelOrderReminder(String reminderId);
    /**
     * The three arguments are passed on as they stand, and the result is raw text rather than an
     * entity.
     */
    Observable<String> getExpressMessage(String code, String num, String value);
    Observable<Boolean> jingQuanDuiHuang(String productId, String sum, String useSmallSilver);
    Observable<JingQuanDuiHuangParamsEntity> getJingQuanDuiHuangParams();
    Observable<String> getBarterShopExplain(String managerId);
    /**
     * Takes currentPage but no page size, and a priceList string alongside placeId, areaId,
     * productName and saleId.
     */
    Observable<BarterProductListEntity> getBarterSearchProduct(String placeId, String areaId, String productName, String saleId, String currentPage, String priceList);
    Observable<BaterFeeParamsEntity> getBaterFee(String productId, String productCount, String type);

    /**
     * Keyed by orderNo alone and emits only a Boolean.
     */
    Observable<Boolean> SelectSmallChangePayResult(String orderNo);
    /**
     * Takes nine strings in a fixed order: cashAmount, then bankCode, bankCardNumber and
     * bankCardOwnerName, then phone and smsCode, then money, currency and type. The compiler
     * cannot catch a swapped pair because all of them are Strings.
     */
    Observable<Boolean> smallChangeGetCash(String cashAmount, String bankCode,
                                           String bankCardNumber, String bankCardOwnerName,
                                           String phone, String smsCode,
                                           String money, String currency, String type);
    /**
     * Takes no arguments, while smallChangeGetCash receives its smsCode from the caller.
     */
    Observable<Boolean> smallChangeGetCashSendSmsCode();
    /**
     * Carries both orderNum and orderNo as separate arguments, along with orderAmount and
     * currency3.
     */
    Observable<Boolean> confirmOrder(String orderNum, String orderNo, String orderAmount, String currency3);
    Observable<Boolean> cancelOrder(String orderNo);
    Observable<SmallChangePayEntity> smallChangePay(String money, String currency, String business, String orderType);
    Observable<SmallChangeLogEntity> getSmallChangeLog(String businessNo, String businessNoLike, String dmlType);
    /**
     * These two submit calls take twelve and thirteen strings. They share address, categoryId,
     * receiver, mobile, attachment and benefit, and submitCommitStoreInfo takes telNum and telNum2
     * as separate values.
     */
    Observable <Boolean> commitBarterGoodsInfo(String title, String price, String summary, String categoryId, String receiver, String detail, String mobile, String address, String attachment, String benefit, String accountSource, String telNum);
    Observable <Boolean> submitCommitStoreInfo(String storeName, String ownerName, String telNum, String txtProvince, String txtCity, String txtCountry, String address, String categoryId, String receiver, String mobile, String attachment, String benefit, String telNum2);
    /**
     * Republishing is keyed by productId, whereas BarterMgrdeleteUploadIngProduct is keyed by
     * orderCode.
     */
    Observable<Boolean> barterGoodsRepublish(String productId);
    Observable<AccountStoreDetailEntity> getBarterAccountStoreDetail();
    Observable<BarterProductListEntity> getBarterShopProduct(String managerId, String currentPage, String type);//店内商品
    Observable<MoneyGoodsEntity> yunBaoMaGoods(String pageNum, String pageSize, String type);
    Observable<Boolean> yunBaoMaActive(String activeNum);
    Observable<List<BikeRepairReasonEntity>> bikeRepairReason();//报修理由
    Observable<BikeHasOrderWithoutPayEntity> bikeHasOrderWithoutPay();
    Observable<Boolean> bikeRepair(String bikeNumber, String repairCategoryId, String repairTag);//车辆报修
    /**
     * The attachment is passed as a path string, together with the orderNo and userId.
     */
    Observable<Boolean> addOrderComplaint(String message, String complaintType, String orderNo, String path, String userId);
    /**
     * All four arguments are strings, including productCount.
     */
    Observable<GetProductBuyParamsEntity> getProductBuyParams(String priceType, String productId, String productCount, String type);
    /**
     * payType is an int here and in submitBaterOrder but a String in createAllotmentOrder.
     * submitBaterOrder takes submitOrder's arguments in the same order, plus productId and
     * productCount.
     */
    Observable<Boolean> submitOrder(int payType, String name, String mobile, String desPro, String desCity, String desArea, String detailAddress, String remark, String orderType);
    Observable<Boolean> submitBaterOrder(int payType, String name, String mobile, String desPro, String desCity, String desArea, String detailAddress, String remark, String orderType, String productId, String productCount);
    //调拨商城
    Observable<AllotmentOrderListEntity> allotmentOrderList(String page, String pageSize, String orderType);
    Observable<AllotmentOrderInfoEntioty> getAllotmentOrderInfo(String orderNo);
    /**
     * allotmentConfirmOrder and isCanVipSettlement both take an orderNo and an amount string.
     */
    Observable<Boolean> allotmentConfirmOrder(String orderNo, String amount);
    Observable<AllotmentProductEntity> getAllotmentProductList(String page, String pageSize, String like, String orderType, String categoryId);
    /**
     * Takes twelve strings: the address fields, then orderType, productId, productCount, amount
     * and payType.
     */
    Observable<Boolean> createAllotmentOrder(String name, String mobile, String desPro, String desCity, String desArea, String detailAddress, String remark, String orderType, String productId, String productCount, String amount, String payType);

    /**
     * The two binding calls share telNum and smsCode. The first also takes oldTelNum, and the
     * second takes nowTelNum and oldSmsCode.
     */
    Observable<Boolean> bindNoLoginUnbindOne(String telNum, String smsCode, String oldTelNum);
    Observable<Boolean> bindNoLoginUnbindTow(String telNum, String smsCode, String nowTelNum, String oldSmsCode);
    Observable<IsCanVipSettlementEntity> isCanVipSettlement(String orderNo, String amount);
    Observable<IsOrderShowReminderBtnEntity> isOrderShowReminderBtn(String orderNo, String type);
    Observable<Boolean> BarterMgrdeleteUploadIngProduct(String orderCode);
    /**
     * usePurpose is passed beside the phone and code, and the result is an entity rather than a
     * Boolean.
     */
    Observable<CheckOutLoginSmsCodeEntity> checkoutLoginSmsCode(String tel, String smsCode, String usePurpose);

    Observable<GoodsCommentContentTagEntity> getGoodsCommentContentTag(String goodsType);

    /**
     * Takes two separate address strings, error_return_url and returnUrl, plus cname and name
     * beside the receiver.
     */
    Observable<Boolean> redPackageSend(String phone, String amount, String remark, String receiver, String error_return_url, String returnUrl, String cname, String name);
}
