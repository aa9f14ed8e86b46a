/*
 * Binds each goods item of an order to a list row that shows its tag, name, image, quantity and
 * waybill details, plus buttons to confirm receipt, delay, evaluate, complain and remind. An inner
 * holder looks up the row's child views once, is stored as the row's tag, and rebinds every field
 * and listener each time getView runs. Two boolean lists run parallel to the items and start all
 * false. The host calls the change methods once its confirm or evaluate request succeeds, which
 * sets the flag for that position and redraws the list. Button clicks go to the listener with the
 * item and position, a tap on the waybill area asks a presenter for the tracking URL, and a tap on
 * the row opens product info.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.order.entity.ProductOrderDetailEntity.OrderGoodsItem;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.presenter.GetExpressMessagePresenter;
import com.syravel.welifeshop.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class OrderBuyProductDecAdapter extends BaseAdapter
{
	private Context mContext;
	private List<OrderGoodsItem> mGoodsItems;
	/**
	 * One flag per goods item, index-aligned with mGoodsItems; true switches that row's confirm
	 * button to its received, disabled state.
	 */
	private List<Boolean> mOrderIsConfirm;
	/**
	 * One flag per goods item, index-aligned with mGoodsItems; true switches that row's evaluate
	 * button to its evaluated, disabled state.
	 */
	private List<Boolean> mOrderIsEvaluate;
	private String mOrderStatus;
	/**
	 * Receives row actions; the complaint and reminder clicks skip it when it is null.
	 */
	public onOrderBuyProductDecAdapterListener mListener;

	public OrderBuyProductDecAdapter(Context context, List<OrderGoodsItem> items,
			onOrderBuyProductDecAdapterListener listener, String status)
	{
		mContext = context;
		mGoodsItems = items;
		mListener = listener;
		mOrderStatus = status;
		// Both flag lists are sized from the items list here, so the list must be non-null and
		// keep its size, because getView reads both flag lists at every item position.
		initListFromOrderIsConfirm();
		initListFromIsOrderIsEvaluate();
	}

	private void initListFromOrderIsConfirm()
	{
		mOrderIsConfirm = new ArrayList<Boolean>();
		for (int i = 0; i < mGoodsItems.size(); i++)
			mOrderIsConfirm.add(false);
	}

	private void initListFromIsOrderIsEvaluate()
	{
		mOrderIsEvaluate = new ArrayList<Boolean>();
		for (int i = 0; i < mGoodsItems.size(); i++)
			mOrderIsEvaluate.add(false);
	}

	/**
	 * 确认按钮点击后，在确认订单成功后，修改确认按钮的显示文本并刷新列表
	 * 
	 * @param position
	 *            点击确认按钮的listview item的position
	 */
	public void changeConfirmBtnTextAfterConfirmOrderSuccess(int position)
	{
		// position must be below the item count or set throws; the redraw makes getView rebind the
		// row with the received text.
		mOrderIsConfirm.set(position, true);
		notifyDataSetChanged();
	}

	/**
	 * 评价 按钮点击后，在评价成功后，修改评价按钮的显示文本并刷新列表
	 * 
	 * @param position
	 *            点击评价按钮的listview item的position
	 */
	public void changeEvaluateBtnTextAfterEvaluateSuccess(int position)
	{
		// Same contract as the confirm method: an in-range position, then a redraw that shows the
		// evaluated text and disables the button.
		mOrderIsEvaluate.set(position, true);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return mGoodsItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		OrderGoodsItem item = mGoodsItems.get(position);
		// Views are inflated and looked up only when the list supplies no recycled row; recycled
		// rows already carry their holder in the tag.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.usermanager_layout_order_buy_product_dec_list_item,
					null);
			HoldView holdView = new HoldView();
			holdView.init(convertView);
			convertView.setTag(holdView);
		}
		HoldView holdView = (HoldView) convertView.getTag();
		// Binding runs on every call, because a recycled row still shows the data, flags and
		// listeners of whatever position it held before.
		holdView.initValues(item, convertView, position,
				mOrderIsConfirm.get(position), mOrderIsEvaluate.get(position));
		return convertView;
	}

	/**
	 * Keeps one row's views plus the item and position bound last, and serves as the click
	 * listener for the confirm, evaluate, delay and waybill views, so clicks act on the item most
	 * recently bound to that row.
	 */
	private class HoldView implements OnClickListener
	{
		private View mView;
		private OrderGoodsItem mItem;
		private TextView mSure;
		private TextView mDelaySureOrder;
		private TextView mEvaluate;
		private TextView mProductName;
		private ImageView mProductImage;
		private TextView mProductNum;
		private ViewGroup mExpressMoudle;
		private TextView mExpressId;
		private TextView mExpressName;
		TextView mReminder;
		TextView mComplaint;
		private TextView mConfirmReceiptTime;
		private static final String HINT_AUTO_SURE_ORDER_DAY = "自动确认收货";
		private int mPosition;
		private TextView mTag;

		public void init(View view)
		{
			mExpressId = (TextView) view
					.findViewById(R.id.usermanager_layout_order_buy_product_dec_list_item_express_id);
			mExpressName = (TextView) view
					.findViewById(R.id.usermanager_layout_order_buy_product_dec_list_item_express_name);
			mConfirmReceiptTime = (TextView) view
					.findViewById(R.id.usermanager_layout_order_buy_product_dec_list_item_confirm_receipt_time);
			mEvaluate = (TextView) view
					.findViewById(R.id.usermanager_layout_order_buy_product_dec_list_item_evaluate);
			mSure = (TextView) view
					.findViewById(R.id.usermanager_layout_order_buy_product_dec_list_item_sure);
			mProductName = (TextView) view
					.findViewById(R.id.usermanager_layout_order_buy_product_dec_list_item_name);
			mProductImage = (ImageView) view
					.findViewById(R.id.usermanager_layout_order_buy_product_dec_list_item_image);
			mProductNum = (TextView) view
					.findViewById(R.id.usermanager_layout_order_buy_product_dec_list_item_num);
			mExpressMoudle = (ViewGroup) view
					.findViewById(R.id.usermanager_activity_order_buy_product_dec_group2);
			mDelaySureOrder = (TextView) view
					.findViewById(R.id.usermanager_layout_order_buy_product_dec_list_item_delay);
			mComplaint = (TextView) view
					.findViewById(R.id.usermanager_layout_order_buy_product_dec_list_item_complaint);
			mReminder = (TextView) view
					.findViewById(R.id.usermanager_layout_order_buy_product_dec_list_item_reminder);
			mTag = (TextView) view
					.findViewById(R.id.usermanager_layout_order_buy_product_dec_list_item_tag);
		}

		public void initValues(final OrderGoodsItem item, View view,
				int position, boolean isShowConfirText,
				boolean isShowEvaluateText)
		{
			mItem = item;
			mView = view;
			mPosition = position;
			// A null tag is cleared explicitly so a recycled row does not keep the previous item's
			// tag.
			if (mItem.goods_tag == null)
			{
				mTag.setText("");
			} else
			{
				mTag.setText(mItem.goods_tag);
			}
			mProductName.setText(item.goodsName);
			ImageLoaderManager.loaderFromUrl(item.goodsImage, mProductImage);
			mProductNum.setText("x" + item.goodsAmount);
			// Fresh complaint and reminder listeners read mItem at click time, so they send the
			// goodsId of the item currently bound.
			bandComplaintAndReminderListener();
			// 设置物流信息
			isShowExpressInfo(item);
			// 设置延时收货
			isShowDelayBtn(item);
			// 设置确认收货按钮
			isShowSureBtn(item);
			// 设置评价按钮
			isShowEvaluateBtn(item);
			// 如果用户已确认收货，则在收货按钮上显示已收货
			setSureBtnText(isShowConfirText);
			// These run after the visibility setters on purpose: a confirmed item hides the delay
			// button and receipt time whatever delayBtn chose above.
			setEvaluateText(isShowEvaluateText);
			// Calls equals on mItem.ts and mItem.cd, so both must be non-null for every item.
			complaintmAndReminderIsShow();

			// The holder handles these four clicks itself and picks the action by view id in
			// onClick.
			mSure.setOnClickListener(this);
			mEvaluate.setOnClickListener(this);
			mDelaySureOrder.setOnClickListener(this);
			mExpressMoudle.setOnClickListener(this);
			mView.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					new Navigator().navigateToProductInfo(mContext, mItem.goodsId);
				}
			});
		}

		public void bandComplaintAndReminderListener()
		{
			mComplaint.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					if (mListener != null)
						mListener.complaint(mItem.goodsId);

				}
			});

			mReminder.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (mListener != null)
						mListener.reminder(mItem.goodsId);
				}
			});
		}

		private void isShowExpressInfo(OrderGoodsItem item)
		{
			// A null or empty waybill id hides the whole express area, which also removes the tap
			// target that fetches the tracking page.
			if (!TextUtils.isEmpty(item.waybillId))
			{
				mExpressMoudle.setVisibility(View.VISIBLE);
				mExpressId.setText("运单号：" + item.waybillId);
				mExpressName.setText(item.deliveryCompany);
			} else
			{
				mExpressMoudle.setVisibility(View.GONE);
			}
		}

		private void isShowDelayBtn(OrderGoodsItem item)
		{

			// Only "1" shows the button; empty or any other value hides it. The receipt time is
			// shown only when delayBtn is non-empty.
			if (TextUtils.isEmpty(item.delayBtn))
			{
				mDelaySureOrder.setVisibility(View.GONE);
				mConfirmReceiptTime.setText("");
				mConfirmReceiptTime.setVisibility(View.GONE);
			} else
			{
				if (item.delayBtn.equals("1"))
					mDelaySureOrder.setVisibility(View.VISIBLE);
				else
					mDelaySureOrder.setVisibility(View.GONE);

				// The receipt time can only become visible through this call, so it stays hidden
				// whenever delayBtn is empty.
				bandConfirmReceiptTime(item);
			}
		}

		/**
		 * Shows autoConfrimTime followed by the auto-confirm hint; for example, "7" becomes 7
		 * followed by the hint text. Null or empty clears and hides the view.
		 */
		private void bandConfirmReceiptTime(OrderGoodsItem item)
		{
			if (TextUtils.isEmpty(item.autoConfrimTime))
			{
				mConfirmReceiptTime.setText("");
				mConfirmReceiptTime.setVisibility(View.GONE);
			} else
			{
				if (TextUtils.isEmpty(item.autoConfrimTime))
				{
					mConfirmReceiptTime.setText("");
					mConfirmReceiptTime.setVisibility(View.GONE);
				} else
				{
					mConfirmReceiptTime.setVisibility(View.VISIBLE);
					mConfirmReceiptTime.setText(item.autoConfrimTime
							+ HINT_AUTO_SURE_ORDER_DAY);
				}
			}
		}

		/**
		 * The button shows only when confirmBtn equals "1"; a null, empty or any other value hides
		 * it.
		 */
		private void isShowSureBtn(OrderGoodsItem item)
		{
			if (TextUtils.isEmpty(item.confirmBtn))
			{
				mSure.setVisibility(View.GONE);
			} else
			{
				if (item.confirmBtn.equals("1"))
					mSure.setVisibility(View.VISIBLE);
				else
					mSure.setVisibility(View.GONE);
			}
		}

		/**
		 * The same rule as the confirm button: visible only when commentBtn equals "1".
		 */
		private void isShowEvaluateBtn(OrderGoodsItem item)
		{
			if (TextUtils.isEmpty(item.commentBtn))
			{
				mEvaluate.setVisibility(View.GONE);
			} else
			{
				if (item.commentBtn.equals("1"))
					mEvaluate.setVisibility(View.VISIBLE);
				else
					mEvaluate.setVisibility(View.GONE);
			}
		}

		private void setSureBtnText(boolean orderIsConfirm)
		{

			// The unconfirmed branch resets the text, background and enabled state in full,
			// because a recycled row may still show a confirmed item.
			if (orderIsConfirm == false)
			{
				mSure.setText("确认收货");
				mSure.setBackgroundColor(Color.parseColor("#fff0f0"));
				mSure.setEnabled(true);
			} else
			{
				// Disabling the button blocks a second confirmation, and hiding the delay and
				// receipt-time views keeps a confirmed row from offering a delay.
				mSure.setText("已收货");
				mSure.setBackgroundColor(Color.parseColor("#00000000"));
				mDelaySureOrder.setVisibility(View.GONE);
				mConfirmReceiptTime.setVisibility(View.GONE);
				mSure.setEnabled(false);
			}
		}

		private void setEvaluateText(boolean orderISEvaluate)
		{
			// Each branch sets both the text and the enabled state, so a recycled row never keeps
			// the previous item's evaluated state.
			if (orderISEvaluate == false)
			{
				mEvaluate.setText("评价");
				mEvaluate.setEnabled(true);
			} else
			{
				mEvaluate.setText("已评价");
				mEvaluate.setEnabled(false);
			}
		}

		private void complaintmAndReminderIsShow()
		{

			if (mItem.ts.equals("1"))
			{
				mComplaint.setVisibility(View.VISIBLE);
			} else
			{
				mComplaint.setVisibility(View.GONE);
			}
			if (mItem.cd.equals("1"))
			{
				mReminder.setVisibility(View.VISIBLE);
			} else
			{
				mReminder.setVisibility(View.GONE);
			}

		}

		@Override
		public void onClick(View v)
		{
			// Only these four ids are handled; here the listener is called without a null check,
			// so it must be set for these buttons to be used.
			switch (v.getId())
			{
				case R.id.usermanager_layout_order_buy_product_dec_list_item_delay:
					mListener.delay(mItem);
					break;
				case R.id.usermanager_layout_order_buy_product_dec_list_item_evaluate:
					// The position goes back so the host can later pass it to
					// changeEvaluateBtnTextAfterEvaluateSuccess.
					mListener.evaluate(mItem, mPosition);
					break;
				case R.id.usermanager_layout_order_buy_product_dec_list_item_sure:
					// The position goes back so the host can later pass it to
					// changeConfirmBtnTextAfterConfirmOrderSuccess.
					mListener.sure(mItem, mPosition);
					break;
				case R.id.usermanager_activity_order_buy_product_dec_group2:
					getKuaiDiUrlAndGoToWebView();
					break;
			}
		}

		/**
		 * A new presenter is built on each tap from the logic CommonComponent supplies; its
		 * failures appear as a short toast, and it receives the order id and waybill id of the
		 * bound item.
		 */
		public void getKuaiDiUrlAndGoToWebView()
		{
			GetExpressMessagePresenter logicPresenter = new GetExpressMessagePresenter(
					CommonComponent.getExpressMessageLogic());
			logicPresenter.setView(mContext,
					new GetExpressMessagePresenter.IGetExpressMessageView()
					{
						@Override
						public void onFailed(String errorInfo)
						{
							ErrorHandler.toastShort(mContext, errorInfo);
						}
					});
			logicPresenter.getExpressUrlAndGotoWebView(mItem.ordersId,
					mItem.waybillId);
		}
	}

	/**
	 * The host implements these callbacks to carry out row actions; complaint and reminder receive
	 * only the goodsId.
	 */
	public interface onOrderBuyProductDecAdapterListener
	{
		void sure(OrderGoodsItem item, int posiotn);

		void evaluate(OrderGoodsItem item, int positon);

		void delay(OrderGoodsItem item);

		void complaint(String goodsId);

		void reminder(String productId);
	}
}
