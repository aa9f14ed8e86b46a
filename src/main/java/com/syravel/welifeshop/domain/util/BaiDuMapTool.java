/*
 * Holds one MapView and its BaiduMap and offers helpers to centre, zoom, mark and annotate that
 * map. initMap must come first. It creates the view, takes its map, centres it on the given point,
 * optionally adds a marker there and installs the marker-click forwarder, then returns the view
 * for the caller to place in a layout. The other helpers act on the stored mBaiduMap; some guard
 * against it being null and others assume initMap ran. onPause, onResume and onDestroy pass host
 * lifecycle events on to the MapView.
 */
package com.syravel.welifeshop.domain.util;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.List;

public class BaiDuMapTool {
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Bundle key under which addOverLays stores each marker's position in its input list, so a
     * click handler can map a marker back to its data.
     */
    public static final String MARKER_INDEX="index";
    protected static final String LOG_TAG="BaiDuMapTool";
    private MyonClickMarkerListener clickMarkerListener;
    public void setonClickMarkerListener(MyonClickMarkerListener listener){
        clickMarkerListener=listener;
    }
    /**
     * 初始化地图
     *
     * @param Latitude  纬度
     * @param Longitude 经度
     * @param context
     * @return 返回mapView
     */
    public MapView initMap(double Latitude, double Longitude, Context context, int myOverLayImage) {
        LatLng ll = buildLatLng(Latitude, Longitude);
        // The view must exist before its map can be taken, which fixes the order: view, map,
        // status, overlay.
        mMapView = buildMapView(context);
        initBaiduMap(mMapView);
        // Built-in zoom buttons are hidden; zoom is driven through setMapZoom, addMap and minuMap
        // instead.
        mMapView.showZoomControls(false);
        // Moves the camera to ll without setting a zoom level.
        buildMapStatusUpdate(ll);
        // A value of -1 means no marker; any other value is used as a drawable resource id.
        if(myOverLayImage!=-1){
            addOverLay(ll, getBitmapDescriptor(myOverLayImage));
        }
        // Reads clickMarkerListener at click time, so setonClickMarkerListener works whether it is
        // called before or after initMap.
        addMarKerClickListener();
        return mMapView;
    }

    /**
     * 初始化MapView
     *
     */
    private MapView buildMapView(Context context) {

        return new MapView(context);
    }

    /**
     * 初始化MapView
     *
     */
    public MapView buildMapView(Context context, BaiduMapOptions baiduMapOptions) {

        // This overload does not assign mMapView, so the other helpers keep working on the map
        // built by initMap.
        return new MapView(context, baiduMapOptions);
    }

    /**
     * 获得BaiduMapOptions
     *
     * @param target
     * @return
     */
    public BaiduMapOptions buildBaiduMapOptions(LatLng target) {
        BaiduMapOptions baiduMapOptions = null;
        MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
        // Only the target is set; the other status fields are left to the builder's defaults.
        MapStatus mapStatus = mapStatusBuilder.target(target).build();
        baiduMapOptions = new BaiduMapOptions().mapStatus(mapStatus);

        return baiduMapOptions;
    }

