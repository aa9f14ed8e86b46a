/*
 * Binds the item list of a shared order entity to a ListView, one inflated row per item, and
 * reuses rows through a holder kept in each view's tag. A parallel list of per-row expand flags,
 * indexed by position, is read by the holder on every bind and written by its open and close
 * labels when clicked. setType picks the detail button's styling and unit label for all rows, and
 * a registered listener receives detail-button clicks. addData appends more items to the same
 * entity, rebuilds the flags and redraws.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class TradeListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * addData appends into this object's item list in place, so the caller's entity grows as well.
     */
    private BaterListOrderEntity mBaterListOrderEntity;

    /**
     * Holds one expand flag per item, at the item's index, and lives in the adapter because
     * holders move between positions. Only initIsOpens resizes it, and each bind calls
     * get(position), so it needs at least getCount entries.
     */
    private List<Boolean> isOpens = new ArrayList<>();
    /**
     * Read on every bind; setType does not redraw, so rows already on screen pick up the new type
     * only after the next notifyDataSetChanged.
     */
    private String mType;

    public TradeListAdapter(Context context, BaterListOrderEntity baterListOrderEntity) {
        mContext = context;
        mBaterListOrderEntity = baterListOrderEntity;
        initIsOpens();
    }

    public void setType(String type) {
        mType = type;
    }

    public void addData(BaterListOrderEntity baterListOrderEntity) {
        // Appends to the existing list rather than replacing it, so 10 rows plus a page of 10
        // gives 20.
        mBaterListOrderEntity.mBaterListOrderItemEntities.addAll(baterListOrderEntity.mBaterListOrderItemEntities);
        // Rebuilds every flag as false for the new size, so rows the user had opened show
        // collapsed after the append.
        initIsOpens();
        notifyDataSetChanged();
    }

    private void initIsOpens() {
        isOpens = new ArrayList<>();
        for (int i = 0; i < mBaterListOrderEntity.mBaterListOrderItemEntities.size(); i++) {
            isOpens.add(false);
        }
    }

    public void addData() {

        // Only redraws from whatever the shared entity holds now; the flag list keeps its current
        // size and values.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mBaterListOrderEntity.mBaterListOrderItemEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed here; the item reaches callers through the detail-button callback
        // instead.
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
        // Only a new row inflates and tags a holder; a recycled convertView already carries one.
        if (convertView == null) {
            holdView = new HoldView();
            convertView = holdView.initView();
            convertView.setTag(holdView);
        }
        holdView = (HoldView) convertView.getTag();
        // Rebinds texts, styling, open state and listeners each time, because a recycled row still
        // shows the last position it held.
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
         * Position and item of the latest bind; the click listeners read these at click time, so
         * they act on the row now shown.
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

            // Restores this position's saved state, since another row may have left the reused
            // view open or closed.
            if (isOpens.get(position)) {
                //开启状态
                mOpenMoudle.setVisibility(View.VISIBLE);
                mCloseMoudel.setVisibility(View.GONE);
            } else {
                //关闭状态
                mOpenMoudle.setVisibility(View.GONE);
                mCloseMoudel.setVisibility(View.VISIBLE);
            }

            mGoToDecActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runonClickGoToDec(mPosition, mItem);
                }
            });

            mOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the state in the adapter first, so scrolling away and back shows the
                    // row still open.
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
            // The button is hidden only when status is exactly "2"; status must be non-null here.
            if (mItem.status.equals("2")) {
                mGoToDecActivity.setVisibility(View.GONE);
            } else {
                mGoToDecActivity.setVisibility(View.VISIBLE);
            }
        }


        private void changeButtonColorByType() {
            // Null or empty type takes the "1" branch. Values other than "1", "2" or "3" set
            // neither background nor label, so the row keeps what its previous bind set.
            if (TextUtils.isEmpty(mType) || mType.equals("1")) {
                mGoToDecActivity.setBackgroundResource(R.drawable.common_long_red_button_bg);
                mDanWei.setText("易物交易额");
            } else if (mType.equals("2")) {
                mGoToDecActivity.setBackgroundResource(R.drawable.common_long_blue_button_bg);
                mDanWei.setText("小钱包易物交易额");
            } else if (mType.equals("3")) {
                //设置成绿颜色
                mGoToDecActivity.setBackgroundColor(Color.parseColor("#66CC00"));
                mDanWei.setText("匀宝码数量");
            }
        }


    }


    /**
     * Optional; runonClickGoToDec drops clicks while it is null.
     */
    private TradeListAdapterListener mTradeListAdapterListener;

    public void setTradeListAdapterListener(TradeListAdapterListener tradeListAdapterListener) {
        this.mTradeListAdapterListener = tradeListAdapterListener;
    }

    private void runonClickGoToDec(int postion, BaterListOrderEntity.BaterListOrderItemEntity item) {
        if (mTradeListAdapterListener != null) {
            mTradeListAdapterListener.onClickGoToDec(postion, item);
        }
    }

    public interface TradeListAdapterListener {
        void onClickGoToDec(int postion, BaterListOrderEntity.BaterListOrderItemEntity item);
    }
}
