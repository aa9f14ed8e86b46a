/*
 * Tests that the NetworkStatusMonitor singleton follows connectivity broadcasts. Each broadcast
 * updates the NetworkStatus it hands out and posts a sticky NetworkStatusChangeEvent on the
 * default EventBus. getNetworkStatus throws unless the monitor has been started.
 */
package moon.android.net;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkStatusMonitorTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final NetworkStatusMonitor mMonitor = NetworkStatusMonitor.getInstance();

    /**
     * The monitor and the bus are process-wide singletons. Stopping the monitor and removing the
     * sticky event keeps one test's state from leaking into the next.
     */
    @After
    public void stop() {
        mMonitor.stop(mApp);
        EventBus.getDefault().removeStickyEvent(NetworkStatusChangeEvent.class);
    }

    @Test
    public void followsTheLinkThatEachBroadcastReports() {
        mMonitor.start(mApp);

        broadcast(false, true);
        // This status object is read once and checked again after the next broadcast, so the
        // monitor updates the object it handed out in place.
        NetworkStatus status = mMonitor.getNetworkStatus();
        assertTrue(status.isWifiConnected());
        assertFalse(status.isMobileConnected());
        NetworkStatusChangeEvent event = EventBus.getDefault().getStickyEvent(NetworkStatusChangeEvent.class);
        assertTrue(event.networkAvailable);
        // When only Wi-Fi is up, the event reports that network type.
        assertEquals(ConnectivityManager.TYPE_WIFI, event.networkType);

        broadcast(false, false);
        assertFalse(status.isConnected());
        event = EventBus.getDefault().getStickyEvent(NetworkStatusChangeEvent.class);
        assertFalse(event.networkAvailable);
        // When no link is connected, the event carries -1 as its network type.
        assertEquals(-1, event.networkType);
    }

    @Test
    public void statusNeedsAStartedMonitorAndStopWithoutStartIsHarmless() {
        // Calling stop on a monitor that is not running does not throw. Afterwards the status is
        // unavailable, so the call below must throw IllegalStateException.
        mMonitor.stop(mApp);
        try {
            mMonitor.getNetworkStatus();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    /**
     * Sets the shadowed state of both the mobile and the Wi-Fi network, then sends the
     * connectivity broadcast. Idling the main looper delivers it to the monitor's receiver before
     * the caller asserts.
     */
    private void broadcast(boolean mobile, boolean wifi) {
        ShadowConnectivityManager connectivity =
                shadowOf((ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, mobile));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, wifi));
        mApp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a NetworkInfo whose detailed and plain states agree, with subtype 0 and marked
     * available.
     */
    private static NetworkInfo info(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }
}
