package com.syravel.welifeshop.external.view.pull.general;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holds one PullableScrollView (its only child in the layout file) with a head above it and a
 * foot below it. Pulling the content down at its top, or up at its bottom, shows the head or the
 * foot; letting go once it is fully shown calls onRefresh or onLoadMore, and the head or foot
 * stays until refreshFinish or loadmoreFinish reports the result (0 success, 1 failure). The
 * result shows for a second before the content slides back.
 */
public class PullToRefreshLayout extends ViewGroup {

    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    private static final int SUCCEED = 0;
    // The content moves half as far as the finger.
    private static final float RADIO = 2f;
    private static final long RESULT_SHOW_TIME = 1000;

    private int mState = INIT;
    private OnRefreshListener mListener;
    private PullableScrollView mPullableView;
    private TextView mHeadView;
    private TextView mFootView;
    private final int mTouchSlop;

    private float mPullDownY = 0;
    private float mPullUpY = 0;
    private float mDownY;
    private float mLastY;
    private boolean mPulling = false;

    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            mPullDownY = 0;
            mPullUpY = 0;
            changeState(INIT);
            requestLayout();
        }
    };

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadView = createEdgeView(context);
        mFootView = createEdgeView(context);
    }

    private TextView createEdgeView(Context context) {
        TextView view = new TextView(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#666666"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPullableView = (PullableScrollView) getChildAt(0);
        addView(mHeadView);
        addView(mFootView);
        changeState(INIT);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mListener = listener;
    }

    /**
     * Ends a refresh: 0 shows success, any other value failure.
     */
    public void refreshFinish(int refreshResult) {
        mHeadView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    /**
     * Ends a load: 0 shows success, any other value failure.
     */
    public void loadmoreFinish(int refreshResult) {
        mFootView.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    private void finish() {
        mState = DONE;
        removeCallbacks(mHide);
        postDelayed(mHide, RESULT_SHOW_TIME);
    }

    private void changeState(int state) {
        mState = state;
        switch (state) {
            case INIT:
                mHeadView.setText("下拉刷新");
                mFootView.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                mHeadView.setText("释放立即刷新");
                break;
            case REFRESHING:
                mHeadView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                mFootView.setText("释放立即加载");
                break;
            case LOADING:
                mFootView.setText("正在加载...");
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - mLastY) / RADIO;
                mLastY = ev.getY();
                // No new pull while a refresh or load is running or its result shows.
                if (mState != INIT && mState != RELEASE_TO_REFRESH && mState != RELEASE_TO_LOAD) {
                    break;
                }
                if (!mPulling && Math.abs(ev.getY() - mDownY) <= mTouchSlop) {
                    break;
                }
                if (mPullDownY > 0 || (mPullUpY == 0 && dy > 0 && mPullableView.canPullDown())) {
                    mPullDownY = Math.max(0, mPullDownY + dy);
                    changeState(mPullDownY >= mHeadView.getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT);
                } else if (mPullUpY > 0 || (dy < 0 && mPullableView.canPullUp())) {
                    mPullUpY = Math.max(0, mPullUpY - dy);
                    changeState(mPullUpY >= mFootView.getMeasuredHeight() ? RELEASE_TO_LOAD : INIT);
                } else if (!mPulling) {
                    break;
                }
                if (!mPulling) {
                    // The content and its buttons stop tracking this gesture.
                    mPulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mPulling) {
                    break;
                }
                mPulling = false;
                if (mState == RELEASE_TO_REFRESH) {
                    mPullDownY = mHeadView.getMeasuredHeight();
                    changeState(REFRESHING);
                    requestLayout();
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (mState == RELEASE_TO_LOAD) {
                    mPullUpY = mFootView.getMeasuredHeight();
                    changeState(LOADING);
                    requestLayout();
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else {
                    mPullDownY = 0;
                    mPullUpY = 0;
                    requestLayout();
                }
                return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mPullableView, widthMeasureSpec, heightMeasureSpec);
        measureChild(mHeadView, widthMeasureSpec, heightMeasureSpec);
        measureChild(mFootView, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(mPullableView.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(mPullableView.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The content moves down by the pull-down distance or up by the pull-up distance; the head
        // sits right above it and the foot right below it, outside the layout until pulled in.
        int offset = (int) (mPullDownY - mPullUpY);
        int width = r - l;
        int contentHeight = mPullableView.getMeasuredHeight();
        mHeadView.layout(0, offset - mHeadView.getMeasuredHeight(), width, offset);
        mPullableView.layout(0, offset, width, offset + contentHeight);
        mFootView.layout(0, offset + contentHeight, width,
                offset + contentHeight + mFootView.getMeasuredHeight());
    }

    public interface OnRefreshListener {
        /**
         * 下拉刷新
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * 上拉加载
         */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
