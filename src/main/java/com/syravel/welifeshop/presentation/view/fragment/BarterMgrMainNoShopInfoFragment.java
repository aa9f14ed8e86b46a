/*
 * Fragment shown when the user has no shop info yet. Its fill-info, upload-product and wei dian
 * views all open the fill-shop-info screen, and its back view closes the hosting activity. The
 * annotated handlers are wired through the generated ViewBinder when onCreateView calls
 * ButterKnife.bind.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.Navigator;

public class BarterMgrMainNoShopInfoFragment extends BaseFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.shop_layout_barter_mgr_main_no_shop_info,container,false );
        // Binding must follow inflation, because the ViewBinder looks each id up inside this view.
        ButterKnife.bind( this, view );
        return view;
    }

    @OnClick({R.id.shop_layout_barter_mgr_main_no_shop_info_fill_shop_info,
            R.id.shop_layout_barter_mgr_main_no_shop_info_upload_product,
            R.id.shop_layout_barter_mgr_main_no_shop_info_wei_dian})
    void gotoFillShopInfo(){
        // A new Navigator is created on each click and starts the next screen from the host
        // activity.
        new Navigator().navigateToBarterMgrFillShopInfoActivity( getActivity() );
    }
    @OnClick(R.id.shop_layout_barter_mgr_main_no_shop_info_back)
    void back(){
        // Finishes the whole host activity rather than popping only this fragment.
        getActivity().finish();
    }
}
