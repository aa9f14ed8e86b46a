/*
 * Lists allotment orders page by page in a pull-to-refresh list, where pulling from the bottom
 * fetches the next page. bandDataByNet requests the page held by pageTool. The subscriber advances
 * pageTool only on success, appends the result to one adapter-held entity and disables pulling
 * once pageTool reports no more pages. Tapping a row navigates to that order's detail screen by
 * id. The intent flag set by getCallingIntent decides in finish whether the main page is opened.
 */
package com.syravel.welifeshop.presentation.view.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.AllotmentOrderListEntity;
import com.syravel.welifeshop.domain.common.logic.AllotmentMgrLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.order.common.OrderAllotmentProductList;
import com.syravel.welifeshop.util.PageTool;

public class OrderAllotmentActivity extends BaseTitleActivity {

    private PullToRefreshListView mListView;
    private OrderAllotmentCompanyAdapter mAdapter;

    private PageTool pageTool = new PageTool();



    /**
     * The flag is stored under the same key that ifBuyProductOkGotoOrderListMustGoMain reads,
     * which defaults to false when the extra is absent.
     */
    public static Intent getCallingIntent(Context context, boolean isBuyProductOkGotoOrderList)
    {
        Intent intent = new Intent(context, OrderAllotmentActivity.class);
        intent.putExtra("isBuyProductOkGotoOrderList", isBuyProductOkGotoOrderList);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_activity_order_allotment_list);
        ButterKnife.bind(this);
        mListView = (PullToRefreshListView) findViewById(R.id.usermanager_activity_order_allotment_list);
        // Only pulling from the end is enabled, so a pull loads the next page rather than
        // reloading the first.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        setTitleName("配股订单");
        setLineIsShow(true);
        // Loads the first page before the refresh listener is attached; later pages come from
        // pulls.
        bandDataByNet();

