/*
 * Shows records of small-wallet-to-discount-coupon exchanges in a one-column pull-to-refresh grid,
 * fetched page by page. The activity sets a fixed title and attaches the fragment. The fragment's
 * bandData sends only page and limit to the record logic. Each reply goes through
 * GetSmallChangeLogResult into mMoreAdapterData, then initAdapterData or moreAddData merges it
 * into mAllAdapterData. The adapter listener counts rows from that merged list, and the row holder
 * builds a multi-line message from each record's fields.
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
import com.syravel.welifeshop.data.my_common.entity.SmallChangeTradeZeKouQuanRecordEntity;
import com.syravel.welifeshop.domain.common.logic.SmallChangeTradeZeKouQuanRecordLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.adapter.BaseMyAdapter;
import com.syravel.welifeshop.presentation.view.fragment.BasePullGirdViewFragment;

public class SmallChangeZeKouQuanLogActivity extends
		BaseTitleActivity {

	/**
	 * Merged record list read by the adapter. It is the first reply object itself, with later
	 * pages appended to its item list.
	 */
	private SmallChangeTradeZeKouQuanRecordEntity mAllAdapterData;
	/**
	 * Only the reply from the latest request, replaced on every success.
	 */
	private SmallChangeTradeZeKouQuanRecordEntity mMoreAdapterData;

	/**
	 * Puts the type and title extras on the intent for launching this screen.
	 */
	public static Intent getCallingIntent(Context context,String type,String title) {
		Intent i = new Intent(context, SmallChangeZeKouQuanLogActivity.class);
		i.putExtra("type", type);
		i.putExtra("title", title);

		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fragment is always created below, so saved fragment state is not restored.
		super.onCreate(null);
		setContentView(R.layout.user_activity_small_change_log);
		// The title here is a fixed string rather than the title extra.
		setTitleName("小钱包转折扣券记录");
		addFragment(R.id.user_activity_small_change_log_context,
				new SmallChangeChangeLogFragmnet());
	}

	private class SmallChangeChangeLogFragmnet extends
			BasePullGirdViewFragment {
		@Override
		public void setGirdViewAttribute() {
			// Single column gives list rows. The cast truncates the float pixel spacing, so 7.5
			// becomes 7.
			setGirdViewNumColumns(1);
			setGirdViewHorizontalSpacing((int) getActivity().getResources()
					.getDimension(R.dimen.dimen_5_dip));
			setGirdViewVerticalSpacing((int) getActivity().getResources()
					.getDimension(R.dimen.dimen_5_dip));
		}

		@Override
		public void bandData() {
			SmallChangeTradeZeKouQuanRecordLogic getSmallChangeLogLogic = CommonComponent
					.SmallChangeTradeZeKouQuanRecordLogic();
			// Only page and limit are sent, both as strings, so page 3 with limit 10 becomes "3"
			// and "10". This request carries no type.
			getSmallChangeLogLogic
					.setParams(pageTool.getPage() + "",
							pageTool.getLimit() + "");

			getSmallChangeLogLogic
					.execute(new GetSmallChangeLogResult(SmallChangeZeKouQuanLogActivity.this));
		}

		@Override
		public void initAdapterData() {
			// Assigns the reference, so the first reply's item list is the list later pages grow.
			mAllAdapterData = mMoreAdapterData;
		}

		@Override
		public void moreAddData() {
			// onNext1 has already replaced mMoreAdapterData with the newer reply, so this adds its
			// items once after those already held.
			mAllAdapterData.mSmallChangeTradeZeKouQuanRecordItems.addAll(mMoreAdapterData.mSmallChangeTradeZeKouQuanRecordItems);
		}

		@Override
		public BaseMyAdapter.BaseMyAdapterListener getBaseMyAdapterListener() {
			return new MyBaseMyAdapterListener();
		}

		private class GetSmallChangeLogResult extends
				ShowLoadingSubscriber<SmallChangeTradeZeKouQuanRecordEntity> {
			public GetSmallChangeLogResult(Context context) {
				super(context);
			}

			@Override
			public void onError1(Throwable e) {
				onBasePullGirdViewFailed(e);
			}

			@Override
			public void onNext1(SmallChangeTradeZeKouQuanRecordEntity t) {
				// Stored before success is signalled because the success path reads this reply
				// through getTotalPage and the merge methods.
				mMoreAdapterData = t;
				onBasePullGirdViewSuccess();
			}
		}

		@Override
		public String getTotalPage() {
			// Page count is taken from the latest reply and needs one stored reply first.
			return mMoreAdapterData.totalPage;
		}

		private class MyBaseMyAdapterListener implements BaseMyAdapter.BaseMyAdapterListener {

			@Override
			public int getDataSize() {
				// Counts the merged list, so the grid shows every page loaded so far.
				return mAllAdapterData.mSmallChangeTradeZeKouQuanRecordItems.size();
			}

			@Override
			public BaseMyAdapter.BaseHoldView getBaseHoldView() {
				return new MyBaseHoldView();
			}
		}

		private class MyBaseHoldView extends BaseMyAdapter.BaseHoldView {
			private View mView;

			private SmallChangeTradeZeKouQuanRecordEntity.SmallChangeTradeZeKouQuanRecordItem mItem;

			TextView mOperationType;// 操作类型
			TextView mTime;// 时间
			TextView mMessage;// 信息

			@Override
			public View initView() {
				// The views are found once per holder, and initValues later only writes text into
				// them.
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
				// Position indexes the merged list and must be below its current size.
				mItem = mAllAdapterData.mSmallChangeTradeZeKouQuanRecordItems.get(position);

				// The type field is blanked, and all record details go into the message view
				// instead.
				mOperationType.setText("");
				mTime.setText(mItem.add_time);
				// Builds five lines joined by "\n" with no trailing newline. Values are
				// concatenated as they come, so an amount of 100, a coupon amount of 50 and a rate
				// of 0.5 appear as 100, 50 and 0.5 after their labels. The time appears both in
				// mTime and as the last line.
				StringBuffer sb = new StringBuffer();
				sb.append("用户编号:"+mItem.register_number);
				sb.append("\n");
				sb.append("用户支付:"+mItem.amount+"小钱包");
				sb.append("\n");
				sb.append("获得:"+mItem.score_amount+"折扣券");
				sb.append("\n");
				sb.append("兑换比例:"+mItem.ex_rate);
				sb.append("\n");
				sb.append("兑换时间:"+mItem.add_time);
				mMessage.setText(sb.toString());

				mView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}

		}
	}

}
