/*
 * Removes shopping cart entries by cart ID and reports the outcome to the view. The single-item
 * overload wraps both IDs in one-element lists and delegates to the list form. That form hands the
 * cart IDs to the shared remove logic and runs a new subscriber. On a true result the view gets
 * back that request's goods IDs, while false results and errors are reported as failures.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.domain.shop.logic.ShoppingCartRemoveLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IShopingRemoveView;

import java.util.ArrayList;
import java.util.List;

public class ShopingRemovePresenter {

    private final ShoppingCartRemoveLogic mRemoveProductFromShoppingCartLogic;
    private IShopingRemoveView mView;
    private Context mContext;
    private List<String> mGoodsIDs;

    public ShopingRemovePresenter(ShoppingCartRemoveLogic removeProductFromShoppingCartLogic) {
        mRemoveProductFromShoppingCartLogic = removeProductFromShoppingCartLogic;
    }

    public void setView(IShopingRemoveView view, Context context) {
        mContext = context;
        mView = view;
    }

    public void removeProduct(String goodsIDs, String shopCardIds) {
        // Both lists hold exactly one element, so goods ID and cart ID stay paired by position.
        List<String> products = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        products.add(goodsIDs);
        idList.add(shopCardIds);
        removeProduct(products, idList);
    }

    /**
     * Only shopCardIds go to the server. goodsIDs are kept just to hand back on success, and each
     * call's own goodsIDs travel with its subscriber.
     */
    public void removeProduct(List<String> goodsIDs, List<String> shopCardIds) {
        mGoodsIDs = goodsIDs;
        mRemoveProductFromShoppingCartLogic.setParams(shopCardIds);
        mRemoveProductFromShoppingCartLogic.execute(new RemoveProductSubscriber(mContext));
    }

    private class RemoveProductSubscriber extends ShowLoadingSubscriber<Boolean> {

        /**
         * Holds the reference that removeProduct stored just before building this subscriber, not
         * a copy, so later changes the caller makes to that list show up here.
         */
        private final List<String> mIds = mGoodsIDs;

        public RemoveProductSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // The exception message is passed through unchanged as the failure text.
            mView.removehopCardProductFailed(e.getMessage());
        }

        @Override
        public void onNext1(Boolean result) {
            if (result) {
                mView.removeShopCardProductSuccess(mIds);
            } else {
                // A false result gets a fixed message, and the goods IDs are not reported.
                mView.removehopCardProductFailed("修改失败");
            }

        }
    }
}
