/*
 * Shows a popup list of terminal types near the top of an activity and reports the tapped type to
 * a listener. showViewByAtLocationParent inflates the layout, opens the window and then attaches
 * the adapter, which must run after the ListView has been found. Each row's click dismisses the
 * popup first and then calls runType. runType forwards to the listener set by
 * setClassificationSortPopuWindowListener, if one is set. backgroundAlpha is separate and is not
 * called by the popup itself, so the caller must dim or restore the window.
 */
package com.syravel.welifeshop.presentation.view.activity.service.common;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.my_common.entity.MyAroundTerminalTypeEntity;
import com.syravel.welifeshop.util.DpAndPxConvert;

import java.util.List;

/**
 * 获取附近店铺类型弹框
 * 
 */
public class MyAcoundShopTypePopuWindow {

	private View mView;
	private Context mContext;
	private PopupWindow mPopupWindow;
	private List<MyAroundTerminalTypeEntity> mItems;
	private ListView mType;

	private MyAcoundShopTypePopuWindowListener mListener;

	/**
	 * 在父布局顶部显示弹框
	 * 
	 * @param context
	 *            上下文
	 * @param entities
	 *            类型
	 */
	public void showViewByAtLocationParent(Context context,
			List<MyAroundTerminalTypeEntity> entities) {
		// The context is cast to Activity when showing the popup, so a non-Activity context fails
		// with ClassCastException. entities must be non-null, because getCount reads its size.
		this.mContext = context;
		this.mItems = entities;
		this.mView = LayoutInflater.from(context).inflate(
				R.layout.service_layout_my_around_top_sort_popu_window, null);
		// 初始化控件
		this.mType = (ListView) this.mView
				.findViewById(R.id.service_layout_my_around_top_sort_popu_window_list);
		ButterKnife.bind(this, this.mView);

		// The window wraps its content; it is anchored at the top centre of the decor view and
		// pushed down by 80 dp, converted to pixels for the device.
		this.mPopupWindow = new PopupWindow(this.mView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.mPopupWindow.setBackgroundDrawable(context.getResources()
				.getDrawable(R.color.white));
		// Lets touches outside the popup reach the window, so tapping elsewhere can close it.
		this.mPopupWindow.setOutsideTouchable(true);
		this.mPopupWindow.showAtLocation(((Activity) context).getWindow()
				.getDecorView(), Gravity.TOP
				| Gravity.CENTER, 0, DpAndPxConvert.dip2px(context, 80));
		bandTypeData();// 适配器绑定控件
	}

	/**
	 * 类型适配器
	 */
	private class MyAcoundShopTypePopuWindowAdapter extends BaseAdapter {
		private Context mContext;
		private List<MyAroundTerminalTypeEntity> mItems;

		/**
		 * 构造类型适配器
		 * 
		 * @param context
		 *            上下文
		 * @param items
		 *            类型数据
		 */
		public MyAcoundShopTypePopuWindowAdapter(Context context,
				List<MyAroundTerminalTypeEntity> items) {
			this.mContext = context;
			this.mItems = items;
		}

		public void addData() {
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mItems.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyAroundTerminalTypeEntity item = this.mItems.get(position);

			// Inflates a row only when there is no view to recycle; the HoldView kept in the tag
			// saves repeated view lookups on reused rows.
			if (convertView == null) {
				HoldView holdView = new HoldView();
				convertView = holdView.initView();
				convertView.setTag(holdView);
			}

			HoldView holdView = (HoldView) convertView.getTag();
			holdView.initValues(item);
			return convertView;

		}

		/**
		 * view缓存类
		 */
		private class HoldView {

			private MyAroundTerminalTypeEntity mItem;
			private TextView mTxt;
			private View mView;

			/**
			 * 初始化view的方法
			 */
			public View initView() {
				this.mView = LayoutInflater
						.from(MyAcoundShopTypePopuWindowAdapter.this.mContext)
						.inflate(
								R.layout.service_layout_my_around_top_sort_popu_window_list_item,
								null);
				this.mTxt = (TextView) this.mView
						.findViewById(R.id.service_layout_my_around_top_sort_popu_window_list_item_text);
				return mView;
			}

			/**
			 * 初始化view的数据和点击事件的方法
			 * 
			 * @param item
			 *            实体类
			 */
			public void initValues(MyAroundTerminalTypeEntity item) {
				this.mItem = item;
				this.mTxt.setText(this.mItem.mName);
				this.mView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MyAcoundShopTypePopuWindow.this.dismiss();
						MyAcoundShopTypePopuWindow.this.runType(HoldView.this.mItem);
					}
				});
			}
		}
	}

	/**
	 * 绑定数据
	 */
	private void bandTypeData() {
		MyAcoundShopTypePopuWindowAdapter adapter = new MyAcoundShopTypePopuWindowAdapter(
				this.mContext, this.mItems);
		this.mType.setAdapter(adapter);
	}

	/**
	 * 弹框消失
	 */
	private void dismiss() {
		if (this.mPopupWindow != null) {
			this.mPopupWindow.dismiss();
		}
	}

	/**
	 * 后台置灰
	 * 
	 * @param context
	 *            上下文
	 * @param bgAlpha
	 *            透明度
	 */
	public void backgroundAlpha(Activity context, float bgAlpha) {
		LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		context.getWindow().addFlags(LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}

	/**
	 * 类型选择监听器
	 * 
	 */
	public interface MyAcoundShopTypePopuWindowListener {
		public void type(MyAroundTerminalTypeEntity entity);
	}

	/**
	 * 设置类型选择监听
	 * 
	 * @param listener
	 *            接口
	 */
	public void setClassificationSortPopuWindowListener(
			MyAcoundShopTypePopuWindowListener listener) {
		this.mListener = listener;
	}

	/**
	 * 选中具体分类执行的方法
	 * 
	 * @param sort
	 *            点击选项卡分类
	 */
	public void runType(MyAroundTerminalTypeEntity sort) {
		if (this.mListener != null) {
			this.mListener.type(sort);
		}
	}
}