        setListener();
    }


    private void setListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                bandDataByNet();
            }
        });
    }


    private void bandDataByNet() {

        AllotmentMgrLogic.AllotmentOrderListLogic allotmentOrderListLogic = CommonComponent.AllotmentOrderListLogic();
        // The first parameter is passed as an empty string; page and limit come from pageTool as
        // strings. Because nextPage runs only in onNext1, a failed request is retried with the
        // same page.
        allotmentOrderListLogic.setParams("",pageTool.getPage() + "",pageTool.getLimit() + "");

        allotmentOrderListLogic.execute(new AllotmentOrderListResult(this));
    }



    /**
     * Handles the result of one page request; both paths end the refresh animation so the list
     * accepts the next pull.
     */
    private class AllotmentOrderListResult extends ShowLoadingSubscriber<AllotmentOrderListEntity>
    {

        public AllotmentOrderListResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            mListView.onRefreshComplete();
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(AllotmentOrderListEntity t) {
            mListView.onRefreshComplete();

            // A new empty view is inflated on every successful page and is shown by the list only
            // when the adapter has no rows.
            mListView.setEmptyView(LayoutInflater.from(OrderAllotmentActivity.this).inflate(R.layout.common_layout_empty_list,null));

            // nextPage runs before the total is set, so the checks below compare the advanced page
            // with the new total. Integer.valueOf throws NumberFormatException if totalPage is not
            // a decimal number string.
            pageTool.nextPage();
            pageTool.setTotalPage(Integer.valueOf(t.totalPage));

            // The first page's entity becomes the adapter's backing data; later pages are appended
            // into that same entity's item list.
            if (mAdapter == null) {
                mAdapter = new OrderAllotmentCompanyAdapter(OrderAllotmentActivity.this, t);
                mAdapter.setAllotmentListAdapterListener(new OrderAllotmentCompanyAdapter.AllotmentListAdapterListener() {
                    @Override
                    public void onClickItem(AllotmentOrderListEntity.AllotmentOrderItem item) {
                        new Navigator().navigateToOrderAllotmentDecActivity(OrderAllotmentActivity.this,item.id);
                    }
                });
                mListView.setAdapter(mAdapter);

                // Pulling is turned off once pageTool reports no further pages and is not
                // re-enabled in this class.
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
            boolean isHaveMoreData = pageTool.isHaveMoreData();
            return isHaveMoreData;
        }

    }

    @Override
    public void finish() {
        super.finish();
        ifBuyProductOkGotoOrderListMustGoMain();
    }

    /**
     * A true flag opens the main page after this list closes; otherwise super.finish() is called
     * again.
     */
    private void ifBuyProductOkGotoOrderListMustGoMain(){
        boolean isBuyProductOkGotoOrderList = getIntent().getBooleanExtra("isBuyProductOkGotoOrderList", false);
        if (isBuyProductOkGotoOrderList == true)
        {
            new Navigator().navigateToMainPage(OrderAllotmentActivity.this);
        }
        else
        {
            super.finish();
        }
    }


    /**
     * Adapter over a single entity whose item list grows as pages are added; rows are built and
     * bound through HoldView.
     */
    public static class OrderAllotmentCompanyAdapter extends BaseAdapter
    {

        private Context mContext;

        private AllotmentOrderListEntity mAllotmentOrderListEntity;

        public OrderAllotmentCompanyAdapter(Context context,AllotmentOrderListEntity allotmentOrderListEntity) {
            mContext = context;
            mAllotmentOrderListEntity = allotmentOrderListEntity;

        }


        public void addData(AllotmentOrderListEntity item)
        {
            // Mutates the list of the entity given to the constructor, so the first-page entity
            // grows with every added page.
            mAllotmentOrderListEntity.mAllotmentOrderItems.addAll(item.mAllotmentOrderItems);
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return mAllotmentOrderListEntity.mAllotmentOrderItems.size();
        }


        @Override
        public Object getItem(int position) {
            return null;
        }


        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AllotmentOrderListEntity.AllotmentOrderItem item = mAllotmentOrderListEntity.mAllotmentOrderItems.get(position);

            // A recycled row keeps its HoldView in the tag, so views are looked up only when a row
            // is first inflated.
            if (convertView == null)
            {
                HoldView holdView = new HoldView();
                convertView = holdView.initView();
                convertView.setTag(holdView);
            }

            HoldView holdView = (HoldView) convertView.getTag();

            holdView.initValues(item);

            return convertView;

        }

        /**
         * Holds the looked-up views of one row and the item currently bound to it.
         */
        class HoldView
        {

            /** 公司名称 */
            TextView mCompanyName;
            /** 商品信息 */
            TextView mProductInfo;
            /** 订单状态 */
            TextView mStatus;

            View mView;
            ViewGroup mContextGroup;

            AllotmentOrderListEntity.AllotmentOrderItem mItem;

            private HoldView() {
            }

            public View initView() {

                mView = LayoutInflater.from(mContext).inflate(R.layout.order_layout_shop_order_list_item,null);

                mContextGroup = (ViewGroup) mView.findViewById(R.id.order_layout_shop_order_list_item_context);

                mCompanyName = (TextView) mView.findViewById(R.id.order_layout_shop_order_list_item_company_name);
                mProductInfo = (TextView) mView.findViewById(R.id.order_layout_shop_order_list_item_product_info);
                mStatus = (TextView) mView.findViewById(R.id.order_layout_shop_order_list_item_order_status);

                return mView;


            }

            public void initValues(AllotmentOrderListEntity.AllotmentOrderItem item)
            {

                mItem = item;

                mCompanyName.setText(item.storeName);
                // Example: totalGoodsAmount 3 and money 120 give "共3件商品  合计 ：120元·折扣券".
                mProductInfo.setText("共" + item.mAllotmentOrderProductList.totalGoodsAmount + "件商品  合计 ：" + item.money + "元·折扣券");
                mStatus.setText(getStatus(item.status));


                // A recycled row still holds the previous item's product list, so that list is
                // removed before the current one is added.
                mContextGroup.removeAllViews();
                 OrderAllotmentProductList orderAllotmentProductList = new OrderAllotmentProductList(mContext, mItem.mAllotmentOrderProductList.mAllotmentOrderProductItems);
                mContextGroup.addView(orderAllotmentProductList.getView());

                // The listener reads mItem, which each bind replaces, so a recycled row reports
                // the item it shows now.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null)
                        {
                            mListener.onClickItem(mItem);
                        }
                    }
                });
            }

            /**
             * Maps status codes "2" to "5" to labels; for example, "3" gives 待收货. Any other code
             * gives an empty string, and a null status throws NullPointerException.
             */
            private String getStatus(String status){
                if (status.equals("2"))
                {
                    return "待发货";
                }
                else if (status.equals("3"))
                {
                    return "待收货";
                }
                else if (status.equals("4"))
                {
                    return "待评价";
                }
                else if (status.equals("5"))
                {
                    return "已完成";
                }

                return "";
            }
        }

        public void setAllotmentListAdapterListener(AllotmentListAdapterListener listener){
            mListener = listener;
        }

        /**
         * Set from the activity after the adapter is constructed; while it is null, row clicks are
         * ignored.
         */
        AllotmentListAdapterListener mListener;
        public interface AllotmentListAdapterListener{
            void onClickItem(AllotmentOrderListEntity.AllotmentOrderItem item);
        }


    }
}
