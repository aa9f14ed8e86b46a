/*
 * Searches nearby companies by name and shows the results in a list that loads more when pulled up
 * from the bottom. Pressing the quit/search text calls seach, which drops the current adapter,
 * creates a fresh GetMyAroundTerminalListNetParams query object and calls initSerchCompanyList
 * before fetching the first page. Each pull-up calls moreData with the current text. The result
 * callback creates the adapter for the first page and appends to it afterwards, so a null mAdapter
 * marks the start of a new search.
 */
package com.syravel.welifeshop.presentation.view.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.my_common.entity.MyAroundTerminalListEntity;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.presentation.view.activity.service.common.GetMyAroundTerminalListNetParams;
import com.syravel.welifeshop.presentation.view.adapter.MyAcoundCompanySerchAdapter;

public class MyAcoundCompanySerchActivity extends BaseActivity {
	private ImageView mBack;
	private EditText mSerchCompanyName;
	private TextView mSerchQuit, mHint;
	private PullToRefreshListView mListView;
    private MyAcoundCompanySerchAdapter mAdapter ;
	private GetMyAroundTerminalListNetParams.GetMyAroundTerminalListNetParamsByListMode mAroundTerminalListNetParamsByListMode;
	private String mKey;
	/**
	 * Carries no extras, so the screen opens with an empty search field.
	 */
	public  static Intent getCallingIntent(Context context ) {
		Intent intent = new Intent(context, MyAcoundCompanySerchActivity.class);
		
		return intent;
	}
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_activity_my_around_company_serch);
		mListView = (PullToRefreshListView) findViewById(R.id.service_activity_my_around_company_serch_list);
		// Only the pull-from-end gesture is enabled, so a refresh here fetches a further page
		// rather than restarting the search.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mBack  = (ImageView) findViewById(R.id.back_arrow);
		mSerchCompanyName = (EditText) findViewById(R.id.service_activity_my_around_company_serch_company_name);
		mSerchQuit = (TextView) findViewById(R.id.service_activity_my_around_company_serch_quit);
		mHint = (TextView) findViewById(R.id.service_activity_my_around_city_list_hint);

		mBack.setOnClickListener(new MyOnClickLiustener());
		mSerchCompanyName.setOnClickListener(new MyOnClickLiustener());
		mSerchQuit.setOnClickListener(new MyOnClickLiustener());
		
		setListListener();
	
	}
	
	private void setListListener(){
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				//更多
				moreData();
			}
		});
	}
	
	public void seach(){
		 // Clearing the adapter first makes the next onSuccess build a new adapter instead of
		 // appending to the previous search's results.
		 mAdapter = null;
		 mAroundTerminalListNetParamsByListMode = new GetMyAroundTerminalListNetParams.GetMyAroundTerminalListNetParamsByListMode(this, new GetMyAroundTerminalListNetParamsByListModeResult());
		 mAroundTerminalListNetParamsByListMode.initSerchCompanyList();
		 moreData();
	}
	
	private void moreData(){
		
		// Handles a pull-up before any search has run by creating the query object lazily;
		// initSerchCompanyList is not called on this path.
		if(mAroundTerminalListNetParamsByListMode == null){
			mAroundTerminalListNetParamsByListMode = new GetMyAroundTerminalListNetParams.GetMyAroundTerminalListNetParamsByListMode(this, new GetMyAroundTerminalListNetParamsByListModeResult());

		}
	 // The keyword is read again for every page, so editing the text between pulls changes the
	 // query used for later pages.
	 mAroundTerminalListNetParamsByListMode.getSerchCompanyList(mSerchCompanyName.getText().toString().trim());
	}
	
	
   private class GetMyAroundTerminalListNetParamsByListModeResult implements GetMyAroundTerminalListNetParams.GetMyAroundTerminalListResultListener{

	@Override
	public void onSuccess(MyAroundTerminalListEntity t) {
		mHint.setVisibility(View.GONE);
		// Refresh completion runs on both success and failure, so the pull indicator is cleared
		// after either outcome.
		mListView.onRefreshComplete();
		// A new empty view is inflated and set on every successful page.
		mListView.setEmptyView(LayoutInflater.from(MyAcoundCompanySerchActivity.this).inflate(R.layout.common_layout_empty_list, null));
		if(mAdapter == null){
			mAdapter = new MyAcoundCompanySerchAdapter(MyAcoundCompanySerchActivity.this, t) ;

			mAdapter.setMyAcoundCompanySerchAdapterListener(new MyAcoundCompanySerchAdapter.MyAcoundCompanySerchAdapterListener() {
				
				@Override
				public void onClickItem(MyAroundTerminalListEntity.MyAroundTerminalListItem item) {
					  new Navigator().navigateToMyAroundCompanyInfoActivity(MyAcoundCompanySerchActivity.this,item);
				}
			});
			mListView.setAdapter(mAdapter);
		}else{
			mAdapter.addData(t);
		}
	}

	@Override
	public void onFailed(String error) {
		mListView.onRefreshComplete();
		showToastMessage(error);
	}
	   
   }
	   
	
	private class MyOnClickLiustener implements View.OnClickListener{

		@Override
		public void onClick(View v) {

			// Clicks on the name field fall through with no action; only the back arrow and the
			// search text act.
			if(v.getId() == R.id.back_arrow){
				finish();
			}else if(v.getId()  == R.id.service_activity_my_around_company_serch_company_name){
				
			}else if(v.getId() == R.id.service_activity_my_around_company_serch_quit){
				//搜梭
				 seach();
			}
			
		}
		
	}
	
	

}
