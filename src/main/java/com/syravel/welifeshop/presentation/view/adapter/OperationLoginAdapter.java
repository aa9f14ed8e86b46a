/*
 * Shows user log records, one row per entry in the entity's data list, each with the access target
 * name, operation time and an HTML message. Rows are inflated once, their views cached in a
 * HoldView tag, and every getView call rebinds from the entry at that position. The entity is held
 * by reference, so getCount follows its data list as it changes.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.user.entity.UserLogEntity;
import com.syravel.welifeshop.util.ViewSettingTool;

public class OperationLoginAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must be non-null with a non-null data list, since getCount and getView dereference both.
     */
    private UserLogEntity mUserLogEntities;

    public OperationLoginAdapter(Context context, UserLogEntity userLogEntities) {
        mContext = context;
        mUserLogEntities = userLogEntities;
    }

    @Override
    public int getCount() {
        return mUserLogEntities.data.size();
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
        // Fetched before the recycle check; position must be below data.size().
        UserLogEntity.UserLogEntityItem entity = mUserLogEntities.data.get(position);
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.can_delete_usermanager_operation_listadapter, null);
            HoldView holdView = new HoldView();
            holdView.mOperationType = (TextView) convertView.findViewById(R.id.record_style);
            holdView.mTime = (TextView) convertView.findViewById(R.id.record_dateTime);
            holdView.mMessage = (TextView) convertView.findViewById(R.id.record_detail);
            convertView.setTag(holdView);
        }
        HoldView holdView = (HoldView) convertView.getTag();
        holdView.mOperationType.setText(entity.mAccessTargetName);
        holdView.mTime.setText(entity.opTime);
        // The message and target view go to the shared helper instead of setText, so how the HTML
        // is rendered is decided there.
        ViewSettingTool.TextViewSetting.bandHtmlText(entity.mMessage, holdView.mMessage);

        return convertView;
    }

    private class HoldView {
        TextView mOperationType;
        TextView mTime;
        TextView mMessage;
    }
}
