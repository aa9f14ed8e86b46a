/*
 * Hosts two red packet record fragments behind a two-button RadioGroup. initFragmentManager builds
 * the project's FragmentManager.FragmentSwitch with a factory for the left and right fragments,
 * and shows the left one first. The RadioGroup listener then calls navLeft or navRigth on each
 * check change. All of this setup runs inside ifHaveErrorCatch, so if it throws, only a stack
 * trace is printed and the screen stays up without a working switch.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.fragment.RedPackageRecordLeftFragment;
import com.syravel.welifeshop.presentation.view.fragment.RedPackageRecordRigthFragment;
import com.syravel.welifeshop.util.FragmentManager;

public class RedPackageRecordActivity extends BaseTitleActivity {

    private RadioGroup mNav;

    private FragmentManager.FragmentSwitch mFragmentManager;

    public RedPackageRecordActivity() {

    }

    public static Intent getCallingIntent(Context context) {
        Intent callingIntent = new Intent(context, RedPackageRecordActivity.class);
        return callingIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_activity_red_package_record);
        setTitleName("红包记录");
        setTitleColor("#ed3b3b");
        setTextColor("#ffffff");
        setArrowColor(false);
        // Any exception thrown while setting up the fragments or the RadioGroup is caught here, so
        // it does not leave onCreate.
        ifHaveErrorCatch();
    }

    private void ifHaveErrorCatch() {
        try {
            execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void execute() {
        // The switch is created before the listener is attached, so mFragmentManager is never null
        // when a check change fires.
        initFragmentManager();
        mNav = (RadioGroup) findViewById(R.id.usermanager_complaint_info_nav);
        mNav.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // Check ids other than the two nav buttons are ignored.
                switch (checkId) {
                    case R.id.usermanager_complaint_info_nav_left:
                        mFragmentManager.navLeft();
                        break;

                    case R.id.usermanager_complaint_info_nav_rigth:
                        mFragmentManager.navRigth();
                        break;
                }
            }
        });
    }


    private void initFragmentManager() {
        mFragmentManager = new FragmentManager.FragmentSwitch(this, R.id.usermanager_complaint_info_nav_context, R.id.usermanager_complaint_info_nav_context);
        // The switch gets its fragments through this factory: createLeftFragmen returns a new
        // RedPackageRecordLeftFragment and createRigthFragmen returns a new
        // RedPackageRecordRigthFragment.
        mFragmentManager.setSwitchCreateFragmentListener(new FragmentManager.FragmentSwitch.IFragmentSwitchCreateFragment() {
            @Override
            public Fragment createRigthFragmen() {
                return new RedPackageRecordRigthFragment();
            }

            @Override
            public Fragment createLeftFragmen() {
                return new RedPackageRecordLeftFragment();
            }
        });

        // The left fragment is shown as soon as the switch is set up, before the user touches the
        // RadioGroup.
        mFragmentManager.navLeft();
    }

}
