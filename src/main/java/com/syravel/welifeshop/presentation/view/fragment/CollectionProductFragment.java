/*
 * Lists the user's collected products in a swipe list inside a pull-to-load container. It supports
 * an edit mode with per-row checkboxes and removes products singly or in bulk after a confirmation
 * dialog. Loading goes through bandData, which waits for a voucher-mode network check before
 * asking GetCollectionProductListPresenter for a page. The success callback sizes the checkbox
 * state held in CollectionProductSelectDataManager and creates or refreshes the adapter. A
 * successful removal resets the presenter and adapter and loads again from the start.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.CollectionProductEntity;
import com.syravel.welifeshop.external.tool.DialogTool;
import com.syravel.welifeshop.external.view.pull.general.PullableScrollViewManager;
import com.syravel.welifeshop.external.view.swipelistview.SwipeListView;
import com.syravel.welifeshop.presentation.presenter.CollectionRemovePresenter;
import com.syravel.welifeshop.presentation.presenter.GetCollectionProductListPresenter;
import com.syravel.welifeshop.presentation.view.ICollectionRemoveView;
import com.syravel.welifeshop.presentation.view.IGetCollectionProductListView;
import com.syravel.welifeshop.presentation.view.activity.shop.CollectionActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.common.CollectionProductSelectDataManager;
import com.syravel.welifeshop.presentation.view.adapter.CollectionProductAdapter;
import com.syravel.welifeshop.util.NeedRefData;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;

import java.util.List;

public class CollectionProductFragment extends BaseFragment implements
		IGetCollectionProductListView,ICollectionRemoveView,View.OnClickListener {


	private PullableScrollViewManager mPullableScrollViewManager;
	
	private CollectionProductAdapter mAdapter;
	
	private Dialog mDialog;
	
	private View bottom;
	
	private SwipeListView mSwipeListView;

	/**
	 * Replaced with a fresh instance after each successful removal so paging restarts; onResume
	 * instead calls initData on the existing one.
	 */
	private GetCollectionProductListPresenter mGetProductPresenter = new GetCollectionProductListPresenter(ShopComponent.getCollectionProductLogic());
	
	private View mNoData;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shop_layout_collection_product,
				container, false);
		
		// The result is discarded here; onResume calls the same method and reloads when it returns
		// true.
		NeedRefData.getCollectionProductFragmentIsRefData();
			
		
		mNoData = view.findViewById(R.id.shop_layout_collection_product_no_data);
		
		CheckBox allCheck = (CheckBox) view.findViewById(R.id.shop_layout_collection_product_all_check);
		Button allQuit = (Button) view.findViewById(R.id.shop_layout_collection_product_Quit);
		
		allCheck.setOnClickListener(this);
		allQuit.setOnClickListener(this);
		
		bottom = view.findViewById(R.id.shop_layout_collection_product_bottom);
		
		ViewGroup context = (ViewGroup) view.findViewById(R.id.shop_layout_collection_product_context);
		context.addView(this.getContextView());
	
		this.bandData();
		
		return view;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Nulling mAdapter makes the next success callback build a new adapter instead of
		// notifying the old one.
		if(NeedRefData.getCollectionProductFragmentIsRefData()){
			mGetProductPresenter.initData();
			mAdapter = null;
			this.bandData();
		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// The checkbox show/select state lives in CollectionProductSelectDataManager rather than
		// in this fragment, so it is cleared when the view goes away;
		// GetCollectionProductListSuccess initialises it again.
		CollectionProductSelectDataManager.CheckIsShow.clear();
		CollectionProductSelectDataManager.CheckIsSelect.clear();
	}


	/**
	 * Does nothing until the first list has arrived. Edit mode shows the bottom bar with
	 * select-all and remove and reveals every row's checkbox. It also turns off load-more, since
	 * each loaded page re-initialises the selection state.
	 */
	public void updateUI(Boolean editMode) {
		if (mAdapter != null) {
			if (editMode) {
				bottom.setVisibility(View.VISIBLE);

				CollectionProductSelectDataManager.CheckIsShow.allIsShow(true);
				mAdapter.notifyDataSetChanged();
				
				mPullableScrollViewManager.setIsMore(false);

			} else {
				bottom.setVisibility(View.GONE);

				CollectionProductSelectDataManager.CheckIsShow.allIsShow(false);
				mAdapter.notifyDataSetChanged();
				
				mPullableScrollViewManager.setIsMore(true);
			}
		}
	}
	
	/**
	 * aoId is one id or several joined with "-" by allQuitCollection. Confirming builds a new
	 * removal presenter bound to this fragment. Cancelling dismisses the dialog, and a successful
	 * removal dismisses it in collectionRemoveSuccess.
	 */
	private void removeProduct(final String aoId){
		mDialog = DialogTool.getNorDialog(getActivity(), "提示", "是否删除",
				new DialogTool.onMyClickListener() {

					@Override
					public void onClickSure() {
					
						CollectionRemovePresenter presenter = new CollectionRemovePresenter(ShopComponent.collectionRemoveLogic());
						presenter.setView(CollectionProductFragment.this,getActivity());
						presenter.collectionRemove(aoId);
					}

					@Override
					public void onClickQuit() {
						mDialog.dismiss();

					}
				});
	}
	 
	
	private View getContextView(){
		
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.shop_layout_collection_product_swipelist,
				null);
		
		mSwipeListView = (SwipeListView) view
				.findViewById(R.id.shop_layout_collection_product_list_listview);
		
		// Pull-to-refresh is disabled; only pulling for more is handled, and it requests the next
		// page from the same presenter.
		mPullableScrollViewManager = new PullableScrollViewManager(getActivity());
		mPullableScrollViewManager.addView(view);
		mPullableScrollViewManager.setIsRef(false);
		mPullableScrollViewManager.setPullListerner(new PullableScrollViewManager.onPullListener() {
			
			
			@Override
			public void ref() {
				
			}
			
			@Override
			public void more() {
				mGetProductPresenter.getCollectionProduct();
			}
		});
		
		initSwipeListView();
		
		return mPullableScrollViewManager.getView();
	}
	
	
	/**
	 * The presenter is bound and the first request sent only from the voucher check's callback, so
	 * no list data is requested before that check answers.
	 */
	private void bandData(){
		new NetCheckIsShowVoucherModeView().netCheckIsShow(new NetCheckIsShowVoucherModeView.GetIsShowVoucherMode() {
			
			@Override
			public void reslut() {
				bandDataAfterChenkVoucher();
			}
		});
	}
	
	private void bandDataAfterChenkVoucher(){
		
		mGetProductPresenter.setView(this, getActivity());
		mGetProductPresenter.getCollectionProduct();
	}
	
	private void initSwipeListView() {
		
		int deviceWidth = getActivity().getResources().getDisplayMetrics().widthPixels;

		// The offsets are the device width divided by 1.3; e.g. a 1080 px wide screen gives about
		// 830.8 px on each side.
		mSwipeListView.setOffsetLeft(deviceWidth * 1 / 1.3f); // 设置右滑菜单宽度
		mSwipeListView.setOffsetRight(deviceWidth * 1 / 1.3f); // 设置左滑菜单宽度

		mSwipeListView.setAnimationTime(30); // Set the default animation time

		mSwipeListView.setSwipeOpenOnLongPress(false);

	}
	
	@Override
	public void GetCollectionProductListSuccess(
			List<CollectionProductEntity> entities) {
		
		if(entities.size() == 0){
			mNoData.setVisibility(View.VISIBLE);
		}else{
			mNoData.setVisibility(View.GONE);
		}
		
		// Both state lists are initialised for the entity count on every success, so they match
		// the size of the latest list.
		CollectionProductSelectDataManager.CheckIsShow.init(entities.size());
		CollectionProductSelectDataManager.CheckIsSelect.init(entities.size());

		mPullableScrollViewManager.completeMore(true);
		
		// The adapter is built once per load cycle, with a listener that routes a row's remove
		// action to removeProduct; on later successes it is only notified.
		if(mAdapter == null){
			mAdapter = new CollectionProductAdapter(this.getActivity(), entities);
			
			mAdapter.setCollectionProductAdapterListener(new CollectionProductAdapter.CollectionProductAdapterListener() {
				
				@Override
				public void remove(String aoId) {
					CollectionProductFragment.this.removeProduct(aoId);	
				}
			});
			
			mSwipeListView.setAdapter(mAdapter);
		}else{
			mAdapter.notifyDataSetChanged();
		}
		
	}

	@Override
	public void GetCollectionProductListFailed(String aoErrorInfo) {
		mPullableScrollViewManager.completeMore(false);
		showToastMessage(aoErrorInfo);
	}


	@Override
	public void collectionRemoveSuccess() {
		
		// Assumes the host is CollectionActivity; any other host fails the cast.
		CollectionActivity activity = (CollectionActivity) this.getActivity();
		activity.setRigth();
		
		updateUI(false);
		mDialog.dismiss();
		
		showToastMessage("取消成功");
		
		mGetProductPresenter = new GetCollectionProductListPresenter(ShopComponent.getCollectionProductLogic());
		mAdapter = null;
		bandData();
	}


	@Override
	public void collectionRemoveFailed(String aoErrorInfo) {
		showToastMessage(aoErrorInfo);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The checkbox is disabled while allCheck writes every entry of the select list, then
		// re-enabled.
		case R.id.shop_layout_collection_product_all_check: {
			v.setEnabled(false);
			boolean ischeck = ((CheckBox) v).isChecked();
			allCheck(ischeck);
			v.setEnabled(true);
			break;
		}
		case R.id.shop_layout_collection_product_Quit: {
			allQuitCollection();
			break;
		}

		default:
			break;
		}
	}
	
	/**
	 * Collects the ticked entities and joins their ids with "-"; e.g. ids 12, 40 and 7 give
	 * "12-40-7". With none ticked, an empty string goes to removeProduct.
	 */
	private void allQuitCollection(){
		if (mAdapter != null) {
			List<CollectionProductEntity> tempEntities = CollectionProductSelectDataManager.CheckIsSelect
					.getSelectItem(mAdapter.getCollectionProduct());

			StringBuffer idStrBuffer = new StringBuffer();

			for (int i = 0; i < tempEntities.size(); i++) {
				CollectionProductEntity entity = tempEntities.get(i);

				if (i == 0) {
					idStrBuffer.append(entity.getmID());
				} else {
					idStrBuffer.append("-" + entity.getmID());
				}

			}
			
			removeProduct(idStrBuffer.toString());

		}
	}
	
	/**
	 * Writes the same value into every slot of the shared select list, then redraws the rows so
	 * their checkboxes follow.
	 */
	private void allCheck(boolean aoCehck) {
		for (int i = 0; i < CollectionProductSelectDataManager.CheckIsSelect.mCheckIsSelectList
				.size(); i++) {
			CollectionProductSelectDataManager.CheckIsSelect.mCheckIsSelectList
					.set(i, aoCehck);
		}

		if(mAdapter != null){
			mAdapter.notifyDataSetChanged();
		}
	}
}
