/*
 * Static helpers that show a message under a fixed title constant. One overload delegates to
 * DialogTool and ignores its boolean argument. The other builds a SureOrQuitDialogFragment in mode
 * 2 and shows it through the support fragment manager.
 */
package com.syravel.welifeshop.presentation.view.dialog;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.syravel.welifeshop.external.tool.DialogTool;

public class HintDialog {
    private static final String LOG_TAG = "HintDialog";
    private static final String HINT = "提示";

    public static void showDialog(boolean typeSelector, String msg, Context context) {
        DialogTool.getHintDialog(context, HINT, msg);
    }

    public static void showDialog(String msg, Context context) {
        SureOrQuitDialogFragment sureOrQuitDialogFragment = new SureOrQuitDialogFragment();
        sureOrQuitDialogFragment.setMode(2);
        sureOrQuitDialogFragment.setTitle(HINT);
        sureOrQuitDialogFragment.setMessage(msg);

        // Requires a FragmentActivity context; any other context throws ClassCastException.
        sureOrQuitDialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), LOG_TAG);
    }
}
