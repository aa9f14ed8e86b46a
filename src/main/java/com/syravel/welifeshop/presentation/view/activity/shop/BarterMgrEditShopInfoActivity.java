/*
 * Lets a user edit a barter shop's stored details: text fields are prefilled from the
 * AccountStoreDetailEntity in the intent, and province, city and district lists load in a chain
 * that preselects entries whose names match the saved ones. Each step of the chain is started from
 * the previous subscriber's onNext1. Spinner listeners are attached only after the district step,
 * and from then on a user's pick reloads the lower lists through the second subscriber set, which
 * refreshes adapters without choosing defaults. clickNext validates and submits, and a successful
 * save closes the screen after a dialog.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ChannelComponent;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.component.ServiceComponent;
import com.syravel.welifeshop.data.channel.entity.ChannelAreaEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelCityEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelDistrictEntity;
import com.syravel.welifeshop.data.my_common.entity.AccountStoreDetailEntity;
import com.syravel.welifeshop.domain.channel.logic.GetCityListLogic;
import com.syravel.welifeshop.domain.channel.logic.GetDistrictListLogic;
import com.syravel.welifeshop.domain.channel.logic.GetProvinceListLogic;
import com.syravel.welifeshop.domain.common.logic.BarterProductMgrLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.presenter.SendSmsCodePresenter;
import com.syravel.welifeshop.presentation.view.ISendSmsCodeView;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.presentation.view.adapter.SpinnerAdapter;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.CanSendSmsTimer;
import com.syravel.welifeshop.util.NeedRefData;

import java.util.ArrayList;
import java.util.List;

import moon.android.util.logging.Logger;

public class BarterMgrEditShopInfoActivity extends BaseActivity {


    /**
     * Toast text that sendSms shows when the phone field is empty.
     */
    private static final String TAG_PHONE_NULL = "电话号码不能为空";
    private static final String LOG_TAG = "BarterMgrEditShopInfoActivity";
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_Business_number)
    EditText mBusinessNumber;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_area)
    Spinner mArea;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_city)
    Spinner mCity;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_people_name)
    EditText mPeopleName;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_people_phone)
    EditText mPeoplePhone;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_wei_du)
    EditText mWeiDu;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_province)
    Spinner mProvince;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_jin_du)
    EditText mJinDu;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_people_input_sms)
    EditText mSmsInput;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_shop_dec_address)
    EditText mDecAddress;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_shop_name)
    EditText mShopName;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_people_card_id)
    EditText mPeopleCardID;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_how_look_jin_du_info)
    TextView mHowLookJinDuInfo;
    /**
     * Read from the intent in onCreate; its text fields prefill the form, and its province, city
     * and area names pick the initial spinner entries.
     */
    AccountStoreDetailEntity mAccountStoreDetailEntity;
    private List<ChannelAreaEntity> mProvinceList;
    /**
     * The entries whose ids clickNext submits. They are null until a list loads or a spinner
     * reports a pick, and checkParams rejects a null one through its empty-id check.
     */
    private ChannelAreaEntity mCurrectSelectProvinceItem;
    private ChannelAreaEntity mCurrectSelectCityItem;
    private ChannelAreaEntity mCurrectSelectDistrictItem;
    /**
     * Each logic object is shared by the initial chain and the listener path, so setParams must
     * run right before execute, or a call would use the previous id.
     */
    private GetProvinceListLogic mGetProvinceListLogic = ChannelComponent.getProvinceListLogic();
    private GetCityListLogic mCityListLogic = ChannelComponent.getCityListLogic();
    private GetDistrictListLogic mGetDistrictListLogic = ChannelComponent.getDistrictListLogic();
    /**
     * Replaced on every city or district load; the spinner listeners index into these by position,
     * which works because each adapter is built in the same order as its list.
     */
    private ChannelCityEntity mCityList;
    private ChannelDistrictEntity mAreaList;
    private SendSmsCodePresenter mSmsCodePresenter;
    private CanSendSmsTimer mCanSendSmsTimer;

    /**
     * The extra key has to match the one onCreate reads, or the activity receives null and loads
     * nothing.
     */
    public static Intent getCallingIntent(Context context, AccountStoreDetailEntity accountStoreDetailEntity) {
        Intent intent = new Intent(context, BarterMgrEditShopInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("accountStoreDetailEntity", accountStoreDetailEntity);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_barter_mgr_fill_shop_info);
        ButterKnife.bind(this);
        // With a null entity neither list loading nor prefilling runs, so the spinners stay empty
        // and their listeners are never attached.
        mAccountStoreDetailEntity = (AccountStoreDetailEntity) getIntent().getSerializableExtra("accountStoreDetailEntity");
        if (mAccountStoreDetailEntity != null) {
            bandSpinnerData();
            bandOtherData();
        }
    }

    /**
     * 初始化省市区下拉菜单
     */
    private void bandSpinnerData() {
        bandProvince();
    }

    /**
     * 初始化省
     */
    private void bandProvince() {
        // Starts the chain; GetProvinceListSubscriber goes on to the city load, and that
        // subscriber goes on to the district load.
        mGetProvinceListLogic.execute(new GetProvinceListSubscriber(this));
    }

    /**
     * 初始化市
     */
    private void bandCity() {
        // An empty province id stops the chain here, so districts never load and bandListener is
        // never called.
        if (TextUtils.isEmpty(mCurrectSelectProvinceItem.getId())) {
            showToastMessage("选择的省分类异常");
        } else {
            mCityListLogic.setParams(mCurrectSelectProvinceItem.getId());
            mCityListLogic.execute(new CityListSubscriber(this));
        }
    }

    /**
     * 初始化区
     */
    private void bandArea() {
        if (TextUtils.isEmpty(mCurrectSelectCityItem.getId())) {
            showToastMessage("选择的市分类异常");
        } else {
            mGetDistrictListLogic.setParams(mCurrectSelectCityItem.getId());
            mGetDistrictListLogic.execute(new GetDistrictListSubscriber(this));
        }
    }

    /**
     * 绑定数据监听
     */
    private void bandListener() {
        // Called only from the initial district subscriber, after the defaults and saved-name
        // matches are already in place, so that first setup is done by the subscribers and not by
        // these listeners.
        mProvince.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView,
                                       View view, int position, long id) {
                // The position is checked against the list size because the adapter and the list
                // are replaced at separate times.
                if (mProvinceList != null && mProvinceList.size() > position) {
                    mCurrectSelectProvinceItem = mProvinceList.get(position);
                    Logger.debug(LOG_TAG, "mCurrectSelectProvinceID="
                            + mCurrectSelectProvinceItem.getId() + ",mCurrectSelectProvinceNane=" + mProvinceList.get(position).getName());
                    // Clearing both lower picks keeps ids from the old province out of a submit.
                    // For example, after a province change the city stays null until the city
                    // spinner reports a pick, so clickNext stops at the empty-city check.
                    mCurrectSelectCityItem = null;
                    mCurrectSelectDistrictItem = null;
                    // Uses the refresh-only subscriber, which sets no default city; no empty-id
                    // check is made here, unlike in bandCity.
                    bandCity1();
                } else {
                    Logger.info(LOG_TAG, "mMainCategories=null or mMainCategories size <= position");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        mCity.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView,
                                       View view, int position, long id) {
                if (mCityList != null && mCityList.getCities().size() > position) {
                    mCurrectSelectCityItem = mCityList.getCities().get(position);
                    Logger.debug(LOG_TAG, "mCurrectSelectCityID="
                            + mCurrectSelectCityItem.getId() + ",mCurrectSelectCityNane=" + mCityList.getCities().get(position).getName());
                    // The district pick is not cleared here; it keeps its old value until the
                    // district spinner reports a selection from the new list.
                    bandArea1();
                } else {
                    Logger.info(LOG_TAG, "mCityList=null or mCityList size <= position");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        mArea.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView,
                                       View view, int position, long id) {
                if (mAreaList != null && mAreaList.getAreas().size() > position) {
                    mCurrectSelectDistrictItem = mAreaList.getAreas().get(position);
                    Logger.debug(LOG_TAG, "mCurrectSelectAreaID="
                            + mCurrectSelectDistrictItem.getId() + ",mCurrectSelectAreaNane=" + mAreaList.getAreas().get(position).getName());

                } else {
                    Logger.info(LOG_TAG, "mAreaList=null or mAreaList size <= position");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * 初始化市
     */
    private void bandCity1() {
        mCityListLogic.setParams(mCurrectSelectProvinceItem.getId());
        mCityListLogic.execute(new CityListSubscriber1(this));
    }

    /**
     * 初始化区
     */
    private void bandArea1() {
        mGetDistrictListLogic.setParams(mCurrectSelectCityItem.getId());
        mGetDistrictListLogic.execute(new GetDistrictListSubscriber1(this));
    }

    /**
     * 初始化其他信息
     */
    private void bandOtherData() {
        // Only the text fields are filled here; the spinners are set later as each list arrives.
        if (mAccountStoreDetailEntity != null) {
            mShopName.setText(mAccountStoreDetailEntity.store_name);
            mDecAddress.setText(mAccountStoreDetailEntity.detail_address);
            mBusinessNumber.setText(mAccountStoreDetailEntity.business_license_info);
            mPeopleName.setText(mAccountStoreDetailEntity.contact_name);
            mPeopleCardID.setText(mAccountStoreDetailEntity.id_card);
            mPeoplePhone.setText(mAccountStoreDetailEntity.contact_phone);
            // mJinDu receives the stored longitude and mWeiDu the latitude; both are sent
            // unchecked by clickNext.
            mJinDu.setText(mAccountStoreDetailEntity.longitude);
            mWeiDu.setText(mAccountStoreDetailEntity.latitude);
        }
    }

    @OnClick(R.id.shop_activity_barter_mgr_fill_shop_info_people_send_sms)
    void clickSendSms() {
        sendSms();
    }

    /**
     * 发送短信验证码
     */
    private void sendSms() {
        // A new presenter and view are created on every click, even when the phone check then
        // fails and nothing is sent.
        mSmsCodePresenter = new SendSmsCodePresenter(ServiceComponent.sendSmsCodeLogic());
        mSmsCodePresenter.setView(new SmsCode());
        if (checkPhone()) {
            mSmsCodePresenter.sendSmsByFillBarterShopInfo(mPeoplePhone.getText().toString());
        } else {
            showToastMessage(TAG_PHONE_NULL);
        }

    }

    private boolean checkPhone() {
        // Checks only that the field is not empty; the format of the number is not checked.
        return !TextUtils.isEmpty(mPeoplePhone.getText().toString());
    }

    @OnClick(R.id.shop_activity_barter_mgr_fill_shop_info_next)
    void clickNext() {
        String shopName = mShopName.getText().toString();
        String peoplePhone = mPeoplePhone.getText().toString();
        String peopleName = mPeopleName.getText().toString();
        String peopleCardID = mPeopleCardID.getText().toString();
        String businessNumber = mBusinessNumber.getText().toString();
        // Despite their names, these three locals hold the selected ids, not the names; they are
        // null when nothing is selected.
        String currectProvinceNane = mCurrectSelectProvinceItem == null ? null : mCurrectSelectProvinceItem.getId();
        String currectCityNane = mCurrectSelectCityItem == null ? null : mCurrectSelectCityItem.getId();
        String currectAreaNane = mCurrectSelectDistrictItem == null ? null : mCurrectSelectDistrictItem.getId();
        String decAddrss = mDecAddress.getText().toString();
        String jinDu = mJinDu.getText().toString();
        String weiDu = mWeiDu.getText().toString();
        String smsCode = mSmsInput.getText().toString();
        // jinDu, weiDu and smsCode are not passed to checkParams, so they can be submitted empty.
        if (checkParams(shopName, peoplePhone, peopleName, peopleCardID, businessNumber, currectProvinceNane, currectCityNane, currectAreaNane, decAddrss)) {

            BarterProductMgrLogic.SubmitCommitStoreInfoLogic submitCommitStoreInfoLogic = CommonComponent.getSubmitCommitStoreInfoLogic();
            // The arguments are positional, so this order has to match setParamsBySet's parameter
            // order.
            submitCommitStoreInfoLogic.setParamsBySet(shopName, peoplePhone, peopleName, peopleCardID,
                    businessNumber, currectProvinceNane, currectCityNane, currectAreaNane, decAddrss, jinDu, weiDu, smsCode);
            submitCommitStoreInfoLogic.execute(new SubmitCommitStoreInfoResult(BarterMgrEditShopInfoActivity.this));
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted. For example, with the
     * shop name filled and both phone and name empty, only the phone message shows and the method
     * returns false.
     */
    private boolean checkParams(String shopName, String peoplePhone, String peopleName, String peopleCardID, String businessNumber, String currectProvinceNane, String currectCityNane, String currectAreaNane, String decAddrss) {
        if (TextUtils.isEmpty(shopName)) {
            showToastMessage("实体店名称不能为空");

        } else if (TextUtils.isEmpty(peoplePhone)) {
            showToastMessage("联系人电话号码不能为空");

        } else if (TextUtils.isEmpty(peopleName)) {
            showToastMessage("联系人姓名不能为空");

        } else if (TextUtils.isEmpty(peopleCardID)) {
            showToastMessage("联系人身份证号不能为空");

        } else if (TextUtils.isEmpty(businessNumber)) {
            showToastMessage("营业执照号码不能为空");

        } else if (TextUtils.isEmpty(currectProvinceNane)) {
            showToastMessage("数据异常！，省为空");

        } else if (TextUtils.isEmpty(currectCityNane)) {
            showToastMessage("数据异常！，市为空");

        } else if (TextUtils.isEmpty(currectAreaNane)) {
            showToastMessage("数据异常！，区为空");

        } else if (TextUtils.isEmpty(decAddrss)) {
            showToastMessage("详细地址不能为空");

        } else {
            return true;
        }
        return false;
    }


    @OnClick(R.id.shop_activity_barter_mgr_fill_shop_info_back)
    void back() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped only when one exists, so destroying the screen cannot leave it
        // running.
        if (mCanSendSmsTimer != null) {
            mCanSendSmsTimer.stopTimer();
        }
    }


    /**
     * 获取省列表
     */
    private class GetProvinceListSubscriber extends ShowLoadingSubscriber<List<ChannelAreaEntity>> {

        public GetProvinceListSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // Any failure to load the list shows the error message and closes the screen, so a
            // partly loaded form is never left open.
            showToastMessage("获取省数据失败，请重新打开该界面" + e.getMessage());
            finish();
        }

        @Override
        public void onNext1(List<ChannelAreaEntity> provinceList) {
            //省菜单绑定
            mProvinceList = provinceList;
            // Names are added in list order, so a spinner position is also an index into
            // mProvinceList.
            SpinnerAdapter adapter = new SpinnerAdapter(BarterMgrEditShopInfoActivity.this, getProvinceNameList());
            mProvince.setAdapter(adapter);
            Logger.debug(LOG_TAG, "刚初始化选择第一个省：" + mProvinceList.get(0));
            // The first province is the fallback when no name matches the saved province.
            mCurrectSelectProvinceItem = mProvinceList.get(0);

            // Must run before bandCity, which reads mCurrectSelectProvinceItem to pick which
            // cities to load.
            selectServiceSaveProvince();

            //加载所选省下的市
            bandCity();
        }

        private List<String> getProvinceNameList() {
            List<String> dataList = new ArrayList<>();
            for (int i = 0; i < mProvinceList.size(); i++) {
                dataList.add(mProvinceList.get(i).getName());
            }
            return dataList;
        }

        public void selectServiceSaveProvince() {
            for (int i = 0; i < mProvinceList.size(); i++) {
                String itemName = mProvinceList.get(i).getName();
                // Exact string equality with the saved name; a null saved name matches nothing and
                // leaves the first entry selected.
                if (itemName.equals(mAccountStoreDetailEntity.province_name)) {
                    mProvince.setSelection(i);
                    Logger.debug(LOG_TAG, "找到了选择的省：" + mProvinceList.get(i).getName());
                    mCurrectSelectProvinceItem = mProvinceList.get(i);
                    return;
                }
            }
        }
    }

    /**
     * 获取市列表
     */
    private class CityListSubscriber extends ShowLoadingSubscriber<ChannelCityEntity> {

        public CityListSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage("获取市数据失败，请重新打开该界面" + e.getMessage());
            finish();
        }

        @Override
        public void onNext1(ChannelCityEntity cityList) {
            mCityList = cityList;
            //刷新class Spinner控件
            SpinnerAdapter adapter = new SpinnerAdapter(BarterMgrEditShopInfoActivity.this,
                    getCityNameList());
            mCity.setAdapter(adapter);
            // The adapter is set even for an empty list so the spinner is cleared; returning here
            // skips the district load and the listener setup.
            if (mCityList.getCities().isEmpty()) {
                showToastMessage("选择的市分类异常");
                return;
            }
            Logger.debug(LOG_TAG, "刚初始化选择第一个市：" + mCityList.getCities().get(0));
            // The first city is the fallback when no name matches the saved city.
            mCurrectSelectCityItem = mCityList.getCities().get(0);
            selectServiceSaveCity();
            //加载所选市下的区
            bandArea();
        }

        private List<String> getCityNameList() {
            List<String> dataList = new ArrayList<>();
            for (int i = 0; i < mCityList.getCities().size(); i++) {
                dataList.add(mCityList.getCities().get(i).getName());
            }
            return dataList;
        }

        private void selectServiceSaveCity() {
            for (int i = 0; i < mCityList.getCities().size(); i++) {
                String itemName = mCityList.getCities().get(i).getName();
                if (itemName.equals(mAccountStoreDetailEntity.city_name)) {
                    Logger.debug(LOG_TAG, "找到了选择的市：" + itemName);
                    mCity.setSelection(i);
                    mCurrectSelectCityItem = mCityList.getCities().get(i);
                    return;
                }
            }
        }
    }

    /**
     * 获取区列表
     */
    private class GetDistrictListSubscriber extends ShowLoadingSubscriber<ChannelDistrictEntity> {

        public GetDistrictListSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage("获取地区数据失败，请重新打开该界面" + e.getMessage());
            finish();
        }

        @Override
        public void onNext1(ChannelDistrictEntity districtEntity) {
            mAreaList = districtEntity;
            //刷新class Spinner控件
            SpinnerAdapter adapter = new SpinnerAdapter(BarterMgrEditShopInfoActivity.this,
                    getAreaNameList());
            mArea.setAdapter(adapter);
            // An empty district list still gets listeners attached, but the district pick stays
            // null, so checkParams blocks submission.
            if (!mAreaList.getAreas().isEmpty()) {
                Logger.debug(LOG_TAG, "刚初始化选择第一个区：" + mAreaList.getAreas().get(0));
                mCurrectSelectDistrictItem = mAreaList.getAreas().get(0);
                selectServiceSaveArea();
            }
            // The initial chain ends here, so the listeners are attached only once every list has
            // loaded.
            bandListener();
        }

        private List<String> getAreaNameList() {
            List<String> dataList = new ArrayList<>();
            for (int i = 0; i < mAreaList.getAreas().size(); i++) {
                dataList.add(mAreaList.getAreas().get(i).getName());
            }
            return dataList;
        }

        private void selectServiceSaveArea() {
            for (int i = 0; i < mAreaList.getAreas().size(); i++) {
                String itemName = mAreaList.getAreas().get(i).getName();
                if (itemName.equals(mAccountStoreDetailEntity.area_name)) {
                    Logger.debug(LOG_TAG, "找到了选择的区：" + itemName);
                    mArea.setSelection(i);
                    mCurrectSelectDistrictItem = mAreaList.getAreas().get(i);
                    return;
                }
            }
        }
    }

    /**
     * 获取市列表
     */
    private class CityListSubscriber1 extends ShowLoadingSubscriber<ChannelCityEntity> {

        public CityListSubscriber1(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage("获取市数据失败，请重新打开该界面" + e.getMessage());
            finish();
        }

        /**
         * Listener-path refresh. It replaces the list and adapter only, with no default and no
         * saved-name match. mCurrectSelectCityItem stays cleared until the city spinner reports a
         * selection.
         */
        @Override
        public void onNext1(ChannelCityEntity cityList) {
            // No default city is chosen here, so the city list and the selected city can differ
            // until the spinner fires its listener.
            mCityList = cityList;
            //刷新class Spinner控件
            SpinnerAdapter adapter = new SpinnerAdapter(BarterMgrEditShopInfoActivity.this,
                    getCityNameList());
            mCity.setAdapter(adapter);
        }

        private List<String> getCityNameList() {
            List<String> dataList = new ArrayList<>();
            for (int i = 0; i < mCityList.getCities().size(); i++) {
                dataList.add(mCityList.getCities().get(i).getName());
            }
            return dataList;
        }
    }

    /**
     * 获取区列表
     */
    private class GetDistrictListSubscriber1 extends ShowLoadingSubscriber<ChannelDistrictEntity> {

        public GetDistrictListSubscriber1(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage("获取地区数据失败，请重新打开该界面" + e.getMessage());
            finish();
        }

        /**
         * Listener-path refresh for districts. mCurrectSelectDistrictItem keeps its value,
         * cleared on a new province, until the district spinner reports a selection.
         */
        @Override
        public void onNext1(ChannelDistrictEntity districtEntity) {
            mAreaList = districtEntity;
            //刷新class Spinner控件
            SpinnerAdapter adapter = new SpinnerAdapter(BarterMgrEditShopInfoActivity.this,
                    getAreaNameList());
            mArea.setAdapter(adapter);
        }

        private List<String> getAreaNameList() {
            List<String> dataList = new ArrayList<>();
            for (int i = 0; i < mAreaList.getAreas().size(); i++) {
                dataList.add(mAreaList.getAreas().get(i).getName());
            }
            return dataList;
        }
    }

    private class SubmitCommitStoreInfoResult extends ShowLoadingSubscriber<Boolean> {
        public SubmitCommitStoreInfoResult(Context context) {
            super(context);
        }
        @Override
        public void onError1(Throwable e) {
            // The screen stays open on failure, so the user can correct the form and submit again.
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(Boolean aBoolean) {
            // A false result does nothing at all: there is no message and the screen stays open.
            if (aBoolean) {
                // Sets a shared flag so that the shop-info viewing screen reloads its data.
                NeedRefData.setBarterMgrLookShopInfoActivityIsRefData(true);
                BarterMgrEditShopInfoActivity.this.showDialogMessage("店铺基本信息修改成功！", BarterMgrFillShopInfoActivity.class.getName(), new SureOrQuitDialogFragment.ClickSureListener() {

                    @Override
                    public void clickSure() {

                        // The screen closes only when the user confirms the dialog.
                        BarterMgrEditShopInfoActivity.this.finish();
                    }


                }, false);
            }


        }


    }


    /**
     * Receives the result of the SMS send; a success toasts and starts mCanSendSmsTimer if one has
     * been set, and a failure toasts the presenter's error text.
     */
    private class SmsCode implements ISendSmsCodeView {

        @Override
        public void sendSmsCodeSuccess() {
            BarterMgrEditShopInfoActivity.this.showToastMessage("发送短信成功");
            if (mCanSendSmsTimer != null) {
                mCanSendSmsTimer.satrtTimer();
            }
        }


        @Override
        public void failed(String errorMessage) {
            BarterMgrEditShopInfoActivity.this.showToastMessage("发送短信失败：" + errorMessage);
        }
    }

}
