/*
 * Builds one TextView tab per pager page inside a horizontal LinearLayout that scrolls, and draws
 * an underline, a moving indicator and dividers itself. setViewPager registers a PageListener and
 * builds the tabs; while the pager scrolls, onPageScrolled stores the position and offset that
 * onDraw uses to slide the indicator between tabs, and scrolls the strip to keep the current tab
 * in view, while onPageSelected recolours the titles. Style fields are shared by all tabs and are
 * re-applied through updateTabStyles or read on the next draw.
 */
package com.syravel.welifeshop.external.view.nav.line_slide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page of a ViewPager, titled by the adapter's getPageTitle. A line under the tabs
 * follows the pager as it slides, and a tap on a tab shows its page. The setters may be called
 * before or after setViewPager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout mTabsContainer;
    private ViewPager mPager;
    private final PageListener mPageListener = new PageListener();

    /**
     * Page at the left of the current scroll; with mCurrentPositionOffset, from 0 to 1, it places
     * the indicator.
     */
    private int mCurrentPosition = 0;
    private float mCurrentPositionOffset = 0f;
    /**
     * Tab whose title gets mSelectedTextColor; only onPageSelected and setViewPager change it, not
     * scrolling.
     */
    private int mSelectedPosition = 0;

    private Paint mRectPaint;
    private Paint mDividerPaint;

    /**
     * When true each tab gets zero width and weight 1, so the tabs split the strip's width
     * equally.
     */
    private boolean mShouldExpand = false;
    private int mIndicatorColor = 0xFF666666;
    private int mUnderlineColor = 0x1A000000;
    private int mDividerColor = 0x1A000000;
    private int mIndicatorHeight;
    private int mUnderlineHeight;
    private int mDividerPadding;
    private int mTabPadding;
    private int mTextSize;
    private int mTextColor = 0xFF666666;
    private int mSelectedTextColor = 0xFF666666;
    private int mTabBackgroundResId = 0;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to at least the strip's width, so expanded tabs can fill it.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the underline, indicator and dividers
        // would not appear.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorHeight = dp(3);
        mUnderlineHeight = dp(1);
        mDividerPadding = dp(12);
        mTabPadding = dp(12);
        // Converted to pixels once here; setTextSize later takes pixels directly.
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());

        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setStyle(Paint.Style.FILL);
        mDividerPaint = new Paint();
        mDividerPaint.setAntiAlias(true);
        mDividerPaint.setStrokeWidth(1);
    }

    /**
     * Builds the tabs from the pager's adapter, so the adapter must be set first.
     */
    public void setViewPager(ViewPager pager) {
        // Removing the old listener stops a previous pager from still moving the indicator.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        mPager.addOnPageChangeListener(mPageListener);
        // Starts the indicator and the highlight at the pager's current page, with no partial
        // offset.
        mCurrentPosition = mPager.getCurrentItem();
        mSelectedPosition = mCurrentPosition;
        mCurrentPositionOffset = 0f;

        // Calling setViewPager again rebuilds every tab.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        // The pager must already have an adapter here; getPageTitle returns null unless the
        // adapter overrides it, which leaves a tab with no text.
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // Applies the style fields to the new tabs, so setters called before setViewPager take
        // effect.
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener keeps its own position, so a tap jumps to that tab's page and the
                // PageListener then moves the indicator.
                mPager.setCurrentItem(position);
            }
        });
        mTabsContainer.addView(tab, position, tabLayoutParams());
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        // Expanded tabs share the strip's width equally; otherwise each is as wide as its title.
        if (mShouldExpand) {
            return new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        }
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private void updateTabStyles() {
        // Rebuilds each tab's layout params, padding, background, text size and colour; runs after
        // every style change and every page selection.
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setLayoutParams(tabLayoutParams());
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            // Resource 0 removes any background.
            tab.setBackgroundResource(mTabBackgroundResId);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setTextColor(i == mSelectedPosition ? mSelectedTextColor : mTextColor);
        }
    }

    private void scrollToChild(int position, int offset) {
        View tab = mTabsContainer.getChildAt(position);
        // No tab at that position, for instance before any tabs exist, leaves the scroll
        // unchanged.
        if (tab == null) {
            return;
        }
        // Keeps the current tab a little in from the left edge while the strip is wider than
        // the screen.
        int newScrollX = tab.getLeft() + offset;
        // Any state past the first tab at rest is shifted back 52 dp; with tab left 400 and offset
        // 0 the scroll goes to 400 minus 52 dp, and HorizontalScrollView clamps values below 0 to
        // 0.
        if (position > 0 || offset > 0) {
            newScrollX -= dp(52);
        }
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = mTabsContainer.getChildCount();
        // Draws nothing in the layout editor or before any tabs exist.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // Line under the whole strip.
        mRectPaint.setColor(mUnderlineColor);
        // Spans the container's full width, which can exceed the visible width; the canvas follows
        // the scroll, so the line moves with the tabs.
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mRectPaint);

        // Line under the current tab, moved toward the next tab by the pager's scroll offset.
        View currentTab = mTabsContainer.getChildAt(Math.min(mCurrentPosition, tabCount - 1));
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // At the last tab there is no next tab, so the line stays under it.
        if (mCurrentPositionOffset > 0f && mCurrentPosition < tabCount - 1) {
            View nextTab = mTabsContainer.getChildAt(mCurrentPosition + 1);
            // Linear blend: with offset 0.25, the current tab's left at 0 and the next tab's left
            // at 200, the line starts at 50.
            lineLeft = mCurrentPositionOffset * nextTab.getLeft() + (1f - mCurrentPositionOffset) * lineLeft;
            lineRight = mCurrentPositionOffset * nextTab.getRight() + (1f - mCurrentPositionOffset) * lineRight;
        }
        // Painted after the underline, so the indicator covers it where they overlap.
        mRectPaint.setColor(mIndicatorColor);
        canvas.drawRect(lineLeft, height - mIndicatorHeight, lineRight, height, mRectPaint);

        // Dividers between the tabs.
        mDividerPaint.setColor(mDividerColor);
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = mTabsContainer.getChildAt(i);
            // One divider at each tab's right edge except the last, inset mDividerPadding from top
            // and bottom.
            canvas.drawLine(tab.getRight(), mDividerPadding, tab.getRight(), height - mDividerPadding, mDividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called repeatedly during a swipe with the left page and the fraction moved toward
            // the next.
            mCurrentPosition = position;
            mCurrentPositionOffset = positionOffset;
            View tab = mTabsContainer.getChildAt(position);
            if (tab != null) {
                // Scrolls by the same fraction of the current tab's width, so the strip follows
                // the drag.
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            // Redraws so onDraw moves the indicator to the new offset.
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Recolours all titles so only the new page's title uses mSelectedTextColor.
            mSelectedPosition = position;
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once scrolling settles, snaps the strip to the chosen tab with no partial offset.
            if (state == ViewPager.SCROLL_STATE_IDLE && mPager != null) {
                scrollToChild(mPager.getCurrentItem(), 0);
            }
        }
    }

    /**
     * Truncates toward zero: dp(3) at density 1.5 gives 4, not 4.5.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Re-applies layout params to existing tabs; tabs built later read the flag in
     * tabLayoutParams.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.mShouldExpand = shouldExpand;
        updateTabStyles();
    }

    /**
     * Only onDraw reads this colour, so a redraw is enough and no tab is restyled.
     */
    public void setDividerColor(int dividerColor) {
        this.mDividerColor = dividerColor;
        invalidate();
    }

    /**
     * Pixels up from the bottom edge, spanning the full strip.
     */
    public void setUnderlineHeight(int underlineHeightPx) {
        this.mUnderlineHeight = underlineHeightPx;
        invalidate();
    }

    /**
     * Pixels up from the bottom edge, under the current tab.
     */
    public void setIndicatorHeight(int indicatorHeightPx) {
        this.mIndicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.mIndicatorColor = indicatorColor;
        invalidate();
    }

    /**
     * Size in pixels.
     */
    public void setTextSize(int textSizePx) {
        // Pixels, unlike the constructor's default, which starts as 12 sp.
        this.mTextSize = textSizePx;
        updateTabStyles();
    }

    /**
     * Colour of every title except the selected one.
     */
    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.mSelectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    /**
     * A drawable resource drawn behind each tab; 0 leaves the tabs without a background.
     */
    public void setTabBackground(int resId) {
        this.mTabBackgroundResId = resId;
        updateTabStyles();
    }
}
