/*
 * Lets the user choose a city, either from hot-city and alphabetical fragments or through a
 * keyword search. The boolean extra from getCallingIntent is passed to both fragments. For a
 * search result click, the same extra decides whether to open the nearby list screen or the nearby
 * main screen with the city's id and name. Pressing the search text switches the layout into
 * search mode, hides both fragment containers, shows the result list and runs a CommonComponent
 * search logic whose subscriber binds a fresh adapter with the returned cities. The quit text
 * switches back to the default layout.
 */
package com.syravel.welifeshop.presentation.view.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.MyAroundCityEntity;
import com.syravel.welifeshop.domain.common.logic.MyAroundManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.presentation.view.adapter.MyAroundCityListSerchAdapter;
import com.syravel.welifeshop.presentation.view.fragment.MyAroundHotCityFragment;
import com.syravel.welifeshop.presentation.view.fragment.MyAroundSortLetterCityFragment;

import java.util.List;

public class MyAroundCityListActivity extends BaseActivity {
	private ImageView  mBack;
	private EditText mSerchCity;
	private TextView mSerchQuit, mSerch;
	private ViewGroup mHotCityGroup, mLetterCityGroup;
	private ListView mSerchCityList;
	MyAroundHotCityFragment mMyAroundHotCityFragment; // 热门城市
	MyAroundSortLetterCityFragment mLetterCityFragment; // 字母排序
	
	/**
	 * The flag is read back with getBooleanExtra defaulting to false, so a missing extra sends
	 * search clicks to the nearby main screen.
	 */
	public  static Intent getCallingIntent(Context context ,Boolean isMyAroundListActivity) {
		Intent intent = new Intent(context, MyAroundCityListActivity.class);
		intent.putExtra("isMyAroundListActivity", isMyAroundListActivity);
		return intent;
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_activity_my_around_city_list);
		initView();
		mMyAroundHotCityFragment = new MyAroundHotCityFragment();
		mLetterCityFragment = new MyAroundSortLetterCityFragment();
		// Both fragments receive the same flag that the search result click reads further down.
		mMyAroundHotCityFragment.setIsMyAroundListActivity(getIntent().getBooleanExtra("isMyAroundListActivity", false));
		mLetterCityFragment.setIsMyAroundListActivity(getIntent().getBooleanExtra("isMyAroundListActivity", false));
		// The fragments go into the hot and sort containers that changeUiToDefault and
		// changeUiToSerch show and hide.
		addFragment(R.id.service_activity_my_around_city_list_hot, mMyAroundHotCityFragment);
		addFragment(R.id.service_activity_my_around_city_list_sort, mLetterCityFragment);
	}
	
	private void initView() {
		mBack = (ImageView) findViewById(R.id.back_arrow);
		mSerchCity = (EditText) findViewById(R.id.service_activity_my_around_city_list_serch_context);
		mSerchQuit = (TextView) findViewById(R.id.service_activity_my_around_city_list_quit);
		mSerch = (TextView) findViewById(R.id.service_activity_my_around_city_list_serch);
		mSerchCityList = (ListView) findViewById(R.id.service_activity_my_around_city_list_serch_result);
		mHotCityGroup = (ViewGroup) findViewById(R.id.service_activity_my_around_city_list_hot);
		mLetterCityGroup = (ViewGroup) findViewById(R.id.service_activity_my_around_city_list_sort);
	
		mBack.setOnClickListener(new MyOnClickLiustener());
		mSerchCity.setOnClickListener(new MyOnClickLiustener());
		mSerchQuit.setOnClickListener(new MyOnClickLiustener());
		mSerch.setOnClickListener(new MyOnClickLiustener());
	
	}
	
	 /**
	  * mSerch stays visible in both modes, so the user can run another search while results are
	  * already shown.
	  */
	 public void changeUiToDefault(){
		mSerchQuit.setVisibility(View.GONE);
		mSerchCityList.setVisibility(View.GONE);
		mSerch.setVisibility(View.VISIBLE);
		mHotCityGroup.setVisibility(View.VISIBLE);
		mLetterCityGroup.setVisibility(View.VISIBLE);
	}
	
	 public void changeUiToSerch(){
		mSerchQuit.setVisibility(View.VISIBLE);
		mSerchCityList.setVisibility(View.VISIBLE);
		mSerch.setVisibility(View.VISIBLE);
		mHotCityGroup.setVisibility(View.GONE);
		mLetterCityGroup.setVisibility(View.GONE);
	
	}
	
	 /**
	  * The trimmed text is read on each press and passed as it is, so an empty field still starts
	  * a search with an empty key.
	  */
	 public void serchCityByKey(){
		MyAroundManager.SerchMyAroundCityLogic mLogic = CommonComponent.SerchMyAroundCityLogic();
		mLogic.setParams(mSerchCity.getText().toString().trim());
		mLogic.execute(new SerchMyAroundCityResult(this));
	}
	
	
	private class SerchMyAroundCityResult extends ShowLoadingSubscriber<List<MyAroundCityEntity>>{

		public SerchMyAroundCityResult(Context context) {
			super(context);
		}

		@Override
		public void onError1(Throwable e) {
			// An error only shows a toast; the layout stays in search mode, with any earlier
			// result list still in place.
			showToastMessage(e.getMessage());
		}

		@Override
		public void onNext1(List<MyAroundCityEntity> t) {
			//adapter
			MyAroundCityListSerchAdapter adapter = new MyAroundCityListSerchAdapter(MyAroundCityListActivity.this, t);
			adapter.setMyAroundCityListSerchAdapterListener(new MyAroundCityListSerchAdapter.MyAroundCityListSerchAdapterListener() {
				
				@Override
				public void clickItem(MyAroundCityEntity item) {
					//传值
					if(getIntent().getBooleanExtra("isMyAroundListActivity", false)){
						 new Navigator().navigateToMyAroundListActivity(MyAroundCityListActivity.this, item.id, item.name);
						 
					}else{
						new Navigator().navigateToMyAroundActivity(MyAroundCityListActivity.this, item.id, item.name);
					}
				}
			});
			mSerchCityList.setAdapter(adapter);
		}
	}
	
	private class MyOnClickLiustener implements View.OnClickListener{

		@Override
		public void onClick(View v) {

			if(v.getId() == R.id.back_arrow){
				finish();
			}else if(v.getId()  == R.id.service_activity_my_around_city_list_serch_context){
			}else if(v.getId() == R.id.service_activity_my_around_city_list_quit){
				changeUiToDefault();
			}else if(v.getId() == R.id.service_activity_my_around_city_list_serch){
			   changeUiToSerch();
			   serchCityByKey();
			}
			
		}
		
	}
	
	

}
