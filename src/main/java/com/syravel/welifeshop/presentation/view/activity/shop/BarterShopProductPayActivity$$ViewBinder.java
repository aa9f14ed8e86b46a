/*
 * Connects BarterShopProductPayActivity to its layout. bind finds four required views by id, casts
 * each one to the type of its target field and stores it. It then attaches a debounced click
 * listener to the pay button that calls showPasswordAndBuy. unbind clears those four fields.
 * mAddress is not handled here, because the activity looks that view up itself.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syravel.welifeshop.R;

public class BarterShopProductPayActivity$$ViewBinder<T extends com.syravel.welifeshop
        .presentation
        .view
        .activity
        .shop
        .BarterShopProductPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field name mShopNumner must match the activity's field exactly, because it is
        // assigned by name.
        view = finder.findRequiredView(source, R.id.shop_activity_barter_shop_info_product_pay_shop_get, "field 'mShopGet'");
        target.mShopGet = finder.castView(view, R.id.shop_activity_barter_shop_info_product_pay_shop_get, "field 'mShopGet'");
        view = finder.findRequiredView(source, R.id.shop_activity_barter_shop_info_product_pay_shop_number, "field 'mShopNumner'");
        target.mShopNumner = finder.castView(view, R.id.shop_activity_barter_shop_info_product_pay_shop_number, "field 'mShopNumner'");
        view = finder.findRequiredView(source, R.id.shop_activity_barter_shop_info_product_pay_money, "field 'mMoney'");
        target.mMoney = finder.castView(view, R.id.shop_activity_barter_shop_info_product_pay_money, "field 'mMoney'");
        view = finder.findRequiredView(source, R.id.shop_activity_barter_shop_info_product_pay_people_real_name, "field 'mRealName'");
        target.mRealName = finder.castView(view, R.id.shop_activity_barter_shop_info_product_pay_people_real_name, "field 'mRealName'");
        // The pay button is only used to attach the listener and is not stored.
        view = finder.findRequiredView(source, R.id.shop_activity_barter_shop_info_product_pay, "method 'showPasswordAndBuy'");
        // Debouncing drops a second tap that arrives before the first has been handled, so each
        // handled tap opens only one password dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPasswordAndBuy();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four bound fields are released; the pay button's listener stays on the view.
        target.mShopGet = null;
        target.mShopNumner = null;
        target.mMoney = null;
        target.mRealName = null;
    }
}
