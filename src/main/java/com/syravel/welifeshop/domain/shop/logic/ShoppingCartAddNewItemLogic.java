/*
 * Adds a product, keyed by goods ID and tag, to the shopping cart. If the session cart already
 * holds items, the request goes straight to the repository. If it is empty, ShoppingCartGetLogic1
 * first loads the cart from the server into the session and then the add follows. The amount sent
 * is the requested quantity plus any quantity already in the cart for the same goods and tag.
 */
package com.syravel.welifeshop.domain.shop.logic;

import android.text.TextUtils;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.ShoppingCart;
import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;
import com.syravel.welifeshop.domain.user.UserSession;

import java.util.List;

import moon.android.util.logging.Logger;

import rx.Observable;
import rx.functions.Func1;

/**
 * 添加商品到购物车
 *
 * 根据product id 来添加
 */
public class ShoppingCartAddNewItemLogic extends BaseShopLogic {

    private String mGoodsId;
    private int mRequestQuantity;
    private String mTag;
    /**
     * The total sent to the server, computed in justAddProduct and read again by its mapping
     * callback.
     */
    private int mRealQuantity;


    private final String LOG_TAG = "ShoppingCartAddNewItemLogic";
    /**
     * Used only to preload an empty cart, so that the lookup of the existing quantity sees server
     * data.
     */
    private final ShoppingCartGetLogic1 mGetLogic;

    public ShoppingCartAddNewItemLogic(ThreadExecutor threadExecutor,
                                       PostExecutionThread thread,
                                       ShopDataRepository dataRepository,
                                       ShoppingCartGetLogic1 getLogic) {
        super(threadExecutor, thread, dataRepository);
        mGetLogic = getLogic;
    }

    public void setParams(String goodsId, int quantity, String tag) {
        mGoodsId = goodsId;
        mRequestQuantity = quantity;
        mTag = tag;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        ShoppingCart cart = UserSession.getInstance().getShoppingCart();
        if (!cart.isEmpty()) {
            return justAddProduct();
        } else {
            // 购物车为空时先拉取购物车数据再添加
            return needUpdateData();
        }
    }

    private Observable<Boolean> justAddProduct() {
        ShoppingCart cart = UserSession.getInstance().getShoppingCart();
        ShoppingCartProductModel product = cart.getProduct(mGoodsId, mTag);
        // Example: requesting 2 of a goods and tag that the cart already holds 3 of sends 5; if
        // the item is absent, 2 is sent as is.
        mRealQuantity = mRequestQuantity;
        if (product != null) {
            mRealQuantity += product.quantity;
        }

        return mDataRepository.addProductToShoppingCartByProductInfo(mGoodsId, mRealQuantity, mTag)
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String id) {
                        Logger.debug(LOG_TAG,"justAddProduct id[%s], realQuantity[%d]", id, mRealQuantity);

                        // A null or empty ID counts as failure, and nothing local is changed.
                        if (TextUtils.isEmpty(id)) {
                            return false;
                        }
                        ShoppingCart cart = UserSession.getInstance().getShoppingCart();
                        ShoppingCartProductModel product = cart.getProduct(mGoodsId, mTag);
                        // A known entry gets the new total directly; otherwise the cart is only
                        // flagged for update, since the reply carries just an ID string.
                        if (product != null && product.goodsTag.equals(mTag)) {
                            product.quantity = mRealQuantity;
                        } else {
                            cart.setUpdateFlag(true);
                        }

                        return true;
                    }
                });
    }


    private Observable<Boolean> needUpdateData() {
        return mGetLogic.buildUseCaseObservable().flatMap(new Func1<List<ShoppingCartProductModel>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(List<ShoppingCartProductModel> shoppingCartProductModels) {
                // The loaded list is ignored; justAddProduct reads the session cart again, which
                // the get logic has just filled.
                return justAddProduct();
            }
        });
    }

}
