/*
 * Implements CommonDataRepository by passing each call to a CommonDataSource supplied at
 * construction. Every method hands its arguments to the data source method of the same name,
 * unchanged and in the same order, and returns the rx Observable that call produces. No mapping,
 * caching, validation or scheduling is added here. The only state is the single data source
 * reference, which all methods share and which is fixed once the constructor runs. Results, errors
 * and completion reach the subscriber exactly as the data source emits them, so any change in
 * behaviour belongs in the data source or in the subscriber.
 */
package com.syravel.welifeshop.domain.common.repository;

import com.syravel.welifeshop.data.my_common.CommonDataSource;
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
import com.syravel.welifeshop.data.my_common.entity.YunBaoMaOperationLogEntity;

import java.util.List;

import rx.Observable;

/**
 * Holds no logic of its own; each interface method is a one-line delegation, so changes to a
 * signature must be made in the interface, here and in the data source together.
 */
public class CommonDataRepositoryImpl implements CommonDataRepository {

	/**
	 * Final and set once, so every method reads the same data source for the lifetime of the
	 * repository.
	 */
	private final CommonDataSource mCommonDataSource;

	public CommonDataRepositoryImpl(CommonDataSource mCommonDataSource) {
		// No null check is made, so a null source causes a NullPointerException at the first
		// method call rather than at construction.
		this.mCommonDataSource = mCommonDataSource;
	}

	/**
	 * 下单
	 */
	@Override
	public Observable<Boolean> submitOrder(int score, String phoneOrNumber, String
			phone, String password, String to_trade_userName, String message, String account_name, String account_bank, String account_card_num) {
		// score is the one int parameter and goes through as an int with no conversion; the eight
		// Strings are positional, so swapping two of them would still compile but send wrong
		// values.
		return mCommonDataSource.submitOrder(score, phoneOrNumber, phone, password, to_trade_userName, message, account_name, account_bank, account_card_num);
	}

	/**
	 * 申请店铺
	 */
	@Override
	public Observable<Boolean> submitCommitStoreInfo(String action, String store_name, String contact_phone,
													 String contact_name, String id_card, String business_license_info, String  pid,
													 String cid, String aid, String address, String longitude, String latitude, String sms_code) {
		// Thirteen String parameters are passed by position, with pid, cid and aid between
		// business_license_info and address; longitude and latitude stay as text, with no parsing
		// or range check here.
		return mCommonDataSource.submitCommitStoreInfo(action, store_name, contact_phone, contact_name, id_card,
				business_license_info,  pid, cid, aid,  address, longitude, latitude, sms_code);
	}

	/**
	 * ========================    物流信息   ==================================
	 * 获取物流信息
	 */
	@Override
	public Observable<String> getExpressMessage(String rtype, String orders_id, String order_no) {
		// rtype, orders_id and order_no go through untouched; empty or null values reach the data
		// source as given.
		return mCommonDataSource.getExpressMessage(rtype, orders_id, order_no);
	}
	// -----------------------------------------------换物-------------------------------------------

	/**
	 * 获得换物一级分类
	 */
	@Override
	public Observable<List<BarterMainCategory>> getBarterMainCategory() {
		// Takes no arguments; an empty list or an error from the data source reaches the
		// subscriber unchanged.
		return mCommonDataSource.getBarterMainCategory();
	}

	/**
	 * 获得换物二级分类
	 */
	@Override
	public Observable<List<BarterChildCategory>> getBarterChildCategory(String mainCategoryID) {
		// mainCategoryID is passed without checks, and the list emitted for it is returned as is.
		return mCommonDataSource.getBarterChildCategory(mainCategoryID);
	}

	/**
	 * 提交换物信息
	 */
	@Override
	public Observable<Boolean> commitBarterGoodsInfo(String action, String title, String keywords,
													 String sketch, String explain,
													 String other_explain, String category_id,
													 String secondary_category, String id, String goods_pic, String goods_price, String give_score) {
		// Twelve String fields are passed in declaration order, from action through give_score;
		// goods_price and give_score stay text, with no numeric conversion in this layer.
		return mCommonDataSource.commitBarterGoodsInfo(action, title, keywords,
				sketch, explain, other_explain, category_id,
				secondary_category, id, goods_pic, goods_price, give_score);
	}

