/*
 * Describes a per-level cache for the area hierarchy, with a freshness check, a reader returning
 * an Observable, and a writer for each level. Child levels are keyed by the parent id, and the
 * constants give each level's freshness window.
 */
package com.syravel.welifeshop.data.channel.cache;

import com.syravel.welifeshop.data.channel.entity.ChannelAreaEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelCityEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelDistrictEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelTownEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelVillageEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface ChannelCacheApi {

    /**
     * 缓存时长 2天
     */
    public long kCacheDurationProvinces = TimeUnit.DAYS.toMillis(2);
    /**
     * Every level has the same window. Two days is 2 × 24 × 3600 × 1000 = 172,800,000 ms, so an
     * entry written 47 hours ago still counts as present in ChannelCacheApiImpl.
     */
    public long kCacheDurationCities = TimeUnit.DAYS.toMillis(2);
    public long kCacheDurationDistricts = TimeUnit.DAYS.toMillis(2);
    public long kCacheDurationTowns = TimeUnit.DAYS.toMillis(2);
    public long kCacheDurationVillages = TimeUnit.DAYS.toMillis(2);


    boolean hasProvinceCache();
    boolean hasCityCache(String provinceId);
    boolean hasDistrictCache(String cityId);
    boolean hasTownCache(String districtId);
    boolean hasVillageCache(String townId);

    Observable<List<ChannelAreaEntity>> getProvinces();
    Observable<ChannelCityEntity> getCities(String provinceId);
    Observable<ChannelDistrictEntity> getDistricts(String cityId);
    Observable<ChannelTownEntity> getTowns(String districtId);
    Observable<ChannelVillageEntity> getVillages(String townId);

    /**
     * Writers take the parent id as the key for child levels, matching the readers; for example,
     * cacheCities(id, x) pairs with getCities(id).
     */
    void cacheProvinces(List<ChannelAreaEntity> provinces);
    void cacheCities(String provinceId, ChannelCityEntity cityEntity);
    void cacheDistrics(String cityId, ChannelDistrictEntity districtEntity);
    void cacheTowns(String districtId, ChannelTownEntity townEntity);
    void cacheVillages(String townId, ChannelVillageEntity villageEntity);
}
