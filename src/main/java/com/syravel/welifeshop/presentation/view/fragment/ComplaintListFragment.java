/*
 * Shows a paged complaint list requested with setParamsComplaint, loaded a page at a time as the
 * list is pulled up from the bottom, and lets the user cancel a complaint. The inner ComplaintList
 * holds the list view, adapter and PageTool. refData resets paging and drops the adapter, so each
 * new view and each confirmed cancellation reload with a reset PageTool. Cancelling runs through
 * nested classes: the adapter's callback opens a confirmation dialog, and its OK listener runs
 * CancelComplaintLogic with the item's id. CancelComplaintListener then reloads on true or shows
 * Hint_CancelComplaintError on false.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.my_common.entity.OrderComplaintListEntity;
import com.syravel.welifeshop.data.user.entity.ComplaintContextEntity;
import com.syravel.welifeshop.domain.common.logic.OrderComplaintManager;
import com.syravel.welifeshop.domain.user.logic.ComplaintLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.ComplaintListAdapter;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.PageTool;

public class ComplaintListFragment extends BaseFragment {

    /**
     * Shown when the cancel request completes but returns false.
     */
    private static final String Hint_CancelComplaintError = "取消投诉失败";
    private ComplaintList mComplaintList = new ComplaintList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.usermanager_fragment_complaint_list, container, false);

        mComplaintList.initView(view);

        return view;
    }




    private class ComplaintList {

        private PullToRefreshListView mListView;
        private ComplaintListAdapter mAdapter;
        private PageTool pageTool = new PageTool();
        private OrderComplaintManager.GetOrderComplaintListLogic complaintListLogic = CommonComponent.GetOrderComplaintListLogic();
        private ComplaintContextEntity mComplaintContextEntity = new ComplaintContextEntity();

        /**
         * Although ComplaintList is kept in a field, every new view calls refData, so earlier
         * pages are never reused.
         */
        public void initView(View view) {

            mListView = (PullToRefreshListView) view.findViewById(R.id.usermanager_fragment_complaint_listview);
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

            mListView.setOnRefreshListener(new OnRefreshProductListener());

            refData();
        }

        private void bandData() {
            // Page and limit come from pageTool and are sent as strings. pageTool advances only
            // after a successful page, so a failed request is repeated as the same page on the
            // next pull.
            complaintListLogic.setParamsComplaint(pageTool.getPage() + "", pageTool.getLimit() + "");
            complaintListLogic.execute(new GetComplaintListListener(getActivity()));
        }

        public void refData(){
            // Resets paging and drops the adapter so the next result creates a new adapter instead
            // of appending. The mode is set back because an earlier last page may have set it to
            // DISABLED.
            pageTool.initPage();
            mAdapter = null;
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            bandData();
        }

        private class OnRefreshProductListener implements PullToRefreshBase.OnRefreshListener<ListView> {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                bandData();
            }
        }


        private class GetComplaintListListener extends ShowLoadingSubscriber<OrderComplaintListEntity> {

            public GetComplaintListListener(Context param) {
                super(param);
            }

            @Override
            public void onError1(Throwable e) {
                // An error stops the refresh indicator and shows the message; the page
                // stays the same.
                mListView.onRefreshComplete();
                ErrorHandler.toastShort(getActivity(), e.getMessage());
            }

            @Override
            public void onNext1(OrderComplaintListEntity t) {
                mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_empty_list, null));
                mListView.onRefreshComplete();
                // The page advances before the adapter is created or appended to, so the next pull
                // asks for the following page. The total from the response decides when pulling
                // stops.
                pageTool.nextPage();
                // Integer.valueOf throws NumberFormatException when totalPage is not a decimal
                // number.
                pageTool.setTotalPage(Integer.valueOf(t.totalPage));
                if (mAdapter == null) {
                    // Only a newly created adapter gets the cancel callback; appended pages keep
                    // the callback set here.
                    mAdapter = new ComplaintListAdapter(getActivity(), t);
                    mAdapter.setQuitComplaint(new ClickQuitComplaintListener());
                    mListView.setAdapter(mAdapter);
                    if (!checkIsHaveMoreData()) {
                        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                } else {

                    mAdapter.addData(t);
                    if (!checkIsHaveMoreData()) {
                        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }


            }

            private boolean checkIsHaveMoreData() {
                return pageTool.isHaveMoreData();
            }
        }


        private class ClickQuitComplaintListener implements ComplaintListAdapter.ClickQuitComplaint {

            @Override
            public void clickQuitComplaint(OrderComplaintListEntity.OrderComplaintListItem item) {
                CreateSureOrQuitDialogFragment(item);
            }


            /**
             * The dialog is only a confirmation, and nothing is sent unless its OK listener fires.
             */
            private void CreateSureOrQuitDialogFragment(OrderComplaintListEntity.OrderComplaintListItem item) {
                SureOrQuitDialogFragment sureOrQuitDialogFragment = new SureOrQuitDialogFragment();
                sureOrQuitDialogFragment.setTitle("提示");
                sureOrQuitDialogFragment.setMessage("是否取消投诉");
                sureOrQuitDialogFragment.setOkListener(new clickDaialogSureListener(item));
                // The fragment tag is this listener class's name.
                sureOrQuitDialogFragment.show(getActivity().getSupportFragmentManager(), ClickQuitComplaintListener.class.getName());
            }

            private class clickDaialogSureListener implements SureOrQuitDialogFragment.ClickSureListener {

                /**
                 * The item is captured when the dialog is created, so the OK handler cancels the
                 * complaint that was tapped.
                 */
                private OrderComplaintListEntity.OrderComplaintListItem mItem;

                public clickDaialogSureListener(OrderComplaintListEntity.OrderComplaintListItem item) {
                    mItem = item;
                }

                @Override
                public void clickSure() {
                    ComplaintLogic.CancelComplaintLogic cancelComplaintLogic =  UserComponent.cancelComplaintLogic();
                    // Only the item's id is sent with the cancel request.
                    cancelComplaintLogic.setParams(mItem.id);
                    cancelComplaintLogic.execute(new CancelComplaintListener(getActivity()));
                }
            }

            private class CancelComplaintListener extends ShowLoadingSubscriber<Boolean> {

                public CancelComplaintListener(Context param) {
                    super(param);
                }

                @Override
                public void onError1(Throwable e) {
                    // On error the list is not reloaded; only the message is shown.
                    ErrorHandler.toastShort(getActivity(), e.getMessage());
                }

                @Override
                public void onNext1(Boolean t) {
                    // On true the list is fetched again from a reset PageTool with a new adapter.
                    // On false the list is left as it is and a short message is shown.
                    if(t){
                        refData();
                    }else{
                        ErrorHandler.toastShort(getActivity(), Hint_CancelComplaintError);
                    }
                }
            }
        }

    }
}
