/*
 * Binds order reminder records into list rows. getView reads the record at a position from the
 * held entity's mComplaintList, fills a view holder cached in the row's tag, and wires two click
 * actions. Tapping the note view opens a dialog showing the record's note. Tapping the quit view
 * sends the record id, kept in that view's tag, through runReminder to the registered
 * ReminderAdapterListener. addData appends another batch to the same list but sends no change
 * notification itself.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.my_common.entity.OrderReminderListEntity;
import com.syravel.welifeshop.presentation.view.dialog.HintDialognew_20170305;

public class ReminderAdapter extends BaseAdapter {
	
	private Context mContext;
	/**
	 * Holds the list that every row is read from; the constructor keeps the caller's entity, so
	 * addData changes that same object.
	 */
	private OrderReminderListEntity mOrderReminderListEntity;
	
	public ReminderAdapter(Context context, OrderReminderListEntity orderReminderListEntity){
		this.mContext = context;
		this.mOrderReminderListEntity = orderReminderListEntity;
	}
	
	public void addData(OrderReminderListEntity orderReminderListEntity){
		// Appends in place without notifying, so the caller must refresh the list view before the
		// new rows appear.
		mOrderReminderListEntity.mComplaintList.addAll(orderReminderListEntity.mComplaintList);
	}

	@Override
	public int getCount() {
		// The row count follows the list size at call time, including anything addData has
		// appended.
		return mOrderReminderListEntity.mComplaintList.size();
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
		
		// item is final so the note click listener created below can read its note text later.
		final OrderReminderListEntity.OrderReminderListItem item = mOrderReminderListEntity.mComplaintList.get(position);
		
		// Inflation and view lookups happen only for new rows. Recycled rows reuse the holder in
		// their tag, so every field below is set on each call to overwrite values left from an
		// earlier record.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.user_layout_reminder_list_item, null);
			HoldView holdView = new HoldView();
			holdView.mName = (TextView) convertView.findViewById(R.id.usermanager_layout_complaint_list_item_name);
			holdView.mPhone = (TextView) convertView.findViewById(R.id.usermanager_layout_complaint_list_item_phone);
			holdView.mReason = (TextView) convertView.findViewById(R.id.usermanager_layout_complaint_list_item_reason);
			holdView.mNote = (TextView) convertView.findViewById(R.id.usermanager_layout_complaint_list_item_look_note);
			holdView.mType = (ImageView) convertView.findViewById(R.id.usermanager_layout_be_complaint_list_item_type);
			holdView.mQuitEnd = (TextView) convertView.findViewById(R.id.usermanager_layout_complaint_list_item_quit_end);
			holdView.mQuit = (TextView) convertView.findViewById(R.id.usermanager_layout_complaint_list_item_quit_complaint);
			holdView.mCompanyEmail = (TextView) convertView.findViewById(R.id.usermanager_layout_complaint_list_item_email);
			holdView.mOrderNumber = (TextView) convertView.findViewById(R.id.usermanager_layout_complaint_list_item_order_number);
			holdView.mProductName = (TextView) convertView.findViewById(R.id.usermanager_layout_complaint_list_item_product_name);
			holdView.mBuyNumber = (TextView) convertView.findViewById(R.id.usermanager_layout_complaint_list_item_buy_number);
			holdView.mOrderCreateTime = (TextView) convertView.findViewById(R.id.usermanager_layout_complaint_list_item_create_order_time);
			convertView.setTag(holdView);
		}
		HoldView holdView = (HoldView) convertView.getTag();
		holdView.mName.setText( "公司名称：" + item.company_name );
		holdView.mPhone.setText( "联系电话：" + item.complaint_phone );
		holdView.mReason.setText( "投诉理由：" + item.note );
		
		// TextUtils.isEmpty treats null and "" alike: the email row is then cleared and hidden, so
		// a recycled row cannot show a previous record's email.
		if(TextUtils.isEmpty(item.company_email)){
			holdView.mCompanyEmail.setText("");
			holdView.mCompanyEmail.setVisibility(View.GONE);
		}else{
			holdView.mCompanyEmail.setVisibility(View.VISIBLE);
			holdView.mCompanyEmail.setText("公司邮箱：" + item.company_email);
		}
		holdView.mOrderNumber.setText( "订单号：" + item.order_id );
		holdView.mProductName.setText( "商品名称：" + item.goods_name );
		holdView.mBuyNumber.setText( "购买数量：" + item.goods_amounts );
		holdView.mOrderCreateTime.setText( "下单时间：" + item.order_create_time );
		setType(item.type, holdView.mType);
		// Picks which of the two status views is shown and binds the record id for the quit
		// action.
		setStatusTextAndColor(item.status, holdView.mQuit, holdView.mQuitEnd, item.id);
		// A new listener replaces the old one on each bind, so the dialog always shows the note of
		// the record currently in this row.
		holdView.mNote.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HintDialognew_20170305 dialognew_20170305 = new HintDialognew_20170305();
				dialognew_20170305.setTitleAndMessage("留言", item.note);
				// mContext must be a FragmentActivity; any other Context makes this cast throw
				// ClassCastException.
				dialognew_20170305.show(((FragmentActivity) mContext).getSupportFragmentManager(), ComplaintBeListAdapter.class.getName());
			}
		});
		return convertView;
	}
	
	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	private class HoldView{
		private TextView mName;
		private TextView mPhone;
		private TextView mCompanyEmail;	  //公司邮箱；
		private TextView mOrderNumber;    //投诉的单号
		private TextView mProductName;    //商品名称；
		private TextView mBuyNumber;      //购买商品的数量；
		private TextView mOrderCreateTime;//下单时间；
		private TextView mReason;
		private TextView mNote;
		private ImageView mType;
		private TextView mQuitEnd;//已经撤销；
		private TextView mQuit;
		private View mView;
		
	}

	/**
	 * Every row gets the same shop icon; typeNumber is not consulted.
	 */
	public void setType(String typeNumber, ImageView mType){
		mType.setImageResource(R.drawable.usermanager_layout_be_complaint_list_item_shop);
	}
	
	public void setStatusTextAndColor(String statusNumber, TextView mQuit, TextView mQuitEnd, String id){
		// Status "1", "2" or "3" shows the quit view and hides the finished marker; any other
		// value, for example "4", does the reverse. A null status throws here.
		if(statusNumber.equals("1") || statusNumber.equals("2") || statusNumber.equals("3") ){
			mQuit.setVisibility(View.VISIBLE);
			mQuitEnd.setVisibility(View.GONE);
		}else{
			mQuit.setVisibility(View.GONE);
			mQuitEnd.setVisibility(View.VISIBLE);
		}
		// The id goes into the view's tag and the click reads it back, so a tap reports the id
		// bound most recently to this recycled view.
		mQuit.setTag(id);
		mQuit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String id = (String) v.getTag();
				runReminder(id);
			}
		});
	}
	
	private ReminderAdapterListener mReminderAdapterListener;
	
	public void setReminderAdapterListener(ReminderAdapterListener complaintBeListAdapterListener){
		mReminderAdapterListener = complaintBeListAdapterListener;
	}
	
	/**
	 * Does nothing when no listener has been registered.
	 */
	public void runReminder(String id){
		if(mReminderAdapterListener != null){
			mReminderAdapterListener.quitReminder(id);
		}
	}
	/**
	 * Implemented by the screen that handles the quit request for a record id.
	 */
	public interface ReminderAdapterListener{
		public void quitReminder(String id);
	}

}
