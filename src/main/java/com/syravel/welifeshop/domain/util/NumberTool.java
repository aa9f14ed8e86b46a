/*
 * Formats a double as text with two decimal places.
 */
package com.syravel.welifeshop.domain.util;

import java.text.DecimalFormat;

/**
 * 数字格式化
 */
public class NumberTool {

    /**
     * 保留两位小数, 例如 12.5 得到 "12.50"
     */
    public static String getDecimalFormatByTow(double number) {
        // Rounds half-even, so 0.125 gives "0.12".
        return new DecimalFormat("0.00").format(number);
    }
}
