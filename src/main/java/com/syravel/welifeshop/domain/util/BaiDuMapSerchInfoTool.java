/*
 * Turns a city name into an address and coordinates by forward geocoding. serchCity creates a
 * geocoder, attaches the listener field to it and submits the query. The listener ignores null or
 * failed results and otherwise passes the address, latitude and longitude to the registered
 * BaiDuMapSerchInfoListener, if one is set. destroy releases the most recently created geocoder.
 */
package com.syravel.welifeshop.domain.util;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import moon.android.util.logging.Logger;

public class BaiDuMapSerchInfoTool {
    protected final static String Tag_Log="BaiDuMapSerchInfoTool";
    private GeoCoder mSearch;
    public BaiDuMapSerchInfoListener mListener;
    public void serchCity(String city){

        // A new geocoder is made on each call, and only the latest is kept in mSearch, so destroy
        // releases just that one.
        mSearch=GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(listener);
        // The city name is used as both the search scope and the address being looked up.
        mSearch.geocode(new GeoCodeOption().city(city).address(city));
    }

    /**
     * A field initialiser, so the listener exists from construction onward, before any serchCity
     * call attaches it.
     */
    OnGetGeoCoderResultListener listener=new OnGetGeoCoderResultListener(){

        public void onGetGeoCodeResult(GeoCodeResult result) {
            //获取地理编码结果
            if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {
                //详细地址有歧义时，可以到result.getSuggestAddrInfo()接口中获取建议信息
                return;
            }
            // Reached only with a non-null result and no error code; the address and the
            // latitude/longitude pair are forwarded unchanged.
            runBaiDuMapSerchResult(result.getAddress(), result.getLocation().latitude, result.getLocation().longitude);
            Logger.debug(Tag_Log,
                    "地址:%s,纬度:%s，经度:%s",
                    result.getAddress()
                    ,result.getLocation().latitude,
                    result.getLocation().longitude);
        }

        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            //获取反向地理编码结果
            if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {
            }
        }
    };

    public void  setBaiDuMapSerchInfoListener(BaiDuMapSerchInfoListener listener){
        mListener=listener;
    }
    private void runBaiDuMapSerchResult(String  address,Double latitude,Double longitude){
        // Results are dropped when no listener has been set.
        if(mListener!=null){
            mListener.result(address, latitude,longitude);
        }
    }

    public interface BaiDuMapSerchInfoListener{
         void result(String address,Double latitude,Double longitude);
    }

    public void destroy(){
        if(mSearch!=null){
            mSearch.destroy();
        }
    }
}
