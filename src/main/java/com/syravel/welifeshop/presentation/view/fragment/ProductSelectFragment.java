/*
 * Runs a product search for text passed to updateData and shows the results in a pull-to-refresh
 * grid. Each new search first goes through a voucher-mode network check. Only when the check calls
 * back does it query from offset 0 and replace the grid's adapter. Pulling up from the end asks
 * for the next batch from the adapter's current start and appends it. The search text is kept in
 * mSelectContext so pulls reuse it, and tapping an item opens that product's details.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.domain.shop.logic.SearchProductLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.ProductSelectAdapter;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;

import java.util.List;

import moon.android.util.logging.Logger;

@SuppressLint("ValidFragment")
public class ProductSelectFragment extends BaseFragment {

    private PullToRefreshGridView mGridView;
    private View mView;
    public ProductSelectAdapter mAdapter;
    /**
     * Holds the list returned by the most recent fresh search; item clicks index into it by
     * position.
     */
    private List<ProductEntity> mProductEntities;
    private String mSelectContext;
    /**
     * One logic object serves every request; setParams is called before each execute so the
     * request carries the current text and offset.
     */
    private SearchProductLogic mSearchProductLogic = ShopComponent.searchProductLogic();
    private final static String TAG_LOG = "ProductSelectFragment";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.menu_fragment_main_menu_rigth_fragment,container,false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mGridView is assigned here, so search results can only be shown once the view has been
        // created.
        mGridView = (PullToRefreshGridView) mView.findViewById(R.id.menu_fragment_main_menu_rigth_fragment_gridview);
        mGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        setListerner();
    }

    public void updateData(String selectContext){
        // Stored before the check runs because the callback path reads mSelectContext rather than
        // the argument.
        mSelectContext = selectContext;
        bandDataRef(selectContext);
    }

    private void bandDataRef(String selectContext){
        // The query runs inside the check's reslut callback, so it starts only after the check
        // finishes.
        new NetCheckIsShowVoucherModeView().netCheckIsShow(new NetCheckIsShowVoucherModeView.GetIsShowVoucherMode() {
            @Override
            public void reslut() {
                bandDataRefAfterChenkVoucher();
            }
        });
    }

    public void bandDataRefAfterChenkVoucher() {
        // Offset 0 with the adapter's Limit starts a fresh first batch of results.
        mSearchProductLogic.setParams(mSelectContext, 0, ProductSelectAdapter.Limit);
        mSearchProductLogic.execute(new ShowLoadingSubscriber<List<ProductEntity>>(getActivity()) {
            @Override
            public void onCompleted1() {
            }

            @Override
            public void onError1(Throwable e) {
                showToastMessage("查询失败！" + e.getMessage());
            }

            @Override
            public void onNext1(List<ProductEntity> t) {
                mProductEntities = t;
                // An empty result shows a toast and still builds an adapter, so the grid is
                // cleared rather than keeping old items.
                if (t.size() == 0) {
                    showToastMessage("没有相关商品!");
                }
                mGridView.onRefreshComplete();
                // A new adapter replaces any earlier one, so a later pull continues from this
                // search's results.
                mAdapter = new ProductSelectAdapter(getActivity(), t);
                mGridView.setAdapter(mAdapter);
            }
        });
    }

    private void bandDataPull(String selectContext){
        // A pull before the first search result has no adapter to continue from, so it only
        // ends the refresh.
        if(mAdapter != null){
            // The offset comes from the adapter's getStart, so the paging position lives in the
            // adapter rather than in this fragment.
            mSearchProductLogic.setParams(mSelectContext, mAdapter.getStart(), ProductSelectAdapter.Limit);
            mSearchProductLogic.execute(new ShowLoadingSubscriber<List<ProductEntity>>(getActivity()) {
                @Override
                public void onCompleted1() {
                }
                @Override
                public void onError1(Throwable e) {
                    // The refresh is ended on the error path as well, so the pull indicator clears
                    // after a failed request.
                    mGridView.onRefreshComplete();
                    showToastMessage("查询失败！" + e.getMessage());
                }
                @Override
                public void onNext1(List<ProductEntity> t) {
                    mGridView.onRefreshComplete();
                    Logger.debug(TAG_LOG,"获取到的搜索信息%s",t.toString());
                    // New items are appended to the existing adapter's data and the grid is
                    // redrawn; the adapter itself is kept.
                    mAdapter.addData(t);
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else {
            mGridView.onRefreshComplete();
        }
    }

    private void setListerner(){
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                bandDataPull(mSelectContext);
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                new Navigator().navigateToProductInfo(getActivity(),mProductEntities.get(position).getId());
            }
        });
    }
}
