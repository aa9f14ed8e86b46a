// Stand-in for the Baidu location result: the stand-in device has no fix, so the type is 0 and there is no city or position.
package com.baidu.location;

public class BDLocation {

    public int getLocType() {
        return 0;
    }

    public String getCity() {
        return null;
    }

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }
}
