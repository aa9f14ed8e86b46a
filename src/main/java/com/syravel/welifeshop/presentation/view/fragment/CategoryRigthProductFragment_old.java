/*
 * Shows the products of one sub-category in a pull-to-refresh grid and loads more pages when the
 * user pulls up from the bottom. Callers start a query through refresh, which stores the query
 * parameters, empties the list and either binds the empty list at once or asks
 * GetProductByCategoryLogic for the first page. Each page comes back through
 * GetProductByCategorySubscriber and is appended to the shared mDatas list. The first result
 * creates the adapter and later results update it. Pulling from the bottom repeats the same query,
 * using the current list size as the offset, and a tap on a cell opens that product's detail
 * screen.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.domain.shop.logic.GetProductByCategoryLogic;
import com.syravel.welifeshop.presentation.DefaultSubscriber;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.adapter.CategoryRigthProductAdapter;

import java.util.ArrayList;
import java.util.List;

import moon.android.util.logging.Logger;

/**
 * 商品分类右边产品显示
 */
public class CategoryRigthProductFragment_old extends BaseFragment {

    private static final String TAG_LOG = "CategoryRigthChildFragment";

    private View mView;

    private TextView mLoadIng;
    private PullToRefreshGridView mCategoryProduct;
    private CategoryRigthProductAdapter mAdapter;

    private GetProductByCategoryLogic mGetProductByCategoryLogic = ShopComponent
            .getProductByCategoryLogic();

    /**
     * Holds every product loaded so far for the current query. Its size is the paging offset, and
     * a grid position is used directly as an index into it.
     */
    private List<ProductEntity> mDatas = new ArrayList<ProductEntity>();

    /**
     * Kept from the last refresh call so that load-more requests reuse the same sub-category,
     * show, order and sort values.
     */
    private String mSubCategory;
    private String mShow;
    private String mOrder;
    private String mSort;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.menu_fragment_main_menu_rigth_child_fragment,
                container, false);
        initView();

        return mView;
    }

    /**
     * 初始化view
     */
    private void initView() {
        mLoadIng = (TextView) mView
                .findViewById(R.id.menu_fragment_main_menu_rigth_child_fragment_loading);
        mCategoryProduct = (PullToRefreshGridView) mView
                .findViewById(R.id.menu_fragment_main_menu_rigth_fragment_gridview);

        // Only pulling up from the end triggers a refresh, so the listener acts as load-more
        // rather than reload.
        mCategoryProduct.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mCategoryProduct.setOnRefreshListener(new OnRefreshProductListener());
        mCategoryProduct.setOnItemClickListener(new OnProductItemClickListener());
    }

    /**
     * 刷新方法
     */
    public void refresh(String parentCategory, String subCategory, String show, String order,
            String sort) {
        Logger.debug(TAG_LOG, "根据父分类%s子分类%s获取商品", parentCategory, subCategory);

        mSubCategory = subCategory;
        mShow = show;
        mOrder = order;
        mSort = sort;

        // Starting from a new empty list resets the paging offset to 0 for the new query. Results
        // from earlier queries are no longer appended to the new list.
        mDatas = new ArrayList<ProductEntity>();

        checkSubCategoryIdIsNull();
    }

    /**
     * 检测子分类Id是否为空
     */
    private void checkSubCategoryIdIsNull() {
        // An empty or null sub-category skips the network and binds the empty list, so the grid
        // clears instead of showing the previous category's products.
        if (TextUtils.isEmpty(mSubCategory)) {
            Logger.debug(TAG_LOG, "父分类下没有子分类");
            createAdapterAndBandData();
        } else {
            getProductByNetWord();
        }
    }

    /**
     * 根据分类ID获取网络数据
     */
    private void getProductByNetWord() {
        Logger.debug(TAG_LOG, "分类商品本地没有数据，联网获取数据");
        mLoadIng.setVisibility(View.VISIBLE);
        // The offset is the number already loaded. For example, after two pages of 20 the next
        // request starts at 40.
        mGetProductByCategoryLogic.setParams(mSubCategory, mDatas.size(), mShow, mOrder, mSort);
        mGetProductByCategoryLogic.execute(new GetProductByCategorySubscriber());
    }

    /**
     * 请求数据成功检测返回的数据是否为空
     */
    public void checkgetProductIsNull(List<ProductEntity> datas) {
        // A null result adds nothing and leaves the grid as it is, although the loading text and
        // refresh indicator have already been reset in onNext.
        if (datas == null) {
            Logger.debug(TAG_LOG, "获取分类商品为空");
        } else {
            updateProductDate(datas);
        }
    }

    /**
     * 更新产品ENTITY
     */
    private void updateProductDate(List<ProductEntity> datas) {
        mDatas.addAll(datas);
        checkAdapterIsNull();
    }

    /**
     * 检测是否没有Adapter
     */
    private void checkAdapterIsNull() {
        // The first page for a new view creates and attaches the adapter. Later pages pass the
        // whole accumulated list to update.
        if (mAdapter == null) {
            Logger.debug(TAG_LOG, "适配器为空，创建适配器绑定数据s");
            createAdapterAndBandData();
        } else {
            Logger.debug(TAG_LOG, "适配器不为空，直接刷新数据");
            updateData();
        }
    }

    /**
     * 设置适配器并更新数据
     */
    public void createAdapterAndBandData() {
        mAdapter = new CategoryRigthProductAdapter(getActivity(), mDatas);
        mCategoryProduct.setAdapter(mAdapter);
    }

    /**
     * 更新数据
     */
    public void updateData() {
        mAdapter.update(mDatas);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 通过分类ID获取分类商品订阅者
     */
    private class GetProductByCategorySubscriber extends DefaultSubscriber<List<ProductEntity>> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mLoadIng.setVisibility(View.GONE);
            // The pull indicator is reset on failure too, so the user can pull again.
            mCategoryProduct.onRefreshComplete();

            showToastMessage(e.getMessage());
            Logger.debug(TAG_LOG, "获取分类商品失败错误%s", e.toString());
        }

        @Override
        public void onNext(List<ProductEntity> e) {
            mLoadIng.setVisibility(View.GONE);

            Logger.debug(TAG_LOG, "获取分类商品成功");

            mCategoryProduct.onRefreshComplete();
            checkgetProductIsNull(e);
        }
    }

    /**
     * CategoryProduct监听者
     */
    private class OnProductItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Assumes the clicked position matches an index in mDatas, which holds because the
            // adapter is built from the same list.
            new Navigator().navigateToProductInfo(getActivity(), mDatas.get(position).getId());
        }
    }

    /**
     * 商品上拉加载更多
     */
    private class OnRefreshProductListener implements PullToRefreshBase.OnRefreshListener<GridView> {
        @Override
        public void onRefresh(PullToRefreshBase<GridView> refreshView) {
            // Same request as getProductByNetWord, but the loading text stays hidden because the
            // pull indicator already shows progress.
            mGetProductByCategoryLogic.setParams(mSubCategory, mDatas.size(), mShow, mOrder, mSort);
            mGetProductByCategoryLogic.execute(new GetProductByCategorySubscriber());
        }
    }
}
