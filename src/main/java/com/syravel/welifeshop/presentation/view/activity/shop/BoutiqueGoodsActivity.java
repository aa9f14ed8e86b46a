/*
 * Shows a two-column grid of recommended goods that loads one page at a time. onCreate adds an
 * inner grid fragment that builds on BasePullGirdViewFragment. The fragment's bandData requests a
 * page using the base class's page and limit. The subscriber stores the reply in mMoreAdapterData
 * and then reports success or failure to the base class. The adapter hooks read that reply:
 * initAdapterData takes it as the whole list, moreAddData appends its rows, and getTotalPage reads
 * its page count. The cell holder binds each row of the accumulated list.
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
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.BoutiqueGoodsEntity;
import com.syravel.welifeshop.domain.common.logic.GetBoutiqueGoodsLogic;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductBankMarkIsShow;
import com.syravel.welifeshop.presentation.view.adapter.BaseMyAdapter;
import com.syravel.welifeshop.presentation.view.fragment.BasePullGirdViewFragment;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;

public class BoutiqueGoodsActivity extends BaseTitleActivity {

    /**
     * Builds an explicit intent for this screen; the caller is responsible for starting it.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, BoutiqueGoodsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragment is always created below, so saved fragment state is not restored.
        super.onCreate(null);
        setContentView(R.layout.shop_boutique_goods);
        setTitleName("精品推荐");

        // A new fragment instance is created on every onCreate and placed into the layout's
        // content container.
        addFragment(R.id.shop_boutique_goods_context, new BoutiqueGoodsFregment());
    }

    /**
     * Paging and pull handling come from the base fragment; this class supplies only the grid
     * layout, the data loading, the list merging and the cell binding.
     */
    private class BoutiqueGoodsFregment extends BasePullGirdViewFragment {
        @Override
        public void setGirdViewAttribute() {
            // Two columns with a 5dip gap both ways; casting the dimension to int drops any
            // fractional pixel.
            setGirdViewNumColumns(2);
            setGirdViewHorizontalSpacing((int) getActivity().getResources().getDimension(R.dimen.dimen_5_dip));
            setGirdViewVerticalSpacing((int) getActivity().getResources().getDimension(R.dimen.dimen_5_dip));
        }

        /**
         * Holds every row shown so far; the grid's size and cell binding both read it.
         */
        private BoutiqueGoodsEntity mAllAdapterData;
        /**
         * Holds only the latest page reply. Each hook below reads it, so it must be set before
         * they run.
         */
        private BoutiqueGoodsEntity mMoreAdapterData;

        @Override
        public void bandData() {
            GetBoutiqueGoodsLogic boutiqueGoodsLogic = CommonComponent.GetBoutiqueGoodsLogic();
            // Page and limit are sent as decimal strings, so page 2 with limit 10 becomes "2" and
            // "10".
            boutiqueGoodsLogic.setParams(pageTool.getPage() + "", pageTool.getLimit() + "");
            boutiqueGoodsLogic.execute(new GetBoutiqueGoodsLogicResult(BoutiqueGoodsActivity.this));
        }

        private class GetBoutiqueGoodsLogicResult extends ShowLoadingSubscriber<BoutiqueGoodsEntity> {

            public GetBoutiqueGoodsLogicResult(Context context) {
                super(context);
            }

            @Override
            public void onError1(Throwable e) {
                onBasePullGirdViewFailed(e);
            }

            @Override
            public void onNext1(BoutiqueGoodsEntity t) {
                // The reply is stored before success is signalled because the success path leads
                // to the hooks that read mMoreAdapterData.
                mMoreAdapterData = t;
                onBasePullGirdViewSuccess();
            }
        }

        @Override
        public void initAdapterData() {
            // Takes the reply object itself, not a copy, so both fields point to the same entity
            // until the next reply arrives.
            mAllAdapterData = mMoreAdapterData;
        }

        @Override
        public void moreAddData() {
            // Appends the newest page's rows onto the accumulated list; initAdapterData must
            // already have set mAllAdapterData.
            mAllAdapterData.data.addAll(mMoreAdapterData.data);
        }

        @Override
        public String getTotalPage() {
            // The total page count comes from the latest reply, as a string.
            return mMoreAdapterData.totalPage;
        }

        @Override
        public BaseMyAdapter.BaseMyAdapterListener getBaseMyAdapterListener() {
            return new MyBaseMyAdapterListener();
        }

        private class MyBaseMyAdapterListener implements BaseMyAdapter.BaseMyAdapterListener {

            @Override
            public int getDataSize() {
                // Counts the accumulated list, so the grid covers every page loaded so far.
                return mAllAdapterData.data.size();
            }

            @Override
            public BaseMyAdapter.BaseHoldView getBaseHoldView() {
                return new MyBaseHoldView();
            }
        }

        /**
         * One grid cell: initView inflates the layout and caches its child views, and initValues
         * rebinds them to the row at a given position.
         */
        private class MyBaseHoldView extends BaseMyAdapter.BaseHoldView {

            private View mView;
            private ImageView mProductImage;
            private TextView mProductName;
            private TextView mProductScore;
            private TextView mProductReturnScore;
            private View mProductReturnScoreMoudle;
            private TextView mBankMark;
            private ImageView mProductPayMode;
            private TextView mPriceDanWei;
            private ImageView mCompanyCredit;

            @Override
            public View initView() {
                mView = LayoutInflater.from(BoutiqueGoodsActivity.this).inflate(R.layout.shop_layout_most_news_product_list_item, null);
                mProductImage = (ImageView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_iamge);
                mProductName = (TextView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_name);
                mProductScore = (TextView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_scroe);
                mProductReturnScore = (TextView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_get);
                mProductReturnScoreMoudle = mView.findViewById(R.id.shop_layout_most_news_product_list_item_get_moudle);
                mBankMark = (TextView) mView.findViewById(R.id.product_list_item_band_mark);
                mProductPayMode = (ImageView) mView.findViewById(R.id.product_layout_common_product_pay_mode_image);
                mPriceDanWei = (TextView) mView.findViewById(R.id.shop_price_dan_wei);
                mCompanyCredit= (ImageView) mView.findViewById(R.id.common_company_credit);
                return mView;
            }


            /**
             * The row last bound to this holder; the click listener reads it at click time.
             */
            private BoutiqueGoodsEntity.BoutiqueGoodsItem mItem;

            @Override
            public void initValues(int position) {
                // The position indexes the accumulated list, not the latest page.
                mItem = mAllAdapterData.data.get(position);
                ImageLoaderManager.loaderFromUrl(mItem.image, mProductImage);
                mProductName.setText(mItem.name);
                mProductScore.setText(mItem.unit_str);
                mProductReturnScore.setText(mItem.returnScore);

                // Whether the return-score block shows is left to NetCheckIsShowVoucherModeView.
                new NetCheckIsShowVoucherModeView().isShowVoucherView(mProductReturnScoreMoudle);

                // The bank-buy flag drives the label, the price-unit text and the pay-mode icon,
                // so all three come from the same value.
                mBankMark.setText(ProductBankMarkIsShow.getBankMarkText1(mItem.mIsCanBankBuy));
                mPriceDanWei.setText(ProductBankMarkIsShow.getBankOrScoreMarkByPayModeText(mItem.mIsCanBankBuy));
                mProductPayMode.setImageResource(ProductBankMarkIsShow.getBankOrScoreMarkByPayMode(mItem.mIsCanBankBuy));

                // Maps the item's warranty level to a drawable id.
                int companyCreditImg = ProductBankMarkIsShow.getCompanyCredit(mItem.warranty_level);
                // -1 means there is no credit image; the ImageView is cleared in that case.
                if (companyCreditImg != -1) {
                    mCompanyCredit.setImageResource(companyCreditImg);
                } else {
                    mCompanyCredit.setImageDrawable(null);
                }

                // A new listener is set on every bind; it opens product details for the row's id.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new Navigator().navigateToProductInfo(BoutiqueGoodsActivity.this, mItem.id);
                    }
                });
            }
        }
    }

}