	/**
	 * 换物模块店家收藏
	 */
	@Override
	public Observable<Boolean> collectionBarterShop(String store_id, String oper) {
		// store_id and oper go straight through; this method adds no toggling logic, so the
		// meaning of oper is settled by the data source.
		return mCommonDataSource.collectionBarterShop(store_id, oper);
	}

	/**
	 * 获取换物分类下的商品列表
	 */
	@Override
	public Observable<BarterProductListEntity> getBarterMainCategoryProduct(String category_id, String page, String limit, String consignee) {
		// page and limit are Strings, so paging values are neither parsed nor bounded here; "0",
		// negative or empty text is passed as given.
		return mCommonDataSource.getBarterMainCategoryProduct(category_id, page, limit, consignee);
	}

	/**
	 * 获得换物二级分类下的商品列表
	 */
	@Override
	public Observable<BarterProductListEntity> getBarterChildCategoryProduct(String secondary_category, String page,
																			 String limit, String consignee) {
		// Same paging contract as the main-category query, keyed by secondary_category instead,
		// and sent to a separate data source method.
		return mCommonDataSource.getBarterChildCategoryProduct(secondary_category, page, limit, consignee);
	}

	/**
	 * 换物搜索模块
	 */
	@Override
	public Observable<BarterProductListEntity> getBarterSearchProduct(String category_id, String secondary_category,
																	  String keywords, String page, String limit, String consignee) {
		// Both category filters and keywords are passed together; null or empty filters are not
		// dropped here, so filter handling rests with the data source.
		return mCommonDataSource.getBarterSearchProduct(category_id, secondary_category, keywords, page, limit, consignee);
	}

	/**
	 *  换物店铺下的商品列表
	 */
	@Override
	public Observable<BarterProductListEntity> getBarterShopProduct(String registser_number, String page, String limit) {
		// registser_number keeps its declared spelling; what matters at runtime is that it stays
		// first, matching the data source's order.
		return mCommonDataSource.getBarterShopProduct(registser_number, page, limit);
	}

	/**
	 *  获取账号店铺的详细信息
	 */
	@Override
	public Observable<AccountStoreDetailEntity> getBarterAccountStoreDetail() {
		// Takes no account identifier, so which account is read is not chosen in this class.
		return mCommonDataSource.getBarterAccountStoreDetail();
	}

	/**
	 * 换物再次上架
	 */
	@Override
	public Observable<Boolean> barterGoodsRepublish(String productID) {
		// productID is passed unchanged; success or failure arrives through the Boolean
		// Observable.
		return mCommonDataSource.barterGoodsRepublish(productID);
	}

	/**
	 *  换物我的发布
	 */
	@Override
	public Observable<PublishEntity> barterMyPublish(String page, String limit) {
		// The paging pair is passed straight through.
		return mCommonDataSource.barterMyPublish(page, limit);
	}

	/**
	 * 换物获取店铺商品详情
	 */
	@Override
	public Observable<ShopProductDetailsEntity> barterShopProductDetails(String id) {
		// Nothing is cached, so each call makes a new call to the data source for this id.
		return mCommonDataSource.barterShopProductDetails(id);
	}

	/**
	 * 换物获取店铺首页
	 */
	@Override
	public Observable<ShopMainEntity> barterShopMain(String store_id, String user_id, String register_number) {
		// The three identifiers are passed in store_id, user_id, register_number order, and none
		// is required to be non-null here.
		return mCommonDataSource.barterShopMain(store_id, user_id, register_number);
	}

	/**
	 *  获取积分商品列表
	 */
	@Override
	public Observable<ScoreProductListEntity> getScoreProductList(String page, String limit) {
		// page and limit are passed unchanged.
		return mCommonDataSource.getScoreProductList(page, limit);
	}

	/**
	 *  获取应急金商品列表
	 */
	@Override
	public Observable<BankProductListEntity> getBankProductList(String page, String limit) {
		// Same paging pass-through as the score product list, sent to a different data source
		// method.
		return mCommonDataSource.getBankProductList(page, limit);
	}

