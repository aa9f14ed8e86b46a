/*
 * Screen where a merchant adds a new barter product or edits an existing one: the launching intent
 * decides the mode, two chained requests fill the category spinners, and the form is checked and
 * sent on submit. In add mode the main-category list is fetched at once. In edit mode the product
 * details are fetched first; their result fills the form and only then installs the spinner
 * listeners and fetches categories, so the saved category ids are present when the first selection
 * arrives. Choosing a main category fetches its child list, and each child result replaces the
 * child spinner's adapter. The chosen ids are kept in mCurrectMainCategoryID and
 * mCurrectChildCategoryID, and upload reads them together with the text fields and the image
 * manager's URL list.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.BarterChildCategory;
import com.syravel.welifeshop.data.my_common.entity.BarterMainCategory;
import com.syravel.welifeshop.data.my_common.entity.ShopProductDetailsEntity;
import com.syravel.welifeshop.domain.common.logic.BarterProductMgrLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.common.BarterMgrUploadProductImageViewMgr;
import com.syravel.welifeshop.presentation.view.adapter.SpinnerAdapter;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.NeedRefData;

import java.util.ArrayList;
import java.util.List;

import moon.android.util.logging.Logger;

/**
 * 注释：商户以物易物上传商品界面
 */
public class BarterMgrUploadProductActivity extends BaseActivity {

    protected static final String LOG_TAG = "BarterMgrUploadProductActivity";

    @Bind(R.id.shop_activity_barter_mgr_uplaod_product_product_info)
    EditText mProduct;
    @Bind(R.id.shop_activity_barter_mgr_uplaod_product_commny_name)
    TextView mCommpanyName;
    @Bind(R.id.shop_activity_barter_all_product_list_spinner_child)
    Spinner mChildCategory;
    @Bind(R.id.shop_activity_barter_mgr_uplaod_product_context)
    ViewGroup mUploadGroup;
    @Bind(R.id.shop_activity_barter_mgr_uplaod_product_quality)
    EditText mQuality;
    @Bind(R.id.shop_activity_barter_mgr_uplaod_product_wei_dian_gone_moudle2)
    ViewGroup mWeiDianGone2;
    @Bind(R.id.shop_activity_barter_mgr_uplaod_product_wei_dian_gone_moudle1)
    ViewGroup mWeiDianGone1;
    @Bind(R.id.shop_activity_barter_mgr_uplaod_product_price_info)
    EditText mPriceInfo;
    @Bind(R.id.shop_activity_barter_mgr_uplaod_product_price)
    EditText mPrice;
    @Bind(R.id.shop_activity_barter_mgr_uplaod_product_price_dan_wei)
    TextView mPriceDanWei;
    @Bind(R.id.shop_activity_barter_mgr_uplaod_product_title)
    EditText mTitle;
    @Bind(R.id.shop_activity_barter_all_product_list_spinner_main)
    Spinner mMainCategory;
    @Bind(R.id.shop_activity_barter_mgr_uplaod_product_key)
    EditText mKey;
    @Bind(R.id.shop_activity_barter_mgr_uplaod_product_give_money)
    EditText mGiveMoney;
    /**
     * Its visibility is not set here; checkIsWeiDianProductAndChuLi makes it visible for edited
     * products whose type is not "1".
     */
    @Bind(R.id.shop_activity_barter_mgr_uplaod_product_give_modile)
    View mGiveModile;

