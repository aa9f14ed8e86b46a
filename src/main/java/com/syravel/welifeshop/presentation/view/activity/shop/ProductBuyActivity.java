/*
 * Shows the purchase confirmation screen for goods bought either at once or from the shopping
 * cart, loads the user's default address and the order amounts, and on the buy button passes every
 * order field on through Navigator. Callers build the Intent with one of the two static factories,
 * which leave the goods in a static list that onCreate reads. The "action" extra chooses which
 * order-parameter request runs and which branch buy takes. ParamsManager fills the amount views,
 * AddressGetSuccess sets or clears mDefAddress, and buy stops until that address is set.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.my_common.entity.GetProductBuyParamsEntity;
import com.syravel.welifeshop.data.user.entity.UserAddressEntity;
import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;
import com.syravel.welifeshop.presentation.LoadingDialogManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.presenter.AddressGetPresenter;
import com.syravel.welifeshop.presentation.presenter.GetProductOrderParamsPresenter;
import com.syravel.welifeshop.presentation.view.IAddressGetView;
import com.syravel.welifeshop.presentation.view.IGetProductOrderParamsView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.common.BuyProductCompanyList;
import com.syravel.welifeshop.presentation.view.activity.shop.moudel.BuyProductInfo;
import com.syravel.welifeshop.presentation.view.activity.shop.moudel.mapper.BuyProductInfoMapper;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;

import java.util.List;

/**
 * 商品购买界面
 */
public class ProductBuyActivity extends BaseTitleActivity implements IAddressGetView,View.OnClickListener {

    //区分获得购买列表的参数
    public static final String ProductBuy = "buyNow";//立即购买
    /**
     * Both constants are written into the "action" extra. onCreate compares it with ShopCardBuy,
     * and buy compares it with ProductBuy.
     */
    public static final String ShopCardBuy = "addCart";//购物车购买
    /**＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝常量提示＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝*/
    protected static final  String HINT_NOT_DEFADDRESS="无法继续，请点击设置默认地址";
    /**＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝控件＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝*/
   @Bind(R.id.product_activity_product_pay_product_list_context)ViewGroup mViewGroup;
    @Bind(R.id.product_activity_product_pay_sale_all)TextView mProductAllSale;
    @Bind(R.id.product_activity_product_pay_go_address_list)LinearLayout mGoAddressList;//去地址列表
    @Bind(R.id.product_activity_product_pay_address)TextView mAddress;
    @Bind(R.id.product_activity_product_pay_intaglar_all)TextView mProductAllPrice;//商品总计
    @Bind(R.id.product_activity_product_pay_get_product_address) EditText mGetProduct;//领取地址
    @Bind(R.id.product_activity_product_pay_buy)Button mBuy;//购买
    @Bind(R.id.product_activity_product_pay_prople_message) EditText mPropleMessage;//用户留言
    @Bind(R.id.product_activity_product_pay_promotional_gifts)TextView mGifts;//促销赠品
    @Bind(R.id.product_activity_product_pay_have_silver_basin)TextView mSilverBasin;
    @Bind(R.id.product_activity_product_pay_total_payment)TextView mTotalPayment;//客户支付
    @Bind(R.id.product_activity_product_pay_have_gold_basin)TextView mGoldBasin;//商家收入
    @Bind(R.id.product_activity_product_pay_all_have)TextView mAllHave;
    /**＝＝＝＝＝＝＝＝＝＝＝数据,出于匹配性和简化。类型定为类级别，简化成员传递＝＝＝＝＝＝＝＝＝＝＝＝*/
    protected static List<BuyProductInfo> mBuyProductInfo;
    /**
     * This holds the raw cart items until onCreate maps them into mBuyProductInfo.
     */
    private static List<ShoppingCartProductModel> mShoppingCartItems;
    /**
     * Stays null until GetProductOrderParamsSuccess runs. Until then, buy sends empty strings for
     * the payment text and the score field.
     */
    private GetProductBuyParamsEntity mProductOrderParamsManager;
    //数据；地址
    // Null until a default address arrives, so isCanBuy stops a purchase before that.
    protected UserAddressEntity mDefAddress;
    private AddressGetPresenter mPresenter;

    /**获得该界面的intent,立即购买*/
    public static Intent getCallingIntentBuyNow(Context context, List<BuyProductInfo> BuyProduct) {
        Intent intent = new Intent(context, ProductBuyActivity.class);
        intent.putExtra("action", ProductBuy);
        // A second factory call before this screen starts replaces the list stored by the first
        // call.
        mBuyProductInfo = BuyProduct;
        return intent;
    }

