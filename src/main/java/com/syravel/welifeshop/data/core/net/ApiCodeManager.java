package com.syravel.welifeshop.data.core.net;

import android.text.TextUtils;

/**
 * 错误码描述: the server's own message, or the code when it sends none.
 */
public class ApiCodeManager {

    public String getCodeDesc(String code, String message) {
        return TextUtils.isEmpty(message) ? "请求处理失败:" + code : message;
    }
}
