/*
 * Builds order use-case objects on demand. Every public static method creates a new logic object
 * and hands it the thread executor and post-execution thread read from ApplicationComponent, plus
 * a repository built fresh by getOrderDataRepository. No field holds state, so nothing is cached
 * between calls and two callers never get the same logic or repository instance from here. The
 * repository chain is repository over data source over order REST API, with the REST API manager
 * fetched from ApplicationComponent at the moment of each call.
 */
package com.syravel.welifeshop.component;

import com.syravel.welifeshop.data.order.OrderDataSourceImpl;
import com.syravel.welifeshop.data.order.net.OrderRestApiImpl;
import com.syravel.welifeshop.domain.order.logic.ConfirmOrderNewLogic;
import com.syravel.welifeshop.domain.order.logic.DelayOrderLogic_new;
import com.syravel.welifeshop.domain.order.logic.GetPaymentOrderDetailLogic;
import com.syravel.welifeshop.domain.order.logic.GetPaymentOrderListLogic;
import com.syravel.welifeshop.domain.order.logic.GetProductOrderDetailByScanCodeLogic;
import com.syravel.welifeshop.domain.order.logic.GetProductOrderDetailLogic;
import com.syravel.welifeshop.domain.order.logic.GetProductOrderListLogic;
import com.syravel.welifeshop.domain.order.logic.GetWeiXinPayOrderStatusLogic;
import com.syravel.welifeshop.domain.order.logic.OtherpaySubmitOrderLogic;
import com.syravel.welifeshop.domain.order.logic.SubmitBondOrderLogic;
import com.syravel.welifeshop.domain.order.logic.SubmitOrderLogic;
import com.syravel.welifeshop.domain.order.repository.OrderDataRepository;
import com.syravel.welifeshop.domain.order.repository.OrderDataRepositoryImpl;

/**
 * 订单用例工厂: each getter makes a new logic object on the shared request path.
 */
public class OrderComponent {

    /**
     * Builds the whole data chain anew on every call, innermost first: the REST API wraps the
     * manager, the data source wraps the REST API, and the repository wraps the data source.
     * Changing this one method changes the data path of every getter in this class.
     */
    private static OrderDataRepository getOrderDataRepository() {
        return new OrderDataRepositoryImpl(
                new OrderDataSourceImpl(new OrderRestApiImpl(ApplicationComponent.getRestApiManager())));
    }

    /**
     * Each getter passes its three arguments in the order executor, post-execution thread,
     * repository. Keep that order when adding a getter, since the constructors take them
     * positionally.
     */
    public static SubmitOrderLogic submitOrderLogic() {
        return new SubmitOrderLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getOrderDataRepository());
    }

    public static OtherpaySubmitOrderLogic otherpaySubmitOrderLogic() {
        return new OtherpaySubmitOrderLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getOrderDataRepository());
    }

    public static SubmitBondOrderLogic submitBondOrderLogic() {
        return new SubmitBondOrderLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getOrderDataRepository());
    }

    public static GetProductOrderListLogic getProductOrderListLogic() {
        return new GetProductOrderListLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getOrderDataRepository());
    }

    public static GetProductOrderDetailLogic getProductOrderDetailLogic() {
        return new GetProductOrderDetailLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getOrderDataRepository());
    }

    public static GetProductOrderDetailByScanCodeLogic getProductOrderDetailByScanCodeLogic() {
        return new GetProductOrderDetailByScanCodeLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getOrderDataRepository());
    }

    public static GetPaymentOrderListLogic getPaymentOrderListLogic() {
        return new GetPaymentOrderListLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getOrderDataRepository());
    }

    public static GetPaymentOrderDetailLogic getPaymentOrderDetailLogic() {
        return new GetPaymentOrderDetailLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getOrderDataRepository());
    }

    public static ConfirmOrderNewLogic confirmOrderNewLogic() {
        return new ConfirmOrderNewLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getOrderDataRepository());
    }

    /**
     * The getter is named delayOrderLogic but returns DelayOrderLogic_new, so search by the
     * returned type when tracing where it is used.
     */
    public static DelayOrderLogic_new delayOrderLogic() {
        return new DelayOrderLogic_new(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getOrderDataRepository());
    }

    /**
     * Like the others, it makes a new object per call. A caller that checks status repeatedly gets
     * a fresh repository each time unless it keeps the returned object.
     */
    public static GetWeiXinPayOrderStatusLogic getWeiXinPayOrderStatusLogic() {
        return new GetWeiXinPayOrderStatusLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getOrderDataRepository());
    }
}
