// Stand-in for the Baidu map SDK options: the map status a new MapView starts with.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    MapStatus mMapStatus;

    public BaiduMapOptions mapStatus(MapStatus status) {
        mMapStatus = status;
        return this;
    }
}
