/*
 * Lists complaints from the mComplaintList of a single OrderComplaintListEntity, one
 * OrderComplaintListItem per row, naming the complainant in each. setData swaps in a whole new
 * entity and addData appends another entity's items; both then call notifyDataSetChanged. Each
 * row's HoldView inflates its own layout in initView and fills it in initValues. initValues writes
 * the complainant, phone, status label and colour, a people or shop icon, and the order block when
 * one is present. It also attaches a click handler that opens the complaint note in a
 * HintDialognew_20170305.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.my_common.entity.OrderComplaintListEntity;
import com.syravel.welifeshop.presentation.view.dialog.HintDialognew_20170305;

public class ComplaintBeListAdapter extends BaseAdapter
{
    private Context mContext;
    /**
     * Must be non-null, with a non-null mComplaintList, before the list view first calls getCount.
     */
    private OrderComplaintListEntity mComplaintContextEntity;

    public ComplaintBeListAdapter(Context context, OrderComplaintListEntity complaintContextEntity)
    {
        this.mContext = context;
        mComplaintContextEntity = complaintContextEntity;
    }

    /**
     * 设置数据显示到列表的方法，
     */
    public void setData(OrderComplaintListEntity complaintContextEntity)
    {
        mComplaintContextEntity = complaintContextEntity;
        notifyDataSetChanged();
    }

    public void addData(OrderComplaintListEntity t)
    {
        // Appends the new items in place to the current entity's list, so earlier rows keep their
        // positions. Example: 10 rows plus a page of 5 gives getCount 15.
        mComplaintContextEntity.mComplaintList.addAll(t.mComplaintList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return mComplaintContextEntity.mComplaintList.size();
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
        HoldView holdView;

        // Looked up before the recycle check, so a position at or past getCount throws here.
        OrderComplaintListEntity.OrderComplaintListItem item = mComplaintContextEntity.mComplaintList
                .get(position);
        if (convertView == null)
        {
            holdView = new HoldView();
            convertView = holdView.initView();
            convertView.setTag(holdView);
        }

        // Read back from the tag on both paths; for a new row this is the holder that was just
        // created.
        holdView = (HoldView) convertView.getTag();
        holdView.initValues(item);

        return convertView;
    }

    private class HoldView
    {
        /**
         * Each HoldView builds one row view in initView and keeps that row's child views for
         * reuse.
         */
        private View mView;
        private TextView mName;
        private TextView mPhone;
        private TextView mStatus;
        private TextView mReason;
        private TextView mNote;

        private ImageView mType;
        /**
         * The item last bound to this row; the note click listener reads this field at click time,
         * so it opens the note of that item.
         */
        private OrderComplaintListEntity.OrderComplaintListItem mItem;

        //商品名称
        private TextView mProductName;
        //订单号名称
        private TextView mOrderID;
        //购买数量
        private TextView mBuyNumber;
        //购买时间
        private TextView mTime;


        /**
         * 初始化view
         *
         * @return view
         */
        public View initView()
        {
            // Inflated with no parent; getView then tags the returned view with this holder.
            mView = LayoutInflater.from(mContext).inflate(
                    R.layout.usermanager_layout_be_complaint_list_item, null);
            mName = (TextView) mView
                    .findViewById(R.id.usermanager_layout_complaint_list_item_name);
            mPhone = (TextView) mView
                    .findViewById(R.id.usermanager_layout_complaint_list_item_phone);
            mReason = (TextView) mView
                    .findViewById(R.id.usermanager_layout_complaint_list_item_reason);
            mStatus = (TextView) mView
                    .findViewById(R.id.usermanager_layout_complaint_list_item_status);
            mNote = (TextView) mView
                    .findViewById(R.id.usermanager_layout_complaint_list_item_look_note);
            mType = (ImageView) mView
                    .findViewById(R.id.usermanager_layout_be_complaint_list_item_type);

            mProductName = (TextView) mView.findViewById(R.id.usermanager_layout_complaint_list_item_product_name);
            mOrderID = (TextView) mView.findViewById(R.id.usermanager_layout_complaint_list_item_order_id);
            mBuyNumber = (TextView) mView.findViewById(R.id.usermanager_layout_complaint_list_item_buy_number);
            mTime = (TextView) mView.findViewById(R.id.usermanager_layout_complaint_list_item_time);
            return mView;
        }


        /**
         * 初始化数据与view
         *
         * @param item 投诉数据
         */
        public void initValues(OrderComplaintListEntity.OrderComplaintListItem item)
        {
            mItem = item;
            mName.setText("投诉者：" + mItem.complaint_user);
            mPhone.setText("联系电话：" + mItem.complaint_phone);
            setStatusTextAndColor(item.status);
            setType(item.type);

            // The order block needs both a goods name and an order id; if either is null or empty,
            // all four order views are hidden. Example: goods_name "X" with order_id "" hides
            // them.
            if (TextUtils.isEmpty(mItem.goods_name) || TextUtils.isEmpty(mItem.order_id)) {
                mProductName.setVisibility(View.GONE);
                mOrderID.setVisibility(View.GONE);
                mBuyNumber.setVisibility(View.GONE);
                mTime.setVisibility(View.GONE);
            } else {
                // Visibility is set in both branches so a recycled row that had hidden the block
                // shows it again.
                mProductName.setVisibility(View.VISIBLE);
                mOrderID.setVisibility(View.VISIBLE);
                mBuyNumber.setVisibility(View.VISIBLE);
                mTime.setVisibility(View.VISIBLE);
                mProductName.setText("商品名称：" + mItem.goods_name);
                mOrderID.setText("订单号：" + mItem.order_id);
                mBuyNumber.setText("购买数量：" + mItem.goods_amounts);
                mTime.setText("购买时间：" + mItem.order_create_time);
            }

            mNote.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    HintDialognew_20170305 dialog = new HintDialognew_20170305();
                    dialog.setTitleAndMessage("留言", mItem.note);
                    // The context must be a FragmentActivity, otherwise the cast throws when the
                    // note is tapped.
                    dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(),
                            ComplaintBeListAdapter.class.getName());
                }
            });
        }

        /**
         * 设置“投诉状态”的文字内容以及颜色
         *
         * @param statusNumber 投诉状态
         */
        public void setStatusTextAndColor(String statusNumber)
        {
            // Defaults are empty text and the first colour; they stay for any status other than
            // "1" and "3".
            String text = "";
            String color = "#b3b2b2";

            // statusNumber must be non-null. Status "1" gets its own text and the second colour;
            // status "3" gets only its own text and keeps the default colour.
            if (statusNumber.equals("1")) {
                text = "未处理";
                color = "#ed3b3b";
            } else if (statusNumber.equals("3")) {
                text = "过期投诉";
            }

            mStatus.setTextColor(Color.parseColor(color));
            mStatus.setText(text);
        }

        /**
         * 设置Item的类型
         *
         * @param type type
         */
        public void setType(String type)
        {
            // Types "1" and "2" get the people icon; every other value, "3" and "4" included, gets
            // the shop icon.
            if (type.equals("1") || type.equals("2")) {
                mType.setImageResource(R.drawable.usermanager_layout_be_complaint_list_item_people);
            } else if (type.equals("3") || type.equals("4")) {
                mType.setImageResource(R.drawable.usermanager_layout_be_complaint_list_item_shop);
            } else {
                mType.setImageResource(R.drawable.usermanager_layout_be_complaint_list_item_shop);
            }
        }
    }

}
