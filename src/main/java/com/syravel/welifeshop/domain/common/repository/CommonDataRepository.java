package com.syravel.welifeshop.domain.common.repository;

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
 * 与App业务无关的基础功能接口封装
 */

public interface CommonDataRepository {

    /**
     * 获取钱包数据
     *
     * @return
     */
    Observable<SmallChangeInfoEntity> getSmallChangeInfo();

    /**
     * 获取小金库流水数据
     *
     * @return
     */
    Observable<SmallChangeLogEntity> getSmallChangeLog(String page, String limit, String type);

    /**
     * 小金库体现申请发送短信验证码
     *
     * @return
     */
    Observable<Boolean> smallChangeGetCashSendSmsCode();

    /**
     * 小金库提现申请
     *
     * @param amount
     * @param bankName
     * @param cardNum
     * @param accountName
     * @param phone
     * @param smsCode
     * @param password
     * @param idCard
     * @param type
     * @return
     */
    Observable<Boolean> smallChangeGetCash(String amount, String bankName, String cardNum,
                                           String accountName, String phone, String smsCode, String password, String idCard, String type);

    /**
     * 小金库获取代扣券核销记录
     *
     * @param page
     * @param limit
     * @return
     */
    Observable<SmallChangeTradeZeKouQuanRecordEntity> smallChangeTradeZeKouQuanRecord(String page, String limit);

    /**
     * 小金库获取代扣券核销费用配置
     *
     * @return
     */
    Observable<SmallChangeTradeZeKouQuanGetParamsEntity> smallChangeTradeZeKouQuanGetParams();

    /**
     * 小金库代扣券核销
     *
     * @param couponId
     * @param amount
     * @param payPassword
     * @param type
     * @return
     */
    Observable<Boolean> smallChangeTradeZeKouQuan(String couponId, String amount, String payPassword, String type);

    /**
     * 获取积分商品列表
     *
     * @param page
     * @param limit
     * @return
     */
    Observable<ScoreProductListEntity> getScoreProductList(String page, String limit);

    /**
     * 商品评论标签
     *
     * @return
     */
    Observable<GoodsCommentContentTagEntity> getGoodsCommentContentTag(String id);

    /**
     * 应用文字获取
     *
     * @return
     */
    Observable<String> appGetText(String type);

    /**
     * 获取应用菜单
     *
     * @param type
     * @return
     */
    Observable<List<AppMenuEntity>> getAppMenu(String type);


    /**
     * 获取商品、SPU、SKU下单参数详情（微商城金额/云宝金）
     *
     * @return
     */
    Observable<GetProductBuyParamsEntity> getProductBuyParams(String goodsSkuID, String skuCount, String chooseArea, String province);

    /**
     * 小金库支付
     *
     * @return
     */
    Observable<SmallChangePayEntity> smallChangePay(String payPassword, String orderNo, String type, String paywayid);

    /**
     * 微银行金圈兑换参数
     *
     * @return
     */
    Observable<JingQuanDuiHuangParamsEntity> getJingQuanDuiHuangParams();

    /**
     * 购买金圈
     *
     * @param jingQuanNum
     * @param payPassword
     * @param type
     * @return
     */
    Observable<Boolean> jingQuanDuiHuang(String jingQuanNum, String payPassword, String type);


    /**
     * 获取交易统计
     *
     * @return
     */
    Observable<GetTradeCountEntity> tradeGetTradeCount();

    /**
     * 获取国际电话区号
     *
     * @return
     */
    Observable<List<InternationalPhoneAreaCodeEntity>> getInternationalPhoneAreaCodeList();

    /**
     * 发送登陆短信
     *
     * @param phone
     * @param type
     * @return
     */
    Observable<CheckOutLoginSmsCodeEntity> checkoutLoginSmsCode(String phone, String type, String phonearea);

    /**
     * 第三方登陆绑定手机号（未登录）
     *
     * @param phone
     * @param code
     * @param openid
     * @return
     */
    Observable<Boolean> bindNoLoginUnbindOne(String phone, String code, String openid);

