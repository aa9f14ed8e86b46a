/*
 * Builds point-business use-case objects. Every public static method returns a new logic object
 * given ApplicationComponent's thread executor and post-execution thread, plus a fresh repository
 * from pointBusinessDataRepository. The data source takes two REST API objects, both created over
 * ApplicationComponent.getRestApiManager(), so each repository carries two API wrappers. Nothing
 * is stored in fields, and each call builds its chain again. Two of the returned types are nested
 * classes of BondManagerLogic, reached by qualified name.
 */
package com.syravel.welifeshop.component;

import com.syravel.welifeshop.data.pointbusiness.PointBusinessDataSourceImpl;
import com.syravel.welifeshop.data.pointbusiness.net.BaterRestApiImpl;
import com.syravel.welifeshop.data.pointbusiness.net.PointBusinessRestApiImpl;
import com.syravel.welifeshop.domain.pointbusiness.logic.BondManagerLogic;
import com.syravel.welifeshop.domain.pointbusiness.logic.BuyPointLogic;
import com.syravel.welifeshop.domain.pointbusiness.logic.GetMultipleParamsLogic;
import com.syravel.welifeshop.domain.pointbusiness.logic.GetPaymentParamsLogic;
import com.syravel.welifeshop.domain.pointbusiness.logic.GetPaymentParamsbyAllLogic;
import com.syravel.welifeshop.domain.pointbusiness.logic.GetPaymentPictureLogic;
import com.syravel.welifeshop.domain.pointbusiness.logic.GetPointTransferParamsLogic;
import com.syravel.welifeshop.domain.pointbusiness.logic.IsShowVoucherLogic;
import com.syravel.welifeshop.domain.pointbusiness.logic.PaymentByVipLogic;
import com.syravel.welifeshop.domain.pointbusiness.logic.PaymentLogic;
import com.syravel.welifeshop.domain.pointbusiness.logic.TransferLogic;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepository;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepositoryImpl;

/**
 * 积分业务用例工厂: each getter makes a new logic object on the shared request path. Call after
 * ApplicationComponent.init.
 */
public class PointbusinessComponent {

    /**
     * getRestApiManager() is called twice, once per API wrapper. Both wrappers go to
     * PointBusinessDataSourceImpl in the order BaterRestApiImpl then PointBusinessRestApiImpl,
     * which its constructor takes positionally.
     */
    private static PointBusinessDataRepository pointBusinessDataRepository() {
        return new PointBusinessDataRepositoryImpl(new PointBusinessDataSourceImpl(
                new BaterRestApiImpl(ApplicationComponent.getRestApiManager()),
                new PointBusinessRestApiImpl(ApplicationComponent.getRestApiManager())));
    }

    // 购买积分
    public static BuyPointLogic buyPointLogic() {
        // Each getter, starting here, passes executor, post-execution thread and repository in
        // that order.
        return new BuyPointLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), pointBusinessDataRepository());
    }

    // 债权信息
    public static BondManagerLogic.GetDebtsInfoLogic getDebtsInfoLogic() {
        // Returns a nested class of BondManagerLogic. tradeDebtsLogic below builds the sibling
        // nested class, and the two get separate repositories.
        return new BondManagerLogic.GetDebtsInfoLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), pointBusinessDataRepository());
    }

    // 是否显示券
    public static IsShowVoucherLogic getIsShowVoucherLogic() {
        return new IsShowVoucherLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), pointBusinessDataRepository());
    }

    // 是否显示2倍, 3倍
    public static GetMultipleParamsLogic getMultipleParamsLogic() {
        return new GetMultipleParamsLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), pointBusinessDataRepository());
    }

    // 某倍数的收付款参数
    public static GetPaymentParamsLogic getPaymentParamsLogic() {
        return new GetPaymentParamsLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), pointBusinessDataRepository());
    }

    // 全部倍数的收付款参数
    public static GetPaymentParamsbyAllLogic getPaymentParamsbyAllLogic() {
        // Builds the same chain as getPaymentParamsLogic. The two differ only in the logic class
        // created, so any difference in behaviour lies in those classes.
        return new GetPaymentParamsbyAllLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), pointBusinessDataRepository());
    }

    // 说明图片
    public static GetPaymentPictureLogic getPaymentPictureLogic() {
        return new GetPaymentPictureLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), pointBusinessDataRepository());
    }

    // 转账参数
    public static GetPointTransferParamsLogic getPointTransferParamsLogic() {
        return new GetPointTransferParamsLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), pointBusinessDataRepository());
    }

    // 会员(终端)收付款
    public static PaymentByVipLogic paymentByVipLogic() {
        // paymentByVipLogic and paymentLogic each get their own repository instance, so holding
        // one does not affect the other through this class.
        return new PaymentByVipLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), pointBusinessDataRepository());
    }

    // 积分收付款
    public static PaymentLogic paymentLogic() {
        return new PaymentLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), pointBusinessDataRepository());
    }

    // 债权转让
    public static BondManagerLogic.TradeDebtsLogic tradeDebtsLogic() {
        return new BondManagerLogic.TradeDebtsLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), pointBusinessDataRepository());
    }

    // 转账
    public static TransferLogic transferLogic() {
        // A new getter added to this class should follow the same pattern of a fresh
        // pointBusinessDataRepository per call, so that no repository is shared across logic
        // objects.
        return new TransferLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), pointBusinessDataRepository());
    }
}
