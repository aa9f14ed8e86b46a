// Stand-in for the Baidu map status change: a new centre and/or zoom applied to the current status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    /** null keeps the current centre */
    private final LatLng mTarget;
    /** null keeps the current zoom */
    private final Float mZoom;
    private final float mZoomBy;

    MapStatusUpdate(LatLng target, Float zoom, float zoomBy) {
        mTarget = target;
        mZoom = zoom;
        mZoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus current) {
        LatLng target = mTarget != null ? mTarget : current.target;
        float zoom = (mZoom != null ? mZoom : current.zoom) + mZoomBy;
        return new MapStatus(target, zoom);
    }
}
