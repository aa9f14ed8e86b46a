/*
 * Deprecated singleton that starts and stops the shared NetworkStatusMonitor, holding a reference
 * to it only while monitoring. Its getNetworkStatus returns a NetworkStatus created once in its
 * own constructor. Both start and stop check the null reference, so repeated calls do nothing.
 */
package moon.android.net;

import android.content.Context;

@Deprecated
class NetworkManager_old {
    private static NetworkManager_old sInstance = new NetworkManager_old();

    private NetworkStatusMonitor mNetworkStatusMonitor;
    private final NetworkStatus mNetworkStatus;

    public static NetworkManager_old getInstance() {
        return sInstance;
    }

    private NetworkManager_old() {
        mNetworkStatus = new NetworkStatus();
    }

    public NetworkStatus getNetworkStatus() {
        return mNetworkStatus;
    }

    public void startMonitorNetworkStatus(Context c) {
        if (mNetworkStatusMonitor == null) {
            mNetworkStatusMonitor = NetworkStatusMonitor.getInstance();
            mNetworkStatusMonitor.start(c);
        }
    }

    public void stopMonitorNetworkStatus(Context c) {
        if (mNetworkStatusMonitor != null) {
            mNetworkStatusMonitor.stop(c);
            mNetworkStatusMonitor = null;
        }
    }
}
