/*
 * Static helpers that build and immediately show AlertDialog-based dialogs: a wait box, a
 * two-button prompt, plain hints, dialogs that wrap a caller's view, and a QR image viewer. Two
 * more methods resize a dialog's window. Each builder here is shown inside its method, so callers
 * get a dialog already on screen and only resize or dismiss it. The constructor stores nothing, so
 * no instance state exists.
 */
package com.syravel.welifeshop.external.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.syravel.welifeshop.external.R;

public class DialogTool {

	public DialogTool(Context context) {
	}

	/**
	 * 得到等待框dialog,只能通过调用dialog的dismiss方法，才能取消对话框！
	 * 
	 * @param context
	 * @return
	 */
	public static Dialog getWaitDialog(Context context) {

		LayoutInflater inflater = getLayoutInflater(context);
		View view = inflater.inflate(R.layout.common_dialog_wait, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(view);
		Dialog dialog = builder.show();
		// Not cancelable, so touches outside do not close it; the key listener below still
		// dismisses it on the back key.
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && dialog != null) {
					dialog.dismiss();
				}
				// Returning false leaves the key event unconsumed, so normal key handling still
				// runs after the dismiss.
				return false;
			}
		});
		return dialog;
	}

	private static LayoutInflater getLayoutInflater(Context context) {
		return LayoutInflater.from(context);
	}

	/**
	 * 获得简单的确认/取消框
	 */
	public static Dialog getNorDialog(Context context, String Title,
			String message, final onMyClickListener onmyClickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(Title)
				.setMessage(message)
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						onmyClickListener.onClickQuit();
					}
				}).setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								onmyClickListener.onClickSure();
							}
						});
		Dialog dialog = builder.show();
		return dialog;
	}

	/**
	 * 获得简单的消息提示框
	 */
	public static void getHintDialog(Context context, String title,
			String Message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
				.setMessage(Message)
				.setPositiveButton("确定", null);
		builder.show();

	}

	/**
	 * 获得简单的消息提示框
	 */
	public static Dialog getHintDialog(Context context, String title,
			String Message,
			DialogInterface.OnClickListener clickListener) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
				.setMessage(Message)
				.setPositiveButton("确定", clickListener);
		  Dialog dialog = builder.show();
		  return dialog;

	}

	/**
	 * 根据现成的view生成窗口对象
	 */
	public static Dialog getViewDialog(Context context, View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The dialog is shown before setContentView, so the given view replaces the alert's own
		// layout in the window that already exists; a touch outside it closes the dialog.
		Dialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		return dialog;

	}

	public static Dialog getViewDialogHaveEditText(Context context, View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		Dialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		// 解决输入框被遮盖的问题
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		return dialog;

	}

	/**
	 * 根据现成的view生成窗口对象
	 */
	public static Dialog getViewDialog(Context context, View view,
			ViewGroup.LayoutParams layoutParams) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		Dialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view, layoutParams);
		return dialog;

	}
	
	

	/**
	 * 
	 * <li>方法名：
	 *      DialogSize</li> 
	 * @param with 宽 是坐标活动界面的百分比 范围是0-1 如果需要调整宽
	 * @param heigth 高 是坐标活动界面的百分比 范围是0-1
	 */
	public static void DialogSize(Activity activity, Dialog dialog, Double with, Double heigth) {
	
		WindowManager m = activity.getWindowManager();
		Display d = m.getDefaultDisplay();  // 为获取屏幕宽、高  
		android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值  
		// Fractions of the display size: a heigth of 0.5 on a display 1920 pixels high gives 960.
		// Both Doubles are unboxed, so a null throws.
		p.height = (int) (d.getHeight() * heigth);   // 高度按屏幕高度的比例设置
		p.width = (int) (d.getWidth() * with);    // 宽度按屏幕宽度的比例设置
		dialog.getWindow().setAttributes(p);     // 设置生效 
	}
	
	/**
	 * 
	 * <li>方法名：
	 *      DialogSize</li> 
	 */
	public static Dialog DialogSize(Dialog dialog) {
		
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// With TOP|LEFT gravity, x and y become pixel offsets from the top-left corner; the size
		// is a fixed 300 by 300 pixels, and alpha 0.7 makes the window partly transparent.
		dialogWindow.setGravity(Gravity.TOP| Gravity.LEFT );
		lp.x = 100; // 新位置X坐标
		lp.y = 100; // 新位置Y坐标
		lp.width = 300; // 宽度
		lp.height = 300; // 高度
		lp.alpha = 0.7f; // 透明度
		dialogWindow.setAttributes(lp);
		return dialog;
	}

	/**
	 * 获得二维码展示界面
	 * @param context
	 * @param bitmap
	 * @return
	 */
	public static Dialog getQrDialog(Context context, Bitmap bitmap) {

		View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_qr,
				null);
		ImageView qrImage = (ImageView) view.findViewById(R.id.common_dialog_qr_image);
		qrImage.setImageBitmap(bitmap);
		// Reuses getViewDialog, so the QR dialog is shown at once and closes on an outside touch.
		return getViewDialog(context, view);
	}

	/**
	 * Dialog回调接口
	 */
	public interface onMyClickListener {
		public void onClickQuit();

		public void onClickSure();
	}

}