	/**
	 * 获取换物帮助中心内容
	 */
	@Override
	public Observable<String> getBarterShopExplain(String type) {
		// type is the only argument; the String result is emitted as provided, with no parsing
		// into an entity.
		return mCommonDataSource.getBarterShopExplain(type);
	}

	/**
	 *  添加购物车
	 */
	@Override
	public Observable<Boolean> addShopCardByProductInfo(String goods_id, String tag, String qty) {
		// qty is a String, so a zero or negative quantity is not rejected in this layer.
		return mCommonDataSource.addShopCardByProductInfo(goods_id, tag, qty);
	}

	/**
	 *  更新购物车
	 */
	@Override
	public Observable<Boolean> updateShopCardProductByShopCardList(String cart_id, String qty) {
		// cart_id and qty are passed on; applying the new quantity is left entirely to the data
		// source.
		return mCommonDataSource.updateShopCardProductByShopCardList(cart_id, qty);
	}

	/**
	 *  购物车删除商品
	 */
	@Override
	public Observable<Boolean> delectShopCardProductByShopCardList(String cart_id) {
		// The method keeps the name delectShopCardProductByShopCardList on the interface and on
		// the data source, so renaming it means changing all three.
		return mCommonDataSource.delectShopCardProductByShopCardList(cart_id);
	}

	/**
	 * 删除换物商品
	 */
	@Override
	public Observable<Boolean> BarterMgrdeleteUploadIngProduct(String productID) {
		// The capitalised name is used as declared; productID is passed unchanged.
		return mCommonDataSource.BarterMgrdeleteUploadIngProduct(productID);
	}

	/**
	 *  添加投诉
	 */
	@Override
	public Observable<Boolean> addOrderComplaint(String orders_id, String company_id, String context, String phone, String goods_id) {
		// Identifiers and complaint text are passed by position, with context between company_id
		// and phone.
		return mCommonDataSource.addOrderComplaint(orders_id, company_id, context, phone, goods_id);
	}

	/**
	 *  获取投诉数据
	 */
	@Override
	public Observable<OrderComplaintListEntity> getOrderComplaintList(String page, String limit, String type) {
		// type comes third here, after page and limit.
		return mCommonDataSource.getOrderComplaintList(page, limit, type);
	}

	/**
	 *  是否能显示提醒按钮
	 */
	@Override
	public Observable<IsOrderShowReminderBtnEntity> isOrderShowReminderBtn(String orders_id, String company_id) {
		// The result entity comes straight from the data source; this class does not compute the
		// decision itself.
		return mCommonDataSource.isOrderShowReminderBtn(orders_id, company_id);
	}

	/**
	 *  提醒
	 */
	@Override
	public Observable<Boolean> orderReminder(String orders_id, String company_id, String note, String goods_id) {
		// note comes before goods_id in both signatures; keep that order if either one changes.
		return mCommonDataSource.orderReminder(orders_id, company_id, note, goods_id);
	}

	/**
	 *  撤销提醒
	 */
	@Override
	public Observable<Boolean> cancelOrderReminder(String id) {
		// Only the id is needed; no reminder state is held in this class.
		return mCommonDataSource.cancelOrderReminder(id);
	}

	/**
	 * 获取提醒列表
	 */
	@Override
	public Observable<OrderReminderListEntity> orderReminderList(String page, String limit) {
		// Paging pass-through for the reminder list.
		return mCommonDataSource.orderReminderList(page, limit);
	}

	/**
	 *  发送红包
	 */
	@Override
	public Observable<Boolean> redPackageSend(String paypw, String score, String red_packet_num,
											  String terminalType, String reqTime, String signMsg, String to_register_number, String to_register_name) {
		// reqTime and signMsg are passed through; this class neither creates nor checks them, so
		// the caller must supply both.
		return mCommonDataSource.redPackageSend(paypw, score, red_packet_num, terminalType, reqTime, signMsg, to_register_number, to_register_name);
	}

