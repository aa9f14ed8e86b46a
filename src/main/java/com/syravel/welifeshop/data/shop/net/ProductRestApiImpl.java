/*
 * Implements the shop's product, company, collection, comment, payment-status and WinsBaby
 * requests as RxJava Observables built on one RestApiManager. Each method wraps a single request
 * in Observable.create, so nothing is sent until subscription, and each subscription builds a
 * fresh ApiRequestEntity and runs execute, blocking until the response returns. Methods that
 * expect data give execute a Gson TypeToken type and the shared JsonSerializer. They then emit the
 * parsed object once and complete, or fail with either the response's own error or
 * ApiExceptionManager.dataTypeNotMatchException. Methods typed Boolean call execute without a type
 * and emit true on success, never false. None of the kApiUrl constants is declared in this class,
 * so they are inherited through ProductRestApi.
 */
package com.syravel.welifeshop.data.shop.net;

import com.google.gson.reflect.TypeToken;
import com.syravel.welifeshop.data.core.net.ApiExceptionManager;
import com.syravel.welifeshop.data.core.net.ApiRequestEntity;
import com.syravel.welifeshop.data.core.net.ApiResponseEntity;
import com.syravel.welifeshop.data.core.net.RestApiManager;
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
import com.syravel.welifeshop.data.shop.entity.WinsBabyMyJoinEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyMyWinsInfoEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductInfoEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductListEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyRecordEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyUserBuyNumberEntity;
import com.syravel.welifeshop.data.shop.entity.WinsParamsEntity;
import com.syravel.welifeshop.data.util.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

import moon.android.util.logging.Logger;

import rx.Observable;
import rx.Subscriber;

/**
 * Holds no per-request state: both fields are set once at construction, and every request value
 * lives in locals created inside each subscription.
 */
public class ProductRestApiImpl implements ProductRestApi {

    /**
     * One JsonSerializer is created per instance and handed to every typed execute call as the
     * parser for the response body; nothing here replaces or resets it.
     */
    private final JsonSerializer mJsonSerializer = new JsonSerializer();
    /**
     * Performs every exchange for this instance; final and set only by the constructor, so all
     * requests go through the same manager.
     */
    private final RestApiManager mRestApiManager;

    /**
     * Stores the manager without a null check; a null manager makes the first subscription fail
     * with NullPointerException when execute is called.
     */
    public ProductRestApiImpl(final RestApiManager restApiManager) {
        mRestApiManager = restApiManager;
    }