    /**获得该界面的intent,购物车购买*/
    public static Intent getCallingIntentShoppingCart(Context context, List<ShoppingCartProductModel> checkedOrderItemsArray) {
        Intent intent = new Intent(context, ProductBuyActivity.class);
        intent.putExtra("action", ShopCardBuy);

        // This keeps the caller's own list object. The clear() in onCreate therefore empties that
        // same list.
        mShoppingCartItems = checkedOrderItemsArray;
        return intent;
    }

    public ProductBuyActivity(){
        // The presenter is created here so that onCreate and onStart can bind and use it without a
        // null check.
        mPresenter =new AddressGetPresenter(UserComponent.getUserAddressListLogic());
    }

    /**
     * Only the buy-now branch of buy assigns these two fields. The cart branch passes them to
     * Navigator while they are still empty.
     */
    private String type_tag = "";
    private String account_price = "";


    /**＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝Activity 的生命周期＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_product_pay);
        setTitleName("商品购买");//标题
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // call inflates. mGifts is used by isShowVoucherView on the next line.
        ButterKnife.bind(this);//注入绑定

        isShowVoucherView();//是否显示促销赠品

        boolean isShopCardBuy = getIntent().getStringExtra("action").equals(ShopCardBuy);
        if(mShoppingCartItems != null && isShopCardBuy){
            // A screen made anew for a configuration change keeps the copy mapped at its first
            // start, as the list handed over is empty by then.
            if (savedInstanceState == null) {
                mBuyProductInfo = BuyProductInfoMapper.ShopCardTransform(mShoppingCartItems);
            }
            // The list is emptied rather than set to null, so a recreated screen still takes this
            // branch and reuses the mapped copy.
            mShoppingCartItems.clear();
            ParamsManager paramsManager = new ParamsManager(this);
            // getCardInfo reads mBuyProductInfo, so this call has to come after the mapping above.
            paramsManager.bandParamsByShopCard(getCardInfo());
        }else{
            // The buy-now path requests the order amounts with the product ids and quantities
            // joined into matching strings.
            bandParams();
        }

        // The product list, the note text and this first address request happen only when goods
        // are present.
        if(mBuyProductInfo != null){
            // The task shows a loading dialog, does no background work, and then starts
            // bandProductList on the UI thread.
            new AsynbandProductList().execute("");
            bandNoteByProductTag();
            //绑定（自己 ）
            mPresenter.setView(this,this);//绑定自己
            // onStart runs right after onCreate and repeats these two calls, so the first start
            // asks for the address twice.
            mPresenter.getAddress();//获取地址
        }

    }
    /*绑定立即购买时的订单参数*/
    protected void bandParams(){
        //绑定获取的参数
        ParamsManager paramsManager = new ParamsManager(this);
        // The ids and quantities are joined in the same item order, so the nth id pairs with the
        // nth amount. For example, items A×2 and B×1 give "A_B" and "2_1".
        paramsManager.bandParamsByBuyProduct(getGoodsListID(),getGoodsListNumber());
    }

    /**备注处，显示商品标签*/
    private void bandNoteByProductTag(){
        // Builds one line per item that has a tag, as name->tag. Items with tags (P1, red) and
        // (P2, none) give "P1->red\n".
        StringBuffer sb = new StringBuffer();
        for(int index = 0; index < mBuyProductInfo.size(); index++){
            BuyProductInfo item = mBuyProductInfo.get(index);
            for(int i = 0; i < item.mBuyProductInfoItems.size(); i++){
                BuyProductInfo.BuyProductInfoItem child = item.mBuyProductInfoItems.get(i);
                if(!TextUtils.isEmpty(child.mProductTag)){
                    sb.append(child.mProductName);
                    sb.append("->");
                    sb.append(child.mProductTag);
                    sb.append("\n");
                }
            }
        }

        // setText replaces whatever the message field held before. When no item has a tag, the
        // field ends up empty.
        mPropleMessage.setText(sb.toString());
    }
    private void isShowVoucherView() {
        NetCheckIsShowVoucherModeView netCheckIsShowVoucherModeView=new NetCheckIsShowVoucherModeView();
        // mGifts is passed to NetCheckIsShowVoucherModeView.isShowVoucherView, which works on that
        // view directly.
        netCheckIsShowVoucherModeView.isShowVoucherView(mGifts);
    }

