/*
 * Header of the home screen with a scan button and a search box, each opening its screen through
 * Navigator with the host activity.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.Navigator;

/**
 * 首页头部: 左上角“扫一扫”和商品搜索框。
 */
public class MainHeadFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_head, container, false);
        view.findViewById(R.id.fragment_main_head_qr).setOnClickListener(this);
        view.findViewById(R.id.fragment_main_head_select).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both views share this fragment as their listener, so the id decides which screen opens,
        // and any other id is ignored.
        switch (v.getId()) {
            case R.id.fragment_main_head_qr:
                new Navigator().navigateToScanCode(getActivity());
                break;
            case R.id.fragment_main_head_select:
                new Navigator().navgateToProductSearch(getActivity());
                break;
            default:
                break;
        }
    }
}
