/*
 * Hosts two tabs for sending red packets, with RedPackageGroupSendFragment on the left and
 * RedPackageSingleSendFragment on the right, switched through a FragmentSwitch. onCreate finds the
 * tab views, attaches click handlers, adds a title-bar link to the rules screen and shows the left
 * fragment. A tab click switches the fragment and then recolors both tab labels and underlines so
 * the chosen tab is red.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.fragment.RedPackageGroupSendFragment;
import com.syravel.welifeshop.presentation.view.fragment.RedPackageSingleSendFragment;
import com.syravel.welifeshop.util.FragmentManager;

public class RedPackageSendMainActivity extends BaseTitleActivity {


    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, RedPackageSendMainActivity.class);
        return intent;
    }

    private View mLeft;
    private View mRigth;
    /**
     * Created in initFragmentManager during onCreate, and the tab click handlers call it.
     */
    private FragmentManager.FragmentSwitch mFragmentManager;
    private TextView mLeftText;
    private TextView mRigthText;
    private TextView mLeftLine;
    private TextView mRigthLine;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_activity_red_package_send);
        setTitleName("发红包");
        mLeft = findViewById(R.id.usermanager_activity_red_package_send_left);
        mRigth = findViewById(R.id.usermanager_activity_red_package_send_rigth);
        mLeft.setOnClickListener(new MyClickListener());
        mRigth.setOnClickListener(new MyClickListener());
        mLeftText = (TextView) findViewById(R.id.usermanager_activity_red_package_send_left_text);
        mRigthText = (TextView) findViewById(R.id.usermanager_activity_red_package_send_rigth_text);
        mLeftLine = (TextView) findViewById(R.id.usermanager_activity_red_package_send_left_line);
        mRigthLine = (TextView) findViewById(R.id.usermanager_activity_red_package_send_rigth_line);
        setListener();
        execute();
    }

    private void setListener() {
        setRightText("促销活动细则", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new Navigator().navigateToRedPackageRuleActivity(RedPackageSendMainActivity.this);
            }
        });
    }

    private void execute() {
        initFragmentManager();
    }

    private void initFragmentManager() {
        mFragmentManager = new FragmentManager.FragmentSwitch(this, R.id.usermanager_complaint_info_nav_context, R.id.usermanager_complaint_info_nav_context);
        // The creation listener is set before navLeft so that the first switch can build the left
        // fragment.
        mFragmentManager.setSwitchCreateFragmentListener(new FragmentManager.FragmentSwitch.IFragmentSwitchCreateFragment() {

            @Override
            public Fragment createRigthFragmen() {
                return new RedPackageSingleSendFragment();
            }

            @Override
            public Fragment createLeftFragmen() {
                return new RedPackageGroupSendFragment();
            }
        });
        // The left fragment is shown first, but changeLeftUI is not called here, so the initial
        // tab colors come from the layout.
        mFragmentManager.navLeft();

    }

    /**
     * Left tab active: red label and red underline on the left, a dark label and the
     * common_tou_ming color on the right underline. changeRigthUI mirrors this.
     */
    private void changeLeftUI() {
        mLeftText.setTextColor(getResources().getColor(R.color.common_red_ce3c3d));
        mLeftLine.setBackgroundResource(R.color.common_red_ce3c3d);
        mRigthText.setTextColor(getResources().getColor(R.color.common_black_31373a));
        mRigthLine.setBackgroundResource(R.color.common_tou_ming);
    }

    private void changeRigthUI() {
        mLeftText.setTextColor(getResources().getColor(R.color.common_black_31373a));
        mRigthText.setTextColor(getResources().getColor(R.color.common_red_ce3c3d));
        mLeftLine.setBackgroundResource(R.color.common_tou_ming);
        mRigthLine.setBackgroundResource(R.color.common_red_ce3c3d);
    }

    /**
     * One instance per tab view, and since it holds no state, a shared one would behave the same.
     */
    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Any view other than the left tab counts as the right tab, and the fragment switches
            // before the colors change.
            if (v.getId() == R.id.usermanager_activity_red_package_send_left) {
                mFragmentManager.navLeft();
                changeLeftUI();
            } else {
                mFragmentManager.navRigth();
                changeRigthUI();
            }
        }

    }

}
