/*
 * A buy screen that reuses ProductBondBuyActivity and changes only where its submit step leads,
 * sending the order fields to the navigator's bavgateToProductXiaoFeiBuy route.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;

import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.activity.shop.moudel.BuyProductInfo;

import java.util.List;

public class ProductXiaoFeiBuyActivity extends ProductBondBuyActivity {


    /**
     * The product list is not put in the intent. It is stored in the inherited static
     * mBuyProductInfo, so it is set before the activity starts and is shared by every instance.
     * The "action" extra is fixed to "buyNow".
     */
    public static Intent getCallingIntentBuyNow(Context context, List<BuyProductInfo> buyProductInfos) {
        Intent intent = new Intent(context, ProductXiaoFeiBuyActivity.class);
        intent.putExtra("action", "buyNow");
        mBuyProductInfo = buyProductInfos;
        return intent;
    }


    @Override

    protected void gotoProductBuyOrBondProductBuy(String goodIds, String goodsListQty, String cartInfo,
                                                  String action, String goodListPay, String peopleName,
                                                  String phone, String receiverAddress,
                                                  String num, String note, String goodsListID,
                                                  String tag, String version,
                                                  String productAllPriceToShowUI,String scoreBuyIsNeedLingQing) {
        Navigator navigator = new Navigator();
        // Arguments are passed by position and are all Strings. The order here must match the
        // navigator's parameter order, because a swap would still compile.
        navigator.bavgateToProductXiaoFeiBuy(this,  goodIds,  goodsListQty,  cartInfo,
                 action,  goodListPay,  peopleName,
                 phone,  receiverAddress,
                 num,  note,  goodsListID,
                 tag,  productAllPriceToShowUI,
                 scoreBuyIsNeedLingQing);
    }


}
