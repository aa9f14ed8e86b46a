/*
 * Keeps shop catalogue lists (categories, sub-categories, products per category or company, hot,
 * advertised and recommended products, and companies) in a disk cache as JSON, one entry per
 * request parameter set. Each kind has a key builder, a freshness check and an Observable reader.
 * A write goes from the cache* method through a type-specific guard into saveObjectToCache, which
 * serialises the list and writes it either on the executor or on the calling thread. Reads check
 * freshness first, then load the file, deserialise it, and emit an empty list instead of null
 * whenever the entry is stale, missing or unreadable.
 */
package com.syravel.welifeshop.data.shop.cache;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.data.shop.entity.AdvertiseProductEntity;
import com.syravel.welifeshop.data.shop.entity.CompanyEntity;
import com.syravel.welifeshop.data.shop.entity.ProductCategoryEntity;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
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

public class ProductCacheApiImpl implements ProductCacheApi {
	private final String LOG_TAG = "ProductCacheImpl";

    /**
     * Stores one file per key and reports when that key was last written; hasCache compares that
     * time against the current clock.
     */
    private final DiscCache mDiscCache;
    private final JsonSerializer mJsonSerializer;
    /**
     * May be null, in which case saveObjectToCache writes on the caller's thread instead of
     * handing the work off.
     */
    private final ThreadExecutor mExecutor;

	/** 网上购物: 商品分类缓存 */
	private final String kKeyProductCategoryCache = "shop_product_category_cache";
	/** 网上购物: 商品子分类缓存 */
	private final String kKeyProductSubCategoryCache = "shop_product_sub_category_cache_";
	/** 网上购物: 分类商品缓存 */
	private final String kKeyProductOfCategoryCache = "shop_product_of_category_";
	/** 网上购物: 公司分类缓存 */
	private final String kKeyCompanyCache = "shop_company";
	/** 网上购物: 公司商品分类缓存 */
	private final String kKeyProductOfCompanyCache = "shop_company_product_";
	/** 网上购物：热销商品缓存 */
	private final String kKeyHotProductCache = "shop_hot_product_";
	/** 网上购物：优惠商品缓存 */
	private final String kKeyAdvProductCache = "shop_adv_product_";
	/** 网上购物：商家推荐缓存 */
	private final String kKeyRecommendProductCache = "shop_recommend_product_";

	public ProductCacheApiImpl(DiscCache discCache, JsonSerializer jsonSerializer, ThreadExecutor executor) {
		mDiscCache = discCache;
        mJsonSerializer = jsonSerializer;
        mExecutor = executor;
	}

	@Override
	public boolean hasProductCategoryCache() {
		// The category list has a single fixed key, so only one copy exists no matter how many
		// times it is cached.
		return hasCache(getProductCategoryKey(), kDurationProductCategoryCache);
    }

	@Override
	public boolean hasProductSubCategoryCache(String firstCategoryId) {
		// Each first-level category id gets its own entry, so sub-categories of different parents
		// never overwrite each other.
		return hasCache(getProductSubCategoryKey(firstCategoryId), kDurationProductSubCategoryCache);
	}

	@Override
	public boolean hasProductOfCategoryCache(String fcid, String scid, int start,
			int limit, String show, String order, String sort) {
		// All seven query values go into the key, so the same category paged or sorted differently
		// is a separate entry with its own freshness.
		return hasCache(getProductOfCategoryKey(fcid, scid, start, limit, show, order, sort), kDurationProductOfCategoryCache);
	}

	@Override
	public boolean hasCompanyCache() {
		// Companies are cached under one constant key with no paging, so each cacheCompany call
		// replaces the previous list.
		return hasCache(kKeyCompanyCache, kDurationCompanyCache);
	}

	@Override
	public boolean hasProductOfCompanyCache(String companyId, int start,
			int limit) {
		// Freshness is tracked per company and per page, since start and limit are part of the
		// key.
		return hasCache(getProductOfCompanyKey(companyId, start, limit), kDurationProductOfCompanyCache);
	}

