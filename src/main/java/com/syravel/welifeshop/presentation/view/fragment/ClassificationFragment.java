/*
 * Shows a three-pane category browser (a left category list, a right subcategory list and a
 * product list) plus popups that choose a payment-mode filter and a sort order. Selecting in the
 * left pane refreshes the subcategories. Picking a subcategory records the parent and child ids
 * and reloads products, and each popup choice updates mShow, mOrder or mSort and then reloads with
 * all five values. The setModeBy methods must run before onCreateView, since the visibilities they
 * set are applied only there.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ClassificationPayModePopuWindow;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ClassificationSortPopuWindow;

import moon.android.util.logging.Logger;

public class ClassificationFragment extends BaseFragment implements View.OnClickListener{

	private static final String TAG = "ClassificationFragment";
	
	@Bind(R.id.fragment_classification_show_pay_mode)
	ViewGroup mPayMode;
	@Bind(R.id.fragment_classification_back_activity)
	ImageView mBack;
	
	@Bind(R.id.fragment_classification_sort)
	TextView mShowSort;
	
	@Bind(R.id.fragment_classification_mode_text)
	TextView mModeText;
	
	/**
	 * mShow, mOrder and mSort are passed as strings to the product fragment's refresh; the payment
	 * popup writes mShow, and the sort popup writes the other two.
	 */
	private String mShow = "0"; // 0,全部 1:积分 2：银联
	private String mOrder = "0"; // 0,默认排序
	private String mSort = "1"; //1：降序：2,升序
	
	/**
	 * Stay null until a subcategory is clicked; refresh does nothing while either is empty.
	 */
	private String mParentCategory;
	private String mChildCategore;
	
	/**
	 * Visibility constants applied in onCreateView; the setModeBy methods swap them to hide the
	 * pay-mode selector and show the back button.
	 */
	private int mIsShowPayModePopuWindow = View.VISIBLE;
	private int mIsShowBack = View.GONE;
	
	
	private CategoryLeftFragment mLeftFragment;
	private CategoryRigthSubCategoryFragment mRigthSubCategoryFragment;
	private CategoryRigthProductFragment mProductFragment;
	
	private ClassificationPayModePopuWindow mClassificationPayModePopuWindow = new ClassificationPayModePopuWindow();
	private ClassificationSortPopuWindow mClassificationSortPopuWindow = new ClassificationSortPopuWindow();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_classification, container,
				false);
		// Binding must come before the visibility calls below, which dereference the bound fields.
		ButterKnife.bind(this, view);
		
		// Child fragments are created and cross-wired before being added, so their listeners are
		// in place when they start reporting selections.
		initFragmnet();
		
		mPayMode.setVisibility(mIsShowPayModePopuWindow);
		
		mBack.setVisibility(mIsShowBack);
		
		this.addFragment(R.id.menu_activity_main_fragment_rigth_product_context, mProductFragment);
		this.addFragment(R.id.menu_activity_main_fragment_rigth_context, mRigthSubCategoryFragment);
		this.addFragment(R.id.menu_activity_main_fragment_left_context, mLeftFragment);
		
		bandPopuWindowListener();
		
		return view;
	}
	
	/**
	 * Fixes the payment filter to "1" without refreshing. With the pay-mode selector hidden, the
	 * user cannot open the payment popup to change it.
	 */
	public void setModeByScoreProdcut() {
		mShow = "1";
		mIsShowPayModePopuWindow = View.GONE;
		mIsShowBack = View.VISIBLE;
	}
	
	public void setModeByBankProduct(){
		mShow = "2";
		mIsShowPayModePopuWindow = View.GONE;
		mIsShowBack = View.VISIBLE;
	}
	
	public void setModeByZaiWuProduct(){
		mShow = "3";
		mIsShowPayModePopuWindow = View.GONE;
		mIsShowBack = View.VISIBLE;
	}
	
	private void bandPopuWindowListener(){
		mClassificationPayModePopuWindow.setClassificationPayModePopuWindowOnClickListener(new ClassificationPayModePopuWindow.ClassificationPayModePopuWindowOnClickListener() {
			
			@Override
			public void selectPayModeByScore() {
				payModeByScore();
			}
			
			@Override
			public void selectPayModeByBank() {
				payModeByBankPay();
				
				
			}
			
			@Override
			public void selectPayModeByAll() {
				payModeByAll();
				
				
			}
			
			@Override
			public void selectPayModeZaiWu() {
				payModeByZaiWu();
				
			}
		});
		
		mClassificationSortPopuWindow.setClassificationSortPopuWindowListener(new ClassificationSortPopuWindow.ClassificationSortPopuWindowListener() {
			
			// Each sort callback shows the chosen label in mShowSort, then sets the order and
			// direction codes and refreshes.
			@Override
			public void defaultSort(String aoText) {
				mShowSort.setText(aoText);
				ClassificationFragment.this.defaultSort();
			}
			
			@Override
			public void priceASC(String aoText) {
				mShowSort.setText(aoText);
				ClassificationFragment.this.priceASC();
			}
			
			@Override
			public void priceDES(String aoText) {
				mShowSort.setText(aoText);
				ClassificationFragment.this.priceDES();
			}
			
			@Override
			public void timeASC(String aoText) {
				mShowSort.setText(aoText);
				ClassificationFragment.this.timeASC();
			}
			
			@Override
			public void timeDES(String aoText) {
				mShowSort.setText(aoText);
				ClassificationFragment.this.timeDES();
			}
			
			@Override
			public void salesASC(String aoText) {
				mShowSort.setText(aoText);
				ClassificationFragment.this.salesASC();
			}
			
			@Override
			public void salesDES(String aoText) {
				mShowSort.setText(aoText);
				ClassificationFragment.this.salesDES();
			}
		});
	}
	
	/**
	 * Resets only mOrder; mSort keeps the last direction chosen, e.g. after priceASC it stays "2".
	 */
	private void defaultSort(){
		mOrder = "0";
		
		refresh();
	}
	
	/**
	 * Price sorts use order code "1", time "2" and sales "3". Direction "2" is ascending and "1"
	 * descending, following the field comment on mSort.
	 */
	private void priceASC(){
		mOrder = "1";
		mSort = "2";
		
		refresh();
		
	}
	private void priceDES(){
		mOrder = "1";
		mSort = "1";
		
		refresh();
		
	}
	private void timeASC(){
		mOrder = "2";
		mSort = "2";
		
		refresh();
		
	}
	private void timeDES(){
		mOrder = "2";
		mSort = "1";
		
		refresh();
		
	}
	private void salesASC(){
		mOrder = "3";
		mSort = "2";
		
		refresh();
		
	}
	
	private void salesDES(){
		mOrder = "3";
		mSort = "1";
		
		refresh();
		
	}
	
	/**
	 * Each payment choice updates the label and mShow, logs the new value and reloads.
	 */
	private void payModeByAll(){
		mModeText.setText("全部");
		mShow = "0";
		Logger.debug(TAG, "payModeByAll show="+mShow);
		refresh();
	}
	
	private void payModeByScore(){
		mModeText.setText("折扣券支付");
		mShow = "1";
		Logger.debug(TAG, "payModeByScore show="+mShow);
		refresh();
	}
	
	private void payModeByBankPay(){
		mModeText.setText("银联支付");
		mShow = "2";
		Logger.debug(TAG, "payModeByBankPay show="+mShow);
		refresh();
	}
	
	private void payModeByZaiWu(){
		mModeText.setText("债务商品");
		mShow = "3";
		Logger.debug(TAG, "payModeByZaiWu show="+mShow);
		refresh();
	}
	
	/**
	 * Reloads products only after a subcategory has been picked. Before that, filter and sort
	 * changes are just stored and take effect at the next clickSubCategory, which reads the same
	 * fields.
	 */
	private void refresh(){
		if(!TextUtils.isEmpty(mParentCategory) && !TextUtils.isEmpty(mChildCategore)){
			mProductFragment.refresh(mParentCategory, mChildCategore, mShow, mOrder, mSort);
		}
	}
	
	private void initFragmnet() {
		mLeftFragment = new CategoryLeftFragment();
		mRigthSubCategoryFragment = new CategoryRigthSubCategoryFragment();
		mProductFragment = new CategoryRigthProductFragment();
		setFragmentListener();
		
	}

	private void setFragmentListener() {
		mLeftFragment.setSubRefListener(new CategoryLeftFragment.SubRefListener() {
			@Override
			public void refSub(String aoId) {
				// The left pane's selected id is handed to the subcategory pane.
				mRigthSubCategoryFragment.refresh(aoId);
			}
		});

		mRigthSubCategoryFragment.setCategoryRigthSubCategoryListener(new CategoryRigthSubCategoryFragment.CategoryRigthSubCategoryListener() {
			
			@Override
			public void clickSubCategory(String aoParentCategore, String aoChildCatesgore) {
				// Stores the ids so later popup changes can refresh the same subcategory.
				mParentCategory = aoParentCategore;
				mChildCategore = aoChildCatesgore;
				mProductFragment.refresh(mParentCategory, mChildCategore, mShow,mOrder,mSort);
			}
		});

	}
	
	@OnClick({R.id.menu_activity_qr,R.id.menu_activity_select,R.id.fragment_classification_sort,R.id.fragment_classification_show_pay_mode
		,R.id.fragment_classification_back_activity})
	@Override
	public void onClick(View v) {
		// Scan and search open new screens through Navigator. The pay-mode and sort entries open
		// their popups against the activity, and back finishes the host activity.
		switch (v.getId()) {
		case R.id.menu_activity_qr:// 二维码
			new Navigator().navigateToScanCode(getActivity());
			break;
		case R.id.menu_activity_select:
			new Navigator().navgateToProductSearch(getActivity());
			break;
		case R.id.fragment_classification_show_pay_mode:
			mClassificationPayModePopuWindow.showViewByAtLocationParent(getActivity());
			break;
		case R.id.fragment_classification_back_activity:
			getActivity().finish();
			break;
			
		case R.id.fragment_classification_sort:
			mClassificationSortPopuWindow.showViewByAtLocationParent(getActivity());
			break;
			
		default:
			break;
		}
	}

}
