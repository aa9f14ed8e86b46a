/*
 * Talks to the shopping cart endpoints to fetch the cart, add a product, remove items, clear it
 * and change a quantity. Every method wraps one blocking RestApiManager.execute call in
 * Observable.create. Nothing is sent until something subscribes, the request runs on whichever
 * thread subscribes, and each new subscription sends it again. A successful subscription gets one
 * onNext and then onCompleted; a failed one gets a single onError carrying the response's error.
 */
package com.syravel.welifeshop.data.shop.net;

import com.google.gson.reflect.TypeToken;
import com.syravel.welifeshop.data.core.net.ApiExceptionManager;
import com.syravel.welifeshop.data.core.net.ApiRequestEntity;
import com.syravel.welifeshop.data.core.net.ApiResponseEntity;
import com.syravel.welifeshop.data.core.net.RestApiManager;
import com.syravel.welifeshop.data.shop.entity.ShoppingCartItem;
import com.syravel.welifeshop.data.util.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * RestApi implementation for shopping cart operations.
 */
public class ShoppingCartRestApiImpl implements ShoppingCartRestApi {
    /**
     * Shared by every call; each method hands it the URL and, where needed, the request
     * parameters.
     */
    private final RestApiManager mRestApiManager;
    /**
     * Only getShoppingCartData passes this to execute, since it is the one call whose response
     * body must become typed objects.
     */
    private final JsonSerializer mJsonSerializer = new JsonSerializer();

    public ShoppingCartRestApiImpl(RestApiManager restApiManager) {
        mRestApiManager = restApiManager;
    }

    /**
     * Needed for the cast of getObj() to List<ShoppingCartItem>, which Java cannot verify at run
     * time.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Observable<List<ShoppingCartItem>> getShoppingCartData() {
        return Observable.create(new Observable.OnSubscribe<List<ShoppingCartItem>>() {
            @Override
            public void call(Subscriber<? super List<ShoppingCartItem>> subscriber) {
                // The anonymous TypeToken subclass keeps the full generic type
                // List<ShoppingCartItem>, which erasure would otherwise lose, so the deserializer
                // can build ShoppingCartItem elements.
                Type type = new TypeToken<List<ShoppingCartItem>>() {}.getType();
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetShoppingCartData, type, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else if (response.getObj() instanceof List<?>) {
                    subscriber.onNext((List<ShoppingCartItem>) response.getObj());
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                }
            }
        });
    }

    @Override
    public Observable<String> addProductToShoppingCartByProductInfo(final String goodsId, final int qty, final String tag) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("goods_id",goodsId);
                // The quantity is sent as text; for example, 2 becomes "2".
                requestEntity.add("qty",""+qty);
                requestEntity.add("tag",tag);
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlAddProdcutData, requestEntity);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                }else {
                    // Emits the value the server returns under last_id, read as a String.
                    subscriber.onNext(response.getStringFormResp("last_id"));
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<Boolean> removeProductByShoppingCart(final List<String> cart_id) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Joins the ids with a leading dash and then drops the first character: ["3","7"]
                // builds "-3-7" and becomes "3-7". cart_id must hold at least one id, because
                // substring(1) on an empty string throws before any request is made.
                String cardsId = "";
                for (String id : cart_id) {
                    cardsId += "-" + id;
                }
                cardsId = cardsId.substring(1);
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("cart_id", cardsId);
                ApiResponseEntity response = mRestApiManager.execute(kApiUrDeleteShoppingCartData, requestEntity);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                }else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<Boolean> clearShoppingCart() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Sends no parameters; the URL alone identifies the operation.
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlClearShoppingCartData);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                }else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<Boolean> updateShopCardProductByShopCardList(final String cart_id,final String qty) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("cart_id", cart_id);
                // Unlike the add call, qty arrives already as a String and is sent unchanged.
                requestEntity.add("qty", qty);
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlUpdateShoppingCartData, requestEntity);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                }else {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });

    }
}