	/**
	 *  提交换物单 交易
	 */
	@Override
	public Observable<Boolean> submitBaterOrder(int score, String phoneOrNumber, String phone, String password,
												String to_trade_userName, String message, String account_name, String account_bank, String account_card_num, String type, String peopleID) {

		// The first nine arguments match submitOrder, followed by type and peopleID; score stays
		// an int.
		return mCommonDataSource.submitBaterOrder(score, phoneOrNumber, phone, password, to_trade_userName, message, account_name, account_bank, account_card_num, type, peopleID);
	}

	/**
	 * 获取换物商品不同状态的数量
	 */
	@Override
	public Observable<GetTradeCountEntity> tradeGetTradeCount() {
		// Takes no parameters; the counts entity is returned as emitted.
		return mCommonDataSource.tradeGetTradeCount();
	}

	/**
	 * 换物我的订单取消订单
	 */
	@Override
	public Observable<Boolean> cancelOrder(String orderId) {
		// orderId is passed unchanged.
		return mCommonDataSource.cancelOrder(orderId);
	}

	/**
	 * 延长订单
	 */
	@Override
	public Observable<Boolean> delayOrder(String orderId) {
		// orderId is passed with no local state kept.
		return mCommonDataSource.delayOrder(orderId);
	}

	/**
	 * 确认交易
	 */
	@Override
	public Observable<Boolean> confirmOrder(String orderId, String payPassword, String regTime, String signMsg) {
		// payPassword, regTime and signMsg pass through unaltered; what the data source receives
		// depends on position, not name, so regTime must stay third.
		return mCommonDataSource.confirmOrder(orderId, payPassword, regTime, signMsg);
	}

	/**
	 * 获取换物列表
	 */
	@Override
	public Observable<BaterListOrderEntity> getOrderBaterList(String page, String limit, String type, String trade_type) {
		// type and trade_type are separate filters passed side by side after the paging pair.
		return mCommonDataSource.getOrderBaterList(page, limit, type, trade_type);
	}

	/**
	 * 得到换物手续费
	 */
	@Override
	public Observable<BaterFeeParamsEntity> getBaterFee(String toUserPhone, String toUserName, String type) {
		// The fee parameters come from the data source; nothing is computed locally from
		// toUserPhone or toUserName.
		return mCommonDataSource.getBaterFee(toUserPhone, toUserName, type);
	}
	// ---------- 网点查询------------------------------------------------------------------

	/**
	 *  获取附近网点
	 */
	@Override
	public Observable<MyAroundTerminalListEntity> getMyAroundTerminalList(String type, String
			longitude,
																		  String latitude,
																		  String city_name,
																		  String city_key,
																		  String np,
																		  String page,
																		  String limit,
																		  String keywords) {
		// Nine Strings are passed on; city_name and city_key both go through even when only one is
		// set, since nothing here chooses between them.
		return mCommonDataSource.getMyAroundTerminalList(type, longitude,
				latitude, city_name, city_key, np, page, limit, keywords);
	}

	/**
	 * 搜索我的网点公司
	 */
	@Override
	public Observable<SerchMyAroundCompanyEntity> serchMyAroundCompany(String keywords, String np
			,
																	   String
																			   page, String limit) {
		// np is passed as given, between keywords and page.
		return mCommonDataSource.serchMyAroundCompany(keywords, np, page, limit);
	}

	/**
	 * 搜索我的网点城市
	 */
	@Override
	public Observable<List<MyAroundCityEntity>> serchMyAroundCity(String city_id, String city_name) {
		// city_id and city_name are both passed on; no preference between them is applied here.
		return mCommonDataSource.serchMyAroundCity(city_id, city_name);
	}

	/**
	 * 搜索我的网点热门城市
	 */
	@Override
	public Observable<List<MyAroundCityEntity>> getMyAroundHotCity() {
		// The list is returned as emitted.
		return mCommonDataSource.getMyAroundHotCity();
	}

	/**
	 * 按照字母顺序的城市列表
	 */
	@Override
	public Observable<List<GetMyAroundCityByZhiMuEntity>> getMyAroundCityByZhiMu() {
		// The list's order is whatever the data source emits; no sorting happens here.
		return mCommonDataSource.getMyAroundCityByZhiMu();
	}

