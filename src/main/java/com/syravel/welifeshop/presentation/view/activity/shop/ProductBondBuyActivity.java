/*
 * Bond-purchase variant of ProductBuyActivity that overrides two hooks. initOrderParams fills the
 * total, customer payment ("客户支付") and merchant income ("商家收入") labels from a
 * GetProductBuyParamsEntity. gotoProductBuyOrBondProductBuy sends the order fields on through
 * Navigator's bond-buy route.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;

import com.syravel.welifeshop.data.my_common.entity.GetProductBuyParamsEntity;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.activity.shop.moudel.BuyProductInfo;

import java.util.List;

public class ProductBondBuyActivity extends ProductBuyActivity {

    public static Intent getCallingIntentBuyNow(Context context, List<BuyProductInfo> buyProductInfos){
        Intent intent=new Intent(context, ProductBondBuyActivity.class);
        intent.putExtra("action","buyNow");
        // The product list is passed through a static field inherited from the parent rather than
        // through the Intent, so this call must run before the activity starts.
        mBuyProductInfo=buyProductInfos;
        return intent;
    }

    private GetProductBuyParamsEntity mProductOrderParamsManager;

    @Override
    public void initOrderParams(GetProductBuyParamsEntity productOrderPramsManager) {
        mProductOrderParamsManager=productOrderPramsManager;
        mProductAllPrice.setText(""+Integer.valueOf(mProductOrderParamsManager.total_money));
        mTotalPayment.setText("客户支付 : "+mProductOrderParamsManager.outcome_str);
        mGoldBasin.setText("商家收入 : "+mProductOrderParamsManager.income_str);
    }

    @Override
    protected void gotoProductBuyOrBondProductBuy(String goodIds, String goodsListQty, String cartInfo, String action, String goodListPay, String receiver, String receiverPhone, String receiverAdd, String num, String note, String goodsIDList, String tag, String version, String productAllPriceToShowUI,
                                                  String scoreBuyIsNeedLingQing) {
        // Replaces the parent's next step with the bond-buy navigation and passes the order fields
        // through to it.
        new Navigator().bavgateToProductBondBuy(this,goodIds,goodsListQty,cartInfo,action,goodListPay,receiver,receiverPhone,receiverAdd,num,note,goodsIDList,tag,productAllPriceToShowUI,scoreBuyIsNeedLingQing);
    }
}
