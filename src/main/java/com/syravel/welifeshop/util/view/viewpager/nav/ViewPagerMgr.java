/*
 * Base class for pager holders. The constructor inflates a ViewPager from the tool_viewpager
 * layout with no parent, and it exposes the inflater and the context to subclasses for building
 * pages.
 */
package com.syravel.welifeshop.util.view.viewpager.nav;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import com.syravel.welifeshop.R;

abstract class ViewPagerMgr {

    public LayoutInflater mInflater;
    private ViewPager mViewPager;
    public Context context;

    public ViewPagerMgr(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // The root of tool_viewpager must be a ViewPager for this cast to succeed.
        this.mViewPager = (ViewPager) this.mInflater.inflate(
                R.layout.tool_viewpager, null);
    }

    public ViewPager getViewPager() {
        return this.mViewPager;
    }

}
