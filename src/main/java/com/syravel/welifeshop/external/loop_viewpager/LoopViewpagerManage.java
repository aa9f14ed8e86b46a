/*
 * Wraps a ViewPager inflated from a layout, with a row of dot checkboxes and an auto-advance
 * timer. The constructor sets the adapter, builds the dots and installs the page listener, then
 * starts the timer when there are at least two pages. A java.util.Timer sends a message to mHandle
 * every five seconds, and mHandle moves the pager forward one page. Each page selection checks the
 * dot at position modulo page count. Item views built by initViewList reach the manager's listener
 * through the tag the constructor puts on the pager.
 */
package com.syravel.welifeshop.external.loop_viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syravel.welifeshop.external.R;
import com.syravel.welifeshop.external.view.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 无限滚动的viewpager管理
 * 
 */
public class LoopViewpagerManage {

	private ViewPager mViewpager;
	private List<View> mViewpageritems;
	private LinearLayout mLinearLayout;
	private CheckBox[] mCheckBoxs;
	private View mView;
	private Timer mTimer;
	private LayoutInflater mInflater;
	private List<View> mViews;
	/**
	 * Each manager keeps its own. The click handlers built in initViewList find it through the
	 * pager their item sits in.
	 */
	private LoopViewpagerListener mListener = null;

	public interface LoopViewpagerListener {
		public void clickItem(int position);
	}

	/**
	 * 构造
	 * 
	 * @param context
	 * @param views
	 *            item的view集合
	 */
	public LoopViewpagerManage(Context context, List<View> views) {
		this.mViews = views;
		mInflater = LayoutInflater.from(context);
		mView = mInflater.inflate(R.layout.loopviewpager, null);
		mLinearLayout = (LinearLayout) mView.findViewById(R.id.pointLinear);
		mViewpager = (ViewPager) mView.findViewById(R.id.pager);
		mViewpager.setTag(this);
		this.mViewpageritems = views;
		// Order matters: bandPointLinear jumps the pager to its starting page before setListener
		// installs the page listener, so that jump never reaches SetDotPosition and dot 0 is
		// checked by hand instead.
		bandViewpager();
		bandPointLinear();
		setListener();
		if (mViews.size() >= 2) {
			start();
		}
	}

	/**
	 * 根据图片url初始化item
	 * 
	 * @param imageItemUrls
	 *            图片路径集合
	 * @param context
	 * @return
	 */
	public static List<View> initViewList(List<String> imageItemUrls,
			Context context) {
		List<View> viewitems = new ArrayList<View>();
		for (int i = 0; i < imageItemUrls.size(); i++) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.loop_viewpager_item, null);
			ImageView image = (ImageView) view
					.findViewById(R.id.loop_viewpager_item_image);

			ImageLoaderManager.loaderFromUrl(imageItemUrls.get(i), image);
			// The tag is the item's index in imageItemUrls and is what clickItem receives; the
			// third URL reports 2.
			view.setTag(i);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Requires the item to sit directly in a pager built by this class, because
					// the parent's tag is cast to LoopViewpagerManage.
					LoopViewpagerListener listener = ((LoopViewpagerManage) ((View) v.getParent()).getTag()).mListener;
					if (listener != null) {
						listener.clickItem((Integer) view.getTag());
					}
				}
			});
			viewitems.add(view);
		}
		return viewitems;
	}

	/**
	 * 获得viewpager
	 * 
	 * @return
	 */
	public ViewPager getViewPager() {
		return mViewpager;
	}

	/**
	 * 获得内容布局
	 * 
	 * @return
	 */
	public View getContextView() {
		return mView;
	}

	/**
	 * 启动
	 */
	public void start() {
		// Cancelling any running timer first keeps a repeated start() from stacking a second
		// five-second loop.
		stop();
		mTimer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the Timer's own background thread, so the page change is
				// handed to mHandle instead of being made here.
				mHandle.sendMessage(new Message());
			}
		};
		mTimer.schedule(task, 1000, 5000);
	}

	/**
	 * 停止
	 */
	public void stop() {
		if (null != mTimer) {
			mTimer.cancel();
		}
	}

	/**
	 * viewpager加载item
	 */
	private void bandViewpager() {
		LoopViewpagerAdapter adapter = new LoopViewpagerAdapter(mViewpageritems);
		mViewpager.setAdapter(adapter);
	}

	/**
	 * 小点
	 */
	private void bandPointLinear() {
		/*
		 * 初始化viewpager的小点
		 */
		mCheckBoxs = new CheckBox[mViewpageritems.size()];
		for (int i = 0; i < mCheckBoxs.length; i++) {
			View view = mInflater.inflate(R.layout.looppointitem, null);
			CheckBox checkbox = (CheckBox) view.findViewById(R.id.radioButton);
			checkbox.setTag(i);
			// Disabled so the dots only show the position and cannot be toggled by touch.
			checkbox.setEnabled(false);
			if (i == 0) {
				checkbox.setChecked(true);
			}
			mCheckBoxs[i] = checkbox;
			mLinearLayout.addView(view);
		}
		if (mViews.size() >= 2) {
			// Starting far from 0 leaves room to swipe backwards: with 3 pages the pager starts at
			// 300, and 300 % 3 = 0 matches the first dot, which is already checked.
			mViewpager.setCurrentItem(mViewpageritems.size() * 100);
		} else {
			mViewpager.setCurrentItem(0);
		}
	}

	/**
	 * A Handler built without a Looper argument binds to the Looper of the thread that creates the
	 * manager, so page changes run on that thread.
	 */
	Handler mHandle = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (mViewpager != null && mViewpageritems != null
					&& mViewpageritems.size() > 0) {
				mViewpager.setCurrentItem(mViewpager.getCurrentItem() + 1);
			}
		};
	};

	/**
	 * 设置小点的位置
	 * 
	 * @param Position
	 *            位置
	 */
	private void SetDotPosition(int Position) {
		// Maps the pager position back onto a dot: with 3 pages, position 301 gives dot 1.
		int i = Position % mViewpageritems.size();
		if (mCheckBoxs != null) {
			for (int index = 0; index < mCheckBoxs.length; index++) {
				CheckBox check = mCheckBoxs[index];
				if (index == i) {
					check.setChecked(true);
				} else {
					check.setChecked(false);
				}
			}
		}
	}

	/**
	 * 设置viewpager页面改变事件监听
	 */
	private void setListener() {
		mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				SetDotPosition(arg0);
			}
		});
	}
	
	/**
	 * 设置viewpager item的点击事件监听
	 * @param listener
	 */
	public void setLoopViewpagerListener(LoopViewpagerListener listener){
		this.mListener=listener;
	}

}