	/**
	 * 获取终端类型
	 */
	@Override
	public Observable<List<MyAroundTerminalTypeEntity>> getMyAroundTerminalType() {
		// The type list is returned straight from the data source.
		return mCommonDataSource.getMyAroundTerminalType();
	}

	// ----------------------------------------- 新口岸配货
	// ------------------------------------------

	/**
	 * 新口岸配货商品列表
	 */
	@Override
	public Observable<AllotmentProductEntity> getAllotmentProductList(String keywords, String
			order, String
																					  sort, String page, String limit) {
		// order and sort are separate Strings passed unchanged; no default is filled in when
		// either is null.
		return mCommonDataSource.getAllotmentProductList(keywords, order, sort, page, limit);
	}

	/**
	 * 新口岸配货创建订单
	 */
	@Override
	public Observable<Boolean> createAllotmentOrder(String goods_id,
													String goods_amount,
													String goods_version,
													String goods_tag,
													String req_time,
													String sign_msg,
													String password,
													String receiver,
													String receiver_phone,
													String receiver_address,
													String pay_type,
													String note) {
		// Twelve fields are passed by position, with req_time and sign_msg after goods_tag and
		// before password.
		return mCommonDataSource.createAllotmentOrder(goods_id, goods_amount, goods_version, goods_tag, req_time, sign_msg, password, receiver, receiver_phone, receiver_address, pay_type, note);
	}

	/**
	 * 新口岸配货 按订单状态获取订单列表
	 */
	@Override
	public Observable<AllotmentOrderListEntity> allotmentOrderList(String status, String page, String limit) {
		// status comes first, ahead of the paging pair.
		return mCommonDataSource.allotmentOrderList(status, page, limit);
	}

	/**
	 * 新口岸配货确认收货
	 */
	@Override
	public Observable<Boolean> allotmentConfirmOrder(String orders_id, String goods_id) {
		// orders_id and goods_id are both passed on.
		return mCommonDataSource.allotmentConfirmOrder(orders_id, goods_id);
	}

	/**
	 * 新口岸配货获取单个订单信息
	 */
	@Override
	public Observable<AllotmentOrderInfoEntioty> getAllotmentOrderInfo(String orders_id) {
		// The entity type name AllotmentOrderInfoEntioty is used as declared.
		return mCommonDataSource.getAllotmentOrderInfo(orders_id);
	}
	// ----------------------------------- 单车 ----------------------------------------------

	/**
	 * 创建订单
	 */
	@Override
	public Observable<Boolean> bicycleCreateOrder(String bike_no, String pay_type,
												  String password, String req_time, String sign_msg,
												  String is_subscribe, String subscribe_time, String use_time) {
		// Eight Strings are passed on; nothing here checks that subscribe_time and use_time are
		// set when is_subscribe is.
		return mCommonDataSource.bicycleCreateOrder(bike_no, pay_type, password, req_time, sign_msg, is_subscribe, subscribe_time, use_time);
	}

	/**
	 * 预约开锁
	 */
	@Override
	public Observable<Boolean> bicycleSubscribeOpenLock(String bike_no) {
		// bike_no is the only argument.
		return mCommonDataSource.bicycleSubscribeOpenLock(bike_no);
	}

	/**
	 * 结束骑行
	 */
	@Override
	public Observable<Boolean> bicycleEndRide(String bike_no) {
		// No ride state is tracked here, so repeated calls each reach the data source.
		return mCommonDataSource.bicycleEndRide(bike_no);
	}

	/**
	 * 订单列表
	 */
	@Override
	public Observable<BicycleBikeOrdersListEntity> bicycleBikeOrdersList(String page, String limit, String status) {
		// status comes last here, after page and limit.
		return mCommonDataSource.bicycleBikeOrdersList(page, limit, status);
	}

	/**
	 * 订单详情
	 */
	@Override
	public Observable<BicycleBikeOrdersDetailEntity> bicycleBikeOrdersDetail(String orders_id) {
		// orders_id is passed unchanged.
		return mCommonDataSource.bicycleBikeOrdersDetail(orders_id);
	}

