/*
 * Factory for the common business use cases. Every public getter builds one logic object from
 * three things: the application's thread executor, its post-execution thread, and a repository
 * made on the spot by commonDataRepository. That repository wraps CommonRestApiImpl, which takes a
 * fresh ApiTokenManagerImpl and the application's shared rest API manager. Requests from all logic
 * objects therefore go out through that one manager, while no logic object shares a repository or
 * token manager with another. There is no disc cache layer here, and no static field holds state,
 * so getters can be called in any order and any number of times.
 */
package com.syravel.welifeshop.component;

import com.syravel.welifeshop.data.core.net.ApiTokenManagerImpl;
import com.syravel.welifeshop.data.my_common.net.CommonRestApiImpl;
import com.syravel.welifeshop.domain.common.logic.AllotmentMgrLogic;
import com.syravel.welifeshop.domain.common.logic.AppGetTextLogic;
import com.syravel.welifeshop.domain.common.logic.BarterConsigneeGoodsBuyLogic;
import com.syravel.welifeshop.domain.common.logic.BarterProductMgrLogic;
import com.syravel.welifeshop.domain.common.logic.BarterTransferLogicMgr;
import com.syravel.welifeshop.domain.common.logic.ChannelMgr;
import com.syravel.welifeshop.domain.common.logic.CheckoutLoginSmsCodeLogic;
import com.syravel.welifeshop.domain.common.logic.GetAppMenuLogic;
import com.syravel.welifeshop.domain.common.logic.GetBoutiqueGoodsLogic;
import com.syravel.welifeshop.domain.common.logic.GetExpressMessageLogic;
import com.syravel.welifeshop.domain.common.logic.GetGoodsCommentContentTagLogic;
import com.syravel.welifeshop.domain.common.logic.GetInternationalPhoneAreaCodeListLogic;
import com.syravel.welifeshop.domain.common.logic.GetJingQuanDuiHuangParamsLogic;
import com.syravel.welifeshop.domain.common.logic.GetProductBuyParamsLogic;
import com.syravel.welifeshop.domain.common.logic.JingQuanDuiHuangLogic;
import com.syravel.welifeshop.domain.common.logic.LeaseBicycleLogicMgr;
import com.syravel.welifeshop.domain.common.logic.MoneyGoodsLogic;
import com.syravel.welifeshop.domain.common.logic.MyAroundManager;
import com.syravel.welifeshop.domain.common.logic.NoLoginUnbindLogic;
import com.syravel.welifeshop.domain.common.logic.OrderComplaintManager;
import com.syravel.welifeshop.domain.common.logic.ProjectionPhoneMgr;
import com.syravel.welifeshop.domain.common.logic.RedPackageLogic;
import com.syravel.welifeshop.domain.common.logic.SmallChangeMgr;
import com.syravel.welifeshop.domain.common.logic.SmallChangeTradeZeKouQuanGetParamsLogic;
import com.syravel.welifeshop.domain.common.logic.SmallChangeTradeZeKouQuanLogic;
import com.syravel.welifeshop.domain.common.logic.SmallChangeTradeZeKouQuanRecordLogic;
import com.syravel.welifeshop.domain.common.logic.UserLoginoutLogic;
import com.syravel.welifeshop.domain.common.logic.YunBaoMaActiveLogic;
import com.syravel.welifeshop.domain.common.logic.YunBaoMaGoodsLogic;
import com.syravel.welifeshop.domain.common.logic.YunBaoMaOperationLogLogic;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepositoryImpl;
import com.syravel.welifeshop.domain.common.logic.GetBankProductListLogic;

/**
 * 公共业务用例工厂: each getter makes a new logic object with its own repository over the shared
 * request path. Call after ApplicationComponent.init.
 */
public class CommonComponent {

    /**
     * Builds the whole stack on each call: a new ApiTokenManagerImpl, a new CommonRestApiImpl over
     * it and the shared rest API manager, and a new CommonDataRepositoryImpl on top. Every getter
     * in this class calls this, so a change to the wiring here reaches every logic object the
     * class returns.
     */
    private static CommonDataRepository commonDataRepository() {
        return new CommonDataRepositoryImpl(
                new CommonRestApiImpl(new ApiTokenManagerImpl(), ApplicationComponent.getRestApiManager()));
    }