	@Override
	public boolean hasHotProductCache(final int start, final int limit) {
		return hasCache(getHotProductKey(start, limit), kDurationHotProductCache);
	}

	@Override
	public boolean hasAdvProductCache(final int start, final int limit) {
		return hasCache(getAdvProductKey(start, limit), kDurationAdvProductCache);
	}

	@Override
	public boolean hasRecommendProductCache(int start, int limit) {
		return hasCache(getRecommendProductKey(start, limit), kDurationRecommendProductCache);
	}

	@Override
	public Observable<List<ProductCategoryEntity>> getProductCategoryList() {
		return Observable.create(new Observable.OnSubscribe<List<ProductCategoryEntity>>() {
			@Override
			public void call(Subscriber<? super List<ProductCategoryEntity>> subscriber) {
				// Runs only when a subscriber subscribes, not when getProductCategoryList is
				// called, so staleness is judged at subscription time; both branches emit exactly
				// one list and then complete.
				if (!hasProductCategoryCache()) {
					subscriber.onNext(new ArrayList<ProductCategoryEntity>());
					subscriber.onCompleted();
				} else {
					// getCategoriesFromCache substitutes an empty list if the file is gone or
					// fails to parse, so subscribers never receive null here.
					subscriber.onNext(getCategoriesFromCache(getProductCategoryKey()));
					subscriber.onCompleted();
				}
			}
		});
	}

	@Override
	public Observable<List<ProductCategoryEntity>> getProductSubCategoryList(
			final String cid) {
		return Observable.create(new Observable.OnSubscribe<List<ProductCategoryEntity>>() {
			@Override
			public void call(Subscriber<? super List<ProductCategoryEntity>> subscriber) {

				if (!hasProductSubCategoryCache(cid)) {
					subscriber.onNext(new ArrayList<ProductCategoryEntity>());
					subscriber.onCompleted();
				} else {
					subscriber.onNext(getCategoriesFromCache(getProductSubCategoryKey(cid)));
					subscriber.onCompleted();
				}
			}
		});
	}

	@Override
	public Observable<List<ProductEntity>> getProductByCategory(final String fcid, final String scid,
			final int start, final int limit, final String show, final String order, final String sort) {
		return Observable.create(new Observable.OnSubscribe<List<ProductEntity>>() {
			@Override
			public void call(Subscriber<? super List<ProductEntity>> subscriber) {
				// The same seven arguments must be passed to both the freshness check and the key
				// builder, otherwise the check and the read would target different entries.
				if (!hasProductOfCategoryCache(fcid, scid, start, limit, show, order, sort)) {
					subscriber.onNext(new ArrayList<ProductEntity>());
					subscriber.onCompleted();
				} else {
					String key = getProductOfCategoryKey(fcid, scid, start, limit, show, order, sort);
					subscriber.onNext(getProductList(key));
					subscriber.onCompleted();
				}
			}
		});
	}

	@Override
	public Observable<List<CompanyEntity>> getCompanyList() {
		return Observable.create(new Observable.OnSubscribe<List<CompanyEntity>>() {
			@Override
			public void call(Subscriber<? super List<CompanyEntity>> subscriber) {

				if (!hasCompanyCache()) {
					subscriber.onNext(new ArrayList<CompanyEntity>());
					subscriber.onCompleted();
				} else {
					// Deserialises through the generic helper and handles a null result inline,
					// giving the same empty-list fallback that getProductList gives product lists.
					final Type type = new TypeToken<List<CompanyEntity>>(){}.getType();
					List<CompanyEntity> companyList = getObjectFromCache(kKeyCompanyCache, type);
					if (companyList == null) {
						subscriber.onNext(new ArrayList<CompanyEntity>());
						subscriber.onCompleted();
					} else {
						subscriber.onNext(companyList);
						subscriber.onCompleted();
					}
				}
			}
		});
	}

