/*
 * Serves shop data by combining a product REST client, a shopping-cart REST client and a product
 * cache. The list reads for categories, subcategories, category products, companies, company
 * products, hot, advertised and recommended products all follow one order. First they return the
 * cache when it reports an entry for the exact arguments. Next they return the cache when the
 * network is reported disconnected. Otherwise they fetch from REST and write each emitted list
 * back to the cache. Every other method forwards its arguments unchanged to one REST client, with
 * no caching.
 */
package com.syravel.welifeshop.data.shop;

import android.text.TextUtils;

import com.syravel.welifeshop.data.shop.cache.ProductCacheApi;
import com.syravel.welifeshop.data.shop.entity.AdvertiseProductEntity;
import com.syravel.welifeshop.data.shop.entity.BestNewsProductsEntity;
import com.syravel.welifeshop.data.shop.entity.BuyProductIsCanBankPayEntity;
import com.syravel.welifeshop.data.shop.entity.CategoryRecommendEntity;
import com.syravel.welifeshop.data.shop.entity.CollectionProductEntity;
import com.syravel.welifeshop.data.shop.entity.CollectionShopEntity;
import com.syravel.welifeshop.data.shop.entity.CommentCountEntity;
import com.syravel.welifeshop.data.shop.entity.CompanyEntity;
import com.syravel.welifeshop.data.shop.entity.GoodsCommentEntity;
import com.syravel.welifeshop.data.shop.entity.ProductAndCompanyEntity;
import com.syravel.welifeshop.data.shop.entity.ProductBondEntity;
import com.syravel.welifeshop.data.shop.entity.ProductCategoryEntity;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.data.shop.entity.ProductOrderParamsEntity;
import com.syravel.welifeshop.data.shop.entity.ProductRecommendEntity;
import com.syravel.welifeshop.data.shop.entity.ShopInfoEntity;
import com.syravel.welifeshop.data.shop.entity.ShoppingCartItem;
import com.syravel.welifeshop.data.shop.entity.WinsBabyMyJoinEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyMyWinsInfoEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductInfoEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductListEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyRecordEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyUserBuyNumberEntity;
import com.syravel.welifeshop.data.shop.entity.WinsParamsEntity;
import com.syravel.welifeshop.data.shop.net.ProductRestApi;
import com.syravel.welifeshop.data.shop.net.ShoppingCartRestApi;
import com.syravel.welifeshop.data.util.AppNetworkStatus;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Chooses between cache, offline fallback and network per call; holds no state besides the three
 * collaborators, so concurrent calls only share whatever the cache itself keeps.
 */
public class ShopDataSourceImpl implements ShopDataSource {

  /**
   * Source of all product, company, collection, comment, payment and WinsBaby calls.
   */
  private final ProductRestApi mProductRestApi;
  /**
   * Used only by the five shopping-cart methods, so cart data is never cached here.
   */
  private final ShoppingCartRestApi mShoppingCartRestApi;
  /**
   * Read before the network and written from doOnNext callbacks; each cache key is built from the
   * same arguments the request used.
   */
  private final ProductCacheApi mProductCache;

  /**
   * All three collaborators are stored as given and never replaced, so they must be ready before
   * the first call.
   */
  public ShopDataSourceImpl(
          ProductRestApi productRestApi,
          ShoppingCartRestApi shoppingCartRestApi,
          ProductCacheApi productCache) {

    mProductRestApi = productRestApi;
    mShoppingCartRestApi = shoppingCartRestApi;
    mProductCache = productCache;
  }

  @Override
  public Observable<List<ProductCategoryEntity>> getProductCategoryList() {
    // A cache hit wins even when online, so this method never refreshes categories from the server
    // while the cache reports data.
    if (mProductCache.hasProductCategoryCache()) {
      return mProductCache.getProductCategoryList();
    }
    // Offline, the cache is returned even though it just reported no entry; what it emits then is
    // decided by ProductCacheApi, not here.
    if (AppNetworkStatus.getInstance().isNotConnected()) {
      return mProductCache.getProductCategoryList();
    }
    // The cache write is attached with doOnNext, so it runs only after a caller subscribes and the
    // request emits. A failed request caches nothing, and the next call retries the network.
    return mProductRestApi.getProductCategoryList().doOnNext(
            new Action1<List<ProductCategoryEntity>>() {
              @Override public void call(List<ProductCategoryEntity> categories) {
                mProductCache.cacheProductCategories(categories);
              }
            });
  }