    /**
     * 第三方登陆绑定手机号（未登录）2
     *
     * @param phone
     * @param openid
     * @param bindPhone
     * @param bindCode
     * @return
     */
    Observable<Boolean> bindNoLoginUnbindTow(String phone, String openid, String bindPhone, String bindCode);

    /**
     * 退出登陆
     *
     * @return
     */
    Observable<Boolean> userLoginout();

    /**
     * APP 物流查询
     *
     * @param expressdefid
     * @param expressdefno
     * @return
     */
    Observable<String> getExpressMessage(String expressdefid, String expressdefno, String phone);

    /**
     * 获取微商城云宝金商品
     *
     * @param SPUID
     * @return
     */
    Observable<ShopProductDetailsEntity> barterShopProductDetails(String SPUID);


    /**
     * 获取以物换物店铺主页
     *
     * @param shopID
     * @param page
     * @param limit
     * @return
     */
    Observable<ShopMainEntity> barterShopMain(String shopID, String page, String limit);


    /**
     * Takes area, SKU id and count in that order, the same first three arguments as
     * barterConsigneeGoodsBuy. All are strings, so this interface sets no numeric range for the
     * count.
     */
    Observable<BaterFeeParamsEntity> getBaterFee(String chooseArea, String productSkuID, String skuCount);


    /**
     * The first three arguments match getBaterFee in order. The rest give the buy address id, a
     * description and the third-party product id, SPU id and type. All eight are strings, so a
     * swap between neighbours still compiles.
     */
    Observable<BarterConsigneeGoodsBuyEntity> barterConsigneeGoodsBuy(String chooseArea, String productSkuID, String skuCount, String buyAddressID, String description, String thirdProductID, String thirdSPUID, String thirdpartyType);


    /**
     * Returns the explanation as a plain String, keyed by the same thirdProductID that
     * barterConsigneeGoodsBuy takes.
     */
    Observable<String> getBarterShopExplain(String thirdProductID);

    /**
     * 获取以物换物店铺商品列表
     *
     * @param shopID
     * @param page
     * @param limit
     * @return
     */
    Observable<BarterProductListEntity> getBarterShopProduct(String shopID, String page, String limit);

    /**
     * 以物换物 主页分类导航
     *
     * @return
     */
    Observable<List<BarterMainCategory>> getBarterMainCategory();


    /**
     * 获取一级分类的数据
     *
     * @return
     */

    Observable<List<BarterChildCategory>> getBarterChildCategory(String categoryId);


    /**
     * 获取以物换物主分类商品数据
     *
     * @return
     */

    Observable<BarterProductListEntity> getBarterMainCategoryProduct(String id, String page, String limit, String orderType);

    /**
     * 获取以物换物子分类商品数据
     *
     * @return*/
    Observable<BarterProductListEntity> getBarterChildCategoryProduct(String id, String page, String limit, String orderType);


    /**
     * 以物换物搜索年商品（目前支持以物换物商品搜索）
     *
     * @param keyWord
     * @param page
     * @param limit
     * @return
     */
    Observable<BarterProductListEntity> getBarterSearchProduct(String keyWord, String page, String limit, String categoryID, String spuID, String orderType);

    /**
     * 获取以物换物精品推荐
     *
     * @param page
     * @param limit
     * @return
     */
    Observable<BoutiqueGoodsEntity> getBoutiqueGoods(String page, String limit);


    /**
     * 获取以物换物账户库存
     *
     * @return
     */
    Observable<AccountStoreDetailEntity> getBarterAccountStoreDetail();

    /**
     * The SKU id comes first and the area second, the reverse of getBaterFee's area-first order.
     * Both are strings, so swapping them still compiles.
     */
    Observable<BikeProductListEntity> bikeProductList(String skuID, String chooseArea);

    /**
     * 获取单车订单列表
     *
     * @return
     */
    Observable<BicycleBikeOrdersListEntity> bicycleBikeOrdersList(String page, String limit, String status);

