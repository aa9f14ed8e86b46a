/*
 * Tests ProductCacheApiImpl over a disc cache in a temporary folder, and ShopDataSourceImpl on top
 * of it. Hot-product pages are kept per offset and size and expire after kDurationHotProductCache,
 * an empty page is not stored, and the source serves cached categories until
 * kDurationProductCategoryCache has passed, then fetches them from the shared server and stores
 * the result.
 */
package com.syravel.welifeshop.data.shop.cache;

import com.google.gson.reflect.TypeToken;
import com.syravel.welifeshop.Backend;
import com.syravel.welifeshop.component.ApplicationComponent;
import com.syravel.welifeshop.data.shop.ShopDataSourceImpl;
import com.syravel.welifeshop.data.shop.entity.ProductCategoryEntity;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.data.shop.net.ProductRestApiImpl;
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
import static org.junit.Assert.assertTrue;

@RunWith(Backend.class)
public class ProductCacheApiImplTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private DiscCache mDiscCache;
    private ProductCacheApiImpl mCache;

    /** A disc cache of its own; with no executor every entry is written at once. */
    @Before
    public void setUp() {
        // The network is up before every test, so the source test can reach the server once its
        // cached categories expire.
        Backend.networkUp();
        LruDiskCacheHelper helper = new LruDiskCacheHelper(mFolder.getRoot(), new SimpleFileFilter(), 1, 1, 1 << 20, 100);
        helper.init();
        mDiscCache = new LruDiskCache(new SimpleFileNameGenerator(), helper);
        mCache = new ProductCacheApiImpl(mDiscCache, new JsonSerializer(), null);
    }

    private static <T> List<T> list(String json, TypeToken<List<T>> type) {
        return new JsonSerializer().deserialize(json, type.getType());
    }

    /**
     * Moving the file's time back by the given duration makes the entry at least that old, so it
     * counts as expired.
     */
    private void age(String key, long duration) {
        mDiscCache.get(key).setLastModified(System.currentTimeMillis() - duration);
    }

    @Test
    public void servesAPageWithinItsDurationAndNotAfter() {
        mCache.cacheHotProduct(list("[{\"id\":\"1\",\"name\":\"有机大米 5kg\"}]", new TypeToken<List<ProductEntity>>() {}), 0, 10);

        assertTrue(mCache.hasHotProductCache(0, 10));
        // Only the pair 0,10 was stored; offset 10 with size 10 is a different page and misses.
        assertFalse(mCache.hasHotProductCache(10, 10));
        assertEquals("有机大米 5kg", mCache.getHotProductList(0, 10).toBlocking().single().get(0).getName());

        // The key shop_hot_product_0_10 shows how a page is named: prefix, offset, then size.
        age("shop_hot_product_0_10", ProductCacheApi.kDurationHotProductCache);
        assertFalse(mCache.hasHotProductCache(0, 10));
        // Unlike the channel cache, a miss here gives an empty list, not null.
        assertTrue(mCache.getHotProductList(0, 10).toBlocking().single().isEmpty());
    }

    @Test
    public void anEmptyPageIsNotKept() {
        mCache.cacheRecommendProduct(list("[]", new TypeToken<List<ProductEntity>>() {}), 0, 4);
        // An empty list is not stored, so the page still reports no cache.
        assertFalse(mCache.hasRecommendProductCache(0, 4));
    }

    @Test
    public void theShopServesCachedCategoriesUntilTheyExpireThenFetchesThem() {
        // The second constructor argument is null; only the REST API and this cache are used by
        // the call under test.
        ShopDataSourceImpl source = new ShopDataSourceImpl(
                new ProductRestApiImpl(ApplicationComponent.getRestApiManager()), null, mCache);
        mCache.cacheProductCategories(list("[{\"id\":\"9\",\"name\":\"旧分类\"}]", new TypeToken<List<ProductCategoryEntity>>() {}));

        // The cached name comes back, not the server's, so this first call was answered from the
        // cache.
        assertEquals("旧分类", source.getProductCategoryList().toBlocking().single().get(0).getName());

        age("shop_product_category_cache", ProductCacheApi.kDurationProductCategoryCache);
        List<ProductCategoryEntity> fetched = source.getProductCategoryList().toBlocking().single();
        // After expiry the server's first category comes back, and hasProductCategoryCache shows
        // the fetched list was stored again.
        assertEquals("食品饮料", fetched.get(0).getName());
        assertTrue(mCache.hasProductCategoryCache());
    }
}
