/*
 * Declares one contract for reaching remote shop endpoints. The first half is a block of address
 * constants, each built once by a RestApiUrl factory from a dotted method key. The second half has
 * one method per operation, each returning an rx Observable of the response. Constants and methods
 * follow broadly the same feature order: login and menus, barter listings and trades, cart and
 * complaints, nearby-map search, allotment orders, bike rental, and balance and exchange
 * operations. No state is kept beyond the constant addresses, and no method refers to a constant,
 * so pairing each method with its address is left to whoever implements the interface.
 */
package com.syravel.welifeshop.data.my_common.net;

import com.syravel.welifeshop.data.core.net.RestApiUrl;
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

/**
 * Fields here are implicitly public static final. Each one is computed by a method call rather
 * than being a compile-time constant, so reading any of them first runs every initializer below in
 * declaration order. If a RestApiUrl factory throws at that point, initialization fails, and later
 * uses of the interface in the same class loader fail too.
 */
public interface CommonRestApi {

	/**
	 * Login, display text, menu and dialing-code addresses all come from makePublicUrl, with no
	 * token variant.
	 */
	String kApiUrlLogin = RestApiUrl.makePublicUrl("user.login");
	String kApiUrlappGetText = RestApiUrl.makePublicUrl("app.getText");
	String kApiUrlgetAppMenu = RestApiUrl.makePublicUrl("app.menu");
	String kApiUrlGetInternationalPhoneAreaCodeList = RestApiUrl
		.makePublicUrl("sms.getInternationalSmsCode");

	/**
	 * The only address built with makeUrlNeedToken rather than makePublicUrlNeedToken, so a change
	 * to how either factory formats URLs does not carry over to this one.
	 */
	String kApiUrlOrderSubmit = RestApiUrl.makeUrlNeedToken("score.trade");

	/**
	 * Store submission requires the token factory, while the two category lookups that follow use
	 * the plain one.
	 */
	String kApiUrlsubmitCommitStoreInfo = RestApiUrl
		.makePublicUrlNeedToken("barter.commitStoreInfo");
	String kApiUrlgetBarterMainCategory = RestApiUrl
		.makePublicUrl("barter.category");
	String kApiUrlgetBarterChildCategory = RestApiUrl
		.makePublicUrl("barter.categorySub");

	String kApiUrlcommitBarterGoodsInfo = RestApiUrl
		.makePublicUrlNeedToken("barter.commitGoodsInfo");

	/**
	 * These four barter product constants all pass the same key, barter.search, so they resolve to
	 * whatever the factory returns for that one key. The main-category, child-category, keyword
	 * and shop lookups differ only in the arguments their methods send, and changing one key here
	 * affects that lookup alone.
	 */
	String kApiUrlgetBarterMainCategoryProduct = RestApiUrl
		.makePublicUrl("barter.search");
	String kApiUrlgetBarterChildCategoryProduct = RestApiUrl
		.makePublicUrl("barter.search");
	String kApiUrlgetBarterSearchProduct = RestApiUrl
		.makePublicUrl("barter.search");
	String kApiUrlgetBarterShopProduct = RestApiUrl
		.makePublicUrl("barter.search");
	String kApiUrlcollectionBarterShop = RestApiUrl
		.makePublicUrlNeedToken("barter.opCollectionStoreInfo");
	String kApiUrlBarterAccountStoreDetail = RestApiUrl
		.makePublicUrlNeedToken("barter.accountStoreDetail");

	/**
	 * Republish and my-publish need a token; the goods detail, store front and store notice
	 * addresses after them do not.
	 */
	String barterGoodsRepublish = RestApiUrl
		.makePublicUrlNeedToken("barter.barterGoodsRepublish");
	String BarterMyPublish = RestApiUrl.makePublicUrlNeedToken("barter.myPublish");

	String BarterShopProductDetails = RestApiUrl
		.makePublicUrl("barter.goodsDetail");
	String BarterShopMain = RestApiUrl.makePublicUrl("barter.accountStoreIndex");
	String BarterShopExplain = RestApiUrl.makePublicUrl("barter.notice");

	/**
	 * These two addresses back the paged voucher-area and yin-area lists, whose methods take page
	 * and rows as text.
	 */
	String ScoreProductList = RestApiUrl.makePublicUrl("goods.voucherArea");
	String BankProductList = RestApiUrl.makePublicUrl("goods.yinArea");