    /**
     * 初始化mapMap
     *
     * @param target
     */
    public void buildMapStatusUpdate(LatLng target) {
        // Unlike the double-based overload, this one has no null check and needs initMap to have
        // run.
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(target);
        mBaiduMap.setMapStatus(mMapStatusUpdate);

    }
    /**
     * 初始化mapMap
     *
     * @param Latitude  纬度
     * @param Longitude 经度
     */
    public void buildMapStatusUpdate(double Latitude,double Longitude) {
        if(mBaiduMap!=null) {
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(Latitude, Longitude));
            mBaiduMap.setMapStatus(mMapStatusUpdate);
        }
    }
    /**
     * 设置地图缩放
     * @param Zoom 缩放级别
     *
     * */
    public void setMapZoom(int Zoom) {
        MapStatus.Builder builder=new MapStatus.Builder();
        builder.zoom(Zoom);
        // The int level is passed to the builder's float zoom, e.g. 15 becomes 15.0.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }
    /**
     * 初始化BaiduMap
     *
     * @param mMapView
     */
    private void initBaiduMap(MapView mMapView) {
        mBaiduMap = mMapView.getMap();
    }

    /**
     * 绑定位置
     *
     * @param Latitude
     * @param Longitude
     */
    public LatLng buildLatLng(double Latitude, double Longitude) {
        LatLng ll = new LatLng(Latitude, Longitude);
        return ll;
    }

    /**
     * 在地图上添加覆盖物
     *
     * @param position  地理坐标
     * @param resource  资源
     * @return 返回the marker
     */
    public Marker addOverLay(LatLng position, int resource) {
        OverlayOptions mOverlayOptions = new MarkerOptions()
                .position(position).icon(getBitmapDescriptor(resource));
        // The cast holds because the overlay is built from MarkerOptions.
        return (Marker) mBaiduMap.addOverlay(mOverlayOptions);
    }

    /**
     * 在地图上添加覆盖物
     *
     * @param position  地理坐标
     * @param bitmap    图像
     * @return 返回the marker
     */
    public Marker addOverLay(LatLng position, BitmapDescriptor bitmap) {
        OverlayOptions mOverlayOptions = new MarkerOptions()
                .position(position).icon(bitmap);
        return (Marker) mBaiduMap.addOverlay(mOverlayOptions);
    }
    /**
     * 在地图上添加覆盖物
     *
     * @param position  地理坐标
     * @param view       视图
     * @return 返回the marker
     */
    public Marker addOverLay(LatLng position, View view) {
        OverlayOptions mOverlayOptions = new MarkerOptions()
                .position(position).icon(getBitmapDescriptor(view));
        return (Marker) mBaiduMap.addOverlay(mOverlayOptions);
    }
    /**
     * Each map must hold Double values under "lat" and "lng"; a missing key gives null, which
     * cannot be unboxed to double.
     */
    public void addOverLays(List<HashMap<String,Double>> LatLngL,BitmapDescriptor bitmap){
        if(LatLngL!=null){
            // Index i is the entry's position in LatLngL, so markers are numbered 0 to size-1 in
            // list order; for example, the third entry gets index 2.
            for (int i=0;i<LatLngL.size();i++) {
                HashMap<String, Double> item = LatLngL.get(i);
                LatLng latLng = buildLatLng(item.get("lat"), item.get("lng"));
                Marker marker=addOverLay(latLng, bitmap);
                Bundle bundle=new Bundle();
                bundle.putInt(MARKER_INDEX,i);
                // A click handler can read the index back with
                // marker.getExtraInfo().getInt(MARKER_INDEX).
                marker.setExtraInfo(bundle);
            }
        }
    }

    public void addOverLays(List<HashMap<String,Double>> LatLngL,int resource){
            // One descriptor is built from the resource and shared by every marker.
            addOverLays(LatLngL, getBitmapDescriptor(resource));
    }
    private void addMarKerClickListener(){
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returns true, consuming the click, only when a listener exists; otherwise false
                // lets the map handle the click itself.
                boolean IsConsumeEvent=false;
                if(clickMarkerListener!=null){
                    clickMarkerListener.onClickMarker(marker);
                    IsConsumeEvent=true;
                }
                return IsConsumeEvent;
            }
        });
    }
    /**
     *删除地图上的所有覆盖物
     */

    public void clearOverlays(){
        if(mBaiduMap!=null){
            // Removes every overlay, including any marker added by initMap, along with the indices
            // stored on them.
            mBaiduMap.clear();
        }
    }
    /**
     * 添加需要的标记点
     *
     * @param resource 图片资源 如 R.drawable.test
     * @return bitmapDescriptor
     */
    private BitmapDescriptor getBitmapDescriptor(int resource) {
      return   BitmapDescriptorFactory.fromResource(resource);
    }

    /**
     * 添加需要的标记点
     *
     * @param view 标记点的视图
     * @return bitmapDescriptor
     */
    private BitmapDescriptor getBitmapDescriptor(View view) {
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * 显示信息窗口
     *
     * */
    public void showInfoWin(View view,LatLng latLng,int yOffset){
        // yOffset moves the window vertically relative to latLng, for example to sit above a
        // marker icon.
        InfoWindow mInfoWindow=new InfoWindow(view,latLng,yOffset);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }
    public void hideInfoWin(){
        mBaiduMap.hideInfoWindow();
    }
    /**
     * 放大地图
     * */
    public void addMap(){
        if(mBaiduMap!=null){
            // Zooms in one step per call; minuMap zooms out one step.
            MapStatusUpdate mapStatusUpdate= MapStatusUpdateFactory.zoomIn();
            mBaiduMap.setMapStatus(mapStatusUpdate);
        }
    }
    /**
     * 缩小地图
     * */
    public void minuMap(){
        if(mBaiduMap!=null){
            MapStatusUpdate mapStatusUpdate= MapStatusUpdateFactory.zoomOut();
            mBaiduMap.setMapStatus(mapStatusUpdate);
        }
    }
    /**
     *生命周期暂停时调用
     *
     * */
    public void onPause(){
        // Must be called from the host's matching lifecycle method; these forwarders do nothing
        // before initMap.
        if(mMapView!=null){
            mMapView.onPause();
        }
    }
    /**
     *生命周期重新激活时调用
     *
     * */
    public void onResume(){
        if(mMapView!=null){
            mMapView.onResume();
        }
    }
    /**
     *生命周期活动结束时调用
     *
     * */
    public void onDestroy(){
        if(mMapView!=null){
            mMapView.onDestroy();
        }
    }
    /**
     * 获取地图当前的缩放级别，地图未初始化时返回3
     *
     * */
    public float getMapZoon(){

        return mBaiduMap!=null?mBaiduMap.getMapStatus().zoom:3;
    }
    /***
     * 设置地图变化监听事件
     *
     * @param listener*/
    public void setMapZoonChangeListener(BaiduMap.OnMapStatusChangeListener listener) {
        // Replaces any earlier status-change listener and does nothing before initMap.
        if(mBaiduMap!=null){
            mBaiduMap.setOnMapStatusChangeListener(listener);
        }
    }
    public interface MyonClickMarkerListener{
        void onClickMarker(Marker marker);
    }
}
