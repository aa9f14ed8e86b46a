/*
 * Provides a search bar for the barter product list, with a back button, a text search, an explain
 * link and a radio group that chooses the product type. After ButterKnife binds the views, the
 * search button and the radio group both report to one OnClickSerchBtnListener, which receives
 * either the trimmed search text or a type code. Back finishes the hosting activity, and explain
 * opens the explanation screen through Navigator.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.Navigator;

public class BarterAllProductListSerchFragment extends BaseFragment {
    /**
     * These type codes are passed to clickProductTypeChange: "1" for the all-products radio
     * button, "2" for the other one.
     */
    private final String TypeAllProduct = "1";
    private final String TypeWeiDianProduct = "2";

    @Bind(R.id.shop_layout_barter_all_product_list_serch_type_group)
    RadioGroup mProductType;
    @Bind(R.id.shop_layout_barter_all_product_list_serch_key)
    EditText mSerchKey;

    public BarterAllProductListSerchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_layout_barter_all_product_list_serch, container, false);
        // Binding must come before setSelectProductTypeChangeListener, because that method uses
        // mProductType, which is assigned during bind.
        ButterKnife.bind(this,view);

        setSelectProductTypeChangeListener();

        return view;
    }

    public void clearSerchText(){
        // mSerchKey is null until the view has been bound, so this call does nothing if it is made
        // before onCreateView.
        if (mSerchKey!=null){
            mSerchKey.setText("");
        }
    }

    @OnClick(R.id.shop_layout_barter_all_product_list_serch_back)
    void clickBack() {
        getActivity().finish();
    }

    @OnClick(R.id.shop_layout_barter_all_product_list_serch_btn)
    void clickSerch() {
        runSerchBtnListener();
    }

    public OnClickSerchBtnListener mSerchBtnListener;

    public void setOnClickSerchBtnListener(OnClickSerchBtnListener serchBtnListener) {
        mSerchBtnListener = serchBtnListener;
    }

    /**
     * With no listener set, a search click is ignored. The text is trimmed, so "  shoes " is
     * passed as "shoes", and text made only of spaces is passed as an empty string.
     */
    public void runSerchBtnListener() {
        if (mSerchBtnListener != null) {
            mSerchBtnListener.clickSerchBtn(mSerchKey.getText().toString().trim());
        }
    }

    public interface OnClickSerchBtnListener {
        void clickSerchBtn(String serchKey);
        void clickProductTypeChange(String productType);
    }

    @OnClick(R.id.shop_activity_barter_shop_info_product_explain)
    void explain(){
        new Navigator().navigateToBarterExplainActivityByProductInfoExplain(getActivity());
    }

    private void setSelectProductTypeChangeListener(){
        // Only the two known radio ids produce a callback. Any other checked id, and any change
        // made while no listener is set, is ignored.
        mProductType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==R.id.shop_layout_barter_all_product_list_serch_type_group_all_product){
                    if (mSerchBtnListener!=null){
                        mSerchBtnListener.clickProductTypeChange(TypeAllProduct);
                    }
                }else if(checkedId == R.id.shop_layout_barter_all_product_list_serch_type_group_wei_dian_product){
                    if (mSerchBtnListener!=null){
                        mSerchBtnListener.clickProductTypeChange(TypeWeiDianProduct);
                    }
                }
            }
        });
    }
}
