/*
 * Screen where the user types a point amount and, on tapping buy, moves on to the payment-method
 * screen with that amount as text.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;

public class IntegralBuyActivity extends BaseTitleActivity
{
    private EditText mScore;
    public Button mBuy;

    public static Intent getCallingIntent(Context context)
    {
        return new Intent(context, IntegralBuyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity_integral_buy);
        setTitleName("积分购买");

        init();
    }

    private void init()
    {
        // Views are looked up by hand after setContentView, so init must run after the layout is
        // set.
        mScore = (EditText) findViewById(R.id.menu_integral_buy_integral);
        mBuy = (Button) findViewById(R.id.menu_integral_buy_buy);

        mBuy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String score = mScore.getText().toString().trim();
                // An empty or whitespace-only entry is ignored with no message. Anything else,
                // including non-numeric text, is passed on as the trimmed string.
                if(!TextUtils.isEmpty(score))
                {
                    new Navigator().navigateToIntegralBuyMode(IntegralBuyActivity.this, mScore.getText().toString().trim());
                }
            }
        });
    }
}