    /**
     * 订单详情
     *
     * @param orderNo
     * @return
     */
    Observable<BicycleBikeOrdersDetailEntity> bicycleBikeOrdersDetail(String orderNo);

    /**
     * 获取单车价格
     *
     * @param bikeCode
     * @param mileage
     * @return
     */
    Observable<BicycleGetPriceByTimeEntity> bicycleGetPriceByTime(String bikeCode, String mileage);


    /**
     * 单车手动童工下单
     *
     * @param bikeCode
     * @param mileage
     * @param durationBuy
     * @param fee
     * @param payway
     * @param thirdproductid
     * @param thirdproducttype
     * @param orderNo
     * @return
     */
    Observable<Boolean> bicycleCreateOrder(String bikeCode, String mileage, String durationBuy, String fee, String payway, String thirdproductid, String thirdproducttype, String orderNo);

    /**
     * 单车订阅时获取订单已经使用费用
     *
     * @param bikeCode
     * @param orderNo
     * @return
     */
    Observable<Boolean> bicyclePayForSubscribe(String bikeCode, String orderNo, String fee, String payway);

    /**
     * 单车获取时间相关配置
     *
     * @return
     */
    Observable<BicyclegetTimeParamsEntity> bicyclegetTimeParams();


    /**
     * 提交常用站点接口
     *
     * @param name
     * @param phone
     * @param province
     * @param city
     * @param town
     * @param village
     * @param address
     * @param remark
     * @return
     */
    Observable<Boolean> channelTownVillageApply(String name, String phone, String province, String city, String town, String village, String address, String remark);


    /**
     * 提交市级运营中心申请
     *
     * @param name
     * @param phone
     * @param province
     * @param city
     * @param township
     * @param address
     * @param infoContent
     * @param cardId
     * @return
     */
    Observable<Boolean> channelApplyCity(String name, String phone, String province, String city, String township, String address, String infoContent, String cardId);

    /**
     * 单车开锁
     *
     * @param orderNo
     * @return
     */
    Observable<Boolean> bicycleSubscribeOpenLock(String orderNo);


    /**
     * 查询该用户是否有未支付订单
     *
     * @return
     */
    Observable<BikeHasOrderWithoutPayEntity> bikeHasOrderWithoutPay();

    /**
     * 获取单车报修原因
     *
     * @return
     */
    Observable<List<BikeRepairReasonEntity>> bikeRepairReason();

    /**
     * 单车报修
     *
     * @param orderNo
     * @param reasonID
     * @param customDesc
     * @return
     */
    Observable<Boolean> bikeRepair(String orderNo, String reasonID, String customDesc);

    /**
     * 单车获取报修信息
     *
     * @param orderNo
     * @return
     */
    Observable<BicycleGetBikeInfoEntity> bicycleGetBikeInfo(String orderNo);

    /**
     * 单车手动结束骑行状态
     *
     * @param orderNo
     * @return
     */
    Observable<Boolean> bicycleEndRide(String orderNo);


    /**
     * 查看是否为金圈客户
     */
    Observable<IsCanVipSettlementEntity> isCanVipSettlement(String goodsSkuID, String payWayID);

    /**
     * 查询小金库支付结果
     *
     * @param id
     * @return
     */
    Observable<Boolean> SelectSmallChangePayResult(String id);

    /**
     * 查询订单是否显示催货按钮
     *
     * @param orderID
     * @return
     */
    Observable<IsOrderShowReminderBtnEntity> isOrderShowReminderBtn(String orderID, String canPoint);

    /**
     * 加入购物车
     *
     * @param chooseArea
     * @param skuId
     * @param skuCount
     * @return
     */
    Observable<Boolean> addShopCardByProductInfo(String skuId, String chooseArea, String skuCount);

    /**
     * 购物车列表删除
     *
     * @param ids
     * @return
     */
    Observable<Boolean> delectShopCardProductByShopCardList(String ids);