    /**
     * Fetches the category list with no request fields, using the execute overload that takes only
     * URL, type and serializer. The Observable is cold: each subscription sends a new request and
     * ends in exactly one of onError, or onNext followed by onCompleted.
     */
    @Override
    public Observable<List<ProductCategoryEntity>> getProductCategoryList() {
        return Observable.create(new Observable.OnSubscribe<List<ProductCategoryEntity>>() {
            @Override
            public void call(Subscriber<? super List<ProductCategoryEntity>> subscriber) {
                // TypeToken captures the full generic type List<ProductCategoryEntity>, which
                // List.class would erase, so the parser is told the element type as well as the
                // container.
                final Type type = new TypeToken<List<ProductCategoryEntity>>() {
                }.getType();

                // execute returns only after the exchange finishes, so this blocks whichever
                // thread runs the subscription; choosing that thread, for example with
                // subscribeOn, is left to the caller.
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetProductCategory, type, mJsonSerializer);
                // A failed response is forwarded as its own error and nothing else is emitted, so
                // onCompleted is never called on this path.
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof List)) {
                    // Reached when the response succeeded but the parsed object is not a List,
                    // including a null object, since instanceof is false for null.
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    // The instanceof test checks only the raw List, so this cast is unchecked and
                    // the element type rests entirely on the TypeToken passed to execute.
                    subscriber.onNext((List<ProductCategoryEntity>) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Same flow as getProductCategoryList but sends the parent id as cid to a separate
     * sub-category URL, which is why the overload taking an ApiRequestEntity is used.
     */
    @Override
    public Observable<List<ProductCategoryEntity>> getProductSubCategoryList(final String cid) {
        return Observable.create(new Observable.OnSubscribe<List<ProductCategoryEntity>>() {
            @Override
            public void call(Subscriber<? super List<ProductCategoryEntity>> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("cid", cid);

                final Type type = new TypeToken<List<ProductCategoryEntity>>() {
                }.getType();

                // The request entity is built fresh inside call, so two subscriptions to the same
                // Observable send two independent requests with the same cid.
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetProductSubCategory, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof List)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((List<ProductCategoryEntity>) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Pages the products of one category: fcid is sent as cid and scid as child, start and limit
     * become decimal text, and show, order and sort are passed through unchanged.
     */
    @Override
    public Observable<List<ProductEntity>> getProductByCategory(final String fcid, final String scid,
                                                                final int start, final int limit, final String show,
                                                                final String order, final String sort) {
        return Observable.create(new Observable.OnSubscribe<List<ProductEntity>>() {
            @Override
            public void call(Subscriber<? super List<ProductEntity>> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                // "" + start turns the int into its decimal text, so start 20 and limit 10 send
                // start="20" and limit="10"; no range check is made here, so a negative int such
                // as -1 is sent as "-1".
                apiRequestEntity.add("start", "" + start);
                apiRequestEntity.add("limit", "" + limit);
                apiRequestEntity.add("cid", fcid);
                apiRequestEntity.add("child", scid);
                apiRequestEntity.add("show", show);
                apiRequestEntity.add("order", order);
                apiRequestEntity.add("sort", sort);

                final Type type = new TypeToken<List<ProductEntity>>() {
                }.getType();

                // Sending all seven fields together means an unused filter still reaches the
                // server with whatever value the caller gave it.
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetProductByCategory, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof List)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((List<ProductEntity>) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Loads one product by id and goods_type and expects a single ProductEntity, not a list.
     */
    @Override
    public Observable<ProductEntity> getProductDetails(final String productId, final String goods_type) {
        return Observable.create(new Observable.OnSubscribe<ProductEntity>() {
            @Override
            public void call(Subscriber<? super ProductEntity> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("id", productId);
                apiRequestEntity.add("goods_type", goods_type);

                final Type type = new TypeToken<ProductEntity>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetProductDetail, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof ProductEntity)) {
                    // A list or null body fails this test and ends in dataTypeNotMatchException
                    // instead of a ClassCastException at the cast below.
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((ProductEntity) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Searches with keyword sent under the key word, alongside the start and limit page window;
     * the result has the same List<ProductEntity> shape as getProductByCategory.
     */
    @Override
    public Observable<List<ProductEntity>> searchProduct(final String keyword, final int start, final int limit) {
        return Observable.create(new Observable.OnSubscribe<List<ProductEntity>>() {
            @Override
            public void call(Subscriber<? super List<ProductEntity>> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("start", "" + start);
                apiRequestEntity.add("limit", "" + limit);
                // The keyword is added as given; no trimming or empty check happens in this
                // method.
                apiRequestEntity.add("word", keyword);

                final Type type = new TypeToken<List<ProductEntity>>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlSearchProduct, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof List)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((List<ProductEntity>) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Fetches a company list for keyword, sent under the single-letter key c; no paging fields are
     * sent, so the list length is whatever the server returns.
     */
    @Override
    public Observable<List<CompanyEntity>> getCompanyList(final String keyword) {
        return Observable.create(new Observable.OnSubscribe<List<CompanyEntity>>() {
            @Override
            public void call(Subscriber<? super List<CompanyEntity>> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("c", keyword);

                final Type type = new TypeToken<List<CompanyEntity>>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetCompanyList, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof List)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((List<CompanyEntity>) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Pages the products of one company: the cid parameter is sent under the key company_id, not
     * cid, which differs from the category id key used by getProductByCategory.
     */
    @Override
    public Observable<List<ProductEntity>> getProductByCompany(final String cid, final int start, final int limit) {
        return Observable.create(new Observable.OnSubscribe<List<ProductEntity>>() {
            @Override
            public void call(Subscriber<? super List<ProductEntity>> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("start", "" + start);
                apiRequestEntity.add("limit", "" + limit);
                apiRequestEntity.add("company_id", cid);

                final Type type = new TypeToken<List<ProductEntity>>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetCompanyProductList, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof List)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((List<ProductEntity>) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Pages hot products with only start and limit; apart from the URL it builds the same request
     * and result type as getRecommendProduct.
     */
    @Override
    public Observable<List<ProductEntity>> getHotProductList(final int start, final int limit) {
        return Observable.create(new Observable.OnSubscribe<List<ProductEntity>>() {
            @Override
            public void call(Subscriber<? super List<ProductEntity>> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("start", "" + start);
                apiRequestEntity.add("limit", "" + limit);

                final Type type = new TypeToken<List<ProductEntity>>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetHotProductList, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof List)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((List<ProductEntity>) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Pages main-page advertisement entries with start and limit and parses them as
     * AdvertiseProductEntity rather than ProductEntity.
     */
    @Override
    public Observable<List<AdvertiseProductEntity>> getAdvProductList(final int start, final int limit) {
        return Observable.create(new Observable.OnSubscribe<List<AdvertiseProductEntity>>() {
            @Override
            public void call(Subscriber<? super List<AdvertiseProductEntity>> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("start", "" + start);
                apiRequestEntity.add("limit", "" + limit);

                final Type type = new TypeToken<List<AdvertiseProductEntity>>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetMainPageAdvertisement, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof List)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((List<AdvertiseProductEntity>) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Fetches, in one request, company data for several products by joining all product ids into a
     * single id value.
     */
    @Override
    public Observable<List<ProductAndCompanyEntity>> getCompanyListByProduct(final List<String> pids) {
        return Observable.create(new Observable.OnSubscribe<List<ProductAndCompanyEntity>>() {
            @Override
            public void call(Subscriber<? super List<ProductAndCompanyEntity>> subscriber) {
                // Joining happens inside call, so the pids list is read when subscribed, not when
                // this method is called; changes to the list in between are included.
                String productIds = "";
                for (String id : pids) {
                    // Each id is prefixed with an underscore, so pids ["12", "34"] builds
                    // "_12_34"; a null element is appended as the text null.
                    productIds += "_" + id;
                }
                // Dropping the first character removes the leading underscore and gives "12_34".
                // pids must hold at least one id: an empty list leaves "" and substring(1) throws
                // StringIndexOutOfBoundsException, while a null list throws NullPointerException
                // in the loop above.
                productIds = productIds.substring(1);
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("id", productIds);

                final Type type = new TypeToken<List<ProductAndCompanyEntity>>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetGoodsBelongCompany, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof List)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((List<ProductAndCompanyEntity>) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Pages recommended products with int start and limit and returns plain ProductEntity items,
     * unlike getProductRecommend, which returns one ProductRecommendEntity.
     */
    @Override
    public Observable<List<ProductEntity>> getRecommendProduct(final int start, final int limit) {
        return Observable.create(new Observable.OnSubscribe<List<ProductEntity>>() {
            @Override
            public void call(Subscriber<? super List<ProductEntity>> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("start", "" + start);
                apiRequestEntity.add("limit", "" + limit);
                final Type type = new TypeToken<List<ProductEntity>>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetRecommendProduct, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof List)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((List<ProductEntity>) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Fetches order parameters with no request fields and expects one ProductOrderParamsEntity
     * object.
     */
    @Override
    public Observable<ProductOrderParamsEntity> getProductOrderParams() {
        return Observable.create(new Observable.OnSubscribe<ProductOrderParamsEntity>() {
            @Override
            public void call(Subscriber<? super ProductOrderParamsEntity> subscriber) {
                final Type type = new TypeToken<ProductOrderParamsEntity>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetProductOrderParams, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof ProductOrderParamsEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((ProductOrderParamsEntity) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Fetches category recommendations with no request fields and expects a list of
     * CategoryRecommendEntity.
     */
    @Override
    public Observable<List<CategoryRecommendEntity>> getCategoryRecommend() {
        return Observable.create(new Observable.OnSubscribe<List<CategoryRecommendEntity>>() {
            @Override
            public void call(Subscriber<? super List<CategoryRecommendEntity>> subscriber) {
                final Type type = new TypeToken<List<CategoryRecommendEntity>>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetCategoryRecommend, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof List)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((List<CategoryRecommendEntity>) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Takes start and limit as Strings and expects a single ProductRecommendEntity, not a list.
     */
    @Override
    public Observable<ProductRecommendEntity> getProductRecommend(final String start, final String limit) {
        return Observable.create(new Observable.OnSubscribe<ProductRecommendEntity>() {
            @Override
            public void call(Subscriber<? super ProductRecommendEntity> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                // start and limit are already Strings, so "" + start changes nothing except that a
                // null argument is sent as the text null rather than a null value.
                apiRequestEntity.add("start", "" + start);
                apiRequestEntity.add("limit", "" + limit);

                final Type type = new TypeToken<ProductRecommendEntity>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetProductRecommend, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof ProductRecommendEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((ProductRecommendEntity) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Shares kApiUrlGetCollection with getCollectionShop; the two differ only in the type value
     * sent ("1" here) and the element type used to parse the reply.
     */
    @Override
    public Observable<List<CollectionProductEntity>> getCollectionProduct(final int start, final int limit) {
        return Observable.create(new Observable.OnSubscribe<List<CollectionProductEntity>>() {
            @Override
            public void call(Subscriber<? super List<CollectionProductEntity>> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                // The type value is fixed inside the method, so callers cannot request the other
                // collection kind through this method.
                apiRequestEntity.add("type", "1");
                apiRequestEntity.add("start", "" + start);
                apiRequestEntity.add("limit", "" + limit);

                final Type type = new TypeToken<List<CollectionProductEntity>>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetCollection, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof List)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((List<CollectionProductEntity>) response.getObj());
                    subscriber.onCompleted();
                }
            }

        });
    }


    /**
     * Sends type "2" to the same collection URL and parses CollectionShopEntity items.
     */
    @Override
    public Observable<List<CollectionShopEntity>> getCollectionShop(final int start, final int limit) {
        return Observable.create(new Observable.OnSubscribe<List<CollectionShopEntity>>() {
            @Override
            public void call(Subscriber<? super List<CollectionShopEntity>> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("type", "2");
                apiRequestEntity.add("start", "" + start);
                apiRequestEntity.add("limit", "" + limit);

                final Type type = new TypeToken<List<CollectionShopEntity>>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetCollection, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof List)) {
                    // A reply whose elements do not fit CollectionShopEntity is not caught here,
                    // because the check sees only a raw List.
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((List<CollectionShopEntity>) response.getObj());
                    subscriber.onCompleted();
                }
            }

        });
    }

    /**
     * Sends store_id and oper to the collection URL; with no type given, execute does not parse
     * the body, so success is reported as the single value true.
     */
    @Override
    public Observable<Boolean> collectionOperation(final String store_id, final String oper) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("store_id", store_id);
                apiRequestEntity.add("oper", oper);
                // This overload takes no type and no serializer, so response.getObj() is not read
                // in this method.
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlCollection, apiRequestEntity);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Removes one collection entry by id; the true it emits marks only a successful response.
     */
    @Override
    public Observable<Boolean> collectionRemove(final String id) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("id", id);
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlRemoveCollection, apiRequestEntity);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Goods counterpart of collectionOperation on a different URL: the store_id parameter is sent
     * under the goods_id key.
     */
    @Override
    public Observable<Boolean> goodsCollection(final String store_id, final String oper) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("goods_id", store_id);
                // "" + oper changes nothing for a non-null String but turns a null oper into the
                // text null.
                apiRequestEntity.add("oper", "" + oper);
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGoodsCollection, apiRequestEntity);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Submits one goods comment with eight fields in a single request and emits true on success;
     * rating and tag values are sent as given with no range check here.
     */
    @Override
    public Observable<Boolean> goodsComment(final String goods_id, final String order_id,
                                            final String baby_and_description_match,
                                            final String seller_shipping_speed,
                                            final String logistics_company_service,
                                            final String logistics_person_service,
                                            final String content_tag,
                                            final String pic) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("goods_id", goods_id);
                // Four fields are built with "" + (order_id, seller_shipping_speed,
                // logistics_person_service and pic), so a null among them is sent as the text
                // null; the other four are passed through as they are.
                apiRequestEntity.add("order_id", "" + order_id);
                apiRequestEntity.add("baby_and_description_match", baby_and_description_match);
                apiRequestEntity.add("seller_shipping_speed", "" + seller_shipping_speed);
                apiRequestEntity.add("logistics_company_service", logistics_company_service);
                apiRequestEntity.add("logistics_person_service", "" + logistics_person_service);
                apiRequestEntity.add("content_tag", content_tag);
                apiRequestEntity.add("pic", "" + pic);
                // The body is not parsed, so any id the server might return for the new comment is
                // not exposed to the caller.
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGoodsComment, apiRequestEntity);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Pages the comments of one product with level sent as given and int start and limit converted
     * to decimal text.
     */
    @Override
    public Observable<List<GoodsCommentEntity>> getGoodsComment(final String goods_id, final String level, final int start, final int limit) {
        return Observable.create(new Observable.OnSubscribe<List<GoodsCommentEntity>>() {
            @Override
            public void call(Subscriber<? super List<GoodsCommentEntity>> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("goods_id", goods_id);
                apiRequestEntity.add("level", level);
                apiRequestEntity.add("start", "" + start);
                apiRequestEntity.add("limit", "" + limit);

                final Type type = new TypeToken<List<GoodsCommentEntity>>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetGoodsComment, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof List)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((List<GoodsCommentEntity>) response.getObj());
                    subscriber.onCompleted();
                }
            }

        });
    }

    /**
     * Fetches comment counts for goods_id as one CommentCountEntity; no paging fields are sent.
     */
    @Override
    public Observable<CommentCountEntity> getGoodsCommentCount(final String goods_id) {
        return Observable.create(new Observable.OnSubscribe<CommentCountEntity>() {
            @Override
            public void call(Subscriber<? super CommentCountEntity> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("goods_id", goods_id);

                final Type type = new TypeToken<CommentCountEntity>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetGoodsCommentCount, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof CommentCountEntity)) {
                    // A null body or one parsed into another type ends here rather than reaching
                    // the cast.
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((CommentCountEntity) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Loads shop details for store_id and expects one ShopInfoEntity.
     */
    @Override
    public Observable<ShopInfoEntity> getShopInfo(final String store_id) {
        return Observable.create(new Observable.OnSubscribe<ShopInfoEntity>() {
            @Override
            public void call(Subscriber<? super ShopInfoEntity> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("store_id", store_id);

                final Type type = new TypeToken<ShopInfoEntity>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetShopInfo, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof ShopInfoEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((ShopInfoEntity) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Pages best-news products with String start and limit, where "" + turns null into the text
     * null as in getProductRecommend.
     */
    @Override
    public Observable<List<BestNewsProductsEntity>> getBestNewsProducts(final String start, final String limit) {
        return Observable.create(new Observable.OnSubscribe<List<BestNewsProductsEntity>>() {
            @Override
            public void call(Subscriber<? super List<BestNewsProductsEntity>> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("start", "" + start);
                apiRequestEntity.add("limit", "" + limit);

                final Type type = new TypeToken<List<BestNewsProductsEntity>>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetBestNewsProducts, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof List)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((List<BestNewsProductsEntity>) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Sends an order id to one of two payment-status URLs chosen by type and emits true if the
     * response succeeds; the body is not parsed.
     */
    @Override
    public Observable<Boolean> selectBankPayIsSuccess(final String order,final String type) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("id", order);

                // The default URL is chosen and logged at debug level before the check, so this
                // log line appears on every call.
                String url = kApiUrlSelectBankPayIsSuccess;
                Logger.debug("草特码的 1",url);
                // type.equals is called on the argument, so a null type throws
                // NullPointerException. Only the exact text "2" switches URL and logs again;
                // values such as "02" or " 2" keep the default.
                if(type.equals("2")){
                    url = kApiUrlSelectBankPayIsSuccessByWeiDian;
                    Logger.debug("草特码的 2",url);
                }

                // Both URLs receive the same entity, which holds only id.
                final ApiResponseEntity response = mRestApiManager.execute(url, apiRequestEntity);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }

            }
        });
    }

    /**
     * Single-URL payment-status call: sends only id and emits true on a successful response.
     */
    @Override
    public Observable<Boolean> selectKuaiQianPayIsSuccess(final String order) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("id", order);
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlSelectKuaiQianPayIsSuccess, apiRequestEntity);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }

            }
        });
    }

    /**
     * Sends goods_id and goods_amount and expects one BuyProductIsCanBankPayEntity; goods_amount
     * is a String forwarded unchanged, so its formatting is up to the caller.
     */
    @Override
    public Observable<BuyProductIsCanBankPayEntity> BuyProductIsCanBankPay(final String goodsId,final String goods_amount) {
        return Observable.create(new Observable.OnSubscribe<BuyProductIsCanBankPayEntity>() {
            @Override
            public void call(Subscriber<? super BuyProductIsCanBankPayEntity> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("goods_id", goodsId);
                apiRequestEntity.add("goods_amount", goods_amount);

                final Type type = new TypeToken<BuyProductIsCanBankPayEntity>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlBuyProductIsCanBankPay, apiRequestEntity,type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof BuyProductIsCanBankPayEntity)) {
                    // The entity is emitted as parsed; whether bank payment is allowed is read
                    // from its fields by the caller, not decided here.
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((BuyProductIsCanBankPayEntity) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Sends orderid, wcbordersid, reqtime, signmsg and ordertype to the binding URL and emits true
     * on success. orderid goes out under the key ordersid, and reqtime and signmsg are forwarded
     * as given; this class neither computes nor checks them.
     */
    @Override
    public Observable<Boolean> weiChuangBaoOrderBinding(final String orderid, final String wcbordersid,
                                                        final String reqtime, final String signmsg, final String ordertype) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("ordersid", orderid);
                apiRequestEntity.add("wcbordersid", wcbordersid);
                apiRequestEntity.add("reqtime", reqtime);
                apiRequestEntity.add("signmsg", signmsg);
                apiRequestEntity.add("ordertype", ordertype);

                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlWeiChuangBaoOrderBinding, apiRequestEntity);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Pages with page and limit rather than start and limit, both Strings passed through as given,
     * and expects one ProductBondEntity instead of a list.
     */
    @Override
    public Observable<ProductBondEntity> getBondProductList(final String page, final String limit) {
        return Observable.create(new Observable.OnSubscribe<ProductBondEntity>() {
            @Override
            public void call(Subscriber<? super ProductBondEntity> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("page", page);
                apiRequestEntity.add("limit", limit);

                final Type type = new TypeToken<ProductBondEntity>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlBondProduct, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof ProductBondEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((ProductBondEntity) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Uses the same page and limit fields as getBondProductList and expects one
     * WinsBabyProductListEntity wrapper.
     */
    @Override
    public Observable<WinsBabyProductListEntity> getWinsBabyProductList(final String page, final String limit) {
        return Observable.create(new Observable.OnSubscribe<WinsBabyProductListEntity>() {
            @Override
            public void call(Subscriber<? super WinsBabyProductListEntity> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("page", page);
                apiRequestEntity.add("limit", limit);

                final Type type = new TypeToken<WinsBabyProductListEntity>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlWinsBabyProductList, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof WinsBabyProductListEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((WinsBabyProductListEntity) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Sends seven String fields as given, including paypw, reqTime and signMsg, and emits true on
     * success. The keys here are camel case (terminalType, reqTime, signMsg), unlike reqtime and
     * signmsg in weiChuangBaoOrderBinding, so field names cannot be copied between the two.
     */
    @Override
    public Observable<Boolean> winsBabyCreateOrder(final String paypw, final String terminalType,
                                                   final String snatch_id, final String curr_periods,
                                                   final String buy_people_num, final String reqTime,final String signMsg) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("paypw", paypw);
                apiRequestEntity.add("terminalType", terminalType);
                apiRequestEntity.add("snatch_id", snatch_id);
                apiRequestEntity.add("curr_periods", curr_periods);
                apiRequestEntity.add("buy_people_num", buy_people_num);
                apiRequestEntity.add("reqTime", reqTime);
                apiRequestEntity.add("signMsg", signMsg);

                // No typed parse happens, so any order details in the response body are dropped
                // and only success or error reaches the subscriber.
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlWinsBabyCreateOrder, apiRequestEntity);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Sends a page window together with id and curr_periods and expects one
     * WinsBabyProductInfoEntity.
     */
    @Override
    public Observable<WinsBabyProductInfoEntity> winsBabyProductInfo(final String page, final String limit,
                                                                     final String id, final String curr_periods) {
        return Observable.create(new Observable.OnSubscribe<WinsBabyProductInfoEntity>() {
            @Override
            public void call(Subscriber<? super WinsBabyProductInfoEntity> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("page", page);
                apiRequestEntity.add("limit", limit);
                apiRequestEntity.add("id", id);
                apiRequestEntity.add("curr_periods", curr_periods);
                final Type type = new TypeToken<WinsBabyProductInfoEntity>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlWinsBabyProductInfo, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof WinsBabyProductInfoEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((WinsBabyProductInfoEntity) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Sends the same id and curr_periods pair as winsBabyProductInfo but without paging, and
     * expects one WinsBabyUserBuyNumberEntity.
     */
    @Override
    public Observable<WinsBabyUserBuyNumberEntity> winsBabyUserBuyNumber(final String id, final String curr_periods) {
        return Observable.create(new Observable.OnSubscribe<WinsBabyUserBuyNumberEntity>() {
            @Override
            public void call(Subscriber<? super WinsBabyUserBuyNumberEntity> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("id", id);
                apiRequestEntity.add("curr_periods", curr_periods);
                final Type type = new TypeToken<WinsBabyUserBuyNumberEntity>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlWinsBabyUserBuyNumber, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof WinsBabyUserBuyNumberEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((WinsBabyUserBuyNumberEntity) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Pages with page and limit only and expects one WinsBabyRecordEntity.
     */
    @Override
    public Observable<WinsBabyRecordEntity> winsBabyRecord(final String page, final String limit) {
        return Observable.create(new Observable.OnSubscribe<WinsBabyRecordEntity>() {
            @Override
            public void call(Subscriber<? super WinsBabyRecordEntity> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("page", page);
                apiRequestEntity.add("limit", limit);
                final Type type = new TypeToken<WinsBabyRecordEntity>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlWinsBabyRecord, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof WinsBabyRecordEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((WinsBabyRecordEntity) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Same page and limit request shape as winsBabyRecord on its own URL, parsed as
     * WinsBabyMyJoinEntity.
     */
    @Override
    public Observable<WinsBabyMyJoinEntity> winsBabyMyJoin(final String page, final String limit) {
        return Observable.create(new Observable.OnSubscribe<WinsBabyMyJoinEntity>() {
            @Override
            public void call(Subscriber<? super WinsBabyMyJoinEntity> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("page", page);
                apiRequestEntity.add("limit", limit);
                final Type type = new TypeToken<WinsBabyMyJoinEntity>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlWinsBabyMyJoin, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof WinsBabyMyJoinEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((WinsBabyMyJoinEntity) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Same page and limit request shape again, parsed as one WinsBabyMyWinsInfoEntity.
     */
    @Override
    public Observable<WinsBabyMyWinsInfoEntity> winsBabyMyWinsInfo(final String page, final String limit) {
        return Observable.create(new Observable.OnSubscribe<WinsBabyMyWinsInfoEntity>() {
            @Override
            public void call(Subscriber<? super WinsBabyMyWinsInfoEntity> subscriber) {
                final ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("page", page);
                apiRequestEntity.add("limit", limit);
                final Type type = new TypeToken<WinsBabyMyWinsInfoEntity>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlWinsBabyMyWinsInfo, apiRequestEntity, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof WinsBabyMyWinsInfoEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((WinsBabyMyWinsInfoEntity) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Fetches WinsBaby parameters with no request fields, using the overload without an
     * ApiRequestEntity, and expects one WinsParamsEntity.
     */
    @Override
    public Observable<WinsParamsEntity> winsParams() {
        return Observable.create(new Observable.OnSubscribe<WinsParamsEntity>() {
            @Override
            public void call(Subscriber<? super WinsParamsEntity> subscriber) {
                final Type type = new TypeToken<WinsParamsEntity>() {
                }.getType();
                final ApiResponseEntity response = mRestApiManager.execute(kApiUrlWinsParams, type, mJsonSerializer);
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (!(response.getObj() instanceof WinsParamsEntity)) {
                    // As in every typed method, a successful but null or differently typed body
                    // surfaces as dataTypeNotMatchException rather than as a null emission.
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((WinsParamsEntity) response.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }
}
