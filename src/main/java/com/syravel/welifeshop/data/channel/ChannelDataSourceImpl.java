package com.syravel.welifeshop.data.channel;

import com.syravel.welifeshop.data.channel.cache.ChannelCacheApi;
import com.syravel.welifeshop.data.channel.entity.ChannelAreaEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelCityEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelDistrictEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelTownEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelVillageEntity;
import com.syravel.welifeshop.data.channel.entity.VillageManagerEntity;
import com.syravel.welifeshop.data.channel.net.ChannelRestApi;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.data.util.AppNetworkStatus;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ChannelDataSourceImpl implements ChannelDataSource {

    private final ChannelRestApi mChannelRestApi;
    private final ChannelCacheApi mChannelCacheApi;

    public ChannelDataSourceImpl(ChannelRestApi channelRestApi, ChannelCacheApi channelCacheApi) {
        mChannelRestApi = channelRestApi;
        mChannelCacheApi = channelCacheApi;
    }

    @Override
    public Observable<List<ChannelAreaEntity>> getProvinces() {
        // The network is used only when no fresh cache exists and the device is online. In every
        // other case the cache is read, and offline with no cache that emits a single null.
        if (!mChannelCacheApi.hasProvinceCache() // 没有缓存则调接口
                && !AppNetworkStatus.getInstance().isNotConnected()) { // 同时需要有网：self::无网时直接访cache，返回空值
            return mChannelRestApi.getProvinces()
                    .doOnNext(new Action1<List<ChannelAreaEntity>>() {
                        @Override
                        public void call(List<ChannelAreaEntity> provinces) {
                            mChannelCacheApi.cacheProvinces(provinces);
                        }
                    });
        } else {
            // The cache observable checks freshness again when subscribed, so an entry that
            // expires in between also yields null.
            return mChannelCacheApi.getProvinces();
        }
    }

    @Override
    public Observable<ChannelCityEntity> getCities(String provinceId) {
        // Same network-or-cache choice as getProvinces; this path passes the network result
        // straight through.
        if (!mChannelCacheApi.hasCityCache(provinceId)
                && !AppNetworkStatus.getInstance().isNotConnected()) {
            return mChannelRestApi.getCities(provinceId);
        } else {
            return mChannelCacheApi.getCities(provinceId);
        }
    }

    @Override
    public Observable<ChannelDistrictEntity> getDistricts(String cityId) {
        if (!mChannelCacheApi.hasDistrictCache(cityId)
                && !AppNetworkStatus.getInstance().isNotConnected()) {
            return mChannelRestApi.getDistricts(cityId);
        } else {
            return mChannelCacheApi.getDistricts(cityId);
        }
    }

    @Override
    public Observable<ChannelTownEntity> getTowns(String disctrictId) {
        if (!mChannelCacheApi.hasTownCache(disctrictId)
                && !AppNetworkStatus.getInstance().isNotConnected()) {
            return mChannelRestApi.getTowns(disctrictId);
        } else {
            return mChannelCacheApi.getTowns(disctrictId);
        }
    }

    @Override
    public Observable<ChannelVillageEntity> getVillages(String townId) {
        if (!mChannelCacheApi.hasVillageCache(townId)
                && !AppNetworkStatus.getInstance().isNotConnected()) {
            return mChannelRestApi.getVillages(townId);
        } else {
            return mChannelCacheApi.getVillages(townId);
        }
    }

    /**
     * Village manager, product and register calls always go to the network, with no cache or
     * connectivity check.
     */
    @Override
    public Observable<VillageManagerEntity> getVillageManager(String villageId) {
        return mChannelRestApi.getVillageManager(villageId);
    }

    @Override
    public Observable<Boolean> register(String userName, String mobile, String address,
                                        String describes, String levels, String areaid) {
        return mChannelRestApi.register(userName, mobile, address, describes, levels, areaid);
    }

    @Override
    public Observable<List<ProductEntity>> getProducts() {
        return mChannelRestApi.getProducts();
    }
}
