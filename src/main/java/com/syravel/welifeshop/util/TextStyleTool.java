package com.syravel.welifeshop.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字样式工具
 */
public class TextStyleTool {

    /**
     * 把 text 中从 start (含) 到 end (不含) 的文字设为 color 颜色
     */
    public static SpannableStringBuilder getTextStyle(String text, int start, int end, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
