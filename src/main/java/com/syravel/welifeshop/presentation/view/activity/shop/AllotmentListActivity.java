/*
 * Shows a paged grid of allotment products fetched from the network, loading one more page each
 * time the user pulls up at the bottom of the grid. onCreate sets up the grid and asks for the
 * first page, and every later pull repeats the same request. pageTool is the shared state that
 * decides which page is requested and when loading stops. The response listener builds the adapter
 * on the first page and appends to it on later pages, and a tap on an item opens that product's
 * detail screen.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.AllotmentProductEntity;
import com.syravel.welifeshop.domain.common.logic.AllotmentMgrLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.adapter.AllotmentListAdapter;
import com.syravel.welifeshop.util.PageTool;

public class AllotmentListActivity extends BaseTitleActivity {

    /**
     * Holds the current page and page size sent with each request; it is advanced after every
     * successful response.
     */
    private PageTool pageTool = new PageTool();
    private AllotmentListAdapter mAdapter;
    private PullToRefreshGridView mGirdView;

    public static Intent getCallingIntent(Context context) {
        Intent intObj = new Intent(context, AllotmentListActivity.class);
        return intObj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_allotment_list);
        setTitleName("配股专区");
        setLineIsShow(true);
        mGirdView = (PullToRefreshGridView) findViewById(R.id.shop_activity_allotment_list);
        // Only pulling from the end is allowed, so a pull at the bottom loads the next page and
        // there is no pull-down reload of the first page.
        mGirdView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        bandDataByNet();
        setListener();
    }

    /** 从网络获取数据并绑定 **/
    private void bandDataByNet() {
        AllotmentMgrLogic.GetAllotmentProductListLogic logic = CommonComponent.GetAllotmentProductListLogic();
        // Page and limit are turned into strings by concatenation. The page sent is whatever
        // pageTool holds after the previous response, so the first call asks for pageTool's
        // starting page.
        logic.setParams("", "1", "1", pageTool.getPage() + "", pageTool.getLimit() + "");
        logic.execute(new GetAllotmentProductListListener(this));
    }

    private void setListener() {
        mGirdView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                bandDataByNet();
            }
        });
    }

    private class GetAllotmentProductListListener extends ShowLoadingSubscriber<AllotmentProductEntity> {

        public GetAllotmentProductListListener(Context context) {
            super(context);
        }

        @Override
        public void onNext1(AllotmentProductEntity t) {
            // The refresh indicator is closed on success and on error alike, or the grid would
            // stay in its loading state.
            mGirdView.onRefreshComplete();
            mGirdView.setEmptyView(LayoutInflater.from(AllotmentListActivity.this).inflate(R.layout.common_layout_empty_list, null));
            // The page is advanced before the total is recorded, so the next pull asks for the
            // following page. totalPage arrives as a string, and Integer.valueOf throws
            // NumberFormatException if it is not numeric.
            pageTool.nextPage();
            pageTool.setTotalPage(Integer.valueOf(t.totalPage));
            // The first response creates the adapter, wires the item click to the allotment
            // product detail screen and attaches it. Later responses only append through addData,
            // so earlier items stay in the grid.
            if (null == mAdapter) {
                mAdapter = new AllotmentListAdapter(AllotmentListActivity.this, t);
                mAdapter.setAllotmentListAdapterListener(new AllotmentListAdapter.AllotmentListAdapterListener() {
                    @Override
                    public void onClickItem(AllotmentProductEntity.AllotmentProductItem item) {
                        new Navigator().navigateToProductInfoByAllotmentActivity(AllotmentListActivity.this, item.id);
                    }
                });
                mGirdView.setAdapter(mAdapter);
                if (checkIsHaveMoreData()) {
                } else {
                    // Once pageTool reports no more pages, pulling is switched off and no further
                    // requests are made.
                    mGirdView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            } else {
                mAdapter.addData(t);
                if (checkIsHaveMoreData()) {
                } else {
                    mGirdView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        }

        @Override
        public void onError1(Throwable e) {
            mGirdView.onRefreshComplete();
            showToastMessage(e.getMessage());
        }

        private boolean checkIsHaveMoreData() {
            return pageTool.isHaveMoreData();
        }

    }
}
