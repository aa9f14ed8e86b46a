/*
 * Sets the quantity of an existing cart entry, identified by its cart ID, on the server and then
 * mirrors it locally. buildUseCaseObservable sends the ID and the quantity to the repository. Only
 * when the reply is true does it write the same quantity into the matching product of the
 * session's shopping cart, so a false reply leaves the local cart untouched.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.ShoppingCart;
import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;
import com.syravel.welifeshop.domain.user.UserSession;

import moon.android.util.logging.Logger;

import rx.Observable;
import rx.functions.Func1;

/**
 * 同步添加商品到购物车
 *
 * 根据购物车 id 来更新数量
 */
public class ShoppingCartAddLogic extends BaseShopLogic {

    private String mShopCardId;
    private int mRequestQuantity;


    private final String LOG_TAG = "ShoppingCartAddLogic";

    public ShoppingCartAddLogic(ThreadExecutor threadExecutor,
                                PostExecutionThread thread,
                                ShopDataRepository dataRepository) {
        super(threadExecutor, thread, dataRepository);
    }

    /**
     * The quantity is an absolute amount: locally it replaces the product's quantity rather than
     * adding to it.
     */
    public void setParams(String shopcardId, int quantity) {
        mShopCardId = shopcardId;
        mRequestQuantity = quantity;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The quantity is sent as text, so 3 becomes "3".
        return mDataRepository.updateShopCardProductByShopCardList(mShopCardId, ""+mRequestQuantity)
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean isOk) {
                        Logger.debug(LOG_TAG,"justAddProduct shopid[%s], mRequestQuantity[%d]", mShopCardId, mRequestQuantity);

                            // A rejected update returns here, so the local cart is changed only
                            // after the server accepts the change.
                            if (!isOk) {
                                return false;
                            }

                            ShoppingCart cart = UserSession.getInstance().getShoppingCart();
                            ShoppingCartProductModel product = cart.getProduct(mShopCardId);
                            if (product != null) {
                                product.quantity = mRequestQuantity;
                            } else {
                                // A missing local entry is only logged; the result is still true
                                // because the server reported success.
                                Logger.fatal(LOG_TAG,"justAddProduct mShopCardId [%s] doest not exist!", mShopCardId);
                            }

                            return true;
                    }
                });
    }
}
