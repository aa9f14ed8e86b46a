/*
 * Loads a list of recommended products, hands the view a list adapter built from them, and tells
 * the view whether to show its login section. bandProduct runs the NetCheckIsShowVoucherModeView
 * check first and starts the product request only from that check's callback. Calling
 * bandProductAfterChenkVoucher directly skips the check. The subscriber keeps the result in
 * mProductEntities and wraps it in Adapter, whose rows bind image, name, price text, return score,
 * pay-mode marks and a warranty icon.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.domain.shop.logic.GetRecommendProductLogic;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IShoppingCartNotProductView;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductBankMarkIsShow;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;

import java.util.List;

public class ShoppingCartNotProductPresenter {

    private final GetRecommendProductLogic mGetRecommendProductLogic;
    /**
     * Null until the first successful load. It is returned by getProductEntities and is the same
     * list reference the current adapter reads.
     */
    public List<ProductEntity> mProductEntities;
    private IShoppingCartNotProductView mView;
    private Context mContext;

    public ShoppingCartNotProductPresenter(GetRecommendProductLogic getRecommendProductLogic) {
        mGetRecommendProductLogic = getRecommendProductLogic;
    }

    public List<ProductEntity> getProductEntities() {
        return mProductEntities;
    }

    public void setView(IShoppingCartNotProductView view, Context context) {
        mView = view;
        mContext = context;
    }

    public void isShowLogin() {
        // The login section is shown only when the session is not logged in.
        if (UserSession.getInstance().logined()) {
            mView.isShowLoginMoudle(false);
        } else {
            mView.isShowLoginMoudle(true);
        }
    }

    public void bandProduct() {

        new NetCheckIsShowVoucherModeView().netCheckIsShow(new NetCheckIsShowVoucherModeView.GetIsShowVoucherMode() {
            @Override
            public void reslut() {
                // The product request starts only if and when the check calls reslut.
                bandProductAfterChenkVoucher();
            }
        });
    }

    public void bandProductAfterChenkVoucher() {
        // The arguments are set on the shared logic just before execute, so this request uses
        // them.
        mGetRecommendProductLogic.setParams(0, 4);
        mGetRecommendProductLogic.execute(new GetRecommendProduct(mContext));
    }


    private class GetRecommendProduct extends ShowLoadingSubscriber<List<ProductEntity>> {
        public GetRecommendProduct(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // The exception message goes to the view, and mProductEntities keeps its earlier
            // value.
            mView.bandProductFaild(e.getMessage());
        }

        @Override
        public void onNext1(List<ProductEntity> productEntities) {
            mProductEntities = productEntities;
            // A new adapter is built for every result, so the view receives a fresh one on each
            // load.
            Adapter adapter = new Adapter(productEntities, mContext);
            mView.bandProduct(adapter);
        }
    }

    /**
     * Static, so it holds its own context and list rather than a reference to the presenter. Row
     * positions map directly to list indexes.
     */
    private static class Adapter extends BaseAdapter {

        List<ProductEntity> mProductInfos;
        Context mContext;

        public Adapter(List<ProductEntity> productInfos, Context context) {
            mProductInfos = productInfos;
            mContext = context;
        }

        @Override
        public int getCount() {
            return mProductInfos.size();
        }

        @Override
        public Object getItem(int i) {
            // Items are not exposed here: getItem gives null and getItemId gives 0 for every
            // position, and the products are reached through the presenter's list instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ProductEntity productInfo = mProductInfos.get(i);
            // Inflates a new row and looks up its child views once. The holder kept in the tag
            // lets recycled rows skip these lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.usermanager_layout_shoppingcart_not_product_list_item, null);
                HoldView hodeView = new HoldView();
                hodeView.mProductImg = (ImageView) convertView.findViewById(R.id.usermanager_layout_shoppingcart_not_product_list_item_iamge);
                hodeView.mProductName = (TextView) convertView.findViewById(R.id.usermanager_layout_shoppingcart_not_product_list_item_name);
                hodeView.mProductPrice = (TextView) convertView.findViewById(R.id.usermanager_layout_shoppingcart_not_product_list_item_scroe);
                hodeView.mProductGet = (TextView) convertView.findViewById(R.id.usermanager_layout_shoppingcart_not_product_list_item_get);
                hodeView.mProductGetMoudle = convertView.findViewById(R.id.usermanager_layout_shoppingcart_not_product_list_item_get_moudle);
                hodeView.mBankMark = (TextView) convertView.findViewById(R.id.product_list_item_band_mark);
                hodeView.mProductPayMode = (ImageView) convertView.findViewById(R.id.product_layout_common_product_pay_mode_image);
                hodeView.mPriceDanWei = (TextView) convertView.findViewById(R.id.shop_price_dan_wei);
                hodeView.mCompanyCredit = (ImageView) convertView.findViewById(R.id.common_company_credit);
                convertView.setTag(hodeView);
            }
            HoldView hodeView = (HoldView) convertView.getTag();
            // Every field is set on each call, so a recycled row does not keep the previous
            // product's values.
            ImageLoaderManager.loaderFromUrl(productInfo.getImage(), hodeView.mProductImg);
            hodeView.mProductName.setText(productInfo.getName());
            hodeView.mProductPrice.setText(productInfo.unit_str);
            hodeView.mProductGet.setText(productInfo.getReturnScore());
            // A new checker per row decides the visibility of the return-score section.
            new NetCheckIsShowVoucherModeView().isShowVoucherView(hodeView.mProductGetMoudle);
            // isCanBankBuy drives three bindings: the mark text, the price unit text and the
            // pay-mode image.
            hodeView.mBankMark.setText(ProductBankMarkIsShow.getBankMarkText1(productInfo.isCanBankBuy));
            hodeView.mPriceDanWei.setText(ProductBankMarkIsShow.getBankOrScoreMarkByPayModeText(productInfo.isCanBankBuy));
            hodeView.mProductPayMode.setImageResource(ProductBankMarkIsShow.getBankOrScoreMarkByPayMode(productInfo.isCanBankBuy));
            int id = ProductBankMarkIsShow.getCompanyCredit(productInfo.warranty_level);
            // -1 means this warranty level has no icon, and the image view is then cleared.
            if(id!=-1){
                hodeView.mCompanyCredit.setImageResource(id);
            } else {
                hodeView.mCompanyCredit.setImageDrawable(null);
            }
            return convertView;
        }

        /**
         * Caches one row's child views and is stored in that row's tag.
         */
        private class HoldView {
            ImageView mProductImg;
            TextView mProductName;
            TextView mProductPrice;
            TextView mProductGet;
            View mProductGetMoudle;
            TextView mBankMark;
            ImageView mProductPayMode;
            TextView mPriceDanWei;
            ImageView mCompanyCredit;
        }
    }
}
