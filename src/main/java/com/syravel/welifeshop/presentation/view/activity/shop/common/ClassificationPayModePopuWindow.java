/*
 * Shows a popup of radio options for filtering by pay mode and reports the choice through a
 * listener. showViewByAtLocationParent inflates a new layout on each call, restores the last
 * checked option from mCurrectCheckID, dims the host activity and places the popup near the
 * top-left of its decor view. Closing the popup restores full opacity. Choosing an option records
 * it, dismisses the popup, then calls the matching listener method if a listener is set.
 */
package com.syravel.welifeshop.presentation.view.activity.shop.common;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.util.DpAndPxConvert;

public class ClassificationPayModePopuWindow {

    /**
     * Remembers the last choice across popups; it starts on the "all" option, so the first popup
     * opens with that one checked.
     */
    private int mCurrectCheckID = R.id.shop_classification_pay_mode_popu_window_all;

    private PopupWindow mPopupWindow;
    private View mView;
    private RadioGroup mRadioGroup;
    private ClassificationPayModePopuWindowOnClickListener mListener;

    public void showViewByAtLocationParent(final Context context) {

        mView = LayoutInflater.from(context).inflate(R.layout.shop_classification_pay_mode_popu_window, null);
        mRadioGroup = (RadioGroup) mView.findViewById(R.id.shop_classification_pay_mode_popu_window_group);
        // The previous choice is checked before the change listener is attached, so restoring it
        // does not fire a callback and close the popup at once.
        mRadioGroup.check(mCurrectCheckID);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Stored before dispatch so the next popup reopens on this option.
                mCurrectCheckID = checkedId;
                // Each known option closes the popup before notifying the listener; a checked id
                // outside these four only updates mCurrectCheckID.
                switch (checkedId) {
                    case R.id.shop_classification_pay_mode_popu_window_all:
                        dismiss();
                        runAll();
                        break;
                    case R.id.shop_classification_pay_mode_popu_window_score_pay:
                        dismiss();
                        runScore();
                        break;
                    case R.id.shop_classification_pay_mode_popu_window_bank_pay:
                        dismiss();
                        runBank();
                        break;
                    case R.id.shop_classification_pay_mode_popu_window_zai_wu:
                        dismiss();
                        runZaiWu();
                        break;
                }
            }
        });

        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is set together with setOutsideTouchable so a touch outside the popup
        // dismisses it.
        mPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        mPopupWindow.setOutsideTouchable(true);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here and again when placing the popup.
        backgroundAlpha((Activity) context, 0.5f);

        mPopupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT,
                DpAndPxConvert.dip2px(context, 4), DpAndPxConvert.dip2px(context, 80));

        // Runs on every close, whether from a selection or an outside touch, and puts the activity
        // back to full opacity.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) context, 1.0f);
            }
        });
    }

    public interface ClassificationPayModePopuWindowOnClickListener {

        void selectPayModeByAll();
        void selectPayModeByScore();
        void selectPayModeByBank();
        void selectPayModeZaiWu();

    }

	/*
     * 设置pop窗口打开后，其背景图片半透明的显示效果
	 */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Changes the alpha of the whole activity window, 0.5 while the popup is open and 1.0
        // after, and adds FLAG_DIM_BEHIND on each call.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The edited attributes take effect only once written back to the window here.
        context.getWindow().setAttributes(lp);
    }

    private void dismiss() {

        // Does nothing if the popup was never shown.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }

    }

    public void setClassificationPayModePopuWindowOnClickListener(ClassificationPayModePopuWindowOnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Each run method forwards to the listener only when one is set, so a selection made with no
     * listener just closes the popup.
     */
    private void runAll() {
        if (mListener != null) {
            mListener.selectPayModeByAll();
        }
    }

    private void runScore() {
        if (mListener != null) {
            mListener.selectPayModeByScore();
        }
    }

    private void runBank() {
        if (mListener != null) {
            mListener.selectPayModeByBank();
        }
    }

    private void runZaiWu() {
        if (mListener != null) {
            mListener.selectPayModeZaiWu();
        }
    }

}
