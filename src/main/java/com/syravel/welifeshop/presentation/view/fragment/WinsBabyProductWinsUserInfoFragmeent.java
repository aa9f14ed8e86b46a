/*
 * Shows the winner of a product round. The entity, including its winInfo, must be set before
 * onCreateView. That method inflates the layout, looks up the five text views and fills them from
 * winInfo in one pass.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductInfoEntity;
import com.syravel.welifeshop.domain.util.DateTool;

public class WinsBabyProductWinsUserInfoFragmeent extends BaseFragment {

    private TextView mLuckNmeber, mJoinNumber, mUserName, mUserPhone, mTime;
    private WinsBabyProductInfoEntity mWinsBabyProductInfoEntity;

    public void setWinsBabyProductInfoEntity(WinsBabyProductInfoEntity winsBabyProductInfoEntity) {
        mWinsBabyProductInfoEntity = winsBabyProductInfoEntity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(
                R.layout.product_layout_wins_baby_product_wins_user_info, container,
                false);
        mLuckNmeber =(TextView)v.findViewById(R.id.product_layout_wins_baby_product_wins_user_info_luck_number);
        mJoinNumber =(TextView)v.findViewById(R.id.product_layout_wins_baby_product_wins_user_info_join_people);
        mUserName =(TextView)v.findViewById(R.id.product_layout_wins_baby_product_wins_user_info_name);
        mUserPhone =(TextView)v.findViewById(R.id.product_layout_wins_baby_product_wins_user_info_phone);
        mTime =(TextView)v.findViewById(R.id.product_layout_wins_baby_product_wins_user_info_time);
        bandData();
        return v;
    }

    /**
     * Each field is shown after a fixed Chinese label, except the user name, which is shown as is.
     */
    private void bandData(){
        // A null luck_number shows as the text "null" after the label, as string concatenation
        // does.
        mLuckNmeber.setText("幸运号码："+mWinsBabyProductInfoEntity.winInfo.luck_number);
        mJoinNumber.setText("本期参与"+mWinsBabyProductInfoEntity.winInfo.luckManNum+"次人");
        mUserName.setText(mWinsBabyProductInfoEntity.winInfo.username);
        mUserPhone.setText("用户手机:"+mWinsBabyProductInfoEntity.winInfo.telphone);
        // create_time must hold a whole number as text, because Long.valueOf throws
        // NumberFormatException otherwise. The parsed value is handed to
        // DateTool.LongToStringSeconds for display.
        mTime.setText("揭晓时间："+DateTool.LongToStringSeconds(Long.valueOf(mWinsBabyProductInfoEntity.winInfo.create_time)));
    }
}
