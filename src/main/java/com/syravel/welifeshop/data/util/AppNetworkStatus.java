/*
 * Keeps one shared record of whether the device has a mobile, Wi-Fi or no network connection. The
 * status starts as initial. The first query after init(Context) asks ConnectivityManager once and
 * caches the answer. After that, only the enable/disable setters change it. Without a context the
 * status stays initial, and the queries report that as not connected.
 */
package com.syravel.welifeshop.data.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppNetworkStatus {
    /**
     * Created eagerly when the class loads; the constructor is private, so this is the only
     * instance.
     */
    private static AppNetworkStatus instance = new AppNetworkStatus();

    //是否连接可用的网络
    // 0: not initial
    // 1: not connected
    // 2: mobile
    // 3: wifi
    private static final byte kStatusInitial = 0;
    private static final byte kStatusNoNetwork = 1;
    private static final byte kStatusMobile = 2;
    private static final byte kStatusWifi = 3;

    /**
     * Holds one of the four k* codes. It leaves kStatusInitial either through the probe in init()
     * or through a setter, and never returns to it.
     */
    private byte mStatus;

    private Context mContext;

    private AppNetworkStatus() {
        mStatus = kStatusInitial;
    }

    public static AppNetworkStatus getInstance() {
        return instance;
    }

    public void init(Context context) {
        mContext = context;
    }

    public synchronized void enableMobileConnecting() {
        mStatus = kStatusMobile;
    }

    public synchronized void enableWifiConnecting() {
        mStatus = kStatusWifi;
    }

    public synchronized void disableNetwork() {
        mStatus = kStatusNoNetwork;
    }

    public synchronized boolean isNotConnected() {
        // Resolves the initial status first. Once a setter has run, the probe is skipped, so the
        // setter's value is never overwritten.
        init();
        return mStatus == kStatusNoNetwork || mStatus == kStatusInitial;
    }

    public synchronized boolean isConnected() {
        init();
        return mStatus == kStatusMobile || mStatus == kStatusWifi;
    }

    public synchronized boolean isMobileConnecting() {
        init();
        return mStatus == kStatusMobile;
    }

    public synchronized boolean isWifiConnecting() {
        init();
        return mStatus == kStatusWifi;
    }

    private void init() {
        // The probe needs a stored context and runs at most once, because it always leaves mStatus
        // non-initial.
        if (mStatus == kStatusInitial && mContext != null) {
            ConnectivityManager connectivityManager =(ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Mobile is tested before Wi-Fi. If both report connected-or-connecting, the status
            // becomes mobile and isWifiConnecting returns false.
            if (mobNetInfo != null && mobNetInfo.isConnectedOrConnecting()) {
                mStatus = kStatusMobile;
            } else if (wifiNetInfo != null && wifiNetInfo.isConnectedOrConnecting()) {
                mStatus = kStatusWifi;
            } else {
                mStatus = kStatusNoNetwork;
            }
        }
    }
}
