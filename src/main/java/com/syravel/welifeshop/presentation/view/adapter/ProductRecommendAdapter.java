/*
 * Feeds a paged list of recommended products to a list view, holding one model whose product list
 * grows as further pages arrive. getStart turns the model's current page string into the next page
 * number, and addData merges a newly fetched page into the held model and asks the view to redraw.
 * getView recycles rows through a HoldView kept in each row's tag and fills image, name, price
 * unit, returned score, payment-mode text and icon, and credit badge, with the display choices
 * delegated to ProductBankMarkIsShow.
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
import com.syravel.welifeshop.domain.shop.model.ProductRecommendModel;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductBankMarkIsShow;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;

import moon.android.util.logging.Logger;

/**
 * 首页推荐的适配器
 *
 */
public class ProductRecommendAdapter extends BaseAdapter {
    private static final String TAG_LOG = "ProductRecommendAdapter";


    /**
     * The single model shared with the caller through getProductRecommendModel; addData changes it
     * in place rather than replacing it.
     */
    private ProductRecommendModel mInfos;
    private Context mContext;


    public ProductRecommendAdapter(ProductRecommendModel infos, Context context) {
        this.mInfos = infos;
        this.mContext = context;

    }

    public ProductRecommendModel getProductRecommendModel() {
        return mInfos;
    }

    /**
     * Returns currentPage plus one, so "2" gives 3. A null or non-numeric page makes
     * Integer.valueOf throw, which is caught and yields 0.
     */
    public int getStart() {
        int start = 0;

        try {
            start = Integer.valueOf(mInfos.currentPage) + 1;
            Logger.debug(TAG_LOG, "首页推荐商品获取下一层数据，当前层是%s" + mInfos.currentPage);
            Logger.debug(TAG_LOG, "首页推荐商品获取下一层数据，下一层是" + start);
        } catch (Exception ex) {
            Logger.debug(TAG_LOG, "首页推荐商品获取下一层数据，下一层是%s" + ex.getMessage());
            start = 0;
        }
        return start;
    }

    /**
     * Only the page counters and products are taken from the new model. The new products are
     * appended, so earlier rows keep their positions, and notifyDataSetChanged comes last so the
     * view redraws with the merged list.
     */
    public void addData(ProductRecommendModel infos) {
        this.mInfos.currentPage = infos.currentPage;
        this.mInfos.totalPage = infos.totalPage;
        this.mInfos.productList.addAll(infos.productList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rows equal the accumulated product list, which grows with each addData.
        return mInfos.productList.size();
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
        ProductRecommendModel.ProductList item = mInfos.productList.get(position);
        // Inflate and look up children only when no recycled row is offered; otherwise the
        // HoldView in the row's tag is reused.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_layout_product_recommend_item , null);
            HoldView holdView = new HoldView();
            holdView.mProduct = (ImageView) convertView.findViewById(R.id.product_layout_product_recommend_item_iamge);
            holdView.mProductName = (TextView) convertView.findViewById(R.id.product_layout_product_recommend_item_name);
            holdView.mProductScroe = (TextView) convertView.findViewById(R.id.product_layout_product_recommend_item_scroe);
            holdView.mProductGet = (TextView) convertView.findViewById(R.id.product_layout_product_recommend_item_get);
            holdView.mBankMark = (TextView) convertView.findViewById(R.id.product_list_item_band_mark);
            holdView.mProductScroeMoudle = convertView.findViewById(R.id.product_layout_product_recommend_item_get_moudle);
            holdView.mProductPayMode = (ImageView)convertView.findViewById(R.id.product_layout_common_product_pay_mode_image);
            holdView.mPriceDanWei = (TextView)convertView.findViewById(R.id.shop_price_dan_wei);
            holdView.mCompanyCredit = (ImageView)convertView.findViewById(R.id.common_company_credit);
            convertView.setTag(holdView);
        }

        HoldView holdView = (HoldView) convertView.getTag();
        //图片处理
        ImageLoaderManager.loaderFromUrl(item.mImage, holdView.mProduct);
        holdView.mProductName.setText(item.mName);
        holdView.mProductScroe.setText((item.unit_str));

        holdView.mProductGet.setText(item.mReturnScore);



        // The returned-score block is passed to NetCheckIsShowVoucherModeView on every bind rather
        // than once at inflation.
        new NetCheckIsShowVoucherModeView().isShowVoucherView(holdView.mProductScroeMoudle);
        // The same mIsCanBankBuy flag drives the bank mark text, the price unit text and the
        // pay-mode icon, so the three stay consistent for one product.
        holdView.mBankMark.setText(ProductBankMarkIsShow.getBankMarkText1(item.mIsCanBankBuy));
        holdView.mPriceDanWei.setText(ProductBankMarkIsShow.getBankOrScoreMarkByPayModeText(item.mIsCanBankBuy));
        holdView.mProductPayMode.setImageResource(ProductBankMarkIsShow.getBankOrScoreMarkByPayMode(item.mIsCanBankBuy));
        // -1 means there is no credit image, and the image view is then cleared.
        int companyCredit  = ProductBankMarkIsShow.getCompanyCredit(item.warranty_level);
        if(companyCredit != -1){
            holdView.mCompanyCredit.setImageResource(companyCredit);
        } else {
            // Clearing matters for recycled rows, which would otherwise keep the badge of the
            // product they showed before.
            holdView.mCompanyCredit.setImageDrawable(null);
        }

        return convertView;
    }


    /**
     * Cached child views of one row, created once at inflation and stored in the row's tag.
     */
    private class HoldView {
        ImageView mProduct;
        TextView mProductName;
        TextView mProductScroe;
        TextView mProductGet;
        TextView mBankMark;
        View mProductScroeMoudle;
        ImageView mProductPayMode; /*支付方式图标显示*/
        TextView mPriceDanWei;
        ImageView mCompanyCredit; //公司信用

    }

}
