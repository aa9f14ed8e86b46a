/*
 * Caches the area hierarchy on disc as JSON text, one entry per level and parent id. Writes
 * serialize the object with the given type and save it, on the executor when there is one. Reads
 * check the entry's age against the level's window, then read the file and deserialize it inside
 * an Observable that runs at subscribe time. Keys are a fixed prefix plus the parent id. Freshness
 * depends only on the time the disc cache reports for the key, not on whether the stored content
 * parses.
 */
package com.syravel.welifeshop.data.channel.cache;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.data.channel.entity.ChannelAreaEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelCityEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelDistrictEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelTownEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelVillageEntity;
import com.syravel.welifeshop.data.util.JsonSerializer;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import moon.android.cache.disc.DiscCache;
import moon.android.io.FileManager;
import moon.android.util.logging.Logger;

import rx.Observable;
import rx.Subscriber;

public class ChannelCacheApiImpl implements ChannelCacheApi {

    private final DiscCache mDiscCache;
    private final JsonSerializer mJsonSerializer;
    /**
     * A null executor is allowed and makes writes run on the caller's thread.
     */
    private final ThreadExecutor mExecutor;

    public ChannelCacheApiImpl(DiscCache discCache, JsonSerializer jsonSerializer,
                               ThreadExecutor executor) {
        mDiscCache = discCache;
        mJsonSerializer = jsonSerializer;
        mExecutor = executor;
    }

    /**
     * Every has* method is the same age test with its own key and window; see hasCache.
     */
    @Override
    public boolean hasProvinceCache() {
        return hasCache(getProvinceKey(), ChannelCacheApi.kCacheDurationProvinces);
    }

    @Override
    public boolean hasCityCache(String provinceId) {
        return hasCache(getCityKey(provinceId), ChannelCacheApi.kCacheDurationCities);
    }

    @Override
    public boolean hasDistrictCache(String cityId) {
        return hasCache(getDistrictKey(cityId), ChannelCacheApi.kCacheDurationDistricts);
    }

    @Override
    public boolean hasTownCache(String districtId) {
        return hasCache(getTownKey(districtId), ChannelCacheApi.kCacheDurationTowns);
    }

    @Override
    public boolean hasVillageCache(String townId) {
        return hasCache(getVillageKey(townId), ChannelCacheApi.kCacheDurationVillages);
    }