	/**
	 * All three cart addresses are built with the token factory.
	 */
	String kApiUrlAddShopCardByProductInfo = RestApiUrl
		.makePublicUrlNeedToken("cart.add");
	String kApiUrlUpdateShopCardProductByShopCardList = RestApiUrl
		.makePublicUrlNeedToken("cart.update");
	String kApiUrlDelectShopCardProductByShopCardList = RestApiUrl
		.makePublicUrlNeedToken("cart.del");
	String kApiUrlGetExpressMessage = RestApiUrl
		.makePublicUrl("express.getExpressMessage");
	String kApiUrlAddOrderComplaint = RestApiUrl
		.makePublicUrlNeedToken("complaint.AddOrderComplaint");
	String kApiUrlOrderComplaintList = RestApiUrl
		.makePublicUrlNeedToken("user.getComplaintList");

	String kApiUrlIsOrderShowReminderBtn = RestApiUrl
		.makePublicUrlNeedToken("complaint.isOrderShowReminderBtn");
	String kApiUrlOrderReminder = RestApiUrl.makePublicUrlNeedToken("complaint.orderReminder");
	String kApiUrlCancelOrderReminder = RestApiUrl
		.makePublicUrlNeedToken("complaint.cancelOrderReminder");
	String kApiUrlOrderReminderList = RestApiUrl
		.makePublicUrlNeedToken("complaint.orderReminderList");

	/**
	 * The trade.* keys cover submit, revocation, delay, confirmation, listing, fee parameters and
	 * counts, all built with the token factory. The key reached for cancelling is
	 * trade.revocationTrade, so the key, not the constant name, decides the remote method.
	 */
	String kApiUrlOrdeBaterrSubmit = RestApiUrl
		.makePublicUrlNeedToken("trade.trade");
	String kApiUrlOrderCancel = RestApiUrl.makePublicUrlNeedToken("trade.revocationTrade");
	String kApiUrlOrderDelay = RestApiUrl.makePublicUrlNeedToken("trade.delayedTrade");
	String kApiUrlOrderConfirm = RestApiUrl
		.makePublicUrlNeedToken("trade.checkTrade");
	String kApiUrlOrderStatus = RestApiUrl.makePublicUrlNeedToken("trade.list");
	String kApiUrlGetBaterFee = RestApiUrl.makePublicUrlNeedToken("trade.tradeParams");
	String kApiUrlTradeGetTradeCount = RestApiUrl
		.makePublicUrlNeedToken("trade.getTradeCount");

	String kApiUrlBarterMgrdeleteUploadIngProduct = RestApiUrl
		.makePublicUrlNeedToken("barter.barterDel");

	/**
	 * All six map.* addresses use the plain builder; location reaches the matching methods as
	 * latitude and longitude strings.
	 */
	String kApiUrlgetMyAroundTerminalList = RestApiUrl
		.makePublicUrl("map.mySurrounding");
	String kApiUrlserchMyAroundCompany = RestApiUrl
		.makePublicUrl("map.surroudSearh");
	String kApiUrlserchMyAroundCity = RestApiUrl.makePublicUrl("map.searchCity");
	String kApiUrlgetMyAroundHotCity = RestApiUrl.makePublicUrl("map.surroundHotCity");
	String kApiUrlgetMyAroundCityByZhiMu = RestApiUrl
		.makePublicUrl("map.getSurroudCity");
	String kApiUrlgetMyAroundTerminalType = RestApiUrl
		.makePublicUrl("map.getSurround");

	String kApiUrlRedPackageSend = RestApiUrl.makePublicUrlNeedToken("redpacket.send");

	/**
	 * The goods list needs no token, while creating, listing, confirming and reading allotment
	 * orders all use the token factory.
	 */
	String kApiUrlGetAllotmentProductList = RestApiUrl
		.makePublicUrl("allotment.goodsList");
	String kApiUrlCreateAllotmentOrder = RestApiUrl
		.makePublicUrlNeedToken("allotment.createAllotmentOrder");
	String kApiUrlAllotmentOrderList = RestApiUrl
		.makePublicUrlNeedToken("allotment.allotmentOrderList");
	String kApiUrlAllotmentConfirmOrder = RestApiUrl
		.makePublicUrlNeedToken("allotment.confirmOrder");
	String kApiUrlAllotmentOrderInfo = RestApiUrl
		.makePublicUrlNeedToken("allotment.orderDetail");

