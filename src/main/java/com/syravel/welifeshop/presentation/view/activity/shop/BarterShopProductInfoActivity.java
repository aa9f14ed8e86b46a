/*
 * Shows one barter product's details and hands the user off to payment. onCreate binds the views
 * and calls bandData, which asks the product-details logic for the product whose id came in the
 * launch intent. The result subscriber stores the entity in mShopProductDetailsEntity and fills
 * the text and image views. next and explain both read that shared field and stop with a toast
 * while it is still null, so they only work after the load has succeeded. onRestart closes this
 * screen once the payment screen has set its NeedRefData flag.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.ShareTool;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.ShopProductDetailsEntity;
import com.syravel.welifeshop.domain.common.logic.BarterProductMgrLogic;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.common.BarterMgrUploadProductImageViewMgr;
import com.syravel.welifeshop.util.NeedRefData;
import com.syravel.welifeshop.util.constant.StringConstant;

/**
 * 匀加速商品详情
 */
public class BarterShopProductInfoActivity extends BaseActivity {
    @Bind(R.id.shop_activity_barter_shop_info_product_image1)
    ImageView mImage1;
    @Bind(R.id.shop_activity_barter_shop_info_product_price_danwei)
    TextView mDanWei;
    @Bind(R.id.shop_activity_barter_shop_info_product_dec2)
    TextView mDec2;
    /**
     * Made visible only in onNext1, and only when a price string arrives. Nothing here hides it,
     * so its starting visibility comes from the layout.
     */
    @Bind(R.id.shop_activity_barter_shop_info_product_price_group)
    ViewGroup mPriceGroup;
    /**
     * Agreement checkbox; next refuses to continue while it is unchecked.
     */
    @Bind(R.id.shop_activity_barter_shop_info_product_check)
    CheckBox mCheck;
    @Bind(R.id.shop_activity_barter_shop_info_product_dec3)
    TextView mDec3;
    @Bind(R.id.shop_activity_barter_shop_info_product_dec1)
    TextView mDec1;
    @Bind(R.id.shop_activity_barter_shop_info_product_price)
    TextView mPrice;
    @Bind(R.id.shop_activity_barter_shop_info_product_image2)
    ImageView mImage2;
    @Bind(R.id.shop_activity_barter_shop_info_product_name)
    TextView mName;
    @Bind(R.id.shop_activity_barter_shop_info_product_image3)
    ImageView mImage3;

    /**
     * The "productID" key must match the read in bandData. A null id is passed through unchecked.
     */
    public static Intent getCallingIntent(Context context, String productID) {
        Intent intent = new Intent(context, BarterShopProductInfoActivity.class);
        intent.putExtra("productID", productID);
        return intent;
    }

