/*
 * Process-wide monitor that listens for Android connectivity broadcasts and keeps a NetworkStatus
 * up to date. start registers an inner receiver for CONNECTIVITY_ACTION and stop unregisters it,
 * with mIsMonitor preventing double registration or unregistration. On each broadcast the receiver
 * picks the first connected network in the order mobile, Wi-Fi, Ethernet. It then updates the
 * shared NetworkStatus through networkStatusChange and posts a sticky event on the default
 * EventBus. getNetworkStatus may only be called between start and stop.
 */
package moon.android.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.greenrobot.eventbus.EventBus;

public final class NetworkStatusMonitor {

    private static NetworkStatusMonitor sInstance;

    public static NetworkStatusMonitor getInstance() {
        if (sInstance == null) {
            synchronized (NetworkStatusMonitor.class) {
                if (sInstance == null) {
                    sInstance = new NetworkStatusMonitor();
                }
            }
        }

        return sInstance;
    }

    private boolean mIsMonitor;
    private final NetworkStatusChangeReceiver mReceiver;
    private final NetworkStatus mNetworkStatus;

    private NetworkStatusMonitor() {
        mIsMonitor = false;
        mReceiver = new NetworkStatusChangeReceiver();
        mNetworkStatus = new NetworkStatus();
    }

    public void start(Context context) {
        // Calling start again before stop is ignored, so the receiver is registered at most once
        // per started period.
        if (!mIsMonitor) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(mReceiver, filter);
            mIsMonitor = true;
        }
    }

    /**
     * Pass the same Context given to start, since Android tracks receiver registrations per
     * Context.
     */
    public void stop(Context context) {
        if (mIsMonitor) {
            context.unregisterReceiver(mReceiver);

            mIsMonitor = false;
        }
    }

    /**
     * @throws IllegalStateException When monitor is not start
     * */
    public NetworkStatus getNetworkStatus() throws IllegalStateException {
        if (!mIsMonitor) {
            throw new IllegalStateException("Please start this monitor at first");
        }

        return mNetworkStatus;
    }

    public boolean started() {
        return mIsMonitor;
    }

    private class NetworkStatusChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mobNetInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            NetworkInfo eNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);

            // Mobile wins when several networks are connected. With both mobile and Wi-Fi up, the
            // status is set to mobile.
            if (mobNetInfo != null && mobNetInfo.isConnected()) {
                networkStatusChange(ConnectivityManager.TYPE_MOBILE, true);
            } else if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
                networkStatusChange(ConnectivityManager.TYPE_WIFI, true);
            } else if (eNetInfo != null && eNetInfo.isConnected()) {
                networkStatusChange(ConnectivityManager.TYPE_ETHERNET, true);
            } else {
                // -1 matches none of the cases below, so it falls into default and disables the
                // network.
                networkStatusChange(-1, false);
            }
        }

    }

    private void networkStatusChange(int networkType, boolean networkAvailable) {

        switch (networkType) {
            case ConnectivityManager.TYPE_ETHERNET:
                mNetworkStatus.enableEConnection();
                break;
            case ConnectivityManager.TYPE_WIFI:
                mNetworkStatus.enableWifiConnection();
                break;
            case ConnectivityManager.TYPE_MOBILE:
                mNetworkStatus.enableMobileConnection();
                break;
            default:
                mNetworkStatus.disableNetwork();
                break;
        }

        NetworkStatusChangeEvent event = new NetworkStatusChangeEvent();
        event.networkAvailable = networkAvailable;
        event.networkType = networkType;

        // Sticky posting keeps the last event, so a subscriber registered later still receives the
        // current state.
        EventBus.getDefault().postSticky(event);
    }
}
