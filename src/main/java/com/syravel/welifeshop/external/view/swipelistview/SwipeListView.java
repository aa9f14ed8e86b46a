package com.syravel.welifeshop.external.view.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A ListView whose rows slide sideways to show what lies behind them, such as a delete button.
 * A row that slides is a FrameLayout with two or more children: the last child is the front, drawn
 * over the others, and it is the one that moves; other rows stay still. A row swiped left stays open with offsetLeft
 * pixels of its front still showing (offsetRight for a swipe right); a row swiped less than half
 * way closes again. One row is open at a time, and touching another row closes it.
 * <p>
 * When its parent lets it grow without limit (a row of another list), it is as tall as all its
 * rows.
 */
public class SwipeListView extends ListView {

    private float mOffsetLeft = 0;
    private float mOffsetRight = 0;
    private long mAnimationTime;
    private boolean mSwipeOpenOnLongPress = true;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartTranslation;
    private boolean mSwiping = false;
    private View mDownFront;
    private View mOpenedFront;

    private final Runnable mLongPressOpen = new Runnable() {
        @Override
        public void run() {
            if (mDownFront != null && !mSwiping) {
                moveFront(mDownFront, -openLeftDistance(mDownFront));
                mOpenedFront = mDownFront;
            }
        }
    };

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mAnimationTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // A row going out of sight is reused for another item, so it comes back closed.
        setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                View front = frontOf(view);
                if (front != null) {
                    front.animate().cancel();
                    front.setTranslationX(0);
                    if (front == mOpenedFront) {
                        mOpenedFront = null;
                    }
                }
            }
        });
    }

    /**
     * Width of the front left showing when a row is open after a swipe to the left.
     */
    public void setOffsetLeft(float offsetLeft) {
        this.mOffsetLeft = offsetLeft;
    }

    /**
     * Width of the front left showing when a row is open after a swipe to the right.
     */
    public void setOffsetRight(float offsetRight) {
        this.mOffsetRight = offsetRight;
    }

    /**
     * Duration in milliseconds of the open and close slides.
     */
    public void setAnimationTime(long animationTime) {
        this.mAnimationTime = animationTime;
    }

    /**
     * Whether holding a finger on a row opens it to the left.
     */
    public void setSwipeOpenOnLongPress(boolean swipeOpenOnLongPress) {
        this.mSwipeOpenOnLongPress = swipeOpenOnLongPress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a sideways drag starts, the row's buttons get a cancel and the list takes over.
        if (handleSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasSwiping = mSwiping;
        if (handleSwipe(ev)) {
            if (!wasSwiping) {
                // Stops the list's own tap, long press and scroll for this gesture.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Returns true while a row is being dragged sideways, and for the event that ends the drag.
     */
    private boolean handleSwipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                int position = pointToPosition((int) mDownX, (int) mDownY);
                mDownFront = position == INVALID_POSITION ? null
                        : frontOf(getChildAt(position - getFirstVisiblePosition()));
                if (mOpenedFront != null && mOpenedFront != mDownFront) {
                    moveFront(mOpenedFront, 0);
                    mOpenedFront = null;
                }
                removeCallbacks(mLongPressOpen);
                if (mDownFront != null) {
                    mStartTranslation = mDownFront.getTranslationX();
                    if (mSwipeOpenOnLongPress) {
                        postDelayed(mLongPressOpen, ViewConfiguration.getLongPressTimeout());
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mDownFront == null) {
                    return false;
                }
                float dx = ev.getX() - mDownX;
                if (!mSwiping) {
                    float dy = ev.getY() - mDownY;
                    if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                        removeCallbacks(mLongPressOpen);
                    }
                    if (Math.abs(dx) <= mTouchSlop || Math.abs(dx) <= Math.abs(dy)) {
                        return false;
                    }
                    mSwiping = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                float translation = mStartTranslation + dx;
                translation = Math.max(-openLeftDistance(mDownFront), Math.min(openRightDistance(mDownFront), translation));
                mDownFront.animate().cancel();
                mDownFront.setTranslationX(translation);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPressOpen);
                if (!mSwiping) {
                    return false;
                }
                mSwiping = false;
                float x = mDownFront.getTranslationX();
                float left = openLeftDistance(mDownFront);
                float right = openRightDistance(mDownFront);
                if (left > 0 && x < -left / 2) {
                    moveFront(mDownFront, -left);
                    mOpenedFront = mDownFront;
                } else if (right > 0 && x > right / 2) {
                    moveFront(mDownFront, right);
                    mOpenedFront = mDownFront;
                } else {
                    moveFront(mDownFront, 0);
                    if (mOpenedFront == mDownFront) {
                        mOpenedFront = null;
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private float openLeftDistance(View front) {
        return Math.max(0, front.getWidth() - mOffsetLeft);
    }

    private float openRightDistance(View front) {
        return Math.max(0, front.getWidth() - mOffsetRight);
    }

    private void moveFront(View front, float translationX) {
        front.animate().translationX(translationX).setDuration(mAnimationTime);
    }

    private static View frontOf(View row) {
        if (row instanceof FrameLayout && ((FrameLayout) row).getChildCount() >= 2) {
            FrameLayout group = (FrameLayout) row;
            return group.getChildAt(group.getChildCount() - 1);
        }
        return null;
    }
}
