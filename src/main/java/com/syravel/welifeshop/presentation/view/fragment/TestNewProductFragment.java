/*
 * Shows allotment products in a paged two-column grid built on BasePullGirdViewFragment. bandData
 * requests one page using pageTool's page and limit. The listener stores the response in
 * mMoreAdapterData, then reports success or failure to the base class. initAdapterData takes that
 * response as the whole list, and moreAddData appends its items to the existing list. The adapter
 * listener and the holder read sizes and rows from mAllAdapterData.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.AllotmentProductEntity;
import com.syravel.welifeshop.domain.common.logic.AllotmentMgrLogic;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductBankMarkIsShow;
import com.syravel.welifeshop.presentation.view.adapter.BaseMyAdapter;

/**
 * 新品
 */
public class TestNewProductFragment extends BasePullGirdViewFragment {

    /**
     * Accumulated list shown in the grid. After initAdapterData it is the same object as that
     * response, so later appends go into that object.
     */
    private AllotmentProductEntity mAllAdapterData;
    /**
     * Holds only the most recent page and is replaced on every successful response; getTotalPage
     * reads its total.
     */
    private AllotmentProductEntity mMoreAdapterData;
    
    @Override
    public void setGirdViewAttribute() {
        this.setGirdViewNumColumns(2);
        this.setGirdViewHorizontalSpacing((int) getActivity().getResources().getDimension(R.dimen.dimen_5_dip));
        this.setGirdViewVerticalSpacing((int) getActivity().getResources().getDimension(R.dimen.dimen_5_dip));
    }

    @Override
    public void bandData() {
    	AllotmentMgrLogic.GetAllotmentProductListLogic allotmentProductListLogic = CommonComponent.GetAllotmentProductListLogic();
    	// The page and limit are sent as strings built from pageTool's current values.
    	allotmentProductListLogic.setParams("", "1", "1", pageTool.getPage() + "", pageTool.getLimit() + "");
    	allotmentProductListLogic.execute(new GetAllotmentProductListListener(getActivity()));
    }

    private class GetAllotmentProductListListener extends ShowLoadingSubscriber<AllotmentProductEntity> {

        public GetAllotmentProductListListener(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            onBasePullGirdViewFailed(e);
        }

        @Override
        public void onNext1(AllotmentProductEntity t) {
        	// The page is stored before success is signalled, so any read of mMoreAdapterData that
        	// success triggers sees this page.
        	mMoreAdapterData = t;
        	onBasePullGirdViewSuccess();
        }
    
    }

    @Override
    public void initAdapterData() {
    	mAllAdapterData = mMoreAdapterData;
    }
    
    @Override
    public void moreAddData() {
    	// Appends in place to the accumulated list; mAllAdapterData must already be set, or this
    	// throws NullPointerException.
    	mAllAdapterData.mAllotmentProductList.addAll(mMoreAdapterData.mAllotmentProductList);
    }
    
    
    private class MyBaseMyAdapterListener implements  BaseMyAdapter.BaseMyAdapterListener{

        @Override
        public int getDataSize() {
            return mAllAdapterData.mAllotmentProductList.size();
        }

        @Override
        public BaseMyAdapter.BaseHoldView getBaseHoldView() {
            return new MyBaseHoldView();
        }
        
    }
    
    private class MyBaseHoldView extends BaseMyAdapter.BaseHoldView {

        private ImageView mProductImage;
        private TextView mProductName;
        private TextView mProductScore;
        /**
         * Item from the holder's most recent initValues call. The click listener reads this field
         * at click time, so a reused holder opens the product it currently shows.
         */
        private AllotmentProductEntity.AllotmentProductItem mItem;
        private View mView;
        private ImageView mProductPayMode;
        
        @Override
        public View initView() {
            // Inflated without a parent, so the layout parameters on the XML root are not applied.
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.shop_layout_allotment_list_item, null);
            mProductImage = (ImageView) mView
                    .findViewById(R.id.shop_layout_most_news_product_list_item_iamge);
            mProductName = (TextView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_name);
            mProductScore = (TextView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_scroe);
            mProductPayMode = (ImageView) mView.findViewById(R.id.product_layout_common_product_pay_mode_image);
            return mView;
        }

        @Override
        public void initValues(int position) {
            mItem = mAllAdapterData.mAllotmentProductList.get(position);
            ImageLoaderManager.loaderFromUrl(mItem.image, mProductImage);
            mProductName.setText(mItem.name);
            mProductScore.setText(mItem.score);
            // The pay-mode mark is looked up with the fixed argument "7" for every row, not with a
            // value from the item.
            mProductPayMode.setImageResource(ProductBankMarkIsShow.getBankOrScoreMarkByPayMode("7"));
            mView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    new Navigator().navigateToProductInfoByAllotmentActivity(getActivity(), mItem.id);
                }
            });
        }
        
    }

    @Override
    public String getTotalPage() {
        // Read from the latest response, so it reflects the count reported with the most recent
        // page.
        return mMoreAdapterData.totalPage;
    }

    @Override
    public BaseMyAdapter.BaseMyAdapterListener getBaseMyAdapterListener() {
        return new MyBaseMyAdapterListener();
    }
}
