/*
 * Lists payment records from a caller-owned List<PaymentOrderEntity>. Each row shows a prefixed
 * order id, the creation time after a fixed payment-time label, and a success or failure icon
 * chosen from the record's status text. Rows are recycled through a HoldView kept in the view tag.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.order.entity.PaymentOrderEntity;

import java.util.List;

public class SettlementOrderAdapter extends BaseAdapter {
	/**
	 * Label placed before each record's creation time.
	 */
	private static final String MESSAGE_TIME = "支付时间:";
	private List <PaymentOrderEntity> mEntities;
	private Context mContext;
	
	public SettlementOrderAdapter(Context context, List<PaymentOrderEntity> entities) {
		this.mContext = context;
		this.mEntities = entities;
	}

	@Override
	public int getCount() {
		return mEntities.size();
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
		PaymentOrderEntity entity = mEntities.get(position);
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_activity_settlement_list_item, null);
			HoldView holdView = new HoldView();
			holdView.mOrderId = (TextView) convertView.findViewById(R.id.order_activity_settlement_list_item_order_id);
			holdView.mStatus = (ImageView) convertView.findViewById(R.id.order_activity_settlement_list_item_status);
			holdView.mTime = (TextView) convertView.findViewById(R.id.order_activity_settlement_list_item_time);
			convertView.setTag(holdView);
		}
		HoldView holdView = (HoldView) convertView.getTag();
		// The "wsh-" prefix is added for display only.
		holdView.mOrderId.setText("wsh-" + entity.getOrderId());
		holdView.mTime.setText(MESSAGE_TIME + entity.getCreateTime());
		// Only an exact match of this status text gets the success icon. Any other value gets the
		// failure icon, and a null status throws.
		if (entity.getStatus().equals("交易成功")){
			holdView.mStatus.setImageResource(R.drawable.order_activity_settlement_list_item_success);
		} else {
			holdView.mStatus.setImageResource(R.drawable.order_activity_settlement_list_item_failed);
		}
		return convertView;
	}

	private class HoldView {
		TextView mOrderId;
		ImageView mStatus;
		TextView mTime;
	}
}