	/**
	 * Bike order creation, lock opening, ride end, list, detail and payment need a token. The
	 * parameter, price, bike info and repair-reason lookups below them do not.
	 */
	String kApiUrlBicycleCreateOrder = RestApiUrl
		.makePublicUrlNeedToken("bikeOrders.createBikeOrder");
	String kApiUrlBicycleSubscribeOpenLock = RestApiUrl
		.makePublicUrlNeedToken("bikeOrders.subscribeOpenLock");
	String kApiUrlBicycleEndRide = RestApiUrl
		.makePublicUrlNeedToken("bikeOrders.endRide");
	String kApiUrlBicycleBikeOrdersList = RestApiUrl
		.makePublicUrlNeedToken("bikeOrders.bikeOrdersList");
	String kApiUrlBicycleBikeOrdersDetail = RestApiUrl
		.makePublicUrlNeedToken("bikeOrders.bikeOrdersDetail");
	String kApiUrlBicyclePayForSubscribe = RestApiUrl
		.makePublicUrlNeedToken("bikeOrders.payForSubscribe");

	String kApiUrlBicyclegetTimeParams = RestApiUrl
		.makePublicUrl("bikeOrders.getParams");
	String kApiUrlBicycleGetPriceByTime = RestApiUrl
		.makePublicUrl("bikeOrders.getPrice");
	String kApiUrlBicycleGetBikeInfo = RestApiUrl
		.makePublicUrl("bikeOrders.getBikeInfo");
	String kApiUrlBikeRepair = RestApiUrl.makePublicUrlNeedToken("bikeOrders.bikeRepair");
	String kApiUrlBikeRepairReason = RestApiUrl
		.makePublicUrl("bikeOrders.bikeRepairReason");

	String kApiUrlBikeProductList = RestApiUrl.makePublicUrl("goods.bikeGoods");

	String kApiUrlHasOrderWithoutPay = RestApiUrl
		.makePublicUrlNeedToken("bikeOrders.hasOrderWithoutPay");
	
	String kApiUrlgetBoutiqueGoods = RestApiUrl
		.makePublicUrl("goods.boutiqueGoods");
	
	String kApiUrlgetSmallChangeInfo = RestApiUrl
		.makePublicUrlNeedToken("money.index");

	String kApiUrlgetSmallChangeLog = RestApiUrl
		.makePublicUrlNeedToken("money.moneyLog");
	
	String kApiUrlchannelApplyCity = RestApiUrl
		.makePublicUrlNeedToken("channel.applyCity");
	
	String kApiUrlchannelTownVillageApply = RestApiUrl
		.makePublicUrlNeedToken("channel.townVillageApply");
	
	String kApiUrlgetProductBuyParams = RestApiUrl
		.makePublicUrlNeedToken("orders.getOrderConfirmShow");
	
	String kApiUrlsmallChangePay = RestApiUrl
		.makePublicUrlNeedToken("money.moneyRecharge");
	
	/**
	 * The only constant built from a slash-separated path instead of a dotted key, through
	 * makeUrlByBankPaySelectNeedToken; SelectSmallChangePayResult queries it with a single paysid.
	 */
	String kApiUrlSelectSmallChangePayResult = RestApiUrl
		.makeUrlByBankPaySelectNeedToken("/pay/query/moneyRechargeQuery");
	
	String kApiUrlsmallChangeGetCash = RestApiUrl
		.makePublicUrlNeedToken("money.moneyWithdraw");
	
	String kApiUrlsmallChangeGetCashSendSmsCode = RestApiUrl
		.makePublicUrlNeedToken("money.getWithdrawCode");
	
	/**
	 * The key app.isShadowPhone differs from the constant name, and the key is what reaches the
	 * server.
	 */
	String kApiUrlisCanVipSettlement = RestApiUrl
		.makePublicUrlNeedToken("app.isShadowPhone");
	
	String kApiUrlmoneyGoods = RestApiUrl.makePublicUrl("goods.moneyGoods");
	
	String kApiUrlYunBaoMaGoods = RestApiUrl.makePublicUrl("goods.chainGoods");
	
	String kApiUrlbarterConsigneeGoodsBuy = RestApiUrl
		.makePublicUrlNeedToken("account.consigneeGoodsBuy");
	
	String kApiUrlUserLoginout = RestApiUrl.makePublicUrlNeedToken("user.loginout");
	
