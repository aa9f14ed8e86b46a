/*
 * Loads the sub-categories of a parent category into a grid and reports the chosen parent and
 * sub-category pair to a listener the host registers. refresh records the parent and starts
 * GetProductSubCategoryListLogic. When the result arrives, the subscriber rebinds the grid and
 * immediately reports a selection: the first sub-category, or an empty id when there are none.
 * Later taps on grid items report the tapped id. An empty id is the value that the product
 * fragment's checkSubCategoryIdIsNull treats as having no sub-category.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.ProductCategoryEntity;
import com.syravel.welifeshop.domain.shop.logic.GetProductSubCategoryListLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.CategoryRigthSubAdapter;

import java.util.List;

import moon.android.util.logging.Logger;

/**
 * 商品分类右边子分类界面
 */
public class CategoryRigthSubCategoryFragment extends BaseFragment {

    private static final String TAG_LOG = "CategoryRigthParentFragment";

    /**
     * Stored so that tap callbacks, which only receive the sub-category id, can report the parent
     * with it.
     */
    private String mParentCategory;// 父分类

    private View mView;

    private GridView mSubCategory;

    private GetProductSubCategoryListLogic mGetProductSubCategoryLogic = ShopComponent
            .getProductSubCategoryListLogic();

    private List<ProductCategoryEntity> mSubCategoryDatas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.menu_fragment_main_menu_rigth_fragment, container, false);

        mSubCategory = (GridView) mView
                .findViewById(R.id.menu_fragment_main_menu_rigth_fragment_sub_category);

        return mView;
    }

    /**
     * 刷新方法
     */
    public void refresh(String parentCategory) {
        Logger.debug(TAG_LOG, "通过父分类获取所有子分类%s", parentCategory);
        mParentCategory = parentCategory;

        // Parameters must be set before execute because the logic object is shared across calls.
        mGetProductSubCategoryLogic.setParams(parentCategory);
        mGetProductSubCategoryLogic.execute(new GetProductSubCategorySubCategory(getActivity()));
    }

    /**
     * 通过父分类获取子分类订阅者
     */
    private class GetProductSubCategorySubCategory
            extends ShowLoadingSubscriber<List<ProductCategoryEntity>> {
        public GetProductSubCategorySubCategory(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
            Logger.debug(TAG_LOG, "错误！%s", e.toString());
        }

        @Override
        public void onNext1(List<ProductCategoryEntity> datas) {
            Logger.debug(TAG_LOG, "获取子分类数据成功");

            mSubCategoryDatas = datas;
            // An empty result still rebinds the grid so old sub-categories disappear, then reports
            // an empty sub-category id.
            if (mSubCategoryDatas.size() == 0) {
                Logger.debug(TAG_LOG, "获取的子分类数据为0");

                createAdaperAndBandDate();
                startClickSubCategoryListener(mParentCategory, "");
            } else {
                bandSubCategory();
                Logger.debug(TAG_LOG, "主分类更新了，子分类也会更新，通知产品更新");

                // The first sub-category is selected automatically, so products load without a
                // tap.
                startClickSubCategoryListener(mParentCategory, datas.get(0).getId());
            }
        }

        /**
         * 绑定子分类数据
         */
        private void bandSubCategory() {
            Logger.debug(TAG_LOG, "获取数据成功绑定子分类");
            createAdaperAndBandDate();
        }

        /**
         * 设置对应父分类的子分类
         */
        private void createAdaperAndBandDate() {
            // A new adapter and click listener are built on each result, replacing whatever the
            // grid showed before.
            CategoryRigthSubAdapter adapter = new CategoryRigthSubAdapter(mSubCategoryDatas,
                    getActivity());
            adapter.setItemClickListener(new CategoryRigthSubAdapterListener());
            mSubCategory.setAdapter(adapter);
        }

        /**
         * 对应子分类点击监听者
         */
        private class CategoryRigthSubAdapterListener
                implements CategoryRigthSubAdapter.onItemClickListener {
            @Override
            public void clickItem(String subId) {
                // Checked only when Java assertions are enabled; otherwise the parent id is passed
                // on unchecked.
                assert !TextUtils.isEmpty(mParentCategory);

                startClickSubCategoryListener(mParentCategory, subId);
            }
        }

        /**
         * 分类商品选中子分类监听
         */
        public void startClickSubCategoryListener(String parentCategory, String subId) {
            // Without a registered listener the selection is only logged, so
            // setCategoryRigthSubCategoryListener should be called before refresh.
            if (mCategoryRigthSubCategoryListener != null) {
                mCategoryRigthSubCategoryListener.clickSubCategory(parentCategory, subId);
            } else {
                Logger.debug(TAG_LOG, "监听分类商品选择的监听者为空");
            }
        }
    }

    /**
     * 分类商品选中子分类监听
     */
    private CategoryRigthSubCategoryListener mCategoryRigthSubCategoryListener;

    public void setCategoryRigthSubCategoryListener(CategoryRigthSubCategoryListener listener) {
        this.mCategoryRigthSubCategoryListener = listener;
    }

    /**
     * 分类商品选中子分类监听者
     */
    public interface CategoryRigthSubCategoryListener {
        /**
         * Receives the parent id and the selected sub-category id, which is an empty string when
         * the parent has no sub-categories.
         */
        public void clickSubCategory(String parentCategoryId, String subCategoryId);
    }
}
