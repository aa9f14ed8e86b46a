package com.syravel.welifeshop.external.view.pull.general;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * The ScrollView inside a PullToRefreshLayout. It tells the layout when a pull may start: down
 * when scrolled to the top, up when scrolled to the bottom. Both are allowed until switched off.
 */
public class PullableScrollView extends ScrollView {

    private boolean mIsRef = true;
    private boolean mIsMore = true;

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsRef(boolean isRef) {
        this.mIsRef = isRef;
    }

    public void setIsMore(boolean isMore) {
        this.mIsMore = isMore;
    }

    boolean canPullDown() {
        return mIsRef && getScrollY() == 0;
    }

    boolean canPullUp() {
        View child = getChildAt(0);
        return mIsMore && (child == null || getScrollY() >= child.getHeight() - getHeight());
    }
}