	String kApiUrlCheckoutLoginSmsCode = RestApiUrl.makePublicUrl("user.checkoutLoginSmsCode");
	
	String kApiUrlGetGoodsCommentContentTag = RestApiUrl.makePublicUrl("goods.getGoodsCommentContentTag");
	
	/**
	 * Both unbind addresses use the plain builder, so these steps take no token-built address. The
	 * second method adds newMobile to the first one's mobile, phoneCode and uniqueCode.
	 */
	String kApiUrlNoLoginUnbindOne = RestApiUrl.makePublicUrl("bind.noLoginUnbindOne");
	
	String kApiUrlNoLoginUnbindTwo = RestApiUrl.makePublicUrl("bind.noLoginUnbindTwo");
	
	String kApiUrlYunBaoMaOperationLog = RestApiUrl.makePublicUrlNeedToken("money.chainPackageLog");
	
	String kApiUrlYunBaoMaActive = RestApiUrl.makePublicUrlNeedToken("money.activeChain");
	
	/**
	 * The exchange group pairs a parameter lookup with an action: getGoldCouponsParams with
	 * exchangeGoldCoupons, and getMoneyExchangeScoreRate with moneyExchangeScore, followed by that
	 * exchange's log.
	 */
	String kApiUrlJingQuanDuiHuang = RestApiUrl.makePublicUrlNeedToken("money.exchangeGoldCoupons");
	
	String kApiUrlJingQuanDuiHuangParams = RestApiUrl.makePublicUrlNeedToken("money.getGoldCouponsParams");
	
	String kApiUrlSmallChangeTradeZeKouQuanGetParams = RestApiUrl.makePublicUrlNeedToken("money.getMoneyExchangeScoreRate");
	
	String kApiUrlSmallChangeTradeZeKouQuan = RestApiUrl.makePublicUrlNeedToken("money.moneyExchangeScore");
	
	String kApiUrlsmallChangeTradeZeKouQuanRecord = RestApiUrl.makePublicUrlNeedToken("money.moneyExchangeScoreLog");
	

	/**
	 * Takes a token and device identifiers as explicit arguments, even though kApiUrlLogin is
	 * built without a token, and emits the resulting UserEntity. tel and dialcode travel as
	 * separate strings.
	 */
	Observable<UserEntity> userLogin(final String tel , final String psw , final String dialcode , final String uniqueId ,
		final String devId , final String token);

	/**
	 * Emits plain text as a String rather than an entity, as getBarterShopExplain and
	 * getExpressMessage also do.
	 */
	Observable<String> appGetText(final String termtype);

	Observable<List<AppMenuEntity>> getAppMenu(final String appid);

	Observable<List<InternationalPhoneAreaCodeEntity>> getInternationalPhoneAreaCodeList();

	/**
	 * One of only two methods with an int parameter; every count and id is a String. The result
	 * carries only a Boolean, with no order number.
	 */
	Observable<Boolean> submitOrder(final int payWay , final String token , String goodsId ,
		String productCount , String paySecurity , final String addressDesc , String addressId ,
		final String tradeAddress , final String remark);

	/**
	 * All thirteen parameters are positional Strings of one type, so swapping two, for instance
	 * province and city, still compiles. Callers and implementations must keep exactly this order.
	 */
	Observable<Boolean> submitCommitStoreInfo(final String accountName , final String type ,
		final String province , final String city , final String district ,
		final String address , final String accountUserName , final String mobile , final String mobileReserve ,
		final String blicenseCode , final String picUrl , final String remark , final String paySecurity);

	Observable<List<BarterMainCategory>> getBarterMainCategory();

	/**
	 * The second category level is fetched per parentId, not inside the list that
	 * getBarterMainCategory returns.
	 */
	Observable<List<BarterChildCategory>> getBarterChildCategory(final String parentId);

	/**
	 * Twelve positional Strings. price is text, so its formatting, for example "12.50" versus
	 * "12.5", is fixed by the caller rather than here.
	 */
	Observable<Boolean> commitBarterGoodsInfo(final String productName , final String categoryId ,
		final String cataLogIdTwo , final String oldNewLevel , final String describeInfo ,
		final String price , final String exchanges , final String contactWay ,
		final String mobile , final String contactAddress , final String resourceUrl , final String detailUrl);

	/**
	 * The main- and child-category lookups share an identical four-String signature and result
	 * type. A call with arguments in the wrong order still compiles, so check the order by hand.
	 */
	Observable<BarterProductListEntity> getBarterMainCategoryProduct(final String categoryId ,
		final String categoryIdSub ,
		final String page , final String rows);

