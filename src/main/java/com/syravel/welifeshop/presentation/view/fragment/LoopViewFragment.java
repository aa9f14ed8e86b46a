/*
 * Shows a looping image carousel of slide news and routes a tap on a slide to a product, shop or
 * other goods screen. onCreateView binds mViewGroup through ButterKnife and starts
 * GetSlideNewsLogic. Its subscriber saves the list, turns each slide's image URL into a page view,
 * builds a LoopViewpagerManage over those pages and adds its view into mViewGroup. start and stop
 * act on the carousel only after it exists, since it is created only when data arrives.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.PublicbusinessComponent;
import com.syravel.welifeshop.domain.publicbusiness.logic.GetSlideNewsLogic;
import com.syravel.welifeshop.domain.publicbusiness.model.SlideNewsModel;
import com.syravel.welifeshop.external.loop_viewpager.LoopViewpagerManage;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

import java.util.ArrayList;
import java.util.List;

import moon.android.util.logging.Logger;

public class LoopViewFragment extends BaseFragment {
    private LoopViewpagerManage mLoopViewpagerManage;
    @Bind(R.id.fragment_mp_loopview_context)
    ViewGroup mViewGroup;
    private GetSlideNewsLogic mGetSlideNewsLogic;
    /**
     * mDataView and mSlideNewsModels share index order: the page at position i was built from
     * slide i, which clickItem relies on.
     */
    private List<View> mDataView;
    private List<SlideNewsModel> mSlideNewsModels;

    private static final String Log_Tag = "LoopViewFragment";

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        View view = inflate.inflate(R.layout.fragment_mp_loopview, container, false);
        ButterKnife.bind(this, view);
        mGetSlideNewsLogic = PublicbusinessComponent.getSlideNewsLogic();
        // The request is sent from onCreateView, so each new view requests the slides again.
        mGetSlideNewsLogic.execute(new GetSlideNewsSubscriber(getActivity()));
        return view;
    }

    public void start() {
        // mLoopViewpagerManage is set only in onNext1, so start or stop before the slides load
        // does nothing.
        if (mLoopViewpagerManage != null) {
            mLoopViewpagerManage.start();
        }
    }

    public void stop() {
        if (mLoopViewpagerManage != null) {
            mLoopViewpagerManage.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the carousel when the view is torn down, the same call stop() makes.
        if (mLoopViewpagerManage != null) {
            mLoopViewpagerManage.stop();
        }
    }

    private class GetSlideNewsSubscriber extends ShowLoadingSubscriber<List<SlideNewsModel>> {
        public GetSlideNewsSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // A failed load is shown as a toast with the exception's message.
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(List<SlideNewsModel> slideNewsModels) {
            // A null list leaves the carousel unbuilt, so start and stop stay no-ops; an empty
            // list still goes through and builds a manager with no pages.
            if (slideNewsModels != null) {
                mSlideNewsModels = slideNewsModels;
                // initDataView has to run before the constructor because it fills mDataView, which
                // the manager receives.
                initDataView(slideNewsModels);
                mLoopViewpagerManage = new LoopViewpagerManage(getActivity(), mDataView);
                mLoopViewpagerManage.setLoopViewpagerListener(new LoopViewpagerManage.LoopViewpagerListener() {
                    @Override
                    public void clickItem(int index) {
                        Logger.debug(Log_Tag, "click item " + index);
                        // index is a position among the pages built from this same list, so
                        // get(index) returns the slide that was tapped.
                        final SlideNewsModel slideNewsModel = mSlideNewsModels.get(index);
                        // Routing by goods type: "1" opens product info by goods id, "3" opens
                        // shop info by the belong value, and any other non-empty type calls
                        // navigateToWinsBabyProductInfoActivity with goods id and current period;
                        // a null or empty type does nothing.
                        if (!TextUtils.isEmpty(slideNewsModel.getGoods_type())){
                            if (slideNewsModel.getGoods_type().equals("1")){
                                Navigator navigator = new Navigator();
                                navigator.navigateToProductInfo(getActivity(), slideNewsModel.getGoods_id());
                            }else if (slideNewsModel.getGoods_type().equals("3")){
                                Navigator navigator = new Navigator();
                                navigator.navgateToShopInfo(getActivity(),slideNewsModel.getBelong());
                            }else {
                                Navigator navigator = new Navigator();
                                navigator.navigateToWinsBabyProductInfoActivity(getActivity(),slideNewsModel.getGoods_id(),slideNewsModel.getCurr_periods());
                            }
                        }

                    }
                });
                // The carousel view is added to fill the container at match-parent width and
                // height.
                mViewGroup.addView(mLoopViewpagerManage.getContextView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Collects each slide's image URL in list order and lets LoopViewpagerManage.initViewList
     * build the page views, keeping page i aligned with slide i.
     */
    private void initDataView(List<SlideNewsModel> slideNewsModels) {
        List<String> mImageUrl = new ArrayList<String>();
        for (int i = 0; i < slideNewsModels.size(); i++) {
            mImageUrl.add(slideNewsModels.get(i).getImage());
        }
        mDataView = LoopViewpagerManage.initViewList(mImageUrl, getActivity());
    }
}
