/*
 * Encodes UTF-8 text to Base64 on one line and decodes Base64 back to UTF-8 text.
 */
package com.syravel.welifeshop.external.tool;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 文本 (UTF-8) 与 Base64 文本之间的转换
 */
public class Base64Utils {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decryptBASE64(String base64Text) {
        // DEFAULT decoding accepts line breaks, so wrapped and unwrapped input both decode;
        // malformed input throws IllegalArgumentException.
        return new String(Base64.decode(base64Text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