	Observable<BarterProductListEntity> getBarterChildCategoryProduct(final String categoryId ,
		final String categoryIdSub ,
		final String page , final String rows);

	/**
	 * Adds searchWord and sort to the category arguments; sort is an unchecked String.
	 */
	Observable<BarterProductListEntity> getBarterSearchProduct(final String searchWord , final String categoryId ,
		final String categoryIdSub , final String page ,
		final String rows , final String sort);

	/**
	 * Shop products are selected by remark, the same lookup argument that getBarterShopExplain and
	 * barterShopMain take.
	 */
	Observable<BarterProductListEntity> getBarterShopProduct(final String remark , final String page ,
		final String rows);

	Observable<Boolean> collectionBarterShop(final String productId , final String paySecurity);

	Observable<AccountStoreDetailEntity> getBarterAccountStoreDetail();

	Observable<Boolean> barterGoodsRepublish(final String productId);

	Observable<PublishEntity> barterMyPublish(final String page , final String rows);

	Observable<ShopProductDetailsEntity> barterShopProductDetails(final String productId);

	Observable<String> getBarterShopExplain(final String remark);

	Observable<ShopMainEntity> barterShopMain(final String remark , final String page , final String rows);

	Observable<ScoreProductListEntity> getScoreProductList(final String page , final String rows);

	Observable<BankProductListEntity> getBankProductList(final String page , final String rows);

	/**
	 * Cart lines are updated and deleted by cartId, while addShopCardByProductInfo works from
	 * productId.
	 */
	Observable<Boolean> updateShopCardProductByShopCardList(String cartId , String productCount);

	Observable<Boolean> delectShopCardProductByShopCardList(final String cartId);

	/**
	 * bizContent, title and content are separate Strings alongside the order number and mobile.
	 */
	Observable<Boolean> addOrderComplaint(final String bizContent , final String title , final String content ,
		final String productOrderNo ,
		final String mobile);

	Observable<OrderComplaintListEntity> getOrderComplaintList(final String mobile , final String page ,
		final String rows);

	/**
	 * The courier is identified by company_code and company_no, both passed as text, together with
	 * a mobile.
	 */
	Observable<String> getExpressMessage(final String company_code , final String company_no ,
		final String mobile);

	Observable<Boolean> addShopCardByProductInfo(final String productId , String productCount ,
		final String paySecurity);

	Observable<OrderReminderListEntity> orderReminderList(final String page , final String rows);

	/**
	 * Setting a reminder takes the order number, while cancelOrderReminder takes only a remark.
	 */
	Observable<Boolean> orderReminder(final String productOrderNo , final String remark ,
		final String accountName , final String mobile);

	Observable<IsOrderShowReminderBtnEntity> isOrderShowReminderBtn(final String productOrderNo ,
		final String paySecurity);

	Observable<Boolean> cancelOrderReminder(final String remark);

	/**
	 * The parameter order differs from submitOrder: productId comes before paySecurity, and
	 * productCount sits after addressDesc. Argument lists cannot be copied between the two
	 * methods.
	 */
	Observable<Boolean> submitBaterOrder(final int payWay , String productId , final String paySecurity ,
		final String addressDesc , String productCount , String addressId ,
		final String tradeAddress , final String consignee , final String consigneeTel , final String remark ,
		final String expand);

	Observable<Boolean> delayOrder(final String productOrderNo);

	/**
	 * isSuccess and errorMsg are Strings, so the outcome flag reaches the implementation as text,
	 * not as a boolean.
	 */
	Observable<Boolean> confirmOrder(final String orderNo , final String isSuccess , final String errorMsg ,
		final String paySecurity);

	Observable<BaterListOrderEntity> getOrderBaterList(final String orderType , final String page ,
		final String rows , final String paySecurity);

	Observable<Boolean> cancelOrder(final String productOrderNo);

	/**
	 * Returns fee parameters for a productId and productCount without placing an order.
	 */
	Observable<BaterFeeParamsEntity> getBaterFee(final String productId , final String productCount ,
		final String paySecurity);

	Observable<GetTradeCountEntity> tradeGetTradeCount();

	Observable<Boolean> BarterMgrdeleteUploadIngProduct(final String productId);

