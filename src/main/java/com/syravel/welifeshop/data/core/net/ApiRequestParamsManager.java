package com.syravel.welifeshop.data.core.net;

/**
 * Supplies the common parameters ApiExecuteLogic adds to every request.
 */
public interface ApiRequestParamsManager {
    String getDevMac();

    String getDevType();

    String getDevId();

    String getAppVersionCode();
}
