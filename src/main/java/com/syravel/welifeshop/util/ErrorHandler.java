/*
 * Shows error messages to the user either as an alert dialog or as a toast centred on screen. The
 * dialog has a single confirm button that only dismisses it.
 */
package com.syravel.welifeshop.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

public class ErrorHandler {
	private static final String POSITIVE_BUTTON_NAME="确认";
	private static final String TITLE_ERROR="错误";
	
	/**
	 * Uses the fixed error title and confirm label. The dialog is shown at once and nothing is
	 * returned.
	 */
	public static void dialog(Context context,String errorInfo){
        AlertDialog.Builder builder= new AlertDialog.Builder(context);
        builder.setTitle(TITLE_ERROR);
        builder.setMessage(errorInfo);
        builder.setPositiveButton(POSITIVE_BUTTON_NAME, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
	}

	/**
	 * Same as the two-argument dialog, but with a caller-given title in place of the default error
	 * title.
	 */
	public static void dialog(Context context,String title,String errorInfo){
		AlertDialog.Builder builder= new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(errorInfo);
		builder.setPositiveButton(POSITIVE_BUTTON_NAME, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}
	
	/**
	 * Short and long toasts differ only in duration. Both are shown at once and centred with no
	 * offset.
	 */
	public static void toastShort(Context context,String errorInfo){
		Toast toast = Toast.makeText(context, errorInfo, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}	
	
	public static void toastLong(Context context,String errorInfo){
		Toast toast = Toast.makeText(context, errorInfo, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Returns the shown toast so the caller can cancel it before its long duration ends.
	 */
	public static Toast toastLongReturnToast(Context context, String errorInfo){
		Toast toast = Toast.makeText(context, errorInfo, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		return toast;
	}
}
