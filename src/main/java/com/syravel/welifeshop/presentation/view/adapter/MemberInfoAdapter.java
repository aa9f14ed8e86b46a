/*
 * Lists friend records, each row showing a nickname, phone, register number and a status word. A
 * status of "1" shows "正常", and any other value shows "不正常". The list is held by reference, and
 * cells are inflated once and reused through a ViewHolder set as the view's tag.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.user.entity.UserFriendEntity;

import java.util.List;

public class MemberInfoAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * The caller's list, read directly on every getCount and getView.
     */
    private List<UserFriendEntity> mMemberInfoLists;

    public MemberInfoAdapter(Context context, List<UserFriendEntity> memberInfoLists) {

        mLayoutInflater = LayoutInflater.from(context);
        mMemberInfoLists = memberInfoLists;

    }

    @Override
    public int getCount() {
        return mMemberInfoLists.size();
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
        // Read before the recycle check, so the position must be valid for the list.
        UserFriendEntity memberInfo = mMemberInfoLists.get(position);
        if (convertView == null) {
            // A null root means the layout_ attributes on the item's root element are not applied
            // against the list.
            convertView = mLayoutInflater.inflate(R.layout.usermanager_member_listadapter_new, null);
            ViewHolder holder = new ViewHolder();
            holder.mUserName = (TextView) convertView.findViewById(R.id.member_name);
            holder.mUserId = (TextView) convertView.findViewById(R.id.member_id);
            holder.mTelephone = (TextView) convertView.findViewById(R.id.member_phone);
            holder.mStatus = (TextView) convertView.findViewById(R.id.member_status);
            convertView.setTag(holder);

        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mUserName.setText(memberInfo.getNickname());
        holder.mTelephone.setText(memberInfo.getTelephone());
        // Prefixes the register number with a Chinese "account ID" label.
        holder.mUserId.setText("账户ID：" + memberInfo.getRegisterNumber());
        // getStatus must not return null, because equals is called on it. For example, "1" gives
        // "正常", while "0" or "2" give "不正常".
        if (memberInfo.getStatus().equals("1")) {
            holder.mStatus.setText("正常");
        } else {
            holder.mStatus.setText("不正常");
        }
        return convertView;
    }

    /**
     * Holds the four text views found once per inflated cell, so rebinding skips findViewById.
     */
    class ViewHolder {
        public TextView mUserName;
        public TextView mUserId;
        public TextView mTelephone;
        public TextView mStatus;
    }

}
