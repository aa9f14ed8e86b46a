/*
 * Validates and converts amount strings between a two-decimal form such as "12.34" and a
 * digits-only minor-unit form such as "1234". isStringDigitOrDot, which allows digits and at most
 * one dot, underlies isAmount and formatAmount, and toString builds on isAmount. Integer.parseInt
 * strips leading zeros and throws NumberFormatException for values beyond int range.
 */
package moon.android.util;

import android.text.TextUtils;

public class MoneyUtils {
	public static boolean isAmount(String amount){
		if (amount != null
				&& amount.length() >= 4 //smallest is 0.00
				&& isStringDigitOrDot(amount)){
			int pos = amount.indexOf('.');
			// Requires exactly two digits after the dot, so "1.5" and "1.500" fail, while ".12"
			// already fails the length check.
			if (pos == amount.length() - 3)
				return true;
		}
		return false;
	}

	public static String toFloat(String amount){
		String result = null;
		if (!TextUtils.isEmpty(amount)
				&& TextUtils.isDigitsOnly(amount)){
			// The added zeros guarantee at least three digits, so "5" becomes "0005" and yields
			// "0.05", while "1234" yields "12.34".
			amount = "000".concat(amount);
			String preFix = amount.substring(0, amount.length() - 2);
			String suffix = amount.substring(amount.length() - 2);

			result = Integer.parseInt(preFix) + "."+suffix;
		}
		return result;
	}

	public static String toString(String amount, int padLength){
		String result = null;
		if (!isAmount(amount))
			return result;

		int len = amount.length();
		int pos = amount.indexOf('.');
		String preFix =  amount.substring(0, pos);
		String suffix =  amount.substring(pos + 1, len);

		String withoutDot = preFix + suffix;
		if (padLength > 0){
			String padStr = "";
			// The dot-free string has len - 1 digits, so "1.23" with padLength 6 gets three zeros
			// and gives "000123".
			for (int i = 0; i < padLength + 1 - len; i++){
				padStr = padStr + '0';
			}
			return padStr + withoutDot;
		}

		// Without padding, leading zeros are dropped, so "0.05" returns "5".
		return "" + Integer.parseInt(withoutDot);
	}

	public static String formatAmount(String amount){
		String result = null;
		if (!isStringDigitOrDot(amount))
			return result;

		String amountPre;
		String amountPost;

		int pos = amount.indexOf('.');
		// With no dot, the whole string is read as the integer part, so "007" becomes "7.00".
		if (pos == -1){
			amountPre = "" + Integer.parseInt(amount);
			result = amountPre + ".00";
			return result;
		}

		amountPre = amount.substring(0,pos);
		amountPre = TextUtils.isEmpty(amountPre) ? "0" : "" + Integer.parseInt(amountPre);

		amountPost = amount.substring(pos+1);
		if (TextUtils.isEmpty(amountPost)){
			amountPost = "00";
		}else if(amountPost.length() == 1){
			amountPost = amountPost + "0";
		}else if(amountPost.length() > 2){
			amountPost = amountPost.substring(0,2);
		}

		result = amountPre + "." + amountPost;
		return result;
	}

	private static boolean isStringDigitOrDot(String value) {
		boolean result = false;
		if (!TextUtils.isEmpty(value)){
			boolean hasDot = false;
			for (int i = 0; i < value.length(); i++) {
				if (!Character.isDigit(value.charAt(i))) {
					if (!hasDot && value.charAt(i) == '.')
						hasDot = true;
					else
						return result;
				}
			}
			return true;
		}
		return result;
	}
}