	/**
	 * 支付预约订单
	 */
	@Override
	public Observable<Boolean> bicyclePayForSubscribe(String id, String password, String req_time, String sign_msg) {
		// id, password, req_time and sign_msg are passed in that order.
		return mCommonDataSource.bicyclePayForSubscribe(id, password, req_time, sign_msg);
	}

	/**
	 * 获得预约，骑行时间
	 */
	@Override
	public Observable<BicyclegetTimeParamsEntity> bicyclegetTimeParams() {
		// The time options are fetched with no arguments.
		return mCommonDataSource.bicyclegetTimeParams();
	}

	/**
	 * 根据预约、使用时间得到价格
	 */
	@Override
	public Observable<BicycleGetPriceByTimeEntity> bicycleGetPriceByTime(String subscribe_time,
																		 String use_time) {
		// The price is not calculated in this class; both time values go to the data source, which
		// returns the entity.
		return mCommonDataSource.bicycleGetPriceByTime(subscribe_time, use_time);
	}

	/**
	 * 根据单车编号获得单车信息
	 */
	@Override
	public Observable<BicycleGetBikeInfoEntity> bicycleGetBikeInfo(String bike_no) {
		// bike_no is passed unchanged.
		return mCommonDataSource.bicycleGetBikeInfo(bike_no);
	}

	/**
	 * 单车报修
	 */
	@Override
	public Observable<Boolean> bikeRepair(String bike_no, String reason, String note) {
		// reason is not checked against the bikeRepairReason list here; reason and note are both
		// passed on.
		return mCommonDataSource.bikeRepair(bike_no, reason, note);
	}

	/**
	 * 获得报修原因
	 */
	@Override
	public Observable<List<BikeRepairReasonEntity>> bikeRepairReason() {
		// The reason list is returned as emitted.
		return mCommonDataSource.bikeRepairReason();
	}

	/**
	 * 获得单车产品列表
	 */
	@Override
	public Observable<BikeProductListEntity> bikeProductList(String page, String limit) {
		// Paging pass-through.
		return mCommonDataSource.bikeProductList(page, limit);
	}

	/**
	 * 检查是否有未支付的订单
	 */
	@Override
	public Observable<BikeHasOrderWithoutPayEntity> bikeHasOrderWithoutPay() {
		// Takes no arguments; the entity comes from the data source.
		return mCommonDataSource.bikeHasOrderWithoutPay();
	}
	//-------------------------- 我的公共 -----------------------------------------

	/**
	 * 获取动态文本
	 */
	@Override
	public Observable<String> appGetText(String type) {
		// type is passed on and a raw String is returned.
		return mCommonDataSource.appGetText(type);
	}

	/**
	 * 获取菜单
	 */
	@Override
	public Observable<List<AppMenuEntity>> getAppMenu(String type) {
		// type is passed on and a list is returned as emitted.
		return mCommonDataSource.getAppMenu(type);
	}

	/**
	 * 获得精品商品列表
	 */
	@Override
	public Observable<BoutiqueGoodsEntity> getBoutiqueGoods(String page, String limit) {
		// Paging pass-through.
		return mCommonDataSource.getBoutiqueGoods(page, limit);
	}

	/**
	 * 我的钱包（片刻积分信息）
	 */
	@Override
	public Observable<SmallChangeInfoEntity> getSmallChangeInfo() {
		// Takes no arguments.
		return mCommonDataSource.getSmallChangeInfo();
	}

	/**
	 * 查看片刻积分收支日志
	 */
	@Override
	public Observable<SmallChangeLogEntity> getSmallChangeLog(String page, String limit, String
			type) {
		// Passed in page, limit, type order.
		return mCommonDataSource.getSmallChangeLog(page, limit, type);
	}

	/**
	 * 渠道申请加盟城市代理商
	 */
	@Override
	public Observable<Boolean> channelApplyCity(String contact_person,
												String contact_phone, String service_address, String level, String area_id, String page, String password, String note) {
		// Eight Strings are passed by position; page sits between area_id and password here, not
		// in the paging position used elsewhere.
		return mCommonDataSource.channelApplyCity(contact_person, contact_phone, service_address, level, area_id, page, password, note);
	}

