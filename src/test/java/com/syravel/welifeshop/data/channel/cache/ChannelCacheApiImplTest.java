/*
 * Tests ChannelCacheApiImpl by itself over a disc cache in a temporary folder, with no server
 * calls. An entry is reported and served only after it has been stored, city lists are kept apart
 * by province id, and an entry made as old as kCacheDurationProvinces is neither reported nor
 * served.
 */
package com.syravel.welifeshop.data.channel.cache;

import com.google.gson.reflect.TypeToken;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.data.channel.entity.ChannelAreaEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelCityEntity;
import com.syravel.welifeshop.data.util.JsonSerializer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

import java.util.List;

import moon.android.cache.disc.DiscCache;
import moon.android.cache.disc.SimpleFileFilter;
import moon.android.cache.disc.impl.LruDiskCache;
import moon.android.cache.disc.impl.LruDiskCacheHelper;
import moon.android.cache.disc.naming.SimpleFileNameGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(Backend.class)
public class ChannelCacheApiImplTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private DiscCache mDiscCache;
    private ChannelCacheApiImpl mCache;

    /** A disc cache of its own; with no executor every entry is written at once. */
    @Before
    public void setUp() {
        // A fresh folder per test means every test starts with an empty cache.
        LruDiskCacheHelper helper = new LruDiskCacheHelper(mFolder.getRoot(), new SimpleFileFilter(), 1, 1, 1 << 20, 100);
        helper.init();
        mDiscCache = new LruDiskCache(new SimpleFileNameGenerator(), helper);
        mCache = new ChannelCacheApiImpl(mDiscCache, new JsonSerializer(), null);
    }

    @Test
    public void servesWhatItKeptOnlyOnceKept() {
        assertFalse(mCache.hasProvinceCache());
        // A miss gives an observable that emits null, so single() returns null rather than
        // throwing.
        assertNull(mCache.getProvinces().toBlocking().single());

        mCache.cacheProvinces(provinces());

        assertTrue(mCache.hasProvinceCache());
        assertEquals("广东省", mCache.getProvinces().toBlocking().single().get(0).getName());
    }

    @Test
    public void keepsTheCitiesOfEachProvinceApart() {
        // The cities are stored under province "1" only; nothing is ever stored for province "18".
        mCache.cacheCities("1", new JsonSerializer().<ChannelCityEntity>deserialize(
                "{\"cities\":[{\"id\":\"2\",\"name\":\"广州市\"}]}", ChannelCityEntity.class));

        assertEquals("广州市", mCache.getCities("1").toBlocking().single().getCities().get(0).getName());
        assertFalse(mCache.hasCityCache("18"));
        // A miss on a different province key is null, the same as the province miss above.
        assertNull(mCache.getCities("18").toBlocking().single());
    }

    @Test
    public void anEntryOfTwoDaysIsNoLongerServed() {
        mCache.cacheProvinces(provinces());
        // Setting the file's modification time back by kCacheDurationProvinces makes the entry at
        // least that old, which is enough for both the check and the read to treat it as expired.
        mDiscCache.get("channel_province").setLastModified(
                System.currentTimeMillis() - ChannelCacheApi.kCacheDurationProvinces);

        assertFalse(mCache.hasProvinceCache());
        assertNull(mCache.getProvinces().toBlocking().single());
    }

    /**
     * Builds a one-province list with the same JsonSerializer type the cache is given, so the
     * stored value has the shape the cache expects.
     */
    private static List<ChannelAreaEntity> provinces() {
        return new JsonSerializer().deserialize("[{\"id\":\"1\",\"name\":\"广东省\"}]",
                new TypeToken<List<ChannelAreaEntity>>() {}.getType());
    }
}
