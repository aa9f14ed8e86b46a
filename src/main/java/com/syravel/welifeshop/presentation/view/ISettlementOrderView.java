/*
 * Callbacks through which a presenter delivers the loaded list of payment order entities, or an
 * error text when loading fails.
 */
package com.syravel.welifeshop.presentation.view;

import com.syravel.welifeshop.data.order.entity.PaymentOrderEntity;
import java.util.List;

/**
 * 处于用户界面（UI）呈现层的视图，目标是：
 * <p>
 * 1.展示来自Presenter的数据；
 * 2.将用户事件处理给Presenter层。
 */
public interface ISettlementOrderView {
    void getSettlementOrderSuccess(List<PaymentOrderEntity> paymentOrderEntities);
    void getSettlementOrderFailed(String errorInfo);
}
