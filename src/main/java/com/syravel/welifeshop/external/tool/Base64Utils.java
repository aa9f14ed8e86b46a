package com.syravel.welifeshop.external.tool;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * 文本 (UTF-8) 与 Base64 文本之间的转换
 */
public class Base64Utils {

    public static String encode(String text) {
        try {
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decryptBASE64(String base64Text) throws Exception {
        return new String(Base64.decode(base64Text, Base64.DEFAULT), "UTF-8");
    }
}
