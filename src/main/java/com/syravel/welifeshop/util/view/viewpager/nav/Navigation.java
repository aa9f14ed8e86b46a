/*
 * Lays the caller's tab views side by side in an inflated LinearLayout and, on request, marks one
 * of them as selected. The list passed in is stored as a reference, not copied. getmViewItems
 * returns that same list, so LayoutManager tags and wires the same view objects that appear in the
 * strip.
 */
package com.syravel.welifeshop.util.view.viewpager.nav;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syravel.welifeshop.R;

import java.util.List;

class Navigation {

    private LinearLayout mLayoutview;

    private LayoutInflater mInflater;

    private List<View> mViewItems;

    public List<View> getmViewItems() {
        return mViewItems;
    }

    public Navigation(Context context, List<View> view) {

        // 布局填充类
        this.mInflater = LayoutInflater.from(context);
        this.mLayoutview = (LinearLayout) this.mInflater.inflate(
                R.layout.tool_viewpager_navigation, null);

        this.mViewItems = view;
        this.addView();
    }

    public void addView() {
        if (this.mViewItems != null) {
            for (int i = 0; i < this.mViewItems.size(); i++) {
                View view1 = this.mViewItems.get(i);
                // Each view gets weight 1, so every tab takes an equal share of the strip along
                // its orientation.
                this.mLayoutview.addView(view1,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    /**
     * An index outside 0..size-1 deselects every tab. A null list makes this a no-op.
     */
    public void setChecks(int index) {

        if (this.mViewItems != null) {
            for (int i = 0; i < this.mViewItems.size(); i++) {
                if (i == index) {
                    this.mViewItems.get(i).setSelected(true);
                } else {
                    this.mViewItems.get(i).setSelected(false);
                }
            }

        }

    }

    protected View getNavigation() {
        return this.mLayoutview;
    }
}
