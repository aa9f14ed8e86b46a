/*
 * Loads paged bank product data into a pull-to-refresh grid that pulls only from the end. onCreate
 * fetches the first page, and each pull fetches whatever page PageTool currently holds. The
 * subscriber advances PageTool and records the total page count. It creates the adapter on the
 * first result and appends later results, and it disables pulling once PageTool reports no more
 * data. Item clicks open product details.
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
import com.syravel.welifeshop.data.my_common.entity.BankProductListEntity;
import com.syravel.welifeshop.domain.common.logic.GetBankProductListLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.adapter.BankProductListAdapter;
import com.syravel.welifeshop.util.PageTool;

/**
 * 网物无量商品: 可刷卡(银联)支付的商品, 每次上拉加载下一页。
 */
public class WangWuWuLiangProductListActivity extends BaseTitleActivity {

    /**
     * bandDataByNet reads the page from here and onNext1 advances it, so a second request started
     * before onNext1 runs would ask for the same page.
     */
    private PageTool pageTool = new PageTool();
    private BankProductListAdapter mAdapter;
    private PullToRefreshGridView mGirdView;

    public static Intent getCallingIntent(Context context) {
        Intent intObj = new Intent(context, WangWuWuLiangProductListActivity.class);
        return intObj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_wang_wu_wu_liang_product_list);
        setTitleName("网物无量");
        setLineIsShow(true);
        mGirdView = (PullToRefreshGridView) findViewById(R.id.shop_activity_wang_wu_wu_liang_product_list);
        // PULL_FROM_END means only a pull at the bottom triggers onRefresh, which here loads the
        // next page.
        mGirdView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mGirdView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                bandDataByNet();
            }
        });
        bandDataByNet();
    }

    private void bandDataByNet() {
        GetBankProductListLogic logic = CommonComponent.GetBankProductListLogic();
        // Page and limit are sent as strings, built by concatenating each number with an empty
        // string.
        logic.setParams(pageTool.getPage() + "", pageTool.getLimit() + "");
        logic.execute(new GetBankProductListListener(this));
    }

    private class GetBankProductListListener extends ShowLoadingSubscriber<BankProductListEntity> {

        public GetBankProductListListener(Context context) {
            super(context);
        }

        @Override
        public void onNext1(BankProductListEntity t) {
            // Ends the pull indicator before anything else in the handler runs.
            mGirdView.onRefreshComplete();
            mGirdView.setEmptyView(LayoutInflater.from(WangWuWuLiangProductListActivity.this).inflate(R.layout.common_layout_empty_list, null));
            // nextPage runs before setTotalPage and isHaveMoreData, so the check below compares
            // against the page to be requested next.
            pageTool.nextPage();
            pageTool.setTotalPage(Integer.valueOf(t.totalPage));
            // The first result creates the adapter, with its click listener, and attaches it;
            // later results are appended through addList.
            if (null == mAdapter) {
                mAdapter = new BankProductListAdapter(t, WangWuWuLiangProductListActivity.this);
                mAdapter.setBankProductListAdapterListener(new BankProductListAdapter.BankProductListAdapterListener() {
                    @Override
                    public void clickItem(String productID) {
                        new Navigator().navigateToProductInfo(WangWuWuLiangProductListActivity.this, productID);
                    }
                });
                mGirdView.setAdapter(mAdapter);
            } else {
                mAdapter.addList(t);
            }
            if (!pageTool.isHaveMoreData()) {
                // DISABLED stops further pulls, so no more requests are made after the last page.
                mGirdView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }

        @Override
        public void onError1(Throwable e) {
            // Completing the refresh lets the user pull again to retry; PageTool is not advanced
            // on error.
            mGirdView.onRefreshComplete();
            showToastMessage(e.getMessage());
        }
    }
}
