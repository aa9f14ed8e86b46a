/*
 * Shows a grid of menu tiles whose images and labels come from a remote menu list, while each
 * tile's action is fixed by its position. onCreateView inflates the layout, lets ButterKnife fill
 * mMenu, then starts GetAppMenuLogic. The loading subscriber either shows a toast with the error
 * message or passes the list to bindMenuData. bindMenuData installs an EntryItemAdapter and a
 * click listener on the grid.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.AppMenuEntity;
import com.syravel.welifeshop.domain.common.logic.GetAppMenuLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.EntryItemAdapter;

import java.util.List;

public class EntryItemFragment extends BaseFragment {

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind, and null before that call.
     */
    @Bind(R.id.fragment_mp_entry_item_gridview)
    GridView mMenu ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_mp_entry_item, container, false);
        // Must run before getMenuImageAndBind, because the result callback writes to mMenu and
        // would otherwise find it null.
        ButterKnife.bind(this, view);
        this.getMenuImageAndBind();
        return view;
    }
    private void getMenuImageAndBind(){

        GetAppMenuLogic mLogic = CommonComponent.GetAppMenuLogic();
        // The request parameter is the fixed string "2"; this screen never varies it.
        mLogic.setParams("2");
        mLogic.execute(new ShowLoadingSubscriber<List<AppMenuEntity>>(this.getActivity()){
            @Override
            public void onError1(Throwable e) {
                showToastMessage(e.getMessage());
            }
            @Override
            public void onNext1(List<AppMenuEntity> menus) {
                bindMenuData(menus);
            }
        });
    }

    /**
     * Runs on every successful response. A new adapter replaces any earlier one rather than
     * appending to it.
     */
    private void bindMenuData(List<AppMenuEntity> menus){
        EntryItemAdapter adapter = new EntryItemAdapter(this.getActivity(),menus);
        mMenu.setAdapter(adapter);
        mMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // The action is chosen by index alone, not from the AppMenuEntity at that index.
                // The server list must therefore keep this order, or labels and targets will not
                // match. For example, tapping the third tile (position 2) opens the bicycle
                // product list whatever its image shows. Positions 10 and above do nothing.
                switch (position){
                    case 0:
                        new Navigator().navigateToChannelBuildingActivity1(getActivity());
                        break;
                    case 1:
                        new Navigator().navigateToSettlementPayMode(getActivity());
                        break;
                    case 2:
                        new Navigator().navigateToBicycleAboutProductListActivity(getActivity());
                        break;
                    case 3:
                        new Navigator().navigateToMyAroundActivity(getActivity());
                        break;
                    case 4:
                        new Navigator().navgateToBestNewsProduct(getActivity());
                        break;
                    case 5:
                        new Navigator().navigateToVideo(getActivity());
                        break;
                    case 6:
                        new Navigator().navgateToBondProductActivity(getActivity());
                        break;
                    case 7:
                        new Navigator().navigateToBarterAllProductListActivity(getActivity());
                        break;
                    case 8:
                        new Navigator().navigateToBoutiqueGoodsActivity( getActivity());
                        break;
                    case 9:
                        new Navigator().navigateToMore(getActivity());
                        break;
                }
            }
        });

    }
}
