/*
 * Builds the view for one company group in a cart: a company checkbox, a name label and a
 * swipeable product list. init binds the view to a ShoppingCart and a company name. It sets the
 * checkbox from the cart, fills the list with a ShoppingCartProductAdapter and wires the checkbox
 * click. A click updates the cart's company selection and the last-selected company kept in
 * UserSession, then notifies the item-view listener and the change listener, in that order. init
 * must run before the first click, because the click handler uses the fields init sets.
 */
package com.syravel.welifeshop.presentation.view.activity.shop.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.shop.ShoppingCart;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.external.view.swipelistview.SwipeListView;
import com.syravel.welifeshop.presentation.view.adapter.ShoppingCartProductAdapter;

import moon.android.util.logging.Logger;

public class ShoppingCartItemView {
    private final String LOG_TAG = "ShoppingCartItemView";
    private final Context mContext;
    private final View mView;
    private SwipeListView mSwipeListView;
    private CheckBox mSelectCompany;
    private TextView mShowCompanyName;
    private String mCompanyName;
    private ShoppingCart mShoppingCart;
    private ShoppingCartProductAdapter mAdapter;
    private ShoppingCartProductAdapter.OnShoppingCartChangeListener mListener;
    /**
     * Optional. runclickCheck checks for null before calling it.
     */
    public ShoppingCartItemViewListener mShoppingCartItemViewListener;
    
    public ShoppingCartItemView(Context context, ViewGroup parent){
        mContext = context;
        // Passing the parent with attachToRoot false gives the view the parent's layout params but
        // leaves adding the view to the caller.
        mView = LayoutInflater.from(context).inflate(R.layout.shop_shopping_cart_item, parent, false);
        mShowCompanyName = (TextView) mView.findViewById(R.id.tv_show_company_name);
        mSelectCompany = (CheckBox) mView.findViewById(R.id.cb_select_company);
        mSwipeListView = (SwipeListView) mView.findViewById(R.id.list_show_products);
        
        initSwipeListView();
        
    }
    
    public View getView() {
        return mView;
    }
    
    public void init(String companyName, ShoppingCart shoppingCart, ShoppingCartProductAdapter.OnShoppingCartChangeListener listener) {
        
        mCompanyName = companyName;
        mShoppingCart = shoppingCart;
        mListener = listener;
        
        // The checkbox reflects the cart only at bind time. Later cart changes show only after
        // init runs again.
        if (mShoppingCart.isCompanySelected(mCompanyName)) {
            mSelectCompany.setChecked(true);
        } else {
            mSelectCompany.setChecked(false);
        }
        
        mShowCompanyName.setText(mCompanyName);
        
        // The adapter gets this company's products, the whole cart and the same change listener,
        // so row-level changes are reported the same way as company clicks.
        mAdapter = new ShoppingCartProductAdapter(mContext, mShoppingCart.getItems(mCompanyName), shoppingCart, listener);
        mSwipeListView.setAdapter(mAdapter);
        
        // Replaces any earlier click listener, so calling init again on a reused view rebinds the
        // click to the new company.
        mSelectCompany.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Logger.debug(LOG_TAG, "ShoppingCartItemView company onClick");
                // The cart selection is updated before either listener fires, so both listeners
                // read the new state. This branch always selects the company, whatever state the
                // checkbox now shows.
                siginCheck(v);
                runclickCheck();
                if (mListener != null) {
                    mListener.onSelected();
                }
            }
        });
    }
    /**
     * Covers three cases. With no remembered company, it remembers this one and selects it. With a
     * different remembered company, it deselects that one, selects this one and remembers it.
     * Otherwise it selects this company again. Example: remembered "A", click "B": A is set false,
     * B true, and "B" is remembered.
     */
    private void siginCheck(View v) {
        //之前没有选中过公司
        if (TextUtils.isEmpty(UserSession.getInstance().mPreviousSelectCompanyName)) {
            Logger.debug(LOG_TAG, "TextUtils.isEmpty(UserSession.getInstance().mPreviousSelectCompanyName)");
        	UserSession.getInstance().mPreviousSelectCompanyName = mCompanyName;
            Logger.debug(LOG_TAG, "UserSession.getInstance().mPreviousSelectCompanyName[%s],mCompanyName[%s]", UserSession.getInstance().mPreviousSelectCompanyName, mCompanyName);
              	mShoppingCart.selectCompany(mCompanyName, true);
       }//之前选中的是别的公司，取消其选中
       else if (UserSession.getInstance().mPreviousSelectCompanyName != mCompanyName) {
           
           Logger.debug(LOG_TAG, "UserSession.getInstance().mPreviousSelectCompanyName != mCompanyName");
           mShoppingCart.selectCompany(UserSession.getInstance().mPreviousSelectCompanyName, false);
	       mShoppingCart.selectCompany(mCompanyName, true);
	       UserSession.getInstance().mPreviousSelectCompanyName = mCompanyName;
	   }else{
	       mShoppingCart.selectCompany(mCompanyName, true);
	   }
    }
    private void initSwipeListView() {

        // get screen width
        int deviceWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Same width-derived offset as the product list: widthPixels 720 gives 720 / 1.3 ≈ 553.85
        // pixels for each side.
        float Offset = (float) 1.3;
        mSwipeListView.setOffsetLeft(deviceWidth * 1 / Offset);
        mSwipeListView.setOffsetRight(deviceWidth * 1 / Offset);

        mSwipeListView.setAnimationTime(30);// 设置收缩/展开的动画时长
        mSwipeListView.setSwipeOpenOnLongPress(false);// 设置长按时不展开
    }

    public void setShoppingCartItemViewListener(ShoppingCartItemViewListener shoppingCartItemViewListener) {
        mShoppingCartItemViewListener = shoppingCartItemViewListener;
    }

    /**
     * Public, so code outside the click handler can also fire the callback; it does nothing when
     * no listener is set.
     */
    public void runclickCheck() {
        if (mShoppingCartItemViewListener != null) {
            mShoppingCartItemViewListener.clickCheck();
        }
    }
    /**
     * Single callback fired after each company checkbox click, once the cart selection has been
     * updated.
     */
    public interface ShoppingCartItemViewListener {
        
        public void clickCheck();
    }
}
