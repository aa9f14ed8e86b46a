/*
 * Shows the home page's hot products in a grid. When the view is created it asks
 * GetHotProductListLogic for three items, and when the list arrives the subscriber builds the
 * adapter and hands it to the grid. Tapping a cell opens that product's detail by its id, and the
 * logic is unsubscribed in onDestroy.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.domain.shop.logic.GetHotProductListLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.CompanyProductAdapter;

import java.util.List;

/**
 * 首页热卖: 一行三件热卖商品, 点击打开商品详情。
 */
public class MainThreeProductFragment extends BaseFragment {
    /**
     * Count of products requested each time the view is created.
     */
    private static final int PRODUCT_COUNT = 3;

    private GridView mGridView;
    private CompanyProductAdapter mAdapter;
    private final GetHotProductListLogic mHotProductListLogic = ShopComponent.getHotProductListLogic();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_three_product, container, false);
        mGridView = (GridView) view.findViewById(R.id.fragment_main_three_product_grid);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no items until onNext1 sets mAdapter, so a tap can only arrive once
                // the adapter exists; position indexes the adapter's product list.
                new Navigator().navigateToProductInfo(getActivity(), mAdapter.getProductInfoLists().get(position).getId());
            }
        });
        // Asks for PRODUCT_COUNT items starting from 0; the request runs again whenever the view
        // is recreated.
        mHotProductListLogic.setParams(0, PRODUCT_COUNT);
        mHotProductListLogic.execute(new HotProductSubscriber(getActivity()));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pending request so the subscriber no longer touches the grid or adapter after
        // the fragment is destroyed.
        mHotProductListLogic.unsubscribe();
    }

    private class HotProductSubscriber extends ShowLoadingSubscriber<List<ProductEntity>> {

        public HotProductSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // Errors show up as a toast with the exception message; showToastMessage does nothing
            // once the fragment has no activity.
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(List<ProductEntity> products) {
            // Each result builds a new adapter that replaces any previous one.
            mAdapter = new CompanyProductAdapter(getActivity(), products);
            mGridView.setAdapter(mAdapter);
        }
    }
}
