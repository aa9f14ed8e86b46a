package com.syravel.welifeshop.external.loop_viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages through the views again and again: with two or more views the pager has a very large
 * number of pages, and page n shows view n % size. One view gives a single page.
 */
public class LoopViewpagerAdapter extends PagerAdapter {

    private List<View> mViews;

    public LoopViewpagerAdapter(List<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size() >= 2 ? Integer.MAX_VALUE : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position % mViews.size());
        // With few views the same view serves several nearby pages, so it moves to the page
        // asked for now.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Left in place: the view may already have moved to another page, and instantiateItem
        // detaches it before reuse.
    }
}
