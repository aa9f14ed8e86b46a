/*
 * Shows a given view in a full-width, content-height PopupWindow pinned to the bottom of an
 * Activity's window, with an animation style, a white background and outside touches enabled. The
 * context must be an Activity, and dismiss works only after showViewByBottom has created the
 * window.
 */
package com.syravel.welifeshop.presentation.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syravel.welifeshop.R;

public class PopuBottomViewShow {
    private PopupWindow mPopupWindow;

    public void showViewByBottom(View view,Context context){
        this.mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        this.mPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        this.mPopupWindow.setOutsideTouchable(true);
        this.mPopupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismiss(){
        this.mPopupWindow.dismiss();
    }
}
