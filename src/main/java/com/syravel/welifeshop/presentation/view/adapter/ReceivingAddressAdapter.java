/*
 * Binds a list of user delivery addresses to rows that show name, phone and the combined province,
 * city, area and street address, with the default entry checked and tagged. The adapter keeps the
 * caller's list by reference. removeAddress, setAddress and addAddress edit that list in place and
 * notify the view. Before setAddress or addAddress stores an entry flagged as default,
 * setDefAddress clears the flag on every held entry. Delete clicks confirm through a dialog and
 * hand the id and row to onRemoveAddressListener, and edit clicks pass the row to
 * ReceivingAddressAdapterListener when one is set.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.user.entity.UserAddressEntity;
import com.syravel.welifeshop.external.tool.DialogTool;
import com.syravel.welifeshop.presentation.presenter.AddressGetPresenter;
import com.syravel.welifeshop.util.TextStyleTool;

import java.util.List;

public class ReceivingAddressAdapter extends BaseAdapter {
    private Context mContext;
    private ReceivingAddressAdapterListener mListener;
    /**
     * Same list object passed to the constructor, so changes made here change the caller's list
     * too; rows index straight into it by position.
     */
    public List<UserAddressEntity> mAddressEntities;
    /**
     * Receives confirmed deletions; it must be set before a delete is confirmed, because
     * onClickSure calls it without a null check.
     */
    private onRemoveAddressListener mRemoveAddressListener;

    public void setOnRemoveAddressListener(onRemoveAddressListener listener) {
        this.mRemoveAddressListener = listener;
    }

    public ReceivingAddressAdapter(Context context, List<UserAddressEntity> addressEntitys) {
        mContext = context;
        mAddressEntities = addressEntitys;
    }

    /**
     * 移除地址Item
     *
     * @param addressID
     */
    public void removeAddress(String addressID) {
        // Removes only the first entry whose id equals addressID and stops, so later duplicates
        // stay; with no match the list and view are left unchanged. addressID is the receiver of
        // equals, so it must not be null.
        for (int i = 0; i < mAddressEntities.size(); i++) {
            if (addressID.equals(mAddressEntities.get(i).getId())) {
                mAddressEntities.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Description 更新地址
     *
     * @param addressEntity
     */
    public void setAddress(UserAddressEntity addressEntity) {
        // Clears default flags first, so an updated entry that is now default leaves no other
        // entry flagged; it then replaces the entry with the same id, and with no id match nothing
        // is stored.
        setDefAddress(addressEntity);

        for (int i = 0; i < mAddressEntities.size(); i++) {
            UserAddressEntity itemAddress = mAddressEntities.get(i);
            if (itemAddress.getId().equals(addressEntity.getId())) {
                mAddressEntities.set(i, addressEntity);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Description 设置默认地址
     *
     * @param addressEntity
     */
    private void setDefAddress(UserAddressEntity addressEntity) {
        // Only a default incoming address triggers the reset; a non-default one leaves the
        // existing flags alone. When it runs, every held entry gets setisDefault("0").
        boolean isDefaultAddress = isDefAddress(addressEntity);
        if (isDefaultAddress) {
            for (int i = 0; i < mAddressEntities.size(); i++) {
                UserAddressEntity addressEntityTemp = mAddressEntities.get(i);
                addressEntityTemp.setisDefault("0");
            }
        }
    }

    private boolean isDefAddress(UserAddressEntity addressEntity) {
        boolean b = addressEntity.isDefault();
        return b;
    }

    /**
     * Description 添加地址
     *
     * @param addressEntity
     */
    public void addAddress(UserAddressEntity addressEntity) {
        // Resets the flags of earlier entries when the new one is default, then appends the new
        // entry at the end of the list.
        setDefAddress(addressEntity);
        mAddressEntities.add(addressEntity);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAddressEntities.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a null convertView inflates a new row; a recycled view keeps the HoldView stored as
        // its tag when it was first created.
        final UserAddressEntity itemAddress = mAddressEntities.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.usermanager_receiver_listadapter, null);
            HoldView h = new HoldView();
            h.mName = (TextView) convertView.findViewById(R.id.usermanager_receiver_listadapter_name);
            h.mPhone = (TextView) convertView.findViewById(R.id.usermanager_receiver_listadapter_phone);
            h.mAddress = (TextView) convertView.findViewById(R.id.usermanager_receiver_listadapter_address);
            h.mDelete = (TextView) convertView.findViewById(R.id.usermanager_receiver_listadapter_delete);
            h.mCheck = (CheckBox) convertView.findViewById(R.id.usermanager_receiver_listadapter_check);
            h.mEdit = (TextView) convertView.findViewById(R.id.usermanager_receiver_listadapter_edit);
            convertView.setTag(h);
        }
        HoldView h = (HoldView) convertView.getTag();
        h.mName.setText(itemAddress.getName());
        h.mPhone.setText(itemAddress.getTelephone());

        // The default mark is compared as the string "1". The default row shows a checked box and
        // the address with the [默认] suffix, which getTextStyle colors.
        if (itemAddress.getDefaultMark().equals("1")) {
            h.mCheck.setChecked(true);
            h.mCheck.setVisibility(View.VISIBLE);
            String address = "";
            address = AddressGetPresenter.addressCombined(
                    itemAddress.getProvinceName(),
                    itemAddress.getCityName(),
                    itemAddress.getAreaName(),
                    itemAddress.getAddress())
                    + "[默认]";
            h.mAddress.setText(getTextStyle(address));
        } else {
            // Recycled rows may still carry the default state, so the box is unchecked and hidden
            // with GONE here; GONE also keeps it from taking space.
            h.mCheck.setChecked(false);
            h.mCheck.setVisibility(View.GONE);
            String address = "";
            address = AddressGetPresenter.addressCombined(itemAddress.getProvinceName(),
                    itemAddress.getCityName(),
                    itemAddress.getAreaName(),
                    itemAddress.getAddress());
            h.mAddress.setText(address);
        }

        // Both buttons carry their row position in their tag, so each click uses the position from
        // this view's latest bind.
        h.mDelete.setTag(position);
        h.mEdit.setTag(position);

        h.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = (int) v.getTag();
                // Removal waits for the dialog's confirm, and cancel does nothing. On confirm the
                // listener receives the entry id and row position; the adapter does not drop the
                // entry itself.
                DialogTool.getNorDialog(mContext, "提示", "是否删除该项", new DialogTool.onMyClickListener() {

                    @Override
                    public void onClickSure() {
                        mRemoveAddressListener.remove(mAddressEntities.get(position).getId(), position);
                    }

                    @Override
                    public void onClickQuit() {
                    }
                });
            }
        });

        h.mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                runOnClickEdit(position);
            }
        });

        return convertView;
    }

    private SpannableStringBuilder getTextStyle(String address) {
        // Styles only the trailing suffix. For "ABC[默认]" (7 chars), start is 7 - 4 = 3 and end is
        // 7, so the four suffix characters are styled. This relies on getView having appended that
        // suffix.
        int start = address.length() - "[默认]".length();
        int end = address.length();
        return TextStyleTool.getTextStyle(address, start, end, Color.parseColor("#83dd7b"));
    }

    private class HoldView {
        private TextView mName;
        private TextView mPhone;
        private TextView mAddress;
        private TextView mDelete;
        private CheckBox mCheck;
        private TextView mEdit;
    }

    public interface onRemoveAddressListener {
        public void remove(String id, int position);
    }

    public interface ReceivingAddressAdapterListener {
        void onClickEdit(int position);
    }

    public void setListener(ReceivingAddressAdapterListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Forwards the edit click only when a listener is set; otherwise the click does nothing.
     */
    public void runOnClickEdit(int position) {
        if (mListener != null) {
            mListener.onClickEdit(position);
        }
    }
}
