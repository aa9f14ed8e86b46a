/*
 * Shows one nearby company handed over in the launching intent: name, phone, address and distance
 * as text, a button to the shop page, and an embedded map at the company's coordinates.
 * getCallingIntent stores the item under the key "MyAroundTerminalListItem" and onCreate reads it
 * back with the same key. When the item is missing, only a toast is shown and no view is bound.
 * The map exists only when both coordinates are present, so every lifecycle callback checks
 * mMapView for null before forwarding to it.
 */
package com.syravel.welifeshop.presentation.view.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.my_common.entity.MyAroundTerminalListEntity;
import com.syravel.welifeshop.domain.util.BaiDuMapTool;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;

public class MyAroundCompanyInfoActivity extends BaseTitleActivity {


    /**
     * Created with the activity and never reassigned here; it builds the MapView and also receives
     * the clicks of the mMinu and mAdd buttons.
     */
    private BaiDuMapTool mBaiDuMapTool = new BaiDuMapTool();

    private MyAroundTerminalListEntity.MyAroundTerminalListItem mItem;//公司实体


    private RelativeLayout mMapContext;//百度地图

    private TextView mCompanyName;//公司名字
    private TextView mCompanyPhone;//公司电话
    private TextView mCompanyAddress;//公司地址
    private TextView mDistance;//公司距离
    private Button mGotoShop;//跳转到店铺
    private ImageView mMinu;
    private ImageView mAdd;
    private MapView mMapView;


    /**
     * The extra key must match the one read in onCreate, or mItem comes back null and the screen
     * shows only the toast.
     */
    public static Intent getCallingIntent(Context context, MyAroundTerminalListEntity.MyAroundTerminalListItem item) {
        Intent intent = new Intent(context, MyAroundCompanyInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MyAroundTerminalListItem", item);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_my_around_company_info);
        setTitleName("公司详情");

        mItem = (MyAroundTerminalListEntity.MyAroundTerminalListItem) getIntent().getSerializableExtra("MyAroundTerminalListItem");
        // With no item, bindViews and createAndAddMap are skipped, so the view fields and mMapView
        // stay null; the null checks in the lifecycle methods keep them from failing.
        if (mItem == null) {
            showToastMessage("请检查网络是否可用，并重启该界面");
        } else {
            bindViews();
            createAndAddMap();
        }


    }

    private void bindViews() {


        mMapContext = (RelativeLayout) findViewById(R.id.service_activity_my_around_company_info_map_context);
        mCompanyName = (TextView) findViewById(R.id.service_activity_my_around_company_info_name);
        mCompanyPhone = (TextView) findViewById(R.id.service_activity_my_around_company_info_phone);
        mCompanyAddress = (TextView) findViewById(R.id.service_activity_my_around_company_info_address);
        mDistance = (TextView) findViewById(R.id.service_activity_my_around_company_info_distance);
        mGotoShop = (Button) findViewById(R.id.service_activity_my_around_company_go_to_shop);
        mMinu = (ImageView) findViewById(R.id.service_activity_my_around_minu);
        mAdd = (ImageView) findViewById(R.id.service_activity_my_around_add);
        mCompanyName.setText(mItem.title);
        mCompanyPhone.setText(mItem.phone);
        mCompanyAddress.setText(mItem.address);
        mDistance.setText(mItem.distance);
        // Visibility is decided before the click listener is attached, so a hidden button never
        // receives the click.
        checkIsCanGotoShopInfo();//检查是否可跳转到公司详情
        mGotoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItem!=null) {

                    new Navigator().navgateToShopInfo(MyAroundCompanyInfoActivity.this, mItem.company_id);

                }
            }
        });

        mMinu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBaiDuMapTool!=null) {
                    mBaiDuMapTool.minuMap();
                }
            }
        });
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBaiDuMapTool!=null) {
                    mBaiDuMapTool.addMap();

                }
            }
        });
    }

    /**
     * 检查是否可跳转到公司详情
     */

    private void checkIsCanGotoShopInfo() {
        // TextUtils.isEmpty treats null and "" alike, so an item with either kind of company_id
        // hides the button.
        if (TextUtils.isEmpty(mItem.company_id)) {
            mGotoShop.setVisibility(View.GONE);
        } else {
            mGotoShop.setVisibility(View.VISIBLE);
        }

    }


    private void createAndAddMap() {
        // If either coordinate is null or "", no map is created: the container stays empty,
        // mMapView stays null and the lifecycle forwarding is skipped.
        if (TextUtils.isEmpty(mItem.latitude) || TextUtils.isEmpty(mItem.longitude)) {
            showToastMessage("此公司还没有地图坐标哦");
        } else {
            // Latitude and longitude are stored as strings and parsed to double here; latitude is
            // passed first, then longitude, then the location drawable.
            mMapView = mBaiDuMapTool.initMap(Double.valueOf(mItem.latitude), Double.valueOf(mItem.longitude), this, R.drawable.service_activity_my_around_company_info_location);
            // Zoom level 18 is applied only after initMap has returned the view.
            mBaiDuMapTool.setMapZoom(18);
            // The map is added to the RelativeLayout container and fills it in both directions.
            mMapContext.addView(mMapView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity's own onPause runs, the reverse of onResume, where
        // super runs first.
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
            // Clearing the reference after destroying it means any later callback skips the
            // destroyed map.
            mMapView = null;
        }
        super.onDestroy();
    }


}