	/**
	 * Nine positional Strings. latitude precedes longitude, whereas serchMyAroundCompany puts
	 * bizName first.
	 */
	Observable<MyAroundTerminalListEntity> getMyAroundTerminalList(final String latitude , final String longitude ,
		final String page , final String rows ,
		final String proId , final String typeId , final String region , final String curBizId , final String bizName);

	Observable<SerchMyAroundCompanyEntity> serchMyAroundCompany(final String bizName , final String latitude ,
		final String longitude , final String page);

	Observable<List<MyAroundCityEntity>> serchMyAroundCity(final String proId , final String region);

	Observable<List<MyAroundCityEntity>> getMyAroundHotCity();

	Observable<List<GetMyAroundCityByZhiMuEntity>> getMyAroundCityByZhiMu();

	Observable<List<MyAroundTerminalTypeEntity>> getMyAroundTerminalType();

	/**
	 * Eight Strings, with amountTotal as text; the method emits only a Boolean.
	 */
	Observable<Boolean> redPackageSend(final String account , final String accountName , final String blessing ,
		final String friendCircle , final String redType ,
		final String amountTotal , final String paySecurity , final String remark);

	Observable<AllotmentProductEntity> getAllotmentProductList(final String page , final String rows ,
		final String goodsTypeId , final String matarialsTypeId ,
		final String matarialsId);

	/**
	 * Twelve positional Strings covering SKU, quantity, consignee and the three region ids.
	 */
	Observable<Boolean> createAllotmentOrder(final String productId , final String goodsSkuId ,
		final String orderCount , final String consignee ,
		final String consigneeTel , final String provinceId , final String cityId , final String districtId ,
		final String consigneeAddress ,
		final String remark , final String skuColor , final String orderAction);

	Observable<AllotmentOrderListEntity> allotmentOrderList(final String page , final String rows , final String type);

	Observable<Boolean> allotmentConfirmOrder(final String productOrderNo , final String paySecurity);

	Observable<AllotmentOrderInfoEntioty> getAllotmentOrderInfo(final String productOrderNo);

	/**
	 * startTime and endTime are Strings, so their format is set entirely by the caller.
	 */
	Observable<Boolean> bicycleCreateOrder(final String productId , String startTime ,
		String endTime , String orderName , final String orderPhone , final String picName , final String picUrl ,
		final String remark);

	Observable<Boolean> bicycleSubscribeOpenLock(final String productOrderNo);

	Observable<Boolean> bicycleEndRide(final String productOrderNo);

	Observable<BicycleBikeOrdersListEntity> bicycleBikeOrdersList(final String page , final String rows ,
		final String scheduleStatus);

	Observable<BicycleBikeOrdersDetailEntity> bicycleBikeOrdersDetail(final String productOrderNo);

	/**
	 * type and amount arrive as text together with paySecurity.
	 */
	Observable<Boolean> bicyclePayForSubscribe(final String productOrderNo , final String type ,
		final String amount , final String paySecurity);

	Observable<BicyclegetTimeParamsEntity> bicyclegetTimeParams();

	/**
	 * Price lookup by type and time.
	 */
	Observable<BicycleGetPriceByTimeEntity> bicycleGetPriceByTime(final String type , final String time);

	Observable<BicycleGetBikeInfoEntity> bicycleGetBikeInfo(final String code);

	Observable<Boolean> bikeRepair(final String productId , final String type , final String describeInfo);

	Observable<List<BikeRepairReasonEntity>> bikeRepairReason();

	/**
	 * Takes proId and rows instead of page and rows, as do moneyGoods, yunBaoMaGoods,
	 * getYunBaoMaOperationLog and smallChangeTradeZeKouQuanRecord.
	 */
	Observable<BikeProductListEntity> bikeProductList(final String proId , final String rows);

	Observable<BikeHasOrderWithoutPayEntity> bikeHasOrderWithoutPay();
	
	Observable<BoutiqueGoodsEntity> getBoutiqueGoods(final String page , final String rows);
	
	Observable<SmallChangeInfoEntity> getSmallChangeInfo();

	/**
	 * Adds a type filter to page and rows.
	 */
	Observable<SmallChangeLogEntity> getSmallChangeLog(final String page , final String rows , final String type);
	
	/**
	 * channelApplyCity ends with expand, while channelTownVillageApply inserts stage before
	 * address. The two argument lists are otherwise aligned but are not interchangeable.
	 */
	Observable<Boolean> channelApplyCity(final String accountName , final String mobile ,
		final String applyTypeId , final String proId , final String region , final String address ,
		final String remark , final String expand);
	
