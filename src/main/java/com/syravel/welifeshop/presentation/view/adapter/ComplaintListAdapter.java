/*
 * Lists complaints from the mComplaintList of one OrderComplaintListEntity, one
 * OrderComplaintListItem per row, naming the party complained about in each. Each row's HoldView
 * inflates its layout once. On every bind it shows the accused party, the phone, a people or shop
 * icon, and the order block when a company name is present. It also shows either the withdraw
 * button or the finished marker, depending on status. Tapping withdraw passes the item to the
 * ClickQuitComplaint set through setQuitComplaint, and tapping the note opens it in a
 * HintDialognew_20170305.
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
import com.syravel.welifeshop.data.my_common.entity.OrderComplaintListEntity;
import com.syravel.welifeshop.presentation.view.dialog.HintDialognew_20170305;

public class ComplaintListAdapter extends BaseAdapter
{

    private Context mContext;

    /**
     * Must be non-null, with a non-null mComplaintList, before the first getCount.
     */
    private OrderComplaintListEntity mComplaintContextEntity;

    public ComplaintListAdapter(Context context, OrderComplaintListEntity complaintContextEntity)
    {
        this.mContext = context;
        this.mComplaintContextEntity = complaintContextEntity;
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
        // Appends in place but, unlike setData, does not call notifyDataSetChanged, so the new
        // rows appear only after something notifies the adapter. Example: 10 rows plus 5 gives
        // getCount 15 once notified.
        mComplaintContextEntity.mComplaintList.addAll(t.mComplaintList);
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

        // Looked up before the recycle check, so an out-of-range position throws here.
        OrderComplaintListEntity.OrderComplaintListItem item = mComplaintContextEntity.mComplaintList
                .get(position);

        if (convertView == null) {

            holdView = new HoldView();
            convertView = holdView.initView();

            convertView.setTag(holdView);
        }

        // The same holder is used on both paths: either freshly created or cached earlier in the
        // tag.
        holdView = (HoldView) convertView.getTag();
        holdView.initValues(item);

        return convertView;
    }

    private class HoldView
    {
        private View mView;

        private TextView mName;

        private TextView mPhone;

        private TextView mReason;

        private TextView mNote;

        private TextView mBuyNumber;

        private TextView mQuit;

        private TextView mQuitEnd;

        private ImageView mType;

        /**
         * The item last bound to this row; both click listeners read it at click time.
         */
        private OrderComplaintListEntity.OrderComplaintListItem mItem;

        //商品名称
        private TextView mProductName;
        //订单号名称
        private TextView mOrder;
        //下单时间
        private TextView mTime;


        /**
         * 初始化view
         *
         * @return view
         */
        public View initView()
        {
            // Inflated with no parent; getView tags the returned view with this holder.
            mView = LayoutInflater.from(mContext).inflate(
                    R.layout.usermanager_layout_complaint_list_item, null);
            mName = (TextView) mView
                    .findViewById(R.id.usermanager_layout_complaint_list_item_name);
            mReason = (TextView) mView
                    .findViewById(R.id.usermanager_layout_complaint_list_item_reason);
            mQuitEnd = (TextView) mView
                    .findViewById(R.id.usermanager_layout_complaint_list_item_quit_end);
            mQuit = (TextView) mView
                    .findViewById(R.id.usermanager_layout_complaint_list_item_quit_complaint);
            mNote = (TextView) mView
                    .findViewById(R.id.usermanager_layout_complaint_list_item_look_note);
            mPhone = (TextView) mView
                    .findViewById(R.id.usermanager_layout_complaint_list_item_phone);
            mType = (ImageView) mView
                    .findViewById(R.id.usermanager_layout_complaint_list_item_type);
            mProductName = (TextView) mView.findViewById(R.id.usermanager_layout_complaint_list_item_product_name);
            mOrder = (TextView) mView.findViewById(R.id.usermanager_layout_complaint_list_item_order);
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

            // A company name counts as present only when it is non-empty and not the literal
            // string "null". Example: company_name "null" takes the else branch, which shows
            // be_complaint_user and hides the order block.
            if (!TextUtils.isEmpty(mItem.company_name) && !mItem.company_name.equals("null")) {
                // Visibility is restored here because a recycled row may have hidden these views.
                mProductName.setVisibility(View.VISIBLE);
                mOrder.setVisibility(View.VISIBLE);
                mBuyNumber.setVisibility(View.VISIBLE);
                mTime.setVisibility(View.VISIBLE);
                mName.setText("被投诉者：" + mItem.company_name);
                mProductName.setText("商品名称：" + mItem.goods_name);
                mOrder.setText("订单号：" + mItem.order_id);
                mBuyNumber.setText("购买数量：" + mItem.goods_amounts);
                mTime.setText("下单时间：" + mItem.order_create_time);
            } else {
                mName.setText("被投诉者：" + mItem.be_complaint_user);
                mProductName.setVisibility(View.GONE);
                mOrder.setVisibility(View.GONE);
                mBuyNumber.setVisibility(View.GONE);
                mTime.setVisibility(View.GONE);
            }

            mPhone.setText("电话：" + mItem.complaint_phone);
            setStatusTextAndColor(item.status);
            setType(item.type);
            // Listeners are reattached on each bind, and because they read mItem they act on the
            // item now shown.
            setQuitComplaintListener();
        }

        /**
         * 设置事件 1退诉按钮 2留言按钮
         */
        private void setQuitComplaintListener()
        {
            mQuit.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // The callback is read from the adapter field at click time, so
                    // setQuitComplaint can be called after rows are bound; if none is set, the tap
                    // does nothing.
                    if (mQuitComplaint != null) {

                        mQuitComplaint.clickQuitComplaint(mItem);
                    }

                }
            });

            mNote.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    HintDialognew_20170305 dialog = new HintDialognew_20170305();
                    dialog.setTitleAndMessage("留言", mItem.note);
                    // The context must be a FragmentActivity or the cast throws on tap; the dialog
                    // is shown under ComplaintBeListAdapter's class name as its tag.
                    dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(),
                            ComplaintBeListAdapter.class.getName());
                }
            });

        }

        /**
         * 根据“投诉状态”显示退诉按钮或退诉结束标记
         *
         * @param statusNumber 投诉状态
         */
        public void setStatusTextAndColor(String statusNumber)
        {
            // statusNumber must be non-null. Status "1" shows the withdraw button and "2" shows
            // the finished marker. Any other value leaves both views as they were, which on a
            // recycled row is the previous item's state.
            if (statusNumber.equals("1")) {
                mQuit.setVisibility(View.VISIBLE);
                mQuitEnd.setVisibility(View.GONE);
            } else if (statusNumber.equals("2")) {
                mQuit.setVisibility(View.GONE);
                mQuitEnd.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 设置Item的类型
         *
         * @param type type
         */
        public void setType(String type)
        {
            // Types "1" and "2" show the people icon; every other value, "3" and "4" included,
            // shows the shop icon.
            if (type.equals("1") || type.equals("2")) {
                mType.setImageResource(R.drawable.usermanager_layout_be_complaint_list_item_people);
            } else if (type.equals("3") || type.equals("4")) {
                mType.setImageResource(R.drawable.usermanager_layout_be_complaint_list_item_shop);
            } else {
                mType.setImageResource(R.drawable.usermanager_layout_be_complaint_list_item_shop);
            }
        }
    }

    /**
     * Kept on the outer adapter so every row's listener sees the current callback; it stays null
     * until setQuitComplaint runs.
     */
    public ClickQuitComplaint mQuitComplaint;

    public void setQuitComplaint(ClickQuitComplaint quitComplaint)
    {
        mQuitComplaint = quitComplaint;
    }

    /**
     * Callback that receives the whole item whose withdraw button was tapped.
     */
    public interface ClickQuitComplaint
    {
        public void clickQuitComplaint(OrderComplaintListEntity.OrderComplaintListItem item);
    }

}
