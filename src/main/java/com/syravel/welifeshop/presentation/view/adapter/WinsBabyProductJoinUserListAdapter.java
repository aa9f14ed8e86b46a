/*
 * Shows the users who joined a product, one row per list entry with a fixed logo, name, phone,
 * time and buy count. The adapter holds the caller's list by reference, addData appends to that
 * same list and refreshes, and getView reuses rows through a tagged holder that inflates once and
 * rebinds per call.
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
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductInfoEntity.WinsBabyProductInfoUserListItem;

import java.util.List;

public class WinsBabyProductJoinUserListAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The list passed in is kept as is, so addData's appends also appear in the caller's list, and
     * the list must support addAll.
     */
    private List<WinsBabyProductInfoUserListItem> mWinsBabyProductInfoUserListItems;

    public WinsBabyProductJoinUserListAdapter(Context context, List<WinsBabyProductInfoUserListItem> winsBabyProductInfoUserListItems) {
        mContext = context;
        mWinsBabyProductInfoUserListItems = winsBabyProductInfoUserListItems;
    }

    /**
     * Appending 5 users to 15 held leaves 20 rows; no paging fields are kept here, so the caller
     * tracks which page comes next.
     */
    public void addData(List<WinsBabyProductInfoUserListItem> winsBabyProductInfoUserListItems) {
        mWinsBabyProductInfoUserListItems.addAll(winsBabyProductInfoUserListItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mWinsBabyProductInfoUserListItems.size();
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

        WinsBabyProductInfoUserListItem item = mWinsBabyProductInfoUserListItems.get(position);

        HoldView holdView;
        // Only a row not offered for recycling is inflated and tagged; the holder is always read
        // back from the tag and rebound.
        if (convertView == null) {
            holdView = new HoldView();
            convertView = holdView.initView();
            convertView.setTag(holdView);
        }
        holdView = (HoldView) convertView.getTag();
        holdView.initValues(item);

        return convertView;
    }

    private class HoldView {
        View mView;
        ImageView mImage;
        TextView mName;
        TextView mPhone;
        TextView mTime;
        TextView mPeopleCount;

        WinsBabyProductInfoUserListItem mItem;

        private View initView() {
            mView = LayoutInflater.from(mContext).inflate(R.layout.product_layout_wins_baby_product_join_user_list_item, null);
            mImage = (ImageView) mView.findViewById(R.id.product_layout_wins_baby_product_join_user_list_image);
            mName = (TextView) mView.findViewById(R.id.product_layout_wins_baby_product_join_user_name);
            mPhone = (TextView) mView.findViewById(R.id.product_layout_wins_baby_product_join_phone);
            mTime = (TextView) mView.findViewById(R.id.product_layout_wins_baby_product_time);
            mPeopleCount = (TextView) mView.findViewById(R.id.product_layout_wins_baby_product_people_count);
            return mView;
        }

        private void initValues(WinsBabyProductInfoUserListItem item) {
            mItem = item;
            // Every row gets the same bundled logo rather than an image taken from the item.
            mImage.setImageResource(R.drawable.common_logo);
            mName.setText(mItem.username);
            mPhone.setText(mItem.telphone);
            mTime.setText(mItem.create_time);
            mPeopleCount.setText(mItem.buy_people_num);
        }
    }
}
