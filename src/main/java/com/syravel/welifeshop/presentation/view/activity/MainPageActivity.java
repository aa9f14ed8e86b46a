/*
 * Hosts the main screen: a radio-group bottom navigation that swaps five tab fragments inside one
 * container. Each fragment is kept alive and hidden or shown rather than replaced. addFragment
 * records every tag it has added in mFragments and remembers the visible one in mLastFragmentTag,
 * so a tab switch hides the previous fragment and then shows or creates the next. A fresh start
 * adds the main-page tab and runs an update check; re-creation restores the saved tag and map and
 * reapplies each existing fragment's visibility. finish() is intercepted by a confirm dialog whose
 * OK button clears the shopping-cart session and really finishes.
 */
package com.syravel.welifeshop.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.update.UpdateLogic;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.presentation.view.fragment.BaseFragment;
import com.syravel.welifeshop.presentation.view.fragment.ClassificationFragment;
import com.syravel.welifeshop.presentation.view.fragment.DiscoveryFragment;
import com.syravel.welifeshop.presentation.view.fragment.MainPageFragment;
import com.syravel.welifeshop.presentation.view.fragment.PersonelCenterFragment;
import com.syravel.welifeshop.presentation.view.fragment.ShoppingCartFragment1;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import moon.android.util.logging.Logger;

/**
 * 首页。
 */

public class MainPageActivity extends BaseActivity {

    private static final String LOG_TAG = MainPageActivity.class.getSimpleName();

    private static final String HINT_TITLE = "提示";
    private static final String HINT_Message = "是否退出APP?";
    private static final String kTagMainpage = "TagMainPage";
    private static final String kTagClassification = "TagClassification";
    private static final String kTagDiscovery = "TagDiscovery";
    private static final String kTagShoppingCart = "TagShoppingCart";
    private static final String kTagPersonelCenter = "TagPersonelCenter";

    /**
     * Bundle keys for the visible tab's tag and for the map of added tags, written in
     * onSaveInstanceState and read back in recoveryData.
     */
    private static final String sTagState = "CurrentFragmentTag";
    private static final String sTagStatemFragments = "mFragments";

