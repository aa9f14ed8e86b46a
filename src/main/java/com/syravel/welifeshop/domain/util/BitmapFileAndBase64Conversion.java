/*
 * Turns text, a Bitmap or a whole file into Base64 strings on a single line. Every method encodes
 * with NO_WRAP, so the output has no line breaks, and the file encoder holds the whole file in
 * memory before encoding.
 */
package com.syravel.welifeshop.domain.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * 图片、文件、文本与 Base64 文本之间的转换
 */
public class BitmapFileAndBase64Conversion {

    /**
     * 文本 (UTF-8) 转为 Base64 文本
     */
    public static String StringencodeBase64(String text) {
        try {
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a standard charset on every Java platform, so this only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 图片按 JPEG (质量 100) 压缩后转为 Base64 文本
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent areas lose their transparency; quality 100
        // keeps the most detail at the largest size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static class Base64Encoder {

        /**
         * 读取整个文件并转为 Base64 文本
         */
        public static String encode(File file) throws IOException {
            FileInputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            } finally {
                // Closes the stream even when a read throws.
                in.close();
            }
        }
    }
}