    /**
     * Stays null until the details load succeeds, and it is the only state shared between the load
     * callback and the click handlers.
     */
    private ShopProductDetailsEntity mShopProductDetailsEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_barter_shop_info_product);
        // Binding has to come before bandData, because the result callback writes straight into
        // the bound views.
        ButterKnife.bind(this);
        bandData();
    }

    private void bandData() {
        BarterProductMgrLogic.BarterShopProductDetailsLogic shopProductDetailsLogic = CommonComponent.BarterShopProductDetailsLogic();
        // setParams must be called before execute, because the logic reads the id when it runs.
        shopProductDetailsLogic.setParams(getIntent().getStringExtra("productID"));
        shopProductDetailsLogic.execute(new BarterShopProductDetailsResult(BarterShopProductInfoActivity.this));
    }

    @OnClick(R.id.shop_activity_barter_shop_info_product_buy)
    void next() {
        if (mShopProductDetailsEntity == null) {
            showToastMessage("获取数据失败无法进行下一步，请返回重新打开该界面");
            return;
        }

        if (!mCheck.isChecked()) {
            showToastMessage("请先同意协议");
            return;
        }
        String memberNumber = mShopProductDetailsEntity.register_number;//收款人手机号
        String realName = mShopProductDetailsEntity.nickname;//收款人真实姓名
        String productID = mShopProductDetailsEntity.id;//所购买的对应商品的id
        String realPayPrice = mShopProductDetailsEntity.pay_price;//要求的实际支付的现金金额，
        String productPrice = mShopProductDetailsEntity.goods_price;//所购商品的总金额
        String settlementScore = mShopProductDetailsEntity.score;//要求的结算折扣券点数
        String incomePrice = mShopProductDetailsEntity.income_price;
        // Only a type of exactly "1" takes the standard payment path. Every other value, an empty
        // string included, goes to the other payment screen. Both calls pass the same seven values
        // in the order of BarterShopProductPayActivity.getCallingIntent's parameters.
        if (mShopProductDetailsEntity.type.equals("1"))//走标准版商品支付
            new Navigator().navigateToBarterShopProductPayActivity(this, memberNumber, realName, productID, realPayPrice, productPrice, settlementScore, incomePrice);
        else//走微店版商品支付
            new Navigator().navigateToBarterShopProductPayByWeiDianActivity(this, memberNumber, realName, productID, realPayPrice, productPrice, settlementScore, incomePrice);
    }

    @OnClick(R.id.shop_activity_barter_shop_info_product_back)
    void back() {
        finish();
    }

    @OnClick(R.id.shop_activity_barter_shop_info_product_explain)
    void explain() {
        if (mShopProductDetailsEntity == null) {
            showToastMessage(StringConstant.获取数据失败);
            return;
        }
        BarterMgrUploadProductImageViewMgr.UploadProductImageObject
                .decodeUrlAddressJson(mShopProductDetailsEntity.goods_pic);
        // The share title is the product title with a fixed prefix, and the same text is used in
        // several share fields.
        String name = "匀加速-" + mShopProductDetailsEntity.title;
        String imageUrl = "https://master.15yunmall.com/html/common_logo.png";
        // share_url is passed in several argument positions, so every link in the share points to
        // the same page.
        ShareTool.share(this, name,
                mShopProductDetailsEntity.share_url, name,
                imageUrl,
                mShopProductDetailsEntity.share_url, name, "匀加速商城", mShopProductDetailsEntity.share_url);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning here after a successful payment closes the details screen as well. The flag is
        // not cleared here, so once it is set, every later restart also finishes this screen.
        if (NeedRefData.getBarterShopProductPayActivityIsRefData())
            finish();
    }

    /**
     * Declared as an inner class so it can write mShopProductDetailsEntity and the views of the
     * enclosing activity and call its toast helper.
     */
    private class BarterShopProductDetailsResult extends ShowLoadingSubscriber<ShopProductDetailsEntity> {
        public BarterShopProductDetailsResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(ShopProductDetailsEntity t) {
            // Stored before any view is touched; from this point on, next and explain pass their
            // null checks.
            mShopProductDetailsEntity = t;
            mDec1.setText(t.sketch);
            mDec2.setText(t.explain);
            mDec3.setText(t.other_explain);
            mName.setText(t.title);
            // The unit label is always cleared, whatever the entity holds.
            mDanWei.setText("");
            if (!TextUtils.isEmpty(t.goods_price_str)) {
                mPrice.setText(t.goods_price_str);
                mPriceGroup.setVisibility(View.VISIBLE);
            }
            // goods_pic holds up to three image addresses. Each image is either loaded or set to
            // GONE, and this class never makes a hidden image visible again.
            BarterMgrUploadProductImageViewMgr.UploadProductImageObject object = BarterMgrUploadProductImageViewMgr.UploadProductImageObject.decodeUrlAddressJson(t.goods_pic);
            if (!TextUtils.isEmpty(object.firstImage)) {
                ImageLoaderManager.loaderFromUrl(object.firstImage, mImage1);
            } else
                mImage1.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(object.secondImage)) {
                ImageLoaderManager.loaderFromUrl(object.secondImage, mImage2);
            } else
                mImage2.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(object.thirdImage)) {
                ImageLoaderManager.loaderFromUrl(object.thirdImage, mImage3);
            } else
                mImage3.setVisibility(View.GONE);
        }
    }
}
