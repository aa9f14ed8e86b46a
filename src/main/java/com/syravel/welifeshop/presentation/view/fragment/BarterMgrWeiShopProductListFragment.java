/*
 * Shows a paged, single-column list of goods fetched through MoneyGoodsLogic and lets the user buy
 * one after entering a pay password. bandData requests the current page from pageTool. Its
 * subscriber stores the reply in mMoreAdapterData and then hands control back to the base grid
 * through onBasePullGirdViewSuccess or onBasePullGirdViewFailed. initAdapterData and moreAddData
 * fold that reply into mAllAdapterData, which the adapter listener and every row holder read by
 * position. A row's buy button opens PayPassWordDialog, and on OK it submits an order whose amount
 * is the item score times the chosen quantity.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.component.OrderComponent;
import com.syravel.welifeshop.data.my_common.entity.MoneyGoodsEntity;
import com.syravel.welifeshop.domain.common.logic.MoneyGoodsLogic;
import com.syravel.welifeshop.domain.order.logic.SubmitOrderLogic;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.BaseMyAdapter;
import com.syravel.welifeshop.presentation.view.dialog.PayPassWordDialog;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.NeedRefData;
import com.syravel.welifeshop.util.constant.StringConstant;
import com.syravel.welifeshop.util.view.MyViewBuyNumber;

public class BarterMgrWeiShopProductListFragment extends BasePullGirdViewFragment {

    /**
     * Holds the most recent page returned by the request and is replaced on every successful
     * fetch.
     */
    private MoneyGoodsEntity mMoreAdapterData;
    /**
     * The adapter reads this list. After initAdapterData it is the same object as that first page,
     * not a copy, so appends made through moreAddData also change that page's entity.
     */
    private MoneyGoodsEntity mAllAdapterData;

    @Override
    public void setGirdViewAttribute() {
        // One column, so each row spans the full width; both spacings come from the 5dip dimen
        // resource, truncated to whole pixels.
        setGirdViewNumColumns(1);
        setGirdViewHorizontalSpacing((int) getActivity().getResources().getDimension(R.dimen.dimen_5_dip));
        setGirdViewVerticalSpacing((int) getActivity().getResources().getDimension(R.dimen.dimen_5_dip));
    }

    @Override
    public void bandData() {
        MoneyGoodsLogic moneyGoodsLogic = CommonComponent.MoneyGoodsLogic();
        // Page and limit are turned into strings by concatenating with an empty string. The third
        // argument is the literal "1", where the sibling grid fragment passes "2".
        moneyGoodsLogic.setParams(pageTool.getPage() + "", pageTool.getLimit() + "", "1");
        moneyGoodsLogic.execute(new GetAllotmentProductListListener(getActivity()));
    }

    @Override
    public void initAdapterData() {
        // This is an assignment, not a copy: the fetched entity itself becomes the full list.
        mAllAdapterData = mMoreAdapterData;
    }

    @Override
    public void moreAddData() {
        // Appends the latest page's items onto the accumulated list. If initAdapterData has not
        // run first, mAllAdapterData is still null and this throws NullPointerException.
        mAllAdapterData.goodsItemEntities.addAll(mMoreAdapterData.goodsItemEntities);
    }

    @Override
    public String getTotalPage() {
        // Read from the latest reply, so it reflects whatever the most recent request reported.
        return mMoreAdapterData.totalPage;
    }

    @Override
    public BaseMyAdapter.BaseMyAdapterListener getBaseMyAdapterListener() {
        return new MyBaseMyAdapterListener();
    }

    /**
     * 获取商品列表
     */
    private class GetAllotmentProductListListener extends ShowLoadingSubscriber<MoneyGoodsEntity> {
        public GetAllotmentProductListListener(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // Failure is passed to the base class without touching mMoreAdapterData, so the
            // earlier data stays in place.
            onBasePullGirdViewFailed(e);
        }

        @Override
        public void onNext1(MoneyGoodsEntity moneyGoodsEntity) {
            // Must be stored before onBasePullGirdViewSuccess, because initAdapterData,
            // moreAddData and getTotalPage all read this field.
            mMoreAdapterData = moneyGoodsEntity;
            onBasePullGirdViewSuccess();
        }
    }

    // adapter================================================================
    private class MyBaseMyAdapterListener implements BaseMyAdapter.BaseMyAdapterListener {

        @Override
        public int getDataSize() {
            // The row count follows the accumulated list, so it grows as pages are appended.
            return mAllAdapterData.goodsItemEntities.size();
        }

        @Override
        public BaseMyAdapter.BaseHoldView getBaseHoldView() {
            return new MyBaseHoldView();
        }
    }

    private class MyBaseHoldView extends BaseMyAdapter.BaseHoldView {

        private View mView;
        private TextView mDanWei;
        private TextView mStock;
        private MyViewBuyNumber mMyViewBuyNumber;
        /**
         * Set by the latest initValues call. The click path reads it when the click happens, so a
         * reused holder buys whatever item it currently shows.
         */
        private MoneyGoodsEntity.MoneyGoodsItemEntity mItem;
        private ImageView mProductImage;
        private TextView mProductName;
        private TextView mProductScore;
        private ViewGroup mProductNumber;
        private Button mBuy;

        @Override
        public View initView() {
            // Inflated with a null parent, so the root's XML layout params are not resolved
            // against any parent.
            mView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.shop_activity_barter_mgr_wei_shop_product_list_item, null);

            mProductImage = (ImageView) mView.findViewById(R.id.shop_activity_barter_mgr_wei_shop_product_list_item_image);
            mProductName = (TextView) mView.findViewById(R.id.shop_activity_barter_mgr_wei_shop_product_list_item_name);
            mProductScore = (TextView) mView.findViewById(R.id.shop_activity_barter_mgr_wei_shop_product_list_item_price);
            mProductNumber = (ViewGroup) mView.findViewById(R.id.shop_activity_barter_mgr_wei_shop_product_list_item_context);
            mDanWei = (TextView) mView.findViewById(R.id.shop_activity_barter_mgr_wei_shop_product_list_item_dan_wei);
            mStock = (TextView) mView.findViewById(R.id.shop_activity_barter_mgr_wei_shop_product_list_item_ku_cuen);
            mBuy = (Button) mView.findViewById(R.id.shop_activity_barter_mgr_wei_shop_product_list_item_buy);
            // The quantity picker is built in code and placed into the row's container; its
            // getProductNumber value later sets the order quantity.
            mMyViewBuyNumber = new MyViewBuyNumber(getActivity());
            mProductNumber.addView(mMyViewBuyNumber.getView());

            return mView;
        }

        @Override
        public void initValues(int position) {
            // The position indexes the accumulated list; a position at or past its size throws
            // IndexOutOfBoundsException.
            mItem = mAllAdapterData.goodsItemEntities.get(position);

            ImageLoaderManager.loaderFromUrl(mItem.image, mProductImage);
            mProductName.setText(mItem.name);
            mProductScore.setText(mItem.unit_str);
            // Stock count follows a fixed label. The price text shows unit_str, whereas the order
            // amount is computed from score.
            mStock.setText("库存：" + mItem.stock_count);

            // Each bind replaces the previous listener, so one tap calls buyProduct once even on a
            // reused row.
            mBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buyProduct();
                }
            });
        }

        protected void buyProduct() {
            showPasswordDialogAndBuy();
        }

        private void showPasswordDialogAndBuy() {
            // Declared final so the OK callback can read the password that was typed into this
            // dialog.
            final PayPassWordDialog mPassWordDialog = new PayPassWordDialog(getActivity());
            mPassWordDialog.showPassword
                    (new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
                        @Override
                        public void onClick() {
                            SubmitOrderLogic mSubmitOrderLogic = OrderComponent.submitOrderLogic();
                            // The quantity comes from the picker at the moment OK is tapped, not
                            // when the row was bound; the third argument is an empty string.
                            mSubmitOrderLogic.setNowBuyParams(mItem.id, Integer.valueOf(mMyViewBuyNumber.getProductNumber()), "");
                            // Multiplication binds tighter than string concatenation, so the long
                            // product is computed first and then turned into text. For example,
                            // score 20 and quantity 3 give "60". The last argument is the literal
                            // "13" and the three middle slots are empty.
                            mSubmitOrderLogic.setParamsM(
                                    "" + Long.valueOf(mItem.score)
                                            * Long.valueOf(mMyViewBuyNumber.getProductNumber()), "", "", "",
                                    mPassWordDialog.getPassword(), "13");
                            // The literal "YES" is set before execute so it goes out with the
                            // submitted request.
                            mSubmitOrderLogic.setConsignee("YES");
                            mSubmitOrderLogic.execute(new ScoreBuyByProductSubscriber(getActivity()));
                        }
                    });
        }

        private class ScoreBuyByProductSubscriber extends ShowLoadingSubscriber<Boolean> {
            public ScoreBuyByProductSubscriber(Context context) {
                super(context);
            }

            @Override
            public void onCompleted1() {

            }

            @Override
            public void onError1(Throwable e) {
                // Errors only toast the exception message; the refresh flag is left alone.
                showToastMessage(e.getMessage());
            }

            @Override
            public void onNext1(Boolean aBoolean) {
                // A false result does nothing visible: there is no toast, no flag and no dialog.
                if (aBoolean) {
                    // The flag is set before the dialog, so it is recorded even if the user never
                    // taps the confirm button.
                    NeedRefData.setBarterMgrMainActivityIsRefData(true);

                    showDialogMessage(StringConstant.支付成功, new SureOrQuitDialogFragment.ClickSureListener() {
                        @Override
                        public void clickSure() {
                            // Confirming finishes the whole host activity, not just this fragment.
                            getActivity().finish();
                        }
                    });
                }
            }
        }
    }
}
