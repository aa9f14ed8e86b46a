/*
 * Lists nearby terminals in a pull-to-refresh list, under a top fragment that shows the city title
 * and a set of types to pick from. The request parameters come from the launching intent. Requests
 * go through GetMyAroundTerminalListNetParamsByListMode, whose results arrive in the inner
 * GetMyAroundTerminalListResult. mAdapter doubles as a flag: when it is null, the next result
 * builds a new adapter and replaces the list; otherwise the result is appended. Picking a type or
 * receiving a new city intent clears it before requesting, while pulling from the end loads more
 * and appends. Tapping a row opens the company page, or the bicycle lease page for type "7".
 */
package com.syravel.welifeshop.presentation.view.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.my_common.entity.MyAroundTerminalListEntity;
import com.syravel.welifeshop.data.my_common.entity.MyAroundTerminalTypeEntity;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.presentation.view.activity.service.common.GetMyAroundTerminalListNetParams;
import com.syravel.welifeshop.presentation.view.adapter.MyAroundListAdapter;
import com.syravel.welifeshop.presentation.view.fragment.MyAroundTopFragment;

import java.util.List;

public class MyAroundListActivity extends BaseActivity {


    private RelativeLayout mTopContext;//顶部fragment
    private PullToRefreshListView mListview;
    private Button mShow;//显示地图


    private MyAroundTopFragment mTopFragment;

    private MyAroundListAdapter mAdapter;


    private GetMyAroundTerminalListNetParams.GetMyAroundTerminalListParamsEntity mEntity;//网络请求参数
    private GetMyAroundTerminalListNetParams.GetMyAroundTerminalListNetParamsByListMode mTerminalListNetParamsByListMode;//执行网络请求

