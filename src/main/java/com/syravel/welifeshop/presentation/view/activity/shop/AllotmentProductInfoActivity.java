/*
 * Allotment version of the product detail screen. It reuses ProductInfoActivity and changes only
 * three things: it reports goods type "3", sets the allotment flag to true, and sends the buy
 * button to the allotment buy screen with the selected products.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;

import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.activity.shop.moudel.BuyProductInfo;

import java.util.List;

public class AllotmentProductInfoActivity extends ProductInfoActivity {

    /**
     * The product id is passed as the "id" extra.
     */
    public static Intent getCallingIntent(Context context, String id) {
        Intent intObj = new Intent(context, AllotmentProductInfoActivity.class);
        intObj.putExtra("id", id);
        return intObj;
    }

    @Override
    protected String getGoodsType() {
        return "3";
    }

    @Override
    protected boolean getIsAllotmentProductInfoActivity() {
        return true;
    }

    @Override
    protected void clickBuyGoToActivity(List<BuyProductInfo> buyProductInfos) {
        new Navigator().navigateToProductAllotmentBuyActivity(this, buyProductInfos);
    }

}
