package com.syravel.welifeshop.util.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches an amount field: a leading zero is removed as soon as it is typed, so "05" becomes "5"
 * and a lone "0" leaves the field empty. After each change RatioConversion runs on the new text.
 */
public abstract class EditViewNoInsertZero implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0 && s.charAt(0) == '0') {
            // The delete calls afterTextChanged again, which runs RatioConversion on the result.
            s.delete(0, 1);
            return;
        }
        RatioConversion();
    }

    /**
     * Recomputes whatever the field's value drives.
     */
    public abstract void RatioConversion();
}
