/*
 * Declares a disc cache for catalogue lists. Each list has its own lifetime constant, a freshness
 * check, a read and a write. A read comes back as an rx Observable, and a write returns nothing.
 * The has, get and cache methods for one list take the same query arguments, and those arguments
 * pick the entry. Because a write may finish later, a freshness check made just after a cache call
 * can still be false.
 */
package com.syravel.welifeshop.data.shop.cache;

import com.syravel.welifeshop.data.shop.entity.AdvertiseProductEntity;
import com.syravel.welifeshop.data.shop.entity.CompanyEntity;
import com.syravel.welifeshop.data.shop.entity.ProductCategoryEntity;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 商品缓存: catalogue lists kept on disc, each for its own lifetime. Interface fields are implicitly
 * static and final.
 */
public interface ProductCacheApi {

    /**
     * 分类很少变化: 缓存1天
     */
    long kDurationProductCategoryCache = TimeUnit.DAYS.toMillis(1);
    /**
     * Sub-categories last one day too, which is 86,400,000 ms, and their entries are split by
     * first-category id.
     */
    long kDurationProductSubCategoryCache = TimeUnit.DAYS.toMillis(1);
    /**
     * The company list also lasts 86,400,000 ms.
     */
    long kDurationCompanyCache = TimeUnit.DAYS.toMillis(1);
    /**
     * 商品列表(价格, 库存会变): 缓存10分钟
     */
    long kDurationProductOfCategoryCache = TimeUnit.MINUTES.toMillis(10);
    /**
     * Ten minutes is 600,000 ms, the same lifetime as the category product lists above.
     */
    long kDurationProductOfCompanyCache = TimeUnit.MINUTES.toMillis(10);
    /**
     * Hot, advertised and recommended lists also last 600,000 ms each.
     */
    long kDurationHotProductCache = TimeUnit.MINUTES.toMillis(10);
    long kDurationAdvProductCache = TimeUnit.MINUTES.toMillis(10);
    long kDurationRecommendProductCache = TimeUnit.MINUTES.toMillis(10);

    /**
     * True only while the stored entry is younger than its list's duration.
     */
    boolean hasProductCategoryCache();
    /**
     * Pass the same first-category id here that getProductSubCategoryList and
     * cacheProductSubCategories receive as cid.
     */
    boolean hasProductSubCategoryCache(String firstCategoryId);
    /**
     * All seven arguments take part, so a different page, order or sort is a separate entry from
     * this one.
     */
    boolean hasProductOfCategoryCache(String fcid, String scid, int start, int limit, String show, String order, String sort);
    boolean hasCompanyCache();
    /**
     * The company id and the start/limit window together pick the entry.
     */
    boolean hasProductOfCompanyCache(String companyId, int start, int limit);
    /**
     * start and limit pick the page, so start 0 with limit 10 and start 10 with limit 10 are two
     * entries.
     */
    boolean hasHotProductCache(int start, int limit);
    boolean hasAdvProductCache(int start, int limit);
    boolean hasRecommendProductCache(int start, int limit);

    /**
     * A missing or stale entry gives an empty list, never an error.
     */
    Observable<List<ProductCategoryEntity>> getProductCategoryList();
    Observable<List<ProductCategoryEntity>> getProductSubCategoryList(String cid);
    /**
     * The arguments must match the ones given to cacheProductOfCategory, or the read finds no
     * entry.
     */
    Observable<List<ProductEntity>> getProductByCategory(String fcid, String scid, int start, int limit, String show, String order, String sort);
    Observable<List<CompanyEntity>> getCompanyList();
    Observable<List<ProductEntity>> getProductByCompany(String companyId, int start, int limit);
    Observable<List<ProductEntity>> getHotProductList(int start, int limit);
    Observable<List<AdvertiseProductEntity>> getAdvProductList(int start, int limit);
    Observable<List<ProductEntity>> getRecommendProduct(int start, int limit);

    /**
     * In the implementation, writes may finish later on the executor.
     */
    void cacheProductCategories(List<ProductCategoryEntity> categoryies);
    /**
     * cid must be the key that getProductSubCategoryList and hasProductSubCategoryCache are later
     * given.
     */
    void cacheProductSubCategories(List<ProductCategoryEntity> categoryies, String cid);
    void cacheProductOfCategory(List<ProductEntity> products, String fcid, String scid, int start, int limit, String show, String order, String sort);
    void cacheCompany(List<CompanyEntity> companies);
    void cacheProductOfCompany(List<ProductEntity> products, String companyId, int start, int limit);
    void cacheHotProduct(List<ProductEntity> products, int start, int limit);
    void cacheAdvProduct(List<AdvertiseProductEntity> products, int start, int limit);
    void cacheRecommendProduct(List<ProductEntity> products, int start, int limit);
}
