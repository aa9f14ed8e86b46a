/*
 * Wraps shopping-cart operations for the view layer in four independent presenters: loading the
 * cart, adding items or changing quantities, removing items, and clearing the cart. Each presenter
 * holds a Context, one or two logic objects and an optional listener. A call sets the logic's
 * parameters and then executes it with a fresh ShowLoadingSubscriber, whose onNext1 and onError1
 * hooks pass the outcome to the listener. For Boolean results, true goes to the listener's
 * completed callback and false to its failed callback with a localized string resource; destroy
 * unsubscribes every logic object the presenter owns.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.shop.logic.ShoppingCartAddLogic;
import com.syravel.welifeshop.domain.shop.logic.ShoppingCartAddNewItemLogic;
import com.syravel.welifeshop.domain.shop.logic.ShoppingCartClearLogic;
import com.syravel.welifeshop.domain.shop.logic.ShoppingCartGetLogic1;
import com.syravel.welifeshop.domain.shop.logic.ShoppingCartRemoveLogic;
import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IShoppingCartView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartPresenter {

    /**
     * Loads the cart contents once per start call and hands either the product list or the error
     * message to the listener.
     */
    public static class GetDataPresenter {
        private final Context mContext;
        private final ShoppingCartGetLogic1 mLogic;
        private final IShoppingCartView.OnGetDataListener mView;

        public GetDataPresenter(final Context context, final ShoppingCartGetLogic1 logic,
                                final IShoppingCartView.OnGetDataListener view) {
            mContext = context;
            mLogic = logic;
            mView = view;
        }

        public void start() {
            // A new subscriber is created for every call; if mView is null, the null checks in the
            // subscriber drop both results.
            mLogic.execute(new GetDataSubscriber(mContext));
        }

        public void destroy() {
            mLogic.unsubscribe();
        }

        private class GetDataSubscriber extends ShowLoadingSubscriber<List<ShoppingCartProductModel>> {
            public GetDataSubscriber(final Context context) {
                super(context);
            }

            @Override
            public void onError1(final Throwable e) {
                // A null listener is allowed here and in every subscriber of this file; results
                // are then discarded.
                if (mView != null) {
                    mView.onGetFailed(e.getMessage());
                }
            }

            @Override
            public void onNext1(final List<ShoppingCartProductModel> products) {
                if(mView != null) {
                    mView.onGetCompleted(products);
                }
            }
        }
    }

    /**
     * Handles two separate operations: changeQuantity updates an existing cart line by its cart
     * id, and addProduct puts a goods id into the cart with a tag. They use separate logic objects
     * but report through the same onAddCompleted and onAddFailed callbacks with the same failure
     * string, so the listener cannot tell which operation finished.
     */
    public static class AddProductPresenter {
        private final Context mContext;
        private final ShoppingCartAddLogic mAddQuantityLogic;
        private final ShoppingCartAddNewItemLogic mAddNewItemLogic;
        private final IShoppingCartView.OnAddProductListener mView;

        public AddProductPresenter(final Context context,
                                   final ShoppingCartAddLogic logic, final ShoppingCartAddNewItemLogic addNewLogic,
                                   final IShoppingCartView.OnAddProductListener view) {
            mContext = context;
            mAddQuantityLogic = logic;
            mAddNewItemLogic =addNewLogic;
            mView = view;
        }

        public void changeQuantity(String shopcardId, int quantity) {
            // Parameters go onto the logic object before execute, because execute itself takes
            // only the subscriber.
            mAddQuantityLogic.setParams(shopcardId, quantity);
            mAddQuantityLogic.execute(new ChangeQuantitySubscriber(mContext));
        }

        public void addProduct(String goodsId, int quantity, String tag) {
            mAddNewItemLogic.setParams(goodsId, quantity, tag);
            mAddNewItemLogic.execute(new AddProductSubscriber(mContext));
        }


        public void destroy() {
            // Both logic objects are unsubscribed, since either operation may have been started.
            mAddQuantityLogic.unsubscribe();
            mAddNewItemLogic.unsubscribe();
        }

        private class ChangeQuantitySubscriber extends ShowLoadingSubscriber<Boolean> {
            public ChangeQuantitySubscriber(final Context context) {
                super(context);
            }

            @Override
            public void onError1(final Throwable e) {
                if (mView != null) {
                    mView.onAddFailed(e.getMessage());
                }
            }

            @Override
            public void onNext1(final Boolean ret) {
                if(mView != null) {
                    // A true result reports success; false is turned into the localized
                    // add-failure string rather than an error.
                    if (ret) {
                        mView.onAddCompleted();
                    } else {
                        mView.onAddFailed(mContext.getString(R.string.error_add_product_to_shopping_cart_failed));
                    }
                }
            }
        }

        private class AddProductSubscriber extends ShowLoadingSubscriber<Boolean> {
            public AddProductSubscriber(final Context context) {
                super(context);
            }

            @Override
            public void onError1(final Throwable e) {
                if (mView != null) {
                    mView.onAddFailed(e.getMessage());
                }
            }

            @Override
            public void onNext1(final Boolean ret) {
                // Only a true result clears the cart held by UserSession, and this happens before
                // the listener is told; the quantity change above never clears it.
                if (Boolean.TRUE.equals(ret)) {
                    UserSession.getInstance().getShoppingCart().clear();
                }
                if(mView != null) {
                    if (ret) {
                        mView.onAddCompleted();
                    } else {
                        mView.onAddFailed(mContext.getString(R.string.error_add_product_to_shopping_cart_failed));
                    }
                }
            }
        }
    }

    public static class RemoveProductPresenter {
        private final Context mContext;
        private final ShoppingCartRemoveLogic mLogic;
        private final IShoppingCartView.OnRemoveProductListener mView;

        public RemoveProductPresenter(final Context context,
                                      final ShoppingCartRemoveLogic logic, final IShoppingCartView.OnRemoveProductListener view) {
            mContext = context;
            mLogic = logic;
            mView = view;
        }

        /**
         * Wraps a single item into one-element lists and reuses the list version below. A null
         * goodsId still gives a one-element list and so passes the emptiness check there.
         */
        public void start(String goodsId, String shopCardID) {
      /*
       * 单个item删除.
       */
            List<String> goodsIds = new ArrayList<>();
            List<String> shopCardIDs = new ArrayList<>();
            goodsIds.add(goodsId);
            shopCardIDs.add(shopCardID);
            start(goodsIds, shopCardIDs);
        }

        public void start(List<String> goodsIds, List<String> shopCardIds) {
            // goodsIds serves only as this guard: a null or empty list returns without calling the
            // logic or the listener, and only shopCardIds is passed on.
            if (goodsIds == null || goodsIds.isEmpty()) {
                return;
            }
            mLogic.setParams(shopCardIds);
            mLogic.execute(new RemoveProductSubscriber(mContext));
        }


        public void destroy() {
            mLogic.unsubscribe();
        }

        private class RemoveProductSubscriber extends ShowLoadingSubscriber<Boolean> {
            public RemoveProductSubscriber(final Context context) {
                super(context);
            }

            @Override
            public void onError1(final Throwable e) {
                if (mView != null) {
                    mView.onRemoveFailed(e.getMessage());
                }
            }

            @Override
            public void onNext1(final Boolean ret) {
                if(mView != null) {
                    if (ret) {
                        mView.onRemoveCompleted();
                    } else {
                        mView.onRemoveFailed(mContext.getString(R.string.error_remove_product_from_shopping_cart_failed));
                    }
                }
            }
        }
    }

    /**
     * Empties the whole cart; the logic takes no parameters, and a false result maps to the
     * clear-failure string.
     */
    public static class ClearPresenter {
        private final Context mContext;
        private final ShoppingCartClearLogic mLogic;
        private final IShoppingCartView.OnClearListener mView;

        public ClearPresenter(final Context context,
                              final ShoppingCartClearLogic logic, final IShoppingCartView.OnClearListener view) {
            mContext = context;
            mLogic = logic;
            mView = view;
        }

        public void start() {
            mLogic.execute(new ClearSubscriber(mContext));
        }


        public void destroy() {
            mLogic.unsubscribe();
        }

        private class ClearSubscriber extends ShowLoadingSubscriber<Boolean> {
            public ClearSubscriber(final Context context) {
                super(context);
            }

            @Override
            public void onError1(final Throwable e) {
                if (mView != null) {
                    mView.onClearFailed(e.getMessage());
                }
            }

            @Override
            public void onNext1(final Boolean ret) {
                if(mView != null) {
                    if (ret) {
                        mView.onClearCompleted();
                    } else {
                        mView.onClearFailed(mContext.getString(R.string.error_clear_shopping_cart_failed));
                    }
                }
            }
        }
    }
}
