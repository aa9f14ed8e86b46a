/*
 * Shows a one-column, pull-to-refresh list of change log records, fetched page by page for the
 * type passed in the launching intent. getCallingIntent packs the type and title extras. onCreate
 * reads the title and attaches the inner fragment, whose bandData sends page, limit and type to
 * the logic object. Each response lands in mMoreAdapterData through GetSmallChangeLogResult, and
 * initAdapterData or moreAddData then folds it into mAllAdapterData. The adapter listener and row
 * holder read mAllAdapterData, so a page must have arrived before rows are counted or bound.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.SmallChangeLogEntity;
import com.syravel.welifeshop.domain.common.logic.SmallChangeMgr;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.adapter.BaseMyAdapter;
import com.syravel.welifeshop.presentation.view.fragment.BasePullGirdViewFragment;

public class SmallChangeYunBaoMaJiHuoLogActivity extends
		BaseTitleActivity {

	/**
	 * Accumulated list read by the adapter. After the first page it is the very same object as
	 * that response, and later pages are appended into its data list.
	 */
	private SmallChangeLogEntity mAllAdapterData;
	/**
	 * Holds only the most recent response. It is replaced on every successful fetch and read by
	 * getTotalPage and the merge methods.
	 */
	private SmallChangeLogEntity mMoreAdapterData;

	/**
	 * Both extras are read back by this activity: title once in onCreate, and type in bandData on
	 * every page request.
	 */
	public static Intent getCallingIntent(Context context,String type,String title) {
		Intent i = new Intent(context, SmallChangeYunBaoMaJiHuoLogActivity.class);
		i.putExtra("type", type);
		i.putExtra("title", title);

		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fragment is always created below, so saved fragment state is not restored.
		super.onCreate(null);
		setContentView(R.layout.user_activity_small_change_log);
		setTitleName(getIntent().getStringExtra("title"));
		addFragment(R.id.user_activity_small_change_log_context,
				new SmallChangeChangeLogFragmnet());
	}

	private class SmallChangeChangeLogFragmnet extends
			BasePullGirdViewFragment {
		@Override
		public void setGirdViewAttribute() {
			// One column makes the grid behave as a list. getDimension returns a float pixel value
			// and the cast truncates it, so 5dp at density 1.5 gives 7.5 and is stored as 7.
			setGirdViewNumColumns(1);
			setGirdViewHorizontalSpacing((int) getActivity().getResources()
					.getDimension(R.dimen.dimen_5_dip));
			setGirdViewVerticalSpacing((int) getActivity().getResources()
					.getDimension(R.dimen.dimen_5_dip));
		}

		@Override
		public void bandData() {
			SmallChangeMgr.GetSmallChangeLogLogic getSmallChangeLogLogic = CommonComponent
					.GetSmallChangeLogLogic();
			// Page and limit are sent as strings, so page 2 with limit 10 becomes "2" and "10".
			// The type comes from the intent, so every page of this screen queries the same type.
			getSmallChangeLogLogic
					.setParams(pageTool.getPage() + "",
							pageTool.getLimit() + "",
							getIntent().getStringExtra("type"));

			getSmallChangeLogLogic
					.execute(new GetSmallChangeLogResult(SmallChangeYunBaoMaJiHuoLogActivity.this));
		}

		@Override
		public void initAdapterData() {
			// Aliases rather than copies, so the first response's own list becomes the accumulated
			// list.
			mAllAdapterData = mMoreAdapterData;
		}

		@Override
		public void moreAddData() {
			// Does not duplicate rows because onNext1 has already pointed mMoreAdapterData at a
			// new response object. The new page is therefore copied onto the end of the list held
			// since initAdapterData.
			mAllAdapterData.data.addAll(mMoreAdapterData.data);
		}

		@Override
		public BaseMyAdapter.BaseMyAdapterListener getBaseMyAdapterListener() {
			return new MyBaseMyAdapterListener();
		}

		private class GetSmallChangeLogResult extends
				ShowLoadingSubscriber<SmallChangeLogEntity> {
			public GetSmallChangeLogResult(Context context) {
				super(context);
			}

			@Override
			public void onError1(Throwable e) {
				onBasePullGirdViewFailed(e);
			}

			@Override
			public void onNext1(SmallChangeLogEntity t) {
				// Stores the response before signalling success, since the success path reads it
				// through getTotalPage and the merge methods.
				mMoreAdapterData = t;
				onBasePullGirdViewSuccess();
			}
		}

		@Override
		public String getTotalPage() {
			// Read from the latest page, not the accumulated data, so it needs at least one
			// response first.
			return mMoreAdapterData.totalPage;
		}

		private class MyBaseMyAdapterListener implements BaseMyAdapter.BaseMyAdapterListener {

			@Override
			public int getDataSize() {
				return mAllAdapterData.data.size();
			}

			@Override
			public BaseMyAdapter.BaseHoldView getBaseHoldView() {
				return new MyBaseHoldView();
			}
		}

		private class MyBaseHoldView extends BaseMyAdapter.BaseHoldView {
			private View mView;
			
			private SmallChangeLogEntity.SmallChangeLogItem mItem;
			TextView mOperationType;//操作类型
			TextView mTime;//时间
			TextView mMessage;//信息
			
			@Override
			public View initView() {
				// Views are looked up once here and kept in fields, so initValues only sets text
				// for each position.
				mView = LayoutInflater
						.from(getActivity())
						.inflate(
								R.layout.user_activity_small_change_log_list_item,
								null);
				mOperationType = (TextView) mView.findViewById(R.id.record_style);
				mTime = (TextView) mView.findViewById(R.id.record_dateTime);
				mMessage = (TextView) mView.findViewById(R.id.record_detail);
				
				return mView;
			}

			@Override
			public void initValues(int position) {
				// Position indexes the accumulated list and must stay below getDataSize at binding
				// time.
				mItem = mAllAdapterData.data.get(position);

				mOperationType.setText(mItem.type_str);
				mTime.setText(mItem.create_time);

				mMessage.setText(mItem.note);

				mView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}

		}
	}

}