    /**
     * Manages the product image slots inside mUploadGroup. It supplies the URL list for upload,
     * receives picked images from onActivityResult, and in edit mode is locked or prefilled.
     */
    private BarterMgrUploadProductImageViewMgr mBarterMgrUploadProductImageViewMgr;
    /**
     * Assigned by the category results just before the adapter goes onto the spinner, so list
     * index i matches spinner position i. Null until the first result arrives.
     */
    private List<BarterMainCategory> mMainCategories;
    private List<BarterChildCategory> mChildCategories;
    /**
     * Ids of the chosen main and child category. They stay null until a selection is recorded, and
     * upload sends them as category_id and secondary_category.
     */
    private String mCurrectMainCategoryID;
    private String mCurrectChildCategoryID;
    /**
     * mIsEdit stays true for the life of the screen once productID is present. The other two flags
     * are one-shot: each is cleared the first time its spinner restores the product's saved
     * category, so later picks by the user are taken as they come.
     */
    private boolean mIsEdit = false;
    private boolean mIsEditMainCategory = false;
    private boolean mIsEditChildCategory = false;
    /**
     * The product loaded in edit mode. It is null in add mode and until the details request
     * succeeds, and upload refuses to submit an edit while it is null.
     */
    private ShopProductDetailsEntity mShopProductDetailsEntity;

    /**
     * 注释：获取添加商品时候主动启动此界面
     */
    public static Intent getCallingIntentByAdd(Context context) {
        // Carries no extras, so checkIfEdit finds no productID and takes the add path.
        Intent intent = new Intent(context, BarterMgrUploadProductActivity.class);
        return intent;
    }

    /**
     * 注释：获取编辑商品时候主动启动此界面
     */
    public static Intent getCallingIntentByEdit(Context context, String productID, String type, String danWei) {
        Intent intent = new Intent(context, BarterMgrUploadProductActivity.class);
        // These three extras are read back through getIntent. productID selects edit mode, type
        // controls locking and validation, and danWei is shown next to the price.
        intent.putExtra("productID", productID);
        intent.putExtra("type", type);
        intent.putExtra("danWei", danWei);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before anything touches them. The image manager is created before
        // checkIfEdit because the edit path locks it and the details result fills it.
        setContentView(R.layout.shop_activity_barter_mgr_uplaod_product);
        ButterKnife.bind(this);
        // The company name is read from a static field of BarterMgrMainActivity, so it shows
        // whatever that screen last stored there.
        mCommpanyName.setText(BarterMgrMainActivity.companyName);
        addBarterMgrUploadProductImage();
        checkIfEdit();
    }

    private void addBarterMgrUploadProductImage() {
        mBarterMgrUploadProductImageViewMgr = new BarterMgrUploadProductImageViewMgr(this);
        mUploadGroup.addView(mBarterMgrUploadProductImageViewMgr.createView());
    }

    private void checkIfEdit() {
        String productID = getIntent().getStringExtra("productID");
        // TextUtils.isEmpty treats null and "" alike, so an intent without the extra also means
        // add mode.
        if (TextUtils.isEmpty(productID)) {
            Logger.debug(LOG_TAG, "productID==null,is add product");
            // In add mode the listeners and the main-category request start at once. With no saved
            // product, the one-shot flags stay false and every selection is taken directly.
            initMainCategory();
            initChildCategory();
        } else {
            Logger.debug(LOG_TAG, "productID!=null,is edit product");
            mIsEdit = true;
            mIsEditMainCategory = true;
            mIsEditChildCategory = true;
            // Only the details request starts here; initMainCategory and initChildCategory run
            // from its result. The locking below runs before that result and acts on fields that
            // are filled later.
            bandEditData();
            checkIsWeiDianProductAndChuLi();
        }
    }

    private void checkIsWeiDianProductAndChuLi() {
        String type = getIntent().getStringExtra("type");
        // Example: type "1" leaves the form editable. Type "2", any other value, or no type shows
        // mGiveModile, appends eight spaces to danWei in mPriceDanWei, disables the text fields
        // other than price and give money, locks the image group and hides both mWeiDianGone
        // groups.
        if (TextUtils.isEmpty(type) || !type.equals("1")) {
            mGiveModile.setVisibility(View.VISIBLE);
            mPriceDanWei.setText(getIntent().getStringExtra("danWei") + "        ");
            mTitle.setEnabled(false);
            mKey.setEnabled(false);
            mProduct.setEnabled(false);
            mPriceInfo.setEnabled(false);
            mQuality.setEnabled(false);
            mBarterMgrUploadProductImageViewMgr.setGroupIsEnable(false);
            mWeiDianGone1.setVisibility(View.GONE);
            mWeiDianGone2.setVisibility(View.GONE);
        }
    }

