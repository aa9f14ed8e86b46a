package com.syravel.welifeshop.util.constant;

/**
 * 整数常量
 */
public class IntConstant {
    /**
     * 页签标题文字的大小, 单位 sp
     */
    public static final int TabTextSize = 16;
}
