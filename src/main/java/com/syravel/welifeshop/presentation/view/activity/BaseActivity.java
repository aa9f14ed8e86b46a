/*
 * Base activity that gives its subclasses shared helpers: short toasts through ErrorHandler, a
 * titled hint dialog built on SureOrQuitDialogFragment, and access to the Navigator singleton.
 * Fragment add, replace, remove, show and hide calls are forwarded to one
 * FragmentListManager.FragmentOperation bound to this activity. The two shorter showDialogMessage
 * overloads funnel into the four-argument form, so all dialog setup happens in one place.
 * Subclasses may override getMenuList and contextItemSelected to supply a page menu; by default
 * there is none.
 */
package com.syravel.welifeshop.presentation.view.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.FragmentListManager;

/**
 * 所有Activity的基类：提示信息、页面跳转和Fragment操作。
 */
public class BaseActivity extends FragmentActivity {

    private static final String HINT_TITLE = "提示";
    /**
     * 每个操作各自提交一次事务
     */
    private final FragmentListManager.FragmentOperation mFragmentOperation = new FragmentListManager.FragmentOperation(this);

    public Context context() {
        return this;
    }

    public Navigator getNavigator() {
        return Navigator.getInstance();
    }

    public void showToastMessage(String message) {
        ErrorHandler.toastShort(this, message);
    }

    /**
     * 只有确定按钮的提示框，listener为null时确定只关闭提示框
     */
    public void showDialogMessage(String message, SureOrQuitDialogFragment.ClickSureListener listener) {
        // Uses the concrete subclass's class name as the fragment tag, so each activity type shows
        // its dialog under its own tag. Passing false keeps only the OK button.
        showDialogMessage(message, getClass().getName(), listener, false);
    }

    public void showDialogMessage(String message, String tag, SureOrQuitDialogFragment.ClickSureListener listener) {
        showDialogMessage(message, tag, listener, false);
    }

    /**
     * @param isShowQuit true时同时显示取消按钮（确认操作用），false时只有确定按钮
     */
    public void showDialogMessage(String message, String tag, SureOrQuitDialogFragment.ClickSureListener listener,
                                  boolean isShowQuit) {
        SureOrQuitDialogFragment dialogFragment = new SureOrQuitDialogFragment();
        dialogFragment.setTitle(HINT_TITLE);
        dialogFragment.setMessage(message);
        // isShowQuit picks between OK-and-cancel mode and OK-only mode. The listener is passed
        // through unchanged, including null.
        dialogFragment.setMode(isShowQuit ? SureOrQuitDialogFragment.MODE_OkAndQuit : SureOrQuitDialogFragment.MODE_Ok);
        dialogFragment.setOkListener(listener);
        // The tag given to the support FragmentManager identifies this dialog among the activity's
        // fragments.
        dialogFragment.show(getSupportFragmentManager(), tag);
    }

    /**
     * 页面菜单的各项文字，子类覆盖；默认没有菜单
     */
    public String[] getMenuList() {
        return null;
    }

    /**
     * 页面菜单第i项（getMenuList中的下标）被选中，子类覆盖
     */
    public void contextItemSelected(int i) {
    }

    /**
     * Each fragment helper below forwards to mFragmentOperation, which was created with this
     * activity.
     */
    protected void addFragment(int containerViewId, Fragment fragment) {
        mFragmentOperation.addFragment(containerViewId, fragment);
    }

    protected void replaceFragment(int containerViewId, Fragment fragment) {
        mFragmentOperation.replaceFragment(containerViewId, fragment);
    }

    protected void removeFragment(Fragment fragment) {
        mFragmentOperation.removeFragment(fragment);
    }

    protected void showFragment(Fragment fragment) {
        mFragmentOperation.showFragment(fragment);
    }

    protected void hideFragment(Fragment fragment) {
        mFragmentOperation.hideFragment(fragment);
    }
}
