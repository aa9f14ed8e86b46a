/*
 * Keeps a join count that starts at 1 and lives in a field across clicks. Minus and plus step it
 * within its bounds and rewrite the count label, and buy passes the entity and the count as text
 * to Navigator. The remaining-count and price label comes from the entity, which must be set
 * before the view is created.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductInfoEntity;
import com.syravel.welifeshop.presentation.Navigator;

/**
 * 夺宝详情底部的参与面板: 选择参与份数(1 到剩余份数), 点“立即夺宝”进入夺宝支付
 * (WinsBabyProductBuyActivity 取 snatch.params 的倍数并用 snatch.create 下单)。
 * setWinsBabyProductInfoEntity 须在界面创建前调用。
 */
public class WinsBabyProductBuyFragment extends BaseFragment implements View.OnClickListener {
    private WinsBabyProductInfoEntity mWinsBabyProductInfoEntity;
    private TextView mJoinCount;
    /**
     * Bounded below by 1 and above by the entity's remaining count. It is not reset when the view
     * is recreated, so a recreated view shows the last chosen value.
     */
    private int mJoinCountInt = 1;

    public void setWinsBabyProductInfoEntity(WinsBabyProductInfoEntity winsBabyProductInfoEntity) {
        mWinsBabyProductInfoEntity = winsBabyProductInfoEntity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_layout_wins_baby_product_buy, container, false);
        mJoinCount = (TextView) view.findViewById(R.id.product_layout_wins_baby_product_buy_count);
        TextView remain = (TextView) view.findViewById(R.id.product_layout_wins_baby_product_buy_remain);
        // Reads the entity with no null check, so setWinsBabyProductInfoEntity must run before the
        // view is built.
        remain.setText("剩余" + mWinsBabyProductInfoEntity.remain_num + "份，每份"
                + mWinsBabyProductInfoEntity.people_score + "折扣券");
        mJoinCount.setText(mJoinCountInt + "");
        view.findViewById(R.id.product_layout_wins_baby_product_buy_minus).setOnClickListener(this);
        view.findViewById(R.id.product_layout_wins_baby_product_buy_plus).setOnClickListener(this);
        view.findViewById(R.id.product_layout_wins_baby_product_buy_buy).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_layout_wins_baby_product_buy_minus:
                // Stops at 1, so the count never drops below one.
                if (mJoinCountInt > 1) {
                    mJoinCountInt--;
                }
                mJoinCount.setText(mJoinCountInt + "");
                break;
            case R.id.product_layout_wins_baby_product_buy_plus:
                // remain_num is parsed on every tap, and a non-numeric value throws
                // NumberFormatException. With remain_num "3", taps from 1 go to 2 and then 3, and
                // further taps keep 3. With "0", the count stays 1 because 1 < 0 is false.
                if (mJoinCountInt < Integer.valueOf(mWinsBabyProductInfoEntity.remain_num)) {
                    mJoinCountInt++;
                }
                mJoinCount.setText(mJoinCountInt + "");
                break;
            case R.id.product_layout_wins_baby_product_buy_buy:
                // The count is passed as text, for example "2".
                new Navigator().navigateToWinsBabyProductBuyActivity(getActivity(), mWinsBabyProductInfoEntity, mJoinCountInt + "");
                break;
            default:
                break;
        }
    }
}