	@Override
	public Observable<List<ProductEntity>> getProductByCompany(final String companyId, final int start,
			final int limit) {
		return Observable.create(new Observable.OnSubscribe<List<ProductEntity>>() {
			@Override
			public void call(Subscriber<? super List<ProductEntity>> subscriber) {
				if (!hasProductOfCompanyCache(companyId, start, limit)) {
					subscriber.onNext(new ArrayList<ProductEntity>());
					subscriber.onCompleted();
				} else {
					String key = getProductOfCompanyKey(companyId, start, limit);
					subscriber.onNext(getProductList(key));
					subscriber.onCompleted();
				}
			}
		});
	}

	@Override
	public Observable<List<ProductEntity>> getHotProductList(final int start, final int limit) {
		return Observable.create(new Observable.OnSubscribe<List<ProductEntity>>() {
			@Override
			public void call(Subscriber<? super List<ProductEntity>> subscriber) {
				if (!hasHotProductCache(start, limit)) {
					subscriber.onNext(new ArrayList<ProductEntity>());
					subscriber.onCompleted();
				} else {
					String key = getHotProductKey(start, limit);
					subscriber.onNext(getProductList(key));
					subscriber.onCompleted();
				}
			}
		});
	}

	@Override
	public Observable<List<AdvertiseProductEntity>> getAdvProductList(final int start, final int limit) {
		return Observable.create(new Observable.OnSubscribe<List<AdvertiseProductEntity>>() {
			@Override
			public void call(Subscriber<? super List<AdvertiseProductEntity>> subscriber) {
				if (!hasAdvProductCache(start, limit)) {
					subscriber.onNext(new ArrayList<AdvertiseProductEntity>());
					subscriber.onCompleted();
				} else {
					final String key = getAdvProductKey(start, limit);
                    final Type type = new TypeToken<List<AdvertiseProductEntity>>(){}.getType();
					// Advertised products use their own entity type, so they bypass getProductList
					// and deserialise with a List<AdvertiseProductEntity> type token.
					List<AdvertiseProductEntity> productList = getObjectFromCache(key, type);
					if (productList == null) {
						subscriber.onNext(new ArrayList<AdvertiseProductEntity>());
						subscriber.onCompleted();
					} else {
						subscriber.onNext(productList);
						subscriber.onCompleted();
					}
				}
			}
		});
	}

	@Override
	public Observable<List<ProductEntity>> getRecommendProduct(final int start, final int limit) {
		return Observable.create(new Observable.OnSubscribe<List<ProductEntity>>() {
			@Override
			public void call(Subscriber<? super List<ProductEntity>> subscriber) {
				if (!hasRecommendProductCache(start, limit)) {
					subscriber.onNext(new ArrayList<ProductEntity>());
					subscriber.onCompleted();
				} else {
					String key = getRecommendProductKey(start, limit);
					subscriber.onNext(getProductList(key));
					subscriber.onCompleted();
				}
			}
		});
	}

	@Override
	public void cacheProductCategories(List<ProductCategoryEntity> categoryies) {
		// Null or empty lists are dropped by saveProductCategories with a warning, so an empty
		// server reply never overwrites an earlier non-empty cache.
		saveProductCategories(getProductCategoryKey(), categoryies);
	}

	@Override
	public void cacheProductSubCategories(List<ProductCategoryEntity> categoryies,
			String cid) {
		saveProductCategories(getProductSubCategoryKey(cid), categoryies);
	}

	@Override
	public void cacheProductOfCategory(List<ProductEntity> products, String fcid,
			String scid, int start, int limit, String show, String order,
			String sort) {
		String key = getProductOfCategoryKey(fcid, scid, start, limit, show, order, sort);
		saveProducts(key, products);
	}

	@Override
	public void cacheCompany(List<CompanyEntity> companies) {
        final Type type = new TypeToken<List<CompanyEntity>>(){}.getType();
		// Only null is rejected on this path, so an empty company list is still written and
		// replaces an older one.
		saveObjectToCache(kKeyCompanyCache, companies, type);
	}

	@Override
	public void cacheProductOfCompany(List<ProductEntity> products,
			String companyId, int start, int limit) {
		String key = getProductOfCompanyKey(companyId, start, limit);
		saveProducts(key, products);
	}

