/*
 * Binds products to grid cells, one ProductEntity per cell, and lets the caller append more
 * products with addProductEntity. getView follows the holder pattern: it inflates and looks up
 * child views once, caches them in the cell's tag, and then rewrites every field from the product
 * on each bind. That includes the pay-mode text and icon derived from isCanBankBuy and a credit
 * badge derived from warranty_level. The product list is shared with the caller: the constructor
 * keeps its reference, getProductInfoLists returns it, and appends go into it directly.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductBankMarkIsShow;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;

import java.util.ArrayList;
import java.util.List;

public class CompanyProductAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with its argument, so a null argument makes
     * getCount and getView throw.
     */
    private List<ProductEntity> mProductInfoLists = new ArrayList<ProductEntity>();
    private LayoutInflater mLayoutInflater;
    /**
     * Fixed at 8; callers read it through the static getLimit().
     */
    private static final int mLimit = 8;

    public CompanyProductAdapter(Context context,
            List<ProductEntity> productInfoLists) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mProductInfoLists = productInfoLists;
    }

    /**
     * Returns the same value as getCount.
     */
    public int getDataSize() {
        return mProductInfoLists.size();
    }

    public static int getLimit() {
        return mLimit;
    }

    public List<ProductEntity> getProductInfoLists() {
        return this.mProductInfoLists;
    }

    /**
     * Appends in place to the shared list and does not call notifyDataSetChanged, so the grid
     * draws the new products only after the caller notifies it. Example: 8 products plus a batch
     * of 8 gives getCount 16 once notified.
     */
    public void addProductEntity(List<ProductEntity> productInfoEntityList) {
        mProductInfoLists.addAll(productInfoEntityList);
    }

    @Override
    public int getCount() {
        return mProductInfoLists.size();
    }

    /**
     * Unlike getItemId, this returns the real product, so AdapterView.getItemAtPosition gives
     * click handlers the entity.
     */
    @Override
    public Object getItem(int position) {
        return mProductInfoLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read first so the inflate path and the recycle path bind the same product.
        final ProductEntity productInfoEntity = mProductInfoLists.get(position);
        HoldView holdView;
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the cell its layout parameters but
            // leaves attaching it to the grid.
            convertView = mLayoutInflater
                    .inflate(R.layout.menu_layout_company_products_girdview_item_new, parent, false);
            holdView = new HoldView();
            holdView.mImageItem = (ImageView) convertView
                    .findViewById(R.id.menu_layout_rigth_fragment_girdview_item_image);
            holdView.mName = (TextView) convertView
                    .findViewById(R.id.menu_layout_rigth_fragment_girdview_item_name);
            holdView.mPrice = (TextView) convertView
                    .findViewById(R.id.menu_layout_rigth_fragment_girdview_item_price);
            holdView.mReturnScore = (TextView) convertView
                    .findViewById(R.id.menu_layout_rigth_fragment_girdview_item_return_price);
            holdView.mReturnScoreMoudle = convertView
                    .findViewById(R.id.menu_layout_rigth_fragment_girdview_item_return_price_moudle);
            /**
             * 是否可以刷卡购买和积分购买的标识
             */
            holdView.mBankMark = (TextView) convertView
                    .findViewById(R.id.product_list_item_band_mark);
            /**
             * 获取付费模式图片ImageView
             */
            holdView.mProductPayMode = (ImageView) convertView
                    .findViewById(R.id.product_layout_common_product_pay_mode_image);
            /**
             * 购买模式下单位文字设置
             */
            holdView.mPriceDanWei = (TextView) convertView
                    .findViewById(R.id.shop_price_dan_wei);
            /**
             * 找到商家信用图片
             */
            holdView.mCompanyCredit = (ImageView) convertView
                    .findViewById(R.id.common_company_credit);

            convertView.setTag(holdView);
        } else {
            // A recycled cell reuses the holder cached when it was created.
            holdView = (HoldView) convertView.getTag();
        }
        // Every field from here on is rewritten on each bind because a recycled cell still shows
        // its previous product.
        ImageLoaderManager.loaderFromUrl(productInfoEntity.getImage(),
                holdView.mImageItem);
        holdView.mName.setText(productInfoEntity.getName());
        holdView.mReturnScore.setText(productInfoEntity.getReturnScore());
        new NetCheckIsShowVoucherModeView()
                .isShowVoucherView(holdView.mReturnScoreMoudle); // 积分返多少积分的功能是否显示

        holdView.mPrice.setText(productInfoEntity.unit_str);

        /**
         * 积分购买和刷卡购买的标识文字
         */
        holdView.mBankMark.setText(ProductBankMarkIsShow
                .getBankMarkText1(productInfoEntity.isCanBankBuy));
        holdView.mPriceDanWei.setText(ProductBankMarkIsShow
                .getBankOrScoreMarkByPayModeText(productInfoEntity.isCanBankBuy));
        /**
         * 积分购买和刷卡购买的图片
         */
        holdView.mProductPayMode.setImageResource(ProductBankMarkIsShow
                .getBankOrScoreMarkByPayMode(productInfoEntity.isCanBankBuy));

        /**
         * 找到商家信用图片并设置进去
         */
        int companyCreditImg = ProductBankMarkIsShow.getCompanyCredit(productInfoEntity.warranty_level);
        // -1 marks a warranty level with no credit image, and in that case the image is
        // cleared.
        if (companyCreditImg != -1) {
            holdView.mCompanyCredit.setImageResource(companyCreditImg);
        } else {
            // Without this clear, a recycled cell would keep the badge of the product it showed
            // before.
            holdView.mCompanyCredit.setImageDrawable(null);
        }

        return convertView;
    }

    private class HoldView {
        private ImageView mImageItem; // 商品
        private TextView mName; // 名字
        private TextView mPrice; // 价格单位文字
        private TextView mReturnScore; // 能获得积分
        private View mReturnScoreMoudle;

        private TextView mBankMark; // 是否可以刷卡购买和积分购买的标识，文字

        private TextView mPriceDanWei; // 购买模式下单位文字
        private ImageView mProductPayMode; // 积分购买和刷卡购买的图片
        private ImageView mCompanyCredit; // 商家信用标记
    }

}
