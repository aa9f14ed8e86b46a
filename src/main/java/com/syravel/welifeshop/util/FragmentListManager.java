/*
 * Switches which fragment of a fixed list is visible in one container. FragmentListSwitch adds
 * each fragment to the activity the first time it is shown, hides the one shown before and shows
 * the new one, then tells an optional listener the new position. FragmentOperation does each step
 * as its own transaction on the activity's support fragment manager.
 */
package com.syravel.welifeshop.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragmentListManager {
    public static class FragmentListSwitch {
        private List<Fragment> mFragments;
        private int mAddLayoutID;
        private int mCurrentShowItem;
        /**
         * Runs parallel to mFragments and is sized once in the constructor. Fragments added to the
         * list later have no flag, so reading their position throws IndexOutOfBoundsException.
         */
        private List<Boolean> mFragmentIsAddActivity = new ArrayList<Boolean>();
        private IFragmentSwitchUiChangeListener mFragmentSwitchUiChangeListener;
        private FragmentOperation mFragmentOperation;

        public FragmentListSwitch(FragmentActivity activity, List<Fragment> fragments,int addLayoutID) {
            mFragmentOperation = new FragmentOperation(activity);
            this.mFragments = fragments;
            this.mAddLayoutID = addLayoutID;
            // -1 means nothing is shown yet, so the first switch hides nothing.
            mCurrentShowItem = -1;
            initFragmentIsAddActivityData();
        }

        private void initFragmentIsAddActivityData() {
            for (int i = 0; i < mFragments.size(); i++) {
                mFragmentIsAddActivity.add(false);
            }
        }

        /**
         * Order matters: the old fragment is hidden before the new one is added and shown. For
         * example, showing 0 adds it and shows it. Showing 2 next hides 0, adds 2 and shows it.
         * Showing 0 again hides 2 and shows 0 without adding it again. Choosing the position
         * already shown hides it and then shows it, leaving it visible.
         */
        public void navShowItemByPosition(int position) {
            ifFragmenAddedOnHind(mCurrentShowItem);
            ifNoCreateOnCreateAndAddToActivity(position);
            showFragmentItem(position);
            runSwitchCreateFragmentListener(position);
        }

        private void ifFragmenAddedOnHind(int currentShowItem) {
            if (currentShowItem!=-1) {
                if (mFragmentIsAddActivity.get(currentShowItem)){
                    mFragmentOperation.hideFragment(mFragments.get(currentShowItem));
                }
            }
        }

        private void ifNoCreateOnCreateAndAddToActivity(int i) {
            // The flag is set right after the add, so a later switch to this position only shows
            // the fragment.
            if (!mFragmentIsAddActivity.get(i)){
                mFragmentOperation.addFragment(mAddLayoutID,mFragments.get(i));
                mFragmentIsAddActivity.set(i,true);
            }
        }

        private void showFragmentItem(int i) {
            mFragmentOperation.showFragment(mFragments.get(i));
            mCurrentShowItem = i;
        }

        public void setSwitchCreateFragmentListener(
                IFragmentSwitchUiChangeListener switchUiChangeListener) {
            mFragmentSwitchUiChangeListener = switchUiChangeListener;
        }

        public void runSwitchCreateFragmentListener(int position) {
            if (mFragmentSwitchUiChangeListener != null) {
                mFragmentSwitchUiChangeListener.fragmentSwitchUiChange(position);
            }
        }

        /**
         * runSwitchCreateFragmentListener ignores the returned Fragment.
         */
        public interface IFragmentSwitchUiChangeListener {
            public Fragment fragmentSwitchUiChange(int position);
        }
    }

    public static class FragmentOperation {
        private FragmentActivity mActivity;

        public FragmentOperation(FragmentActivity activity) {
            this.mActivity = activity;
        }

        /**
         * Each method commits its own transaction, so one switch can commit up to three. commit
         * schedules the change rather than applying it at once.
         */
        public void addFragment(int containerViewId, Fragment fragment) {
            FragmentTransaction fragmentTransaction = mActivity
                    .getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(containerViewId, fragment);
            fragmentTransaction.commit();
        }

        public void removeFragment(Fragment fragment) {
            FragmentTransaction fragmentTransaction = mActivity
                    .getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }

        public void hideFragment(Fragment fragment){
            FragmentTransaction fragmentTransaction = mActivity
                    .getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(fragment);
            fragmentTransaction.commit();
        }

        public void showFragment(Fragment fragment){
            FragmentTransaction fragmentTransaction = mActivity
                    .getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(fragment);
            fragmentTransaction.commit();
        }

        public void replaceFragment(int containerViewId, Fragment fragment) {
            FragmentTransaction fragmentTransaction = mActivity
                    .getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(containerViewId, fragment);
            fragmentTransaction.commit();
        }
    }

}
