/*
 * Shows one product's details and drives the buy, add-to-cart, favourite and shop-contact actions.
 * onCreate sets the layout, binds views and asks ProductInfoPresenter for the product whose id
 * came in the launching intent; the success callback stores the entity in the static
 * mProductEntity and fills every section through bandData. That static field is the shared state:
 * onClick, the share button, the description link and onRestart all read it, and onDestroy clears
 * it. Buying and adding to cart pass through a quantity-limit check and, when the product has
 * attribute tags, a bottom popup whose chosen tag is kept in mTag for the later request.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.ShareTool;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.external.loop_viewpager.LoopViewpagerManage;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.presenter.ProductCollectionOperationPresenter;
import com.syravel.welifeshop.presentation.presenter.ProductInfoPresenter;
import com.syravel.welifeshop.presentation.presenter.ShopCollectionOperationPresenter;
import com.syravel.welifeshop.presentation.presenter.ShoppingCartPresenter;
import com.syravel.welifeshop.presentation.view.IProductCollectionOperationView;
import com.syravel.welifeshop.presentation.view.IProductInfoView;
import com.syravel.welifeshop.presentation.view.IShopCollectionOperationView;
import com.syravel.welifeshop.presentation.view.IShoppingCartView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductAttributeView;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductBankMarkIsShow;
import com.syravel.welifeshop.presentation.view.activity.shop.moudel.BuyProductInfo;
import com.syravel.welifeshop.presentation.view.activity.shop.moudel.mapper.BuyProductInfoMapper;
import com.syravel.welifeshop.presentation.view.activity.user.UserLoginActivity;
import com.syravel.welifeshop.presentation.view.dialog.HintDialog;
import com.syravel.welifeshop.presentation.view.dialog.PopuBottomViewShow;
import com.syravel.welifeshop.util.BitmapTool;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.NeedRefData;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;
import com.syravel.welifeshop.util.SystemIntentTool;
import com.syravel.welifeshop.util.constant.StringConstant;
import com.syravel.welifeshop.util.view.MyViewBuyNumber;

import java.util.ArrayList;
import java.util.List;

import moon.android.util.logging.Logger;

public class ProductInfoActivity extends BaseTitleActivity implements View.OnClickListener{
    private final String LOG_TAG = "ProductInfoActivity";
    /**
     * Static, so it is shared by every instance of this screen; set by getProductSuccess, read by
     * the click paths and set to null in onDestroy, and onRestart refetches when it is null.
     */
    private static ProductEntity mProductEntity;
    /**
     * Kept so that rebinding can remove the previous image pager's view from its group before
     * adding a new one.
     */
    private LoopViewpagerManage mLoopViewpagerManage;
    @Bind(R.id.product_purchase_bye) Button mBuy;
    @Bind(R.id.product_purchase_give) TextView mGiveScore;
    @Bind(R.id.common_company_credit) ImageView mCompanyCredit;
    @Bind(R.id.common_company_company_credit) ImageView mCompanyCredit2;
    @Bind(R.id.product_purchase_context_buy_number) ViewGroup mBuyNumber;
    @Bind(R.id.shop_price_dan_wei) TextView mPriceDanWei;
    @Bind(R.id.product_activity_purchase_collection_product_image) ImageView mCollectionProductImage;
    @Bind(R.id.product_activity_purchase_group_collection_shop) View mGroupCollectionShop;
    @Bind(R.id.product_purchase_context_dec) View mGoToProductDec;
    @Bind(R.id.product_purchase_give_moudle) View mGiveScoreMoudle;
    @Bind(R.id.product_purchase_integral_exchange) TextView mScore;
    @Bind(R.id.product_purchase_stock) TextView mStock;
    @Bind(R.id.product_list_item_band_mark) TextView mBankPayMark;
    @Bind(R.id.product_activity_purchase_collection) Button mCollectionShop;
    @Bind(R.id.product_activity_purchase_group_shop_score) View mGroupShopScore;
    @Bind(R.id.product_activity_purchase_message) TextView mProductMessage;
    @Bind(R.id.product_purchase_name) TextView mProductName;
    @Bind(R.id.product_purchase_sold) TextView mSold;
    @Bind(R.id.product_layout_common_product_pay_mode_image) ImageView mProductPayMode;
    @Bind(R.id.product_activity_purchase_shop_complaint_undone_count) TextView mUndoneCount;
    @Bind(R.id.product_activity_purchase_collection_product_text) TextView mCollectionProductText;
    @Bind(R.id.product_activity_purchase_collection_product) View mCollectionProduct;
    @Bind(R.id.product_purchase_add_shopcard) Button mAddShopcard;
    @Bind(R.id.product_purchase_company_name) TextView mShopName;
    @Bind(R.id.product_activity_purchase_shop_score) TextView mShopScore;
    @Bind(R.id.product_activity_purchase_go_shop_info) Button mGoShop;
    /**
     * Created in bandBuyNumber; the buy and add-to-cart paths read its quantity, so they assume
     * product data has been bound.
     */
    private MyViewBuyNumber myViewBuyNumber;
    /**
     * Stays empty until the user confirms a choice in the attribute popup; it is then passed to
     * both the buy mapper and the cart add call.
     */
    private String mTag = "";//购物车添加当前加入购物车的是哪一个

    private static final String ERROR_gong_no_add_card = "该商品不可加入购物车";
    /**
     * Shown by gotoProductBuy when the stock count string is exactly "0".
     */
    private static final String ERROR_PRODUCT_NOT_BUY = "该商品库存为0不能购买";

    /**
     * Built with the product-details logic from ShopComponent; its view listener is set later in
     * getProductInfo.
     */
    private ProductInfoPresenter mProductInfoPresenter = new ProductInfoPresenter(ShopComponent.getProductDetailsLogic());

    /**
     * Stores the product id under the key "id", which getProductInfo reads back from the intent.
     */
    public static Intent getCallingIntent(Context context,String productId) {
        Intent intent = new Intent(context, ProductInfoActivity.class);
        intent.putExtra("id",productId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so every bound id can be found, and
        // binding must finish before getProductInfo so its callback has views to fill.
        setContentView(R.layout.product_activity_purchase);
        setTitleName("商品详情");
        checkIsVoucherMode();
        ButterKnife.bind(this);
        getProductInfo();
    }

    /**
     * Asks the network whether the give-score section should be shown; when the answer arrives, a
     * fresh helper applies it to mGiveScoreMoudle's visibility.
     */
    private void checkIsVoucherMode() {
        new NetCheckIsShowVoucherModeView()
                .netCheckIsShow(new NetCheckIsShowVoucherModeView.GetIsShowVoucherMode() {
                    @Override
                    public void reslut() {
                        new NetCheckIsShowVoucherModeView().isShowVoucherView(mGiveScoreMoudle);
                    }
                });
    }

    /**
     * Registers the listener before requesting, so the response is delivered there; called from
     * onCreate and again from onRestart when a refresh is needed.
     */
    private void getProductInfo() {
        mProductInfoPresenter.setView(new getProductInfoListener(),this);
        mProductInfoPresenter.getProductInfoById(getIntent().getStringExtra("id"),getGoodsType());
    }

    /**
     * Success stores the entity first, because setHeadShareMenu's click and every band method read
     * it; failure only shows a short toast and leaves any earlier data on screen.
     */
    private class getProductInfoListener implements IProductInfoView{

        @Override
        public void getProductSuccess(ProductEntity t) {
            mProductEntity = t;
            setHeadShareMenu(t);
            bandData();
        }

        @Override
        public void getProductFailed(String errorInfo) {
            ErrorHandler.toastShort(ProductInfoActivity.this,errorInfo);
        }
    }

    /**
     * Sent with every product request; protected so a subclass can ask for a different goods type.
     */
    protected String getGoodsType(){
        return "1";
    }

    /**
     * Installs the title-bar share button. The product page address is built from the entity's id,
     * and the click does nothing once the static entity has been cleared, for example after
     * onDestroy.
     */
    private void setHeadShareMenu(final ProductEntity t) {
        setRightText("分享", new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(ProductInfoActivity.mProductEntity != null){
                    String productAddress = "http://www.shop.example/goods/detail/" + t.getId();
                    ShareTool.share(ProductInfoActivity.this
                            ,t.getName(),/*分享的标题*/
                            productAddress, /*分享的超链接*/
                            t.getName(),/*分享的详细介绍*/
                            t.getImage(),/*分享的Image*/
                            productAddress,
                            t.getName(),
                            "示例购物",
                            productAddress);
                }
            }
        });
    }

    /**
     * Each step reads mProductEntity, so this runs only after getProductSuccess has set it; the
     * steps fill independent parts of the screen.
     */
    private void bandData() {
        bandPayMarkIsShow();
        bandProduct();
        bandProductImageList();
        isShowStockAndSold();
        bandUserMessageCount();
        bandShopInfo();
        bandBuyNumber();
        bandIsCollection();//牵扯到数据的初始化
        bandProductDescFromWebView();
    }

    /**
     * The pay-mode text, unit text and icon are all chosen from isCanBankBuy by
     * ProductBankMarkIsShow; the icon is decoded from a resource and scaled by 1.5 on both axes
     * before display.
     */
    private void bandPayMarkIsShow() {
        mBankPayMark.setText(ProductBankMarkIsShow.getBankMarkText1(mProductEntity.isCanBankBuy));
        mPriceDanWei.setText(ProductBankMarkIsShow.getBankOrScoreMarkByPayModeText(mProductEntity.isCanBankBuy));
        Bitmap BitmapPact = BitmapFactory.decodeResource(getResources(), ProductBankMarkIsShow.getBankOrScoreMarkByPayMode(mProductEntity.isCanBankBuy));
        mProductPayMode.setImageBitmap((BitmapTool.getZoomOrSmall(BitmapPact,1.5f,1.5f)));//设置图像小部件使用一个位图设置
    }

    private void bandProduct() {

        mProductName.setText(mProductEntity.getName());
        mScore.setText(mProductEntity.unit_str);
        mGiveScore.setText(mProductEntity.getReturnScore());
        mStock.setText("库存" + mProductEntity.getStockCount() + "件");
        mSold.setText("已售" + mProductEntity.getSaleCount() + "件");
        // The single decoded bitmap feeds both credit image views, so they always show the same
        // level when one is known.
        int img = ProductBankMarkIsShow.getCompanyCredit(mProductEntity.warranty_level);
        if(img != -1){//-1是unknow 默认未知
            Bitmap BitmapPact = BitmapFactory.decodeResource(getResources(), img);
            mCompanyCredit.setImageBitmap((BitmapTool.getZoomOrSmall(BitmapPact,1.5f,1.5f)));
            mCompanyCredit2.setImageBitmap((BitmapTool.getZoomOrSmall(BitmapPact,1.5f,1.5f)));
        }
        // Only a sale value of "1" enables buying; any other value, such as "0", disables the
        // button and shows the off-shelf text with a grey background.
        if(!mProductEntity.getSale().equals("1")){
            mBuy.setEnabled(false);
            mBuy.setText("该商品已下架");
            mBuy.setBackgroundResource(R.drawable.common_long_hui_se_button_bg);
        }else{
            mBuy.setEnabled(true);
            mBuy.setText("立即购买");
            mBuy.setBackgroundResource(R.drawable.product_activity_purchase_buy);
        }
    }

    /**
     * Prepends the main image to the entity's own other_image list, so the pager starts with it;
     * for example main image A and extras [B, C] give pages A, B, C.
     */
    private void bandProductImageList() {
        ViewGroup mProductImageListGroup = (ViewGroup)findViewById(R.id.product_purchase_image_group);
        List<String> productImageUrlList = mProductEntity.other_image;
        productImageUrlList.add(0, mProductEntity.getImage());
        // On a refetch the old pager view is removed first, so the group holds one pager rather
        // than stacking them.
        if(mLoopViewpagerManage != null){
            mProductImageListGroup.removeView(mLoopViewpagerManage.getContextView());
        }
        mLoopViewpagerManage =new LoopViewpagerManage(this, getProductImageListView(productImageUrlList));
        mProductImageListGroup.addView(mLoopViewpagerManage.getContextView(),ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Copies the URLs into a new list before building the page views, so the pager does not hold
     * the entity's list itself.
     */
    private List<View> getProductImageListView(List<String> productImageUrlList) {
        List<String> mImageUrl = new ArrayList<String>();
        for( int i = 0; i < productImageUrlList.size();i++){
            mImageUrl.add(productImageUrlList.get(i));
        }
        return  LoopViewpagerManage.initViewList(mImageUrl,ProductInfoActivity.this);
    }

    private void isShowStockAndSold(){
        // A pay mode of "10" hides both counters; every other value shows them.
        if(mProductEntity.isCanBankBuy.equals("10")){//兴趣则不显示库存
            mStock.setVisibility(View.GONE);
            mSold.setVisibility(View.GONE);
        }else{
            mStock.setVisibility(View.VISIBLE);
            mSold.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: a comment count of 12 produces the text with 12 between the two fixed parts.
     */
    private void bandUserMessageCount() {
        mProductMessage.setText("已有" + mProductEntity.getGoodsCommentCount() + "条评论");
    }

    /**
     * Store name, store score and undone complaint count are shown exactly as the entity returns
     * them.
     */
    private void bandShopInfo() {
        mShopName.setText(mProductEntity.getStore());
        mShopScore.setText(mProductEntity.getStoresscount());
        mUndoneCount.setText(mProductEntity.complaint_undone_count);
    }

    /**
     * day_buy_limit goes through Integer.valueOf, which throws NumberFormatException for a
     * non-numeric value; removeAllViews makes a refetch replace the counter instead of adding a
     * second one.
     */
    private void bandBuyNumber() {
        myViewBuyNumber = new MyViewBuyNumber(this);
        myViewBuyNumber.setLimitNumber(Integer.valueOf(mProductEntity.day_buy_limit));//商品限购
        mBuyNumber.removeAllViews();
        mBuyNumber.addView(myViewBuyNumber.getView());
    }

    /**
     * The labels set here are later read back by collectionShop and collectionProduct to choose
     * between add and cancel.
     */
    private void bandIsCollection() {
        isCollectionShop(mProductEntity.getIsGoodsStoreCollected());//根据后台获取的值设置UI
        isCollectionProduct(mProductEntity.getIsGoodsCollected());//根据后台获取的值设置UI
    }

    /**
     * The listener reads the static entity at click time, so after onDestroy clears it the tap
     * does nothing.
     */
    private void bandProductDescFromWebView() {
        mGoToProductDec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ProductInfoActivity.mProductEntity != null){
                    new Navigator().navigateToWebViewActivity(ProductInfoActivity.this,
                            "商品详情",ProductInfoActivity.mProductEntity.getDesc(),true);
                }
            }
        });
    }


    /**
     * Only "0" counts as not collected; "1" or any other value shows the collected text.
     */
    private void isCollectionShop(String isCollection){
        if(isCollection.equals("0")){ //未收藏:0 已收藏：1
            mCollectionShop.setText("收藏店铺");
        }else{
            mCollectionShop.setText("已收藏");
        }
    }

    /**
     * The label text set here is what collectionProduct compares against, so label and image must
     * stay in step.
     */
    private void isCollectionProduct(String isCollection){
        if(isCollection.equals("0")){ //未收藏:0 已收藏：1
            mCollectionProductImage.setImageResource(R.drawable.product_layout_product_recommend_item_star);
            mCollectionProductText.setText("收藏");
        }else{
            mCollectionProductText.setText("已收藏");
            mCollectionProductImage.setImageResource(R.drawable.product_layout_product_recommend_item_star2);
        }
    }

    /**
     * Returning to this screen refetches when no product is held or when NeedRefData reports the
     * data as stale; otherwise the current display is kept.
     */
    @Override protected void onRestart() {
        super.onRestart();
        if(mProductEntity == null){
            getProductInfo();
        }else if(NeedRefData.getProductInfoActivityIsRefData()){
            getProductInfo();
        }
    }

    /**
     * Both the ButterKnife listeners and this OnClickListener role lead here; every click is
     * ignored until the product has loaded.
     */
    @OnClick({R.id.product_activity_purchase_collection_product,R.id.product_activity_purchase_message,
            R.id.product_activity_purchase_collection,R.id.product_activity_purchase_go_shop_info,
            R.id.product_activity_purchase_go_shop_qq,R.id.product_activity_purchase_go_shop_phone,
            R.id.product_purchase_add_shopcard,R.id.product_purchase_bye})
    @Override public void onClick(View v) {
        Logger.trace(LOG_TAG, "---onClick vid:" + v.getId());
        if(mProductEntity != null){
            switch (v.getId()){
                case R.id.product_activity_purchase_collection_product:
                    collectionProduct();
                    break;
                case R.id.product_activity_purchase_message:
                    new Navigator().navgateToProductEvaluate(this,mProductEntity.getId());
                    break;
                case R.id.product_activity_purchase_collection:
                    collectionShop();
                    break;
                case R.id.product_activity_purchase_go_shop_info:
                    new Navigator().navgateToShopInfo(ProductInfoActivity.this,mProductEntity.getStoreId());
                    break;
                case R.id.product_activity_purchase_go_shop_qq:
                    goShopQQ();
                    break;
                case R.id.product_activity_purchase_go_shop_phone:
                    goShopPhone();
                    break;
                case R.id.product_purchase_add_shopcard:
                    showAttributePopuWinsdow(false);
                    break;
                case R.id.product_purchase_bye:
                    showAttributePopuWinsdow(true);
                    break;
            }
        }
    }

    //isBuy true 马上购买   isBuy false 加入购物车
    private void showAttributePopuWinsdow(final boolean isBuy){
        // Example: a quantity of 3 with a limit of 2 shows the limit message formatted with 2;
        // with a quantity of 2 the flow continues.
        if(mProductEntity == null){
            showToastMessage("数据异常，购物车信息为空！请检查网络是否正常");
        }else{
            // Both values go through Integer.valueOf, so a non-numeric quantity or limit throws
            // here.
            int number =Integer.valueOf(myViewBuyNumber.getProductNumber());
            int limitBuyNumber = Integer.valueOf(mProductEntity.day_buy_limit);//商品限购
            if(number > limitBuyNumber){
                ErrorHandler.toastShort(this, String.format(StringConstant.同一个商品一天不能购买次数,limitBuyNumber));
            }else{
                // No attribute tags, or a first tag with an empty key, skips the popup and acts at
                // once with the current mTag.
                if(mProductEntity.mProductTagItems.size() == 0 || TextUtils.isEmpty(mProductEntity.mProductTagItems.get(0).key)){
                    if(isBuy){
                        gotoProductBuy();
                    }else{
                        addShopCard();
                    }
                }else{
                    final PopuBottomViewShow bottomViewShow = new PopuBottomViewShow();
                    ProductAttributeView productAttribute = new ProductAttributeView(this, mProductEntity.mProductTagItems);
                    // Confirming stores the chosen tag before calling the buy or cart path, since
                    // both read mTag; quitting only dismisses the popup.
                    productAttribute.setClickSureOrQuitListener(new ProductAttributeView.ClickSureOrQuitListener() {
                        @Override
                        public void clickSure(String tag) {
                            mTag = tag;
                            if(isBuy){
                                gotoProductBuy();
                            }else{
                                addShopCard();
                            }
                        }

                        @Override
                        public void clickQuit() {
                            bottomViewShow.dismiss();
                        }
                    });
                    bottomViewShow.showViewByBottom(productAttribute.getView(),this);
                }

            }
        }
    }

    /**
     * Returns false for this screen; protected so a subclass can report otherwise.
     */
    protected boolean getIsAllotmentProductInfoActivity() {
        return false;
    }

    /**
     * A stock count of "0" blocks buying; otherwise CheckbankBuyAllPriceIsOk checks score,
     * quantity and pay mode against yin_max_money, and navigation only happens when it calls
     * Handresult.
     */
    protected void gotoProductBuy() {
        if(mProductEntity != null){
            if(mProductEntity.getStockCount().equals("0")){
                ErrorHandler.toastShort(this,ERROR_PRODUCT_NOT_BUY);
            }else{
                ProductBankMarkIsShow.CheckbankBuyAllPriceIsOk allPriceIsOk
                        = new ProductBankMarkIsShow.CheckbankBuyAllPriceIsOk(mProductEntity.yin_max_money);
                allPriceIsOk.setCheckbankBuyAllPriceResultListener(new ProductBankMarkIsShow.CheckbankBuyAllPriceIsOk.CheckbankBuyAllPriceResultListener() {
                    @Override
                    public void Handresult() {
                        // Maps the entity, current quantity, store name and chosen tag into the
                        // BuyProductInfo list that the order screen receives.
                        clickBuyGoToActivity(
                                BuyProductInfoMapper.ProductEntityTransform(mProductEntity,
                                        myViewBuyNumber.getProductNumber(),"",mProductEntity.getStore(),mTag));
                    }
                });
                allPriceIsOk.bankBuyAllPriceIsOk(mProductEntity.getScore(),
                        myViewBuyNumber.getProductNumber(),mProductEntity.isCanBankBuy,getSupportFragmentManager());
            }
        }
    }

    protected void clickBuyGoToActivity(List<BuyProductInfo> buyProductInfos) {
        // Pay mode "10" is checked first, so it wins over type; otherwise type "1" and "2" pick
        // their screens and any other type navigates nowhere.
        if(mProductEntity.isCanBankBuy.equals("10")){//forCanse 10 兴趣
            new Navigator().bavgateToXiaofeiProductBuyBuyNow(this,buyProductInfos);
        }else if(mProductEntity.getType().equals("1")){
            new Navigator().bavgateToProductBuyBuyNow(this, buyProductInfos);
        }else if(mProductEntity.getType().equals("2")){
            new Navigator().bavgateToBondProductBuyBuyNow(this,buyProductInfos);
        }
    }

    /**
     * A value of "no" shows the entity's own message and stops; otherwise the user must be logged
     * in before the add request is sent.
     */
    private void addShopCard() {
        Logger.trace(LOG_TAG, "---addShopCard---");
        if(mProductEntity.add_can_cart.equals("no")){//是否能加入购物车 "no"是不可以
            showToastMessage(mProductEntity.add_cart_msg);
        }else{
            if(checkIsLoginIfLoginGotoLoginActivity()){
                if(mProductEntity == null) {
                    Logger.error(LOG_TAG, "mProductEntity is null");
                    showToastMessage("获取购物车详情失败");
                } else {
                    // A new presenter is built for each add; any exception, such as a non-numeric
                    // quantity, is only printed, so the user sees no message.
                    try {
                        int qty = Integer.valueOf(myViewBuyNumber.getProductNumber());//商品数量
                        String id = mProductEntity.getId();//商品ID
                        ShoppingCartPresenter.AddProductPresenter mAddProductPresenter = new ShoppingCartPresenter.AddProductPresenter(this,
                                ShopComponent.getShoppingCartAddLogic(), ShopComponent.getShoppingCartAddNewItemLogic(), new AddProductCallback());
                        mAddProductPresenter.addProduct(id, qty,mTag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * True only when the product type is "1".
     */
    private boolean isCanAddShop(){
        return mProductEntity.getType().equals("1");
    }


    /**
     * Decides between adding and cancelling by comparing the label text, so the label set by
     * isCollectionProduct is the source of truth for the current state.
     */
    private void collectionProduct() {
        if(checkIsLoginIfLoginGotoLoginActivity()) {//判断是否登录
            ProductCollectionOperationPresenter mPresenter = new ProductCollectionOperationPresenter(ShopComponent.goodsCollectionlogic());
            mPresenter.setView(new collectionProductResultListener(), this);
            if(mCollectionProductText.getText().toString().equals("收藏")){
                mPresenter.goodsCollection(mProductEntity.getId());
            } else {
                mPresenter.goodsCollectioncanle(mProductEntity.getId());

            }
        }
    }

    /**
     * Same pattern as collectionProduct, keyed on the shop button text and the store id.
     */
    private void collectionShop(){
        if(checkIsLoginIfLoginGotoLoginActivity()) {
            ShopCollectionOperationPresenter presenter = new ShopCollectionOperationPresenter(ShopComponent.collectionOperationLogic());
            presenter.setView(new CollectionShopResultListener(),this);
            if(mCollectionShop.getText().toString().equals("收藏店铺")){
                presenter.shopCollection(mProductEntity.getStoreId());
            } else {
                presenter.shopCollectioncanle(mProductEntity.getStoreId());
            }
        }
    }


    /**
     * When logged out it opens the login screen with an empty success listener and returns false,
     * so the tapped action is not resumed after login and the user has to tap again.
     */
    public boolean checkIsLoginIfLoginGotoLoginActivity() {
        if(!UserSession.getInstance().logined()) {
            Logger.debug(LOG_TAG, "Please login at first!");
            new Navigator().navigateToUserLogin(this, new UserLoginActivity.LoginSucessListener() {
                @Override public void onLoginSuccess() {

                }
            });
            return  false;
        }else{
            return  true;
        }
    }

    /**
     * Shows a success dialog, or a failure dialog whose text ends with the presenter's error.
     */
    private class AddProductCallback implements IShoppingCartView.OnAddProductListener{
        @Override public void onAddCompleted() {
            HintDialog.showDialog(true,"加入购物车成功",ProductInfoActivity.this);
        }

        @Override public void onAddFailed(String errorInfo) {
            HintDialog.showDialog(false,"加入购物车失败:" + errorInfo,ProductInfoActivity.this);
        }
    }

    /**
     * An empty or null company_qq shows the no-contact message instead of launching anything.
     */
    private void goShopQQ(){
        if(TextUtils.isEmpty(mProductEntity.company_qq)){
            this.showDialogMessage(StringConstant.该企业暂时没有QQ, null);
        }else{
            SystemIntentTool.goToQQ(this,mProductEntity.company_qq);
        }

    }

    /**
     * Same check as goShopQQ, using company_tel, before starting a call through SystemIntentTool.
     */
    private void goShopPhone(){
        if(TextUtils.isEmpty(mProductEntity.company_tel)){
            this.showDialogMessage(StringConstant.该企业暂时没有电话, null);
        }else{
            SystemIntentTool.geCall(this,mProductEntity.company_tel);
        }
    }


    /**
     * Clearing the static entity stops the share and description listeners from acting, and makes
     * the next instance start without this product.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        mProductEntity = null;
    }

    /**
     * Flag 1 reports an add and flag 2 a cancel; the label and image change only when isOk is
     * true, so a failed request leaves the previous state shown.
     */
    private class collectionProductResultListener implements IProductCollectionOperationView {
        @Override
        public void collectionSuccess(boolean isOk,int flag) {
            switch (flag){
                case 1:
                    if(isOk){
                        HintDialog.showDialog(true,"收藏商品成功",ProductInfoActivity.this);
                        isCollectionProduct("1");//GoodsIsCollectionState 0  未收藏 1 已收藏
                    } else{
                        HintDialog.showDialog(true,"收藏商品失败",ProductInfoActivity.this);
                    }
                    break;
                case 2:
                    if(isOk){
                        HintDialog.showDialog(true,"取消收藏成功",ProductInfoActivity.this);
                        isCollectionProduct("0");//GoodsIsCollectionState 0  未收藏 1 已收藏
                    } else {
                        HintDialog.showDialog(true,"取消收藏失败",ProductInfoActivity.this);
                    }
                    break;
            }
        }

        @Override public void collectionFailed(String errorInfo) {
            showToastMessage(errorInfo);
        }
    }

    /**
     * Unlike the product listener, a failed request here also resets the button text to the state
     * it had before the tap.
     */
    private class CollectionShopResultListener implements IShopCollectionOperationView{
        @Override public void collectionOperationSuccess(boolean isOk,int flag) {
            switch (flag){
                case 1:
                    if(isOk){
                        HintDialog.showDialog(true,"收藏店铺成功",ProductInfoActivity.this);
                        isCollectionShop("1");//GoodsIsCollectionState 0  未收藏 1 已收藏
                    } else{
                        HintDialog.showDialog(true,"收藏店铺失败",ProductInfoActivity.this);
                        isCollectionShop("0");//GoodsIsCollectionState 0  未收藏 1 已收藏
                    }
                    break;
                case 2:
                    if(isOk){
                        HintDialog.showDialog(true,"取消收藏成功",ProductInfoActivity.this);
                        isCollectionShop("0");//GoodsIsCollectionState 0  未收藏 1 已收藏
                    } else {
                        HintDialog.showDialog(true,"取消收藏失败",ProductInfoActivity.this);
                        isCollectionShop("1");//GoodsIsCollectionState 0  未收藏 1 已收藏
                    }
                    break;
            }
        }

        @Override public void collectionOperationFailed(String errorInfo) {
            showToastMessage(errorInfo);
        }
    }
}
