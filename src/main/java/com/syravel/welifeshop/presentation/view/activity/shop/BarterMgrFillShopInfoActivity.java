/*
 * Collects a store's details on a form and submits them, with province, city and area chosen from
 * three chained spinners filled by the channel logic components. onCreate binds the views, wraps
 * the send-SMS button in a CanSendSmsTimer and starts the address chain. Choosing a province
 * requests its cities, and choosing a city requests its areas, each selection storing its ID in
 * BandSpinnerAddress. The send-SMS button asks a SendSmsCodePresenter to text a code to the
 * contact phone, starting the timer on success. The next button reads every field, checks the
 * required ones and submits them; a true result flags the main screen for refresh and, once the
 * dialog is confirmed, opens the ID upload screen and closes this one.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.syravel.welifeshop.domain.channel.logic.GetCityListLogic;
import com.syravel.welifeshop.domain.channel.logic.GetDistrictListLogic;
import com.syravel.welifeshop.domain.channel.logic.GetProvinceListLogic;
import com.syravel.welifeshop.domain.common.logic.BarterProductMgrLogic;
import com.syravel.welifeshop.presentation.Navigator;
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

public class BarterMgrFillShopInfoActivity extends BaseActivity {
    /**
     * Tag passed to Logger for the spinner-selection debug and info lines.
     */
    protected static final String LOG_TAG = "BarterMgrFillShopInfoActivity";
    /**
     * Toast shown by sendSms when the contact phone field is empty.
     */
    private static final String TAG_PHONE_NULL = "电话号码不能为空";

    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_city)
    Spinner mCity;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_people_name)
    EditText mPeopleName;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_shop_name)
    EditText mShopName;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_people_input_sms)
    EditText mSmsInput;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_Business_number)
    EditText mBusinessNumber;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_shop_dec_address)
    EditText mDecAddress;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_people_card_id)
    EditText mPeopleCardID;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_wei_du)
    EditText mWeiDu;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_jin_du)
    EditText mJinDu;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_people_phone)
    EditText mPeoplePhone;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_how_look_jin_du_info)
    TextView mHowLookJinDuInfo;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_area)
    Spinner mArea;
    @Bind(R.id.shop_activity_barter_mgr_fill_shop_info_province)
    Spinner mProvince;

    /**
     * Created in the field initializer, so its constructor fetches the three channel logic objects
     * when the activity object is instantiated, before onCreate runs.
     */
    BandSpinnerAddress mBandSpinnerAddress = new BandSpinnerAddress();

    /**
     * Replaced with a fresh presenter on every send-SMS click.
     */
    private SendSmsCodePresenter mSmsCodePresenter;
    /**
     * Null until onCreate assigns it; the SMS success callback and onDestroy both check for null
     * before using it.
     */
    private CanSendSmsTimer mCanSendSmsTimer;

    /**
     * The intent carries no extras; the screen needs no input from its caller.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, BarterMgrFillShopInfoActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_barter_mgr_fill_shop_info);
        // Binding must follow setContentView because the views are found in the layout just
        // inflated.
        ButterKnife.bind(this);

        // The button is cast to Button here because the binder gives it no field. It only receives
        // a click listener there.
        mCanSendSmsTimer = new CanSendSmsTimer((Button) findViewById(R.id.shop_activity_barter_mgr_fill_shop_info_people_send_sms));

        // Only the province request starts here. City and area requests are fired later from the
        // spinner selection listeners.
        mBandSpinnerAddress.bandSpinnerAddress();
    }

    @OnClick(R.id.shop_activity_barter_mgr_fill_shop_info_how_look_jin_du_info)
    void clickHowLookJinDuInfo() {

    }

    @OnClick(R.id.shop_activity_barter_mgr_fill_shop_info_people_send_sms)
    void clickSendSms() {
        sendSms();
    }

    /**
     * A new presenter and SmsCode view are built before the phone check, so even an empty-phone
     * click replaces mSmsCodePresenter.
     */
    private void sendSms() {
        mSmsCodePresenter = new SendSmsCodePresenter(ServiceComponent.sendSmsCodeLogic());
        mSmsCodePresenter.setView(new SmsCode());
        // Only emptiness is checked. Any non-empty text, such as a single space, is sent to the
        // presenter as the phone number.
        if (checkPhone()) {
            mSmsCodePresenter.sendSmsByFillBarterShopInfo(mPeoplePhone.getText().toString());
        } else {
            showToastMessage(TAG_PHONE_NULL);
        }
    }

    private boolean checkPhone() {
        return !TextUtils.isEmpty(mPeoplePhone.getText().toString());
    }

    /**
     * Receives the presenter's outcome. Success shows a toast and starts the resend timer on the
     * button; failure shows the error text from the presenter.
     */
    private class SmsCode implements ISendSmsCodeView {

        @Override
        public void sendSmsCodeSuccess() {
            showToastMessage("发送短信成功");
            if (mCanSendSmsTimer != null)
                mCanSendSmsTimer.satrtTimer();
        }

        @Override
        public void failed(String errorMessage) {
            showToastMessage("发送短信失败：" + errorMessage);
        }
    }

    /**
     * Longitude, latitude and the SMS code are read and submitted but are not passed to
     * checkParams, so they may be empty when sent.
     */
    @OnClick(R.id.shop_activity_barter_mgr_fill_shop_info_next)
    void clickNext() {
        String store_name = mShopName.getText().toString();
        String contact_phone = mPeoplePhone.getText().toString();
        String contact_name = mPeopleName.getText().toString();
        String id_card = mPeopleCardID.getText().toString();
        String business_license_info = mBusinessNumber.getText().toString();
        String pid = mBandSpinnerAddress.mCurrectSelectProvinceID;
        String cid = mBandSpinnerAddress.mCurrectSelectCityID;
        String aid = mBandSpinnerAddress.mCurrectSelectAreaID;
        String address = mDecAddress.getText().toString();
        String longitude = mJinDu.getText().toString();
        String latitude = mWeiDu.getText().toString();
        String sms_code = mSmsInput.getText().toString();
        // Nothing is submitted unless every checked value is non-empty; checkParams has already
        // shown the toast for the first missing one.
        if (checkParams(store_name, contact_phone, contact_name, id_card, business_license_info, pid, cid, aid, address)) {
            BarterProductMgrLogic.SubmitCommitStoreInfoLogic submitCommitStoreInfoLogic =
                    CommonComponent.getSubmitCommitStoreInfoLogic();
            submitCommitStoreInfoLogic.setParamsByAdd(store_name, contact_phone, contact_name, id_card,
                    business_license_info, pid, cid, aid, address, longitude, latitude, sms_code);

            // The outcome is delivered to SubmitCommitStoreInfoResult, which reports errors and
            // handles a true or false result.
            submitCommitStoreInfoLogic.execute(new SubmitCommitStoreInfoResult(BarterMgrFillShopInfoActivity.this));
        }
    }

    /**
     * Checks the values in the order of the parameters and stops at the first empty one, showing
     * its toast and returning false. For example, a filled store name with an empty phone shows
     * only the phone toast. pid, cid and aid are empty while their spinner lists have not yet
     * loaded, or just after a province change until new city and area selections arrive.
     */
    private boolean checkParams(String store_name, String contact_phone, String contact_name,
                                String id_card, String business_license_info,
                                String pid, String cid, String aid, String address) {
        if (TextUtils.isEmpty(store_name)) {
            showToastMessage("实体店名称不能为空");
            return false;
        } else if (TextUtils.isEmpty(contact_phone)) {
            showToastMessage("联系人电话号码不能为空");
            return false;
        } else if (TextUtils.isEmpty(contact_name)) {
            showToastMessage("联系人姓名不能为空");
            return false;
        } else if (TextUtils.isEmpty(id_card)) {
            showToastMessage("联系人身份证号不能为空");
            return false;
        } else if (TextUtils.isEmpty(business_license_info)) {
            showToastMessage("营业执照号码不能为空");
            return false;
        } else if (TextUtils.isEmpty(pid)) {
            showToastMessage("数据异常！，省为空");
            return false;
        } else if (TextUtils.isEmpty(cid)) {
            showToastMessage("数据异常！，市为空");
            return false;
        } else if (TextUtils.isEmpty(aid)) {
            showToastMessage("数据异常！，区为空");
            return false;
        } else if (TextUtils.isEmpty(address)) {
            showToastMessage("详细地址不能为空");
            return false;
        } else {
            return true;
        }
    }

    @OnClick(R.id.shop_activity_barter_mgr_fill_shop_info_back)
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the resend countdown so the timer does not keep running against the destroyed
        // button.
        super.onDestroy();
        if (mCanSendSmsTimer != null)
            mCanSendSmsTimer.stopTimer();
    }

    private class SubmitCommitStoreInfoResult extends ShowLoadingSubscriber<Boolean> {

        public SubmitCommitStoreInfoResult(Context context) {
            super(context);
        }

        /**
         * Shows the throwable's message as the toast text.
         */
        @Override
        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }

        /**
         * Only a true result has an effect. A false result shows nothing and leaves the form as it
         * is.
         */
        @Override
        public void onNext1(Boolean t) {
            if (t) {
                // The refresh flag is set as soon as the save succeeds, before the user answers
                // the dialog.
                NeedRefData.setBarterMgrMainActivityIsRefData(true);
                showDialogMessage("店铺基本信息修改成功！", BarterMgrFillShopInfoActivity.class.getName(),
                        new SureOrQuitDialogFragment.ClickSureListener() {
                            @Override
                            public void clickSure() {
                                // Opens the ID upload screen first, then closes this activity so
                                // back navigation skips the form.
                                new Navigator().navigateToBarterMgrFillShopInfoUploadPropleIDActivity(BarterMgrFillShopInfoActivity.this);
                                finish();
                            }
                        }, false);
            }
        }
    }

    /**
     * Holds, for each address level, the loaded list and the ID of the current selection.
     * clickNext reads the three IDs directly. A level's list is fetched only after the level above
     * it has a selection, and its request uses that selected ID.
     */
    private class BandSpinnerAddress {

        private String mCurrectSelectProvinceID;
        private List<ChannelAreaEntity> mProvinceList;

        private String mCurrectSelectCityID;
        private ChannelCityEntity mCityList;

        private String mCurrectSelectAreaID;
        private ChannelDistrictEntity mAreaList;

        private GetProvinceListLogic mGetProvinceListLogic;
        private GetCityListLogic mCityListLogic;
        private GetDistrictListLogic mGetDistrictListLogic;

        /**
         * Runs during activity instantiation, so only the logic objects are fetched here. Views
         * are touched later in bandSpinnerAddress, after binding.
         */
        private BandSpinnerAddress() {
            mGetProvinceListLogic = ChannelComponent.getProvinceListLogic();
            mCityListLogic = ChannelComponent.getCityListLogic();
            mGetDistrictListLogic = ChannelComponent.getDistrictListLogic();
        }

        private void bandSpinnerAddress() {
            bandProvince();
        }

        /**
         * The listener is attached before the request so the spinner's first selection, reported
         * after the adapter is set in onNext1, is caught.
         */
        private void bandProvince() {
            mProvince.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Guards against a position beyond the loaded list. With three provinces and i
                    // = 5, the stored ID stays unchanged and only a log line is written.
                    if (mProvinceList != null && mProvinceList.size() > i) {
                        mCurrectSelectProvinceID = mProvinceList.get(i).getId();
                        Logger.debug(LOG_TAG, "mCurrectSelectProvinceID=" + mCurrectSelectProvinceID
                                + ",mCurrectSelectProvinceNane=" + mProvinceList.get(i).getName());
                        // Every province change re-requests cities for the new ID. The old
                        // mCurrectSelectCityID and mCurrectSelectAreaID are cleared until the new
                        // lists report a selection.
                        mCurrectSelectCityID = null;
                        mCurrectSelectAreaID = null;
                        // bandCity reads mCurrectSelectProvinceID, so the new ID must be stored
                        // first.
                        bandCity();
                    } else {
                        Logger.info(LOG_TAG, "mMainCategories=null or mMainCategories size <= position");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            mGetProvinceListLogic.execute(new GetProvinceListSubscriber(BarterMgrFillShopInfoActivity.this));
        }

        /**
         * Each call replaces the city spinner's listener and requests the cities of the province
         * selected at call time.
         */
        private void bandCity() {
            mCity.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Cities come from getCities() on the entity, so a loaded entity with an empty
                    // city list also takes the logging branch.
                    if (mCityList != null && mCityList.getCities().size() > i) {
                        mCurrectSelectCityID = mCityList.getCities().get(i).getId();
                        Logger.debug(LOG_TAG, "mCurrectSelectCityID=" + mCurrectSelectCityID
                                + ",mCurrectSelectCityNane=" + mCityList.getCities().get(i).getName());
                        // Each city selection requests that city's areas through bandArea.
                        bandArea();
                    } else {
                        Logger.info(LOG_TAG, "mCityList=null or mCityList size <= position");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // The parameter must be set before execute, since the request uses whatever was last
            // passed to setParams.
            mCityListLogic.setParams(mCurrectSelectProvinceID);
            mCityListLogic.execute(new CityListSubscriber(BarterMgrFillShopInfoActivity.this));
        }

        /**
         * Like bandCity, each call replaces the area listener and requests the areas of the city
         * selected at call time. Area selection only stores an ID and triggers no further request.
         */
        private void bandArea() {
            mArea.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (mAreaList != null && mAreaList.getAreas().size() > i) {
                        mCurrectSelectAreaID = mAreaList.getAreas().get(i).getId();
                        Logger.debug(LOG_TAG, "mCurrectSelectAreaID=" + mCurrectSelectAreaID
                                + ",mCurrectSelectAreaNane=" + mAreaList.getAreas().get(i).getName());
                    } else {
                        Logger.info(LOG_TAG, "mAreaList=null or mAreaList size <= position");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Uses mCurrectSelectCityID, which the city listener assigns just before calling
            // bandArea.
            mGetDistrictListLogic.setParams(mCurrectSelectCityID);
            mGetDistrictListLogic.execute(new GetDistrictListSubscriber(BarterMgrFillShopInfoActivity.this));
        }

        /**
         * Fills the province spinner. Any error closes the screen, because the form cannot be
         * completed without provinces.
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
                showToastMessage("获取省数据失败，请重新打开该界面" + e.getMessage());
                finish();
            }

            @Override
            public void onNext1(List<ChannelAreaEntity> t) {
                // The list is stored before the adapter is set, because setting the adapter leads
                // to onItemSelected, which indexes into mProvinceList.
                mProvinceList = t;
                SpinnerAdapter adapter = new SpinnerAdapter(BarterMgrFillShopInfoActivity.this, getProvinceNameList());
                mProvince.setAdapter(adapter);
            }

            /**
             * Names are added in list order, so spinner position i matches mProvinceList.get(i) in
             * the selection listener.
             */
            private List<String> getProvinceNameList() {
                List<String> dataList = new ArrayList<>();
                for (int i = 0; i < mProvinceList.size(); i++) {
                    dataList.add(mProvinceList.get(i).getName());
                }
                return dataList;
            }
        }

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

            /**
             * Storing mCityList before setAdapter lets the city listener resolve the position that
             * setting the adapter selects.
             */
            @Override
            public void onNext1(ChannelCityEntity t) {
                mCityList = t;
                SpinnerAdapter adapter = new SpinnerAdapter(BarterMgrFillShopInfoActivity.this, getCityNameList());
                mCity.setAdapter(adapter);
            }

            /**
             * Name order follows getCities(), keeping spinner positions aligned with the city
             * listener's lookups.
             */
            private List<String> getCityNameList() {
                List<String> dataList = new ArrayList<>();
                for (int i = 0; i < mCityList.getCities().size(); i++) {
                    dataList.add(mCityList.getCities().get(i).getName());
                }
                return dataList;
            }
        }

        private class GetDistrictListSubscriber extends ShowLoadingSubscriber<ChannelDistrictEntity> {

            public GetDistrictListSubscriber(Context context) {
                super(context);
            }

            @Override
            public void onCompleted1() {
            }

            /**
             * An area failure also finishes the activity, discarding anything already typed into
             * the form.
             */
            @Override
            public void onError1(Throwable e) {
                showToastMessage("获取地区数据失败，请重新打开该界面" + e.getMessage());
                finish();
            }

            @Override
            public void onNext1(ChannelDistrictEntity t) {
                // Stored before the adapter is set so the area listener can map the first selected
                // position to an ID.
                mAreaList = t;
                SpinnerAdapter adapter = new SpinnerAdapter(BarterMgrFillShopInfoActivity.this, getAreaNameList());
                mArea.setAdapter(adapter);
            }

            /**
             * Builds the display names from getAreas() in order, so position i in the area spinner
             * is getAreas().get(i).
             */
            private List<String> getAreaNameList() {
                List<String> dataList = new ArrayList<>();
                for (int i = 0; i < mAreaList.getAreas().size(); i++) {
                    dataList.add(mAreaList.getAreas().get(i).getName());
                }
                return dataList;
            }
        }
    }
}
