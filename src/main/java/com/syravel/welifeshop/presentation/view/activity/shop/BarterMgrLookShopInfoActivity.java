/*
 * Screen that shows the barter store's details and its certification state. onCreate inflates the
 * layout and binds the views, then bandData starts an asynchronous fetch. The fetch's subscriber
 * fills the text views, keeps the returned entity in mAccountStoreDetailEntity and calls
 * bandStatus, which decides which status views and the edit button show. The stored entity is what
 * the edit button later hands to the edit screen. onRestart repeats the fetch only when
 * NeedRefData asks for it.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.AccountStoreDetailEntity;
import com.syravel.welifeshop.domain.common.logic.BarterProductMgrLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.util.NeedRefData;

public class BarterMgrLookShopInfoActivity extends BaseActivity {

    @Bind(R.id.shop_activity_barter_mgr_look_shop_info_people_card_id)
    TextView mPeopleCardID;

    @Bind(R.id.shop_activity_barter_mgr_look_shop_info_people_go_to_certified)
    TextView mGoToCertified;

    @Bind(R.id.shop_activity_barter_mgr_look_shop_info_edit)
    TextView mEdit;

    @Bind(R.id.shop_activity_barter_mgr_look_shop_info_shop_name)
    TextView mShopName;

    @Bind(R.id.shop_activity_barter_mgr_look_shop_info_people_phone)
    TextView mPeoplePhone;

    @Bind(R.id.shop_activity_barter_mgr_look_shop_info_people_sheng_he_ing)
    TextView mShengHeIng;

    @Bind(R.id.shop_activity_barter_mgr_look_shop_info_people_is_certified)
    ImageView mIsCertified;

    @Bind(R.id.shop_activity_barter_mgr_look_shop_info_shop_business)
    TextView mBusiness;

    @Bind(R.id.shop_activity_barter_mgr_look_shop_info_people_name)
    TextView mPeopleName;

    @Bind(R.id.shop_activity_barter_mgr_look_shop_info_shop_address)
    TextView mShopAddress;

    @Bind(R.id.shop_activity_barter_mgr_look_shop_info_company_name)
    TextView mCompanyName;

    @Bind(R.id.shop_activity_barter_mgr_look_shop_info_people_jinweidu)
    TextView mJinWeiDu;

    /**
     * Last store detail received from the fetch. It stays null until the first successful result,
     * and gotoEditShop passes it on as it stands.
     */
    AccountStoreDetailEntity mAccountStoreDetailEntity;

    public static Intent getCallingIntent(Context context) {
        Intent callingIntent = new Intent(context, BarterMgrLookShopInfoActivity.class);
        return callingIntent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_barter_mgr_look_shop_info);
        // Binding has to come after setContentView, since the generated binder requires every
        // annotated view to exist in the inflated layout.
        ButterKnife.bind(this);

        bandData();
    }

    private void bandData() {

        // The logic object comes from CommonComponent and runs the request. Results arrive in the
        // subscriber below, which updates this activity's views.
        BarterProductMgrLogic.GetBarterAccountStoreDetailLogic getBarterAccountStoreDetail = CommonComponent.getBarterAccountStoreDetail();
        getBarterAccountStoreDetail.execute(new GetBarterAccountStoreDetailResult(this));
    }

    /**
     * band 状态
     *
     * @param status
     */
    public void bandStatus(String status) {
        // All three status views start hidden, so a repeated call after a refresh does not leave
        // views from the previous status visible; each branch then shows only its own. For
        // example, status "3" shows mShengHeIng and mGoToCertified with their texts plus the edit
        // button, while mIsCertified stays hidden. A value outside "1" to "4" leaves all three
        // hidden and mEdit as it was.
        mIsCertified.setVisibility(View.GONE);
        mShengHeIng.setVisibility(View.GONE);
        mGoToCertified.setVisibility(View.GONE);

        if (status.equals("1")) {
            mIsCertified.setImageResource(R.drawable.shop_activity_barter_mgr_look_shop_info_verification);
            mIsCertified.setVisibility(View.VISIBLE);

            // Status "1" is the only branch that hides the edit button.
            mEdit.setVisibility(View.GONE);
        } else if (status.equals("2")) {
            mShengHeIng.setText("审核中");
            mShengHeIng.setVisibility(View.VISIBLE);
            mEdit.setVisibility(View.VISIBLE);
        } else if (status.equals("3")) {
            mShengHeIng.setText("审核未通过");
            mGoToCertified.setText("重新进行认证");
            mShengHeIng.setVisibility(View.VISIBLE);
            mGoToCertified.setVisibility(View.VISIBLE);

            mEdit.setVisibility(View.VISIBLE);
        } else if (status.equals("4")) {
            mIsCertified.setImageResource(R.drawable.shop_activity_barter_mgr_look_shop_info_no_verification);
            mGoToCertified.setText("进行认证");
            mIsCertified.setVisibility(View.VISIBLE);
            mGoToCertified.setVisibility(View.VISIBLE);

            mEdit.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.shop_activity_barter_mgr_look_shop_info_back)
    void back() {
        this.finish();
    }

    @OnClick(R.id.shop_activity_barter_mgr_look_shop_info_people_go_to_certified)
    void goToCertified() {
        // Opens the ID upload screen through Navigator. The button that calls this is made visible
        // only for statuses "3" and "4".
        new Navigator().navigateToBarterMgrFillShopInfoUploadPropleIDActivity(this);
    }

    @OnClick(R.id.shop_activity_barter_mgr_look_shop_info_edit)
    void gotoEditShop(){
        new Navigator().navigateToBarterMgrEditShopInfoActivity(this,mAccountStoreDetailEntity);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Data is reloaded on returning to this screen only when the NeedRefData flag reports
        // true; otherwise the views keep their earlier values.
        if(NeedRefData.getBarterMgrLookShopInfoActivityIsRefData()){
            bandData();
        }
    }

    private class GetBarterAccountStoreDetailResult extends ShowLoadingSubscriber<AccountStoreDetailEntity> {

        public GetBarterAccountStoreDetailResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // On failure the views keep whatever they showed before, and the error message appears
            // as a toast.
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(AccountStoreDetailEntity t) {
            mAccountStoreDetailEntity = t;

            mCompanyName.setText(t.store_name);
            mShopName.setText("实体店名称："+t.store_name);
            // The address joins province, city, area and detail address with no separator between
            // them.
            mShopAddress.setText("实体店地址："+t.province_name+t.city_name+t.area_name+t.detail_address);
            mBusiness.setText("营业执照号码："+t.business_license_info);
            mPeopleName.setText("联系人姓名："+t.contact_name);
            mPeopleCardID.setText("联系人身份证号："+t.id_card);
            mPeoplePhone.setText("联系人电话："+t.contact_phone);
            // Longitude comes first, so values 120.1 and 30.2 give (120.1,30.2) after the label.
            mJinWeiDu.setText("经纬度："+"("+t.longitude+","+t.latitude+")");


            bandStatus(t.auth_status);
        }
    }
}
