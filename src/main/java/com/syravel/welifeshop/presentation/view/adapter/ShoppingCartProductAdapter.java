/*
 * Lists the products of one cart group; each row has a checkbox, image, name, price, return score,
 * quantity buttons and a delete icon. The private ViewHolder both caches a row's views and handles
 * its clicks. getView inflates a row only when none is recycled, initValues binds the row to the
 * current model and records it in mItem, and onClick acts on that mItem. Selection is written
 * straight into the shared ShoppingCart. Add, subtract and delete go to
 * OnShoppingCartChangeListener when one is set; with no listener, add and subtract change the cart
 * directly.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.shop.ShoppingCart;
import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductBankMarkIsShow;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;

import java.util.List;

import moon.android.util.logging.Logger;

public class ShoppingCartProductAdapter extends BaseAdapter {

    private final String LOG_TAG = "ShoppingCartProductAdapter";

    private final Context mContext;
    private final List<ShoppingCartProductModel> mProducts;
    private final ShoppingCart mShoppingCart;
    private final OnShoppingCartChangeListener mOnItemOperationListener;

    public ShoppingCartProductAdapter(Context context, List<ShoppingCartProductModel> products,
                                      ShoppingCart shoppingCart, OnShoppingCartChangeListener listener) {
        mContext = context;
        mProducts = products;
        mShoppingCart = shoppingCart;
        mOnItemOperationListener = listener;
    }

    @Override
    public int getCount() {
        return mProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return mProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShoppingCartProductModel item = mProducts.get(position);
        if (convertView == null) {
            // Inflating against parent without attaching gives the row layout parameters from the
            // list, and the list view attaches the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_shopping_cart_product_item, parent, false);
            ViewHolder holdView = new ViewHolder();
            holdView.initView(convertView);
            convertView.setTag(holdView);
        }
        ViewHolder holdView = (ViewHolder) convertView.getTag();
        holdView.initValues(item);
        return convertView;
    }

    private class ViewHolder implements View.OnClickListener {
        ImageView mProductImage;
        ImageView mDelete;
        Button mAddProduct;
        Button mMinuProduct;
        TextView mName;
        TextView mScore;
        TextView mReturnScore;
        TextView mProductNumber;
        CheckBox mCheckBox;
        TextView mTag;
        ImageView mProductPayMode;   //积分或银行卡图标标记
        /**
         * Last model bound to this row. It is null until the first initValues, then read by
         * onClick and by the image check.
         */
        ShoppingCartProductModel mItem;

        TextView mBankMark;  //商品购买方式文字标记
        TextView mPriceDanWei;  //价格计量单位
        ImageView mCompanyCredit; //商户星级标记
        View mReturnScoreMoudle;  //查看显示还可获得积分的标志

        public void initView(View convertView) {
            mBankMark = (TextView) convertView.findViewById(R.id.product_list_item_band_mark);
            mCheckBox = (CheckBox) convertView.findViewById(R.id.cb_selecte_product);
            mProductImage = (ImageView) convertView.findViewById(R.id.img_product_image);
            mName = (TextView) convertView.findViewById(R.id.tv_product_name);
            mScore = (TextView) convertView.findViewById(R.id.tv_product_price);
            mReturnScore = (TextView) convertView.findViewById(R.id.tv_return_score);
            mReturnScoreMoudle = convertView.findViewById(R.id.tv_return_score_moudle);
            mAddProduct = (Button) convertView.findViewById(R.id.btn_add_product);
            mMinuProduct = (Button) convertView.findViewById(R.id.btn_sub_product);
            mProductNumber = (TextView) convertView.findViewById(R.id.et_input_product_quantity);
            mTag = (TextView) convertView.findViewById(R.id.tv_product_tag);
            mProductPayMode = (ImageView)convertView.findViewById(R.id.product_layout_common_product_pay_mode_image);
            mDelete = (ImageView) convertView.findViewById(R.id.img_delete_shopping_cart_product);
            mPriceDanWei = (TextView)convertView.findViewById(R.id.shop_price_dan_wei);
            mCompanyCredit = (ImageView)convertView.findViewById(R.id.common_company_credit);
        }

        private void initValues(ShoppingCartProductModel item) {
            new NetCheckIsShowVoucherModeView().isShowVoucherView(mReturnScoreMoudle);
            mName.setText(item.goodsName);
            // The checkbox state comes from the cart, keyed by the item's id, not from the model,
            // so selection survives rebinding.
            mCheckBox.setChecked(mShoppingCart.isProductSelected(item.id));
            // The image is reloaded only for a fresh row or when the URL differs from the last
            // bound item. Rebinding the same product, as after notifyDataSetChanged, keeps the
            // loaded picture. goodsImage must be non-null, because equals is called on it.
            if (mItem == null || !item.goodsImage.equals(mItem.goodsImage)) {
                ImageLoaderManager.loaderFromUrl(item.goodsImage, mProductImage);
            }
            mScore.setText("" + item.unit_str);
            mReturnScore.setText("" + item.returnScore);
            mProductNumber.setText("" + item.quantity);
            // The tag is hidden when goodsTag is null or empty and shown otherwise. Both branches
            // are needed because a recycled row may carry the other state.
            if (TextUtils.isEmpty(item.goodsTag)) {
                mTag.setVisibility(View.GONE);
            } else {
            mTag.setVisibility(View.VISIBLE);
            mTag.setText(item.goodsTag);
            }

            // The bank mark text, the price unit text and the pay-mode icon all derive from
            // isCanBankBuy through ProductBankMarkIsShow.
            mBankMark.setText(ProductBankMarkIsShow.getBankMarkText1(item.isCanBankBuy));
            mPriceDanWei.setText(ProductBankMarkIsShow.getBankOrScoreMarkByPayModeText(item.isCanBankBuy));
            mProductPayMode.setImageResource(ProductBankMarkIsShow.getBankOrScoreMarkByPayMode(item.isCanBankBuy));
            // -1 means there is no icon for this level, so the image is cleared.
            int src = ProductBankMarkIsShow.getCompanyCredit(item.warranty_level);
            if (src != -1) {
                mCompanyCredit.setImageResource(src);
            } else {
                mCompanyCredit.setImageDrawable(null);
            }
            // The listeners are reset to this holder on each bind. onClick reads mItem, which is
            // assigned last here, so a click acts on the product the row currently shows.
            mCheckBox.setOnClickListener(this);
            mAddProduct.setOnClickListener(this);
            mMinuProduct.setOnClickListener(this);
            mDelete.setOnClickListener(this);
            mItem = item;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_delete_shopping_cart_product:
                    if (mOnItemOperationListener != null) {
                        mOnItemOperationListener.onDelete(mItem.goodsId, mItem.id);
                    }
                    break;
                case R.id.cb_selecte_product:
                    CheckBox checkBox = (CheckBox) v;
                    // The cart takes the checkbox's new state before onSelected fires, so the
                    // listener can read the updated selection from the cart.
                    mShoppingCart.selectProduct(mItem.id, checkBox.isChecked());
                    if (mOnItemOperationListener != null) {
                        Logger.debug(LOG_TAG, "ShoppingCart onSelected a product");
                        mOnItemOperationListener.onSelected();
                    }
                    break;
                case R.id.btn_sub_product:
                    Logger.debug(LOG_TAG, "Sub, current quantity:" + mItem.quantity);
                    // Subtracting stops at 1: with a quantity of 1 the tap is ignored, and removal
                    // goes through delete. With a listener, the new target is passed on, so 3
                    // gives onSub(id, 2), and updating the cart and view is left to the listener.
                    if (mItem.quantity != 1) {
                        if (mOnItemOperationListener != null) {
                            mOnItemOperationListener.onSub(mItem.id, mItem.quantity - 1);
                        } else {
                            mShoppingCart.sub(mItem.id);
                            // The label is rewritten from mItem.quantity after sub, so it shows
                            // whatever value sub leaves in this model.
                            mProductNumber.setText("" + mItem.quantity);
                            Logger.debug(LOG_TAG, "sub current quantity, now is:" + mItem.quantity);
                        }
                    }
                    break;
                case R.id.btn_add_product:
                    Logger.debug(LOG_TAG, "Add, current quantity:" + mItem.quantity);
                    // The target quantity, so 2 becomes 3. The listener gets the new total rather
                    // than a step; without a listener, the label is set to num directly.
                    int num = mItem.quantity + 1;
                    if (mOnItemOperationListener != null) {
                        mOnItemOperationListener.onAdd(mItem.id, num);
                    } else {
                        mShoppingCart.add(mItem.id);
                        mProductNumber.setText("" + num);
                        Logger.debug(LOG_TAG, "Add current quantity, now is:" + mItem.quantity);
                    }
                    break;
            }
        }
    }

    /**
     * Callbacks for cart changes made in a row. onAdd and onSub get the item's id and the desired
     * new quantity, onDelete gets the goods id and the item's id, and onSelected fires after the
     * cart's selection is already updated.
     */
    public interface OnShoppingCartChangeListener {
        void onAdd(String productId, int quantity);

        void onSub(String productId, int quantity);

        void onDelete(String goodsId, String productId);

        void onSelected();
    }
}