    // 首页菜单
    public static GetAppMenuLogic GetAppMenuLogic() {
        // Constructor arguments run executor, post-execution thread, repository. Every getter in
        // this class passes them in that order, with a fresh commonDataRepository() result as the
        // repository.
        return new GetAppMenuLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 说明文字
    public static AppGetTextLogic AppGetTextLogic() {
        // Each call yields a distinct object, so a screen that wants one logic instance across
        // events must keep the reference instead of calling the getter again.
        return new AppGetTextLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 国际区号
    public static GetInternationalPhoneAreaCodeListLogic GetInternationalPhoneAreaCodeListLogic() {
        // The getter has the same name as the class it returns. Java tells them apart because one
        // is a method call and the other a type and constructor.
        return new GetInternationalPhoneAreaCodeListLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 登录短信验证
    public static CheckoutLoginSmsCodeLogic CheckoutLoginSmsCodeLogic() {
        // Shares the rest API manager with every other logic here but gets its own token manager
        // through the repository built for this call.
        return new CheckoutLoginSmsCodeLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 退出登录
    public static UserLoginoutLogic UserLoginoutLogic() {
        return new UserLoginoutLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 免登录解绑
    public static NoLoginUnbindLogic.BindNoLoginUnbindOneLogic BindNoLoginUnbindOneLogic() {
        // The One and Tow variants are separate nested classes of NoLoginUnbindLogic. Each getter
        // wires its own repository, so nothing built in this class is shared between the two.
        return new NoLoginUnbindLogic.BindNoLoginUnbindOneLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static NoLoginUnbindLogic.BindNoLoginUnbindTowLogic BindNoLoginUnbindTowLogic() {
        return new NoLoginUnbindLogic.BindNoLoginUnbindTowLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 物流信息
    public static GetExpressMessageLogic getExpressMessageLogic() {
        // The only getter before the barter group whose name starts in lowercase; callers must use
        // this exact spelling.
        return new GetExpressMessageLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 评价标签
    public static GetGoodsCommentContentTagLogic GetGoodsCommentContentTagLogic() {
        // Returns a top-level class from the common logic package, constructed with the same three
        // arguments as the nested manager classes further down.
        return new GetGoodsCommentContentTagLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 下单参数
    public static GetProductBuyParamsLogic GetProductBuyParamsLogic() {
        // A new repository comes with every call, so two screens fetching buy params at once hold
        // independent repositories and token managers.
        return new GetProductBuyParamsLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 精品商品
    public static GetBoutiqueGoodsLogic GetBoutiqueGoodsLogic() {
        // The boutique, money and YunBaoMa goods getters follow one shape: a top-level logic class
        // given a repository of its own.
        return new GetBoutiqueGoodsLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 零钱专区商品
    public static MoneyGoodsLogic MoneyGoodsLogic() {
        return new MoneyGoodsLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 匀宝码专区商品
    public static YunBaoMaGoodsLogic YunBaoMaGoodsLogic() {
        return new YunBaoMaGoodsLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // VIP结算
    public static ProjectionPhoneMgr.IsCanVipSettlementLogic IsCanVipSettlementLogic() {
        // Returns a nested class of ProjectionPhoneMgr. The enclosing type appears in both the
        // return type and the constructor call, so moving the class means changing both.
        return new ProjectionPhoneMgr.IsCanVipSettlementLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 渠道申请
    public static ChannelMgr.ChannelApplyCityLogic ChannelApplyCityLogic() {
        // ChannelMgr's city-apply logic goes through the common REST API, not through
        // ChannelComponent's REST-plus-cache repository.
        return new ChannelMgr.ChannelApplyCityLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static ChannelMgr.ChannelTownVillageApplyLogic ChannelTownVillageApplyLogic() {
        // The second ChannelMgr nested logic; its repository is separate from the one the
        // city-apply logic gets.
        return new ChannelMgr.ChannelTownVillageApplyLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 换物
    public static BarterProductMgrLogic.GetBarterMainCategoryLogic getBarterMainCategory() {
        // Several barter getters from here, such as getBarterMainCategory, drop the Logic suffix
        // and start in lowercase, while the classes they return keep the suffix.
        return new BarterProductMgrLogic.GetBarterMainCategoryLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterProductMgrLogic.GetBarterChildCategoryLogic getBarterChildCategory() {
        return new BarterProductMgrLogic.GetBarterChildCategoryLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterProductMgrLogic.GetBarterMainCategoryProductLogic getBarterMainCategoryProduct() {
        // The main-category and child-category product logics are distinct classes, each wired
        // with its own repository.
        return new BarterProductMgrLogic.GetBarterMainCategoryProductLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterProductMgrLogic.GetBarterChildCategoryProductLogic getBarterChildCategoryProduct() {
        return new BarterProductMgrLogic.GetBarterChildCategoryProductLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterProductMgrLogic.GetBarterSearchProductLogic getBarterSearchProduct() {
        return new BarterProductMgrLogic.GetBarterSearchProductLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterProductMgrLogic.GetBarterShopProductLogic getBarterShopProduct() {
        return new BarterProductMgrLogic.GetBarterShopProductLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterProductMgrLogic.CommitBarterGoodsInfoLogic commitBarterGoodsInfo() {
        // The name starts with the verb commit rather than get, yet like the getters around it
        // this method only constructs the logic.
        return new BarterProductMgrLogic.CommitBarterGoodsInfoLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterProductMgrLogic.SubmitCommitStoreInfoLogic getSubmitCommitStoreInfoLogic() {
        // Unlike its neighbours, this getter adds a get prefix and keeps the Logic suffix of the
        // class it returns.
        return new BarterProductMgrLogic.SubmitCommitStoreInfoLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterProductMgrLogic.GetBarterAccountStoreDetailLogic getBarterAccountStoreDetail() {
        // Store detail and store submit are separate logic objects, so neither sees repository
        // state from the other.
        return new BarterProductMgrLogic.GetBarterAccountStoreDetailLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterProductMgrLogic.CollectionBarterShopLogic collectionBarterShop() {
        return new BarterProductMgrLogic.CollectionBarterShopLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterProductMgrLogic.BarterGoodsRepublishLogic barterGoodsRepublish() {
        return new BarterProductMgrLogic.BarterGoodsRepublishLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterProductMgrLogic.BarterMgrdeleteUploadIngProductLogic getBarterMgrdeleteUploadIngProductLogic() {
        // The class name is written with Mgrdelete and UploadIng exactly as here, and the getter
        // copies that spelling.
        return new BarterProductMgrLogic.BarterMgrdeleteUploadIngProductLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterProductMgrLogic.BarterMyPublishLogic BarterMyPublishLogic() {
        // From here to the end of the barter group, the getters switch back to the uppercase
        // class-name style used at the top of the class.
        return new BarterProductMgrLogic.BarterMyPublishLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterProductMgrLogic.BarterShopExplainLogic BarterShopExplainLogic() {
        return new BarterProductMgrLogic.BarterShopExplainLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterProductMgrLogic.BarterShopMainLogic BarterShopMainLogic() {
        return new BarterProductMgrLogic.BarterShopMainLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterProductMgrLogic.BarterShopProductDetailsLogic BarterShopProductDetailsLogic() {
        return new BarterProductMgrLogic.BarterShopProductDetailsLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterConsigneeGoodsBuyLogic BarterConsigneeGoodsBuyLogic() {
        // A top-level class in the common logic package, not one of BarterProductMgrLogic's nested
        // classes, though it is built the same way.
        return new BarterConsigneeGoodsBuyLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 担保交易
    public static BarterTransferLogicMgr.SubmitBaterOrderLogic SubmitBaterOrderLogic() {
        // The guarantee trade getters return classes nested in BarterTransferLogicMgr, each with a
        // repository of its own.
        return new BarterTransferLogicMgr.SubmitBaterOrderLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterTransferLogicMgr.GetBaterFeeLogic GetBaterFeeLogic() {
        return new BarterTransferLogicMgr.GetBaterFeeLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterTransferLogicMgr.GetOrderBaterListLogic GetOrderBaterListLogic() {
        // Getter and nested class share one name here and in the rest of this group, so a search
        // for the class also finds its getter.
        return new BarterTransferLogicMgr.GetOrderBaterListLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterTransferLogicMgr.ConfirmOrderLogic ConfirmOrderLogic() {
        return new BarterTransferLogicMgr.ConfirmOrderLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterTransferLogicMgr.DelayOrderLogic DelayOrderLogic() {
        return new BarterTransferLogicMgr.DelayOrderLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterTransferLogicMgr.CancelOrderLogic CancelOrderLogic() {
        // This CancelOrderLogic is BarterTransferLogicMgr's. CancelOrderReminderLogic below is a
        // different class in OrderComplaintManager.
        return new BarterTransferLogicMgr.CancelOrderLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static BarterTransferLogicMgr.TradeGetTradeCountLogic TradeGetTradeCountLogic() {
        return new BarterTransferLogicMgr.TradeGetTradeCountLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 订单投诉与催单
    public static OrderComplaintManager.AddOrderComplaintLogic AddOrderComplaintLogic() {
        // The complaint and reminder logics are nested in OrderComplaintManager, and each getter
        // name matches its nested class name exactly.
        return new OrderComplaintManager.AddOrderComplaintLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static OrderComplaintManager.GetOrderComplaintListLogic GetOrderComplaintListLogic() {
        return new OrderComplaintManager.GetOrderComplaintListLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static OrderComplaintManager.OrderReminderLogic OrderReminderLogic() {
        // Creating a reminder and listing reminders use separate logic objects, so their
        // repositories are separate too.
        return new OrderComplaintManager.OrderReminderLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static OrderComplaintManager.OrderReminderListLogic OrderReminderListLogic() {
        return new OrderComplaintManager.OrderReminderListLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static OrderComplaintManager.CancelOrderReminderLogic CancelOrderReminderLogic() {
        return new OrderComplaintManager.CancelOrderReminderLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 配股
    public static AllotmentMgrLogic.GetAllotmentProductListLogic GetAllotmentProductListLogic() {
        // The allotment logics nest in AllotmentMgrLogic, with four getters here, one per nested
        // class.
        return new AllotmentMgrLogic.GetAllotmentProductListLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static AllotmentMgrLogic.CreateAllotmentOrderLogic CreateAllotmentOrderLogic() {
        return new AllotmentMgrLogic.CreateAllotmentOrderLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static AllotmentMgrLogic.AllotmentOrderListLogic AllotmentOrderListLogic() {
        return new AllotmentMgrLogic.AllotmentOrderListLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static AllotmentMgrLogic.AllotmentOrderInfoLogic AllotmentOrderInfoLogic() {
        return new AllotmentMgrLogic.AllotmentOrderInfoLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 公益单车
    public static LeaseBicycleLogicMgr.BikeProductListLogic BikeProductListLogic() {
        // The bicycle lease group covers eleven getters, all over classes nested in
        // LeaseBicycleLogicMgr.
        return new LeaseBicycleLogicMgr.BikeProductListLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static LeaseBicycleLogicMgr.BicyclegetTimeParamsLogic BicyclegetTimeParamsLogic() {
        // The class name BicyclegetTimeParamsLogic has a lowercase g, and the getter copies it.
        return new LeaseBicycleLogicMgr.BicyclegetTimeParamsLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static LeaseBicycleLogicMgr.BicycleGetPriceByTimeLogic BicycleGetPriceByTimeLogic() {
        return new LeaseBicycleLogicMgr.BicycleGetPriceByTimeLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static LeaseBicycleLogicMgr.BicycleCreateOrderLogic BicycleCreateOrderLogic() {
        return new LeaseBicycleLogicMgr.BicycleCreateOrderLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static LeaseBicycleLogicMgr.BicycleBikeOrdersListLogic BicycleBikeOrdersListLogic() {
        // The order-list logic and the create-order logic are built independently, so a screen
        // holding both holds two repositories.
        return new LeaseBicycleLogicMgr.BicycleBikeOrdersListLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static LeaseBicycleLogicMgr.BicycleSubscribeOpenLockLogic BicycleSubscribeOpenLockLogic() {
        return new LeaseBicycleLogicMgr.BicycleSubscribeOpenLockLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static LeaseBicycleLogicMgr.BicyclePayForSubscribeLogic BicyclePayForSubscribeLogic() {
        return new LeaseBicycleLogicMgr.BicyclePayForSubscribeLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static LeaseBicycleLogicMgr.BicycleEndRideLogic BicycleEndRideLogic() {
        return new LeaseBicycleLogicMgr.BicycleEndRideLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static LeaseBicycleLogicMgr.BikeRepairReasonLogic BikeRepairReasonLogic() {
        // The repair-reason and repair logics are separate nested classes, each with its own fresh
        // repository.
        return new LeaseBicycleLogicMgr.BikeRepairReasonLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static LeaseBicycleLogicMgr.BikeRepairLogic BikeRepairLogic() {
        return new LeaseBicycleLogicMgr.BikeRepairLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static LeaseBicycleLogicMgr.BikeHasOrderWithoutPayLogic BikeHasOrderWithoutPayLogic() {
        return new LeaseBicycleLogicMgr.BikeHasOrderWithoutPayLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 红包
    public static RedPackageLogic.RedPackageSendLogic RedPackageSendLogic() {
        // RedPackageLogic's nested RedPackageSendLogic is the only red-package logic this class
        // builds.
        return new RedPackageLogic.RedPackageSendLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 零钱
    public static SmallChangeMgr.GetSmallChangeInfoLogic GetSmallChangeInfoLogic() {
        // SmallChangeMgr's nested logics fill the next six getters. The ZeKouQuan, YunBaoMa and
        // JingQuanDuiHuang getters after them return top-level classes.
        return new SmallChangeMgr.GetSmallChangeInfoLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static SmallChangeMgr.GetSmallChangeLogLogic GetSmallChangeLogLogic() {
        return new SmallChangeMgr.GetSmallChangeLogLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static SmallChangeMgr.SmallChangePayLogic SmallChangePayLogic() {
        // The pay logic and the pay-result logic are separate objects, each constructed with its
        // own repository.
        return new SmallChangeMgr.SmallChangePayLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static SmallChangeMgr.SelectSmallChangePayResultLogic SelectSmallChangePayResultLogic() {
        return new SmallChangeMgr.SelectSmallChangePayResultLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static SmallChangeMgr.SmallChangeGetCashLogic SmallChangeGetCashLogic() {
        return new SmallChangeMgr.SmallChangeGetCashLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static SmallChangeMgr.SmallChangeGetCashSendSmsCodeLogic SmallChangeGetCashSendSmsCodeLogic() {
        // The SMS-code logic and the cash logic are built separately, so calling one getter gives
        // the other no shared repository state.
        return new SmallChangeMgr.SmallChangeGetCashSendSmsCodeLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static SmallChangeTradeZeKouQuanGetParamsLogic SmallChangeTradeZeKouQuanGetParamsLogic() {
        // A top-level class despite sitting among the small-change getters, built with the same
        // three arguments.
        return new SmallChangeTradeZeKouQuanGetParamsLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static SmallChangeTradeZeKouQuanLogic SmallChangeTradeZeKouQuanLogic() {
        return new SmallChangeTradeZeKouQuanLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static SmallChangeTradeZeKouQuanRecordLogic SmallChangeTradeZeKouQuanRecordLogic() {
        // The record logic gets its own repository, independent of the ZeKouQuan params and trade
        // logics just above.
        return new SmallChangeTradeZeKouQuanRecordLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static YunBaoMaActiveLogic YunBaoMaActiveLogic() {
        // YunBaoMaActiveLogic and YunBaoMaOperationLogLogic come from the common logic package,
        // like YunBaoMaGoodsLogic higher up.
        return new YunBaoMaActiveLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static YunBaoMaOperationLogLogic YunBaoMaOperationLogLogic() {
        return new YunBaoMaOperationLogLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static GetJingQuanDuiHuangParamsLogic GetJingQuanDuiHuangParamsLogic() {
        // The params logic and the JingQuanDuiHuang logic are separate objects, so a screen that
        // uses both holds two repositories.
        return new GetJingQuanDuiHuangParamsLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static JingQuanDuiHuangLogic JingQuanDuiHuangLogic() {
        return new JingQuanDuiHuangLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 周边
    public static MyAroundManager.GetMyAroundTerminalTypeLogic GetMyAroundTerminalTypeLogic() {
        // Five getters here return classes nested in MyAroundManager, named exactly as those
        // classes.
        return new MyAroundManager.GetMyAroundTerminalTypeLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static MyAroundManager.GetMyAroundTerminalListLogic GetMyAroundTerminalListLogic() {
        return new MyAroundManager.GetMyAroundTerminalListLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static MyAroundManager.GetMyAroundHotCityLogic GetMyAroundHotCityLogic() {
        // The hot-city and city logics are independent, each with a repository and token manager
        // of its own.
        return new MyAroundManager.GetMyAroundHotCityLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static MyAroundManager.GetMyAroundCityByZhiMuLogic GetMyAroundCityByZhiMuLogic() {
        return new MyAroundManager.GetMyAroundCityByZhiMuLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    public static MyAroundManager.SerchMyAroundCityLogic SerchMyAroundCityLogic() {
        // The class is spelt SerchMyAroundCityLogic, and the getter keeps that spelling.
        return new MyAroundManager.SerchMyAroundCityLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }

    // 银联专区商品
    public static GetBankProductListLogic GetBankProductListLogic() {
        // Last getter. GetBankProductListLogic is a top-level class wired the same way as the
        // other top-level goods logics.
        return new GetBankProductListLogic(ApplicationComponent.getThreadExecutor(), ApplicationComponent.getPostExecutionThread(),
                commonDataRepository());
    }
}