	/**
	 * 渠道申请加盟乡镇代理
	 */
	@Override
	public Observable<Boolean> channelTownVillageApply(String contact_person,
													   String contact_phone, String service_address, String level, String area_id, String page, String password, String note) {
		// Same eight parameters, in the same order, as channelApplyCity, sent to a different data
		// source method.
		return mCommonDataSource.channelTownVillageApply(contact_person, contact_phone, service_address, level, area_id, page, password, note);
	}

	/**
	 * 获取购买商品的参数
	 */
	@Override
	public Observable<GetProductBuyParamsEntity> getProductBuyParams(String type, String goods_id,
																	 String goods_amount, String cart_id) {
		// type, goods_id, goods_amount and cart_id are all passed on; this layer does not choose
		// between goods and cart input.
		return mCommonDataSource.getProductBuyParams(type, goods_id, goods_amount, cart_id);
	}

	/**
	 * 片刻积分充值
	 */
	@Override
	public Observable<SmallChangePayEntity> smallChangePay(String amount, String pay_type, String req_time, String terminal_type) {
		// Takes no signature argument, unlike redPackageSend; the four values are passed
		// unchanged.
		return mCommonDataSource.smallChangePay(amount, pay_type, req_time, terminal_type);
	}

	/**
	 * 查询片刻积分充值结果
	 */
	@Override
	public Observable<Boolean> SelectSmallChangePayResult(String id) {
		// The capitalised name is used as declared; id is passed on.
		return mCommonDataSource.SelectSmallChangePayResult(id);
	}

	/**
	 * 片刻积分提现
	 */
	@Override
	public Observable<Boolean> smallChangeGetCash(String amount, String note, String bank_name, String
			bank_username, String bank_cardno, String code, String password, String province_city,
												  String bank) {
		// Nine Strings are passed on, with code and password after bank_cardno and province_city
		// and bank last.
		return mCommonDataSource.smallChangeGetCash(amount, note, bank_name, bank_username,
				bank_cardno, code, password, province_city, bank);
	}

	/**
	 * 片刻积分提现发送短信验证码
	 */
	@Override
	public Observable<Boolean> smallChangeGetCashSendSmsCode() {
		// Takes no arguments.
		return mCommonDataSource.smallChangeGetCashSendSmsCode();
	}

	/**
	 * 是否可以VIP结算
	 */
	@Override
	public Observable<IsCanVipSettlementEntity> isCanVipSettlement(String imei, String model) {
		// imei and model are passed unchanged; this class reads no device values itself.
		return mCommonDataSource.isCanVipSettlement(imei, model);
	}

	/**
	 * 获得口岸钱包 购物券
	 */
	@Override
	public Observable<MoneyGoodsEntity> moneyGoods(String page, String limit, String type) {
		// Same signature and return type as yunBaoMaGoods, sent to a different data source method.
		return mCommonDataSource.moneyGoods(page, limit, type);
	}

	/**
	 * 提交换物立即购买的信息
	 */
	@Override
	public Observable<BarterConsigneeGoodsBuyEntity> barterConsigneeGoodsBuy(String barter_id, String goods_amount,
																			 String password, String receiver, String receiver_phone, String receiver_address, String barter_note, String is_self) {
		// is_self comes last; the receiver fields are passed on whatever is_self holds.
		return mCommonDataSource.barterConsigneeGoodsBuy(barter_id, goods_amount, password, receiver, receiver_phone, receiver_address, barter_note, is_self);
	}

	//---------------------------------------- ACTOR移动模块 ----------------------------------

	/**
	 * 退出登录
	 */
	@Override
	public Observable<Boolean> userLoginout() {
		// Takes no arguments; this class holds no session state, so it has nothing to clear.
		return mCommonDataSource.userLoginout();
	}

	/**
	 * 校验登录的短信验证码
	 */
	@Override
	public Observable<CheckOutLoginSmsCodeEntity> checkoutLoginSmsCode(String source, String code, String phone) {
		// Passed in source, code, phone order.
		return mCommonDataSource.checkoutLoginSmsCode(source, code, phone);
	}