  @Override
  public Observable<List<ProductCategoryEntity>> getProductSubCategoryList(final String cid) {
    // Subcategories are cached per parent id, so a hit for one cid says nothing about another.
    if (mProductCache.hasProductSubCategoryCache(cid)) {
      return mProductCache.getProductSubCategoryList(cid);
    }
    if (AppNetworkStatus.getInstance().isNotConnected()) {
      return mProductCache.getProductSubCategoryList(cid);
    }
    return mProductRestApi.getProductSubCategoryList(cid).doOnNext(
            new Action1<List<ProductCategoryEntity>>() {
              @Override public void call(List<ProductCategoryEntity> categories) {
                // cid is final so the callback can reuse it as the cache key for this list.
                mProductCache.cacheProductSubCategories(categories, cid);
              }
            });
  }

  @Override
  public Observable<List<ProductEntity>> getProductByCategory(final String fcid, final String scid,
                                                              final int start, final int limit, final String show,
                                                              final String order, final String sort) {
    // The cache key is all seven arguments. Page start=0, limit=20 and page start=20, limit=20 are
    // separate entries, and a different sort or order also misses.
    if (mProductCache.hasProductOfCategoryCache(fcid, scid, start, limit, show, order, sort)) {
      return mProductCache.getProductByCategory(fcid, scid, start, limit, show, order, sort);
    }

    if (AppNetworkStatus.getInstance().isNotConnected()) {
      return mProductCache.getProductByCategory(fcid, scid, start, limit, show, order, sort);
    }

    return mProductRestApi.getProductByCategory(fcid, scid, start, limit, show, order, sort)
            .doOnNext(new Action1<List<ProductEntity>>() {
              @Override
              public void call(List<ProductEntity> products) {
                // Stored under the same seven values that were checked above, so a later identical
                // call hits the cache.
                mProductCache.cacheProductOfCategory(products, fcid, scid, start, limit, show, order, sort);
              }
            });
  }

  /**
   * Details are always fetched live and never cached, so they reflect current server state.
   */
  @Override public Observable<ProductEntity> getProductDetails(String productId, String goods_type) {
    return mProductRestApi.getProductDetails(productId, goods_type);
  }

  /**
   * Search results vary by keyword and page and are not cached.
   */
  @Override public Observable<List<ProductEntity>> searchProduct(String keyword, int start, int limit) {
    return mProductRestApi.searchProduct(keyword, start, limit);
  }

  @Override
  public Observable<List<CompanyEntity>> getCompanyList(String keyword) {
    // TextUtils.isEmpty is true for null or "", so any real keyword skips the cache both ways: it
    // is not read and the filtered result is not stored.
    if (!TextUtils.isEmpty(keyword)) {
      return mProductRestApi.getCompanyList(keyword);
    }

    // Only the unfiltered company list reaches the cache, so one entry covers it.
    if (mProductCache.hasCompanyCache()) {
      return mProductCache.getCompanyList();
    }

    if (AppNetworkStatus.getInstance().isNotConnected()) {
      return mProductCache.getCompanyList();
    }

    // Here keyword is null or empty and is forwarded as is; the full list returned is cached as
    // the unfiltered company list.
    return mProductRestApi.getCompanyList(keyword).doOnNext(new Action1<List<CompanyEntity>>() {
      @Override public void call(List<CompanyEntity> companies) {
        mProductCache.cacheCompany(companies);
      }
    });
  }

  @Override
  public Observable<List<ProductEntity>> getProductByCompany(final String cid, final int start, final int limit) {
    // Keyed by company id plus page window, so each page of each company is cached on its own.
    if (mProductCache.hasProductOfCompanyCache(cid, start, limit)) {
      return mProductCache.getProductByCompany(cid, start, limit);
    }

    if (AppNetworkStatus.getInstance().isNotConnected()) {
      return mProductCache.getProductByCompany(cid, start, limit);
    }

    return mProductRestApi.getProductByCompany(cid, start, limit)
            .doOnNext(new Action1<List<ProductEntity>>() {
              @Override
              public void call(List<ProductEntity> products) {
                // Captured cid, start and limit match the lookup key above.
                mProductCache.cacheProductOfCompany(products, cid, start, limit);
              }
            });
  }

  @Override
  public Observable<List<ProductEntity>> getHotProductList(final int start, final int limit) {
    // Hot products are keyed only by start and limit, so the same window always maps to one entry.
    if (mProductCache.hasHotProductCache(start, limit)) {
      return mProductCache.getHotProductList(start, limit);
    }

    if (AppNetworkStatus.getInstance().isNotConnected()) {
      return mProductCache.getHotProductList(start, limit);
    }

    // Offline and cache-hit paths are skipped here, so this request runs only when online with no
    // cached window.
    return mProductRestApi.getHotProductList(start, limit).doOnNext(new Action1<List<ProductEntity>>() {
      @Override
      public void call(List<ProductEntity> products) {
        mProductCache.cacheHotProduct(products, start, limit);
      }
    });
  }