    private void bandEditData() {
        String productID = getIntent().getStringExtra("productID");
        Logger.debug(LOG_TAG, "productID=" + productID);
        BarterProductMgrLogic.BarterShopProductDetailsLogic shopProductDetailsLogic =
                CommonComponent.BarterShopProductDetailsLogic();
        // The product id is the only parameter, and BarterShopProductDetailsResult handles the
        // answer.
        shopProductDetailsLogic.setParams(productID);
        shopProductDetailsLogic.execute(new BarterShopProductDetailsResult(this));
    }

    /**
     * Restores the saved main category once the main list has arrived. For a match at position i >
     * 0, setSelection changes the selection and the spinner calls the listener again. Because
     * mIsEditMainCategory was cleared first, that second call takes the normal branch, records the
     * id and fetches children. At position 0 the selection does not change, so the id and the
     * child fetch are handled here.
     */
    private void editSelectMainCategories() {
        if (mShopProductDetailsEntity != null) {
            for (int i = 0; i < mMainCategories.size();
                 i++) {
                if (mMainCategories.get(i).id.equals(mShopProductDetailsEntity.category_id)) {
                    Logger.debug(LOG_TAG, "MainCategories select:" + i);
                    //设置主分类的选项
                    mMainCategory.setSelection(i);
                    if (i == 0) {
                        //如果主分类选择的是0，则系统不会调用OnItemSelectedListener，手动会重新获取子分类，所以此处要判断一下
                        Logger.debug(LOG_TAG, "主分类选择的主分类是0，直接手动获取子分类");
                        mCurrectMainCategoryID = mMainCategories.get(i).id;
                        Logger.debug(LOG_TAG, "mCurrectMainCategoryID=" + mCurrectMainCategoryID
                                + ",mCurrectMainCategoryNane=" + mMainCategories.get(i).name);
                        bandChildCategory();
                    }
                    return;
                }
            }
            // The saved category id is not in the list, so the spinner's current position is kept
            // and its children are fetched, which still fills the child spinner.
            int selected = mMainCategory.getSelectedItemPosition();
            if (selected >= 0 && selected < mMainCategories.size()) {
                mCurrectMainCategoryID = mMainCategories.get(selected).id;
                bandChildCategory();
            }
        } else Logger.debug(LOG_TAG, "mShopProductDetailsEntity=null");
    }

    /**
     * Same restore for the child spinner, matched against secondary_category. It only records the
     * id, because nothing else is fetched for a child choice. A match at i > 0 returns through the
     * listener with the flag already cleared.
     */
    private void editSelectChildCategories() {
        if (mShopProductDetailsEntity != null) {
            for (int i = 0; i < mChildCategories.size();
                 i++) {
                if (mChildCategories.get(i).id.equals(mShopProductDetailsEntity.secondary_category)) {
                    Logger.debug(LOG_TAG, "ChildCategories select:" + i);
                    //设置子分类的选项
                    mChildCategory.setSelection(i);
                    if (i == 0) {
                        //如果子分类选择的是0，则系统不会调用OnItemSelectedListener，手动会保存当前的子分类
                        Logger.debug(LOG_TAG, "子分类选择的子分类是0，直接保存当前的子分类");
                        mCurrectChildCategoryID = mChildCategories.get(i).id;
                        Logger.debug(LOG_TAG, "mCurrectChildCategoryID=" + mCurrectChildCategoryID
                                + ",mCurrectChildCategoryNane=" + mChildCategories.get(i).name);
                    }
                    return;
                }
            }
            // Fallback when the saved child id is not in this list: the id at the current position
            // is used. The range check also covers the -1 that Spinner reports when nothing is
            // selected.
            int selected = mChildCategory.getSelectedItemPosition();
            if (selected >= 0 && selected < mChildCategories.size())
                mCurrectChildCategoryID = mChildCategories.get(selected).id;
        } else Logger.debug(LOG_TAG, "mShopProductDetailsEntity=null");
    }

