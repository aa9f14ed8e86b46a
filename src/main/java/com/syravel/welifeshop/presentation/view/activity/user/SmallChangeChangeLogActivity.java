/*
 * Shows a paged, single-column list of small-change log records of the type passed in the intent.
 * A private inner fragment extending BasePullGirdViewFragment runs the paging. bandData requests
 * the current page through GetSmallChangeLogLogic, and the subscriber stores the response in
 * mMoreAdapterData before signalling success. initAdapterData then makes that page the whole list,
 * while moreAddData appends its rows. The adapter listener and the row holder read from
 * mAllAdapterData, and these two activity fields are the state shared between the activity and the
 * fragment.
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

public class SmallChangeChangeLogActivity extends BaseTitleActivity {


    /**
     * The most recent page returned by the server; each response replaces it.
     */
    private SmallChangeLogEntity mMoreAdapterData;
    /**
     * The rows on screen. After initAdapterData it is the same object as the first page, so
     * moreAddData grows that entity's data list in place.
     */
    private SmallChangeLogEntity mAllAdapterData;

    /**
     * The type is sent as the third request parameter, and the title becomes the screen title.
     */
    public static Intent getCallingIntent(Context context, String type, String title){
        Intent intent = new Intent(context, SmallChangeChangeLogActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragment is always created below, so saved fragment state is not restored.
        super.onCreate(null);
        setContentView(R.layout.user_activity_small_change_log);
        setTitleName(getIntent().getStringExtra("title"));

        // The fragment is a non-static inner class, so it reads and writes the activity's fields
        // directly.
        addFragment(R.id.user_activity_small_change_log_context, new SmallChangeChangeLogFragmnet());
    }

    private class SmallChangeChangeLogFragmnet extends BasePullGirdViewFragment {

        @Override
        public void setGirdViewAttribute() {
            // A single column makes the grid act as a list; each dimension is cast to int, which
            // drops any fraction of a pixel.
            this.setGirdViewNumColumns(1);

            this.setGirdViewHorizontalSpacing((int) (getActivity().getResources()
                    .getDimension(R.dimen.dimen_5_dip)));

            this.setGirdViewVerticalSpacing((int) (getActivity().getResources()
                    .getDimension(R.dimen.dimen_5_dip)));
        }

        @Override
        public void bandData() {
            SmallChangeMgr.GetSmallChangeLogLogic smallChangeLogLogic = CommonComponent.GetSmallChangeLogLogic();
            // Page and limit are turned into strings by joining them with an empty string, so 1
            // becomes "1".
            smallChangeLogLogic.setParams(pageTool.getPage() + "",pageTool.getLimit()+"",getIntent().getStringExtra("type"));
            smallChangeLogLogic.execute(new GetSmallChangeLogResult(SmallChangeChangeLogActivity.this));
        }



        @Override
        public void initAdapterData() {
            // This makes mAllAdapterData point to the same entity as the page; the page is not
            // copied.
            mAllAdapterData = mMoreAdapterData;
        }

        @Override
        public void moreAddData() {
            // This needs initAdapterData to have run first; otherwise mAllAdapterData is still
            // null and this line throws.
            mAllAdapterData.data.addAll(mMoreAdapterData.data);
        }

        @Override
        public String getTotalPage() {

            // The page count is read from the latest response, not from the combined list.
            return mMoreAdapterData.totalPage;
        }

        @Override
        public BaseMyAdapter.BaseMyAdapterListener getBaseMyAdapterListener() {

            return new MyBaseMyAdapterListener();
        }

        private class GetSmallChangeLogResult extends ShowLoadingSubscriber<SmallChangeLogEntity> {

            public GetSmallChangeLogResult(Context context) {
                super(context);
            }

            @Override
            public void onError1(Throwable e) {
                // Failures are handed back to the base fragment's failure handling.
                onBasePullGirdViewFailed(e);
            }

            @Override
            public void onNext1(SmallChangeLogEntity smallChangeLogEntity) {

                // The response must be stored before the success call, because the base callbacks
                // read this field.
                SmallChangeChangeLogActivity.this.mMoreAdapterData = smallChangeLogEntity;

                onBasePullGirdViewSuccess();
            }

        }

        private class MyBaseMyAdapterListener implements BaseMyAdapter.BaseMyAdapterListener {

            @Override
            public int getDataSize() {
                // The row count comes from the combined list, so appended pages count too.
                return SmallChangeChangeLogActivity.this.mAllAdapterData.data.size();
            }

            @Override
            public BaseMyAdapter.BaseHoldView getBaseHoldView() {
                return new MyBaseHoldView();
            }
        }

        private class MyBaseHoldView extends BaseMyAdapter.BaseHoldView {
            TextView mOperationType;//操作类型
            TextView mTime;
            TextView mMessage;
            private View mView;
            private SmallChangeLogEntity.SmallChangeLogItem mItem;

            @Override
            public View initView() {
                mView = LayoutInflater.from(getActivity()).inflate(R.layout.user_activity_small_change_log_list_item, null);
                mOperationType = (TextView) mView.findViewById(R.id.record_style);
                mTime = (TextView) mView.findViewById(R.id.record_dateTime);
                mMessage = (TextView) mView.findViewById(R.id.record_detail);
                return mView;
            }

            @Override
            public void initValues(int i) {
                // Index i points into the combined list, so rows from later pages follow the
                // earlier ones.
                mItem = SmallChangeChangeLogActivity.this.mAllAdapterData.data.get(i);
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
