/*
 * A Dialog subclass whose single protected constructor passes the cancelable flag and the cancel
 * listener straight to Dialog.
 */
package com.syravel.welifeshop.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class PayPassWordDialog_new extends Dialog{
    protected PayPassWordDialog_new(Context context, boolean cancelable,
                               DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
