// Stand-in for the Baidu map view: a plain, empty view that holds a BaiduMap; no map is rendered.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap mMap;

    public MapView(Context context) {
        this(context, (BaiduMapOptions) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMap = new BaiduMap(null);
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        mMap = new BaiduMap(options != null ? options.mMapStatus : null);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * No zoom controls are drawn, so there is nothing to show or hide.
     */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap.clear();
    }
}