    /**
     * 购物车列表改变数量
     *
     * @param idstring
     * @param skuCountstring
     * @return
     */
    Observable<Boolean> updateShopCardProductByShopCardList(String idstring, String skuCountstring);


    /**
     * 订单申诉记录列表
     *
     * @param page
     * @param limit
     * @return
     */
    Observable<OrderComplaintListEntity> getOrderComplaintList(String page, String limit, String status);

    /**
     * 添加订单申诉
     *
     * @param tradNo
     * @param type
     * @param reasons
     * @param images
     * @param phone
     * @return
     */
    Observable<Boolean> addOrderComplaint(String tradNo, String type, String reasons, String images, String phone);

    /**
     * 提交门店信息
     *
     * @return
     */
    Observable<Boolean> submitCommitStoreInfo(String name, String address, String phone, String contact, String categoryId, String description, String image, String openTime, String floorCapacity, String serviceIntroduction, String latitude, String longitude, String chooseArea);

    /**
     * 物流申请- 发布物流信息
     *
     * @return
     */
    Observable<Boolean> commitBarterGoodsInfo(String accpid, String title, String titleid, String fromid, String fromaddress, String toid, String toaddress, String time, String sender, String tel, String weight, String types);

    /**
     * 物流申请- 运底类型
     *
     * @return
     */
    Observable<List<MyAroundTerminalTypeEntity>> getMyAroundTerminalType();


    /**
     * 获取订单列表
     *
     * @param status
     * @param shopID
     * @param page
     * @param limit
     * @return
     */
    Observable<BaterListOrderEntity> getOrderBaterList(String status, String shopID, String page, String limit);

    /**
     * 货运公司查询
     *
     * @param areaid
     * @return
     */
    Observable<SerchMyAroundCompanyEntity> serchMyAroundCompany(String keyword, String location, String areaid, String articleid);


    /**
     * 搜索目的地
     *
     * @param keyword
     * @param productID
     * @return
     */
    Observable<List<MyAroundCityEntity>> serchMyAroundCity(String keyword, String productID);


    /**
     * 获取热门城市
     *
     * @return
     */
    Observable<List<MyAroundCityEntity>> getMyAroundHotCity();

    /**
     * Takes no arguments and emits a whole list, unlike serchMyAroundCity, which narrows by
     * keyword and product id.
     */
    Observable<List<GetMyAroundCityByZhiMuEntity>> getMyAroundCityByZhiMu();

    /**
     * 获取物流终端列表
     *
     * @param page
     * @param limit
     * @param location
     * @param cityTagID
     * @param productID
     * @param productNum
     * @return
     */
    Observable<MyAroundTerminalListEntity> getMyAroundTerminalList(String page, String limit, String location, String cityTagID, String productID, String productNum, String location_name, String filtertype, String shopID);

    /**
     * 获取用户银行数据
     *
     * @param page
     * @param limit
     * @return
     */
    Observable<BankProductListEntity> getBankProductList(String page, String limit);

    /**
     * 要货支付提交
     *
     * @param bankProductID
     * @param number
     * @param sendMessage
     * @param userName
     * @param tel
     * @param areaid
     * @param address
     * @param payPassword
     * @param payType
     * @param avoidPayPwd
     * @param payCardInfoID
     * @return
     */
    Observable<Boolean> createAllotmentOrder(String bankProductID, String number, String sendMessage, String userName, String tel, String areaid, String address, String payPassword, String payType, String avoidPayPwd, String payCardInfoID, String consigneeInfo);


    /**
     * Paged list filtered by status. Status comes first here but last in getOrderComplaintList,
     * and page and limit are strings as in the other paged calls.
     */
    Observable<AllotmentOrderListEntity> allotmentOrderList(String status, String page, String limit);

    /**
     * 要货订单确认
     *
     * @param id
     * @param type
     * @return
     */
    Observable<Boolean> allotmentConfirmOrder(String id, String type);

    /**
     * 要货订单详情
     *
     * @param id
     * @return
     */
    Observable<AllotmentOrderInfoEntioty> getAllotmentOrderInfo(String id);

