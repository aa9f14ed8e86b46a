/*
 * Shows a list of number strings, one per row, highlighting the first row when the constructor's
 * flag is set. Rows are reused through a tagged holder that inflates once, and each bind receives
 * the row's position so the highlight can depend on it.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syravel.welifeshop.R;

import java.util.ArrayList;
import java.util.List;

public class WinsBabyUserBuyNumberAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mNumberList = new ArrayList<>();
    private boolean mIsHaveLuck;

    /**
     * The given list is held as is, not copied; with isHaveLuck true the number at index 0 is
     * drawn in the highlight colour.
     */
    public WinsBabyUserBuyNumberAdapter(Context context, List<String> numberList, boolean isHaveLuck) {
        mContext = context;
        mNumberList = numberList;
        mIsHaveLuck = isHaveLuck;
    }

    @Override
    public int getCount() {
        return mNumberList.size();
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

        HoldView holdView;
        if (convertView == null) {
            holdView = new HoldView();
            convertView = holdView.initView();
            convertView.setTag(holdView);
        }
        holdView = (HoldView) convertView.getTag();
        holdView.initValues(mNumberList.get(position), position);

        return convertView;
    }

    private class HoldView {
        View mView;
        TextView mNumber;

        public View initView() {
            mView = LayoutInflater.from(mContext).inflate(R.layout.product_layout_wins_baby_user_buy_number_item, null);
            mNumber = (TextView) mView.findViewById(R.id.product_layout_wins_baby_user_buy_number_item_number);
            return mView;
        }

        public void initValues(String number, int position) {

            // With isHaveLuck true, position 0 gets "#f61700" and position 1 gets "#31373a"; with
            // it false every row gets "#31373a". Colour is set in both branches because a recycled
            // row may still carry the highlight.
            if (mIsHaveLuck && position == 0) {
                mNumber.setTextColor(Color.parseColor("#f61700"));
            } else {
                mNumber.setTextColor(Color.parseColor("#31373a"));
            }

            mNumber.setText(number);
        }
    }
}
