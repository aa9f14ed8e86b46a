/*
 * Shows the user's collected shops in a pull-to-refresh list and lets the adapter's callback
 * remove one. A GetCollectionShopListPresenter loads the list and reports back through
 * getCollectionShopListSuccess or getCollectionShopListFailed. Pulling from the end, a flagged
 * onResume and a successful removal all start a new load. Removal goes through a short-lived
 * CollectionRemovePresenter. Its success discards both the adapter and the list presenter and
 * loads again, so the next success builds a fresh adapter.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.CollectionShopEntity;
import com.syravel.welifeshop.presentation.presenter.CollectionRemovePresenter;
import com.syravel.welifeshop.presentation.presenter.GetCollectionShopListPresenter;
import com.syravel.welifeshop.presentation.view.ICollectionRemoveView;
import com.syravel.welifeshop.presentation.view.IGetCollectionShopListView;
import com.syravel.welifeshop.presentation.view.adapter.CollectionShopAdapter;
import com.syravel.welifeshop.util.NeedRefData;

import java.util.List;

public class CollectionShopFragment extends BaseFragment implements IGetCollectionShopListView, CollectionShopAdapter.ICollectionShopAdapterListener, ICollectionRemoveView {

    private PullToRefreshListView mListView;
    private CollectionShopAdapter mShopAdapter;
    /**
     * Created with the fragment instance. setView must run before the first getCollectionShop
     * call, and onCreateView keeps that order.
     */
    private GetCollectionShopListPresenter mPresenter = new GetCollectionShopListPresenter(ShopComponent.getCollectionShopLogic());
    private View mNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_layout_collection_shop, container, false);

        NeedRefData.getCollectionShopFragmentIsRefData();

        mNoData = view.findViewById(R.id.shop_layout_collection_product_no_data);

        mListView = (PullToRefreshListView) view.findViewById(R.id.shop_layout_collection_shop_list);
        // Only pulling up from the bottom of the list triggers onRefresh, which asks the presenter
        // for data again.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.getCollectionShop();
            }
        });

        mPresenter.setView(this, getActivity());
        mPresenter.getCollectionShop();


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the flag is set, the presenter is reset and the adapter dropped before loading. The
        // following success then creates a new adapter instead of only notifying the old one.
        if (NeedRefData.getCollectionShopFragmentIsRefData()) {
            mPresenter.initData();
            mShopAdapter = null;
            mPresenter.getCollectionShop();
        }

    }

    @Override
    public void getCollectionShopListSuccess(List<CollectionShopEntity> collectionShopItems) {
        // An empty result shows the no-data view and a non-empty one hides it, so the view always
        // follows the latest result.
        if (collectionShopItems.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.GONE);
        }
        mListView.onRefreshComplete();

        // The first result creates the adapter with this list. Afterwards the list argument is not
        // passed on; only notifyDataSetChanged is called on the existing adapter.
        if (mShopAdapter == null) {
            mShopAdapter = new CollectionShopAdapter(collectionShopItems, getActivity());
            mShopAdapter.setListener(this);
            mListView.setAdapter(mShopAdapter);

        } else {
            mShopAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void getCollectionShopListFailed(String errorInfo) {
        mListView.onRefreshComplete();
        showToastMessage(errorInfo);
    }

    @Override
    public void removeCollection(String id) {
        // A new remove presenter is made for each call and bound to this fragment, so its result
        // arrives at collectionRemoveSuccess or collectionRemoveFailed.
        CollectionRemovePresenter presenter = new CollectionRemovePresenter(ShopComponent.collectionRemoveLogic());
        presenter.setView(this, getActivity());
        presenter.collectionRemove(id);
    }


    @Override
    public void collectionRemoveSuccess() {
        mShopAdapter = null;
        // The reload runs on a new presenter instance bound to this view, not on the old one.
        // Because the adapter was set to null just above, the next success builds a new adapter.
        mPresenter = new GetCollectionShopListPresenter(ShopComponent.getCollectionShopLogic());
        mPresenter.setView(this, getActivity());
        mPresenter.getCollectionShop();
    }

    @Override
    public void collectionRemoveFailed(String errorInfo) {
        showToastMessage(errorInfo);
    }
}
