/*
 * Backs a grid of products with a list that grows by appending further batches. getStart reports
 * how many entries are loaded, addData appends a batch, and getView binds a product to a recycled
 * or newly inflated cell. Binding uses the same display helpers for bank mark, price unit,
 * pay-mode icon and credit badge. The list is held by reference, and addData does not notify the
 * view, so the caller has to trigger the redraw after appending.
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

import java.util.List;

import moon.android.util.logging.Logger;

/**
 * 商品界面数据适配器
 *
 */


public class ProductSelectAdapter extends BaseAdapter {

    private static final String TAG_LOG = "ProductSelectAdapter";

    private LayoutInflater mInflater;

    public static int Limit = 8;

    private List<ProductEntity> mProductInfos;



    public ProductSelectAdapter(Context context, List<ProductEntity> productInfos) {
        this.mInflater = LayoutInflater.from(context);
        this.mProductInfos = productInfos;
    }

    public List<ProductEntity> getData() {
        return mProductInfos;
    }

    /**
     * Returns the number of products already held, so after two appended batches of 8 it returns
     * 16.
     */
    public int getStart() {
        return mProductInfos.size();
    }

    /**
     * Appends in place to the shared list; with no notifyDataSetChanged here, the grid shows the
     * new items only once the caller notifies it.
     */
    public void addData(List<ProductEntity> productInfos) {
        mProductInfos.addAll(productInfos);
        Logger.debug(TAG_LOG, "当前适配器数据%s" + productInfos.toString());
    }

    @Override
    public int getCount() {
        Logger.debug(TAG_LOG, "当前适配器数据大小%s" + mProductInfos.size());
        return mProductInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductEntity item = mProductInfos.get(position);
        Logger.debug(TAG_LOG, "当前适配器布局的数据%s" + item.toString());
        if (convertView == null) {
            // Inflating against parent without attaching resolves the cell's layout parameters for
            // that parent while leaving attachment to the grid.
            convertView = mInflater.inflate(R.layout.menu_layout_select_product_item, parent,
                    false);
            HoldView holdView = new HoldView();
            holdView.mImageItem = (ImageView) convertView.findViewById(R.id.menu_layout_rigth_fragment_girdview_item_image);
            holdView.mName = (TextView) convertView.findViewById(R.id.menu_layout_rigth_fragment_girdview_item_name);
            holdView.mPrice = (TextView) convertView.findViewById(R.id.menu_layout_rigth_fragment_girdview_item_price);
            holdView.mReturnPrice = (TextView) convertView.findViewById(R.id.menu_layout_rigth_fragment_girdview_item_return_price);
            holdView.mReturnPriceMoudle = convertView.findViewById(R.id.menu_layout_rigth_fragment_girdview_item_return_price_module);
            holdView.mBankMark = (TextView) convertView.findViewById(R.id.product_list_item_band_mark);
            holdView.mProductPayMode = (ImageView)convertView.findViewById(R.id.product_layout_common_product_pay_mode_image);
            holdView.mPriceDanWei = (TextView)convertView.findViewById(R.id.shop_price_dan_wei);
            holdView.mCompanyCredit = (ImageView)convertView.findViewById(R.id.common_company_credit);
            convertView.setTag(holdView);
        }

        HoldView holdView = (HoldView) convertView.getTag();
        //图片处理
        ImageLoaderManager.loaderFromUrl(item.getImage(), holdView.mImageItem);
        holdView.mName.setText(item.getName());
        holdView.mPrice.setText((item.unit_str));
        holdView.mReturnPrice.setText((item.getReturnScore()));
        // The return-price block is passed to NetCheckIsShowVoucherModeView on every bind rather
        // than once at inflation.
        new NetCheckIsShowVoucherModeView().isShowVoucherView(holdView.mReturnPriceMoudle);
        // The single isCanBankBuy flag drives the bank mark, the price unit text and the pay-mode
        // icon together.
        holdView.mBankMark.setText(ProductBankMarkIsShow.getBankMarkText1(item.isCanBankBuy));
        holdView.mPriceDanWei.setText(ProductBankMarkIsShow.getBankOrScoreMarkByPayModeText(item.isCanBankBuy));
        holdView.mProductPayMode.setImageResource(ProductBankMarkIsShow.getBankOrScoreMarkByPayMode(item.isCanBankBuy));
        // -1 means there is no credit image, and the image view is then cleared.
        int companyCredit  = ProductBankMarkIsShow.getCompanyCredit(item.warranty_level);
       if(companyCredit != -1){
           holdView.mCompanyCredit.setImageResource(companyCredit);
       } else {
           // Clearing the drawable keeps a recycled cell from showing the credit badge of the
           // product it held before.
           holdView.mCompanyCredit.setImageDrawable(null);
       }
        return convertView;
    }

    /**
     * Cached child views of one cell, created once at inflation and kept in the cell's tag.
     */
    private class HoldView {
        private ImageView mImageItem;
        private TextView mName;
        private TextView mPrice;
        private TextView mReturnPrice;
        private View mReturnPriceMoudle;
        private TextView mBankMark; /*银行标记显示*/
        private TextView mPriceDanWei;
        private ImageView mProductPayMode; /*支付方式图标显示*/
        private ImageView mCompanyCredit; //公司信用
    }
}
