/*
 * Drives support-library fragment transactions for one FragmentActivity through three static
 * helpers. FragmentOperation wraps add, remove, hide, show and replace, each as its own
 * transaction committed at once; the two switchers call only it. FragmentListSwitch holds a fixed
 * list of fragments for one container. It adds each fragment the first time it is navigated to,
 * tracking this in a boolean list parallel to the fragments and in the index now shown (-1 before
 * any). FragmentSwitch handles a left and a right fragment in separate containers, creating each
 * through a factory callback on first navigation and removing both on refresh.
 */
package com.syravel.welifeshop.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import moon.android.util.logging.Logger;

/**
 * Holds no state; it only groups the helpers. Because its name matches the support library's
 * FragmentManager, FragmentOperation has to refer to that class by its fully qualified name.
 */
public class FragmentManager {
    /**
     * 这里假设同时只显示一个Fragment给用户看
     */
    public static class FragmentListSwitch {
        private static final String TAG_LOG = "FragmentListSwitch";

        /**
         * The index passed to each callback is the fragment's position in the list. Hide is
         * reported only for a fragment that was already added; show is reported after every
         * navigation.
         */
        public interface IFragmentSwitchUiChangeListener {
            public void fragmentSwitchUiShow(int position);

            public void fragmentSwitchUiHind(int position);
        }

        private FragmentOperation mFragmentOperation;
        private List<Fragment> mFragments;
        /**
         * mFragments is kept by reference, while the flag list below is sized from it once in the
         * constructor, so changing the list's size afterwards leaves the two out of step.
         */
        private int mAddLayoutID;
        /** 存储Fragment当前是否添加到Activity */
        private List<Boolean> mFragmentIsAddActivity = new ArrayList<Boolean>();

        /** 用于记录当前显示的是哪一个Fragment */
        private int mCurrentShowItem;

        /**
         * Adds no fragment here; every fragment is only flagged as not added, so nothing appears
         * until navShowItemByPosition is first called.
         */
        public FragmentListSwitch(FragmentActivity activity,
                List<Fragment> fragments, int addLayoutID) {
            Logger.debug(
                    TAG_LOG,
                    "run FragmentListSwitch(FragmentActivity activity, List<Fragment> fragments, int addLayoutID)");

            this.mFragmentOperation = new FragmentOperation(activity);
            this.mFragments = fragments;
            this.mAddLayoutID = addLayoutID;

            // -1 means nothing has been shown yet; ifFragmenAddedOnHind checks for it before using
            // it as an index into the flag list.
            mCurrentShowItem = -1;

            // Must come after mFragments is assigned, because it reads the list's size.
            initFragmentIsAddActivityData();
        }

        /**
         * Appends one false per fragment, so three fragments give [false, false, false], one flag
         * per index.
         */
        private void initFragmentIsAddActivityData() {
            for (int i = 0; i < mFragments.size(); i++) {
                mFragmentIsAddActivity.add(false);
            }
        }

        /**
         * The order is hide current, add if needed, then show, which also updates
         * mCurrentShowItem. Example: calling with 0 and then 2 first skips the hide (index -1),
         * adds and shows 0; the second call hides 0, adds 2 and shows it. Calling with the index
         * already shown hides and then shows it again, firing both callbacks. position must lie in
         * 0..size-1, or the list lookup throws IndexOutOfBoundsException.
         */
        public void navShowItemByPosition(int position) {
            Logger.debug(TAG_LOG, "run navShowItemByPosition");

            // 如果当前显示的Fragment已经添加到Activity，就先隐藏起来
            ifFragmenAddedOnHind(mCurrentShowItem);

            // 是否需要添加到Activity上去
            ifNoCreateOnCreateAndAddToActivity(position);

            // 显示点选的Fragment上去
            showFragmentItem(position);
        }

        /**
         * 如果mFragmentIsAddActivity.get(i)==true就隐藏起来，没有添加到Activity则不做任何动作
         * 
         * @param index
         */
        private void ifFragmenAddedOnHind(int index) {
            // This branch is taken only before the first navigation; after that showFragmentItem
            // has stored a real index.
            if (index == -1) { // 还未显示任何一个Fragment
                Logger.debug(TAG_LOG,
                        "ifFragmenAddedOnHind currentShowItem == -1");
            } else {
                Logger.debug(
                        TAG_LOG,
                        "ifFragmenAddedOnHind isAddActivity:"
                                + String.valueOf(mFragmentIsAddActivity
                                        .get(index)));

                // Skipping fragments that were never added avoids a hide transaction on a fragment
                // the FragmentManager does not hold.
                if (mFragmentIsAddActivity.get(index)) {
                    mFragmentOperation.hideFragment(mFragments.get(index));

                    // 通知ui层
                    runSwitchHindFragmentListener(index);
                }
            }
        }

