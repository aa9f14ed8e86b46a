/*
 * Shows a barter shop's details for the shop ID carried in the launching intent, and lets the user
 * collect or uncollect the shop, call its phone and open related screens. onCreate binds the
 * views, then runs the shop-main logic with the shop ID and the current user ID. Its result fills
 * the product list and text fields and sets mIsCollcetion. A collection tap sends an oper type
 * derived from mIsCollcetion, and the second result flips that flag and redraws the star and label
 * when the logic reports success.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.ShopMainEntity;
import com.syravel.welifeshop.domain.common.logic.BarterProductMgrLogic;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.external.view.my.MyListView;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.presentation.view.adapter.BarterShopInfoProductListAdapter;
import com.syravel.welifeshop.util.SystemIntentTool;

public class BarterShopInfoActivity extends BaseActivity {

    /**
     * Puts the shop ID under the "shopID" extra that onCreate and clickCollection both read;
     * starting the activity without it passes null to both logics.
     */
    public static Intent getCallingIntent(Context context, String shopID) {
        Intent intent = new Intent(context, BarterShopInfoActivity.class);
        intent.putExtra("shopID", shopID);
        return intent;
    }

    @Bind(R.id.shop_activity_barter_shop_info_list) MyListView mListView;
    @Bind(R.id.shop_activity_barter_shop_info_shop_name) TextView mShopName;
    @Bind(R.id.shop_activity_barter_shop_info_is_certified) ImageView mIsCertified;
    @Bind(R.id.shop_activity_barter_shop_info_is_collection_text) TextView mIsCollectionText;
    /**
     * Whether the current user has collected this shop; it is false until the first load result
     * arrives, then flipped by each successful collection call.
     */
    boolean mIsCollcetion;
    @Bind(R.id.shop_activity_barter_shop_info_is_collection_star) ImageView mIsCollectionStar;
    @Bind(R.id.shop_activity_barter_shop_info_people_name) TextView mPeopleName;
    @Bind(R.id.shop_activity_barter_shop_info_shop_phone) TextView mPhone;
    @Bind(R.id.shop_activity_barter_shop_info_shop_address) TextView mAddress;
    @Bind(R.id.shop_activity_barter_shop_info_shop_id) TextView mShopID;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_barter_shop_info);
        // Must follow setContentView, because ButterKnife looks the bound views up in the content
        // view that was just set.
        ButterKnife.bind(this);
        BarterProductMgrLogic.BarterShopMainLogic logic = CommonComponent.BarterShopMainLogic();
        // Stays empty when nobody is logged in, so the request still runs for anonymous visitors.
        String usrID = "";
        if(UserSession.getInstance().logined()){
            usrID = UserSession.getInstance().getUserModel().getId();
        }
        logic.setParams(getIntent().getStringExtra("shopID"), usrID);
        // The result subscriber is an inner class, so on success it writes straight into this
        // activity's views and mIsCollcetion.
        logic.execute(new BarterShopMainResult(this));
    }

    @OnClick(R.id.shop_activity_barter_shop_info_is_collection)
    void clickCollection() {
        BarterProductMgrLogic.CollectionBarterShopLogic logic = CommonComponent.collectionBarterShop();
        // The flag is not changed here; it changes only after CollectionBarterShopResult reports
        // success, so a failed request leaves the UI as it was.
        logic.setParams(getIntent().getStringExtra("shopID"), getCollectionOperType());
        logic.execute(new CollectionBarterShopResult(this));
    }

    // "2" when the shop is already collected, otherwise "1"
    private String getCollectionOperType() {
        return mIsCollcetion ? "2" : "1";
    }

    @OnClick(R.id.shop_activity_barter_shop_info_back)
    void back() {
        finish();
    }

    @OnClick(R.id.shop_activity_barter_shop_info_product_explain)
    void explain() {
        Navigator navigator = new Navigator();
        navigator.navigateToBarterExplainActivityByProductInfoExplain(this);
    }

    @OnClick(R.id.shop_activity_barter_shop_info_shop_phone)
    void callPhone() {
        // Dials whatever text the phone view shows, trimmed; before the shop loads, this is the
        // layout's initial text.
        SystemIntentTool.geCall(this, mPhone.getText().toString().trim());
    }

    private class BarterShopMainResult extends ShowLoadingSubscriber<ShopMainEntity> {

        public BarterShopMainResult(Context context) {
            super(context);
        }

        @Override public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }

        @Override public void onNext1(ShopMainEntity o) {
            // The adapter gets the whole entity and reports buy taps through AdapterListener,
            // which opens the product page.
            BarterShopInfoProductListAdapter adapter = new BarterShopInfoProductListAdapter(BarterShopInfoActivity.this, o);
            adapter.setAdapterListener(new AdapterListener());
            mListView.setAdapter(adapter);
            bandShopInfo(o);
        }

        private void bandShopInfo(ShopMainEntity o) {
            mShopName.setText(o.store_name);
            mPeopleName.setText(o.contact_name);
            mShopID.setText(o.register_number);
            mPhone.setText(o.contact_phone);
            mAddress.setText(o.address);
            bandIsCollected(o);
        }

        private void bandIsCollected(ShopMainEntity o) {
            // Only "0" counts as not collected; any other value shows the collected star and sets
            // the flag true.
            if(o.is_collected.equals("0")){
                mIsCollectionStar.setImageResource(R.drawable.shop_activity_barter_shop_info_collection_ed_un);
                mIsCollectionText.setText(" 收藏");
                mIsCollcetion = false;
            } else {
                mIsCollectionStar.setImageResource(R.drawable.shop_activity_barter_shop_info_collection_ed);
                mIsCollectionText.setText("已收藏");
                mIsCollcetion = true;
            }
        }
    }

    private class AdapterListener implements BarterShopInfoProductListAdapter.BarterShopInfoProductListAdapterAdapterListener {

        /**
         * Opens the product detail screen for the tapped product ID, creating a new Navigator for
         * each tap.
         */
        @Override public void clickBuy(String productID) {
            Navigator mNavigator = new Navigator();
            mNavigator.navigateToBarterShopProductInfoActivity(BarterShopInfoActivity.this, productID);
        }
    }


    private class CollectionBarterShopResult extends ShowLoadingSubscriber<Boolean> {

        public CollectionBarterShopResult(Context context) {
            super(context);
        }

        @Override public void onError1(Throwable e) {
            showToastMessage("收藏失败:" + e.getMessage());
        }

        /**
         * A false result is ignored without any message, so the star and flag keep their old
         * state.
         */
        @Override public void onNext1(Boolean o) {
            if(o){
                // Example: with the shop collected (flag true) the tap sent "2"; on a true result
                // the flag becomes false and the star switches to the uncollected image.
                mIsCollcetion = !mIsCollcetion;
                bandIsCollection();
            }
        }

        /**
         * Mirrors bandIsCollected but reads the flipped flag instead of an entity field.
         */
        private void bandIsCollection(){
            if(mIsCollcetion){
                mIsCollectionStar.setImageResource(R.drawable.shop_activity_barter_shop_info_collection_ed);
                mIsCollectionText.setText("已收藏");
            } else {
                mIsCollectionStar.setImageResource(R.drawable.shop_activity_barter_shop_info_collection_ed_un);
                mIsCollectionText.setText(" 收藏");
            }
        }
    }
}
