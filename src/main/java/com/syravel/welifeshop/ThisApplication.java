/*
 * Publishes itself as a static singleton, then during onCreate sets up release logging, the crash
 * handler, the application component with its job executor and UI thread, image loading, and
 * device and network state. It registers ConnectionChangeReceiver for connectivity broadcasts,
 * which onTerminate unregisters. It also lazily creates one shared ObjectCachePoolImpl.
 */
package com.syravel.welifeshop;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.squareup.leakcanary.RefWatcher;
import com.syravel.welifeshop.component.ApplicationComponent;
import com.syravel.welifeshop.data.core.net.RestApiUrl;
import com.syravel.welifeshop.data.util.AppNetworkStatus;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.util.DeviceData;

public class ThisApplication extends Application {

  /**
   * The field is volatile so that the double-checked creation in getObjectCachePool hands other
   * threads a fully built pool.
   */
  private volatile ObjectCachePool mObjectCachePool;
  private Context mContext;
  private ConnectionChangeReceiver mConnectionChangeReceiver;

  private static ThisApplication sInstance;

  private RefWatcher mRefWatcher;

  public static ThisApplication getInstance() {
    return sInstance;
  }

  public static void watch(Object watchedReference) {
  }

  public ObjectCachePool getObjectCachePool() {
    if (mObjectCachePool == null ) {
      synchronized (this) {
        if (mObjectCachePool  == null ) {
          mObjectCachePool  = new ObjectCachePoolImpl();
        }
      }
    }
    return mObjectCachePool ;
  }

  /**
   * sInstance is assigned only in onCreate, so calling this before then throws a
   * NullPointerException.
   */
  public static Context getContextObject() {
    return sInstance.mContext;
  }

  @Override public void onCreate() {
    super.onCreate();
    // This is assigned first so that anything in the remaining setup that calls getInstance or
    // getContextObject sees this instance.
    sInstance = this;
    mContext = getApplicationContext();
    LoggerInit.release(mContext);

    initDeviceData();

    CrashHandler crashHandler = CrashHandler.getInstance();
    // 注册crashHandler
    crashHandler.init(getApplicationContext());

    ApplicationComponent.init(mContext, JobExecutor.getInstance(), UIThread.getInstance());
    monitorNetworkStatus();
    this.initializeLeakDetection();
    ImageLoaderManager.init(mContext, R.drawable.common_no_image);
    AppNetworkStatus.getInstance().init(mContext);
    RestApiUrl.initDevicesType("phone");
    DeviceData.initDeviceType();
  }

  private void initDeviceData (){
    DeviceData.getInstance().init();
  }

  @Override public void onTerminate() {
    unwatchNetworkStatus();
  }

  private void initializeLeakDetection() {
  }

  private void monitorNetworkStatus() {
    mConnectionChangeReceiver = new ConnectionChangeReceiver();
    IntentFilter intent = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    mConnectionChangeReceiver = new ConnectionChangeReceiver();
    registerReceiver(mConnectionChangeReceiver, intent);
  }

  private void unwatchNetworkStatus() {
    // This pairs with the registration in monitorNetworkStatus, so the field must still hold the
    // instance that was registered.
    unregisterReceiver(mConnectionChangeReceiver);
  }
}
