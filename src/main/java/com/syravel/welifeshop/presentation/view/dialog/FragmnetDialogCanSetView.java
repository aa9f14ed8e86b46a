/*
 * A title-less dialog fragment with a transparent window background that shows whatever view was
 * handed to setView. The view must be set before the fragment creates its view; with none set, it
 * falls back to the base DialogFragment behavior.
 */
package com.syravel.welifeshop.presentation.view.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.syravel.welifeshop.R;

public class FragmnetDialogCanSetView extends DialogFragment {
    private View mView;

    public void setView(View view) {
        mView = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        if (mView == null) {
            // The base DialogFragment returns null here, which leaves the dialog without content.
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return mView;
        }
    }

    public void showDialog(FragmentManager fragmentManager, String tag) {
        this.show(fragmentManager, tag);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
