/*
 * Shows barter products filtered by a main category, a child category, a search key and a
 * consignee value, loading them page by page into a pull-to-refresh list. The category spinners
 * are filled by asynchronous logic calls. A main selection fetches its children, and a child
 * selection or the inserted "all" main entry starts a fresh query through refProductListData. Each
 * fresh query bumps mQueryGeneration, resets paging and drops the adapter, so the next successful
 * page builds a new adapter and later pulls from the end append to it. Responses from an older
 * generation are ignored, and pulling stops once PageTool reports no more data.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.BarterChildCategory;
import com.syravel.welifeshop.data.my_common.entity.BarterMainCategory;
import com.syravel.welifeshop.data.my_common.entity.BarterProductListEntity;
import com.syravel.welifeshop.domain.common.logic.BarterProductMgrLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.presentation.view.adapter.BarterAllProductListAdapter;
import com.syravel.welifeshop.presentation.view.adapter.SpinnerAdapter;
import com.syravel.welifeshop.presentation.view.fragment.BarterAllProductListSerchFragment;
import com.syravel.welifeshop.util.BarterAllProductListNetParamsMgr;
import com.syravel.welifeshop.util.PageTool;

import java.util.ArrayList;
import java.util.List;

import moon.android.util.logging.Logger;

public class BarterShopAllProductListActivity extends BaseActivity {

    private static final String LOG_TAG = "BarterAllProductListActivity";
    private BarterAllProductListSerchFragment mBarterAllProductListSerchFragment = new BarterAllProductListSerchFragment();
    @Bind(R.id.shop_activity_barter_all_product_list_spinner_main)
    Spinner mMainCategory;
    @Bind(R.id.shop_activity_barter_all_product_list_spinner_child)
    Spinner mChildCategory;
    @Bind(R.id.shop_activity_barter_all_product_listview)
    PullToRefreshListView mListView;
    private BarterAllProductListNetParamsMgr mAllProductListNetParamsMgr;
    private List<BarterMainCategory> mMainCategories;
    private List<BarterChildCategory> mChildCategories;
    private String mCurrectKey;
    private String mCurrectMainCategoryID;
    private String mCurrectChildCategoryID;
    private PageTool mCurrectPageTool = new PageTool();
    /**
     * Counts fresh queries. Each BarterProductResult captures this value when it is created and
     * ignores replies once the count has moved on. Example: a page request starts at generation 3,
     * the user then picks another category so the count becomes 4, and the late reply for 3 is
     * dropped.
     */
    private int mQueryGeneration;
    BarterAllProductListAdapter mProductListAdapter;
    /**
     * Sent with every product request. The top fragment's type change replaces it and reruns the
     * last mode with the new value.
     */
    private String mConsignee = "1";
    /**
     * Net mode of the most recent fresh query, kept so a consignee change can repeat the same kind
     * of query.
     */
    private String mSelectNetModeSerchProduct = "NetModeMainProduct";

    /**
     * Builds a plain explicit intent with no extras, and onCreate reads nothing from it.
     */
    public static Intent getCallingIntent(Context context) {
        Intent callingIntent = new Intent(context, BarterShopAllProductListActivity.class);
        return callingIntent;
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.shop_activity_barter_all_product_list);
        // Views must be bound before the init calls below, which set listeners and modes on them.
        // initMainCategory also starts the category fetch whose result drives the first product
        // query.
        ButterKnife.bind(this);
        addTopFragmemnt();
        initMainCategory();
        initChildCategory();
        initProductList();
    }

    /**
     * Routes the search fragment's button and type callbacks to a search or a consignee change,
     * then places the fragment in the top container.
     */
    private void addTopFragmemnt() {
        mBarterAllProductListSerchFragment.setOnClickSerchBtnListener(new BarterAllProductListSerchFragment.OnClickSerchBtnListener() {
            @Override
            public void clickSerchBtn(String serchKey) {
                serchProduct(serchKey);
            }

            @Override
            public void clickProductTypeChange(String consignee) {
                getProductByTypeChange(consignee);
            }
        });
        addFragment(R.id.shop_activity_barter_all_product_list_top, mBarterAllProductListSerchFragment);
    }

    /**
     * The category ids stay as they are and are passed to the request along with the key.
     */
    protected void serchProduct(String serchKey) {
        mCurrectKey = serchKey;
        refProductListData("NetModeSerchProduct");
    }

    protected void getProductByTypeChange(String consignee) {
        mConsignee = consignee;
        refProductListData(mSelectNetModeSerchProduct);
    }

    private void initMainCategory() {
        mMainCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The size check covers a selection reported before the list has arrived or for a
                // position past its end; such a selection is only logged.
                if (mMainCategories != null && mMainCategories.size() > position) {
                    mCurrectMainCategoryID = mMainCategories.get(position).id;
                    // An empty id means the inserted "all" entry was chosen. The child spinner is
                    // reduced to one disabled "all" item and every product is loaded.
                    // mChildCategories is cleared so the child callback does not load again.
                    if (TextUtils.isEmpty(mCurrectMainCategoryID)) {
                        mChildCategories = null;
                        mCurrectChildCategoryID = "";
                        List<String> mAll = new ArrayList<>();
                        mAll.add("全部");
                        SpinnerAdapter adapter = new SpinnerAdapter(BarterShopAllProductListActivity.this, mAll);
                        mChildCategory.setAdapter(adapter);
                        mChildCategory.setEnabled(false);
                        refProductListData("NetModeMainProduct");
                    } else {
                        // No products are loaded here. bandChildCategory refills the child
                        // spinner, and that spinner's selection callback then chooses child or
                        // main mode.
                        mChildCategory.setEnabled(true);
                        Logger.debug(LOG_TAG, "mCurrectMainCategoryID=" + mCurrectMainCategoryID + ",mCurrectMainCategoryNane=" + mMainCategories.get(position).name);
                        bandChildCategory();
                    }
                } else {
                    Logger.info(LOG_TAG, "mMainCategories=null or mMainCategories size <= position");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        bandMainCategory();
    }

    private void bandMainCategory() {
        BarterProductMgrLogic.GetBarterMainCategoryLogic getBarterMainCategoryLogic = CommonComponent.getBarterMainCategory();
        getBarterMainCategoryLogic.execute(new GetBarterMainCategoryResult(BarterShopAllProductListActivity.this));
    }

    private void initChildCategory() {
        mChildCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any child selection clears both the search text and the key, so browsing by
                // category replaces an earlier search.
                mBarterAllProductListSerchFragment.clearSerchText();
                mCurrectKey = "";
                if (mChildCategories != null && mChildCategories.size() > position) {
                    mCurrectChildCategoryID = mChildCategories.get(position).id;
                    Logger.debug(LOG_TAG, "mCurrectChildCategoryID=" + mCurrectChildCategoryID + ",mCurrectChildCategoryNane=" + mChildCategories.get(position).name);
                    // The inserted "全部" child has an empty id, so choosing it falls back to
                    // main-category mode with an empty child id.
                    if (mChildCategories.get(position).name.equals("全部")) {
                        refProductListData("NetModeMainProduct");
                    } else {
                        refProductListData("NetModeChildProduct");
                    }
                } else {
                    Logger.info(LOG_TAG, "mChildCategories=null or mChildCategories size <= position");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Uses the main id that the main selection listener stored just before this call.
     */
    private void bandChildCategory() {
        BarterProductMgrLogic.GetBarterChildCategoryLogic getBarterChildCategoryLogic = CommonComponent.getBarterChildCategory();
        getBarterChildCategoryLogic.setParams(mCurrectMainCategoryID);
        getBarterChildCategoryLogic.execute(new GetBarterChildCategoryResult(BarterShopAllProductListActivity.this));
    }

    private void initProductList() {
        mAllProductListNetParamsMgr = new BarterAllProductListNetParamsMgr(this);
        // Only pulling at the end is offered, and it loads the next page of the current query.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getBarterProduct();
            }
        });
    }

    private void getBarterProduct() {
        // A new listener is set on each request so that it carries the generation current at that
        // moment.
        mAllProductListNetParamsMgr.setBarterAllProductListResultListener(new BarterProductResult());
        // Page and limit come from the shared PageTool and are sent as strings.
        mAllProductListNetParamsMgr.selectRunMode(mCurrectMainCategoryID,
                mCurrectChildCategoryID,
                mCurrectKey,
                "",
                mCurrectPageTool.getPage() + "",
                mCurrectPageTool.getLimit() + "",
                mConsignee);
    }

    private class BarterProductResult implements BarterAllProductListNetParamsMgr.BarterAllProductListResultListener {

        private final int mGeneration = mQueryGeneration;

        @Override
        public void getProductListDataSuccess(BarterProductListEntity t) {
            if (mGeneration != mQueryGeneration) {
                return;
            }
            getProductSuccess(t);
        }

        @Override
        public void getProductListDataFailed(String result) {
            if (mGeneration != mQueryGeneration) {
                return;
            }
            getProductError(result);
        }
    }

    private void refProductListData(String netModeMainProduct) {
        mSelectNetModeSerchProduct = netModeMainProduct;
        mQueryGeneration++;
        // A fresh manager instance receives the new net mode, and getBarterProduct below sets its
        // listener.
        mAllProductListNetParamsMgr = new BarterAllProductListNetParamsMgr(this);
        mAllProductListNetParamsMgr.setNetMode(netModeMainProduct);
        // Resetting the page and dropping the adapter makes the next success start a new list
        // instead of appending to the old one.
        mCurrectPageTool.initPage();
        mProductListAdapter = null;
        // A new list may have more pages even if the previous one was exhausted
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        getBarterProduct();
    }

    /**
     * The page is not advanced on failure, so the next pull asks for the same page again.
     */
    private void getProductError(String result) {
        mListView.onRefreshComplete();
        showToastMessage(result);
    }

    private void getProductSuccess(BarterProductListEntity t) {
        mListView.onRefreshComplete();
        // The page advances only on success, and the total page count is taken from this response,
        // so checkIsHaveMoreData below sees the current figures.
        mCurrectPageTool.nextPage();
        mCurrectPageTool.setTotalPage(Integer.valueOf(t.totalPage));
        mListView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_layout_empty_list, null));
        if (mProductListAdapter == null) {
            mProductListAdapter = new BarterAllProductListAdapter(BarterShopAllProductListActivity.this, t);
            mProductListAdapter.setBarterAllProductListAdapterListener(new AdapterListener());
            mListView.setAdapter(mProductListAdapter);
            // When the first page is also the last, pulling is turned off; refProductListData
            // turns it back on for the next query.
            if (!checkIsHaveMoreData()) {
                mListView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        } else {
            mProductListAdapter.addData(t);
            if (!checkIsHaveMoreData()) {
                mListView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
    }

    private class AdapterListener implements BarterAllProductListAdapter.BarterAllProductListAdapterListener {

        @Override
        public void clickItem(String shopID) {
            new Navigator().navigateToBarterShopInfoActivity(BarterShopAllProductListActivity.this, shopID);
        }
    }

    private boolean checkIsHaveMoreData() {
        return mCurrectPageTool.isHaveMoreData();
    }

    private class GetBarterMainCategoryResult extends ShowLoadingSubscriber<List<BarterMainCategory>> {

        public GetBarterMainCategoryResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage("获取主分类数据失败，请重新打开该界面" + e.getMessage());
            finish();
        }

        @Override
        public void onNext1(List<BarterMainCategory> t) {
            // Inserts the "all" entry at index 0 of the received list itself, so spinner positions
            // index mMainCategories directly.
            addMainCategory(t);
            SpinnerAdapter adapter = new SpinnerAdapter(BarterShopAllProductListActivity.this, initData(t));
            // Stored before the adapter is set, so the selection listener finds the list when it
            // checks the size.
            mMainCategories = t;
            mMainCategory.setAdapter(adapter);
        }

        private void addMainCategory(List<BarterMainCategory> t) {
            BarterMainCategory barterMainCategory = new BarterMainCategory();
            barterMainCategory.id = "";
            barterMainCategory.name = "全部";
            t.add(0, barterMainCategory);
        }

        private List<String> initData(List<BarterMainCategory> t) {
            List<String> mDatas = new ArrayList<>();
            for (int i = 0; i < t.size(); i++) {
                mDatas.add(t.get(i).name);
            }
            return mDatas;
        }


    }

    private class GetBarterChildCategoryResult extends ShowLoadingSubscriber<List<BarterChildCategory>> {

        public GetBarterChildCategoryResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // A failed child category load also shows the error and closes the screen.
            showToastMessage("获取子分类数据失败，请重新打开该界面" + e.getMessage());
            finish();
        }

        @Override
        public void onNext1(List<BarterChildCategory> t) {
            addChildCategory(t);
            SpinnerAdapter adapter = new SpinnerAdapter(BarterShopAllProductListActivity.this, initData(t));
            mChildCategory.setAdapter(adapter);
            // The first entry is the inserted "all" item with an empty id, so the child id starts
            // empty until a real child is chosen.
            mCurrectChildCategoryID = t.get(0).id;
            mChildCategories = t;
        }

        private void addChildCategory(List<BarterChildCategory> t) {
            BarterChildCategory childCategory = new BarterChildCategory();
            childCategory.id = "";
            childCategory.name = "全部";
            t.add(0, childCategory);
        }

        private List<String> initData(List<BarterChildCategory> t) {
            List<String> mDatas = new ArrayList<>();
            for (int i = 0; i < t.size(); i++) {
                mDatas.add(t.get(i).name);
            }
            return mDatas;
        }

    }


}