    @Override
    public Observable<List<ChannelAreaEntity>> getProvinces() {
        // Nothing runs until subscription, so freshness is checked when subscribed, not when this
        // method is called. The result can differ from an earlier hasProvinceCache call if the
        // entry expired in between.
        return Observable.create(new Observable.OnSubscribe<List<ChannelAreaEntity>>() {
            @Override public void call(Subscriber<? super List<ChannelAreaEntity>> subscriber) {
                if (!hasProvinceCache()){
                    subscriber.onNext(null); // 无返回
                    subscriber.onCompleted();
                } else {
                    Type type = new TypeToken<List<ChannelAreaEntity>>(){}.getType();
                    List<ChannelAreaEntity> results
                            = getObjectFromCache(getProvinceKey(), type);
                    // Only the province reader replaces an unreadable or empty entry with an empty
                    // list. The other levels pass the null through, so there a fresh but corrupt
                    // entry looks like a miss.
                    subscriber.onNext(results == null ? new ArrayList<ChannelAreaEntity>() : results);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<ChannelCityEntity> getCities(final String provinceId) {
        return Observable.create(new Observable.OnSubscribe<ChannelCityEntity>() {
            @Override public void call(Subscriber<? super ChannelCityEntity> subscriber) {
                // Two kinds of null reach subscribers here: no fresh entry, or a fresh entry whose
                // file is missing, empty or fails to deserialize.
                if (!hasCityCache(provinceId)){
                    subscriber.onNext(null); // 无需返回
                    subscriber.onCompleted();
                } else {
                    Type type = new TypeToken<ChannelCityEntity>(){}.getType();
                    ChannelCityEntity results
                            = getObjectFromCache(getCityKey(provinceId), type);
                    subscriber.onNext(results);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<ChannelDistrictEntity> getDistricts(final String cityId) {
        return Observable.create(new Observable.OnSubscribe<ChannelDistrictEntity>() {
            @Override public void call(Subscriber<? super ChannelDistrictEntity> subscriber) {
                if (!hasDistrictCache(cityId)){
                    subscriber.onNext(null); // 无需返回
                    subscriber.onCompleted();
                } else {
                    Type type = new TypeToken<ChannelDistrictEntity>(){}.getType();
                    ChannelDistrictEntity results
                            = getObjectFromCache(getDistrictKey(cityId), type);
                    subscriber.onNext(results);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<ChannelTownEntity> getTowns(final String districtId) {
        return Observable.create(new Observable.OnSubscribe<ChannelTownEntity>() {
            @Override public void call(Subscriber<? super ChannelTownEntity> subscriber) {
                if (!hasTownCache(districtId)){
                    subscriber.onNext(null); // 无需返回
                    subscriber.onCompleted();
                } else {
                    Type type = new TypeToken<ChannelTownEntity>(){}.getType();
                    ChannelTownEntity results
                            = getObjectFromCache(getTownKey(districtId), type);
                    subscriber.onNext(results);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<ChannelVillageEntity> getVillages(final String townId) {
        return Observable.create(new Observable.OnSubscribe<ChannelVillageEntity>() {
            @Override public void call(Subscriber<? super ChannelVillageEntity> subscriber) {
                if (!hasVillageCache(townId)){
                    subscriber.onNext(null); // 无需返回
                    subscriber.onCompleted();
                } else {
                    Type type = new TypeToken<ChannelVillageEntity>(){}.getType();
                    ChannelVillageEntity results
                            = getObjectFromCache(getVillageKey(townId), type);
                    subscriber.onNext(results);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public void cacheProvinces(List<ChannelAreaEntity> provinces) {
        // TypeToken keeps the generic List element type, which a plain List.class would lose for
        // the serializer.
        Type type = new TypeToken<List<ChannelAreaEntity>>(){}.getType();
        saveObjectToCache(getProvinceKey(), provinces, type);
    }

    @Override
    public void cacheCities(String provinceId, ChannelCityEntity cityEntity) {
        Type type = new TypeToken<ChannelCityEntity>(){}.getType();
        saveObjectToCache(getCityKey(provinceId), cityEntity, type);
    }

    @Override
    public void cacheDistrics(String cityId, ChannelDistrictEntity districtEntity) {
        Type type = new TypeToken<ChannelDistrictEntity>(){}.getType();
        saveObjectToCache(getDistrictKey(cityId), districtEntity, type);
    }

    @Override
    public void cacheTowns(String districtId, ChannelTownEntity townEntity) {
        Type type = new TypeToken<ChannelTownEntity>(){}.getType();
        saveObjectToCache(getTownKey(districtId), townEntity, type);
    }

    @Override
    public void cacheVillages(String townId, ChannelVillageEntity villageEntity) {
        Type type = new TypeToken<ChannelVillageEntity>(){}.getType();
        saveObjectToCache(getVillageKey(townId), villageEntity, type);
    }

    /**
     * Returns null on any failure: no file, empty text, or a null from the serializer. The
     * serializer case is logged here and the missing file in getCacheAsString; empty text is not
     * logged.
     */
    private <T> T getObjectFromCache(String key, Type type) {
        final String cacheInfo = getCacheAsString(key);

        if (TextUtils.isEmpty(cacheInfo)) {
            return null;
        }

        T entity = mJsonSerializer.deserialize(cacheInfo, type);
        if (entity == null) {
            Logger.error(LOG_TAG, "Deserialize key[%s] failed, cacheInfo[%s]", key, cacheInfo);
            return null;
        } else {
            return entity;
        }
    }

    private <T> void saveObjectToCache(final String key,
                                       final T obj,
                                       final Type type) {
        // The key builders always add a non-empty prefix, so in practice only a null obj is
        // skipped here. Nothing is written in that case, and any older entry stays as it was.
        if (TextUtils.isEmpty(key) || obj == null) {
            Logger.warn(LOG_TAG, "Do not need cache key[%s], obj is %s!",
                    key, obj == null ? "null" : "not null");
            return;
        }

        // Synchronous fallback: the write still happens, but on the calling thread, with an error
        // logged.
        if (mExecutor == null) {
            Logger.error(LOG_TAG, "Disc cache writing should not in main thread!");
            writeToCache(key, obj, type);
        } else {
            // Queued write: a read straight after caching may find no fresh entry until the
            // executor has run this.
            mExecutor.execute(new Runnable() {
                @Override public void run() {
                    writeToCache(key, obj, type);
                }
            });
        }
    }

    /**
     * A failed save is only logged. The caller is not told, and the next freshness check decides
     * whether to refetch.
     */
    private <T> void writeToCache (String key, T obj, Type type) {
        final String cacheInfo = mJsonSerializer.serialize(obj, type);

        if(!mDiscCache.save(key, cacheInfo)) {
            Logger.warn(LOG_TAG, "Cache key[%s] failed, cacheInfo[%s]", key, cacheInfo);
        }
    }

    /**
     * 省份列表 缓存键
     */
    private final String kCacheKeyProvince = "channel_province";

    /**
     * Provinces have no parent, so one fixed key holds the whole list.
     */
    private String getProvinceKey() {
        return kCacheKeyProvince;
    }

    /**
     * 选中省份的所有“城市列表”，的缓存键
     */
    private final String kCacheKeyCity = "channel_city_";
    // 应该保持以下规则：
    // ①key不能为""；
    // ②key应该是省份id，如果该省份没有城市则该key对应的内容为null。
    private String getCityKey(String provinceId) {
        // For example, province id "11" gives "channel_city_11". A null id gives
        // "channel_city_null" through string concatenation, so this never yields an empty key.
        return kCacheKeyCity + provinceId;
    }

    /**
     * 选中城市的所有“地区列表”，的缓存键
     */
    private final String kCacheKeyDistric = "channel_distric_";
    // 应该保持以下规则：
    // ①key不能为""；
    // ②key应该是城市id，如果该城市没有地区则该key对应的内容为null。
    private String getDistrictKey(String cityId) {
        return kCacheKeyDistric + cityId;
    }

    /**
     * 选中地区的所有“街道列表”，键值
     */
    private final String kCacheKeyTown = "channel_town_";
    // 应该保持以下规则：
    // ①key不能为""；
    // ②key应该是地区id，如果该地区没有街道则该key对应的内容为null。
    private String getTownKey(String districtId) {
        return kCacheKeyTown + districtId;
    }

    /**
     * 选中街道的所有“村庄列表”，键值
     */
    private final String kCacheKeyVillage = "channel_village_";
    // 应该保持以下规则：
    // ①key不能为""；
    // ②key应该是街道id，如果该街道没有村庄则该key对应的内容为null。
    private String getVillageKey(String townId) {
        // The same prefix-plus-parent-id rule applies at every level. The prefixes differ per
        // level, so the same id used at two levels maps to two separate entries.
        return kCacheKeyVillage + townId;
    }

    private String getCacheAsString(String key) {
        // A missing file gives null, which getObjectFromCache treats the same as empty content.
        File file = mDiscCache.get(key);
        String result = null;

        if (file == null) {
            Logger.error(LOG_TAG, "key[%s] does not has a cache!", key);
        } else {
            result = FileManager.readFileContent(file);
        }

        return result;
    }

    /**
     * Age test example with the 2-day window of 172,800,000 ms: an entry saved 1 day ago gives
     * 86,400,000, below the window, and counts as cached; one saved 3 days ago does not. A save
     * time later than now gives a negative age, which also counts.
     */
    private boolean hasCache(String key, long duration) {
        long time = mDiscCache.cacheTime(key);
        long now = System.currentTimeMillis();
        return (now - time) < duration;
    }

    /**
     * An instance field set during construction, before any method can use it, even though it is
     * declared last.
     */
    private final String LOG_TAG = ChannelCacheApiImpl.class.getSimpleName();
}
