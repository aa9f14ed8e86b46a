/*
 * Shows newly listed products in a pull-to-refresh grid and opens a product's detail page on tap.
 * Every load goes through NetCheckIsShowVoucherModeView.netCheckIsShow first, and only its
 * callback asks GetBestNewsProductsPresenter for the products. The result object builds the
 * adapter on the first success and swaps its list on later ones. Pulling at the bottom reruns the
 * same load. Taps look the product up in the presenter's own list, so that list and the adapter's
 * list are expected to hold the same items in the same order.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.BestNewsProductsEntity;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.presenter.GetBestNewsProductsPresenter;
import com.syravel.welifeshop.presentation.view.IGetBestNewsProductsView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductBankMarkIsShow;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;

import java.util.List;

public class BestNewsProductActivity extends BaseTitleActivity{

    private PullToRefreshGridView mBestNewsProducts;

    private BestNewsProductAdapter mAdapter;

    /**
     * Created with the activity and reused for every load and for tap lookups, so its product list
     * outlives each refresh.
     */
    private GetBestNewsProductsPresenter newsProductsPresenter = new GetBestNewsProductsPresenter(ShopComponent.getBestNewsProductsLogic());

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, BestNewsProductActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_most_news_product);
        setTitleName("新品上市");
        setLineIsShow(true);
        CatchError();
    }

    /**
     * Any exception from view setup or from starting the first load is caught and only printed, so
     * onCreate still completes and the screen opens.
     */
    private void CatchError() {
        try{
            initViews();
            bandBestNewsProducts();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        mBestNewsProducts = (PullToRefreshGridView) findViewById(R.id.shop_activity_most_news_product_list);
        // PULL_FROM_END makes the refresh gesture a pull at the bottom of the grid; the listener
        // reruns the same full load used at startup.
        mBestNewsProducts.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mBestNewsProducts.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                bandBestNewsProducts();
            }
        });
        mBestNewsProducts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes newsProductsPresenter.getProducts(), not the adapter, so this
                // relies on the presenter holding the same list the adapter shows.
                new Navigator().navigateToProductInfo(BestNewsProductActivity.this, newsProductsPresenter.getProducts().get(position).id);
            }
        });
    }

    private void bandBestNewsProducts() {
        // The product request is made only from inside this callback, after the voucher-mode check
        // has answered.
        new NetCheckIsShowVoucherModeView().netCheckIsShow(new NetCheckIsShowVoucherModeView.GetIsShowVoucherMode() {
            @Override
            public void reslut() {
                bandBestNewsProductsAfterChenkVoucher();
            }
        });
    }

    private void bandBestNewsProductsAfterChenkVoucher() {
        // The view is set again on each load, giving the presenter a fresh result object before
        // every request starts.
        newsProductsPresenter.setView(new GetBestNewsProductsResult(), this);
        newsProductsPresenter.getBestNewsProducts();
    }

    private class GetBestNewsProductsResult implements IGetBestNewsProductsView {
        @Override
        public void getBestNewsProductsSuccess(List<BestNewsProductsEntity> bestNewsProductsEntitys) {
            // Called on both success and failure, so the pull indicator always stops after a load.
            mBestNewsProducts.onRefreshComplete();
            // The first success creates the adapter and attaches it to the grid. Later successes,
            // such as a pull-up refresh, replace its list and notify, so the same adapter stays on
            // the grid.
            if (mAdapter == null) {
                mAdapter = new BestNewsProductAdapter(BestNewsProductActivity.this, bestNewsProductsEntitys);
                mBestNewsProducts.setAdapter(mAdapter);
            } else {
                mAdapter.updateBestNewsProducts(bestNewsProductsEntitys);
            }
        }

        @Override
        public void getBestNewsProductsFiled(String errorInfo) {
            mBestNewsProducts.onRefreshComplete();
            ErrorHandler.toastShort(BestNewsProductActivity.this, errorInfo);
        }
    }

    /**
     * Static, so it reaches the activity only through mContext, which it uses to inflate rows. It
     * keeps the list reference it is given rather than copying it.
     */
    private static class BestNewsProductAdapter extends BaseAdapter {

        private List<BestNewsProductsEntity> mProductsEntities;

        public Context mContext;

        public BestNewsProductAdapter(Context context, List<BestNewsProductsEntity> productsEntities) {
            mContext = context;
            mProductsEntities = productsEntities;
        }

        public void updateBestNewsProducts(List<BestNewsProductsEntity> productsEntities) {
            mProductsEntities = productsEntities;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mProductsEntities.size();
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
            BestNewsProductsEntity item = mProductsEntities.get(position);
            // A new row is inflated only when there is no recycled view. getViewItem stores the
            // holder as the row's tag, so the tag read below works for new and recycled rows
            // alike.
            if (convertView == null) {
                BestNewsProductAdapter.ViewHold viewHold = new BestNewsProductAdapter.ViewHold();
                convertView = viewHold.getViewItem();
            }
            BestNewsProductAdapter.ViewHold viewHold = (BestNewsProductAdapter.ViewHold) convertView.getTag();
            viewHold.initData(item);
            return convertView;
        }

        /**
         * Non-static, so it can use the adapter's mContext; there is one holder per inflated row,
         * found again through that row's tag.
         */
        private class ViewHold {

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

            public View getViewItem() {
                mView = LayoutInflater.from(mContext).inflate(R.layout.shop_layout_most_news_product_list_item, null);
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

            public void initData(BestNewsProductsEntity item){
                // Every field is set again on each bind because holders are reused across
                // positions.
                ImageLoaderManager.loaderFromUrl(item.image, mProductImage);
                mProductName.setText(item.name);
                mProductScore.setText(item.unit_str);
                mProductReturnScore.setText(item.returnScore);
                // Each row asks NetCheckIsShowVoucherModeView whether to show the return-score
                // block, instead of deciding from the item.
                new NetCheckIsShowVoucherModeView().isShowVoucherView(mProductReturnScoreMoudle);
                // The bank mark text, price unit text and pay-mode icon all derive from the one
                // mIsCanBankBuy value, so they change together.
                mBankMark.setText(ProductBankMarkIsShow.getBankMarkText1(item.mIsCanBankBuy));
                mPriceDanWei.setText(ProductBankMarkIsShow.getBankOrScoreMarkByPayModeText(item.mIsCanBankBuy));
                mProductPayMode.setImageResource(ProductBankMarkIsShow.getBankOrScoreMarkByPayMode(item.mIsCanBankBuy));
                // A value of -1 means there is no credit image. In that case the image view is
                // cleared.
                int companyCreditImg = ProductBankMarkIsShow.getCompanyCredit(item.warranty_level);
                if(companyCreditImg != -1) {
                    mCompanyCredit.setImageResource(companyCreditImg);
                } else {
                    mCompanyCredit.setImageDrawable(null);
                }
                }

        }
    }
}
