/*
 * Shows the session's shopping cart in a list, keeps a running total of the selected items, and
 * lets the user settle or delete them. The cart comes from UserSession, and the adapter is built
 * on the same session cart, so updateTotalSocre reads back selection changes made through either
 * one. Row actions reach the fragment through OperationShoppingCartCallback, which creates
 * presenters for quantity changes and removals. The presenters' completion callbacks redraw the
 * list and recompute the total. A toggle switches the footer between settle mode and delete mode,
 * and both footer buttons share one click listener.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.domain.shop.ShoppingCart;
import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.domain.util.NumberTool;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.presenter.ShoppingCartPresenter;
import com.syravel.welifeshop.presentation.view.IShoppingCartView;
import com.syravel.welifeshop.presentation.view.NoDoubleClickListener;
import com.syravel.welifeshop.presentation.view.adapter.ShoppingCartAdapter;
import com.syravel.welifeshop.presentation.view.adapter.ShoppingCartProductAdapter;
import com.syravel.welifeshop.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

import moon.android.util.logging.Logger;

public class ShoppingCartShowFragment extends BaseFragment {

    private final String LOG_TAG = "ShoppingCartShowFragment";
    private static final String HINT_ERROR1 = "可以银联支付的商品和不可以银联支付的商品不可以一起结算";

    @Bind(R.id.cb_select_all)
    CheckBox mSelectAll;
    @Bind(R.id.list_show_shopping_cart)
    ListView mShowShoppingCart;
    @Bind(R.id.btn_delete)
    Button mDelete;
    @Bind(R.id.tv_show_all_score)
    TextView mShowAllPrice;
    @Bind(R.id.btn_settle_immediate)
    Button mSettleImmediate;
    @Bind(R.id.tb_edit_shopping_cart)
    ToggleButton mEditShoppingCart;

    private ShoppingCart mShoppingCart;
    private ShoppingCartAdapter mShoppingCartAdapter;

    /**
     * Holds only the most recently created presenter of each kind, because every row or footer
     * action builds a new one; onDestroy releases just these.
     */
    private ShoppingCartPresenter.AddProductPresenter mAddProductPresenter;
    private ShoppingCartPresenter.RemoveProductPresenter mRemoveProductPresenter;
    /**
     * Last computed total score as text, starting at "0" and rewritten by updateTotalSocre.
     */
    String mSelectAllPrict = "0";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        Logger.debug(LOG_TAG, "onCreateView");
        View view = inflater.inflate(R.layout.shop_fragment_show_shopping_cart, container, false);
        // Binding must happen before the adapter is set and initViews runs, since both use the
        // bound fields.
        ButterKnife.bind(this, view);
        mShoppingCart = UserSession.getInstance()
                .getShoppingCart();
        // OperationShoppingCartCallback is passed as the listener for row events: delete, add,
        // subtract and select.
        mShoppingCartAdapter = new ShoppingCartAdapter(getContext(), UserSession.getInstance().getShoppingCart(), new OperationShoppingCartCallback());
        mShowShoppingCart.setAdapter(mShoppingCartAdapter);
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mAddProductPresenter != null) {
            mAddProductPresenter.destroy();
        }

        if (mRemoveProductPresenter != null) {
            mRemoveProductPresenter.destroy();
        }
    }

    private void initViews() {
        // Fills the footer with a zero price and zero score until updateTotalSocre computes the
        // real values.
        String text = String.format(getString(R.string.shop_shopping_cart_settle_score), 0.00, 0);
        mShowAllPrice.setText(text);
        mEditShoppingCart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means edit mode: the total and the settle button are hidden and only
                // delete is shown. Unchecked restores the settle footer.
                if (isChecked == true) {
                    mShowAllPrice.setVisibility(View.GONE);
                    mSettleImmediate.setVisibility(View.GONE);
                    mDelete.setVisibility(View.VISIBLE);
                } else {
                    mDelete.setVisibility(View.GONE);
                    mShowAllPrice.setVisibility(View.VISIBLE);
                    mSettleImmediate.setVisibility(View.VISIBLE);
                }
            }
        });
        mSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Marks every cart item selected or unselected, then recomputes the total and
                // redraws the rows so their check boxes match the cart.
                mShoppingCart.selectAll(isChecked);
                if (isChecked) {
                    updateTotalSocre();
                    updateShoppingCartData();
                } else {
                    updateTotalSocre();
                    updateShoppingCartData();
                }

            }
        });
        mSettleImmediate.setOnClickListener(mClickListener);
        mDelete.setOnClickListener(mClickListener);
    }

    private NoDoubleClickListener mClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Both footer buttons act on the current selection; with nothing selected, a click
            // does nothing.
            List<ShoppingCartProductModel> selectedProducts = mShoppingCart.getSelectedItems();
            Logger.debug(LOG_TAG, "Selected product size:" + selectedProducts.size());
            if (selectedProducts.size() == 0) {
                return;
            }
            switch (v.getId()) {
                case R.id.btn_settle_immediate:
                    Logger.debug(LOG_TAG, "Settle, selected product size:" + selectedProducts.size());
                    if (checkselectedProducts(selectedProducts)) {
                        gotoProductBuy(selectedProducts);
                    }
                    break;
                case R.id.btn_delete:
                    Logger.debug(LOG_TAG, "Delete, selected product size:" + selectedProducts.size());
                    // Builds two parallel lists in selection order, one of goods ids and one of
                    // the items' own ids, so index i in each list refers to the same cart item.
                    List<String> goodsID = new ArrayList<>();
                    List<String> shopIDs = new ArrayList<>();
                    for (ShoppingCartProductModel item : selectedProducts) {
                        Logger.debug(LOG_TAG, "delete goodid[%s]",item.goodsId);
                        goodsID.add(item.goodsId);
                        shopIDs.add(item.id);
                    }
                    // The new presenter replaces any earlier one in the field. Its
                    // RemoveProductCallback redraws the list and recomputes the total on success,
                    // or shows the error in a dialog.
                    mRemoveProductPresenter = new ShoppingCartPresenter.RemoveProductPresenter(getContext(),
                            ShopComponent.getShoppingCartRemoveLogic(),
                            new RemoveProductCallback());
                    mRemoveProductPresenter.start(goodsID, shopIDs);

                    break;
            }
        }
    };

    private boolean checkselectedProducts(List<ShoppingCartProductModel> selectedProducts) {
        if (selectedProducts.size() == 0) {
            return false;
        }
        return true;
    }

    protected void gotoProductBuy(List<ShoppingCartProductModel> selectedProducts) {
        Navigator navigator = new Navigator();
        navigator.bavgateToProductBuyShoppingCart(getActivity(), selectedProducts);
    }

    private void updateShoppingCartData() {
        if (mShoppingCartAdapter != null) {
            mShoppingCartAdapter.notifyDataSetChanged();
        }
    }

    public void updateTotalSocre() {
        // Sums over the selected items only: each item adds score times quantity and price times
        // quantity. For example, an item with score 100, price 2.5 and quantity 2 plus an item
        // with score 50, price 1.0 and quantity 3 give a score of 350 and a price of 8.0.
        // NumberTool formats the price before it goes into the footer string.
        List<ShoppingCartProductModel> selectedProducts = mShoppingCart.getSelectedItems();
        long totalSocre = 0;
        double totalprict = 0.00;
        for (ShoppingCartProductModel model : selectedProducts) {
            // The cast applies to each item's product before adding, so any fraction is dropped
            // per item rather than from the sum.
            totalSocre += (long) (model.score * model.quantity);
            totalprict += (model.price * model.quantity);
        }
        String text = String.format(getString(R.string.shop_shopping_cart_settle_score), NumberTool.getDecimalFormatByTow(totalprict), totalSocre);
        mSelectAllPrict = totalSocre + "";
        mShowAllPrice.setText(text);
    }

    /**
     * 修改数量操作
     */
    private class OperationShoppingCartCallback implements ShoppingCartProductAdapter.OnShoppingCartChangeListener {

        /**
         * Removes one row's item with the same presenter and callback as the footer delete button,
         * but with a single goods id and a single shop id.
         */
        @Override
        public void onDelete(String goodsId,String shopID) {
            mRemoveProductPresenter = new ShoppingCartPresenter.RemoveProductPresenter(getContext(),
                    ShopComponent.getShoppingCartRemoveLogic(),
                    new RemoveProductCallback());
            mRemoveProductPresenter.start(goodsId, shopID);
        }

        /**
         * Forwards the row's id and quantity to changeQuantity unchanged. onSub does exactly the
         * same, so any difference between adding and subtracting lies in the quantity the adapter
         * passes.
         */
        @Override
        public void onAdd(String shopcardId, int quantity) {
            mAddProductPresenter = new ShoppingCartPresenter.AddProductPresenter(getContext(),
                    ShopComponent.getShoppingCartAddLogic(),
                    ShopComponent.getShoppingCartAddNewItemLogic(),
                    new AddProductCallback());
            mAddProductPresenter.changeQuantity(shopcardId, quantity);
        }

        @Override
        public void onSub(String shopcardId, int quantity) {
            mAddProductPresenter = new ShoppingCartPresenter.AddProductPresenter(getContext(),
                    ShopComponent.getShoppingCartAddLogic(),
                    ShopComponent.getShoppingCartAddNewItemLogic(),
                    new AddProductCallback());
            mAddProductPresenter.changeQuantity(shopcardId, quantity);
        }

        @Override
        public void onSelected() {
            // Only the total is recomputed here; the list is not redrawn.
            updateTotalSocre();
        }
    }

    private class AddProductCallback implements IShoppingCartView.OnAddProductListener {


        @Override
        public void onAddCompleted() {
            updateShoppingCartData();
            updateTotalSocre();
        }

        /**
         * On failure the list and total stay as they were, and the message is shown in a dialog.
         */
        @Override
        public void onAddFailed(String errorInfo) {
            ErrorHandler.dialog(getContext(), errorInfo);
        }


    }

    private class RemoveProductCallback implements IShoppingCartView.OnRemoveProductListener {
        @Override
        public void onRemoveCompleted() {
            updateShoppingCartData();
            updateTotalSocre();
        }

        @Override
        public void onRemoveFailed(String errorInfo) {
            ErrorHandler.dialog(getContext(), errorInfo);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recomputes the total every time the fragment starts, so returning from another screen
        // shows the total for the cart's current selection.
        updateTotalSocre();
    }
}
