/*
 * Base class for the app's fragments. It shows short toast messages and a titled dialog in either
 * OK-only or OK-and-cancel mode, and it adds, replaces and removes nested fragments. Dialogs and
 * nested fragments both go through the child fragment manager, so they belong to this fragment
 * rather than to the host activity.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.ErrorHandler;

/**
 * 所有Fragment的基类：提示信息和子Fragment操作（放在本Fragment的布局里）。
 */
public class BaseFragment extends Fragment {

    private static final String HINT_TITLE = "提示";

    public void showToastMessage(String message) {
        // A detached fragment has no activity, so the toast is dropped instead of being shown
        // without a context.
        if (getActivity() != null) {
            ErrorHandler.toastShort(getActivity(), message);
        }
    }

    /**
     * 只有确定按钮的提示框，listener为null时确定只关闭提示框
     */
    public void showDialogMessage(String message, SureOrQuitDialogFragment.ClickSureListener listener) {
        // Uses the concrete subclass's class name as the dialog tag.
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
        // isShowQuit only picks the button mode; the title is always HINT_TITLE.
        dialogFragment.setMode(isShowQuit ? SureOrQuitDialogFragment.MODE_OkAndQuit : SureOrQuitDialogFragment.MODE_Ok);
        dialogFragment.setOkListener(listener);
        dialogFragment.show(getChildFragmentManager(), tag);
    }

    protected void addFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment);
        // commit only schedules the transaction, so the fragment is not attached yet when this
        // returns. Calling commit after the fragment's state has been saved throws
        // IllegalStateException; the same applies to the two methods below.
        fragmentTransaction.commit();
    }

    protected void replaceFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerViewId, fragment);
        fragmentTransaction.commit();
    }

    protected void removeFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
    }
}
