/*
 * Shows a prize notice naming the won item and its round. setData stores both values, show skips
 * display when the name is empty, and onCreateView builds the message text from the stored values.
 */
package com.syravel.welifeshop.presentation.view.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.syravel.welifeshop.R;

/**
 * 夺宝中奖提示: 显示中奖商品名称和期号。没有中奖(名称为空)时 show 不显示。
 */
public class WinningDialogFragment extends DialogFragment {
    private String mName;
    private String mCurrPeriods;

    /**
     * 须在 show 之前调用
     *
     * @param name        中奖商品名称
     * @param currPeriods 中奖期号
     */
    public void setData(String name, String currPeriods) {
        mName = name;
        mCurrPeriods = currPeriods;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An empty or null name means nothing was won, so the dialog is never added to the manager
        // and no view is built.
        if (!TextUtils.isEmpty(mName)) {
            super.show(manager, tag);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This has to run before the dialog's content is set, which is why it comes first in
        // onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.common_dialog_winning, container, false);
        TextView message = (TextView) view.findViewById(R.id.common_dialog_winning_message);
        // With round "12" and name "Phone", the text reads 您在第12期夺宝中获得了“Phone”.
        message.setText("您在第" + mCurrPeriods + "期夺宝中获得了“" + mName + "”");
        view.findViewById(R.id.common_dialog_winning_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