  @Override
  public Observable<List<AdvertiseProductEntity>> getAdvProductList(final int start, final int limit) {
    // Same cache, offline, network order as the other list reads, keyed by the start/limit window.
    if (mProductCache.hasAdvProductCache(start, limit)) {
      return mProductCache.getAdvProductList(start, limit);
    }

    if (AppNetworkStatus.getInstance().isNotConnected()) {
      return mProductCache.getAdvProductList(start, limit);
    }

    return mProductRestApi.getAdvProductList(start, limit).doOnNext(new Action1<List<AdvertiseProductEntity>>() {
      @Override
      public void call(List<AdvertiseProductEntity> products) {
        // Advertised lists are stored per window, so a request for start=10, limit=10 does not
        // fill or reuse start=0, limit=10.
        mProductCache.cacheAdvProduct(products, start, limit);
      }
    });
  }

  /**
   * The batch of product ids goes to the server in one call; nothing is cached.
   */
  @Override public Observable<List<ProductAndCompanyEntity>> getCompanyListByProduct(List<String> pids) {
    return mProductRestApi.getCompanyListByProduct(pids);
  }

  @Override public Observable<List<ProductEntity>> getRecommendProduct(final int start, final int limit) {
    // Cache first, keyed by window, as in the hot-product read.
    if (mProductCache.hasRecommendProductCache(start, limit)) {
      return mProductCache.getRecommendProduct(start, limit);
    }

    if (AppNetworkStatus.getInstance().isNotConnected()) {
      return mProductCache.getRecommendProduct(start, limit);
    }

    return mProductRestApi.getRecommendProduct(start, limit).doOnNext(new Action1<List<ProductEntity>>() {
      @Override
      public void call(List<ProductEntity> products) {
        // Stores the emitted list for this exact start/limit pair.
        mProductCache.cacheRecommendProduct(products, start, limit);
      }
    });
  }

  /**
   * Order parameters are fetched live each time.
   */
  @Override public Observable<ProductOrderParamsEntity> getProductOrderParams() {
    return mProductRestApi.getProductOrderParams();
  }

  @Override public Observable<List<CategoryRecommendEntity>> getCategoryRecommend() {
    return mProductRestApi.getCategoryRecommend();
  }

  /**
   * Takes start and limit as Strings and uses a different REST call from the int-based
   * getRecommendProduct; its results are not cached.
   */
  @Override public Observable<ProductRecommendEntity> getProductRecommend(String start, String limit) {
    return mProductRestApi.getProductRecommend(start, limit);
  }

  /**
   * All cart calls go to the cart client and skip the cache, so each read shows the server's
   * current cart.
   */
  @Override public Observable<List<ShoppingCartItem>> getShoppingCartData() {
    return mShoppingCartRestApi.getShoppingCartData();
  }

  @Override
  public Observable<String> addProductToShoppingCartByProductInfo(String goodsId, int quantity, String tag) {
    // quantity is passed as an int and tag unchanged; the returned String comes straight from the
    // REST client.
    return mShoppingCartRestApi.addProductToShoppingCartByProductInfo(goodsId, quantity, tag);
  }

  @Override
  public Observable<Boolean> updateShopCardProductByShopCardList(String cart_id, String qty) {
    // cart_id and qty are both Strings and are passed on without parsing or range checks.
    return mShoppingCartRestApi.updateShopCardProductByShopCardList(cart_id, qty);
  }

  /**
   * The whole id list is sent in one request.
   */
  @Override public Observable<Boolean> removeProductByShoppingCart(List<String> cart_id) {
    return mShoppingCartRestApi.removeProductByShoppingCart(cart_id);
  }

  @Override public Observable<Boolean> clearShoppingCart() {
    return mShoppingCartRestApi.clearShoppingCart();
  }

  /**
   * Favourites are read live per page because they change with user actions.
   */
  @Override public Observable<List<CollectionProductEntity>> getCollectionProduct(int start, int limit) {
    return mProductRestApi.getCollectionProduct(start, limit);
  }

  @Override public Observable<List<CollectionShopEntity>> getCollectionShop(int start, int limit) {
    return mProductRestApi.getCollectionShop(start, limit);
  }

  /**
   * store_id and oper go to the server unchanged; the meaning of oper is defined by
   * ProductRestApi.
   */
  @Override public Observable<Boolean> collectionOperation(String store_id, String oper) {
    return mProductRestApi.collectionOperation(store_id, oper);
  }

