/*
 * Binds the item list of a shared order entity to a ListView, with each row showing score, time,
 * buyer details and a seller note. Rows are recycled through a holder stored in the view tag, and
 * every bind restores the row's expand state from a position-indexed flag list that the open and
 * close labels update. setType chooses one of two button backgrounds and unit labels for all rows.
 * Detail-button clicks go to an optional listener, and addData appends a page, resets every flag
 * to collapsed and redraws.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.my_common.entity.BaterListOrderEntity;

import java.util.ArrayList;
import java.util.List;

public class TradeYunBaoMaListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Shared with the caller; appended items land in the caller's object too.
     */
    private BaterListOrderEntity mBaterListOrderEntity;

    /**
     * One flag per item, read with get(position) on every bind, so it must be as long as the item
     * list; only initIsOpens changes its size.
     */
    private List<Boolean> isOpens = new ArrayList<>();
    private String mType;

    public TradeYunBaoMaListAdapter(Context context, BaterListOrderEntity baterListOrderEntity) {
        mContext = context;
        mBaterListOrderEntity = baterListOrderEntity;
        initIsOpens();
    }

    public void setType(String type) {
        mType = type;
    }

    public void addData(BaterListOrderEntity baterListOrderEntity) {
        // Adds after the current items, so 10 rows plus a page of 5 gives 15.
        mBaterListOrderEntity.mBaterListOrderItemEntities.addAll(baterListOrderEntity.mBaterListOrderItemEntities);
        // A fresh all-false list replaces the old one, so previously opened rows collapse.
        initIsOpens();
        notifyDataSetChanged();
    }

    private void initIsOpens() {
        // Adds one false per item; an empty item list gives an empty flag list.
        isOpens = new ArrayList<>();
        for (int i = 0; i < mBaterListOrderEntity.mBaterListOrderItemEntities.size(); i++) {
            isOpens.add(false);
        }
    }

    public void addData() {

        // Redraws without touching the flags, so it relies on the item count being unchanged.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mBaterListOrderEntity.mBaterListOrderItemEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId carry no data; clicks hand the item to the listener directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaterListOrderEntity.BaterListOrderItemEntity item = mBaterListOrderEntity.mBaterListOrderItemEntities.get(position);
        HoldView holdView;
        // New rows build and tag a holder; recycled ones reuse the tagged holder, found by getTag
        // below.
        if (convertView == null) {
            holdView = new HoldView();
            convertView = holdView.initView();
            convertView.setTag(holdView);
        }
        holdView = (HoldView) convertView.getTag();
        // All fields, visibility and listeners are reset here because the view may have shown
        // another position.
        holdView.initValues(position, item);
        return convertView;
    }


    private class HoldView {
        private View mView;

        private TextView mScore, mTime, mMemberNumber, mMemberName, mMemberPhone, mDec1, mDec2, mDanWei;
        private TextView mOpen, mClose;
        private View mOpenMoudle, mCloseMoudel;
        private Button mGoToDecActivity;

        /**
         * Updated on each bind so the click handlers act on the position the view shows now, not
         * the one it was created for.
         */
        private int mPosition;
        private BaterListOrderEntity.BaterListOrderItemEntity mItem;

        public View initView() {
            mView = LayoutInflater.from(mContext).inflate(R.layout.usermanager_layout_trade_list_item, null);

            mGoToDecActivity = (Button) mView.findViewById(R.id.usermanager_layout_trade_list_item_go_to_dec);
            mOpenMoudle = mView.findViewById(R.id.usermanager_layout_trade_list_item_open_moudle);
            mCloseMoudel = mView.findViewById(R.id.usermanager_layout_trade_list_item_close_moudle);
            mOpen = (TextView) mView.findViewById(R.id.usermanager_layout_trade_list_item_open_btn);
            mClose = (TextView) mView.findViewById(R.id.usermanager_layout_trade_list_item_close_btn);

            mScore = (TextView) mView.findViewById(R.id.usermanager_layout_trade_list_item_score);
            mTime = (TextView) mView.findViewById(R.id.usermanager_layout_trade_list_item_time);
            mMemberNumber = (TextView) mView.findViewById(R.id.usermanager_layout_trade_list_item_member_number);
            mMemberName = (TextView) mView.findViewById(R.id.usermanager_layout_trade_list_item_member_name);
            mMemberPhone = (TextView) mView.findViewById(R.id.usermanager_layout_trade_list_item_member_phone);
            mDec1 = (TextView) mView.findViewById(R.id.usermanager_layout_trade_list_item_dec1);
            mDec2 = (TextView) mView.findViewById(R.id.usermanager_layout_trade_list_item_dec2);
            mDanWei = (TextView) mView.findViewById(R.id.usermanager_layout_trade_list_item_dan_wei);
            return mView;
        }

        public void initValues(int position, BaterListOrderEntity.BaterListOrderItemEntity item) {
            mPosition = position;
            mItem = item;
            mScore.setText(mItem.score);
            mTime.setText(mItem.create_time);
            mMemberNumber.setText(mItem.buyer_register_number);
            mMemberName.setText(mItem.buyer_real_name);
            mMemberPhone.setText(mItem.buyer_tel_phone);

            mDec1.setText(mItem.seller_note);
            mDec2.setText(mItem.seller_note);

            changeButtonColorByType();
            changeButtomIsShow();

            // The flag, not the view's current visibility, decides the state, since the view may
            // come from another row.
            if (isOpens.get(position)) {
                //开启状态
                mOpenMoudle.setVisibility(View.VISIBLE);
                mCloseMoudel.setVisibility(View.GONE);
            } else {
                //关闭状态
                mOpenMoudle.setVisibility(View.GONE);
                mCloseMoudel.setVisibility(View.VISIBLE);
            }

            // Replaced on each bind; it forwards the holder's current position and item.
            mGoToDecActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runonClickGoToDec(mPosition, mItem);
                }
            });

            mOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the flag before changing visibility so the state survives recycling.
                    isOpens.set(mPosition, true);
                    mOpenMoudle.setVisibility(View.VISIBLE);
                    mCloseMoudel.setVisibility(View.GONE);
                }
            });
            mClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isOpens.set(mPosition, false);
                    mOpenMoudle.setVisibility(View.GONE);
                    mCloseMoudel.setVisibility(View.VISIBLE);

                }
            });
        }

        private void changeButtomIsShow() {
            // Hidden only when status equals "2", otherwise shown; a null status would fail at
            // equals.
            if (mItem.status.equals("2")) {
                mGoToDecActivity.setVisibility(View.GONE);
            }else{
                mGoToDecActivity.setVisibility(View.VISIBLE);
            }
        }


        private void changeButtonColorByType() {
            // Two outcomes only: null, empty or "1" gives the red background and first label; any
            // other value, such as "3", gives the blue background and second label.
            if (TextUtils.isEmpty(mType) || mType.equals("1")) {
                mGoToDecActivity.setBackgroundResource(R.drawable.common_long_red_button_bg);
                mDanWei.setText("易物交易额");
            } else {
                mGoToDecActivity.setBackgroundResource(R.drawable.common_long_blue_button_bg);
                mDanWei.setText("小钱包易物交易额");
            }
        }


    }


    private TradeListAdapterListener mTradeListAdapterListener;

    public void setTradeListAdapterListener(TradeListAdapterListener tradeListAdapterListener) {
        this.mTradeListAdapterListener = tradeListAdapterListener;
    }

    /**
     * Does nothing when no listener is set.
     */
    private void runonClickGoToDec(int postion, BaterListOrderEntity.BaterListOrderItemEntity item) {
        if (mTradeListAdapterListener != null) {
            mTradeListAdapterListener.onClickGoToDec(postion, item);
        }
    }

    public interface TradeListAdapterListener {
        void onClickGoToDec(int postion, BaterListOrderEntity.BaterListOrderItemEntity item);
    }
}
