/*
 * Shows and hides a loading dialog that cannot be cancelled and plays a frame animation. Each show
 * call builds a new inner dialog with either the given message or the default one and keeps it in
 * mLoadingDialog. dismiss closes that dialog and clears the reference, so repeated dismiss calls
 * do nothing. The inner dialog also closes itself as soon as its window loses focus.
 */
package com.syravel.welifeshop.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import com.syravel.welifeshop.R;

public class LoadingDialog {
    private LoadingDialogImpl mLoadingDialog;

    private final String kDefaultMessage = "请稍后...";

    public LoadingDialog() {
    }

    public void show(Context context) {
        // Each call creates and shows a new dialog and replaces the one stored before.
        mLoadingDialog = new LoadingDialogImpl(context, kDefaultMessage);
        mLoadingDialog.show();
    }

    public void show(Context context, String message) {
        mLoadingDialog = new LoadingDialogImpl(context, message);
        mLoadingDialog.show();
    }

    public void dismiss() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    private static class LoadingDialogImpl extends Dialog {
        private final String mMessage;

        private ImageView mCircle;

        public LoadingDialogImpl(Context context, String message) {
            super(context, R.style.LoadingProgressDialog);
            mMessage = message;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.common_loading);

            // Color value 0 is fully transparent, so only the content layout is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().getAttributes().gravity = Gravity.CENTER;

            mCircle = (ImageView) findViewById(R.id.common_loading_circle);
            bandCircleAnimation(mCircle);

            // Back presses and outside taps do not close it; only dismiss or a loss of window
            // focus does.
            setCancelable(false);
        }

        private void bandCircleAnimation(ImageView circle) {
            circle.setImageResource(R.anim.loading);
            // The cast holds only if R.anim.loading, set as the image just above, is an
            // animation-list drawable.
            AnimationDrawable animationDrawable = (AnimationDrawable) circle.getDrawable();
            animationDrawable.start();
        }

        @Override
        public void dismiss() {
            if (mCircle != null) {
                mCircle.clearAnimation();
            }
            super.dismiss();
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            // Any loss of focus, such as another window coming on top, closes the dialog through
            // the overridden dismiss, which also clears the animation.
            if (!hasFocus) {
                dismiss();
            }
        }
    }
}