  @Override public Observable<Boolean> collectionRemove(String id) {
    return mProductRestApi.collectionRemove(id);
  }

  /**
   * Same argument shape as collectionOperation but a separate REST call.
   */
  @Override public Observable<Boolean> goodsCollection(String store_id, String oper) {
    return mProductRestApi.goodsCollection(store_id, oper);
  }

  @Override
  public Observable<Boolean> goodsComment(String goods_id, String order_id,
                                          String baby_and_description_match,
                                          String seller_shipping_speed,
                                          String logistics_company_service,
                                          String logistics_person_service,
                                          String content_tag, String pic) {
    // The eight values are forwarded in the order received, so callers must keep the rating fields
    // in this exact order.
    return mProductRestApi.goodsComment(goods_id, order_id, baby_and_description_match,
            seller_shipping_speed, logistics_company_service, logistics_person_service,
            content_tag, pic);
  }

  @Override
  public Observable<List<GoodsCommentEntity>> getGoodsComment(String goods_id, String level, int start, int limit) {
    return mProductRestApi.getGoodsComment(goods_id, level, start, limit);
  }

  @Override
  public Observable<CommentCountEntity> getGoodsCommentCount(String goods_id) {
    return mProductRestApi.getGoodsCommentCount(goods_id);
  }

  /**
   * Shop info is fetched per store id each time.
   */
  @Override public Observable<ShopInfoEntity> getShopInfo(String store_id) {
    return mProductRestApi.getShopInfo(store_id);
  }

  @Override
  public Observable<List<BestNewsProductsEntity>> getBestNewsProducts(String start, String limit) {
    return mProductRestApi.getBestNewsProducts(start, limit);
  }

  /**
   * Payment status checks always go to the network, so a stale cached answer is never returned.
   */
  @Override public Observable<Boolean> selectBankPayIsSuccess(String order, String type) {
    return mProductRestApi.selectBankPayIsSuccess(order, type);
  }

  @Override
  public Observable<BuyProductIsCanBankPayEntity> BuyProductIsCanBankPay(String goodsId, String goods_amount) {
    return mProductRestApi.BuyProductIsCanBankPay(goodsId, goods_amount);
  }

  @Override
  public Observable<Boolean> weiChuangBaoOrderBinding(String orderid, String wcbordersid,
                                                      String reqtime, String signmsg, String ordertype) {
    return mProductRestApi.weiChuangBaoOrderBinding(orderid, wcbordersid, reqtime, signmsg, ordertype);
  }

  @Override public Observable<Boolean> selectKuaiQianPayIsSuccess(String order) {
    return mProductRestApi.selectKuaiQianPayIsSuccess(order);
  }

  @Override
  public Observable<ProductBondEntity> getBondProductList(String page, String limit) {
    return mProductRestApi.getBondProductList(page, limit);
  }

  @Override
  public Observable<WinsBabyProductListEntity> getWinsBabyProductList(String page, String limit) {
    return mProductRestApi.getWinsBabyProductList(page, limit);
  }

  @Override
  public Observable<Boolean> winsBabyCreateOrder(String paypw, String terminalType, String snatch_id,
      String curr_periods, String buy_people_num, String reqTime, String signMsg) {
    return mProductRestApi.winsBabyCreateOrder(paypw, terminalType, snatch_id, curr_periods, buy_people_num, reqTime, signMsg);
  }

  @Override
  public Observable<WinsBabyProductInfoEntity> winsBabyProductInfo(String page, String limit, String id, String curr_periods) {
    return mProductRestApi.winsBabyProductInfo(page, limit, id, curr_periods);
  }

  @Override
  public Observable<WinsBabyUserBuyNumberEntity> winsBabyUserBuyNumber(String id, String curr_periods) {
    return mProductRestApi.winsBabyUserBuyNumber(id, curr_periods);
  }

  @Override
  public Observable<WinsBabyRecordEntity> winsBabyRecord(String page, String limit) {
    return mProductRestApi.winsBabyRecord(page, limit);
  }

  @Override
  public Observable<WinsBabyMyJoinEntity> winsBabyMyJoin(String page, String limit) {
    return mProductRestApi.winsBabyMyJoin(page, limit);
  }

  @Override
  public Observable<WinsBabyMyWinsInfoEntity> winsBabyMyWinsInfo(String page, String limit) {
    return mProductRestApi.winsBabyMyWinsInfo(page, limit);
  }

  @Override
  public Observable<WinsParamsEntity> winsParams() {
    return mProductRestApi.winsParams();
  }
}
