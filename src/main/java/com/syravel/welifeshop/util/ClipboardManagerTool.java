/*
 * Copies text to the system clipboard and reads text from it through the application's context.
 * The three copy methods differ only in the label stored with the plain-text clip.
 */
package com.syravel.welifeshop.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.syravel.welifeshop.ThisApplication;

public class ClipboardManagerTool {
	
	private static void clipboard(String data,String type){
		ClipboardManager myClipboard;
		myClipboard = (ClipboardManager) ThisApplication.getInstance().getContextObject().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip;
        myClip = ClipData.newPlainText(type, data);
        myClipboard.setPrimaryClip(myClip);
	}
	
	public static void clipboardFromText(String data){
		 clipboard(data,"text");
	}
	
	public static void clipboardFromURI(String data){
		 clipboard(data,"uri");
	}
	
	public static void clipboardFromIntent(String data){
		 clipboard(data,"intent");
	}
	
	/**
	 * Reads only the first item. Returns an empty string when there is no clip or when that item
	 * carries no text.
	 */
	public static  String getClipboardData() {
		ClipboardManager myClipboard;
		myClipboard = (ClipboardManager) ThisApplication.getInstance().getContextObject().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = myClipboard.getPrimaryClip();
		if (clip == null) {
			return "";
		}
		ClipData.Item item = clip.getItemAt(0);
		return item.getText() == null ? "" : item.getText().toString();
	}
}
