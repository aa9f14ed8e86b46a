// Stand-in for the Baidu map marker image: markers are not drawn, so it holds nothing.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
