/*
 * Shows one of two explanation texts fetched from the server. The "type" extra set by the two
 * factory methods chooses which one: "1" for the buying explanation, "2" for the publishing
 * explanation. onCreate picks the title and the request parameters for that type and runs the
 * logic. ShopExplainResult then puts the returned text into the single TextView.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.domain.common.logic.BarterProductMgrLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;

public class BarterExplainActivity extends BaseTitleActivity {

    private BarterProductMgrLogic.BarterShopExplainLogic mBarterShopExplainLogic;
    TextView mExplain;
    private String mType;

    // type 1 商品购买说明 2 商品发布说明
    public static Intent getCallingIntentByProductInfoExplain(Context context) {
        Intent intObj = new Intent(context, BarterExplainActivity.class);
        intObj.putExtra("type", "1");
        return intObj;
    }

    public static Intent getCallingIntentByProductUpLoadExplain(Context context) {
        Intent intObj = new Intent(context, BarterExplainActivity.class);
        intObj.putExtra("type", "2");
        return intObj;
    }

    /**
     * The logic is obtained in the constructor, so it already exists when onCreate sets its
     * parameters.
     */
    public BarterExplainActivity() {
        mBarterShopExplainLogic = CommonComponent.BarterShopExplainLogic();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_barter_explain);
        setLineIsShow(true);
        mExplain = (TextView) findViewById(R.id.shop_activity_barter_explain_text);
        String type = getIntent().getStringExtra("type");
        // Each type sets both its title and its request parameters, and this has to happen before
        // execute below.
        if (type.equals("1")) {
            setTitleName("易物交易说明");
            mBarterShopExplainLogic.setParamsByBuy();
        }
        if (type.equals("2")) {
            setTitleName("易物信息发布说明");
            mBarterShopExplainLogic.setParamsByUpLoad();
        }
        // The subscriber gets this activity as its context; the text view is filled only when the
        // result arrives.
        mBarterShopExplainLogic.execute(new ShopExplainResult(this));
    }

    private class ShopExplainResult extends ShowLoadingSubscriber<String> {

        public ShopExplainResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // On failure only a toast is shown, and the text view keeps whatever the layout gave
            // it.
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(String t) {
            mExplain.setText(t);
        }
    }
}
