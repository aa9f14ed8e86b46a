/*
 * Callbacks that report a shop collection operation's failure text, or its result flag together
 * with the operation code.
 */
package com.syravel.welifeshop.presentation.view;

/**
 * 处于用户界面（UI）呈现层的视图，目标是：
 * <p>
 * 1.展示来自Presenter的数据；
 * 2.将用户事件处理给Presenter层。
 */
public interface IShopCollectionOperationView {
    void collectionOperationFailed(String errorInfo);
    void collectionOperationSuccess(boolean isOk, int operation);
}
