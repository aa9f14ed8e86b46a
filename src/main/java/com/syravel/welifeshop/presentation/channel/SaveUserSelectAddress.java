/*
 * Static store of the address text picked at each level, shared by the chain screens for the life
 * of the process. The getters for later levels join earlier picks with ">" to form a header.
 */
package com.syravel.welifeshop.presentation.channel;

public class SaveUserSelectAddress {
	private static String mAddress1;

	public static String getmAddress1() {
		return mAddress1;
	}

	public static void setmAddress1(String mAddress1) {
		SaveUserSelectAddress.mAddress1 = mAddress1;
	}
	
	private static String mAddress2;

	public static String getmAddress2() {
		return mAddress1;
	}

	public static void setmAddress2(String mAddress2) {
		SaveUserSelectAddress.mAddress2 = mAddress2;
	}
	
	
	private static String mAddress3;

	public static String getmAddress3() {
		// Joins slots 1 and 2; a slot that was never set appears as "null".
		return mAddress1+">"+mAddress2;
	}

	public static void setmAddress3(String mAddress3) {
		SaveUserSelectAddress.mAddress3 = mAddress3;
	}
	
	private static String mAddress4;
	public static String getmAddress4() {
		return mAddress1+">"+mAddress2+">"+mAddress3;
	}

	public static void setmAddress4(String mAddress4) {
		SaveUserSelectAddress.mAddress4 = mAddress4;
	}
	
	private static String mAddress5;
	public static String getmAddress5() {
		// Slot 4 is the last one joined, for example "A>B>C>D".
		return mAddress1+">"+mAddress2+">"+mAddress3+">"+mAddress4;
	}

	public static void setmAddress5(String mAddress5) {
		SaveUserSelectAddress.mAddress5 = mAddress5;
	}
	
}
