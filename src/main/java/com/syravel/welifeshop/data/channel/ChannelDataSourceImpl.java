/*
 * Serves channel data by choosing, per call, between the REST API and a disc cache. For the five
 * area levels it goes to the network only when the cache has no fresh entry and the device is
 * online. Each network result is written back to the cache as it passes through; otherwise the
 * cache's Observable is returned. Village managers, registration and products go straight to the
 * REST API with no caching. The choice is made when the method is called, not when the Observable
 * is subscribed.
 */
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

    /**
     * There are three cases. No fresh cache while online takes the REST call. A fresh cache,
     * online or not, reads the cache. No fresh cache while offline also reads the cache, whose
     * Observable emits null when it still finds no fresh entry, so callers must handle a null
     * list.
     */
    @Override
    public Observable<List<ChannelAreaEntity>> getProvinces() {
        if (!mChannelCacheApi.hasProvinceCache() // 没有缓存则调接口
                && !AppNetworkStatus.getInstance().isNotConnected()) { // 同时需要有网：self::无网时直接访cache，返回空值
            return mChannelRestApi.getProvinces()
                    .doOnNext(new Action1<List<ChannelAreaEntity>>() {
                        @Override
                        public void call(List<ChannelAreaEntity> provinces) {
                            // Runs for each list the network emits, before it reaches the
                            // subscriber. The cache skips null objects, so a null reply leaves the
                            // next call going to the network again.
                            mChannelCacheApi.cacheProvinces(provinces);
                        }
                    });
        } else {
            return mChannelCacheApi.getProvinces();
        }
    }

    @Override
    public Observable<ChannelCityEntity> getCities(final String provinceId) {
        // Same network-or-cache choice as getProvinces, and the network result is cached in the
        // same way.
        if (!mChannelCacheApi.hasCityCache(provinceId)
                && !AppNetworkStatus.getInstance().isNotConnected()) {
            return mChannelRestApi.getCities(provinceId)
                    .doOnNext(new Action1<ChannelCityEntity>() {
                        @Override
                        public void call(ChannelCityEntity cities) {
                            // Stored under this province id, so each province's cities are cached
                            // and expire separately.
                            mChannelCacheApi.cacheCities(provinceId, cities);
                        }
                    });
        } else {
            return mChannelCacheApi.getCities(provinceId);
        }
    }

    @Override
    public Observable<ChannelDistrictEntity> getDistricts(final String cityId) {
        if (!mChannelCacheApi.hasDistrictCache(cityId)
                && !AppNetworkStatus.getInstance().isNotConnected()) {
            return mChannelRestApi.getDistricts(cityId)
                    .doOnNext(new Action1<ChannelDistrictEntity>() {
                        @Override
                        public void call(ChannelDistrictEntity districts) {
                            // Keyed by the city id, so each city's districts age on their own
                            // two-day window.
                            mChannelCacheApi.cacheDistrics(cityId, districts);
                        }
                    });
        } else {
            return mChannelCacheApi.getDistricts(cityId);
        }
    }

    @Override
    public Observable<ChannelTownEntity> getTowns(final String disctrictId) {
        if (!mChannelCacheApi.hasTownCache(disctrictId)
                && !AppNetworkStatus.getInstance().isNotConnected()) {
            return mChannelRestApi.getTowns(disctrictId)
                    .doOnNext(new Action1<ChannelTownEntity>() {
                        @Override
                        public void call(ChannelTownEntity towns) {
                            mChannelCacheApi.cacheTowns(disctrictId, towns);
                        }
                    });
        } else {
            return mChannelCacheApi.getTowns(disctrictId);
        }
    }

    @Override
    public Observable<ChannelVillageEntity> getVillages(final String townId) {
        if (!mChannelCacheApi.hasVillageCache(townId)
                && !AppNetworkStatus.getInstance().isNotConnected()) {
            return mChannelRestApi.getVillages(townId)
                    .doOnNext(new Action1<ChannelVillageEntity>() {
                        @Override
                        public void call(ChannelVillageEntity villages) {
                            // doOnNext is not called on an error, so a failed request caches
                            // nothing and the error reaches the subscriber.
                            mChannelCacheApi.cacheVillages(townId, villages);
                        }
                    });
        } else {
            return mChannelCacheApi.getVillages(townId);
        }
    }

    /**
     * No cache lookup or connectivity check here; the result always comes from the REST API.
     */
    @Override
    public Observable<VillageManagerEntity> getVillageManager(String villageId) {
        return mChannelRestApi.getVillageManager(villageId);
    }

    @Override
    public Observable<Boolean> register(String userName, String mobile, String address,
                                        String describes, String levels, String areaid) {
        // Passes the six fields through unchanged; the REST API decides what the Boolean reports.
        return mChannelRestApi.register(userName, mobile, address, describes, levels, areaid);
    }

    @Override
    public Observable<List<ProductEntity>> getProducts() {
        // Products are never cached, unlike the area levels.
        return mChannelRestApi.getProducts();
    }
}
