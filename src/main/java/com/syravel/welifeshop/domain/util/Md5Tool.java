/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16 bytes as hex; the upper-case and
 * checksum methods both reuse md5.
 */
package com.syravel.welifeshop.domain.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要工具: 文本按 UTF-8 取摘要, 结果为 32 位十六进制字符串
 */
public class Md5Tool {

    /**
     * 小写的 MD5
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps the byte unsigned, so -1 prints as "ff", and %02x pads
                // so 10 prints as "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Java requires MD5 and UTF-8 support, so this only wraps checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 大写的 MD5
     */
    public static String MD5(String text) {
        return md5(text).toUpperCase();
    }

    /**
     * 文件内容的校验码 (小写的 MD5)
     */
    public static String getMD5(String text) {
        return md5(text);
    }
}