	@Override
	public void cacheHotProduct(List<ProductEntity> products, int start, int limit) {
		String key = getHotProductKey(start, limit);
		saveProducts(key, products);
	}

	@Override
	public void cacheAdvProduct(List<AdvertiseProductEntity> products, int start, int limit) {
		String key = getAdvProductKey(start, limit);
        final Type type = new TypeToken<List<AdvertiseProductEntity>>(){}.getType();
		// Like the company path, an empty advertised list is saved here, unlike hot, recommended
		// and other product lists, which saveProducts refuses when empty.
		saveObjectToCache(key, products, type);
	}

	@Override
	public void cacheRecommendProduct(List<ProductEntity> products, int start, int limit) {
		String key = getRecommendProductKey(start, limit);
		saveProducts(key, products);
	}

	private boolean hasCache(String key, long duration) {
		final long diskCacheTime = mDiscCache.cacheTime(key);
		final long curTime = System.currentTimeMillis();

		// An entry is fresh while its age is below the duration. Example: written at 1,000 ms, now
		// 5,000 ms, duration 3,000 ms gives age 4,000, which is not below 3,000, so the entry
		// counts as absent and readers emit an empty list.
		return (curTime - diskCacheTime) < duration;
	}

	private List<ProductCategoryEntity> getCategoriesFromCache(String key) {
        Type type = new TypeToken<List<ProductCategoryEntity>>(){}.getType();
		List<ProductCategoryEntity> entities = getObjectFromCache(key, type);
		// A null from getObjectFromCache covers both a missing file and a failed parse; either
		// becomes an empty list.
		return entities == null ? new ArrayList<ProductCategoryEntity>() : entities;
	}

	private void saveProductCategories(String key, List<ProductCategoryEntity> categories) {
		// Refusing empty lists keeps the last useful result on disk.
		if (TextUtils.isEmpty(key) || categories == null || categories.isEmpty()) {
			Logger.warn(LOG_TAG, "Do not need cache key[%s], categories is %s!",
					key, (categories == null ? "null" : "empty"));
			return;
		}

        Type type = new TypeToken<List<ProductCategoryEntity>>(){}.getType();
		saveObjectToCache(key, categories, type);
	}

	private List<ProductEntity> getProductList(String key) {
        Type type = new TypeToken<List<ProductEntity>>(){}.getType();
		List<ProductEntity> entities = getObjectFromCache(key, type);
		return entities == null ? new ArrayList<ProductEntity>() : entities;
	}

	private void saveProducts(String key, List<ProductEntity> products) {
		if (TextUtils.isEmpty(key) || products == null || products.isEmpty()) {
			Logger.warn(LOG_TAG, "Do not need cache key[%s], products is %s!",
					key, (products == null ? "null" : "empty"));
			return;
		}

        Type type = new TypeToken<List<ProductEntity>>(){}.getType();
		saveObjectToCache(key, products, type);
	}

	/**
	 * The caller picks T through the type token; an empty or missing cache string skips
	 * deserialisation and returns null.
	 */
	private <T> T getObjectFromCache(String key, Type type) {
        String cacheInfo = getCacheAsString(key);
        T listEntities = null;

        if (!TextUtils.isEmpty(cacheInfo)) {
            listEntities = mJsonSerializer.deserialize(cacheInfo, type);

            // Logs the raw cached text so a corrupted or outdated entry can be inspected; null is
            // still returned for callers to replace.
            if (listEntities == null) {
                Logger.error(LOG_TAG, "Deserialize key[%s] failed, cacheInfo[%s]", key, cacheInfo);
            }
        }

        return listEntities;
    }