    private void initMainCategory() {
        // The listener is set before the request so that it is already in place when the result's
        // adapter produces the first selection.
        mMainCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The size check skips positions beyond the stored list. The restore branch runs
                // only while the edit flag is still set and checkCategoryIsExist agrees.
                if (mMainCategories != null && mMainCategories.size() > position)
                    if (mIsEditMainCategory && checkCategoryIsExist()) {
                        Logger.debug(LOG_TAG, "MainCategory OnItemSelectedListener 编辑模式，选择添加时候的主分类");
                        mIsEditMainCategory = false;
                        editSelectMainCategories();
                    } else {
                        mCurrectMainCategoryID = mMainCategories.get(position).id;
                        Logger.debug(LOG_TAG, "mCurrectMainCategoryID=" + mCurrectMainCategoryID
                                + ",mCurrectMainCategoryNane=" + mMainCategories.get(position).name);
                        // Each main selection starts a new child request. Its result replaces the
                        // child adapter, which in turn drives the child listener.
                        bandChildCategory();
                    }
                else
                    Logger.info(LOG_TAG, "mMainCategories=null or mMainCategories size <= position");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        bandMainCategory();
    }

    private void bandMainCategory() {
        BarterProductMgrLogic.GetBarterMainCategoryLogic getBarterMainCategoryLogic =
                CommonComponent.getBarterMainCategory();
        getBarterMainCategoryLogic.execute(new GetBarterMainCategoryResult(this));
    }

    private void initChildCategory() {
        mChildCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mChildCategories != null && mChildCategories.size() > position)
                    if (mIsEditChildCategory && checkCategoryIsExist()) {
                        Logger.debug(LOG_TAG, "MainCategory OnItemSelectedListener 编辑模式，选择添加时候的子分类");
                        mIsEditChildCategory = false;
                        editSelectChildCategories();
                    } else {
                        mCurrectChildCategoryID = mChildCategories.get(position).id;
                        Logger.debug(LOG_TAG, "mCurrectChildCategoryID=" + mCurrectChildCategoryID
                                + ",mCurrectChildCategoryNane=" + mChildCategories.get(position).name);
                    }
                else
                    Logger.info(LOG_TAG, "mChildCategories=null or mChildCategories size <= position");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void bandChildCategory() {
        BarterProductMgrLogic.GetBarterChildCategoryLogic getBarterChildCategoryLogic =
                CommonComponent.getBarterChildCategory();
        // The request is keyed by the current main id, so mCurrectMainCategoryID must be set
        // before this call.
        getBarterChildCategoryLogic.setParams(mCurrectMainCategoryID);
        getBarterChildCategoryLogic.execute(new GetBarterChildCategoryResult(this));
    }

    /**
     * Decides whether the saved category can be restored. For type "2" it returns true only if
     * some main category id equals the product's category_id; for any other type it returns true
     * without checking. Example: type "2" with a category_id absent from the list returns false,
     * so the listener takes the plain branch and the edit flag stays set. The child listener uses
     * this same main-category check.
     */
    private Boolean checkCategoryIsExist() {
        /**
         * 如果是编辑状态，则检测主分类值，判断是否存有该id
         */
        boolean mainIsExist = false;
        //类型不是2时直接默认true
        if (getIntent().getStringExtra("type").equals("2")) {
            for (int i = 0; i < mMainCategories.size();
                 i++) {
                if (mMainCategories.get(i).id.equals(mShopProductDetailsEntity.category_id))
                    mainIsExist = true;

            }
        } else
            mainIsExist = true;
        Logger.debug(LOG_TAG, "main is exist:" + mainIsExist);
        return mainIsExist;
    }

    /**
     * Result of the child-category request. The list is stored before setAdapter so that the child
     * listener can index it when the new adapter reports its selection.
     */
    private class GetBarterChildCategoryResult extends ShowLoadingSubscriber<List<BarterChildCategory>> {

