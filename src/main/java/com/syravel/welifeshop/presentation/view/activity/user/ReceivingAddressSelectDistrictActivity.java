/*
 * Shows the districts of one city in a list and records the district the user taps. The city id
 * comes in as the "id" extra and is passed to the district logic. The subscriber keeps the
 * returned entity and feeds the same object to the adapter. A click reads that stored entity at
 * the clicked position, saves the id and name through ReceivingAddressSaveSelectAddress, sets
 * result code 1 and closes the screen.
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
import com.syravel.welifeshop.data.channel.entity.ChannelDistrictEntity;
import com.syravel.welifeshop.domain.channel.logic.GetDistrictListLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.user.common.ReceivingAddressSaveSelectAddress;
import com.syravel.welifeshop.presentation.view.adapter.ReceivingAddressSelectProvinceAdapter;

public class ReceivingAddressSelectDistrictActivity extends BaseTitleActivity {

    private ListView mAddressList;
    private ReceivingAddressSelectProvinceAdapter mAdapter;
    private GetDistrictListLogic mGetDistrictListLogic;
    private ChannelDistrictEntity mChannelDistrictEntity;

    /**
     * The city id is stored under the key "id", the same key bandAddress reads back once the
     * activity starts.
     */
    public static Intent getCallingIntent(Context context, String cityIds) {
        Intent callingIntent = new Intent(context, ReceivingAddressSelectDistrictActivity.class);
        callingIntent.putExtra("id", cityIds);
        return callingIntent;
    }

    /**
     * The logic object is fetched from ChannelComponent at construction, so it already exists when
     * onCreate calls bandAddress.
     */
    public ReceivingAddressSelectDistrictActivity() {
        mGetDistrictListLogic = ChannelComponent.getDistrictListLogic();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_reciever_address_select_province);
        setTitleName("收货地址修改");
        setLineIsShow(true);

        mAddressList = (ListView) findViewById(R.id.usermanager_reciever_address_select_province_list);
        // mAddressList must be assigned before this point, because the subscriber and the listener
        // both use it.
        bandAddress();
        setListener();
    }

    private void bandAddress() {
        // Params are set before execute so that the request is made for the city passed in by the
        // caller.
        mGetDistrictListLogic.setParams(getIntent().getStringExtra("id"));
        mGetDistrictListLogic.execute(new GetDistrictListSubscriber(ReceivingAddressSelectDistrictActivity.this));
    }

    private class GetDistrictListSubscriber extends ShowLoadingSubscriber<ChannelDistrictEntity> {
        public GetDistrictListSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage("区县列表加载失败，请返回后重试");
        }

        @Override
        public void onNext1(ChannelDistrictEntity t) {
            // This entity is kept so the click listener can map a list position back to an area.
            // It is the same object the adapter receives below.
            mChannelDistrictEntity = t;

            mAdapter = new ReceivingAddressSelectProvinceAdapter(ReceivingAddressSelectDistrictActivity.this);
            mAdapter.setDistrictData(t);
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
            // The row position indexes getAreas() directly. For example, tapping the third row
            // reads getAreas().get(2) for both the id and the name.
            String districtID = mChannelDistrictEntity.getAreas().get(position).getId();
            String districtName = mChannelDistrictEntity.getAreas().get(position).getName();
            ReceivingAddressSaveSelectAddress.setSelectDistrict(districtID, districtName);
            // Result code 1 only signals that a district was chosen. The id and name travel
            // through ReceivingAddressSaveSelectAddress, not through an Intent.
            setResult(1);
            finish();
        }
    }
}