    /**
     * 每次显示界面时重新获取地址
     */
    @Override
    protected void onStart() {

        super.onStart();
        mPresenter.setView(this,this);//绑定自己
        mPresenter.getAddress();//获取地址
    }
    private void bandProductList(){
        NetCheckIsShowVoucherModeView netCheckIsShowVoucherModeView=new NetCheckIsShowVoucherModeView();
        // The product list is added only from this callback, so it appears once the voucher check
        // reports back.
        netCheckIsShowVoucherModeView.netCheckIsShow(new NetCheckIsShowVoucherModeView.GetIsShowVoucherMode() {
            @Override
            public void reslut() {
                bandProductListAfterChenkVoucher();
            }
        });

    }
    /*将单个，或者多个商品的选购信息，加入该mViewGroup中，以显示*/
    private void bandProductListAfterChenkVoucher(){
        //传进BuyProductCompanyList 此List<BuyProductInfo>数据是商品购买的概览
        BuyProductCompanyList buyProductCompanyList=new BuyProductCompanyList(this,mBuyProductInfo);
        // addView appends, so each call adds another company-list view to mViewGroup.
        mViewGroup.addView(buyProductCompanyList.getView(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /*为订单各参数显示赋值*/
    public   void initOrderParams(GetProductBuyParamsEntity paramsManager){
        // This runs from ParamsManager on success. Concatenating with "" turns total_money into
        // text. buy later reads this text back as goodListPay.
        mProductAllPrice.setText(paramsManager.total_money+"");
        mTotalPayment.setText("客户支付 : "+paramsManager.outcome_str+" ");//客户支付
        mGoldBasin.setText("商家收入 : "+paramsManager.income_str);//商家收入
    }

    //界面销毁时，清空静态数据
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the shared static product list when this screen is finished. A screen made anew for
        // a configuration change keeps it.
        if (isFinishing()) {
            mBuyProductInfo = null;
        }
    }

    /**
     * 地址获取返回-成功
     * 若设置了默认地址，则当前界面显示该地址
     */
    @Override
    public void AddressGetSuccess(List<UserAddressEntity> addressList) {
        if (addressList == null) {
            // A null list leaves mDefAddress and the address text as they were.
            return;
        }
        boolean isHaveDefAddress=false;//是否有默认地址
        for (int i = 0; i < addressList.size(); i++) {
            UserAddressEntity itemData = addressList.get(i);
            // The first entry marked default wins, and the break ignores any later ones.
            if (itemData.isDefault()) {//若是默认值，显示
                isHaveDefAddress=true;
                mDefAddress = itemData;
                String address =AddressGetPresenter.addressCombined(mDefAddress.getProvinceName(),mDefAddress.getCityName(),
                        mDefAddress.getAreaName(), mDefAddress.getAddress());//详细地址
                mAddress.setText(address);//显示
                // Black text marks a real address, in contrast to the hint colour used below.
                mAddress.setTextColor(Color.parseColor("#000000"));
                break;
            }

        }
        // This also runs for an empty list. Clearing mDefAddress here makes isCanBuy refuse a
        // purchase after the default address has been removed elsewhere.
        if(!isHaveDefAddress){//没有默认地址,请设置默认地址
            mDefAddress=null;
            mAddress.setText("点击设置默认地址");
            mAddress.setTextColor(Color.parseColor("#f05357"));
        }
    }

    /**
     * 默认地址返回 -- 不处理
     */
    @Override
    public void AddressGetDefaultAddress(UserAddressEntity defaultAddress) {
    }

    /**
     * 地址获取返回-失败
     */
    @Override
    public void AddressGetFailed(String errorInfo) {
        showToastMessage(errorInfo);
    }
    @OnClick({R.id.product_activity_product_pay_go_address_list, R.id.product_activity_product_pay_buy})
    @Override
    /** 防抖动单击*/
    public void onClick(View v) {
        // Clicks from both the address row and the buy button arrive here. Any other id falls
        // through and does nothing.
        switch (v.getId()){
            case R.id.product_activity_product_pay_go_address_list:
                Navigator navigator = new Navigator();
                // When the user returns from the address list, onStart asks for the address again,
                // so a newly chosen default shows up.
                navigator.navigateToAddreess(this);//地址单击监听
                break;
            case R.id.product_activity_product_pay_buy:
                buy();
                break;
        }
    }

    /*购买按钮单击监听*/
    private void buy() {
        // isCanBuy has already shown the hint toast when it returns false.
        if(!isCanBuy()){
            return;
        }
        //从Intent中取出action，获得道具产品的购买信息，
        if(getIntent().getStringExtra("action").equals(ProductBuy)) {
            // Buy-now assumes a single product: only the first group and its first item are read.
            type_tag = mBuyProductInfo.get(0).mTypeTag;
            account_price = mBuyProductInfo.get(0).mAccountPrice;
            BuyProductInfo.BuyProductInfoItem buyProductModel = mBuyProductInfo.get(0).mBuyProductInfoItems.get(0);//只有一个
            String goodIds = buyProductModel.mProductID;
            String goodsListQty = buyProductModel.mNumber;
            String cartInfo = "";
            String action = ProductBuy;
            // The price is read from the displayed text. Before the order amounts arrive, that
            // text is whatever the layout holds.
            String goodListPay = mProductAllPrice.getText().toString();
            String packageNameId = "";
            String recipient = mDefAddress.getName();//收件人
            String phoneNumber = mDefAddress.getTelephone();//收件人电话号码
            String address =AddressGetPresenter.addressCombined(mDefAddress.getProvinceName(),mDefAddress.getCityName(),
                    mDefAddress.getAreaName(), mDefAddress.getAddress());//详细地址
            String takeProductAddress = mGetProduct.getText().toString();//领取地址
            String propleMessage = mPropleMessage.getText().toString();//备注
            String productTag = buyProductModel.mProductTag;//商品标签
            String version = buyProductModel.mVersion;
            String productAllPriceToShowUI = "";
            String scoreBuyIsNeedLingQing = "";
            if(mProductOrderParamsManager != null){
                productAllPriceToShowUI = mProductOrderParamsManager.outcome_str;
                scoreBuyIsNeedLingQing = mProductOrderParamsManager.money_score_pay;
            }

            // This goes through the protected hook, so a subclass can change where a buy-now order
            // is sent.
            gotoProductBuyOrBondProductBuy(goodIds, goodsListQty, cartInfo, action, goodListPay,
                    recipient, phoneNumber, address, takeProductAddress, propleMessage,
                    packageNameId, productTag, version, productAllPriceToShowUI, scoreBuyIsNeedLingQing);
        }else {//购物车买
            // In a cart purchase goodIds is left empty. The product ids go in packageNameId, and
            // the cart ids are joined with "_" into cartInfo.
            String goodIds = "";
            String goodsListQty = getGoodsListNumber();
            String s = getCardInfo();
            String cartInfo = s;
            String packageNameId = getGoodsListID();
            String action = ShopCardBuy;
            String goodListPay = mProductAllPrice.getText().toString();
            String recipient = mDefAddress.getName();//收件人
            String phoneNumber = mDefAddress.getTelephone();//收件人电话号码
            String address =AddressGetPresenter.addressCombined(mDefAddress.getProvinceName(),mDefAddress.getCityName(),
                    mDefAddress.getAreaName(), mDefAddress.getAddress());//详细地址
            String takeProductAddress = mGetProduct.getText().toString();//领取地址
            String propleMessage = mPropleMessage.getText().toString();//备注
            String productTag = "";//商品标签
            String productAllPriceToShowUI = "";
            String scoreBuyIsNeedLingQing = "";
            if(mProductOrderParamsManager != null){
                productAllPriceToShowUI = mProductOrderParamsManager.outcome_str;
                scoreBuyIsNeedLingQing = mProductOrderParamsManager.money_score_pay;
            }
            // The cart branch calls Navigator directly and does not use
            // gotoProductBuyOrBondProductBuy.
            new Navigator().bavgateToProductBuy(ProductBuyActivity.this, goodIds, goodsListQty,
                    cartInfo, action, goodListPay, recipient, phoneNumber, address,
                    takeProductAddress, propleMessage, packageNameId, productTag,
                    productAllPriceToShowUI, scoreBuyIsNeedLingQing,type_tag,account_price);
        }
    }


    /*是否可以购买，判断是否设定了默认地址*/
    protected  boolean isCanBuy(){
       // A true result means only that a default address was set. No other field is checked here.
       boolean isCan=true;
        if(mDefAddress==null){
            ErrorHandler.toastLong(this, HINT_NOT_DEFADDRESS);
            isCan=false;
        }
        return isCan;
    }

    /*跳转到产品支付界面*/
    protected void gotoProductBuyOrBondProductBuy(String goodIds, String goodsListQty, String cartInfo, String action,
                                                  String goodListPay, String recipient, String phoneNumber, String address, String takeProductAddress,
                                                  String propleMessage, String packageNameId, String productTag, String version, String productAllPriceToShowUI, String scoreBuyIsNeedLingQing) {
        // The version argument is accepted but not passed on to Navigator.
        new Navigator().bavgateToProductBuy(ProductBuyActivity.this, goodIds, goodsListQty,
                cartInfo, action, goodListPay, recipient, phoneNumber, address,
                takeProductAddress, propleMessage, packageNameId, productTag,
                productAllPriceToShowUI, scoreBuyIsNeedLingQing,type_tag,account_price);
    }

    /**获得购物车id*/

    private String getCardInfo() {
        // Cart ids are joined with "_" across all groups and items. Ids 11, 12 and 13 give
        // "11_12_13", and a list with no items gives "".
        StringBuffer strBuff = new StringBuffer();
        for(int index = 0; index < mBuyProductInfo.size(); index++){
            BuyProductInfo items = mBuyProductInfo.get(index);
            for(int i =0; i < items.mBuyProductInfoItems.size(); i++){
                BuyProductInfo.BuyProductInfoItem item = items.mBuyProductInfoItems.get(i);
                if(TextUtils.isEmpty(strBuff.toString())){
                    strBuff.append(item.mShopCardID);
                }else{
                    strBuff.append("_" +item.mShopCardID);
                }
            }
        }
        return strBuff.toString();
    }
    /**获得商品id*/
    private String getGoodsListID() {
        StringBuffer strBuff = new StringBuffer();
        for(int index = 0; index < mBuyProductInfo.size(); index++){
            BuyProductInfo items = mBuyProductInfo.get(index);
            for(int i =0; i < items.mBuyProductInfoItems.size(); i++){
                BuyProductInfo.BuyProductInfoItem item = items.mBuyProductInfoItems.get(i);
                if(TextUtils.isEmpty(strBuff.toString())){
                    strBuff.append(item.mProductID);
                }else{
                    strBuff.append("_" +item.mProductID);
                }
            }
        }
        return strBuff.toString();
    }
    /**获得商品数量*/
    private String getGoodsListNumber() {
        StringBuffer strBuff = new StringBuffer();
        for(int index = 0; index < mBuyProductInfo.size(); index++){
            BuyProductInfo items = mBuyProductInfo.get(index);
            for(int i =0; i < items.mBuyProductInfoItems.size(); i++){
                BuyProductInfo.BuyProductInfoItem item = items.mBuyProductInfoItems.get(i);
                if(TextUtils.isEmpty(strBuff.toString())){
                    strBuff.append(item.mNumber);
                }else{
                    strBuff.append("_" +item.mNumber);
                }
            }
        }
        return strBuff.toString();
    }

    /**
     * Each instance sends one order-parameter request through its own presenter. On success it
     * stores the entity in the activity and fills the amount views, and on failure it shows a
     * toast.
     */
    private class ParamsManager implements IGetProductOrderParamsView{
        /**
         * This field hides the activity's mPresenter. Inside this class, mPresenter means the
         * order-parameter presenter, not the address presenter.
         */
        private GetProductOrderParamsPresenter mPresenter = new GetProductOrderParamsPresenter(CommonComponent.GetProductBuyParamsLogic());

        public ParamsManager(Context context){
            // The presenter gets this object as its view, so its success and failure callbacks
            // land in the methods below.
            mPresenter.setView(context, this);
        }



        @Override
        public void GetProductOrderParamsFailed(String errorMessage) {
            showToastMessage(errorMessage);
        }

        @Override
        public void GetProductOrderParamsSuccess(GetProductBuyParamsEntity param) {
            mProductOrderParamsManager = param;
            //加载数据，显示
            initOrderParams(param);
        }
        public void bandParamsByBuyProduct(String goods_id,String goods_amount){
            mPresenter.getProductOrderParamsByBuyProduct(goods_id, goods_amount);
        }

        public void bandParamsByShopCard(String cart_id){
            mPresenter.getProductOrderParamsByShopCard(cart_id);
        }
    }
    /**开启异步绑定数据*/
    private class AsynbandProductList extends AsyncTask<String,String,String>{
        private LoadingDialogManager mLoadingDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialogManager(ProductBuyActivity.this);
            // The dialog is shown on the UI thread before the task starts its empty background
            // step.
            mLoadingDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // bandProductList only starts the voucher check, so the list may be added after the
            // dialog has been dismissed.
            bandProductList();
            if(mLoadingDialog != null){
                mLoadingDialog.dismiss();
            }
        }
    }
}
