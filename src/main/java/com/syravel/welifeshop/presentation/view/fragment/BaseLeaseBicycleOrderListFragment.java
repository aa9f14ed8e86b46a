/*
 * Lists lease-bicycle orders in a pull-to-refresh list that loads further pages when pulled from
 * the bottom, and runs order actions from the adapter. bandData is abstract; this class calls it
 * once when the view is created and again on every pull. onSuccess and onFailed are the public
 * entry points for page results. onSuccess advances pageTool, builds the adapter from the first
 * page, appends later pages, and turns pulling off once pageTool reports no more data. Adapter
 * callbacks start repair navigation or the unlock, pay-with-password and end-ride requests; each
 * result shows either a dialog that reopens the order list on confirm, or a toast.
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
import com.syravel.welifeshop.data.my_common.entity.BicycleBikeOrdersListEntity;
import com.syravel.welifeshop.domain.common.logic.LeaseBicycleLogicMgr;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.LeaseBicycleOrderListAdapter;
import com.syravel.welifeshop.presentation.view.dialog.PayPassWordDialog;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.PageTool;

public abstract class BaseLeaseBicycleOrderListFragment extends BaseFragment {
    /**
     * Visible to subclasses so bandData can read the page to request; in this class it is advanced
     * only in onSuccess.
     */
    protected PageTool pageTool = new PageTool();
    private PullToRefreshListView mListView;
    /**
     * Null until the first successful page, then reused so that later pages are appended rather
     * than replacing the list.
     */
    private LeaseBicycleOrderListAdapter mAdapter;

    abstract public void bandData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.service_layout_lease_bicycle_order_list_left,
                container, false);

        mListView = (PullToRefreshListView) view.findViewById(R.id.service_layout_lease_bicycle_order_list_left);
        // Only pulling from the bottom is enabled, so the gesture loads the next page instead of
        // refreshing from the top.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull calls bandData again with pageTool's current page, which onSuccess has
                // already advanced.
                bandData();
            }
        });

        // The first page is requested right away. onSuccess and onFailed both use mListView, so
        // this call has to stay after the lookup that assigns it.
        bandData();

        return view;
    }

    public void onSuccess(BicycleBikeOrdersListEntity bicycleBikeOrdersListEntity)
    {
        // The refresh indicator is stopped first, on every success path.
        mListView.onRefreshComplete();

        // The page is advanced and the total recorded before checkIsHaveMoreData runs below, so
        // that check sees this reply's values.
        pageTool.nextPage();
        pageTool.setTotalPage(Integer.valueOf(bicycleBikeOrdersListEntity.totalPage));

        if (mAdapter == null)
        {
            // The first reply builds the adapter from this entity and wires the action listener
            // before the adapter is attached to the list.
            mAdapter = new LeaseBicycleOrderListAdapter(getActivity(), bicycleBikeOrdersListEntity);
            mAdapter.setLeaseBicycleOrderListAdapterListener(new MyLeaseBicycleOrderListAdapterListener());
            mListView.setAdapter(mAdapter);

            // When pageTool reports nothing left, pulling is turned off; nothing in this class
            // turns it back on.
            if(!checkIsHaveMoreData())
            {
                mListView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
        else
        {
            // Later replies are appended to the existing adapter instead of replacing it.
            mAdapter.addData(bicycleBikeOrdersListEntity);

            if(!checkIsHaveMoreData())
            {
                mListView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }

    }

    private boolean checkIsHaveMoreData()
    {
        return pageTool.isHaveMoreData();
    }

    public void onFailed(String msg) {
        // Failure stops the indicator without advancing pageTool, so the next pull asks for the
        // same page again.
        mListView.onRefreshComplete();
        showToastMessage(msg);
    }

    /**
     * MyLeaseBicycleOrderListAdapterListener
     */
    private class MyLeaseBicycleOrderListAdapterListener implements LeaseBicycleOrderListAdapter.LeaseBicycleOrderListAdapterListener
    {
        @Override
        public void repair(BicycleBikeOrdersListEntity.BicycleBikeOrdersListItem mItem)
        {
            Navigator navigator = new Navigator();
            // Repair only navigates, passing the bike number; no request is sent here.
            navigator.navigateToLeaseBicycleRepairActivity(getActivity(), mItem.bike_no);
        }

        @Override
        public void unlock(BicycleBikeOrdersListEntity.BicycleBikeOrdersListItem mItem)
        {
            // Unlock and end-ride are keyed by bike_no, while pay is keyed by the order id.
            LeaseBicycleLogicMgr.BicycleSubscribeOpenLockLogic bicycleSubscribeOpenLockLogic = CommonComponent.BicycleSubscribeOpenLockLogic();
            bicycleSubscribeOpenLockLogic.setParams(mItem.bike_no);
            bicycleSubscribeOpenLockLogic.execute(new BicycleSubscribeOpenLockResult(getActivity()));
        }

        @Override
        public void pay(final BicycleBikeOrdersListEntity.BicycleBikeOrdersListItem mItem)
        {
            // Declared final so the OK callback can read the password typed into this dialog.
            final PayPassWordDialog passWordDialog = new PayPassWordDialog(getActivity());

            passWordDialog.showPassword(new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
                @Override
                public void onClick() {
                    LeaseBicycleLogicMgr.BicyclePayForSubscribeLogic bicyclePayForSubscribeLogic = CommonComponent.BicyclePayForSubscribeLogic();
                    // The password is read when OK is tapped, not when the dialog opens.
                    bicyclePayForSubscribeLogic.setParams(mItem.id, passWordDialog.getPassword());
                    bicyclePayForSubscribeLogic.execute(new BicyclePayForSubscribeResult(getActivity()));
                }
            });
        }

        @Override
        public void end(BicycleBikeOrdersListEntity.BicycleBikeOrdersListItem mItem)
        {
            LeaseBicycleLogicMgr.BicycleEndRideLogic bicycleEndRideLogic = CommonComponent.BicycleEndRideLogic();
            bicycleEndRideLogic.setParams(mItem.bike_no);
            bicycleEndRideLogic.execute(new BicycleEndRideResult(getActivity()));
        }

        /**
         * 解锁返回
         */
        private class BicycleSubscribeOpenLockResult extends ShowLoadingSubscriber<Boolean>
        {
            public BicycleSubscribeOpenLockResult(Context context)
            {
                super(context);
            }

            @Override
            public void onError1(Throwable e)
            {
                showToastMessage(e.getMessage());
            }

            @Override
            public void onNext1(Boolean aBoolean)
            {
                if(aBoolean)
                {
                    // On confirm the order list is reopened through
                    // navigateToLeaseBicycleOrderListActivityForClearTop, instead of this fragment
                    // updating its adapter in place.
                    showDialogMessage("解锁成功", new SureOrQuitDialogFragment.ClickSureListener() {
                        @Override
                        public void clickSure() {
                            Navigator navigator = new Navigator();
                            navigator.navigateToLeaseBicycleOrderListActivityForClearTop(getActivity());
                        }
                    });
                }
                else
                {
                    // A false result toasts a fixed message, while an error toasts the exception's
                    // own message.
                    showToastMessage("解锁失败");
                }
            }
        }

        /**
         * 支付超额费用返回
         */
        private class BicyclePayForSubscribeResult extends ShowLoadingSubscriber<Boolean>
        {
            public BicyclePayForSubscribeResult(Context context)
            {
                super(context);
            }

            @Override
            public void onError1(Throwable e)
            {
                showToastMessage(e.getMessage());
            }

            @Override
            public void onNext1(Boolean aBoolean)
            {
                if (aBoolean)
                {
                    // As with unlock, success only shows a dialog, and the list changes only after
                    // the user confirms.
                    showDialogMessage("支付超额费用成功", new SureOrQuitDialogFragment.ClickSureListener()
                    {
                        @Override
                        public void clickSure()
                        {
                            Navigator navigator = new Navigator();
                            navigator.navigateToLeaseBicycleOrderListActivityForClearTop(getActivity());
                        }
                    });
                } else
                {
                    // A false payment result leaves the list as it is and just toasts.
                    showToastMessage("支付超额费用失败");
                }

            }
        }

        /**
         * 结束行程返回
         */
        private class BicycleEndRideResult extends ShowLoadingSubscriber<Boolean>
        {
            public BicycleEndRideResult(Context context)
            {
                super(context);
            }

            @Override
            public void onError1(Throwable e)
            {
                showToastMessage(e.getMessage());
            }

            @Override
            public void onNext1(Boolean aBoolean)
            {
                if(aBoolean)
                {
                    // Ending the ride follows the same confirm-then-reopen path as unlock and pay.
                    showDialogMessage("结束行程成功", new SureOrQuitDialogFragment.ClickSureListener() {
                        @Override
                        public void clickSure() {
                            Navigator navigator = new Navigator();
                            navigator.navigateToLeaseBicycleOrderListActivityForClearTop(getActivity());
                        }
                    });
                }
                else
                {
                    // A false end-ride result toasts a short fixed message; errors are handled in
                    // onError1 above.
                    showToastMessage("失败");
                }
            }
        }
    }
}
