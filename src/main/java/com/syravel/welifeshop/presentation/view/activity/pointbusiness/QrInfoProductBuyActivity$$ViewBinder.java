/*
 * Binds the 11 annotated view fields of QrInfoProductBuyActivity through ButterKnife and clears
 * them again. bind looks up each view by its layout id from the given source and assigns it, cast
 * to the field's type, straight into the target; unbind sets the same fields back to null. It
 * writes the fields directly, so they must stay accessible from this package, and each id here
 * must match the @Bind on the matching field.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;

public class QrInfoProductBuyActivity$$ViewBinder<T extends QrInfoProductBuyActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is missing from
        // the source, so each of these views must exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.menu_activity_qrinfo_product_buy_promotional_gifts, "field 'mGifts'");
        // castView checks the view against the field's type (TextView here) and fails with the
        // same field description if the type does not match.
        target.mGifts = (TextView) finder.castView(view, R.id.menu_activity_qrinfo_product_buy_promotional_gifts, "field 'mGifts'");

        view = (View) finder.findRequiredView(source, R.id.menu_activity_qrinfo_product_buy_mode, "field 'mBuyMode'");
        target.mBuyMode = (RadioGroup) finder.castView(view, R.id.menu_activity_qrinfo_product_buy_mode, "field 'mBuyMode'");

        view = (View) finder.findRequiredView(source, R.id.menu_activity_qrinfo_product_buy_have_silver_basin, "field 'mSilverBasin'");
        target.mSilverBasin = (TextView) finder.castView(view, R.id.menu_activity_qrinfo_product_buy_have_silver_basin, "field 'mSilverBasin'");

        view = (View) finder.findRequiredView(source, R.id.menu_activity_qrinfo_product_buy_total_payment, "field 'mTotalPayment'");
        target.mTotalPayment = (TextView) finder.castView(view, R.id.menu_activity_qrinfo_product_buy_total_payment, "field 'mTotalPayment'");

        view = (View) finder.findRequiredView(source, R.id.menu_activity_qrinfo_product_buy_qr_un_useful, "field 'mQRTimeOut'");
        target.mQRTimeOut = (TextView) finder.castView(view, R.id.menu_activity_qrinfo_product_buy_qr_un_useful, "field 'mQRTimeOut'");

        view = (View) finder.findRequiredView(source, R.id.menu_activity_qrinfo_product_buy_all_have, "field 'mAllHave'");
        target.mAllHave = (TextView) finder.castView(view, R.id.menu_activity_qrinfo_product_buy_all_have, "field 'mAllHave'");

        view = (View) finder.findRequiredView(source, R.id.menu_activity_qrinfo_product_buy_comany_name, "field 'mCompanyName'");
        target.mCompanyName = (TextView) finder.castView(view, R.id.menu_activity_qrinfo_product_buy_comany_name, "field 'mCompanyName'");

        view = (View) finder.findRequiredView(source, R.id.menu_activity_qrinfo_product_buy_buy, "field 'mBuy'");
        target.mBuy = (Button) finder.castView(view, R.id.menu_activity_qrinfo_product_buy_buy, "field 'mBuy'");

        view = (View) finder.findRequiredView(source, R.id.menu_activity_qrinfo_product_buy_price, "field 'mProductPrice'");
        target.mProductPrice = (TextView) finder.castView(view, R.id.menu_activity_qrinfo_product_buy_price, "field 'mProductPrice'");

        view = (View) finder.findRequiredView(source, R.id.menu_activity_qrinfo_product_buy_product_name, "field 'mProductName'");
        target.mProductName = (TextView) finder.castView(view, R.id.menu_activity_qrinfo_product_buy_product_name, "field 'mProductName'");

        view = (View) finder.findRequiredView(source, R.id.menu_activity_qrinfo_product_buy_have_gold_basin, "field 'mHaveGoldBasin'");
        target.mHaveGoldBasin = (TextView) finder.castView(view, R.id.menu_activity_qrinfo_product_buy_have_gold_basin, "field 'mHaveGoldBasin'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field bind set so the activity holds no view references after unbinding; a
        // field added to bind must be cleared here too.
        target.mGifts = null;
        target.mBuyMode = null;
        target.mSilverBasin = null;
        target.mTotalPayment = null;
        target.mQRTimeOut = null;
        target.mAllHave = null;
        target.mCompanyName = null;
        target.mBuy = null;
        target.mProductPrice = null;
        target.mProductName = null;
        target.mHaveGoldBasin = null;
    }

}
