/*
 * Shows a paged two-column grid of goods fetched through YunBaoMaGoodsLogic, and each cell opens
 * its product's detail page when tapped. bandData asks for the current page. The subscriber stores
 * the reply in mMoreAdapterData and reports to the base grid through onBasePullGirdViewSuccess or
 * onBasePullGirdViewFailed. initAdapterData and moreAddData merge that reply into mAllAdapterData,
 * which the adapter listener and the cell holders read by position. Each cell also shows a
 * pay-mode icon that ProductBankMarkIsShow picks from the item's show_yin value.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.MoneyGoodsEntity;
import com.syravel.welifeshop.domain.common.logic.YunBaoMaGoodsLogic;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductBankMarkIsShow;
import com.syravel.welifeshop.presentation.view.adapter.BaseMyAdapter;

public class BarterYunBaoMaFragment extends BasePullGirdViewFragment {

    /**
     * Holds the most recent page reply and is overwritten on each successful fetch.
     */
    private MoneyGoodsEntity mMoreAdapterData;
    /**
     * After initAdapterData this is the same object as the first page reply, so moreAddData grows
     * that entity's list in place.
     */
    private MoneyGoodsEntity mAllAdapterData;

    @Override
    public void setGirdViewAttribute() {
        // Two columns; both spacings use the 5dip dimen, truncated to whole pixels.
        setGirdViewNumColumns(2);
        setGirdViewHorizontalSpacing((int) getActivity().getResources().getDimension(R.dimen.dimen_5_dip));
        setGirdViewVerticalSpacing((int) getActivity().getResources().getDimension(R.dimen.dimen_5_dip));
    }

    @Override
    public void bandData() {
        YunBaoMaGoodsLogic moneyGoodsLogic = CommonComponent.YunBaoMaGoodsLogic();
        // Paging values go as strings; the third argument is the literal "2", where the
        // single-column list fragment passes "1".
        moneyGoodsLogic.setParams(pageTool.getPage() + "", pageTool.getLimit() + "", "2");
        moneyGoodsLogic.execute(new GetAllotmentProductListListener(getActivity()));
    }

    @Override
    public void initAdapterData() {
        // The reply is assigned, not copied, so the first page entity becomes the full list.
        mAllAdapterData = mMoreAdapterData;
    }

    @Override
    public void moreAddData() {
        // Appends the new page to the accumulated list. It throws NullPointerException if
        // initAdapterData has not yet set mAllAdapterData.
        mAllAdapterData.goodsItemEntities.addAll(mMoreAdapterData.goodsItemEntities);
    }

    @Override
    public String getTotalPage() {
        // The page total is taken from the latest reply, not from the accumulated list.
        return mMoreAdapterData.totalPage;
    }

    @Override
    public BaseMyAdapter.BaseMyAdapterListener getBaseMyAdapterListener() {
        return new MyBaseMyAdapterListener();
    }

    /**
     * 获取商品列表
     */
    private class GetAllotmentProductListListener extends ShowLoadingSubscriber<MoneyGoodsEntity> {
        public GetAllotmentProductListListener(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // Errors go to the base class, and the existing data is kept.
            onBasePullGirdViewFailed(e);
        }

        @Override
        public void onNext1(MoneyGoodsEntity moneyGoodsEntity) {
            // Stored before signalling success, because the adapter-data hooks above read this
            // field.
            mMoreAdapterData = moneyGoodsEntity;
            onBasePullGirdViewSuccess();
        }
    }

    // adapter===========================================================
    private class MyBaseMyAdapterListener implements BaseMyAdapter.BaseMyAdapterListener {

        @Override
        public int getDataSize() {
            // The cell count tracks the accumulated list and grows as pages are appended.
            return mAllAdapterData.goodsItemEntities.size();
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
        private ImageView mProductPayMode;

        @Override
        public View initView() {
            // Inflated without a parent, so the XML root's layout params are not resolved against
            // a container.
            mView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.shop_layout_barter_ling_qian_zhuang_qu_list_item, null);

            mProductImage = (ImageView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_iamge);
            mProductName = (TextView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_name);
            mProductScore = (TextView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_scroe);
            mProductPayMode = (ImageView) mView.findViewById(R.id.product_layout_common_product_pay_mode_image);

            return mView;
        }

        /**
         * Declared after initView but shared with the click listener, which reads it when the tap
         * happens, so a reused cell opens the item it currently shows.
         */
        private MoneyGoodsEntity.MoneyGoodsItemEntity mItem;

        @Override
        public void initValues(int position) {
            // A position at or beyond the list size throws IndexOutOfBoundsException.
            mItem = mAllAdapterData.goodsItemEntities.get(position);

            ImageLoaderManager.loaderFromUrl(mItem.image, mProductImage);
            mProductName.setText(mItem.name);
            mProductScore.setText(mItem.unit_str);
            // The icon resource is chosen by ProductBankMarkIsShow from show_yin; this class does
            // not check that value.
            mProductPayMode.setImageResource(ProductBankMarkIsShow.getBankOrScoreMarkByPayMode(mItem.show_yin));

            // The whole cell is the tap target. A new listener replaces the old one on each bind,
            // and a fresh Navigator is made per tap.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator navigator = new Navigator();
                    navigator.navigateToProductInfo(getActivity(), mItem.id);
                }
            });
        }
    }
}