    /**
     * 要货订单确认收货
     *
     * @param trad_no
     * @param type
     * @return
     */
    Observable<Boolean> confirmOrder(String trad_no, String type, String quality, String coststar);

    /**
     * 延迟订单
     *
     * @param id
     * @return
     */
    Observable<Boolean> delayOrder(String id);

    /**
     * 取消订单
     *
     * @param id
     * @return
     */
    Observable<Boolean> cancelOrder(String id);

    /**
     * 要货订单催货记录
     *
     * @return
     */
    Observable<OrderReminderListEntity> orderReminderList(String page, String limit);


    /**
     * 要货订单催货
     *
     * @param id
     * @param type
     * @return
     */
    Observable<Boolean> orderReminder(String id, String totalprice, String customerid, String type);

    /**
     * 要货产品列表
     *
     * @param page
     * @param limit
     * @param chooseArea
     * @param sortName
     * @param sort
     * @return
     */
    Observable<AllotmentProductEntity> getAllotmentProductList(String page, String limit, String chooseArea, String sortName, String sort);

    /**
     * 发送红包
     *
     * @param totalAmount
     * @param totalNum
     * @param wishes
     * @param type
     * @param num
     * @param password
     * @param avoidPayPwd
     * @param payCardInfoID
     * @return
     */
    Observable<Boolean> redPackageSend(String totalAmount, String totalNum, String wishes, String type, String num, String password, String avoidPayPwd, String payCardInfoID);


    /**
     * 撤销要货订单取消订单
     *
     * @param id
     * @return
     */
    Observable<Boolean> cancelOrderReminder(String id);

    /**
     * 微店铺 重新发布商品
     *
     * @param id
     * @return
     */
    Observable<Boolean> barterGoodsRepublish(String id);

    /**
     * 微店铺 我发布的商品
     *
     * @param page
     * @param limit
     * @return
     */
    Observable<PublishEntity> barterMyPublish(String page, String limit);

    /**
     * 微店铺 删除上传中的商品
     *
     * @param id
     * @return
     */
    Observable<Boolean> BarterMgrdeleteUploadIngProduct(String id);


    /**
     * 以物换物收藏店铺
     *
     * @param shopID
     * @param isCollect
     * @return
     */
    Observable<Boolean> collectionBarterShop(String shopID, String isCollect);

    /**
     * 获取白银 黄金门店金额值
     *
     * @param page
     * @param limit
     * @return
     */
    Observable<MoneyGoodsEntity> moneyGoods(String page, String limit, String archives_id);

    /**
     * 激活云宝玛
     *
     * @param payPassword
     * @return
     */
    Observable<Boolean> yunBaoMaActive(String payPassword);

    /**
     * 获取云宝码套餐/商品/套餐价格
     *
     * @param page
     * @param limit
     * @param goodtype
     * @return
     */
    Observable<MoneyGoodsEntity> yunBaoMaGoods(String page, String limit, String goodtype);

    /**
     * 获取云宝码操作记录
     *
     * @param page
     * @param limit
     * @param type
     * @return
     */
    Observable<YunBaoMaOperationLogEntity> getYunBaoMaOperationLog(String page, String limit, String type);


    /**
     * 有宝码门店订单提交
     *
     * @param shopId
     * @param password
     * @param payCardInfoId
     * @return
     */
    Observable<Boolean> submitBaterOrder(int shopId, String tradeUserName, String phone, String password, String type,
                                         String amount, String remark, String prodcutName, String payCardInfoId, String accountType,
                                         String category);

    /**
     * 提交订单结算
     *
     * @param score
     * @param phoneOrNumber
     * @param phone
     * @param password
     * @param tradeUserName
     * @param message
     * @param accountName
     * @param accountBank
     * @param accountCardNum
     * @return
     */
    Observable<Boolean> submitOrder(int score, String phoneOrNumber, String phone, String password, String tradeUserName,
                                    String message, String accountName, String accountBank, String accountCardNum);

}
