/*
 * A two-tab screen that switches between an eagerly created "other" fragment and a login fragment
 * that is created only when first needed, both in one container. A date-range dialog sends the
 * chosen range to whichever tab is showing. onCreate binds the views, shows the session user's
 * name, and then builds the inner manager, which adds the first fragment and selects the left tab.
 * mIsLeft is shared between the tab switches and dateSelect, and it decides which fragment gets
 * the range.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.presentation.view.dialog.OperationDateSelectMgrDialog;
import com.syravel.welifeshop.presentation.view.fragment.OperationLoginFragment;
import com.syravel.welifeshop.presentation.view.fragment.OperationOtherFragment;

public class OperationActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.user_activity_operation_date_select)
    TextView mDateSelect;
    @Bind(R.id.user_activity_operation_nav_title1)
    TextView mNavTitle1;
    @Bind(R.id.user_activity_operation_name)
    TextView mUserName;
    @Bind(R.id.user_activity_operation_nav_title2)
    TextView mNavTitle2;

    private FragmentMangaer mFragmentMangaer;

    /**
     * True while the left tab (mOtherFragment) is showing. navLeft and navRigth set it, and
     * FragmentMangaer.dateSelect reads it.
     */
    private boolean mIsLeft = true;

    public static Intent getCallingIntent(Context c) {
        return new Intent(c, OperationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments are always created below, so saved fragment state is not restored.
        super.onCreate(null);
        setContentView(R.layout.user_activity_operation);
        // Binding must come before the next line, because mUserName is null until ButterKnife
        // assigns it.
        ButterKnife.bind(this);
        mUserName.setText(UserSession.getInstance().getUserModel().getUsername());

        mFragmentMangaer = new FragmentMangaer();
        // init is called after binding, because navLeft styles mNavTitle1 and mNavTitle2.
        mFragmentMangaer.init();
    }

    @OnClick({R.id.user_activity_operation_date_select, R.id.user_activity_operation_nav_title1
            , R.id.user_activity_operation_nav_title2,R.id.user_activity_operation_back
    })
    @Override
    public void onClick(View v) {

        // Back, the two tab titles and the date label all arrive here through the @OnClick wiring,
        // and the view id picks the action.
        switch (v.getId()) {
            case R.id.user_activity_operation_back:
                finish();
                break;
            case R.id.user_activity_operation_nav_title1:
                mFragmentMangaer.navLeft();
                break;
            case R.id.user_activity_operation_nav_title2:
                mFragmentMangaer.navRigth();
                break;
            case R.id.user_activity_operation_date_select:
                dateSelect();
                break;
            default:
                break;
        }

    }

    private void dateSelect() {
        // A new dialog is made for each tap. Its callback closes the dialog first and then passes
        // the range on.
        final OperationDateSelectMgrDialog.OperationDateSelectDialog dialog= new OperationDateSelectMgrDialog.OperationDateSelectDialog();
        dialog.setListener(new OperationDateSelectMgrDialog.GetDateListener() {
            @Override
            public void getDate(String start_day, String end_day) {
                dialog.dismiss();
                mFragmentMangaer.dateSelect(start_day,end_day);
            }
        });
        dialog.show(getSupportFragmentManager(),OperationActivity.class.getName());
    }

    /**
     * Owns both fragments and keeps the tab styling and fragment visibility in step with mIsLeft.
     */
    private class FragmentMangaer {

        private OperationOtherFragment mOtherFragment;
        private OperationLoginFragment mOperationLoginFragment;

        public FragmentMangaer() {
            // Only the left fragment is made here. The right one waits for the first navRigth
            // call.
            mOtherFragment = new OperationOtherFragment();
        }

        public void init() {
            // The fragment is added before navLeft so that showFragment has an attached fragment
            // to show.
            addFragment(R.id.user_activity_operation_nav_context, mOtherFragment);
            navLeft();
        }

        public void navLeft() {
            mIsLeft = true;
            initNavUiByLeft();
            showFragment(mOtherFragment);
            // The login fragment is null until the right tab has been opened once.
            if (mOperationLoginFragment != null) {
                hideFragment(mOperationLoginFragment);
            }
        }

        public void initNavUiByLeft() {
            mNavTitle1.setBackgroundResource(R.drawable.user_activity_operation_button_bg_check);
            // The selected tab uses the checked background with #ee4646 text, and the other tab
            // uses the unchecked background with white text.
            mNavTitle1.setTextColor(Color.parseColor("#ee4646"));

            mNavTitle2.setBackgroundResource(R.drawable.user_activity_operation_button_bg_un_check);
            mNavTitle2.setTextColor(Color.parseColor("#ffffff"));

        }

        public void navRigth() {
            mIsLeft = false;
            initNavUiByRigth();
            // The login fragment is created and added only on the first switch to the right. For
            // example, left→right→left→right adds it once and later only shows or hides it.
            if (mOperationLoginFragment == null) {
                mOperationLoginFragment = new OperationLoginFragment();
                addFragment(R.id.user_activity_operation_nav_context, mOperationLoginFragment);
            }
            showFragment(mOperationLoginFragment);
            hideFragment(mOtherFragment);

        }

        public void initNavUiByRigth() {
            mNavTitle2.setBackgroundResource(R.drawable.user_activity_operation_button_bg_check);
            mNavTitle2.setTextColor(Color.parseColor("#ee4646"));

            mNavTitle1.setBackgroundResource(R.drawable.user_activity_operation_button_bg_un_check);
            mNavTitle1.setTextColor(Color.parseColor("#ffffff"));

        }

        public void dateSelect(String start_day, String end_day) {
            // mIsLeft picks the receiving fragment. When the right tab is active, navRigth has
            // already created the login fragment.
            if (mIsLeft) {
                if (mOtherFragment != null) {
                    mOtherFragment.setDataByDate(start_day,end_day);
                }
            } else {
                if (mOperationLoginFragment != null) {
                    mOperationLoginFragment.setDataByDate(start_day,end_day);
                }
            }

        }

    }
}