	Observable<Boolean> channelTownVillageApply(final String accountName , final String mobile ,
		final String applyTypeId , final String proId , final String region , final String stage ,
		final String address , final String remark);
	
	Observable<GetProductBuyParamsEntity> getProductBuyParams(final String productId , final String productCount ,
		final String paySecurity , final String addressId);
	
	/**
	 * Emits a SmallChangePayEntity rather than a Boolean. SelectSmallChangePayResult reports a
	 * payment result as a Boolean from a paysid.
	 */
	Observable<SmallChangePayEntity> smallChangePay(final String paySum , final String payType ,
		final String paySecurity , final String product);

	Observable<Boolean> SelectSmallChangePayResult(final String paysid);
	
	/**
	 * Nine positional Strings, carrying both payPassword and paySecurity.
	 */
	Observable<Boolean> smallChangeGetCash(final String withdrawalCent , final String withdrawalBank ,
		final String IDcard , final String actualName , final String cardNumber , final String mobile ,
		final String vattyNum , final String payPassword , final String paySecurity);
	
	/**
	 * Takes no arguments.
	 */
	Observable<Boolean> smallChangeGetCashSendSmsCode();
	
	Observable<IsCanVipSettlementEntity> isCanVipSettlement(final String productId , final String price);
	
	/**
	 * moneyGoods and yunBaoMaGoods have identical signatures and both emit MoneyGoodsEntity, so
	 * only their addresses tell them apart.
	 */
	Observable<MoneyGoodsEntity> moneyGoods(final String proId , final String rows , final String productType);
	
	Observable<MoneyGoodsEntity> yunBaoMaGoods(final String proId , final String rows , final String productType);
	
	/**
	 * Emits an entity rather than a Boolean. Region ids follow address, unlike
	 * createAllotmentOrder, where they come before it.
	 */
	Observable<BarterConsigneeGoodsBuyEntity> barterConsigneeGoodsBuy(final String productId , final String authName ,
		final String mobile , final String address ,
		final String provinceId , final String cityId , final String districtId , final String remarks);
	
	Observable<Boolean> userLoginout();
	
	/**
	 * phoneCode and uniqueCode are checked together with the phone number, and the outcome is
	 * emitted as CheckOutLoginSmsCodeEntity.
	 */
	Observable<CheckOutLoginSmsCodeEntity> checkoutLoginSmsCode(final String phone , final String phoneCode , final String uniqueCode);
	
	Observable<GoodsCommentContentTagEntity> getGoodsCommentContentTag(final String productId);
	
	/**
	 * The same mobile, phoneCode and uniqueCode triple as checkoutLoginSmsCode, with the mobile
	 * placed first.
	 */
	Observable<Boolean> bindNoLoginUnbindOne(final String mobile , final String phoneCode , final String uniqueCode);
	
	Observable<Boolean> bindNoLoginUnbindTow(final String mobile , final String phoneCode , final String uniqueCode , final String newMobile);
	
	/**
	 * Paged by proId and rows, with a type filter.
	 */
	Observable<YunBaoMaOperationLogEntity> getYunBaoMaOperationLog(final String proId , final String rows , final String type);
	
	Observable<Boolean> yunBaoMaActive(final String chainId);
	
	/**
	 * jingQuanDuiHuang and smallChangeTradeZeKouQuan both take goldCoupons, paySecurity and
	 * remark; the latter adds scoreRate after goldCoupons.
	 */
	Observable<Boolean> jingQuanDuiHuang(final String goldCoupons , final String paySecurity , final String remark);
	
	Observable<JingQuanDuiHuangParamsEntity> getJingQuanDuiHuangParams();
	
	Observable<SmallChangeTradeZeKouQuanGetParamsEntity> smallChangeTradeZeKouQuanGetParams();
	
	/**
	 * scoreRate is passed in as text, and the caller supplies its value.
	 */
	Observable<Boolean> smallChangeTradeZeKouQuan(final String goldCoupons , final String scoreRate , final String paySecurity , final String remark);

	/**
	 * Closes the exchange group with its record list, paged by proId and rows like the other
	 * proId-based lists.
	 */
	Observable<SmallChangeTradeZeKouQuanRecordEntity> smallChangeTradeZeKouQuanRecord(final String proId , final String rows);
}
