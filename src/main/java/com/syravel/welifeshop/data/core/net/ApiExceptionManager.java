/*
 * Factory methods that each build a new RestApiException with a fixed message, one for each
 * request-path failure: no network, failed connection, empty response, invalid response and type
 * mismatch. Because every call creates a fresh instance, each thrown exception gets its own stack
 * trace.
 */
package com.syravel.welifeshop.data.core.net;

import com.syravel.welifeshop.data.core.exception.RestApiException;

/**
 * The request path's failures, each with the message the user is shown.
 */
public class ApiExceptionManager {

    public static RestApiException networkUnavailableException() {
        return new RestApiException("网络不可用,请检查网络连接");
    }

    public static RestApiException connectFailedException() {
        return new RestApiException("连接服务器失败");
    }

    public static RestApiException emptyResponseException() {
        return new RestApiException("服务器无响应");
    }

    public static RestApiException invalidResponseException() {
        return new RestApiException("服务器数据异常");
    }

    public static RestApiException dataTypeNotMatchException() {
        return new RestApiException("数据类型不匹配");
    }
}
