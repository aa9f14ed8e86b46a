/*
 * Builds in code a horizontal RadioGroup holding a score-payment and a cash-payment RadioButton,
 * with score checked at the start. Callers embed getView() and ask getCurrentIsCheckScore for the
 * current choice.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 结算支付页的支付方式选择：积分支付或现金支付，默认积分支付
 */
public class SettlementAddressPayModeView {
    private RadioGroup mGroup;
    private RadioButton mScore;

    public SettlementAddressPayModeView(Context context) {
        mGroup = new RadioGroup(context);
        mGroup.setOrientation(RadioGroup.HORIZONTAL);
        mScore = new RadioButton(context);
        // RadioGroup.check works by view id, so each button gets a generated unique id before it
        // is added.
        mScore.setId(View.generateViewId());
        mScore.setText("积分支付");
        RadioButton cash = new RadioButton(context);
        cash.setId(View.generateViewId());
        cash.setText("现金支付");
        mGroup.addView(mScore);
        mGroup.addView(cash);
        mGroup.check(mScore.getId());
    }

    public View getView() {
        return mGroup;
    }

    public boolean getCurrentIsCheckScore() {
        return mScore.isChecked();
    }
}
