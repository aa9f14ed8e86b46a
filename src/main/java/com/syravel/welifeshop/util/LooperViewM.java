/*
 * Fills a given ViewGroup with clickable images built from a list of image URLs. looper() does
 * nothing for an empty list, adds the single inflated view directly when there is one URL, and for
 * two or more passes all inflated views to a LoopViewpagerManage and adds that manager's view.
 * Each view comes from the same layout, gets its image from ImageLoaderManager and is tagged with
 * its list index; a click hands its URL to Navigator.navigateToProductInfo. stop() acts only in
 * the multi-image case, since the manager is created only there.
 */
package com.syravel.welifeshop.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.external.loop_viewpager.LoopViewpagerManage;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Each looper() call adds a new set of views to mLooperGroup without removing earlier ones.
 */
public class LooperViewM {

    private List<String> mImageUrlList;
    private Context mContext;
    private LoopViewpagerManage mLoopViewpagerManage;

    private ViewGroup mLooperGroup;

    public LooperViewM(List<String> imageUrlList, Context context,
            ViewGroup looperGroup) {
        this.mImageUrlList = imageUrlList;
        this.mContext = context;
        this.mLooperGroup = looperGroup;
    }

    public void looper() {
        if (checkParams()) {

            // With one URL no pager is built, so mLoopViewpagerManage stays null and a later
            // stop() does nothing.
            if (mImageUrlList.size() == 1) {

                // initViews inflates a view for every URL; with one URL the list holds exactly one
                // view.
                View view = initViews().get(0);

                mLooperGroup.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                // From two URLs up, every inflated view is handed to the pager manager, which
                // supplies the single view added to the group.
                mLoopViewpagerManage = new LoopViewpagerManage(mContext,
                        initViews());

                mLooperGroup.addView(mLoopViewpagerManage.getContextView(),
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /***
     * 检测参数是否足够
     */
    private boolean checkParams() {

        // An empty list makes looper() return without touching the group.
        if (mImageUrlList.size() == 0) {

            return false;
        }

        return true;
    }

    /**
     * 初始化View
     */
    private List<View> initViews() {
        List<View> views = new ArrayList<View>();

        for (int i = 0; i < mImageUrlList.size(); i++) {

            String imageUrl = mImageUrlList.get(i);

            // Inflated without a parent, so the layout's own root layout params are not applied;
            // looper supplies MATCH_PARENT for both sides when adding.
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.shop_company_info_left_looper,
                    null);
            // The tag is the view's index in mImageUrlList and is read back as an Integer in
            // onClick.
            view.setTag(i);

            ImageView imageview = (ImageView) view
                    .findViewById(R.id.shop_company_info_left_looper_image);

            ImageLoaderManager.loaderFromUrl(imageUrl, imageview);

            // Each view gets its own listener holding its URL, so a click navigates with that
            // image's URL whatever the pager's position.
            view.setOnClickListener(new LooperViewOnClickListener(imageUrl));

            views.add(view);
        }

        return views;
    }

    /**
     * Safe to call before looper() or with a single image, because the manager is only non-null
     * after the multi-image branch has run.
     */
    public void stop() {
        if (mLoopViewpagerManage != null) {
            mLoopViewpagerManage.stop();
        }
    }

    private class LooperViewOnClickListener implements View.OnClickListener {
        private String mImageUrl;

        public LooperViewOnClickListener(String imageUrl) {
            mImageUrl = imageUrl;
        }

        @Override
        public void onClick(View v) {

            // The cast works because initViews stored an Integer index as each view's tag.
            int position = (Integer) v.getTag();

            new Navigator()
                    .navigateToProductInfo(mContext, mImageUrl);
        }
    }
}
