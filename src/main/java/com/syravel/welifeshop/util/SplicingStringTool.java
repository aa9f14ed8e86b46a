/*
 * Loads a string resource through the application context and fills its format specifiers with the
 * given texts using String.format.
 */
package com.syravel.welifeshop.util;

import com.syravel.welifeshop.ThisApplication;

/**
 * 拼接字符串
 * 注：请直接使用静态方法
 */
public class SplicingStringTool {
    public static String SplicingString(int ResourcesStringID,String Splicingtext) {
        String ResourcesString = ThisApplication.getInstance().getContextObject().getResources().getString(ResourcesStringID);
        // Example: a resource "%s items" with "3" gives "3 items"; more specifiers than arguments
        // throws MissingFormatArgumentException, while extra arguments are ignored.
        String SplicingString = String.format(ResourcesString,Splicingtext);
        return SplicingString;
    }
    public static String SplicingString(int ResourcesStringID,String Splicingtext1,String Splicingtext2) {
        String ResourcesString = ThisApplication.getInstance().getContextObject().getResources().getString(ResourcesStringID);
        String SplicingString = String.format(ResourcesString,Splicingtext1,Splicingtext2);
        return SplicingString;
    }

    public static String SplicingString(int ResourcesStringID,String[] Splicingtexts) {
        String ResourcesString = ThisApplication.getInstance().getContextObject().getResources().getString(ResourcesStringID);
        // The String[] is passed as the varargs array itself, so element 0 fills the first
        // specifier, element 1 the second, and so on.
        String SplicingString = String.format(ResourcesString,Splicingtexts);
        return SplicingString;
    }
}