        /**
         * Each fragment is added at most once, on its first visit; later visits only hide and show
         * it, so its view and state survive switching.
         */
        private void ifNoCreateOnCreateAndAddToActivity(int i) {
            Logger.debug(TAG_LOG, "ifNoCreateOnCreateAndAddToActivity:"
                    + String.valueOf(mFragmentIsAddActivity.get(i)));

            if (mFragmentIsAddActivity.get(i) == false) {
                mFragmentOperation.addFragment(mAddLayoutID, mFragments.get(i));

                // 标记已添加到Activity
                mFragmentIsAddActivity.set(i, true);
            }
        }

        /**
         * mCurrentShowItem is set here, after the show is committed, so the next navigation knows
         * which fragment to hide.
         */
        private void showFragmentItem(int i) {
            Logger.debug(TAG_LOG, "showFragmentItem i=" + i);

            mFragmentOperation.showFragment(mFragments.get(i));
            mCurrentShowItem = i;

            // 显示时，需要让用户执行什么操作
            runSwitchShowFragmentListener(i);
        }

        // switchUI发生改变的监听器
        private IFragmentSwitchUiChangeListener mFragmentSwitchUiChangeListener;

        /**
         * 设置切换监听器
         * 
         * @param switchUiChangeListener
         */
        public void setSwitchCreateFragmentListener(
                IFragmentSwitchUiChangeListener switchUiChangeListener) {
            // Affects only later switches; passing null turns the callbacks off, because both run
            // methods check for null.
            mFragmentSwitchUiChangeListener = switchUiChangeListener;
        }

        /**
         * 显示时，需要让用户执行什么操作
         * 
         * @param index
         */
        public void runSwitchShowFragmentListener(int index) {
            // Public, so a caller can also fire the callback directly; with no listener set it
            // only logs.
            Logger.debug(TAG_LOG, "runSwitchShowFragmentListener()");

            if (mFragmentSwitchUiChangeListener != null) {
                mFragmentSwitchUiChangeListener.fragmentSwitchUiShow(index);
            }
        }

        /**
         * 隐藏时，需要让用户执行什么操作
         * 
         * @param index
         */
        public void runSwitchHindFragmentListener(int index) {
            Logger.debug(TAG_LOG, "runSwitchHindFragmentListener()");

            if (mFragmentSwitchUiChangeListener != null) {
                mFragmentSwitchUiChangeListener.fragmentSwitchUiHind(index);
            }
        }
    }

    /**
     * 切换带左边和有边带Fragment
     */
    public static class FragmentSwitch {
        private FragmentOperation mFragmentOperation;

        private int mLeftLayoutID;
        private int mRigthLayoutID;

        /**
         * Both stay null until first created by navLeft or navRigth and are set back to null by
         * refFragmentData; null means not yet created and added.
         */
        private Fragment mLeft;
        private Fragment mRigth;

        /**
         * Factory used on first navigation to each side; it must be set with
         * setSwitchCreateFragmentListener before that navigation, because these are the only
         * places the two fragments come from.
         */
        public interface IFragmentSwitchCreateFragment {
            public Fragment createLeftFragmen();

            public Fragment createRigthFragmen();
        }

        // switch改变需要创建的Fragment
        private IFragmentSwitchCreateFragment mFragmentSwitchCreateFragment;

        public FragmentSwitch(FragmentActivity activity, int leftLayoutID,
                int rigthLayoutID) {
            mFragmentOperation = new FragmentOperation(activity);

            this.mLeftLayoutID = leftLayoutID;
            this.mRigthLayoutID = rigthLayoutID;
        }

        /**
         * 用户点击左边
         */
        public void navLeft() {
            // Creates and adds the fragment only on the first visit; later calls reuse the same
            // instance, so its state is kept.
            if (mLeft == null) {
                createLeftAndAddToActivity();
            }
            showLeft();
        }

        public void createLeftAndAddToActivity() {
            if (mFragmentSwitchCreateFragment != null) {
                // The created fragment is stored before it is added, so showLeft and later
                // navigations work on that same instance.
                mLeft = mFragmentSwitchCreateFragment.createLeftFragmen();
            }
            mFragmentOperation.addFragment(mLeftLayoutID, mLeft);
        }

        /**
         * Hides the right fragment only if it has been created; the left one must already exist
         * when this is called.
         */
        public void showLeft() {
            mFragmentOperation.showFragment(mLeft);

            if (mRigth != null) {
                mFragmentOperation.hideFragment(mRigth);
            }
        }

