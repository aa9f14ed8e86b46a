/*
 * Hosts the shopping cart tab and decides which child fragment fills its container: the empty-cart
 * fragment or the product list. handle makes this decision and runs on view creation, on start,
 * when the fragment is shown again, and after the empty child reports a login. For a logged-in
 * user whose cart needs updating, a presenter created on first use fetches the data, and its
 * callback picks the child. Otherwise the cart's size picks it directly. Hiding the fragment stops
 * the presenter and removes the current child, and onDestroy stops the presenter.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.domain.shop.ShoppingCart;
import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.presenter.ShoppingCartPresenter;
import com.syravel.welifeshop.presentation.view.IShoppingCartView;
import com.syravel.welifeshop.util.ErrorHandler;

import java.util.List;

import moon.android.util.logging.Logger;

/**
 * 購物車實現類
 */
public class ShoppingCartFragment1 extends BaseFragment implements ShoppingCartEmptyFragment.OnUserLoginListener {

    private final int CONTAINER_ID = R.id.layout_shopping_cart_container; // 容器ID
    private final String LOG_TAG = "ShoppingCartFragment1";

    private static final int FLAG_SHOW_EMPTY_FRAGMENT = 10;
    private static final int FLAG_SHOW_DATA_FRAGMENT = 11;

    /**
     * Set to one of the two FLAG values by showEmptyFragment and showDataFragment, and printed in
     * handle's log lines.
     */
    private int mShowFlag;

    /**
     * The child currently in the container, kept so onHiddenChanged can remove it; each show call
     * replaces it with a new instance.
     */
    private BaseFragment mCurrentShowFragment;

    private ShoppingCart mShoppingCart;

    /**
     * Created on the first fetch and reused afterwards; destroy is called on it when the fragment
     * is hidden or destroyed, but the reference is kept, so later fetches call start on that same
     * object.
     */
    private ShoppingCartPresenter.GetDataPresenter mGetDataPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Logger.trace(LOG_TAG, "ShoppingCartFragment onCreateView");
        View view = inflater.inflate(R.layout.fragment_shopping_cart, viewGroup, false);
        // Makes the child decision as soon as the layout exists; onStart repeats the same decision
        // each time the fragment starts.
        handle();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.trace(LOG_TAG, "ShoppingCartFragment onStart");
        handle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGetDataPresenter != null)
            mGetDataPresenter.destroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again re-runs handle, so a login or cart change made elsewhere is
        // picked up; hiding it stops any fetch in progress and removes the child, and the next
        // show builds a new one.
        if (!hidden) {
            handle();
        } else {
            if (mGetDataPresenter != null)
                mGetDataPresenter.destroy();
            if (mCurrentShowFragment != null)
                removeFragment(mCurrentShowFragment);
        }
    }

    @Override
    public void userLoginSuccess() {
        // Called by the empty-cart child after a login; handle now sees a logged-in user and goes
        // on to check the cart.
        handle();
    }

    /**
     * 处理是否显示数据Fragment
     */
    private void handle() {
        // 1. 判断用户是否登录.
        if (!UserSession.getInstance().logined()) {
            // 用户没有登录, 显示无用户登录Fragment
            Logger.debug(LOG_TAG, "No user logined!, flag[%d]", mShowFlag);
            showEmptyFragment();
        } else {
            // 有用户已经登录
            Logger.debug(LOG_TAG, "ther is a user logined!, flag[%d]", mShowFlag);
            // 拿到购物车, 判断是否需要更新数据
            mShoppingCart = UserSession.getInstance().getShoppingCart();
            // Order matters: a cart flagged for update is fetched before its size is used, even
            // when the size is 0; only a cart that needs no update is judged by size. Example:
            // logged in, isNeedUpdate false, size 3 leads to the data fragment.
            if (mShoppingCart.isNeedUpdate()) {
                getShoppingCartData(); // 获得购物车里面的数据
            } else if (mShoppingCart.size() == 0) {
                showEmptyFragment();// 购物车里面的数据为空
            } else {
                showDataFragment(); // 已经有数据, 不需要更新, 直接显示数据
            }
        }
    }

    /**
     * 获取用户登录后购物车的数据
     */
    private void getShoppingCartData() {
        // Lazy creation ties the presenter to the context available at the first fetch, and that
        // context is reused by every later fetch.
        if (mGetDataPresenter == null) {
            mGetDataPresenter = new ShoppingCartPresenter.GetDataPresenter(getContext(),
                    ShopComponent.getShoppingCartDataLogic1(),
                    new GetShoppingCartDataCallback());
        }
        mGetDataPresenter.start(); // 开始执行获取数据
    }

    // 展示有数据的Fragment界面
    private void showDataFragment() {
        mShowFlag = FLAG_SHOW_DATA_FRAGMENT;
        mCurrentShowFragment = new ShoppingCartShowFragment();
        // Each call builds a new ShoppingCartShowFragment and replaces whatever currently sits in
        // CONTAINER_ID.
        replaceFragment(CONTAINER_ID, mCurrentShowFragment);
    }

    // 展示无数据的Fragment界面
    private void showEmptyFragment() {
        mShowFlag = FLAG_SHOW_EMPTY_FRAGMENT;
        mCurrentShowFragment = new ShoppingCartEmptyFragment();
        replaceFragment(CONTAINER_ID, mCurrentShowFragment);
    }

    /**
     * 获取购物车数据的监听器
     */
    private class GetShoppingCartDataCallback implements IShoppingCartView.OnGetDataListener {

        /**
         * A null list and an empty list both lead to the empty fragment, while a list of, for
         * example, two products leads to the data fragment.
         */
        @Override
        public void onGetCompleted(List<ShoppingCartProductModel> products) {
            // 判断购物车是都有数据
            if (products == null || products.isEmpty()) {
                showEmptyFragment();// 购物车里面的数据为空
                return;
            }
            if (products.size() == 0) {
                showEmptyFragment();// 购物车里面的数据为空
            } else {
                showDataFragment();// 已经有数据, 直接显示数据
            }
        }

        @Override
        public void onGetFailed(String errorInfo) {
            // On failure no child is replaced, so the container keeps what it showed before and
            // only an error dialog appears.
            ErrorHandler.dialog(getContext(), errorInfo);
        }
    }
}
