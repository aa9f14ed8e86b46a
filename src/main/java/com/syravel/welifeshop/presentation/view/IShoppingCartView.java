/*
 * A holder class, not a view, that groups four callback interfaces for shopping cart operations:
 * load, add, remove and clear. Each interface has a completion callback and a failure callback
 * that carries a message. Only the load callback returns data, as a list of
 * ShoppingCartProductModel.
 */
package com.syravel.welifeshop.presentation.view;

import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;

import java.util.List;

/**
 * 处于用户界面（UI）呈现层的视图，目标是：
 * <p>
 * 1.展示来自Presenter的数据；
 * 2.将用户事件处理给Presenter层。
 */
public class IShoppingCartView {

    public interface OnGetDataListener {
        public void onGetCompleted(List<ShoppingCartProductModel> shoppingCartProductModels);
        public void onGetFailed(final String failMessage);
    }

    public interface OnAddProductListener {
        public void onAddCompleted();
        public void onAddFailed(final String failMessage);
    }

    public interface OnRemoveProductListener {
        public void onRemoveCompleted();
        public void onRemoveFailed(final String failMessage);
    }

    public interface OnClearListener {
        public void onClearCompleted();
        public void onClearFailed(final String failMessage);
    }
}
