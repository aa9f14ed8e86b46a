// Stand-in for the Baidu map controller: keeps the status, overlays, info window and listeners it is given.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mMapStatus;
    private InfoWindow mInfoWindow;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMapStatusChangeListener mOnMapStatusChangeListener;

    BaiduMap(MapStatus status) {
        mMapStatus = status != null ? status : new MapStatus(null, MapStatus.DEFAULT_ZOOM);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        mOverlays.add(overlay);
        return overlay;
    }

    /**
     * Removes every overlay and the info window.
     */
    public void clear() {
        mOverlays.clear();
        mInfoWindow = null;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mMapStatus = update.applyTo(mMapStatus);
        if (mOnMapStatusChangeListener != null) {
            mOnMapStatusChangeListener.onMapStatusChange(mMapStatus);
        }
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        mInfoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        mInfoWindow = null;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    /**
     * Does what a tap on the map at the position does: a marker there goes to the marker listener.
     * False when no marker is there or no listener takes it.
     */
    public boolean tap(LatLng position) {
        for (Overlay overlay : mOverlays) {
            if (overlay instanceof Marker && ((Marker) overlay).getPosition().latitude == position.latitude
                    && ((Marker) overlay).getPosition().longitude == position.longitude) {
                return mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick((Marker) overlay);
            }
        }
        return false;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mOnMapStatusChangeListener = listener;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChange(MapStatus status);
    }
}
