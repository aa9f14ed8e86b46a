/*
 * Shows a paged two-column grid of money-goods items and relies on BasePullGirdViewFragment for
 * paging and refresh. bandData requests the current page from MoneyGoodsLogic. The response is
 * stored in mMoreAdapterData before onBasePullGirdViewSuccess is called, and errors go to
 * onBasePullGirdViewFailed. initAdapterData and moreAddData then either take that page as the
 * whole list or append its items to mAllAdapterData, which the adapter listener and holder views
 * read by position. Tapping an item opens its product page.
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
import com.syravel.welifeshop.domain.common.logic.MoneyGoodsLogic;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductBankMarkIsShow;
import com.syravel.welifeshop.presentation.view.adapter.BaseMyAdapter;

/*
 * 以物易物的-零钱兑换界面中的-庄区界面
 * */
public class BarterLingQianFragment extends BasePullGirdViewFragment {
    /**
     * Holds every item loaded so far, and is the list the grid adapter sizes itself by and reads
     * from.
     */
    private MoneyGoodsEntity mAllAdapterData;
    /**
     * Holds only the most recent page response, and is replaced on every successful request.
     */
    private MoneyGoodsEntity mMoreAdapterData;

    @Override
    public void setGirdViewAttribute() {
        setGirdViewNumColumns(2);
        setGirdViewHorizontalSpacing((int) getActivity().getResources().getDimension(R.dimen.dimen_5_dip));
        setGirdViewVerticalSpacing((int) getActivity().getResources().getDimension(R.dimen.dimen_5_dip));
    }

    @Override
    public void bandData() {
        MoneyGoodsLogic moneyGoodsLogic = CommonComponent.MoneyGoodsLogic();
        // Page and limit are turned into strings by concatenating them with "", so page 1 with
        // limit 20 is sent as "1" and "20".
        moneyGoodsLogic.setParams(pageTool.getPage() + "", pageTool.getLimit() + "","2");
        moneyGoodsLogic.execute(new GetAllotmentProductListListener(getActivity()));
    }

    @Override
    public void initAdapterData() {
        // Assigns by reference: after a first load both fields point to the same entity. A later
        // response then gives mMoreAdapterData a new object, while mAllAdapterData keeps the first
        // one and grows through moreAddData.
        mAllAdapterData = mMoreAdapterData;
    }

    @Override
    public void moreAddData() {
        // Requires that initAdapterData has already run. If page 1 held 10 items and page 2 holds
        // 10, the grid then reads 20 items from mAllAdapterData.
        mAllAdapterData.goodsItemEntities.addAll(mMoreAdapterData.goodsItemEntities);
    }

    @Override
    public String getTotalPage() {
        // Taken from the latest response, so it reflects the total page count the server most
        // recently reported.
        return mMoreAdapterData.totalPage;
    }

    @Override
    public BaseMyAdapter.BaseMyAdapterListener getBaseMyAdapterListener() {
        return new MyBaseMyAdapterListener();
    }

    private class MyBaseMyAdapterListener implements BaseMyAdapter.BaseMyAdapterListener {

        @Override
        public int getDataSize() {
            // The adapter's item count always follows mAllAdapterData, so appended pages show up
            // once the adapter reads this size again.
            return mAllAdapterData.goodsItemEntities.size();
        }

        @Override
        public BaseMyAdapter.BaseHoldView getBaseHoldView() {
            return new MyBaseHoldView();
        }
    }

    private class MyBaseHoldView extends BaseMyAdapter.BaseHoldView {
        private View mView;
        private MoneyGoodsEntity.MoneyGoodsItemEntity mItem;
        private ImageView mProductImage;
        private TextView mProductName;
        private TextView mProductScore;
        private ImageView mProductPayMode;

        @Override
        public View initView() {
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.shop_layout_barter_ling_qian_zhuang_qu_list_item, null);
            mProductImage = (ImageView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_iamge);
            mProductName = (TextView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_name);
            mProductScore = (TextView) mView.findViewById(R.id.shop_layout_most_news_product_list_item_scroe);
            mProductPayMode = (ImageView) mView.findViewById(R.id.product_layout_common_product_pay_mode_image);
            return mView;
        }

        @Override
        public void initValues(int position) {
            // mItem is overwritten on every bind, so it always holds the item this holder last
            // displayed.
            mItem = mAllAdapterData.goodsItemEntities.get(position);
            ImageLoaderManager.loaderFromUrl(mItem.image, mProductImage);
            mProductName.setText(mItem.name);
            mProductScore.setText(mItem.unit_str);
            mProductPayMode.setImageResource(ProductBankMarkIsShow.getBankOrScoreMarkByPayMode(mItem.show_yin));

            // The click handler reads mItem when the click happens, which opens the item currently
            // bound to this holder rather than one shown earlier.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Navigator().navigateToProductInfo(getActivity(), mItem.id);
                }
            });
        }
    }

    private class GetAllotmentProductListListener extends ShowLoadingSubscriber<MoneyGoodsEntity> {

        public GetAllotmentProductListListener(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            onBasePullGirdViewFailed(e);
        }

        @Override
        public void onNext1(MoneyGoodsEntity moneyGoodsEntity) {
            // The response must be stored before the base class is told of success, since
            // initAdapterData, moreAddData and getTotalPage all read mMoreAdapterData.
            mMoreAdapterData = moneyGoodsEntity;
            onBasePullGirdViewSuccess();
        }
    }
}
