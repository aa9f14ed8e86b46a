/*
 * Shows a pull-to-load-more grid of products for the sub-category passed in the starting Intent,
 * appending one page per request. Each load first runs
 * NetCheckIsShowVoucherModeView.netCheckIsShow and calls GetProductByCategoryLogic only from its
 * callback, using the current list size as the offset. The activity and its adapter hold the same
 * ProductEntity list. The subscriber appends results to that list, then attaches a new adapter on
 * the first data or notifies the existing one.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.domain.shop.logic.GetProductByCategoryLogic;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductBankMarkIsShow;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;

import java.util.ArrayList;
import java.util.List;

public class GetProductByClassActivity extends BaseTitleActivity {

    private PullToRefreshGridView mGridView;
    /**
     * Shared with the adapter by reference and never replaced, and its size is the offset of the
     * next page, so appending rather than reassigning keeps paging and the grid in step.
     */
    private List<ProductEntity> mProductEntities=new ArrayList<>();
    private GetProductByClassAdapter mAdapter;
    private GetProductByCategoryLogic mGetProductByCategoryLogic;

    /**
     * The extras are read back in bandDataAfterChenkVoucher under the same "id" and "subID" keys.
     */
    public static Intent getCallingIntent(Context context, String id, String subId){
        Intent intent =new Intent(context,GetProductByClassActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("subID",subId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_class_product);
        setTitleName("分类商品");
        mGridView= (PullToRefreshGridView) findViewById(R.id.shop_activity_class_product_girdview);
        // Only pulling from the end triggers a refresh, so the gesture acts as load-more through
        // the same path as the first load.
        mGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                bandData();
            }
        });
        // The logic must be set before the first bandData call below, which uses it.
        mGetProductByCategoryLogic= ShopComponent.getProductByCategoryLogic();
        bandData();
    }

    /**
     * Entry point for every load: the voucher-mode check runs first, and the product request is
     * sent only from its reslut callback.
     */
    public void bandData(){
        new NetCheckIsShowVoucherModeView().netCheckIsShow(new NetCheckIsShowVoucherModeView.GetIsShowVoucherMode() {
            @Override
            public void reslut() {
                bandDataAfterChenkVoucher();
            }
        });
    }

    public void bandDataAfterChenkVoucher(){
        String id = getIntent().getStringExtra("id");
        String subID = getIntent().getStringExtra("subID");
        // The second argument is the offset: with 20 items already shown the request starts at 20,
        // and on the first load it starts at 0.
        mGetProductByCategoryLogic.setParams(subID, mProductEntities.size(), "0", "0", "1");
        mGetProductByCategoryLogic.execute(new GetProductByCategorySubscriber(this));
    }

    private class GetProductByCategorySubscriber extends ShowLoadingSubscriber<List<ProductEntity>>{

        public GetProductByCategorySubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // Ends the pull indicator on failure too, otherwise the grid would stay in its
            // refreshing state.
            mGridView.onRefreshComplete();
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(List<ProductEntity> t) {
            mGridView.onRefreshComplete();
            mProductEntities.addAll(t);
            // The first page attaches the adapter, and later pages only notify it, because it
            // reads the same list that addAll just grew.
            if (mAdapter==null){
                mAdapter=new GetProductByClassAdapter(GetProductByClassActivity.this,mProductEntities);
                mGridView.setAdapter(mAdapter);
            }else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    static class GetProductByClassAdapter extends BaseAdapter {

        Context mContext;
        private List<ProductEntity> mProductEntities;

        public GetProductByClassAdapter(Context context,List<ProductEntity> productEntities){
            mContext=context;
            mProductEntities=productEntities;
        }

        @Override
        public int getCount() {
            return mProductEntities.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ProductEntity item = mProductEntities.get(i);
            // A row is inflated and given a holder in its tag only when no recycled view is
            // offered; otherwise the holder already in the tag is reused.
            if (view==null){
                view = LayoutInflater.from(mContext).inflate(R.layout.shop_layout_class_product_item,null);
                HoldView holdView=new HoldView();
                holdView.init(view);
                view.setTag(holdView);
            }
            HoldView holdView= (HoldView) view.getTag();
            holdView.initValue(item);
            return view;
        }

        class HoldView{
            View mView;
            ProductEntity mItem;
            ImageView mProductImage;
            TextView mProductName;
            TextView mProductScore;
            TextView mProductReturnScore;
            View mProductScoreMoudle;
            ImageView mCompanyCredit;

            private HoldView(){}

            public void init(View view){
                mView=view;
                mProductImage= (ImageView) view.findViewById(R.id.shop_layout_class_product_item_image);
                mProductName= (TextView) view.findViewById(R.id.shop_layout_class_product_item_name);
                mProductScore= (TextView) view.findViewById(R.id.shop_layout_class_product_item_price);
                mProductReturnScore= (TextView) view.findViewById(R.id.shop_layout_class_product_item_return_price);

                mProductScoreMoudle=view.findViewById(R.id.shop_layout_class_product_item_return_price_moudle);
                mCompanyCredit=(ImageView) view.findViewById(R.id.common_company_credit);
            }

            public void initValue(ProductEntity item){
                // The listener reads mItem when clicked, not when set, so a recycled row opens the
                // product it is currently bound to; mItem is assigned just below.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new Navigator().navigateToProductInfo(mContext,mItem.getId());
                    }
                });
                mItem=item;
                ImageLoaderManager.loaderFromUrl(item.getImage(),mProductImage);
                mProductName.setText(item.getName());
                mProductScore.setText(item.getScore());
                mProductReturnScore.setText(item.getReturnScore());
                // Runs on every bind, so a recycled row's return-score block is set again for the
                // new item instead of keeping the old row's state.
                new NetCheckIsShowVoucherModeView().isShowVoucherView(mProductScoreMoudle);
                // A value of -1 means there is no badge resource, and the image is then cleared.
                int CompanyCredit = ProductBankMarkIsShow.getCompanyCredit(item.warranty_level);
                if (CompanyCredit!=-1){
                    mCompanyCredit.setImageResource(CompanyCredit);
                }else {
                    mCompanyCredit.setImageDrawable(null);
                }
            }
        }
    }
}
