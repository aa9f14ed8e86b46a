/*
 * Lists bond products in a paged, two-column pull-to-refresh grid built on
 * BasePullGirdViewFragment, whose hooks the inner fragment fills in. bandData requests a page, and
 * the result subscriber stores it in mMoreProductBondEntity before reporting success.
 * initAdapterData adopts that page as the whole list, moreAddData appends its items, and
 * getTotalPage reads its page count. Row holders read from mAllProductBondEntity and open the
 * product detail page on tap.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.ProductBondEntity;
import com.syravel.welifeshop.domain.shop.logic.GetBondProductListLogic;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductBankMarkIsShow;
import com.syravel.welifeshop.presentation.view.adapter.BaseMyAdapter;
import com.syravel.welifeshop.presentation.view.fragment.BasePullGirdViewFragment;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;

public class BondProductActivity extends BaseTitleActivity {

    /**
     * Replaced with a new logic object on every bandData call.
     */
    private GetBondProductListLogic mBondProductListLogic;

    /**
     * The full list the adapter reads. It is null until initAdapterData first runs, and from then
     * on it is the same object as the first page.
     */
    private ProductBondEntity mAllProductBondEntity;

    /**
     * The latest page received; each successful request overwrites it.
     */
    private ProductBondEntity mMoreProductBondEntity;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, BondProductActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragment is always created below, so saved fragment state is not restored.
        super.onCreate(null);
        setContentView(R.layout.product_activity_bond_product);
        setTitleName("债务对冲");
        addFragment(R.id.product_activity_bond_product_list, new GirdViewFagment());
    }

    private class GirdViewFagment extends BasePullGirdViewFragment {

        @Override
        public void setGirdViewAttribute() {
            // Two columns, with the same 5-dip dimension resource used for both horizontal and
            // vertical spacing. getDimension returns pixels as a float, which is truncated to int
            // here.
            setGirdViewNumColumns(2);
            setGirdViewHorizontalSpacing((int)getActivity().getResources().getDimension(R.dimen.dimen_5_dip));
            setGirdViewVerticalSpacing((int)getActivity().getResources().getDimension(R.dimen.dimen_5_dip));
        }

        @Override
        public void bandData() {
            mBondProductListLogic = ShopComponent.getBondProductListLogic();
            // Page and limit come from the base fragment's pageTool and are sent as strings.
            mBondProductListLogic.setParams(pageTool.getPage()+"", pageTool.getLimit()+"");
            mBondProductListLogic.execute(new BondProductListResult(BondProductActivity.this));
        }

        @Override
        public void initAdapterData() {
            // Assigns the reference, not a copy, so later appends also change that first page
            // object. Example: a first page of 10 items leaves both fields pointing at one 10-item
            // entity.
            mAllProductBondEntity = mMoreProductBondEntity;
        }

        @Override
        public void moreAddData() {
            // Continuing the example: a second page of 10 replaces mMoreProductBondEntity, and its
            // items are appended, leaving 20 in mAllProductBondEntity. This requires
            // initAdapterData to have run first.
            mAllProductBondEntity.mProductItems.addAll(mMoreProductBondEntity.mProductItems);
        }

        @Override
        public String getTotalPage() {
            // Read from the latest page, as a String, for the base fragment's paging.
            return mMoreProductBondEntity.totalPage;
        }

        @Override
        public BaseMyAdapter.BaseMyAdapterListener getBaseMyAdapterListener() {
            return new MyBaseMyAdapterListener();
        }

        private class BondProductListResult extends ShowLoadingSubscriber<ProductBondEntity> {

            public BondProductListResult(Context context) {
                super(context);
            }

            @Override
            public void onError1(Throwable e) {
                // Failures go to the base fragment's handler, and mMoreProductBondEntity keeps the
                // previous page.
                onBasePullGirdViewFailed(e);
            }

            @Override
            public void onNext1(ProductBondEntity t) {
                // Stored before onBasePullGirdViewSuccess, because initAdapterData, moreAddData
                // and getTotalPage all read mMoreProductBondEntity.
                mMoreProductBondEntity = t;
                onBasePullGirdViewSuccess();
            }
        }

        private class MyBaseMyAdapterListener implements BaseMyAdapter.BaseMyAdapterListener {

            @Override
            public int getDataSize() {
                // The size of the accumulated list, so the grid grows as pages are appended.
                return mAllProductBondEntity.mProductItems.size();
            }

            @Override
            public BaseMyAdapter.BaseHoldView getBaseHoldView() {
                return new MyBaseHoldView();
            }
        }

        private class MyBaseHoldView extends BaseMyAdapter.BaseHoldView {

            private View mView;

            private ImageView mProductImage;

            private TextView mProductName;

            private TextView mProductScore;

            TextView mPriceDanWei;

            private TextView mProductReturnScore;

            private View mProductReturnScoreMoudle;

            private ImageView mProductPayMode;

            private ImageView mCompanyCredit;

            private TextView mBankMark;

            /**
             * The item bound at the last initValues call; the click listener reads it when the row
             * is tapped.
             */
            private ProductBondEntity.ProductItem mItem;

            @Override
            public View initView() {
                mView = LayoutInflater.from(BondProductActivity.this).inflate(R.layout.product_activity_bond_product_list_item, null);
                mProductImage = (ImageView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_iamge);
                mProductName = (TextView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_name);
                mProductScore = (TextView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_scroe);
                mProductReturnScore = (TextView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_get);
                mProductReturnScoreMoudle = mView.findViewById(R.id.shop_layout_most_news_product_list_item_get_moudle);
                mBankMark = (TextView) mView.findViewById(R.id.product_list_item_band_mark);
                mProductPayMode = (ImageView) mView.findViewById(R.id.product_layout_common_product_pay_mode_image);
                mPriceDanWei = (TextView) mView.findViewById(R.id.shop_price_dan_wei);
                mCompanyCredit = (ImageView) mView.findViewById(R.id.common_company_credit);
                mView.setTag(this);
                return mView;
            }

            @Override
            public void initValues(int position) {
                // Holders are reused across positions, so every field is reset from the current
                // item, including the credit image, which is cleared when the lookup gives -1.
                mItem = mAllProductBondEntity.mProductItems.get(position);
                ImageLoaderManager.loaderFromUrl(mItem.image, mProductImage);
                mProductName.setText(mItem.name);
                mProductScore.setText(mItem.unit_str);
                mProductReturnScore.setText(mItem.returnScore);
                new NetCheckIsShowVoucherModeView().isShowVoucherView(mProductReturnScoreMoudle);
                mBankMark.setText(ProductBankMarkIsShow.getBankMarkText1(mItem.mIsCanBankBuy));
                mPriceDanWei.setText(ProductBankMarkIsShow.getBankOrScoreMarkByPayModeText(mItem.mIsCanBankBuy));
                mProductPayMode.setImageResource(ProductBankMarkIsShow.getBankOrScoreMarkByPayMode(mItem.mIsCanBankBuy));
                int companyCreditImg = ProductBankMarkIsShow.getCompanyCredit(mItem.warranty_level);
                if(companyCreditImg != -1) {
                    mCompanyCredit.setImageResource(companyCreditImg);
                } else {
                    mCompanyCredit.setImageDrawable(null);
                }
                // A new listener is set on each bind, so a recycled row opens the item it now
                // shows, not the one it was created for.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new Navigator().navigateToProductInfo(BondProductActivity.this, mItem.id);
                    }
                });
            }
        }
    }
}
