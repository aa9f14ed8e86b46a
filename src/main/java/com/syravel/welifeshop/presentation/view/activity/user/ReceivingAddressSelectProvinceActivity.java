/*
 * Runs the first step of a chained address picker: it loads the provinces, saves the one the user
 * picks, then opens city selection for a result. GetProvinceListLogic delivers a list to the
 * subscriber, which stores it in mChannelAreaEntities and hands it to the adapter. A click reads
 * that list by position, writes the province id and name into ReceivingAddressSaveSelectAddress,
 * and calls Navigator with request code 1. onActivityResult sends request code 1 to
 * handleSelectCityResult. That method finishes this screen with result 2 only when the city step
 * returns 2; any other result leaves the province list open.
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
import com.syravel.welifeshop.domain.channel.logic.GetProvinceListLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.user.common.ReceivingAddressSaveSelectAddress;
import com.syravel.welifeshop.presentation.view.adapter.ReceivingAddressSelectProvinceAdapter;

import java.util.List;

public class ReceivingAddressSelectProvinceActivity extends BaseTitleActivity {

    private ListView mAddressList;
    private ReceivingAddressSelectProvinceAdapter mAdapter;
    private GetProvinceListLogic mGetProvinceListLogic;
    /**
     * This is the same list given to the adapter, so a row position is also an index into it.
     */
    private List<ChannelAreaEntity> mChannelAreaEntities;

    public static Intent getCallingIntent(Context context) {
        Intent callingIntent = new Intent(context, ReceivingAddressSelectProvinceActivity.class);
        return callingIntent;
    }

    public ReceivingAddressSelectProvinceActivity() {
        mGetProvinceListLogic = ChannelComponent.getProvinceListLogic();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_reciever_address_select_province);
        setTitleName("收货地址修改");
        setLineIsShow(true);

        mAddressList = (ListView) findViewById(R.id.usermanager_reciever_address_select_province_list);
        bandAddress();
        setListener();
    }

    private void bandAddress() {
        // No params are set before execute; the province request is issued without any input.
        mGetProvinceListLogic.execute(new GetProvinceListSubscriber(ReceivingAddressSelectProvinceActivity.this));
    }

    private class GetProvinceListSubscriber extends ShowLoadingSubscriber<List<ChannelAreaEntity>> {
        public GetProvinceListSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage("省份列表加载失败，请返回后重试");
        }

        @Override
        public void onNext1(List<ChannelAreaEntity> t) {
            // The list is stored for the click listener; without it, onItemClick would have
            // nothing to index.
            mChannelAreaEntities = t;

            mAdapter = new ReceivingAddressSelectProvinceAdapter(ReceivingAddressSelectProvinceActivity.this);
            mAdapter.setProvinceData(t);
            mAddressList.setAdapter(mAdapter);

        }

        @Override
        public void onCompleted1() {

        }
    }

    private void setListener() {
        mAddressList.setOnItemClickListener(new MyOnItemClickListener());
    }

    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // For example, position 0 reads the first province in the list returned by the logic.
            String provinceId = mChannelAreaEntities.get(position).getId();
            String addressName = mChannelAreaEntities.get(position).getName();
            ReceivingAddressSaveSelectAddress.setSelectProvince(provinceId, addressName);
            // The province id is forwarded so the city screen can load that province's cities. The
            // request code links the reply back to onActivityResult.
            new Navigator().navigateToAddreessSelectCity(ReceivingAddressSelectProvinceActivity.this, provinceId, StartActivityForResult_SelectCity_Request_Code);
        }
    }


    /**
     * This request code is passed to Navigator when city selection opens; onActivityResult matches
     * on it.
     */
    public static final int StartActivityForResult_SelectCity_Request_Code = 1;
    /**
     * This is the result code the city step must return for handleSelectCityResult to close this
     * screen.
     */
    public static final int StartActivityForResult_SelectCity_Result_Code_Success = 2;
    public static final int StartActivityForResult_SelectCity_Result_Code_Failed = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than city selection falls through after the super call.
        switch (requestCode) {
            case StartActivityForResult_SelectCity_Request_Code:
                handleSelectCityResult(resultCode);
                break;
        }
    }

    private void handleSelectCityResult(int resultCode) {
        // Only the success code has a case here. Any other result code, including
        // Result_Code_Failed, does nothing, so the user stays on the province list.
        switch (resultCode) {
            case StartActivityForResult_SelectCity_Result_Code_Success:
                // Returning 2 passes success up to the screen that opened this one. For example,
                // when the city screen returns 2, this screen also returns 2 and finishes.
                setResult(2);
                finish();
                break;
        }
    }
}
