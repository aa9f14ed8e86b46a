package com.syravel.welifeshop.util;

/**
 * 号码显示工具
 */
public class NumberTool {

    /**
     * 把号码中从 start (含) 到 end (不含) 的字符换成 '*',
     * 例如 encryptionString("13812345678", 3, 7) 得到 "138****5678"
     */
    public static String encryptionString(String number, int start, int end) {
        if (number == null) {
            return "";
        }
        StringBuilder result = new StringBuilder(number);
        for (int index = Math.max(start, 0); index < Math.min(end, number.length()); index++) {
            result.setCharAt(index, '*');
        }
        return result.toString();
    }
}
