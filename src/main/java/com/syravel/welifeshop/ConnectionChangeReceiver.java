/*
 * Tracks which network the device is on whenever a connectivity broadcast arrives. It asks
 * ConnectivityManager for the mobile and Wi-Fi states and records the result in the shared
 * AppNetworkStatus singleton.
 */
package com.syravel.welifeshop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syravel.welifeshop.data.util.AppNetworkStatus;

import moon.android.util.logging.Logger;

public class ConnectionChangeReceiver extends BroadcastReceiver {
  private static final String LOG_TAG = "NetReceiver";

  @Override public void onReceive(Context context, Intent intent) {
    ConnectivityManager conMan =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    // getNetworkInfo can return null when the device has no network of that type, which is why
    // both results are null-checked below.
    NetworkInfo netInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    NetworkInfo wifiNetInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

    // Mobile is tested before Wi-Fi, so when both are connected or connecting the status is set to
    // mobile.
    if ((netInfo != null) && (netInfo.isConnectedOrConnecting())) {
      AppNetworkStatus.getInstance().enableMobileConnecting();
      Logger.info(LOG_TAG, "Using mobile connecting!");
    } else if ((wifiNetInfo != null) && (wifiNetInfo.isConnectedOrConnecting())) {
      AppNetworkStatus.getInstance().enableWifiConnecting();
      Logger.info(LOG_TAG, "Using wifi connecting!");
    } else {
      Logger.info(LOG_TAG, "No network is available!");
      AppNetworkStatus.getInstance().disableNetwork();
    }
  }
}
