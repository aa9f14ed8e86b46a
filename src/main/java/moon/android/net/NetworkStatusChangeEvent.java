package moon.android.net;

/**
 * Posted by NetworkStatusMonitor; networkType is a ConnectivityManager type, or -1 for none.
 */
public class NetworkStatusChangeEvent {
    public boolean networkAvailable;
    public int networkType;
}