    private <T> void saveObjectToCache(final String key, final T obj, final Type type) {
        // This guard also covers callers that do not check the key or list first, such as
        // cacheCompany and cacheAdvProduct.
        if (TextUtils.isEmpty(key) || (obj == null)) {
            Logger.warn(LOG_TAG, "Do not need cache key[%s], obj is %s!",
                    key, (obj == null ? "null" : "not null"));
            return;
        }

		// Without an executor the write still happens, only synchronously, so the caller blocks
		// until the file is written.
		if (mExecutor == null) {
			Logger.warn(LOG_TAG, "Disc cache writing should not in main thread!");
			writeToCache(key, obj, type);
		} else {
			// With an executor, cache* returns before the file exists, so an immediate has*Cache
			// call may still report the old state.
			mExecutor.execute(new Runnable() {
				@Override
				public void run() {
					writeToCache(key, obj, type);
				}
			});
		}
    }

	private <T> void writeToCache(String key, T obj, Type type) {
		// The list is serialised with the same type token later used to read it back, so changing
		// one type means changing its twin in the read path.
		String cacheInfo = mJsonSerializer.serialize(obj, type);
		// A failed save is logged but not retried; the previous file, if any, keeps its original
		// timestamp and expires normally.
		if (!mDiscCache.save(key, cacheInfo)) {
			Logger.warn(LOG_TAG, "Cache key[%s] failed, cacheInfo[%s]", key, cacheInfo);
		}
	}

	// 获取商品分类key
	private final String getProductCategoryKey() {
		return kKeyProductCategoryCache;
	}
	
	// 获取商品子分类key
	private final String getProductSubCategoryKey(String cid) {
		// Plain string concatenation, so a null cid yields the key suffix "null" rather than an
		// error.
		return kKeyProductSubCategoryCache + cid;
	}
	
	// 获取分类商品key
	private final String getProductOfCategoryKey(String fcid, String scid,
			int start, int limit, String show, String order, String sort) {
		// Parts are joined by underscores. Example: fcid "3", scid "7", start 0, limit 20, show
		// "a", order "price", sort "desc" give "shop_product_of_category_3_7_0_20_a_price_desc";
		// null strings appear as "null".
		StringBuilder builder = new StringBuilder();
		builder.append(kKeyProductOfCategoryCache).append(fcid);
		builder.append("_").append(scid);
		builder.append("_").append(start);
		builder.append("_").append(limit);
		builder.append("_").append(show);
		builder.append("_").append(order);
		builder.append("_").append(sort);
		
		return builder.toString();
	}
	
	// 获取公司商品key
	private final String getProductOfCompanyKey(String companyId, int start, int limit) {
		// Example: company "12", start 0, limit 10 gives "shop_company_product_12_0_10".
		StringBuilder builder = new StringBuilder();
		builder.append(kKeyProductOfCompanyCache).append(companyId);
		builder.append("_").append(start);
		builder.append("_").append(limit);
		
		return builder.toString();
	}
	
	// 获取热销商品key
	private final String getHotProductKey(final int start, final int limit) {
		StringBuilder builder = new StringBuilder();
		// Hot, advertised and recommended keys differ only by prefix; start 20, limit 10 gives
		// "shop_hot_product_20_10".
		builder.append(kKeyHotProductCache).append(start);
		builder.append("_").append(limit);
		
		return builder.toString();
	}
	
	// 获取优惠商品key
	private final String getAdvProductKey(final int start, final int limit) {
		StringBuilder builder = new StringBuilder();
		builder.append(kKeyAdvProductCache).append(start);
		builder.append("_").append(limit);
		
		return builder.toString();
	}
	
	// 获取商家推荐key
	private final String getRecommendProductKey(final int start, final int limit) {
		StringBuilder builder = new StringBuilder();
		builder.append(kKeyRecommendProductCache).append(start);
		builder.append("_").append(limit);
		
		return builder.toString();
	}

	private String getCacheAsString(String key) {
		File cacheFile = mDiscCache.get(key);
		// A missing file yields null here, which getObjectFromCache treats the same as empty
		// content.
		if (cacheFile == null) {
			Logger.error(LOG_TAG, "key[%s] does not has a cache!", key);
			return null;
		}

		// Reads the whole file as the JSON string written by writeToCache.
		return FileManager.readFileContent(cacheFile);
	}

}
