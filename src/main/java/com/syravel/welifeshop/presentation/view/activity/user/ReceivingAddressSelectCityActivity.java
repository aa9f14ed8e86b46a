/*
 * Second step of the province-city-district picker. It loads the cities for the ID in the "id"
 * extra through GetCityListLogic and lists them. A tap stores the chosen city's ID and name in the
 * static ReceivingAddressSaveSelectAddress holder, then opens the district step. When that step
 * returns with code 1, this screen sets result 2 and finishes, the code
 * ReceivingAddressAddActivity treats as a completed selection. mChannelCityEntity is set only in
 * the subscriber's onNext1, and the click handler indexes its city list by row position, so the
 * rows and that entity must come from the same load.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ChannelComponent;
import com.syravel.welifeshop.data.channel.entity.ChannelAreaEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelCityEntity;
import com.syravel.welifeshop.domain.channel.logic.GetCityListLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.user.common.ReceivingAddressSaveSelectAddress;
import com.syravel.welifeshop.presentation.view.adapter.ReceivingAddressSelectProvinceAdapter;

/**
 * 选择省市区三级联动页面 市
 */
public class ReceivingAddressSelectCityActivity extends BaseTitleActivity {

    /**
     * All three constants equal 1, so the district request is sent with 1 and
     * handleSelectDistrictResult treats a result code of 1 as success.
     */
    public static final int Start_Activity_SelectDistrict_Result_Failed = 1;
    public static final int Start_Activity_SelectDistrict_Result_Success = 1;
    public static final int Start_Activity_SelectDistrict_Request = 1;
    private ListView mAddressList;
    private ReceivingAddressSelectProvinceAdapter mAdapter;
    /**
     * Obtained from ChannelComponent when the activity is constructed; it is given its parameter
     * in bandAddress before execute runs.
     */
    private GetCityListLogic mCityListLogic = ChannelComponent.getCityListLogic();
    private ChannelCityEntity mChannelCityEntity;

    /**
     * The id extra becomes the parameter of the city query in bandAddress.
     */
    public static Intent getCallingIntent(Context context,String id) {
        Intent intent = new Intent(context, ReceivingAddressSelectCityActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_reciever_address_select_province);
        setTitleName("收货地址修改");
        setLineIsShow(true);
        mAddressList =
                        (ListView)
                        findViewById(R.id.usermanager_reciever_address_select_province_list);
        bandAddress();
        setListener();
    }

    private void bandAddress() {
        // setParams must run before execute so the query uses this screen's ID.
        String id = getIntent().getStringExtra("id");
        mCityListLogic.setParams(id);
        mCityListLogic.execute(new CityListSubscriber(this));
    }

    private void setListener() {
        mAddressList.setOnItemClickListener(new MyOnItemClickListener());
    }

    private class CityListSubscriber
                    extends ShowLoadingSubscriber<ChannelCityEntity> {
        public CityListSubscriber(Context context) {
            super(context);
        }

        @Override public void onError1(Throwable e) {
            // On failure only a toast is shown; the list stays empty and mChannelCityEntity stays
            // null.
            showToastMessage("城市列表加载失败，请返回后重试");
        }

        @Override public void onNext1(ChannelCityEntity channelCityEntity) {

            // Kept for the click listener, which reads the city by row position from this entity.
            mChannelCityEntity = channelCityEntity;

            // The same adapter class as the province step, fed through setCityData.
            mAdapter = new ReceivingAddressSelectProvinceAdapter(ReceivingAddressSelectCityActivity.this);
            mAdapter.setCityData(channelCityEntity);
            mAddressList.setAdapter(mAdapter);
        }

        @Override public void onCompleted1() {

        }
    }

    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Row position maps straight onto getCities(); tapping the third row reads
            // getCities().get(2) and casts it to ChannelAreaEntity for its ID and name.
            String cityID = ((ChannelAreaEntity) mChannelCityEntity.getCities().get(position)).getId();
            String cityName = ((ChannelAreaEntity) mChannelCityEntity.getCities().get(position)).getName();

            // Stored before navigating, so the district step and the add screen can read the
            // chosen city from the holder.
            ReceivingAddressSaveSelectAddress.setSelectCity(cityID,cityName);
            new Navigator().navigateToAddreessSelectDistrict(
                            ReceivingAddressSelectCityActivity.this,
                            cityID,
                            Start_Activity_SelectDistrict_Request);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the district request code are handled.
        if (requestCode == Start_Activity_SelectDistrict_Request) {
            handleSelectDistrictResult(resultCode);
        }
    }

    private void handleSelectDistrictResult(int resultCode) {
        if(resultCode == Start_Activity_SelectDistrict_Result_Success) {
            // Sets result 2, the success code ReceivingAddressAddActivity checks for, and closes
            // this step.
            setResult(ReceivingAddressAddActivity.Start_Activity_SelectProvince_Result_Success);
            finish();
        }
    }

}
