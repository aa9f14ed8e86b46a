/*
 * A purchase quantity stepper. The inflated layout shows a count that starts at "1", with a minus
 * button and a plus button. The count lives only in the TextView, so each click parses it, adjusts
 * it and writes it back. Minus stops at 1. Plus has no upper bound until setLimitNumber sets a
 * cap.
 */
package com.syravel.welifeshop.util.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syravel.welifeshop.R;

public class MyViewBuyNumber implements View.OnClickListener {

    private View mView;

    private TextView mProductNum;

    private boolean isLimetNumber = false;
    private int mLimetNumber = 1000;

    public MyViewBuyNumber(Context context) {
        this.mView = LayoutInflater.from(context).inflate(
                R.layout.product_layout_purchase_number, null);
        Button btn_increase_number = (Button) this.mView
                .findViewById(R.id.product_purchase_btn_increase_number);
        Button btn_minus_number = (Button) this.mView
                .findViewById(R.id.product_purchase_btn_minus_number);
        this.mProductNum = (TextView) this.mView.findViewById(R.id.product_purchase_number);
        this.mProductNum.setText("1");

        btn_increase_number.setOnClickListener(this);
        btn_minus_number.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int key = v.getId();
        // The displayed text is parsed on each click. Any text set elsewhere must stay a plain
        // integer, or Integer.valueOf throws NumberFormatException.
        int number = Integer.valueOf(this.mProductNum.getText().toString());
        switch (key) {
            case R.id.product_purchase_btn_minus_number:
                if (number != 1) {
                    this.mProductNum.setText("" + (--number));
                }
                break;
            case R.id.product_purchase_btn_increase_number:
                if (this.isLimetNumber) {
                    // With a limit of 5, a count of 4 becomes 5. A count of 5 stays at 5, because
                    // 6 <= 5 fails.
                    if (number + 1 <= this.mLimetNumber) {
                        this.mProductNum.setText("" + (++number));
                    }
                } else {
                    this.mProductNum.setText("" + (++number));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns the cap on for good. A count already above the new limit is not reduced; it just can't
     * grow.
     */
    public void setLimitNumber(int Number) {
        this.isLimetNumber = true;
        this.mLimetNumber = Number;
    }

    public View getView() {
        return this.mView;
    }

    /**
     * Returns the displayed text, such as "3", not a parsed number.
     */
    public String getProductNumber() {
        return this.mProductNum.getText().toString();
    }

}