        /**
         * 用户点击右边
         */
        public void navRigth() {
            // Same lazy creation as navLeft, for the right container.
            if (mRigth == null) {
                createRigthAndAddToActivity();
            }
            showRigth();
        }

        public void createRigthAndAddToActivity() {
            if (mFragmentSwitchCreateFragment != null) {
                mRigth = mFragmentSwitchCreateFragment.createRigthFragmen();
            }
            mFragmentOperation.addFragment(mRigthLayoutID, mRigth);
        }

        public void showRigth() {
            mFragmentOperation.showFragment(mRigth);

            mFragmentOperation.hideFragment(mLeft);
        }

        /**
         * 移除左右两个Fragment，销毁其中的数据，然后重新创建并显示左边
         */
        public void refFragmentData() {
            // Removes the fragments rather than hiding them and clears the fields, so the navLeft
            // below sees null and builds a fresh left fragment from the factory. The right
            // fragment is not recreated here.
            if (mLeft != null) {
                mFragmentOperation.removeFragment(mLeft);

                mLeft = null;
            }

            if (mRigth != null) {
                mFragmentOperation.removeFragment(mRigth);

                mRigth = null;
            }

            navLeft();

            // 如果需要显示另一个Fragment，需要用户再次点击。自行调用navRigth()
            // 让用户在点击时候，创建Fragment，其他时候不创建
        }

        /**
         * 设置切换监听器
         * 
         * @param fragmentSwitchCreateFragment
         */
        public void setSwitchCreateFragmentListener(
                IFragmentSwitchCreateFragment fragmentSwitchCreateFragment) {
            mFragmentSwitchCreateFragment = fragmentSwitchCreateFragment;
        }
    }

    /**
     * Every method opens and commits its own transaction, so one FragmentListSwitch navigation can
     * make up to three separate commits. commit() only schedules the work on the main thread and
     * does not run it at once, and committing after the activity has saved its state throws
     * IllegalStateException.
     */
    public static class FragmentOperation {
        private FragmentActivity mActivity;

        public FragmentOperation(FragmentActivity activity) {
            this.mActivity = activity;
        }

        /**
         * 添加一个Fragment
         * 
         * @param contentLayoutId
         * @param fragment
         */
        public void addFragment(int contentLayoutId, Fragment fragment) {
            // 注意这里使用的是 getSupportFragmentManager 得到 supportFragmentManager
            android.support.v4.app.FragmentManager fragmentManager = mActivity
                    .getSupportFragmentManager(); // 获得 FragmentManager
            FragmentTransaction tr = fragmentManager.beginTransaction(); // 开始一个事务

            // The fragment goes into the container with the given id; adding an instance the
            // FragmentManager already holds throws IllegalStateException.
            tr.add(contentLayoutId, fragment);
            tr.commit();
        }

        /**
         * 移除一个Fragment
         * 
         * @param fragment
         */
        public void removeFragment(Fragment fragment) {
            // 注意这里使用的是 getSupportFragmentManager 得到 supportFragmentManager
            android.support.v4.app.FragmentManager fragmentManager = mActivity
                    .getSupportFragmentManager(); // 获得 FragmentManager
            FragmentTransaction tr = fragmentManager.beginTransaction();

            tr.remove(fragment);
            tr.commit();
        }

        /**
         * 隐藏一个Fragment
         * 
         * @param fragment
         */
        public void hideFragment(Fragment fragment) {
            android.support.v4.app.FragmentManager fragmentManager = mActivity
                    .getSupportFragmentManager(); // 获得 FragmentManager
            FragmentTransaction tr = fragmentManager.beginTransaction();

            tr.hide(fragment);
            tr.commit();
        }

        /**
         * 显示一个Fragment
         * 
         * @param fragment
         */
        public void showFragment(Fragment fragment) {
            android.support.v4.app.FragmentManager fragmentManager = mActivity
                    .getSupportFragmentManager(); // 获得 FragmentManager
            FragmentTransaction tr = fragmentManager.beginTransaction();

            tr.show(fragment);
            tr.commit();
        }

        /**
         * 替换一个Fragment
         * 
         * @param contentLayoutId
         * @param fragment
         */
        public void replaceFragment(int contentLayoutId, Fragment fragment) {
            android.support.v4.app.FragmentManager fragmentManager = mActivity
                    .getSupportFragmentManager();

            FragmentTransaction tr = fragmentManager.beginTransaction();
            // replace removes every fragment currently in that container before adding this one,
            // unlike addFragment, which stacks them.
            tr.replace(contentLayoutId, fragment);

            tr.commit();
        }
    }
}
