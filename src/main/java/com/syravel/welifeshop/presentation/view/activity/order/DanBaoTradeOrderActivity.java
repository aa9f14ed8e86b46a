/*
 * Shows a layout-only order screen: it inherits the titled activity base and sets its content
 * view, with no data loading or listeners.
 */
package com.syravel.welifeshop.presentation.view.activity.order;

import android.os.Bundle;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;

public class DanBaoTradeOrderActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_dan_bao_trade_order);
    }
}
