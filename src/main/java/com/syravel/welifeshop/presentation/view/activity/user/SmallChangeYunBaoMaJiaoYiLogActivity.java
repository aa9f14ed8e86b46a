/*
 * Lists operation log records in a single-column pull-to-refresh grid, loading one page per
 * request for the type given in the intent. The outer activity sets the title from the intent and
 * hosts the fragment. The fragment's bandData builds a request from pageTool and the type extra,
 * and YunBaoMaOperationLogResult stores each reply in mMoreAdapterData before reporting success.
 * initAdapterData starts the accumulated data from a reply, and moreAddData appends a reply's
 * items to it. MyBaseMyAdapterListener and MyBaseHoldView then size and fill rows from
 * mAllAdapterData.mYunBaoMaOperationLogItems.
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
import com.syravel.welifeshop.data.my_common.entity.YunBaoMaOperationLogEntity;
import com.syravel.welifeshop.domain.common.logic.YunBaoMaOperationLogLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.adapter.BaseMyAdapter;
import com.syravel.welifeshop.presentation.view.fragment.BasePullGirdViewFragment;

public class SmallChangeYunBaoMaJiaoYiLogActivity extends
		BaseTitleActivity {

	/**
	 * List shown on screen. It shares its object with the first reply and grows as more pages are
	 * appended.
	 */
	private YunBaoMaOperationLogEntity mAllAdapterData;
	/**
	 * Latest reply only, overwritten by each successful request.
	 */
	private YunBaoMaOperationLogEntity mMoreAdapterData;

	/**
	 * The type extra is re-read for every page request and the title extra once when the activity
	 * is created.
	 */
	public static Intent getCallingIntent(Context context,String type,String title) {
		Intent i = new Intent(context, SmallChangeYunBaoMaJiaoYiLogActivity.class);
		i.putExtra("type", type);
		i.putExtra("title", title);

		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The page fragment is built afresh below, so saved state is not handed on for restoring it.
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
			// Single column gives list-like rows. The float pixel size from getDimension is
			// truncated by the cast, so 7.5 becomes 7.
			setGirdViewNumColumns(1);
			setGirdViewHorizontalSpacing((int) getActivity().getResources()
					.getDimension(R.dimen.dimen_5_dip));
			setGirdViewVerticalSpacing((int) getActivity().getResources()
					.getDimension(R.dimen.dimen_5_dip));
		}

		@Override
		public void bandData() {
			YunBaoMaOperationLogLogic getYunBaoMaOperationLog = CommonComponent
					.YunBaoMaOperationLogLogic();
			// The integer page and limit are turned into strings by concatenation, so page 1 with
			// limit 20 is sent as "1" and "20".
			getYunBaoMaOperationLog
					.setParams(pageTool.getPage() + "",
							pageTool.getLimit() + "",
							getIntent().getStringExtra("type"));

			getYunBaoMaOperationLog
					.execute(new YunBaoMaOperationLogResult(SmallChangeYunBaoMaJiaoYiLogActivity.this));
		}

		@Override
		public void initAdapterData() {
			// Reference assignment: the reply's item list itself becomes the accumulated list that
			// later pages extend.
			mAllAdapterData = mMoreAdapterData;
		}

		@Override
		public void moreAddData() {
			// By now mMoreAdapterData is a newer reply than the one aliased in initAdapterData, so
			// its items are added once to the end.
			mAllAdapterData.mYunBaoMaOperationLogItems.addAll(mMoreAdapterData.mYunBaoMaOperationLogItems);
		}

		@Override
		public BaseMyAdapter.BaseMyAdapterListener getBaseMyAdapterListener() {
			return new MyBaseMyAdapterListener();
		}

		private class YunBaoMaOperationLogResult extends
				ShowLoadingSubscriber<YunBaoMaOperationLogEntity> {
			public YunBaoMaOperationLogResult(Context context) {
				super(context);
			}

			@Override
			public void onError1(Throwable e) {
				onBasePullGirdViewFailed(e);
			}

			@Override
			public void onNext1(YunBaoMaOperationLogEntity t) {
				// Assigned before onBasePullGirdViewSuccess because that path reads this reply
				// through getTotalPage and the merge methods.
				mMoreAdapterData = t;
				onBasePullGirdViewSuccess();
			}
		}

		@Override
		public String getTotalPage() {
			// Total page count comes from the most recent reply as a string. It is unavailable
			// until one reply has been stored.
			return mMoreAdapterData.totalPage;
		}

		private class MyBaseMyAdapterListener implements BaseMyAdapter.BaseMyAdapterListener {

			@Override
			public int getDataSize() {
				// Row count is the size of the accumulated list, not just the latest page.
				return mAllAdapterData.mYunBaoMaOperationLogItems.size();
			}

			@Override
			public BaseMyAdapter.BaseHoldView getBaseHoldView() {
				return new MyBaseHoldView();
			}
		}

		private class MyBaseHoldView extends BaseMyAdapter.BaseHoldView {
			private View mView;

			private YunBaoMaOperationLogEntity.YunBaoMaOperationLogItem mItem;

			TextView mOperationType;// 操作类型
			TextView mTime;// 时间
			TextView mMessage;// 信息

			@Override
			public View initView() {
				// The three text views are found once per holder here, so binding a position only
				// updates their text.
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
				// Rows bind from the accumulated list, so position must be within its current
				// size.
				mItem = mAllAdapterData.mYunBaoMaOperationLogItems.get(position);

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
