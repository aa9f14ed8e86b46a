/*
 * Assembles the home page as a pull-to-refresh scroll view holding child fragments. A head section
 * and an entry-item section are added once. A carousel, a news ticker, a three-product block and a
 * recommendation list are recreated on each refresh. Pulling down calls refs and marks the refresh
 * done, while pulling up uses MoreM to ask the recommendation fragment's presenter for the next
 * page and report the result to the pull manager. Hiding and showing the page stops and starts the
 * carousel.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.shop.model.ProductRecommendModel;
import com.syravel.welifeshop.external.view.pull.general.PullableScrollViewManager;
import com.syravel.welifeshop.presentation.presenter.shop.ProductRecommendPresenter;
import com.syravel.welifeshop.presentation.view.IProductRecommendFragmentView;

public class MainPageFragment extends BaseFragment {
    private ViewGroup mContext;
    private LoopViewFragment mLoopViewFragment;
    private MainNewsFragment mNewsFragment;
    private MainThreeProductFragment mMainThreeProductFragment;
    private ProductRecommendFragment mRecommendFragment;
    private PullableScrollViewManager mPullableScrollViewManager;
    private EntryItemFragment mEntryItemFragment;
    private MainHeadFragment mMainHeadFragment;

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        View view = inflate.inflate(R.layout.fragment_mainpage, container, false);
        getContextView(view, inflate);
        // Any exception while adding the child fragments is swallowed, so the page view is still
        // returned, possibly with sections missing.
        try {
            addMainHeadFragment();
            addEntryItemFragment();
            refs();
        } catch (Exception e) {

        }
        return view;
    }

    private void addMainHeadFragment(){
        // The null check makes this run once per fragment instance, so a second onCreateView does
        // not add a second head fragment.
        if (mMainHeadFragment == null) {
            mMainHeadFragment = new MainHeadFragment();
            addFragment(R.id.mp_head, mMainHeadFragment);
        }
    }

    private void addEntryItemFragment() {
        if (mEntryItemFragment == null) {
            mEntryItemFragment = new EntryItemFragment();
            addFragment(R.id.mp_layout_entry_item, mEntryItemFragment);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Relies on refs having created mLoopViewFragment during onCreateView.
            mLoopViewFragment.stop();
        } else {
            mLoopViewFragment.start();
        }
    }

    private void getContextView(View view, LayoutInflater inflate) {
        // The scroll content is inflated without a parent and handed to the pull manager, whose
        // wrapping view is what goes into mp_layout_context below.
        View viewContext = inflate.inflate(R.layout.fragment_mainpage_context, null);
        mPullableScrollViewManager = new PullableScrollViewManager(getActivity());
        mPullableScrollViewManager.addView(viewContext);
        mPullableScrollViewManager.setPullListerner(new PullableScrollViewManager.onPullListener() {
            @Override
            public void ref() {
                refs();
                // completeRef(true) is called as soon as refs returns, once the fragment changes
                // are issued, not after the new children have loaded their data.
                mPullableScrollViewManager.completeRef(true);
            }

            @Override
            public void more() {
                // A new MoreM per pull acts as the view that the presenter reports back to.
                new MoreM().more();
            }
        });
        mContext = (ViewGroup) view.findViewById(R.id.mp_layout_context);
        mContext.addView(mPullableScrollViewManager.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private class MoreM implements IProductRecommendFragmentView {
        public void more() {
            try {
                if (PresenterISNull()){
                    // Without a recommendation fragment or presenter, the load-more is ended as
                    // failed at once.
                    mPullableScrollViewManager.completeMore(false);
                }else {
                    ProductRecommendPresenter mPresenter = mRecommendFragment.getProductRecommendPresenter();
                    // Pointing the presenter's view at this MoreM routes the result callbacks
                    // here. The next page of 6 items is then requested from the recommendation
                    // fragment's current start.
                    mPresenter.setView(this, getActivity());
                    mPresenter.getProductRecommendList(mRecommendFragment.getStart(), 6);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private boolean PresenterISNull(){
            if (mRecommendFragment == null || mRecommendFragment.getProductRecommendPresenter() == null){
                return true;
            }else {
                return false;
            }
        }

        @Override
        public void getRecommendSuccess(ProductRecommendModel infos) {
            mPullableScrollViewManager.completeMore(true);
            // The pull is completed as successful first; an empty page adds nothing to the list.
            if (infos.productList.size() != 0) {
                mRecommendFragment.loadMore(infos);
            }
        }

        @Override
        public void getRecommendFailed(String errorInfo) {
            mPullableScrollViewManager.completeMore(false);
        }
    }

    public void refs() {
        // On the first call there is nothing to remove. Later calls drop the four old children
        // before creating new ones, so each container ends up with a single child.
        if (mLoopViewFragment != null) {
            removeFragment();
        }
        mLoopViewFragment = new LoopViewFragment();
        mNewsFragment = new MainNewsFragment();
        mMainThreeProductFragment = new MainThreeProductFragment();
        mRecommendFragment = new ProductRecommendFragment();
        addFragment(R.id.mp_layout_loopview, mLoopViewFragment);
        addFragment(R.id.mp_layout_news, mNewsFragment);
        addFragment(R.id.mp_layout_three_product, mMainThreeProductFragment);
        addFragment(R.id.mp_layout_product_recommend, mRecommendFragment);
    }

    /**
     * Removes the four refreshable children through the one-argument removeFragment overload; the
     * head and entry-item fragments stay.
     */
    private void removeFragment() {
        removeFragment(mLoopViewFragment);
        removeFragment(mNewsFragment);
        removeFragment(mMainThreeProductFragment);
        removeFragment(mRecommendFragment);
    }
}
