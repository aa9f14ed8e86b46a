// Stand-in for the Baidu location client: the device's position is the setting welife.location, "latitude,longitude,city"
// (e.g. "22.5455,113.9225,深圳市"); each start reports it on the main thread, or one "no fix" result when it is unset.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String kPositionProperty = "welife.location";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            String position = System.getProperty(kPositionProperty);
            String[] parts = position == null ? null : position.split(",", 3);
            BDLocation location = parts == null ? new BDLocation(0, 0, 0, null)
                    : new BDLocation(161, Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), parts[2]);
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        mHandler.removeCallbacks(mReport);
        mHandler.post(mReport);
    }

    /**
     * A result not yet delivered is dropped.
     */
    public void stop() {
        mHandler.removeCallbacks(mReport);
    }
}
