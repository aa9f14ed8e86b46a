/*
 * Renders user log records as rows of access target name, operation time and HTML message, reading
 * entries by position from the entity's data list. A row layout is inflated once and its three
 * text views cached in a HoldView tag; later calls reuse that holder and only rebind text. Row
 * count is read from the held entity on each call, so changes to its list show after the adapter
 * is refreshed.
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

public class OperationOtherAdapter extends BaseAdapter {

    /**
     * Held by reference; it and its data list must be non-null before the list view asks for a
     * count.
     */
    private UserLogEntity mLogEntities;
    private Context mContext;

    public OperationOtherAdapter(Context context, UserLogEntity logEntities) {
        mContext = context;
        mLogEntities = logEntities;
    }

    @Override
    public int getCount() {
        return mLogEntities.data.size();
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
        // Looked up first, so an out-of-range position throws before any view work.
        UserLogEntity.UserLogEntityItem entity = mLogEntities.data.get(position);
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
        // Binding the message is left to the shared helper, which receives both the text and the
        // view.
        ViewSettingTool.TextViewSetting.bandHtmlText(entity.mMessage, holdView.mMessage);

        return convertView;
    }

    private class HoldView{
        TextView mOperationType;
        TextView mTime;
        TextView mMessage;
    }
}
