/*
 * Order-confirmation screen for allotment products that reuses ProductBuyActivity but prices the
 * order through its own fetch. getCallingIntent puts the chosen products in the inherited static
 * mBuyProductInfo. bandParams fetches the order parameters and combines them with that list to
 * fill mAllotmentProductAllPrice and the payment label. Only after that value is set does isCanBuy
 * let gotoProductBuyOrBondProductBuy move on to the payment-mode screen.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.ProductOrderParamsEntity;
import com.syravel.welifeshop.domain.shop.logic.GetProductOrderParamsLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductOrderParamsManager;
import com.syravel.welifeshop.presentation.view.activity.shop.moudel.BuyProductInfo;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.constant.StringConstant;

import java.util.List;

public class AllotmentProductBuyActivity extends ProductBuyActivity {

    /**
     * -1 marks that the total has not arrived yet. Only a successful order-params response
     * replaces it, so after an error it stays -1 and buying is refused.
     */
    private int mAllotmentProductAllPrice = -1; // 配股配电的 总Score

    public static Intent getCallingIntent(Context context, List<BuyProductInfo> infos) {
        Intent intObj = new Intent(context, AllotmentProductBuyActivity.class);
        intObj.putExtra("action", "buyNow");
        // The list is kept in a static field instead of the intent, so every instance shares it,
        // and bandParams reads it when the response arrives.
        mBuyProductInfo = infos;
        return intObj;
    }

    @Override
    @SuppressWarnings("all")
    protected void gotoProductBuyOrBondProductBuy(String productIDList, String productCountList, String resultShowUI, String params1, String params2, String mobile, String phone, String address, String pointScore, String orderNote, String params3, String params4, String params5, String params6, String params7) {
        if (isCanBuy()) {
            // The computed total, as a string, is passed twice, in the positions that params2 and
            // params7 take in the overridden signature; params2, params6 and params7 themselves
            // are not forwarded.
            new Navigator().navigateToProductAllotmentBuyModeActivity(AllotmentProductBuyActivity.this, productIDList, productCountList,
                    resultShowUI, params1, mAllotmentProductAllPrice + "", mobile, phone, address, pointScore, orderNote, params3, params4, params5, mAllotmentProductAllPrice + "");
        }
    }

    @Override
    protected boolean isCanBuy() {
        boolean isCanBuy;
        // The address is checked first, so with neither an address nor a total the user sees only
        // the address message. With an address set but the total still -1, the data-failure toast
        // appears instead.
        if (null == mDefAddress) {
            ErrorHandler.toastLong(this, "无法继续，请点击设置默认地址");
            isCanBuy = false;
        } else if (mAllotmentProductAllPrice == -1) {
            showToastMessage(StringConstant.获取数据失败);
            isCanBuy = false;
        } else {
            isCanBuy = true;
        }
        return isCanBuy;
    }

    @Override
    protected void bandParams() {
        // The gold basin view is hidden before the order parameters are requested for this product
        // type.
        mGoldBasin.setVisibility(View.GONE);
        AllotmentGetProductOrderParamsPresenter presenter = new AllotmentGetProductOrderParamsPresenter(ShopComponent.getProductOrderParamsLogic());
        presenter.setView(this);
        presenter.getProductOrderParams();
    }

    public class AllotmentGetProductOrderParamsPresenter {

        private final GetProductOrderParamsLogic mGetProductOrderParamsLogic;
        private Context mContext;

        public AllotmentGetProductOrderParamsPresenter(GetProductOrderParamsLogic getProductOrderParamsLogic) {
            mGetProductOrderParamsLogic = getProductOrderParamsLogic;
        }

        public void setView(Context context) {
            this.mContext = context;
        }

        public void getProductOrderParams() {
            mGetProductOrderParamsLogic.execute(new GetProductOrderParamsSubscriber(mContext));
        }

        private class GetProductOrderParamsSubscriber extends ShowLoadingSubscriber<ProductOrderParamsEntity> {

            public GetProductOrderParamsSubscriber(Context context) {
                super(context);
            }

            @Override
            public void onCompleted1() {
            }

            @Override
            public void onError1(Throwable e) {
                // On failure only a toast is shown; mAllotmentProductAllPrice stays -1, so
                // isCanBuy keeps refusing.
                showToastMessage(e.getMessage());
            }

            @Override
            public void onNext1(ProductOrderParamsEntity t) {
                ProductOrderParamsManager manager;
                // The manager combines the selected products with the server parameters.
                // operation() is called first, and its mAllScore and mParams1 are read only
                // afterwards, in initOrderParams.
                manager = new ProductOrderParamsManager(mBuyProductInfo, t);
                manager.operation();
                initOrderParams(manager);
            }

            public void initOrderParams(ProductOrderParamsManager manager) {
                // Copying the total here is what lets isCanBuy pass; mParams1 is shown as the
                // customer's payment.
                mAllotmentProductAllPrice = manager.mAllScore;
                mTotalPayment.setText("客户支付 : " + manager.mParams1 + " ");
            }
        }
    }
}
