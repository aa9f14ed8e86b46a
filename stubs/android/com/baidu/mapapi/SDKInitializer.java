// Stand-in for the Baidu map SDK initializer: the plain map stand-in has no key or native library to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
