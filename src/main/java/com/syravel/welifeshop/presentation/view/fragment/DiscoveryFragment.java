/*
 * Shows a fixed menu of entries and turns each tap into a screen change or an external action.
 * onCreateView inflates the layout and hands it to bindViews, which looks up 24 LinearLayout
 * entries by id and gives each its own OnClickItemListener. Every listener runs the same onClick,
 * which switches on the tapped view's id. Most entries open a screen through a new Navigator, one
 * shows the app-download dialog, two pass a fixed web address to SystemIntentTool, and one opens
 * an in-app web view. Nothing is loaded from the network here, so the layout and the switch alone
 * define the menu.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.dialog.APPDownLoadDialog;
import com.syravel.welifeshop.util.SystemIntentTool;

public class DiscoveryFragment extends BaseFragment {

    /**
     * One field per tappable entry. Each is assigned and given a listener only in bindViews. The
     * numbering has gaps, so not every number from 001 to 038 exists.
     */
    private LinearLayout mMenu001,mMenu002,mMenu003,mMenu004 ,
            mMenu005 ,mMenu006 ,mMenu007,mMenu008,mMenu009,
            mMenu010,mMenu011,mMenu012,mMenu013,mMenu014,
            mMenu015,mMenu016,mMenu017,mMenu018 ,mMenu019,
            mMenu020,mMenu021,mMenu024,mMenu036,mMenu038;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing the container still lets the root's layout parameters be
        // resolved.
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        // Listeners are attached before the view is returned, so the menu responds as soon as it
        // is shown.
        this.bindViews(view);
        return view;
    }

    /**
     * Each id must exist in fragment_discovery. A missing one makes findViewById return null, and
     * the matching setOnClickListener call below then throws a NullPointerException. Removing an
     * entry from the layout therefore means removing both its lookup line and its listener line
     * here.
     */
    private void bindViews(View view){
        mMenu001= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu001);
        mMenu002= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu002);
        mMenu003= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu003);
        mMenu004= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu004);
        mMenu005= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu005);
        mMenu019= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu019);
        mMenu006= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu006);
        mMenu007= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu007);
        mMenu008= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu008);
        mMenu009= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu009);
        mMenu010= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu010);
        mMenu011= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu011);
        mMenu012= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu012);
        mMenu013= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu013);
        mMenu014= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu014);
        mMenu015= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu015);
        mMenu016= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu016);
        mMenu017= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu017);
        mMenu018= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu018);
        mMenu020= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu020);
        mMenu021= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu021);
        mMenu024= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu024);
        mMenu036= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu036);
        mMenu038= (LinearLayout) view.findViewById(R.id.menu_activity_main_menu038);

        // Each entry gets a separate listener instance, but all instances behave the same, so only
        // the id of the tapped view decides the action.
        mMenu001.setOnClickListener(new OnClickItemListener() );
        mMenu002.setOnClickListener(new OnClickItemListener() );
        mMenu003.setOnClickListener(new OnClickItemListener() );
        mMenu004.setOnClickListener(new OnClickItemListener() );
        mMenu005.setOnClickListener(new OnClickItemListener() );
        mMenu019.setOnClickListener(new OnClickItemListener() );
        mMenu006.setOnClickListener(new OnClickItemListener() );
        mMenu007.setOnClickListener(new OnClickItemListener() );
        mMenu008.setOnClickListener(new OnClickItemListener() );
        mMenu009.setOnClickListener(new OnClickItemListener() );
        mMenu010.setOnClickListener(new OnClickItemListener() );
        mMenu011.setOnClickListener(new OnClickItemListener() );
        mMenu012.setOnClickListener(new OnClickItemListener() );
        mMenu013.setOnClickListener(new OnClickItemListener() );
        mMenu014.setOnClickListener(new OnClickItemListener() );
        mMenu015.setOnClickListener(new OnClickItemListener() );
        mMenu016.setOnClickListener(new OnClickItemListener() );
        mMenu017.setOnClickListener(new OnClickItemListener() );
        mMenu018.setOnClickListener(new OnClickItemListener() );
        mMenu020.setOnClickListener(new OnClickItemListener() );
        mMenu021.setOnClickListener(new OnClickItemListener() );
        mMenu024.setOnClickListener(new OnClickItemListener() );
        mMenu036.setOnClickListener(new OnClickItemListener() );
        mMenu038.setOnClickListener(new OnClickItemListener() );
    }



    /**
     * Non-static inner class, so onClick can call the enclosing fragment's getActivity() at tap
     * time, when the fragment is attached.
     */
    private class OnClickItemListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each of the 24 bound ids has exactly one case, and every case ends in break, so the
            // order of the cases does not matter. An id with no case would match nothing and the
            // tap would do nothing.
            switch (v.getId()) {
                case R.id.menu_activity_main_menu010:
                    // A fresh Navigator is built for each tap and then dropped; no instance is
                    // kept in this fragment.
                    new Navigator().navigateToTestNewProductActivity(getActivity());
                    break;
                case R.id.menu_activity_main_menu001:
                    new Navigator().navigateToChannelBuildingActivity1(getActivity());
                    break;
                case R.id.menu_activity_main_menu009:
                    new Navigator().navgateToBondProductActivity(getActivity());
                    break;
                case R.id.menu_activity_main_menu019:
                    new Navigator().navigateToSettlementPayMode(getActivity());
                    break;
                case R.id.menu_activity_main_menu002:
                    new Navigator().navigateToWinsBabyMainActivity(getActivity());
                    break;
                case R.id.menu_activity_main_menu021:
                    new Navigator() .navigateToBarterYunBaoMaActivity(getActivity());
                    break;
                case R.id.menu_activity_main_menu008:
                    new Navigator().navigateToBankProductListActivity(getActivity());
                    break;
                case R.id.menu_activity_main_menu007:
                    new Navigator().navigateToScoreProductListActivity(getActivity());
                    break;
                case R.id.menu_activity_main_menu003:
                    new Navigator().navigateToRedPackageMainActivity(getActivity());
                    break;
                case R.id.menu_activity_main_menu004:
                    new Navigator().navigateToCompanyList(getActivity());
                    break;
                case R.id.menu_activity_main_menu011:
                    new Navigator().navigateToMyQr( getActivity());
                    break;
                case R.id.menu_activity_main_menu012:
                    new Navigator().navigateToUserRegisterNor( getActivity());
                    break;
                case R.id.menu_activity_main_menu015:
                    new Navigator().navigateToCompanyPhone( getActivity());
                    break;
                case R.id.menu_activity_main_menu016:
                    new Navigator().navigateToMyAroundActivity( getActivity());
                    break;
                case R.id.menu_activity_main_menu013:
                    new Navigator().navigateToYunBo( getActivity());
                    break;
                case R.id.menu_activity_main_menu014:
                    // Instead of navigating, this entry shows a dialog built on the current
                    // activity.
                    new APPDownLoadDialog( getActivity() ).showMyDialog();
                    break;
                case R.id.menu_activity_main_menu017:
                    // Leaves the app: the fixed address is passed to SystemIntentTool.gotoInternet
                    // with the activity as context.
                    SystemIntentTool.gotoInternet("http://master.shopsite.example/companywx",getActivity());
                    break;
                case R.id.menu_activity_main_menu036:
                    new Navigator().navigateToBarterLingQianActivity(getActivity());
                    break;
                case R.id.menu_activity_main_menu038:
                    // Unlike the two external-address entries, this one stays inside the app. It
                    // passes a fixed title, an address and a true flag to Navigator's web view
                    // screen.
                    new Navigator().navigateToWebViewActivity(getActivity(),"消费奖励时间","https://weixin.shopsite.example/login/award-time",true);
                    break;
                case R.id.menu_activity_main_menu018:
                    SystemIntentTool.gotoInternet("http://www.shopsite-cn.example",getActivity());
                    break;
                case R.id.menu_activity_main_menu020:
                    new Navigator().navigateToBoutiqueGoodsActivity( getActivity());
                    break;
                case R.id.menu_activity_main_menu006:
                    new Navigator().navigateToNotice( getActivity());
                    break;
                case R.id.menu_activity_main_menu005:
                    new Navigator().navigateToZhongJiKeJi( getActivity());
                    break;
                case R.id.menu_activity_main_menu024:
                    new Navigator().navigateToTrade( getActivity());
                    break;
            }
        }
    }

}
