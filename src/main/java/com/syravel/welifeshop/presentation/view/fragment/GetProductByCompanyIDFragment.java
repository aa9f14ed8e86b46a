/*
 * Shows a company's products in a grid that loads more when pulled up. onViewCreated finds the
 * grid, allows pulling only from the end, sets the footer labels, triggers the first load and sets
 * the item-click listener; each later pull calls bandData again. bandData first runs the
 * voucher-mode network check, and only in its callback asks GetProductByCompanyLogic for the next
 * slice. That request uses the company id from the host activity's intent and the adapter's
 * current size as the offset. The GetProduct subscriber builds the adapter on the first response
 * and appends to it afterwards, and a tap opens the tapped product's detail screen.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.domain.shop.logic.GetProductByCompanyLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.CompanyProductAdapter;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;

import java.util.List;

public class GetProductByCompanyIDFragment extends Fragment {

    private PullToRefreshGridView mGridView;
    private CompanyProductAdapter mAdapter;
    private View mView;
    /**
     * One logic object is reused for every page, and setParams overwrites its parameters before
     * each execute.
     */
    private final GetProductByCompanyLogic mProductLogic = ShopComponent.getProductByCompanyLogic();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onViewCreated looks up the grid through mView rather than
        // through its view argument.
        mView = inflater.inflate(R.layout.menu_layout_company_products_girdview, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mGridView = (PullToRefreshGridView) mView.findViewById(R.id.menu_layout_company_products_girdview);

        // 设置上拉加载更多
        mGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // The arguments (false, true) select only the end loading layout, matching PULL_FROM_END,
        // so these labels apply to the pull-up footer.
        ILoadingLayout endLabels = mGridView.getLoadingLayoutProxy(false,
                true);
        endLabels.setPullLabel("上拉更多");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开加载更多");

        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {

            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                // Each pull-up repeats the whole load, including the voucher check, and appends
                // the next slice.
                bandData();
            }
        });
        this.bandData();
        this.setListener();
    }

    private void bandData(){
        // The product request is sent only when the voucher-mode check calls reslut. Until then no
        // request goes out and onRefreshComplete is not reached.
        new NetCheckIsShowVoucherModeView().netCheckIsShow(new NetCheckIsShowVoucherModeView.GetIsShowVoucherMode() {
            @Override
            public void reslut() {
                bandDataAfterChenkVoucher();
            }
        });
    }
    private void bandDataAfterChenkVoucher() {
        // The offset is 0 before any page has arrived and the adapter's data size afterwards. For
        // example, with 20 products already shown, the next request starts at 20 and asks for up
        // to CompanyProductAdapter.getLimit() more. The id comes from the host activity's intent
        // extra "id", so the activity must be started with it.
        if (mAdapter == null) {
            mProductLogic.setParams(getActivity().getIntent().getStringExtra("id"), 0, CompanyProductAdapter.getLimit());
        } else {
            mProductLogic.setParams(getActivity().getIntent().getStringExtra("id"), mAdapter.getDataSize(), CompanyProductAdapter.getLimit());
        }
        mProductLogic.execute(new GetProduct(getActivity()));

    }

    private class GetProduct extends ShowLoadingSubscriber<List<ProductEntity>> {

        public GetProduct(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // Ends the pull animation on failure too, so the user can pull again.
            mGridView.onRefreshComplete();
            ErrorHandler.toastShort(getActivity(), e.getMessage());
        }

        @Override
        public void onNext1(List<ProductEntity> products) {

            mGridView.onRefreshComplete();
            // The first response creates the adapter even when it is empty, after showing a
            // no-data toast. Later empty pages append nothing.
            if (mAdapter == null) {
                if (products.size() == 0) {
                    ErrorHandler.toastShort(getActivity(), getActivity().getString(R.string.common_hint_noData));
                }
                mAdapter = new CompanyProductAdapter(getActivity(), products);
                mGridView.setAdapter(mAdapter);
            } else {
                mAdapter.addProductEntity(products);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setListener() {

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                     long arg3) {
                // Taps before the first response, or on an empty list, do nothing.
                if(mAdapter != null){
                    List<ProductEntity> productEntities = mAdapter.getProductInfoLists();
                    if(productEntities == null || productEntities.size() == 0){
                        return;
                    }
                    // The position is used directly as an index into the adapter's list, so the
                    // grid must show that same list in the same order.
                    new Navigator().navigateToProductInfo(getActivity(),productEntities.get(position).getId());
                }
            }
        });
    }
}
