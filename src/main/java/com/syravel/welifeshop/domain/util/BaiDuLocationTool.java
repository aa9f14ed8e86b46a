/*
 * Wraps a single process-wide location client behind static methods. InitLocationClient must run
 * first. It builds the client once on the application context, registers the inner listener and
 * applies the default options; start and BandLocOption then act on that client. Each fix the SDK
 * delivers is stored in bdLocation and passed to the last listener set, and CheckISLocSul later
 * judges that stored fix. Because all state is static, every caller shares the same client, last
 * fix and callback.
 */
package com.syravel.welifeshop.domain.util;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import moon.android.util.logging.Logger;

public class BaiDuLocationTool {
    private static final String TAG_LOG="BaiDuLocationTool";
    /**
     * Created once by InitLocationClient; later calls reuse it whatever context they pass.
     */
    private static LocationClient mLocationClient;
    /**
     * Last fix received; null until the first callback, then overwritten by each later one.
     */
    public static BDLocation bdLocation;
    private static MyLocationCompleteListener locationCompleteListener;
    public static  String SelectLocation;

    private static String tempcoor1="gcj02";//返回的是gcj02
    private static String tempcoor2="bd09ll";//返回的是bd09ll
    private static String tempcoor3="bd09";//返回的是bd09

    //默认只定位一次
    private static int span=0;
    //需要返回位置信息
    private static boolean IsNeedAddress=true;

    public static void setLocationCompleteListener(MyLocationCompleteListener listener){
        locationCompleteListener=listener;
    }
    /**
     *初始化定位服务
     *
     *
     * */
    public static void InitLocationClient(Context context){
        // The null guard makes initialisation run only once, and the application context is used
        // so the static client holds no Activity. Options are applied only after the client exists
        // and the listener is registered.
        if(mLocationClient==null) {
            //声明LocationClient类
            mLocationClient = new LocationClient(context.getApplicationContext());

            //注册监听
            mLocationClient.registerLocationListener(new MyBaiDuLocationListener());
            //设置定位参数

            BandLocOption();

        }
    }
    /***
     * 启动定位
     * */
    public static void start(){
        // Requires InitLocationClient to have created the client.
        mLocationClient.start();
    }
    /***
     * 停止定位
     * */
    public static void stop(){
        if(mLocationClient!=null){
            mLocationClient.stop();
        }
    }
    //设置默认的定位参数
    private static void BandLocOption(){
        // Defaults are high-accuracy mode, bd09ll coordinates, a scan span of 0 and address lookup
        // on.
        BandLocOption(LocationClientOption.LocationMode.Hight_Accuracy,tempcoor2,span,IsNeedAddress);
    }
    /***设置定位参数
     * @param locationMode 定位模式 高精度 低功耗 仅设备
     * @param tempcoor 返回坐标类型 gcj02 bd09ll bd09
     * @param span 定位间隔
     * @param IsNeedAddress 是否需要返回位置描述
     * */
    public static void BandLocOption(LocationClientOption.LocationMode locationMode,String tempcoor,int span,boolean IsNeedAddress){
        //定位配置参数类
        LocationClientOption option=new LocationClientOption();
        //设置定位模式
        option.setLocationMode(locationMode);
        // Sets the coordinate system of the returned fixes; for example, tempcoor2 gives bd09ll
        // latitude and longitude.
        option.setCoorType(tempcoor);
        option.setScanSpan(span);
        option.setIsNeedAddress(IsNeedAddress);
        // Replaces the client's whole option set, so every setting must be given in each call. It
        // requires InitLocationClient to have created the client.
        mLocationClient.setLocOption(option);
    }

    private static class MyBaiDuLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stored before forwarding, so CheckISLocSul can inspect the fix later, including from
            // inside the callback.
            bdLocation=location;
            // The callback receives every fix, successful or not; receivers can call CheckISLocSul
            // to tell them apart.
            locationCompleteListener.onLocatironComplete(location);
        }
    }

    /***判断是否正常定位成功
     * */
    public static boolean CheckISLocSul(){
        //成功标志
        boolean IsSuccess=false;
        //失败标志
        String  failed="bdLocation.getLocType() failed LocType=";
        // The result is false when no fix has arrived yet, when the location type equals one of
        // the listed codes, or when the fix has an empty city name. Only otherwise does it become
        // true.
        if (bdLocation==null){
            Logger.debug(TAG_LOG,"bdLocation == null");
        }else if(bdLocation.getLocType()==0
                ||bdLocation.getLocType()==63
                ||bdLocation.getLocType()==67
                ||bdLocation.getLocType()==167
                ||TextUtils.isEmpty(bdLocation.getCity())) {
            // 以上定位类型均视为定位失败
            Logger.debug(TAG_LOG, failed+bdLocation.getLocType());
        }else{
            IsSuccess=true;
        }
        return IsSuccess;
    }

    /**
     * 定位完成后回调接口
     */
    public interface MyLocationCompleteListener{
        void onLocatironComplete(BDLocation location);
    }
}