    /**
     * Both extras are read back later: the entity in inintData, and "typeName" in getTypeSuccess.
     */
    public static Intent getCallingIntent(Context context, GetMyAroundTerminalListNetParams.GetMyAroundTerminalListParamsEntity entity, String typeName) {
        Intent intent = new Intent(context, MyAroundListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("typeName", typeName);
        bundle.putSerializable("GetMyAroundTerminalListParamsEntity", entity);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Carries only city extras and no GetMyAroundTerminalListParamsEntity, so an activity created
     * from this intent alone stops at the toast in onCreate; its extras are read by
     * getIntentCityToNetGetTerminal, which onNewIntent calls.
     */
    public static Intent getCallingIntent(Context context, String cityID, String cityName) {
        Intent intent = new Intent(context, MyAroundListActivity.class);
        intent.putExtra("cityID", cityID);
        intent.putExtra("cityName", cityName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_my_around_list);
        inintData();
        // The requester is built in inintData before this check, so even without an entity, a
        // later onNewIntent can still start a city request.
        if (mEntity==null) {
            showToastMessage("请检查网络是否可用，并重启该界面");
        }else {
            addTopFragmet();//显示fragment
            bandListData();//显示列表数据
            setListener();
        }
    }

    private void inintData() {
        // Built first, with the result listener, so every later request path reports to
        // GetMyAroundTerminalListResult.
        mTerminalListNetParamsByListMode=new GetMyAroundTerminalListNetParams.GetMyAroundTerminalListNetParamsByListMode(this,new GetMyAroundTerminalListResult());
        mTopContext = (RelativeLayout) findViewById(R.id.service_activity_my_around_top_context);
        mListview = (PullToRefreshListView) findViewById(R.id.service_activity_my_around_listview);
        // Only a pull at the bottom of the list fires onRefresh, which calls pullMore; there is no
        // pull-down gesture to reload.
        mListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mShow = (Button) findViewById(R.id.service_activity_my_around_map_show);
        mEntity=(GetMyAroundTerminalListNetParams.GetMyAroundTerminalListParamsEntity)getIntent().getSerializableExtra("GetMyAroundTerminalListParamsEntity");
    }

    private void addTopFragmet() {
        mTopFragment = new MyAroundTopFragment();//自定义fragment,传递数据
        mTopFragment.setTitle(mEntity.city_name);

        mTopFragment.setIsMyAroundListActivity(true);
        mTopFragment.setMyAroundTopFragmentClickListener(new MyAroundTopFragment.MyAroundTopFragmentClickListener() {


            @Override
            public void onClick(MyAroundTerminalTypeEntity item) {//fragment传递过来的数据
                // Clearing the adapter makes the response for the chosen type build a fresh list
                // instead of being appended to the old rows.
                mAdapter=null;
                mTerminalListNetParamsByListMode.getDataByType(item.mID);//刷新列表
            }

            @Override
            public void getTypeSuccess(List<MyAroundTerminalTypeEntity> items) {
                // getIntent still returns the launching intent even after onNewIntent, so the
                // title comes from the original "typeName", which is null for the city-only
                // intent.
                mTopFragment.setTitleByTypeName(getIntent().getStringExtra("typeName"));//初始化顶部标题
            }

        });
        addFragment(R.id.service_activity_my_around_top_context, mTopFragment);
    }

    private void bandListData() {
        // mAdapter is still null at this point, so this first result creates the adapter.
        mTerminalListNetParamsByListMode.pullDownRefreshListMode(mEntity);//加载列表数据

        mShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map button does not open a map here; it only closes this list.
                finish();
            }
        });

    }

    private void setListener() {

        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                mTerminalListNetParamsByListMode.pullMore();
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });//列表点击事件
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent elsewhere keeps returning the first intent; the
        // new extras are read only from the parameter.
        getIntentCityToNetGetTerminal(intent);
    }

    public void getIntentCityToNetGetTerminal(Intent intent) {
        String cityName = intent.getStringExtra("cityName");
        String cityId = intent.getStringExtra("cityID");
        // An empty city name leaves the list and title unchanged; an empty city id is not checked
        // and is passed on as it is.
        if (TextUtils.isEmpty(cityName)) {
            showToastMessage("获取城市名失败，请重新打开该界面");
        } else {//开始获取网络，并显示
            if (mTopFragment != null) {
                mTopFragment.setTitle(cityName);
            }
            // Cleared before the request so the new city's result replaces the list rather than
            // being appended to it.
            mAdapter = null;
            mTerminalListNetParamsByListMode.getDataByCityNameAndCityID(cityName, cityId);
        }
    }

    /**
     * 获取网络请求结果
     */
    private class GetMyAroundTerminalListResult implements GetMyAroundTerminalListNetParams.GetMyAroundTerminalListResultListener {

        @Override
        public void onSuccess(MyAroundTerminalListEntity t) {
            // The refresh indicator is stopped first, in both onSuccess and onFailed, so a pull
            // always ends whatever the result.
            mListview.onRefreshComplete();
            // A new empty view is inflated on every success; it shows when the adapter has no
            // rows.
            mListview.setEmptyView(LayoutInflater.from(MyAroundListActivity.this).inflate(R.layout.common_layout_empty_list, null));
            // A null adapter means a new query, so the list is rebuilt; otherwise the page is
            // appended with addData. For example, a type click followed by two pulls builds the
            // list once and appends twice.
            if (mAdapter == null) {
                mAdapter = new MyAroundListAdapter(MyAroundListActivity.this, t);
                mAdapter.setMyAroundListAdapterListener(new MyAroundListAdapter.MyAroundListAdapterListener() {
                    @Override
                    public void clickItem(MyAroundTerminalListEntity.MyAroundTerminalListItem item) {
                        // Type "7" goes to the bicycle lease screen with the item's no and
                        // bind_register_number; every other type goes to the company info screen
                        // with the whole item.
                        if (!item.type.equals("7")) {
                            new Navigator().navigateToMyAroundCompanyInfoActivity(MyAroundListActivity.this, item);
                        } else {
                            new Navigator().navigateToLeaseBicycleActivity(MyAroundListActivity.this, item.no, item.bind_register_number);
                        }
                    }
                });
                mListview.setAdapter(mAdapter);
            } else {
                mAdapter.addData(t);
            }
        }

        @Override
        public void onFailed(String error) {
            // On failure the current adapter and its rows are kept, and only the error text is
            // shown.
            mListview.onRefreshComplete();
            showToastMessage(error);

        }
    }
}