	/**
	 * 获取商品评论内容标签
	 */
	@Override
	public Observable<GoodsCommentContentTagEntity> getGoodsCommentContentTag(String productID) {
		// productID is passed unchanged.
		return mCommonDataSource.getGoodsCommentContentTag(productID);
	}

	/**
	 * 解绑和绑定时，验证身份证
	 */
	@Override
	public Observable<Boolean> bindNoLoginUnbindOne(String register_number, String telphone, String id_card) {
		// register_number, telphone and id_card are passed by position.
		return mCommonDataSource.bindNoLoginUnbindOne(register_number, telphone, id_card);
	}

	/**
	 * 解绑账号
	 */
	@Override
	public Observable<Boolean> bindNoLoginUnbindTow(String register_number, String telphone, String id_card, String sms_code) {
		// Same three identifiers as bindNoLoginUnbindOne plus sms_code; this class does not
		// enforce calling bindNoLoginUnbindOne first.
		return mCommonDataSource.bindNoLoginUnbindTow(register_number, telphone, id_card, sms_code);
	}

	//----------------------------  云宝妈 --------------------------------

	/**
	 * 获得云宝妈运营日志
	 */
	@Override
	public Observable<YunBaoMaOperationLogEntity> getYunBaoMaOperationLog(String page, String limit, String type) {
		// Passed in page, limit, type order.
		return mCommonDataSource.getYunBaoMaOperationLog(page, limit, type);
	}

	/**
	 * 激活云宝妈
	 */
	@Override
	public Observable<Boolean> yunBaoMaActive(String password) {
		// password is the only argument.
		return mCommonDataSource.yunBaoMaActive(password);
	}

	/**
	 * 获得云宝妈商品
	 */
	@Override
	public Observable<MoneyGoodsEntity> yunBaoMaGoods(String page, String limit, String type) {
		// Same signature and return type as moneyGoods.
		return mCommonDataSource.yunBaoMaGoods(page, limit, type);
	}

	/**
	 * 获得国际电话代码
	 */
	@Override
	public Observable<List<InternationalPhoneAreaCodeEntity>> getInternationalPhoneAreaCodeList() {
		// The code list is returned as emitted.
		return mCommonDataSource.getInternationalPhoneAreaCodeList();
	}

	/**
	 * 实体卡 兑换
	 */
	@Override
	public Observable<Boolean> jingQuanDuiHuang(String password, String type, String
			input_number){
		// From here on, calls go through this.mCommonDataSource; no parameter shadows the field,
		// so the explicit this changes nothing.
		return this.mCommonDataSource.jingQuanDuiHuang(password, type, input_number);
	}

	/**
	 * Takes no arguments; the params entity comes straight from the data source.
	 */
	@Override
	public Observable<JingQuanDuiHuangParamsEntity> getJingQuanDuiHuangParams() {
		return this.mCommonDataSource.getJingQuanDuiHuangParams();
	}

	/**
	 * 获得片刻交易零口券规则
	 */
	@Override
	public Observable<SmallChangeTradeZeKouQuanGetParamsEntity> smallChangeTradeZeKouQuanGetParams(){
		// Takes no arguments.
		return this.mCommonDataSource.smallChangeTradeZeKouQuanGetParams();
	}

	/**
	 * 片刻交易零口券
	 */
	@Override
	public Observable<Boolean> smallChangeTradeZeKouQuan(String input_number, String
			register_number,
														 String login_pwd, String pay_pwd){
		// Both passwords are passed on as plain Strings; nothing here transforms them.
		return this.mCommonDataSource.smallChangeTradeZeKouQuan(input_number, register_number,
				login_pwd, pay_pwd);
	}

	/**
	 * 片刻交易零口券记录
	 */
	@Override
	public Observable<SmallChangeTradeZeKouQuanRecordEntity>smallChangeTradeZeKouQuanRecord(String
																								  page, String limit){
		// Paging pass-through.
		return this.mCommonDataSource.smallChangeTradeZeKouQuanRecord(page, limit);
	}
}
