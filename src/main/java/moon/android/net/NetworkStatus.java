/*
 * Holds the current link type as three flags guarded by the instance lock. Each enable call clears
 * all three first, which keeps at most one set, and the setters are package-private.
 */
package moon.android.net;

/**
 * The link the monitor saw last: at most one of ethernet, wifi and mobile is on.
 */
public class NetworkStatus {
    private boolean mEConnected;
    private boolean mWifiConnected;
    private boolean mMobileConnected;

    synchronized void enableEConnection() {
        // Clearing first keeps only one flag true; for example, enabling wifi and then mobile
        // leaves only mobile on.
        disableNetwork();
        mEConnected = true;
    }

    synchronized void enableWifiConnection() {
        disableNetwork();
        mWifiConnected = true;
    }

    synchronized void enableMobileConnection() {
        disableNetwork();
        mMobileConnected = true;
    }

    synchronized void disableNetwork() {
        mEConnected = false;
        mWifiConnected = false;
        mMobileConnected = false;
    }

    public synchronized boolean isConnected() {
        return mEConnected || mWifiConnected || mMobileConnected;
    }

    public synchronized boolean isWifiConnected() {
        return mWifiConnected;
    }

    public synchronized boolean isMobileConnected() {
        return mMobileConnected;
    }

    public synchronized boolean isEConnected() {
        return mEConnected;
    }
}