        public GetBarterChildCategoryResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // A failed category load closes the screen, since the form cannot be submitted without
            // both ids.
            showToastMessage("获取分类数据失败，请重新打开该界面" + e.getMessage());
            finish();
        }

        @Override
        public void onNext1(List<BarterChildCategory> t) {
            // Adapter rows are the names in list order, so spinner position i is child category i.
            SpinnerAdapter adapter = new SpinnerAdapter(BarterMgrUploadProductActivity.this, initData(t));
            mChildCategories = t;
            mChildCategory.setAdapter(adapter);
        }

        private List<String> initData(List<BarterChildCategory> t) {
            List<String> mDatas = new ArrayList<>();
            for (int i = 0; i < t.size(); i++) {
                mDatas.add(t.get(i).name);
            }
            return mDatas;
        }
    }

    /**
     * Same handling for the main list. Setting its adapter starts the selection chain that fetches
     * the child categories.
     */
    private class GetBarterMainCategoryResult extends ShowLoadingSubscriber<List<BarterMainCategory>> {


        public GetBarterMainCategoryResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage("获取分类数据失败，请重新打开该界面" + e.getMessage());
            finish();
        }

        @Override
        public void onNext1(List<BarterMainCategory> t) {
            SpinnerAdapter adapter = new SpinnerAdapter(BarterMgrUploadProductActivity.this, initData(t));
            mMainCategories = t;
            mMainCategory.setAdapter(adapter);
        }

        private List<String> initData(List<BarterMainCategory> t) {
            List<String> mDatas = new ArrayList<>();
            for (int i = 0; i < t.size();
                 i++) {
                mDatas.add(t.get(i).name);
            }
            return mDatas;
        }
    }

    @OnClick(R.id.shop_activity_barter_mgr_uplaod_product_update)
    void upload() {
        String title = mTitle.getText().toString();
        String keywords = mKey.getText().toString();
        String sketch = mProduct.getText().toString();
        String explain = mPriceInfo.getText().toString();
        String other_explain = mQuality.getText().toString();
        String category_id = mCurrectMainCategoryID;
        String secondary_category = mCurrectChildCategoryID;
        String price = mPrice.getText().toString();
        String giveMoney = mGiveMoney.getText().toString();
        String combinationUrlAddressList = mBarterMgrUploadProductImageViewMgr.combinationUrlAddressList();
        if (checkParams(title, keywords, sketch, explain, other_explain
                , category_id, secondary_category, combinationUrlAddressList, giveMoney)) {
            BarterProductMgrLogic.CommitBarterGoodsInfoLogic commitBarterGoodsInfoLogic =
                    CommonComponent.commitBarterGoodsInfo();
            if (mIsEdit) {
                // The details never arrived, so there is no product id to update; the method stops
                // before anything is sent.
                if (mShopProductDetailsEntity == null) {
                    showToastMessage("数据异常！请先检查网络，返回重新打开该界面");
                    return;
                }
                commitBarterGoodsInfoLogic.setParamsBySet(title, keywords, sketch, explain, other_explain
                        , category_id, secondary_category, mShopProductDetailsEntity.id, combinationUrlAddressList, price);
                commitBarterGoodsInfoLogic.setParamsByGiveScore(giveMoney);
            } else
                commitBarterGoodsInfoLogic.setParamsByAdd(title, keywords, sketch, explain, other_explain
                        , category_id, secondary_category, combinationUrlAddressList, price);
            commitBarterGoodsInfoLogic.execute(new CommitBarterGoodsInfoResult(this));
        }
    }


    /**
     * Returns true only when every check of the chosen branch passes; the first failing check
     * shows its toast and returns false. Type "2" needs only the give amount and both category
     * ids, since its text fields are locked. Any other type, including add mode where type is
     * absent, needs both ids, the image URL list and all five text fields.
     */
    private boolean checkParams(String title, String keywords, String sketch, String explain, String other_explain
            , String category_id, String secondary_category, String combinationUrlAddressList, String giveMoney) {
        boolean flag = false;
        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type) && type.equals("2")) {
            if (TextUtils.isEmpty(giveMoney))
                showToastMessage("请填写赠送兑换券");
            else if (TextUtils.isEmpty(category_id))
                showToastMessage("请选择主分类");
            else if (TextUtils.isEmpty(secondary_category))
                showToastMessage("请选择子分类");
            else
                flag = true;
        } else if (TextUtils.isEmpty(category_id))
            showToastMessage("数据异常！主分类为空");
        else if (TextUtils.isEmpty(secondary_category))
            showToastMessage("数据异常！子分类为空");
        else if (TextUtils.isEmpty(combinationUrlAddressList))
            showToastMessage("主图片（第一个位置的图片）不能为空");
        else if (TextUtils.isEmpty(title))
            showToastMessage("您有未填写的地方");
        else if (TextUtils.isEmpty(keywords))
            showToastMessage("您有未填写的地方");
        else if (TextUtils.isEmpty(sketch))
            showToastMessage("您有未填写的地方");
        else if (TextUtils.isEmpty(explain))
            showToastMessage("您有未填写的地方");
        else if (TextUtils.isEmpty(other_explain))
            showToastMessage("您有未填写的地方");
        else flag = true;
        return flag;
    }

    /**
     * Result of the submit request. False leaves the screen unchanged with no message. True flags
     * the merchant main screen for a refresh and shows a dialog whose confirm button closes this
     * screen.
     */
    private class CommitBarterGoodsInfoResult extends ShowLoadingSubscriber<Boolean> {

        public CommitBarterGoodsInfoResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // An error only shows its message, so the form stays filled for another attempt.
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(Boolean t) {
            if (t) {
                //通知商户管理主界面需要刷新数据
                NeedRefData.setBarterMgrMainActivityIsRefData(true);
                showDialogMessage("商品提交成功！", BarterMgrUploadProductActivity.class.getName(), new SureOrQuitDialogFragment.ClickSureListener() {
                    @Override
                    public void clickSure() {
                        finish();
                    }
                }, false);
            }
        }
    }

    @OnClick(R.id.shop_activity_barter_mgr_uplaod_product_back)
    void back() {
        finish();
    }

    @OnClick(R.id.shop_activity_barter_mgr_uplaod_product_explain)
    void explain() {
        new Navigator().navigateToBarterExplainActivityByProductUpLoadExplain(this);
    }

    @OnClick(R.id.shop_layout_barter_mgr_main_shop_info_look)
    void lookShopInfo() {
        new Navigator().navigateToBarterMgrLookShopInfoActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. Any other result is passed to the image manager
        // together with its request and result codes.
        if (data != null)
            mBarterMgrUploadProductImageViewMgr.uploadUserSelectImage(requestCode, resultCode, data);
    }

    /**
     * Result of the product details request in edit mode.
     */
    private class BarterShopProductDetailsResult extends ShowLoadingSubscriber<ShopProductDetailsEntity> {

        public BarterShopProductDetailsResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // Without details the spinners are never set up in edit mode, and upload refuses to
            // send while the entity is null.
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(ShopProductDetailsEntity t) {
            // The entity is stored before the listeners are installed, because
            // checkCategoryIsExist and both editSelect methods read it on the first selection.
            mShopProductDetailsEntity = t;
            mTitle.setText(t.title);
            mKey.setText(t.keywords);
            mProduct.setText(t.sketch);
            mPriceInfo.setText(t.explain);
            mQuality.setText(t.other_explain);
            mShopProductDetailsEntity = t;
            mPrice.setText(t.goods_price);
            mGiveMoney.setText(t.give_score);
            // goods_pic is passed to the image manager as its default image.
            mBarterMgrUploadProductImageViewMgr.setDefaultImage(t.goods_pic);
            // Installing the listeners and fetching the main categories here, rather than in
            // checkIfEdit, ensures that the restore sees a loaded entity.
            initMainCategory();
            initChildCategory();
        }
    }
}
