/*
 * Shows the shopping cart screen for a cart with nothing to list: a login prompt for users who are
 * not logged in, and a grid of recommended products. onCreateView inflates the layout, binds the
 * views, then either hides the login block or arms its button. It then gives the presenter an
 * inner view object and asks it to load products, which come back to that object as an adapter for
 * the grid. Tapping a grid item looks up the product by position in the presenter's list and opens
 * its detail page. When a login started here succeeds, the parent fragment is told if it
 * implements OnUserLoginListener.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.presenter.ShoppingCartNotProductPresenter;
import com.syravel.welifeshop.presentation.view.IShoppingCartNotProductView;
import com.syravel.welifeshop.presentation.view.NoDoubleClickListener;
import com.syravel.welifeshop.presentation.view.activity.user.UserLoginActivity;

import moon.android.util.logging.Logger;

public class ShoppingCartEmptyFragment extends BaseFragment {

    private final String LOG_TAG = "ShoppingCartEmptyFragment";

    @Bind(R.id.layout_user_login)RelativeLayout mUserLoginLayout;
    @Bind(R.id.gv_show_recommend_products)GridView mShowRecommendProduct;
    @Bind(R.id.btn_user_login)Button mUserLogin;

    /**
     * Built once with the fragment, so every onCreateView of this instance reuses the same
     * presenter; onCreateView gives it its view before asking for products.
     */
    private ShoppingCartNotProductPresenter mPresenter = new ShoppingCartNotProductPresenter(
            ShopComponent.getRecommendProductLogic());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.shop_fragment_shopping_cart_empty, viewGroup, false);
        // Must run before the login check below, since mUserLoginLayout and mUserLogin stay null
        // until they are bound.
        ButterKnife.bind(this, view);

        // 如果用户已经登陆成功，不显示登陆界面布局
        if(UserSession.getInstance().logined()) {
            mUserLoginLayout.setVisibility(View.GONE);
        }else {
            // Only a logged-out user gets the click listener; when logged in, the button is hidden
            // with its layout and has no listener.
            mUserLogin.setOnClickListener(mClickListener);
        }

        // 注入并开始执行推荐产品
        mPresenter.setView(new ShoppingCartNotProductView(), getActivity());
        // The result arrives through ShoppingCartNotProductView: bandProduct on success,
        // bandProductFaild with the error text on failure.
        mPresenter.bandProduct();

        setListener();
        return view;
    }

    private void setListener() {
        // Position i is used as an index into the presenter's product list, so the grid's adapter
        // must list products in the same order as getProductEntities.
        mShowRecommendProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 得到产品实例
                ProductEntity productEntity = mPresenter.getProductEntities().get(i);

                // 跳转到产品详细界面
                new Navigator().navigateToProductInfo(getActivity(), productEntity.getId());
            }
        });
    }

    /**
     * 需要在Fragment容器里面实现该接口，当用户登陆成功后会有该回调
     */
    public interface OnUserLoginListener {
        /**
         * Called by UserLoginCallback after a login started from this fragment succeeds, so the
         * parent can rebuild the cart view.
         */
        void userLoginSuccess();
    }

    /** 按钮无多次点击监听器 */
    private NoDoubleClickListener mClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // The listener is only attached to btn_user_login; the id check keeps it from acting
            // for any other view.
            if(v.getId() == R.id.btn_user_login) {
                // 用户还没有登陆的情况下，去登陆，登陆成功后需要判断购物车中的产品数量
                Navigator.getInstance().navigateToUserLogin(getContext(), new UserLoginCallback());
            }
        }
    };

    /** 推荐产品视图; 负责与UI打交道 */
    private class ShoppingCartNotProductView implements IShoppingCartNotProductView {

        /** 绑定产品到视图中 */
        @Override
        public void bandProduct(Adapter adapter) {
            // The cast requires the presenter to supply a ListAdapter; any other Adapter would
            // throw ClassCastException here.
            mShowRecommendProduct.setAdapter((ListAdapter) adapter);
        }

        /** 是否显示登陆模块 */
        @Override
        public void isShowLoginMoudle(boolean isShow) {

        }

        /** 绑定产品错误回调 */
        @Override
        public void bandProductFaild(String errorInfo) {
            // 显示错误信息
            showToastMessage(errorInfo);
        }
    }

    /**
     * Checks the parent fragment only when the login succeeds; if the parent implements
     * OnUserLoginListener it is notified, otherwise the success is just logged.
     */
    private class UserLoginCallback implements UserLoginActivity.LoginSucessListener {
        @Override
        public void onLoginSuccess() {
            Logger.debug(LOG_TAG, "UserLoginCallback#onLoginSuccess");
            if (getParentFragment() instanceof OnUserLoginListener) {
                Logger.debug(LOG_TAG, "UserLoginCallback#onLoginSuccess, listener.userLoginSuccess");
                OnUserLoginListener listener = (OnUserLoginListener) getParentFragment();
                listener.userLoginSuccess();
            } else {
                Logger.debug(LOG_TAG, "UserLoginCallback#onLoginSuccess, no listener");
            }
        }
    }
}
