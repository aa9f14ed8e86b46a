/*
 * Runs ChannelDataSourceImpl over the REST API against the shared server and a disc cache in a
 * fresh temporary folder. It checks that provinces come from the cache until the entry is as old
 * as kCacheDurationProvinces, that cities, districts, towns and villages fetched while online are
 * still served once the network is disabled, and that going offline with nothing kept gives null
 * provinces. Each test brings the network up first, because AppNetworkStatus is a single instance
 * whose state carries across tests.
 */
package com.syravel.welifeshop.data.channel;

import com.google.gson.JsonObject;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.ApplicationComponent;
import com.syravel.welifeshop.data.channel.cache.ChannelCacheApi;
import com.syravel.welifeshop.data.channel.cache.ChannelCacheApiImpl;
import com.syravel.welifeshop.data.channel.net.ChannelRestApiImpl;
import com.syravel.welifeshop.data.util.AppNetworkStatus;
import com.syravel.welifeshop.data.util.JsonSerializer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

import moon.android.cache.disc.DiscCache;
import moon.android.cache.disc.SimpleFileFilter;
import moon.android.cache.disc.impl.LruDiskCache;
import moon.android.cache.disc.impl.LruDiskCacheHelper;
import moon.android.cache.disc.naming.SimpleFileNameGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(Backend.class)
public class ChannelDataSourceImplTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private DiscCache mDiscCache;
    private ChannelDataSourceImpl mSource;

    @Before
    public void setUp() {
        // Every test gets its own LRU disc cache in a new temporary folder, so nothing one test
        // keeps is seen by another.
        LruDiskCacheHelper helper = new LruDiskCacheHelper(mFolder.getRoot(), new SimpleFileFilter(), 1, 1, 1 << 20, 100);
        helper.init();
        mDiscCache = new LruDiskCache(new SimpleFileNameGenerator(), helper);
        // The cache API gets a null executor, so each entry is written at once and a read straight
        // after a fetch finds it.
        mSource = new ChannelDataSourceImpl(new ChannelRestApiImpl(ApplicationComponent.getRestApiManager()),
                new ChannelCacheApiImpl(mDiscCache, new JsonSerializer(), null));
    }

    @Test
    public void keepsTheFetchedProvincesUntilTheyAreTwoDaysOld() {
        Backend.networkUp();
        // Counts the seeded top-level areas (pid "0") on the server, so the assertions hold
        // whatever number the seed holds.
        int seeded = Backend.server().state.filter("channelAreas", "pid", "0").size();
        assertEquals(seeded, mSource.getProvinces().toBlocking().single().size());

        JsonObject added = new JsonObject();
        added.addProperty("id", "999");
        added.addProperty("name", "海南省");
        added.addProperty("level", "1");
        added.addProperty("pid", "0");
        added.addProperty("sort", "9");
        // The server state is shared by every test in the JVM, so the added province is removed in
        // finally, whether or not the asserts pass.
        Backend.server().state.list("channelAreas").add(added);
        try {
            // Still the seeded count: the first call kept its result, so this call is answered
            // from the cache and never sees the added province.
            assertEquals(seeded, mSource.getProvinces().toBlocking().single().size());

            // Moving the file time back by the province duration makes the entry at least that
            // old, so it is expired and the next call fetches again, giving one more than the
            // seed.
            mDiscCache.get("channel_province").setLastModified(
                    System.currentTimeMillis() - ChannelCacheApi.kCacheDurationProvinces);
            assertEquals(seeded + 1, mSource.getProvinces().toBlocking().single().size());
        } finally {
            Backend.server().state.list("channelAreas").remove(added);
        }
    }

    @Test
    public void keepsTheFetchedCitiesDistrictsTownsAndVillagesForWhenOffline() {
        Backend.networkUp();
        // Each id is passed down a level from the one before (province 1, city 2, district 3, town
        // 4), and each online fetch is kept in the cache.
        assertEquals("广州市", mSource.getCities("1").toBlocking().single().getCities().get(0).getName());
        assertEquals("天河区", mSource.getDistricts("2").toBlocking().single().getAreas().get(0).getName());
        assertEquals("石牌街道", mSource.getTowns("3").toBlocking().single().getTowns().get(0).getName());
        assertEquals("华师社区", mSource.getVillages("4").toBlocking().single().getVillages().get(0).getName());
        // From here the network reads as down, so the four calls below can only be answered from
        // what the calls above kept.
        AppNetworkStatus.getInstance().disableNetwork();

        assertEquals("广州市", mSource.getCities("1").toBlocking().single().getCities().get(0).getName());
        assertEquals("天河区", mSource.getDistricts("2").toBlocking().single().getAreas().get(0).getName());
        assertEquals("石牌街道", mSource.getTowns("3").toBlocking().single().getTowns().get(0).getName());
        assertEquals("华师社区", mSource.getVillages("4").toBlocking().single().getVillages().get(0).getName());
    }

    @Test
    public void offlineWithNothingKeptGivesNoProvinces() {
        Backend.networkUp();
        // The network goes down before anything has been fetched into this test's empty cache.
        AppNetworkStatus.getInstance().disableNetwork();

        // An offline miss is a null emitted by the observable, not an error, so single() returns
        // null.
        assertNull(mSource.getProvinces().toBlocking().single());
    }
}