    /**
     * Static, so the value is shared by all instances and outlives this activity; onCreate resets
     * it to the main-page tag on every fresh start.
     */
    private static String sCurrentFragmentTag = kTagMainpage;
    /**
     * Used as a set of tags already added to the fragment manager, with 1 as the value of every
     * entry. A tag present here is shown again instead of being created a second time.
     */
    private Map<String, Integer> mFragments = new HashMap<>();
    /**
     * Tag of the fragment currently shown, which the next addFragment call hides; null until the
     * first call.
     */
    private String mLastFragmentTag;
    private SureOrQuitDialogFragment mQuitAppDialig;


    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MainPageActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mp_main_page);

        // A null bundle means a fresh start; otherwise the fragment manager has recreated the
        // added fragments, and only their visibility and this class's bookkeeping need restoring.
        if (savedInstanceState == null) {
            initViews();
            sCurrentFragmentTag = kTagMainpage;
            addFragment(R.id.mp_layout_content, kTagMainpage);


            new UpdateLogic().checkIsUpdate(this);
        } else {
            recoveryFragment(savedInstanceState);
        }
    }


    private void initViews() {
        // Maps each navigation button to its tab tag. An id that matches no button leaves the
        // previous tag in place, so that fragment is simply shown again.
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.mp_rg_navigation);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.mp_rbtn_main_page) {
                    sCurrentFragmentTag = kTagMainpage;
                } else if (checkedId == R.id.mp_rbtn_classification) {
                    sCurrentFragmentTag = kTagClassification;
                } else if (checkedId == R.id.mp_rbtn_discovery) {
                    sCurrentFragmentTag = kTagDiscovery;
                } else if (checkedId == R.id.mp_rbtn_shopping_cart) {
                    sCurrentFragmentTag = kTagShoppingCart;
                } else if (checkedId == R.id.mp_rbtn_personel_center) {
                    sCurrentFragmentTag = kTagPersonelCenter;
                }

                if (sCurrentFragmentTag != null) {
                    addFragment(R.id.mp_layout_content, sCurrentFragmentTag);
                }

            }
        });
    }


    private void addFragment(int containerViewId, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // On the first call mLastFragmentTag is null, and containsKey(null) is false for this
        // HashMap, so nothing is hidden.
        if (mFragments.containsKey(mLastFragmentTag)) {
            Fragment mLastFragment = fragmentManager.findFragmentByTag(mLastFragmentTag);
            if (mLastFragment != null) {
                fragmentTransaction.hide(mLastFragment);
            }
        }

        Fragment fragment;
        // Example: with the main page shown, tapping Discovery hides the main page and adds and
        // records a new DiscoveryFragment. Tapping main page again hides Discovery and shows the
        // existing main-page fragment without re-creating it.
        if (mFragments.containsKey(tag)) {
            fragment = fragmentManager.findFragmentByTag(tag);
            fragmentTransaction.show(fragment);
        } else {
            fragment = createFragment(tag);
            fragmentTransaction.add(containerViewId, fragment, tag);
            mFragments.put(tag, 1);
        }
        // The new tag becomes the one hidden on the next switch; hide, show or add are committed
        // in one transaction.
        mLastFragmentTag = tag;
        fragmentTransaction.commit();
    }


    /**
     * Builds the fragment for one of the five tags; any other tag is logged as fatal and yields
     * null.
     */
    private Fragment createFragment(String tag) {
        BaseFragment fragment;
        if (kTagMainpage.equals(tag)) {
            fragment = new MainPageFragment();
        } else if (kTagClassification.equals(tag)) {
            fragment = new ClassificationFragment();
        } else if (kTagDiscovery.equals(tag)) {
            fragment = new DiscoveryFragment();
        } else if (kTagShoppingCart.equals(tag)) {
            fragment = new ShoppingCartFragment1();
        } else if (kTagPersonelCenter.equals(tag)) {
            fragment = new PersonelCenterFragment();
        } else {
            Logger.fatal(LOG_TAG, "Invalid fragment tag:" + tag);
            fragment = null;
        }

        return fragment;
    }


    /**
     * Attaches the listener first, then restores saved state, then visibility: each of the five
     * tags is shown if it equals the restored current tag and hidden otherwise.
     */
    private void recoveryFragment(Bundle savedInstanceState) {
        initViews();
        recoveryData(savedInstanceState);
        recoveryCheckFragmentIsShow(kTagMainpage, sCurrentFragmentTag);
        recoveryCheckFragmentIsShow(kTagClassification, sCurrentFragmentTag);
        recoveryCheckFragmentIsShow(kTagDiscovery, sCurrentFragmentTag);
        recoveryCheckFragmentIsShow(kTagShoppingCart, sCurrentFragmentTag);
        recoveryCheckFragmentIsShow(kTagPersonelCenter, sCurrentFragmentTag);
    }


    private void recoveryData(Bundle savedInstanceState) {
        sCurrentFragmentTag = savedInstanceState.getString(sTagState);
        // Setting the last tag to the restored current one lets the next tab switch hide the
        // fragment that is visible now.
        mLastFragmentTag = sCurrentFragmentTag;
        mFragments = (Map<String, Integer>) savedInstanceState
                .getSerializable(sTagStatemFragments);
    }


    /**
     * Uses its own transaction per tag; tags with no recreated fragment, meaning tabs never
     * opened, are skipped.
     */
    private void recoveryCheckFragmentIsShow(String tag, String currentTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            if (tag.equals(currentTag)) {
                fragmentTransaction.show(fragment).commit();
            } else {
                fragmentTransaction.hide(fragment).commit();
            }
        }
    }


    @Override
    public void finish() {
        crateQuitAppDialog();
    }


    private void crateQuitAppDialog() {
        mQuitAppDialig = new SureOrQuitDialogFragment();
        mQuitAppDialig.setTitle(HINT_TITLE);
        mQuitAppDialig.setMessage(HINT_Message);
        mQuitAppDialig.setOkListener(new QuitAppClickOkListener());
        mQuitAppDialig.setQuitListener(new QuitAppClickQuitListener());
        // A new dialog is created on each call and kept in mQuitAppDialig so the cancel listener
        // can dismiss it.
        mQuitAppDialig.show(getSupportFragmentManager(), mQuitAppDialig.getClass().getName());
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(sTagState, sCurrentFragmentTag);
        outState.putSerializable(sTagStatemFragments, (Serializable) mFragments);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    private class QuitAppClickOkListener implements SureOrQuitDialogFragment.ClickSureListener {
        @Override
        public void clickSure() {

            // The cart is cleared, static session data dropped and the update flag set only when a
            // cart exists. Then super.finish bypasses this class's finish override so the activity
            // actually finishes.
            if (UserSession.getInstance().getShoppingCart() != null) {
                UserSession.getInstance().getShoppingCart().clear();
                UserSession.getInstance().clearStaticData();
                UserSession.getInstance().getShoppingCart().setUpdateFlag(true);
            }
            MainPageActivity.super.finish();
        }
    }

    private class QuitAppClickQuitListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Cancel only dismisses the dialog and leaves the activity open.
            if (mQuitAppDialig != null) {
                mQuitAppDialig.dismiss();
            }
        }
    }
}
