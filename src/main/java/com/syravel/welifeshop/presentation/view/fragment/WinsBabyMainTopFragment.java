/*
 * Top bar of the treasure-hunt home screen: back closes the host activity and help opens the help
 * screen through Navigator. Both buttons share this fragment as their listener.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.Navigator;

/**
 * 夺宝首页顶部: 返回、标题和夺宝说明入口。
 */
public class WinsBabyMainTopFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_layout_wins_baby_main_top, container, false);
        view.findViewById(R.id.product_layout_wins_baby_main_top_back).setOnClickListener(this);
        view.findViewById(R.id.product_layout_wins_baby_main_top_help).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_layout_wins_baby_main_top_back:
                // Finishes the host activity rather than popping a back stack, so the whole screen
                // closes, not just this fragment.
                getActivity().finish();
                break;
            case R.id.product_layout_wins_baby_main_top_help:
                new Navigator().navigateToWinsBabyHelpActivity(getActivity());
                break;
            default:
                break;
        }
    }
}
