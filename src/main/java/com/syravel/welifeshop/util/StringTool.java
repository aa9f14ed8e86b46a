package com.syravel.welifeshop.util;

/**
 * 字符串工具
 */
public class StringTool {

    /**
     * 字符 c 在 text 中出现的次数, text 为 null 时为 0
     */
    public static int getCharNumber(String text, char c) {
        int count = 0;
        if (text != null) {
            for (int index = 0; index < text.length(); index++) {
                if (text.charAt(index) == c) {
                    count++;
                }
            }
        }
        return count;
    }
}
