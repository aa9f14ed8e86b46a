/*
 * Wraps each call of the common data source in an RxJava 1 Observable that makes one blocking
 * round trip through the injected RestApiManager when subscribed. Each method fills an
 * ApiRequestEntity with string key/value pairs, or sends none. It then passes an endpoint
 * constant, inherited from one of the implemented interfaces, to one of the execute overloads. The
 * returned ApiResponseEntity is mapped onto the subscriber in one of three ways: a failed response
 * goes to onError with its own error, a typed result must pass an instanceof check before it is
 * emitted, and write-style calls emit a single true. Nothing runs until subscription, and every
 * subscription repeats the request. The JsonSerializer is shared by all typed calls, and the token
 * manager is written only by userLogin.
 */
package com.syravel.welifeshop.data.my_common.net;

import com.google.gson.reflect.TypeToken;
import com.syravel.welifeshop.data.core.exception.RestApiException;
import com.syravel.welifeshop.data.core.net.ApiExceptionManager;
import com.syravel.welifeshop.data.core.net.ApiRequestEntity;
import com.syravel.welifeshop.data.core.net.ApiResponseEntity;
import com.syravel.welifeshop.data.core.net.ApiTokenManager;
import com.syravel.welifeshop.data.core.net.RestApiManager;
import com.syravel.welifeshop.data.my_common.CommonDataSource;
import com.syravel.welifeshop.data.my_common.entity.AccountStoreDetailEntity;
import com.syravel.welifeshop.data.my_common.entity.AllotmentOrderInfoEntioty;
import com.syravel.welifeshop.data.my_common.entity.AllotmentOrderListEntity;
import com.syravel.welifeshop.data.my_common.entity.AllotmentProductEntity;
import com.syravel.welifeshop.data.my_common.entity.AppMenuEntity;
import com.syravel.welifeshop.data.my_common.entity.BankProductListEntity;
import com.syravel.welifeshop.data.my_common.entity.BarterChildCategory;
import com.syravel.welifeshop.data.my_common.entity.BarterConsigneeGoodsBuyEntity;
import com.syravel.welifeshop.data.my_common.entity.BarterMainCategory;
import com.syravel.welifeshop.data.my_common.entity.BarterProductListEntity;
import com.syravel.welifeshop.data.my_common.entity.BaterFeeParamsEntity;
import com.syravel.welifeshop.data.my_common.entity.BaterListOrderEntity;
import com.syravel.welifeshop.data.my_common.entity.BicycleBikeOrdersDetailEntity;
import com.syravel.welifeshop.data.my_common.entity.BicycleBikeOrdersListEntity;
import com.syravel.welifeshop.data.my_common.entity.BicycleGetBikeInfoEntity;
import com.syravel.welifeshop.data.my_common.entity.BicycleGetPriceByTimeEntity;
import com.syravel.welifeshop.data.my_common.entity.BicyclegetTimeParamsEntity;
import com.syravel.welifeshop.data.my_common.entity.BikeHasOrderWithoutPayEntity;
import com.syravel.welifeshop.data.my_common.entity.BikeProductListEntity;
import com.syravel.welifeshop.data.my_common.entity.BikeRepairReasonEntity;
import com.syravel.welifeshop.data.my_common.entity.BoutiqueGoodsEntity;
import com.syravel.welifeshop.data.my_common.entity.CheckOutLoginSmsCodeEntity;
import com.syravel.welifeshop.data.my_common.entity.GetMyAroundCityByZhiMuEntity;
import com.syravel.welifeshop.data.my_common.entity.GetProductBuyParamsEntity;
import com.syravel.welifeshop.data.my_common.entity.GetTradeCountEntity;
import com.syravel.welifeshop.data.my_common.entity.GoodsCommentContentTagEntity;
import com.syravel.welifeshop.data.my_common.entity.InternationalPhoneAreaCodeEntity;
import com.syravel.welifeshop.data.my_common.entity.IsCanVipSettlementEntity;
import com.syravel.welifeshop.data.my_common.entity.IsOrderShowReminderBtnEntity;
import com.syravel.welifeshop.data.my_common.entity.JingQuanDuiHuangParamsEntity;
import com.syravel.welifeshop.data.my_common.entity.MoneyGoodsEntity;
import com.syravel.welifeshop.data.my_common.entity.MyAroundCityEntity;
import com.syravel.welifeshop.data.my_common.entity.MyAroundTerminalListEntity;
import com.syravel.welifeshop.data.my_common.entity.MyAroundTerminalTypeEntity;
import com.syravel.welifeshop.data.my_common.entity.OrderComplaintListEntity;
import com.syravel.welifeshop.data.my_common.entity.OrderReminderListEntity;
import com.syravel.welifeshop.data.my_common.entity.PublishEntity;
import com.syravel.welifeshop.data.my_common.entity.ScoreProductListEntity;
import com.syravel.welifeshop.data.my_common.entity.SerchMyAroundCompanyEntity;
import com.syravel.welifeshop.data.my_common.entity.ShopMainEntity;
import com.syravel.welifeshop.data.my_common.entity.ShopProductDetailsEntity;
import com.syravel.welifeshop.data.my_common.entity.SmallChangeInfoEntity;
import com.syravel.welifeshop.data.my_common.entity.SmallChangeLogEntity;
import com.syravel.welifeshop.data.my_common.entity.SmallChangePayEntity;
import com.syravel.welifeshop.data.my_common.entity.SmallChangeTradeZeKouQuanGetParamsEntity;
import com.syravel.welifeshop.data.my_common.entity.SmallChangeTradeZeKouQuanRecordEntity;
import com.syravel.welifeshop.data.my_common.entity.UserEntity;
import com.syravel.welifeshop.data.my_common.entity.YunBaoMaOperationLogEntity;
import com.syravel.welifeshop.data.util.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

import moon.android.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class CommonRestApiImpl implements CommonRestApi, CommonDataSource {


    /**
     * Receives the session token parsed from a successful userLogin response; userLogin is the
     * only method in this class that touches it.
     */
    private final ApiTokenManager mTokenManager;
    /**
     * Built once in the constructor and shared by every typed execute call and by the user-info
     * deserialization in userLogin, so all responses here go through one serializer instance.
     */
    private final JsonSerializer mJsonSerializer;
    /**
     * Carries out every request. Each call site uses the returned response right away inside the
     * subscriber callback, so the result is known before onNext or onError is chosen.
     */
    private final RestApiManager mRestApiManager;

    /**
     * Tag for the one warning in this class, logged when the login response cannot be read as the
     * expected JSON shape.
     */
    private final String LOG_TAG = "CommonRestApiImpl";

    /**
     * Only the token manager and the request manager are injected; the serializer is created here
     * instead of passed in, so every instance of this class builds its own.
     */
    public CommonRestApiImpl(ApiTokenManager tokenManager,
                             RestApiManager restApiManager) {

        this.mTokenManager = tokenManager;
        this.mJsonSerializer = new JsonSerializer();
        this.mRestApiManager = restApiManager;
    }

    /**
     * Fetches the menu entries for the given type as a list. On success the response object must
     * be a List; a null object fails the instanceof test and reaches the subscriber as
     * dataTypeNotMatchException rather than as a NullPointerException. An empty list passes the
     * check and is emitted as it is, followed by completion.
     */
    @Override
    public Observable<List<AppMenuEntity>> getAppMenu(String type) {
        // Observable.create defers all work until someone subscribes. The blocking execute call
        // then runs on the subscribing thread, so callers pick the thread with subscribeOn, and
        // subscribing twice sends the request twice.
        return Observable.create(new Observable.OnSubscribe<List<AppMenuEntity>>() {
            @Override
            public void call(Subscriber<? super List<AppMenuEntity>> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("type", type );


                // The anonymous TypeToken subclass keeps the full generic type List<AppMenuEntity>
                // at runtime, which a plain List.class could not carry to the deserializer.
                Type dataType =  new TypeToken<List<AppMenuEntity>>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlgetAppMenu, requestEntity, dataType, mJsonSerializer);

                // The failure branch forwards the response's own error and returns without onNext,
                // so a failed call never produces an item or a completion signal.
                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    // Because of type erasure, this check confirms only the container. The element
                    // type depends entirely on the TypeToken given to execute.
                    if (!(response.getObj() instanceof List)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        // The cast is unchecked for the same erasure reason; a list holding other
                        // element types would only fail later, when a caller reads an element.
                        subscriber.onNext((List<AppMenuEntity>) response.getObj());
                        // Completion follows the single onNext, so downstream operators see
                        // exactly one item per successful subscription.
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }

    /**
     * Returns the response as text through getRespAsString, with no type token and no instanceof
     * check. On success the string is emitted unchanged and then the stream completes; on failure
     * only the error is delivered.
     */
    @Override
    public Observable<String> appGetText(String type) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("type", type );

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlappGetText, requestEntity);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    subscriber.onNext(response.getRespAsString());
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Logs a user in. On success it stores the returned token and then builds the UserEntity from
     * the nested info object. It skips the typed execute overload: it reads the response as a
     * JSONObject and deserializes info itself. A failed response forwards its own error. A missing
     * key, or a null deserialization result, ends in an invalid-response RestApiException.
     */
    @Override
    public Observable<UserEntity> userLogin(String username, String password, String type, String md5UniqueCode, String signmsg, String new_unique_code) {
        return Observable.create(new Observable.OnSubscribe<UserEntity>() {
            @Override
            public void call(Subscriber<? super UserEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("username", username );
                requestEntity.add("password", password );
                requestEntity.add("type", type );
                // A fixed source value is sent with every login regardless of the caller; the
                // other six fields come straight from the parameters under their own key names.
                requestEntity.add("source", "2" );
                requestEntity.add("md5_unique_code", md5UniqueCode );
                requestEntity.add("signmsg", signmsg );
                requestEntity.add("new_unique_code", new_unique_code );

                
                // The two-argument overload passes no type or serializer, so the body has to be
                // read by hand below.
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlLogin, requestEntity);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {

                    // The body is cast to a JSONObject; the token and info keys read below must
                    // sit at its top level.
                    JSONObject object =(JSONObject) response.getRespAsJSONObject();
                    try {
                        // The token is read first, so a body without it throws JSONException
                        // before the token manager is changed.
                        String token = object.getString("token");
                        // The token is stored before info is parsed. If info is absent or cannot
                        // be deserialized afterwards, the new token stays set while the subscriber
                        // receives an error.
                        mTokenManager.setToken(token);

                        JSONObject userInfoObject  = object.getJSONObject("info");


                        // Turning the info object back into a string lets the shared
                        // JsonSerializer deserialize it from text with the same type-token call
                        // that the typed requests use.
                        String userInfo = userInfoObject.toString();

                        Type dataType =  new TypeToken<UserEntity>(){}.getType();

                        UserEntity entity = mJsonSerializer.deserialize(userInfo,dataType);

                        // A null entity is treated as an unusable response and wrapped in a
                        // RestApiException, unlike the bare dataTypeNotMatchException used by the
                        // typed calls.
                        if (entity == null) {
                            subscriber.onError(new RestApiException(ApiExceptionManager.invalidResponseException()));
                        } else {
                            subscriber.onNext(entity);
                            subscriber.onCompleted();
                        }
                    } catch (JSONException e) {
                        Logger.warn(LOG_TAG, "JSONException:" + e.toString());
                        subscriber.onError(new RestApiException(ApiExceptionManager.invalidResponseException()));
                    }

                }
            }
        });
    }



    /**
     * Submits a trade order and emits true on success. There is no false outcome, because every
     * failure goes to onError. phoneOrNumber is sent as toUserPhone, phone as buy_trade_phone and
     * to_trade_userName as toUserName. All other strings keep their own names, except score, which
     * becomes commission_score.
     */
    @Override
    public Observable<Boolean> submitOrder(int score, String phoneOrNumber, String phone, String password, String to_trade_userName,
                                           String message, String account_name, String account_bank, String account_card_num
                                          ) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                // Concatenation turns the int into text, for example 150 becomes "150" and 0
                // becomes "0". No range check is made here, so a negative score is sent as "-5".
                requestEntity.add("commission_score", ""+ score );
                requestEntity.add("toUserPhone", phoneOrNumber );
                requestEntity.add("buy_trade_phone", phone );
                requestEntity.add("password", password );
                requestEntity.add("toUserName", to_trade_userName );
                requestEntity.add("account_name", account_name );
                requestEntity.add("account_bank", account_bank );
                requestEntity.add("account_card_num", account_card_num );
                requestEntity.add("message", message );


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlOrderSubmit, requestEntity);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {

                    // This branch is reached only on success, and the Boolean carries nothing
                    // more: it is always true.
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }

            }
        });
    }



    /**
     * Posts store details, administrative area ids, an address with coordinates and an SMS code to
     * kApiUrlsubmitCommitStoreInfo, and emits true once the response reports success. No field is
     * checked here; each parameter becomes one request key of the same name.
     */
    @Override
    public Observable<Boolean> submitCommitStoreInfo(String action, String store_name, String contact_phone,
                                                     String contact_name, String id_card,String business_license_info,
                                                     String pid,String cid,String aid,String address,String longitude,
                                                     String latitude,String sms_code) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                // Concatenating with an empty string turns a null action into the text "null",
                // whereas every other field below is added exactly as given.
                requestEntity.add("action", ""+ action );
                requestEntity.add("store_name", store_name );

                requestEntity.add("contact_phone", contact_phone );
                requestEntity.add("contact_name", contact_name );
                requestEntity.add("id_card", id_card );
                requestEntity.add("business_license_info", business_license_info );
                requestEntity.add("pid", pid );
                requestEntity.add("cid", cid );
                requestEntity.add("aid", aid );
                requestEntity.add("address", address );
                requestEntity.add("longitude", longitude );
                requestEntity.add("latitude", latitude );
                requestEntity.add("sms_code", sms_code );



                ApiResponseEntity response = mRestApiManager.execute(kApiUrlsubmitCommitStoreInfo, requestEntity);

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
     * Loads the top-level barter categories. It uses the execute overload that takes no request
     * entity, so no parameters are sent. A response object that is not a List, including null, is
     * reported as dataTypeNotMatchException.
     */
    @Override
    public Observable<List<BarterMainCategory>> getBarterMainCategory() {
        return Observable.create(new Observable.OnSubscribe<List<BarterMainCategory>>() {
            @Override
            public void call(Subscriber<? super List<BarterMainCategory>> subscriber) {

                Type dataType =  new TypeToken<List<BarterMainCategory>>(){}.getType();

                // This three-argument overload is the form used when a call has nothing to send
                // but still needs typed deserialization.
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlgetBarterMainCategory, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof List)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((List<BarterMainCategory>) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }

    /**
     * Loads the sub-categories of one main category; the caller's mainCategoryID is sent under the
     * key cid. Result handling matches getBarterMainCategory: a List check, then one emission and
     * completion.
     */
    @Override
    public Observable<List<BarterChildCategory>> getBarterChildCategory(String mainCategoryID) {
        return Observable.create(new Observable.OnSubscribe<List<BarterChildCategory>>() {
            @Override
            public void call(Subscriber<? super List<BarterChildCategory>> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("cid", mainCategoryID );



                Type dataType =  new TypeToken<List<BarterChildCategory>>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlgetBarterChildCategory, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof List)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((List<BarterChildCategory>) response.getObj());
                        subscriber.onCompleted();
                    }
                }

            }
        });
    }



    /**
     * Sends a full barter goods record to kApiUrlcommitBarterGoodsInfo, twelve fields each under
     * its own name, and emits true on success. The request is the same whatever action value is
     * given, because this method does not branch on it.
     */
    @Override
    public Observable<Boolean> commitBarterGoodsInfo(String action, String title, String keywords,
                                                     String sketch, String explain ,String other_explain,
                                                     String category_id, String secondary_category,
                                                     String id,String goods_pic,String goods_price,String give_score) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();

                requestEntity.add("action", action );

                requestEntity.add("title", title );
                requestEntity.add("keywords", keywords );
                requestEntity.add("sketch", sketch );
                requestEntity.add("explain", explain );

                requestEntity.add("other_explain", other_explain );

                requestEntity.add("category_id", category_id );
                requestEntity.add("secondary_category", secondary_category );

                requestEntity.add("id", id );
                requestEntity.add("goods_pic", goods_pic );


                requestEntity.add("goods_price", goods_price );
                requestEntity.add("give_score", give_score );


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlcommitBarterGoodsInfo, requestEntity);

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
     * Sends store_id and oper to kApiUrlcollectionBarterShop and emits true on success. oper is
     * passed through unchanged; this method neither checks nor maps its value.
     */
    @Override
    public Observable<Boolean> collectionBarterShop(String store_id, String oper) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("store_id", store_id );
                requestEntity.add("oper", oper );

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlcollectionBarterShop, requestEntity);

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
     * Pages the products of a main category. page and limit are strings, so the caller formats
     * them, for example page "1" and limit "20". The result must deserialize to a
     * BarterProductListEntity; the instanceof check before the cast turns a null or foreign object
     * into dataTypeNotMatchException.
     */
    @Override
    public Observable<BarterProductListEntity> getBarterMainCategoryProduct(String category_id, String page, String limit, String consignee) {
        return Observable.create(new Observable.OnSubscribe<BarterProductListEntity>() {
            @Override
            public void call(Subscriber<? super BarterProductListEntity> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("category_id", category_id );
                requestEntity.add("page", page );
                requestEntity.add("limit", limit );
                requestEntity.add("consignee", consignee );


                Type dataType =  new TypeToken<BarterProductListEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlgetBarterMainCategoryProduct, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    // On a concrete class, unlike the List checks, instanceof fully verifies the
                    // type, so the cast below cannot fail.
                    if (!(response.getObj() instanceof BarterProductListEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((BarterProductListEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }





    /**
     * Same paging, consignee and result handling as getBarterMainCategoryProduct, but filtered by
     * secondary_category and sent to kApiUrlgetBarterChildCategoryProduct; category_id is not part
     * of this request.
     */
    @Override
    public Observable<BarterProductListEntity> getBarterChildCategoryProduct(String secondary_category, String page, String limit, String consignee) {
        return Observable.create(new Observable.OnSubscribe<BarterProductListEntity>() {
            @Override
            public void call(Subscriber<? super BarterProductListEntity> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("secondary_category", secondary_category );
                requestEntity.add("page", page );
                requestEntity.add("limit", limit );
                requestEntity.add("consignee", consignee );


                Type dataType =  new TypeToken<BarterProductListEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlgetBarterChildCategoryProduct, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof BarterProductListEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((BarterProductListEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }




    /**
     * Search variant that sends both category keys, keywords, paging and consignee in one request.
     * None of them is checked beforehand, so an unused filter goes out as whatever the caller
     * passed. It shares BarterProductListEntity with the two category listings above.
     */
    @Override
    public Observable<BarterProductListEntity> getBarterSearchProduct(String category_id, String secondary_category, String keywords, String page, String limit, String consignee) {
        return Observable.create(new Observable.OnSubscribe<BarterProductListEntity>() {
            @Override
            public void call(Subscriber<? super BarterProductListEntity> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("category_id", category_id );
                requestEntity.add("secondary_category", secondary_category );
                requestEntity.add("keywords", keywords );
                requestEntity.add("page", page );
                requestEntity.add("limit", limit );
                requestEntity.add("consignee", consignee );

                

                Type dataType =  new TypeToken<BarterProductListEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlgetBarterSearchProduct, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {



                    if (!(response.getObj() instanceof BarterProductListEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((BarterProductListEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }




    /**
     * Pages one shop's products, identified by registser_number. The key is sent with exactly that
     * spelling, so renaming it here would change what the server receives. Neither consignee nor
     * any category key is sent.
     */
    @Override
    public Observable<BarterProductListEntity> getBarterShopProduct(String registser_number, String page, String limit) {
        return Observable.create(new Observable.OnSubscribe<BarterProductListEntity>() {
            @Override
            public void call(Subscriber<? super BarterProductListEntity> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("registser_number", registser_number );
                requestEntity.add("page", page );
                requestEntity.add("limit", limit );


                Type dataType =  new TypeToken<BarterProductListEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlgetBarterShopProduct, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof BarterProductListEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((BarterProductListEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }




    /**
     * Fetches the account's store detail with no parameters, through the execute overload without
     * a request entity. The result must be an AccountStoreDetailEntity, checked before it is cast
     * and emitted.
     */
    @Override
    public Observable<AccountStoreDetailEntity> getBarterAccountStoreDetail() {
        return Observable.create(new Observable.OnSubscribe<AccountStoreDetailEntity>() {
            @Override
            public void call(Subscriber<? super AccountStoreDetailEntity> subscriber) {


                Type dataType =  new TypeToken<AccountStoreDetailEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlBarterAccountStoreDetail, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof AccountStoreDetailEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((AccountStoreDetailEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }




    /**
     * Republishes one barter product. productID is sent under the key id to the
     * barterGoodsRepublish endpoint constant, which lacks the kApiUrl prefix but is used the same
     * way. Emits true on success.
     */
    @Override
    public Observable<Boolean> barterGoodsRepublish(String productID) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("id", productID );


                ApiResponseEntity response = mRestApiManager.execute(barterGoodsRepublish, requestEntity);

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
     * Pages the current user's published barter goods into a PublishEntity. The BarterMyPublish
     * constant is used directly, and page and limit are the only inputs, so the user is not named
     * in the request body.
     */
    @Override
    public Observable<PublishEntity> barterMyPublish(String page, String limit) {
        return Observable.create(new Observable.OnSubscribe<PublishEntity>() {
            @Override
            public void call(Subscriber<? super PublishEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("page", page );
                requestEntity.add("limit", limit );


                Type dataType =  new TypeToken<PublishEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(BarterMyPublish, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof PublishEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((PublishEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }




    /**
     * Fetches the details of a single product, sent as id, into a ShopProductDetailsEntity. A
     * response that deserializes to another type or to null is reported as
     * dataTypeNotMatchException.
     */
    @Override
    public Observable<ShopProductDetailsEntity> barterShopProductDetails(String id) {
        return Observable.create(new Observable.OnSubscribe<ShopProductDetailsEntity>() {
            @Override
            public void call(Subscriber<? super ShopProductDetailsEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("id", id );


                Type dataType =  new TypeToken<ShopProductDetailsEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(BarterShopProductDetails, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof ShopProductDetailsEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((ShopProductDetailsEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }




    /**
     * Loads a shop's main page data into a ShopMainEntity. store_id, user_id and register_number
     * are all added unconditionally, so the caller decides which identifier carries a value.
     */
    @Override
    public Observable<ShopMainEntity> barterShopMain(String store_id, String user_id, String register_number) {
        return Observable.create(new Observable.OnSubscribe<ShopMainEntity>() {
            @Override
            public void call(Subscriber<? super ShopMainEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("store_id", store_id );

                requestEntity.add("user_id", user_id );
                requestEntity.add("register_number", register_number );


                Type dataType =  new TypeToken<ShopMainEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(BarterShopMain, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof ShopMainEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((ShopMainEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }




    /**
     * Pages score products into a ScoreProductListEntity through the ScoreProductList constant.
     * Apart from the endpoint and the result type, it builds the same page/limit request as
     * getBankProductList.
     */
    @Override
    public Observable<ScoreProductListEntity> getScoreProductList(String page, String limit) {
        return Observable.create(new Observable.OnSubscribe<ScoreProductListEntity>() {
            @Override
            public void call(Subscriber<? super ScoreProductListEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("page", page );
                requestEntity.add("limit", limit );


                Type dataType =  new TypeToken<ScoreProductListEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(ScoreProductList, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof ScoreProductListEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((ScoreProductListEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }




    /**
     * Pages bank products into a BankProductListEntity. Like every typed call here, it emits
     * exactly one item and then completes, or it emits only an error.
     */
    @Override
    public Observable<BankProductListEntity> getBankProductList(String page, String limit) {
        return Observable.create(new Observable.OnSubscribe<BankProductListEntity>() {
            @Override
            public void call(Subscriber<? super BankProductListEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("page", page );
                requestEntity.add("limit", limit );


                Type dataType =  new TypeToken<BankProductListEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(BankProductList, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof BankProductListEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((BankProductListEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }





    /**
     * Returns the explanatory text for the given type as the response string. It has the same
     * shape as appGetText but goes to the BarterShopExplain constant.
     */
    @Override
    public Observable<String> getBarterShopExplain(String type) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("type", type );

                ApiResponseEntity response = mRestApiManager.execute(BarterShopExplain, requestEntity);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    subscriber.onNext(response.getRespAsString());
                    subscriber.onCompleted();
                }
            }
        });
    }





    /**
     * Adds a product to the shopping cart with goods_id, tag and qty. qty arrives as a string, so
     * a quantity of 3 is passed as "3". Emits true on success and returns no cart data.
     */
    @Override
    public Observable<Boolean> addShopCardByProductInfo(String goods_id, String tag, String qty) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("goods_id", goods_id);
                requestEntity.add("tag", tag );
                requestEntity.add("qty", qty );


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlAddShopCardByProductInfo, requestEntity);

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
     * Sets the quantity of an existing cart row identified by cart_id. Unlike
     * addShopCardByProductInfo, it addresses the cart row, not the product.
     */
    @Override
    public Observable<Boolean> updateShopCardProductByShopCardList(String cart_id, String qty) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("cart_id", cart_id);
                requestEntity.add("qty", qty );


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlUpdateShopCardProductByShopCardList, requestEntity);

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
     * Removes one cart row by cart_id and emits true on success. The misspelled method name has to
     * stay, because it overrides the interface method.
     */
    @Override
    public Observable<Boolean> delectShopCardProductByShopCardList(String cart_id) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("cart_id", cart_id);

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlDelectShopCardProductByShopCardList, requestEntity);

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
     * Returns delivery information for an order as the response string. rtype, orders_id and
     * order_no are all forwarded; this method does not prefer one identifier over another.
     */
    @Override
    public Observable<String> getExpressMessage(String rtype, String orders_id, String order_no) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("rtype", rtype );
                requestEntity.add("orders_id", orders_id );
                requestEntity.add("order_no", order_no );


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetExpressMessage, requestEntity);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    subscriber.onNext(response.getRespAsString());
                    subscriber.onCompleted();
                }
            }
        });
    }





    /**
     * Deletes one uploading barter product. productID is sent under the key gid, whereas
     * barterGoodsRepublish sends its product under id.
     */
    @Override
    public Observable<Boolean> BarterMgrdeleteUploadIngProduct(String productID) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("gid", productID );


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlBarterMgrdeleteUploadIngProduct, requestEntity);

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
     * Files a complaint about an order, naming the company, the goods and a contact phone, and
     * emits true on success. The complaint text is sent under the key context.
     */
    @Override
    public Observable<Boolean> addOrderComplaint(String orders_id, String company_id, String context, String phone, String goods_id) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("orders_id", orders_id );
                requestEntity.add("company_id", company_id );
                requestEntity.add("context", context );
                requestEntity.add("phone", phone );
                requestEntity.add("goods_id", goods_id );


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlAddOrderComplaint, requestEntity);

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
     * Pages complaints filtered by type into an OrderComplaintListEntity; type is sent as given,
     * with no default when it is null.
     */
    @Override
    public Observable<OrderComplaintListEntity> getOrderComplaintList(String page, String limit, String type) {
        return Observable.create(new Observable.OnSubscribe<OrderComplaintListEntity>() {
            @Override
            public void call(Subscriber<? super OrderComplaintListEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("page", page );
                requestEntity.add("limit", limit );
                requestEntity.add("type", type );


                Type dataType =  new TypeToken<OrderComplaintListEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlOrderComplaintList, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof OrderComplaintListEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((OrderComplaintListEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }





    /**
     * Asks whether the reminder action applies to the given order and company, and returns the
     * answer as an IsOrderShowReminderBtnEntity. The decision comes from the response; this class
     * keeps no state about reminders.
     */
    @Override
    public Observable<IsOrderShowReminderBtnEntity> isOrderShowReminderBtn(String orders_id, String company_id) {
        return Observable.create(new Observable.OnSubscribe<IsOrderShowReminderBtnEntity>() {
            @Override
            public void call(Subscriber<? super IsOrderShowReminderBtnEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("orders_id", orders_id );
                requestEntity.add("company_id", company_id );


                Type dataType =  new TypeToken<IsOrderShowReminderBtnEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlIsOrderShowReminderBtn, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof IsOrderShowReminderBtnEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((IsOrderShowReminderBtnEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }



    /**
     * Sends a reminder for an order with a note and a goods id, using the same orders_id and
     * company_id pair as isOrderShowReminderBtn. Emits true on success.
     */
    @Override
    public Observable<Boolean> orderReminder(String orders_id, String company_id, String note, String goods_id) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("orders_id", orders_id );
                requestEntity.add("company_id", company_id);
                requestEntity.add("note", note );
                requestEntity.add("goods_id", goods_id );


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlOrderReminder, requestEntity);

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
     * Cancels a reminder by its own id rather than by order id, so callers must hold the id of the
     * reminder record itself.
     */
    @Override
    public Observable<Boolean> cancelOrderReminder(String id) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("id", id);


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlCancelOrderReminder, requestEntity);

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
     * Pages the user's reminders into an OrderReminderListEntity using only page and limit.
     */
    @Override
    public Observable<OrderReminderListEntity> orderReminderList(String page, String limit) {
        return Observable.create(new Observable.OnSubscribe<OrderReminderListEntity>() {
            @Override
            public void call(Subscriber<? super OrderReminderListEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("page", page );
                requestEntity.add("limit", limit );



                Type dataType =  new TypeToken<OrderReminderListEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlOrderReminderList, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof OrderReminderListEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((OrderReminderListEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }




    /**
     * Sends a red packet with the pay password, score, packet count, terminal type, request time
     * and signature. reqTime and signMsg must be built by the caller, since nothing here derives
     * them. The to_register_name parameter is sent under the key to_real_name.
     */
    @Override
    public Observable<Boolean> redPackageSend(String paypw, String score, String red_packet_num, String terminalType, String reqTime, String signMsg, String to_register_number, String to_register_name) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("paypw", paypw );
                requestEntity.add("score", score );
                requestEntity.add("red_packet_num", red_packet_num);
                requestEntity.add("terminalType", terminalType );
                requestEntity.add("reqTime", reqTime );
                requestEntity.add("signMsg", signMsg );
                requestEntity.add("to_register_number", to_register_number );
                requestEntity.add("to_real_name", to_register_name );


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlRedPackageSend, requestEntity);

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
     * Sends the same nine fields as submitOrder to kApiUrlOrdeBaterrSubmit, plus type and the
     * peopleID value under card_no. The int score is converted by concatenation, so 0 becomes "0".
     * Emits true on success.
     */
    @Override
    public Observable<Boolean> submitBaterOrder(int score, String phoneOrNumber, String phone, String password, String to_trade_userName,
                                           String message, String account_name, String account_bank, String account_card_num,
                                           String type,String peopleID
    ) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("commission_score", ""+ score );
                requestEntity.add("toUserPhone", phoneOrNumber );
                requestEntity.add("buy_trade_phone", phone );
                requestEntity.add("password", password );
                requestEntity.add("toUserName", to_trade_userName );
                requestEntity.add("account_name", account_name );
                requestEntity.add("account_bank", account_bank );
                requestEntity.add("account_card_num", account_card_num );
                requestEntity.add("message", message );
                requestEntity.add("type", type );
                requestEntity.add("card_no", peopleID );




                ApiResponseEntity response = mRestApiManager.execute(kApiUrlOrdeBaterrSubmit, requestEntity);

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
     * Cancels an order by orders_id. delayOrder below sends the identical one-field request, but
     * to a different endpoint.
     */
    @Override
    public Observable<Boolean> cancelOrder(final String orderId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("orders_id", orderId );




                ApiResponseEntity response = mRestApiManager.execute(kApiUrlOrderCancel, requestEntity);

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
     * Sends the same single orders_id field as cancelOrder, but to kApiUrlOrderDelay, and emits
     * true on success.
     */
    @Override
    public Observable<Boolean> delayOrder(final String orderId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("orders_id", orderId );

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlOrderDelay, requestEntity);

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
     * Confirms an order with the pay password and a caller-built reqTime and signMsg pair, sent
     * under orders_id, pay_password, reqTime and signMsg. Emits true only when the response
     * reports success.
     */
    @Override
    public Observable<Boolean> confirmOrder(final String orderId,String payPassword,
                                            String reqTime,String signMsg) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("orders_id", orderId );
                requestEntity.add("pay_password", payPassword );
                requestEntity.add("reqTime", reqTime );
                requestEntity.add("signMsg", signMsg );


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlOrderConfirm, requestEntity);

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
     * Pages orders filtered by type and trade_type into a BaterListOrderEntity, using the
     * kApiUrlOrderStatus constant rather than one named after this method.
     */
    @Override
    public Observable<BaterListOrderEntity> getOrderBaterList(String page, String limit, String type, String trade_type) {
        return Observable.create(new Observable.OnSubscribe<BaterListOrderEntity>() {
            @Override
            public void call(Subscriber<? super BaterListOrderEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("page", page );
                requestEntity.add("limit", limit );
                requestEntity.add("type", type );
                requestEntity.add("trade_type", trade_type );


                Type dataType =  new TypeToken<BaterListOrderEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlOrderStatus, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof BaterListOrderEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((BaterListOrderEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }




    /**
     * Fetches the fee parameters for a transfer to the given phone and name under the given type,
     * as a BaterFeeParamsEntity. It sends the same toUserPhone, toUserName and type keys as
     * submitBaterOrder.
     */
    @Override
    public Observable<BaterFeeParamsEntity> getBaterFee(String toUserPhone, String toUserName, String type) {
        return Observable.create(new Observable.OnSubscribe<BaterFeeParamsEntity>() {
            @Override
            public void call(Subscriber<? super BaterFeeParamsEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("toUserPhone", toUserPhone );
                requestEntity.add("toUserName", toUserName );
                requestEntity.add("type", type );

                Type dataType =  new TypeToken<BaterFeeParamsEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetBaterFee, requestEntity, dataType, mJsonSerializer);


                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof BaterFeeParamsEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((BaterFeeParamsEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }



    /**
     * Searches terminals near a location using nine fields, with longitude and latitude passed as
     * strings. All of them are added unconditionally, so an unknown position goes out as whatever
     * string or null the caller supplies.
     */
    @Override
    public Observable<MyAroundTerminalListEntity> getMyAroundTerminalList(String type, String longitude, String latitude,
                                                                          String city_name, String city_key, String np,
                                                                          String page, String limit, String keywords) {
        return Observable.create(new Observable.OnSubscribe<MyAroundTerminalListEntity>() {
            @Override
            public void call(Subscriber<? super MyAroundTerminalListEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("type", type );
                requestEntity.add("longitude", longitude );
                requestEntity.add("latitude", latitude );
                requestEntity.add("city_name", city_name );
                requestEntity.add("city_key", city_key );
                requestEntity.add("np", np );
                requestEntity.add("page", page );
                requestEntity.add("limit", limit );
                requestEntity.add("keywords", keywords );



                Type dataType =  new TypeToken<MyAroundTerminalListEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlgetMyAroundTerminalList, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof MyAroundTerminalListEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((MyAroundTerminalListEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }




    /**
     * Keyword search for companies with np and paging, returned as a SerchMyAroundCompanyEntity.
     * It shares the keywords, np, page and limit keys with getMyAroundTerminalList but sends no
     * coordinates.
     */
    @Override
    public Observable<SerchMyAroundCompanyEntity> serchMyAroundCompany(String keywords, String np, String page, String limit) {
        return Observable.create(new Observable.OnSubscribe<SerchMyAroundCompanyEntity>() {
            @Override
            public void call(Subscriber<? super SerchMyAroundCompanyEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("keywords", keywords );
                requestEntity.add("np", np );
                requestEntity.add("page", page );
                requestEntity.add("limit", limit );



                Type dataType =  new TypeToken<SerchMyAroundCompanyEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlserchMyAroundCompany, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof SerchMyAroundCompanyEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((SerchMyAroundCompanyEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }




    /**
     * Looks up cities by city_id and city_name and emits a list. Only the List container is
     * checked, and an empty list is a valid result.
     */
    @Override
    public Observable<List<MyAroundCityEntity>> serchMyAroundCity(String city_id, String city_name) {
        return Observable.create(new Observable.OnSubscribe<List<MyAroundCityEntity>>() {
            @Override
            public void call(Subscriber<? super List<MyAroundCityEntity>> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("city_id", city_id );
                requestEntity.add("city_name", city_name );

                Type dataType =  new TypeToken<List<MyAroundCityEntity>>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlserchMyAroundCity, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof List)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((List<MyAroundCityEntity>) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }


    /**
     * Fetches a city list without parameters, using the same element type as serchMyAroundCity, so
     * both results can be shown by the same code.
     */
    @Override
    public Observable<List<MyAroundCityEntity>> getMyAroundHotCity() {
        return Observable.create(new Observable.OnSubscribe<List<MyAroundCityEntity>>() {
            @Override
            public void call(Subscriber<? super List<MyAroundCityEntity>> subscriber) {

                Type dataType =  new TypeToken<List<MyAroundCityEntity>>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlgetMyAroundHotCity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof List)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((List<MyAroundCityEntity>) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }


    /**
     * Fetches a list of GetMyAroundCityByZhiMuEntity without parameters; it is checked only as a
     * List before the unchecked cast.
     */
    @Override
    public Observable<List<GetMyAroundCityByZhiMuEntity>> getMyAroundCityByZhiMu() {
        return Observable.create(new Observable.OnSubscribe<List<GetMyAroundCityByZhiMuEntity>>() {
            @Override
            public void call(Subscriber<? super List<GetMyAroundCityByZhiMuEntity>> subscriber) {
                Type dataType =  new TypeToken<List<GetMyAroundCityByZhiMuEntity>>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlgetMyAroundCityByZhiMu, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof List)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((List<GetMyAroundCityByZhiMuEntity>) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }





    /**
     * Fetches terminal types as a list without parameters. Like getMyAroundHotCity, it uses the
     * execute overload that takes only the endpoint, the type and the serializer.
     */
    @Override
    public Observable<List<MyAroundTerminalTypeEntity>> getMyAroundTerminalType() {
        return Observable.create(new Observable.OnSubscribe<List<MyAroundTerminalTypeEntity>>() {
            @Override
            public void call(Subscriber<? super List<MyAroundTerminalTypeEntity>> subscriber) {

                Type dataType =  new TypeToken<List<MyAroundTerminalTypeEntity>>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlgetMyAroundTerminalType, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof List)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((List<MyAroundTerminalTypeEntity>) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }




    /**
     * Pages allotment products with keywords and an order and sort pair. The order and sort values
     * are not interpreted here; they are passed as given.
     */
    @Override
    public Observable<AllotmentProductEntity> getAllotmentProductList(String keywords, String order, String sort, String page, String limit) {
        return Observable.create(new Observable.OnSubscribe<AllotmentProductEntity>() {
            @Override
            public void call(Subscriber<? super AllotmentProductEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("keywords", keywords );
                requestEntity.add("order", order );
                requestEntity.add("sort", sort );
                requestEntity.add("page", page );
                requestEntity.add("limit", limit );


                Type dataType =  new TypeToken<AllotmentProductEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetAllotmentProductList, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof AllotmentProductEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((AllotmentProductEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }




    /**
     * Creates an allotment order from twelve caller-supplied strings covering the goods, signed
     * request data, password, receiver and payment type. Emits true on success and returns nothing
     * about the created order.
     */
    @Override
    public Observable<Boolean> createAllotmentOrder(String goods_id, String goods_amount, String goods_version, String goods_tag, String req_time, String sign_msg, String password, String receiver, String receiver_phone, String receiver_address, String pay_type, String note) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("goods_id", goods_id );
                requestEntity.add("goods_amount", goods_amount );
                requestEntity.add("goods_version", goods_version );
                requestEntity.add("goods_tag", goods_tag );
                requestEntity.add("req_time", req_time );
                requestEntity.add("sign_msg", sign_msg );
                requestEntity.add("password", password );

                requestEntity.add("receiver", receiver );
                requestEntity.add("receiver_phone", receiver_phone );
                requestEntity.add("receiver_address", receiver_address );
                requestEntity.add("pay_type", pay_type );
                requestEntity.add("note", note );


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlCreateAllotmentOrder, requestEntity);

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
     * Pages allotment orders filtered by status into an AllotmentOrderListEntity; status is sent
     * even when null or empty.
     */
    @Override
    public Observable<AllotmentOrderListEntity> allotmentOrderList(String status, String page, String limit) {
        return Observable.create(new Observable.OnSubscribe<AllotmentOrderListEntity>() {
            @Override
            public void call(Subscriber<? super AllotmentOrderListEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("status", status );
                requestEntity.add("page", page );
                requestEntity.add("limit", limit );

                Type dataType =  new TypeToken<AllotmentOrderListEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlAllotmentOrderList, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof AllotmentOrderListEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((AllotmentOrderListEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }





    /**
     * Confirms an allotment order by orders_id and goods_id and emits true on success; no password
     * or signature is sent, unlike confirmOrder.
     */
    @Override
    public Observable<Boolean> allotmentConfirmOrder(String orders_id, String goods_id) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("orders_id", orders_id );
                requestEntity.add("goods_id", goods_id );


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlAllotmentConfirmOrder, requestEntity);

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
     * Fetches one allotment order by orders_id into an AllotmentOrderInfoEntioty; the type name is
     * used as it stands, and the instanceof check guards the cast.
     */
    @Override
    public Observable<AllotmentOrderInfoEntioty> getAllotmentOrderInfo(String orders_id) {
        return Observable.create(new Observable.OnSubscribe<AllotmentOrderInfoEntioty>() {
            @Override
            public void call(Subscriber<? super AllotmentOrderInfoEntioty> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("orders_id", orders_id );


                Type dataType =  new TypeToken<AllotmentOrderInfoEntioty>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlAllotmentOrderInfo, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof AllotmentOrderInfoEntioty)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((AllotmentOrderInfoEntioty) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }





    /**
     * Creates a bicycle order from eight strings: bike number, payment type, password, signed
     * request data and the optional subscription fields. is_subscribe, subscribe_time and use_time
     * are added unconditionally, so a non-subscribed ride still sends them.
     */
    @Override
    public Observable<Boolean> bicycleCreateOrder(String bike_no, String pay_type, String password,
                                                  String req_time, String sign_msg,
                                                  String is_subscribe, String subscribe_time, String use_time) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("bike_no", bike_no );
                requestEntity.add("pay_type", pay_type );
                requestEntity.add("password", password );

                requestEntity.add("req_time", req_time );
                requestEntity.add("sign_msg", sign_msg );
                requestEntity.add("is_subscribe", is_subscribe );
                requestEntity.add("subscribe_time", subscribe_time );
                requestEntity.add("use_time", use_time );


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlBicycleCreateOrder, requestEntity);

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
     * Sends a single bike_no to kApiUrlBicycleSubscribeOpenLock and emits true on success; the
     * response body is not read.
     */
    @Override
    public Observable<Boolean> bicycleSubscribeOpenLock(String bike_no) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("bike_no", bike_no );


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlBicycleSubscribeOpenLock, requestEntity);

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
     * Sends the same single bike_no field as bicycleSubscribeOpenLock, but to
     * kApiUrlBicycleEndRide, and emits true on success.
     */
    @Override
    public Observable<Boolean> bicycleEndRide(String bike_no) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("bike_no", bike_no );


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlBicycleEndRide, requestEntity);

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
     * Pages bicycle orders filtered by status into a BicycleBikeOrdersListEntity.
     */
    @Override
    public Observable<BicycleBikeOrdersListEntity> bicycleBikeOrdersList(String page, String limit, String status) {
        return Observable.create(new Observable.OnSubscribe<BicycleBikeOrdersListEntity>() {
            @Override
            public void call(Subscriber<? super BicycleBikeOrdersListEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("page", page );
                requestEntity.add("limit", limit );
                requestEntity.add("status", status );


                Type dataType =  new TypeToken<BicycleBikeOrdersListEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlBicycleBikeOrdersList, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof BicycleBikeOrdersListEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((BicycleBikeOrdersListEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }



    /**
     * Fetches order detail keyed by bike_no rather than by an order id, so the bike number alone
     * selects the record sent back.
     */
    @Override
    public Observable<BicycleBikeOrdersDetailEntity> bicycleBikeOrdersDetail(String bike_no) {
        return Observable.create(new Observable.OnSubscribe<BicycleBikeOrdersDetailEntity>() {
            @Override
            public void call(Subscriber<? super BicycleBikeOrdersDetailEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("bike_no", bike_no );


                Type dataType =  new TypeToken<BicycleBikeOrdersDetailEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlBicycleBikeOrdersDetail, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof BicycleBikeOrdersDetailEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((BicycleBikeOrdersDetailEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }




    /**
     * Pays for a subscription identified by id, with the password and a caller-built req_time and
     * sign_msg pair. Emits true on success.
     */
    @Override
    public Observable<Boolean> bicyclePayForSubscribe(String id, String password, String req_time, String sign_msg) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("id", id );
                requestEntity.add("password", password );

                requestEntity.add("req_time", req_time );
                requestEntity.add("sign_msg", sign_msg );


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlBicyclePayForSubscribe, requestEntity);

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
     * Fetches the time parameters with an empty request entity passed to the four-argument
     * overload, in contrast to the calls that use the overload without a request.
     */
    @Override
    public Observable<BicyclegetTimeParamsEntity> bicyclegetTimeParams() {
        return Observable.create(new Observable.OnSubscribe<BicyclegetTimeParamsEntity>() {
            @Override
            public void call(Subscriber<? super BicyclegetTimeParamsEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();


                Type dataType =  new TypeToken<BicyclegetTimeParamsEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlBicyclegetTimeParams, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof BicyclegetTimeParamsEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((BicyclegetTimeParamsEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }



    /**
     * Fetches a price for the given subscribe_time and use_time, the same keys that
     * bicycleCreateOrder later sends, returned as a BicycleGetPriceByTimeEntity.
     */
    @Override
    public Observable<BicycleGetPriceByTimeEntity> bicycleGetPriceByTime(String subscribe_time, String use_time) {
        return Observable.create(new Observable.OnSubscribe<BicycleGetPriceByTimeEntity>() {
            @Override
            public void call(Subscriber<? super BicycleGetPriceByTimeEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("subscribe_time", subscribe_time );
                requestEntity.add("use_time", use_time );




                Type dataType =  new TypeToken<BicycleGetPriceByTimeEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlBicycleGetPriceByTime, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof BicycleGetPriceByTimeEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((BicycleGetPriceByTimeEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }



    /**
     * Fetches bike information for one bike_no into a BicycleGetBikeInfoEntity; a null or
     * mismatched result becomes dataTypeNotMatchException.
     */
    @Override
    public Observable<BicycleGetBikeInfoEntity> bicycleGetBikeInfo(String bike_no) {
        return Observable.create(new Observable.OnSubscribe<BicycleGetBikeInfoEntity>() {
            @Override
            public void call(Subscriber<? super BicycleGetBikeInfoEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("bike_no", bike_no );




                Type dataType =  new TypeToken<BicycleGetBikeInfoEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlBicycleGetBikeInfo, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof BicycleGetBikeInfoEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((BicycleGetBikeInfoEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }







    /**
     * Reports a bike for repair with a reason and a free-text note and emits true on success.
     * reason is sent as a string, with no check against the list from bikeRepairReason.
     */
    @Override
    public Observable<Boolean> bikeRepair(String bike_no, String reason, String note) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("bike_no", bike_no );
                requestEntity.add("reason", reason );
                requestEntity.add("note", note );


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlBikeRepair, requestEntity);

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
     * Fetches the repair reasons as a list, sending an empty request entity; only the List
     * container is verified.
     */
    @Override
    public Observable<List<BikeRepairReasonEntity>> bikeRepairReason() {
        return Observable.create(new Observable.OnSubscribe<List<BikeRepairReasonEntity>>() {
            @Override
            public void call(Subscriber<? super List<BikeRepairReasonEntity>> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();


                Type dataType =  new TypeToken<List<BikeRepairReasonEntity>>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlBikeRepairReason, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof List)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((List<BikeRepairReasonEntity>) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }




    /**
     * Pages bike products into a BikeProductListEntity using page and limit.
     */
    @Override
    public Observable<BikeProductListEntity> bikeProductList(String page, String limit) {
        return Observable.create(new Observable.OnSubscribe<BikeProductListEntity>() {
            @Override
            public void call(Subscriber<? super BikeProductListEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("page", page );
                requestEntity.add("limit", limit );


                Type dataType =  new TypeToken<BikeProductListEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlBikeProductList, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof BikeProductListEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {

                        subscriber.onNext((BikeProductListEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }



    /**
     * Asks whether an unpaid bicycle order exists, sending an empty request and returning a
     * BikeHasOrderWithoutPayEntity; this class does not interpret the result.
     */
    @Override
    public Observable<BikeHasOrderWithoutPayEntity> bikeHasOrderWithoutPay() {
        return Observable.create(new Observable.OnSubscribe<BikeHasOrderWithoutPayEntity>() {
            @Override
            public void call(Subscriber<? super BikeHasOrderWithoutPayEntity> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();



                Type dataType =  new TypeToken<BikeHasOrderWithoutPayEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlHasOrderWithoutPay, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof BikeHasOrderWithoutPayEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {


                        subscriber.onNext((BikeHasOrderWithoutPayEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }

            }
        });
    }



    /**
     * Fetches trade counts with an empty request into a GetTradeCountEntity.
     */
    @Override
    public Observable<GetTradeCountEntity> tradeGetTradeCount() {
        return Observable.create(new Observable.OnSubscribe<GetTradeCountEntity>() {
            @Override
            public void call(Subscriber<? super GetTradeCountEntity> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();



                Type dataType =  new TypeToken<GetTradeCountEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlTradeGetTradeCount, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof GetTradeCountEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {

                        subscriber.onNext((GetTradeCountEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }

            }
        });
    }



    /**
     * Pages boutique goods into a BoutiqueGoodsEntity using page and limit.
     */
    @Override
    public Observable<BoutiqueGoodsEntity> getBoutiqueGoods(String page, String limit) {
        return Observable.create(new Observable.OnSubscribe<BoutiqueGoodsEntity>() {
            @Override
            public void call(Subscriber<? super BoutiqueGoodsEntity> subscriber) {

                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("page", page );
                requestEntity.add("limit", limit );

                Type dataType =  new TypeToken<BoutiqueGoodsEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlgetBoutiqueGoods, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof BoutiqueGoodsEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {


                        subscriber.onNext((BoutiqueGoodsEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }

            }
        });
    }




    /**
     * Fetches the small-change account information with an empty request into a
     * SmallChangeInfoEntity.
     */
    @Override
    public Observable<SmallChangeInfoEntity> getSmallChangeInfo() {
        return Observable.create(new Observable.OnSubscribe<SmallChangeInfoEntity>() {
            @Override
            public void call(Subscriber<? super SmallChangeInfoEntity> subscriber) {

                ApiRequestEntity requestEntity = new ApiRequestEntity();



                Type dataType =  new TypeToken<SmallChangeInfoEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlgetSmallChangeInfo, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof SmallChangeInfoEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {

                        subscriber.onNext((SmallChangeInfoEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }

            }
        });
    }



    /**
     * Pages the small-change log filtered by type into a SmallChangeLogEntity.
     */
    @Override
    public Observable<SmallChangeLogEntity> getSmallChangeLog(String page, String limit, String type) {
        return Observable.create(new Observable.OnSubscribe<SmallChangeLogEntity>() {
            @Override
            public void call(Subscriber<? super SmallChangeLogEntity> subscriber) {

                ApiRequestEntity requestEntity = new ApiRequestEntity();

                requestEntity.add("page", page );
                requestEntity.add("limit", limit );
                requestEntity.add("type", type );

                Type dataType =  new TypeToken<SmallChangeLogEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlgetSmallChangeLog, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof SmallChangeLogEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {

                        subscriber.onNext((SmallChangeLogEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }

            }
        });
    }





    /**
     * Submits a city-level channel application with contact, address, level, area, page, password
     * and note, and emits true on success. channelTownVillageApply below sends the same eight keys
     * to another endpoint.
     */
    @Override
    public Observable<Boolean> channelApplyCity(String contact_person, String contact_phone, String service_address,
                                                String level, String area_id, String page, String password, String note) {

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("contact_person", contact_person);
                requestEntity.add("contact_phone", contact_phone);
                requestEntity.add("service_address", service_address );
                requestEntity.add("level", level );
                requestEntity.add("area_id", area_id );
                requestEntity.add("page", page );
                requestEntity.add("password", password );
                requestEntity.add("note", note );

                
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlchannelApplyCity, requestEntity);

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
     * Sends the same eight keys as channelApplyCity, but to kApiUrlchannelTownVillageApply, and
     * emits true on success.
     */
    @Override
    public Observable<Boolean> channelTownVillageApply(String contact_person, String contact_phone,
                                                       String service_address, String level, String area_id,
                                                       String page, String password, String note) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("contact_person", contact_person);
                requestEntity.add("contact_phone", contact_phone);
                requestEntity.add("service_address", service_address );
                requestEntity.add("level", level );
                requestEntity.add("area_id", area_id );
                requestEntity.add("page", page );
                requestEntity.add("password", password );
                requestEntity.add("note", note );

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlchannelTownVillageApply, requestEntity);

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
     * Fetches the purchase parameters for either a direct goods purchase or a cart purchase,
     * selected by type. goods_id, goods_amount and cart_id are all sent, whichever of them the
     * type uses.
     */
    @Override
    public Observable<GetProductBuyParamsEntity> getProductBuyParams(String type, String goods_id, String goods_amount, String cart_id) {

        return Observable.create(new Observable.OnSubscribe<GetProductBuyParamsEntity>() {
            @Override
            public void call(Subscriber<? super GetProductBuyParamsEntity> subscriber) {

                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("type", type );
                requestEntity.add("goods_id", goods_id );
                requestEntity.add("goods_amount", goods_amount );
                requestEntity.add("cart_id", cart_id );

                Type dataType =  new TypeToken<GetProductBuyParamsEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlgetProductBuyParams, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof GetProductBuyParamsEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {

                        subscriber.onNext((GetProductBuyParamsEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }

            }
        });
    }



    /**
     * Starts a small-change payment and returns a SmallChangePayEntity built from the response.
     * The amount is sent as the caller formats it, for example "10.00", with no conversion here.
     */
    @Override
    public Observable<SmallChangePayEntity> smallChangePay(String amount, String pay_type, String req_time, String terminal_type) {
        return Observable.create(new Observable.OnSubscribe<SmallChangePayEntity>() {
            @Override
            public void call(Subscriber<? super SmallChangePayEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("amount", amount);
                requestEntity.add("pay_type", pay_type);
                requestEntity.add("req_time", req_time );
                requestEntity.add("terminal_type", terminal_type );


                Type dataType =  new TypeToken<SmallChangePayEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlsmallChangePay, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                
                    if (!(response.getObj() instanceof SmallChangePayEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {

                        subscriber.onNext((SmallChangePayEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }

            }
        });
    }


    /**
     * Queries a small-change payment result by id. It emits true whenever the response reports
     * success; the body is not read, so no payment status in it reaches the subscriber.
     */
    @Override
    public Observable<Boolean> SelectSmallChangePayResult(String id) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                ApiRequestEntity requestEntity = new ApiRequestEntity();
                requestEntity.add("id", id );

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlSelectSmallChangePayResult, requestEntity);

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
     * Requests a small-change cash withdrawal and emits true on success. Several parameters go out
     * under different key names, so check the mapping below before adding or renaming a field.
     */
    @Override
    public Observable<Boolean> smallChangeGetCash(String amount, String note, String bank_name, String bank_username,
                                                  String bank_cardno,String code,String password,String province_city,String bank) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                ApiRequestEntity requestEntity = new ApiRequestEntity();

                // bank_cardno is sent as bank_number, note as notes, bank_name as kaihuhang, and
                // bank as bank_name; the key bank_name therefore carries the bank parameter, not
                // the bank_name parameter.
                requestEntity.add("bank_number", bank_cardno);
                requestEntity.add("amount", amount);
                requestEntity.add("notes", note);
                requestEntity.add("kaihuhang", bank_name);
                requestEntity.add("bank_username", bank_username);
                requestEntity.add("code", code);
                requestEntity.add("password", password);
                requestEntity.add("province_city", province_city);
                requestEntity.add("bank_name", bank);



                ApiResponseEntity response = mRestApiManager.execute(kApiUrlsmallChangeGetCash, requestEntity);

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
     * Sends an empty request to kApiUrlsmallChangeGetCashSendSmsCode and emits true on success;
     * nothing from the response is returned.
     */
    @Override
    public Observable<Boolean> smallChangeGetCashSendSmsCode() {

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                ApiRequestEntity requestEntity = new ApiRequestEntity();


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlsmallChangeGetCashSendSmsCode, requestEntity);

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
     * Asks, using the device imei and model, whether VIP settlement is available, and returns the
     * answer as an IsCanVipSettlementEntity.
     */
    @Override
    public Observable<IsCanVipSettlementEntity> isCanVipSettlement(String imei, String model) {
        return Observable.create(new Observable.OnSubscribe<IsCanVipSettlementEntity>() {
            @Override
            public void call(Subscriber<? super IsCanVipSettlementEntity> subscriber) {

                ApiRequestEntity requestEntity = new ApiRequestEntity();

                requestEntity.add("imei", imei);
                requestEntity.add("model", model);


                Type dataType =  new TypeToken<IsCanVipSettlementEntity>(){}.getType();
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlisCanVipSettlement, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof IsCanVipSettlementEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((IsCanVipSettlementEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }




    /**
     * Pages money goods filtered by type into a MoneyGoodsEntity. yunBaoMaGoods builds the
     * identical request and result type for a different endpoint.
     */
    @Override
    public Observable<MoneyGoodsEntity> moneyGoods(String page, String limit, String type) {
        return Observable.create(new Observable.OnSubscribe<MoneyGoodsEntity>() {
            @Override
            public void call(Subscriber<? super MoneyGoodsEntity> subscriber) {

                ApiRequestEntity requestEntity = new ApiRequestEntity();

                requestEntity.add("page",page);
                requestEntity.add("limit",limit);
                requestEntity.add("type",type);

                Type dataType =  new TypeToken<MoneyGoodsEntity>(){}.getType();
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlmoneyGoods, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof MoneyGoodsEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((MoneyGoodsEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });


    }


    /**
     * Buys barter goods for a consignee and returns a BarterConsigneeGoodsBuyEntity. The receiver
     * fields and is_self are all sent, so the caller decides whether the receiver data applies.
     */
    @Override
    public Observable<BarterConsigneeGoodsBuyEntity> barterConsigneeGoodsBuy(String barter_id, String goods_amount, String password, String receiver, String receiver_phone,
                                                                             String receiver_address, String barter_note, String is_self) {
        return Observable.create(new Observable.OnSubscribe<BarterConsigneeGoodsBuyEntity>() {
            @Override
            public void call(Subscriber<? super BarterConsigneeGoodsBuyEntity> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();

                requestEntity.add("barter_id", barter_id);
                requestEntity.add("goods_amount", goods_amount);
                requestEntity.add("password", password);
                requestEntity.add("receiver", receiver);
                requestEntity.add("receiver_phone", receiver_phone );
                requestEntity.add("receiver_address", receiver_address );
                requestEntity.add("barter_note", barter_note );
                requestEntity.add("is_self", is_self );


                Type dataType =  new TypeToken<BarterConsigneeGoodsBuyEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlbarterConsigneeGoodsBuy, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof BarterConsigneeGoodsBuyEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((BarterConsigneeGoodsBuyEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }




    /**
     * Logs out through the execute overload that takes only the endpoint, so no parameters are
     * sent. It does not touch mTokenManager: the token stored by userLogin is left as it is.
     */
    @Override
    public Observable<Boolean> userLoginout() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlUserLoginout);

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
     * Checks a login SMS code for a phone and source and returns a CheckOutLoginSmsCodeEntity.
     * Unlike userLogin, it stores no token, whatever the response contains.
     */
    @Override
    public Observable<CheckOutLoginSmsCodeEntity> checkoutLoginSmsCode(final String source, final String code, final String phone) {
        return Observable.create(new Observable.OnSubscribe<CheckOutLoginSmsCodeEntity>() {
            @Override
            public void call(Subscriber<? super CheckOutLoginSmsCodeEntity> subscriber) {

                ApiRequestEntity requestEntity = new ApiRequestEntity();

                requestEntity.add("source", source);
                requestEntity.add("code", code);
                requestEntity.add("phone", phone);


                Type dataType =  new TypeToken<CheckOutLoginSmsCodeEntity>(){}.getType();
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlCheckoutLoginSmsCode, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof CheckOutLoginSmsCodeEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((CheckOutLoginSmsCodeEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });





    }



    /**
     * Fetches the comment tags for a product, sent under product_id, into a
     * GoodsCommentContentTagEntity.
     */
    @Override
    public Observable<GoodsCommentContentTagEntity> getGoodsCommentContentTag(final String productID) {
        return Observable.create(new Observable.OnSubscribe<GoodsCommentContentTagEntity>() {
            @Override
            public void call(Subscriber<? super GoodsCommentContentTagEntity> subscriber) {

                ApiRequestEntity requestEntity = new ApiRequestEntity();

                requestEntity.add("product_id", productID);


                Type dataType =  new TypeToken<GoodsCommentContentTagEntity>(){}.getType();
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetGoodsCommentContentTag, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof GoodsCommentContentTagEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((GoodsCommentContentTagEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });





    }


    /**
     * Starts the unbind flow for a user who is not logged in, using register_number, telphone and
     * id_card, and emits true on success.
     */
    @Override
    public Observable<Boolean> bindNoLoginUnbindOne(String register_number, String telphone, String id_card) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                ApiRequestEntity requestEntity = new ApiRequestEntity();

                requestEntity.add("register_number", register_number);
                requestEntity.add("telphone", telphone);
                requestEntity.add("id_card", id_card);


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlNoLoginUnbindOne, requestEntity);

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
     * Sends the same three fields as bindNoLoginUnbindOne plus sms_code, to
     * kApiUrlNoLoginUnbindTwo, and emits true on success.
     */
    @Override
    public Observable<Boolean> bindNoLoginUnbindTow(String register_number, String telphone, String id_card, String sms_code) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();

                requestEntity.add("register_number", register_number);
                requestEntity.add("telphone", telphone);
                requestEntity.add("id_card", id_card);
                requestEntity.add("sms_code", sms_code);


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlNoLoginUnbindTwo, requestEntity);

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
     * Pages the YunBaoMa operation log filtered by type into a YunBaoMaOperationLogEntity.
     */
    @Override
    public Observable<YunBaoMaOperationLogEntity> getYunBaoMaOperationLog(String page, String limit, String type) {
        return Observable.create(new Observable.OnSubscribe<YunBaoMaOperationLogEntity>() {
            @Override
            public void call(Subscriber<? super YunBaoMaOperationLogEntity> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();

                requestEntity.add("page", page);
                requestEntity.add("limit", limit);


                requestEntity.add("type", type);


                Type dataType =  new TypeToken<YunBaoMaOperationLogEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlYunBaoMaOperationLog, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof YunBaoMaOperationLogEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((YunBaoMaOperationLogEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }

            }
        });




    }



    /**
     * Activates YunBaoMa with the password as the only field and emits true on success.
     */
    @Override
    public Observable<Boolean> yunBaoMaActive(String password) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ApiRequestEntity requestEntity = new ApiRequestEntity();

                requestEntity.add("password", password);


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlYunBaoMaActive, requestEntity);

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
     * Sends the same page, limit and type request as moneyGoods, but to kApiUrlYunBaoMaGoods, and
     * checks the result against the same MoneyGoodsEntity.
     */
    @Override
    public Observable<MoneyGoodsEntity> yunBaoMaGoods(String page, String limit, String type) {
        return Observable.create(new Observable.OnSubscribe<MoneyGoodsEntity>() {
            @Override
            public void call(Subscriber<? super MoneyGoodsEntity> subscriber) {

                ApiRequestEntity requestEntity = new ApiRequestEntity();

                requestEntity.add("page",page);
                requestEntity.add("limit",limit);
                requestEntity.add("type",type);

                Type dataType =  new TypeToken<MoneyGoodsEntity>(){}.getType();
                ApiResponseEntity response = mRestApiManager.execute(kApiUrlYunBaoMaGoods, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof MoneyGoodsEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((MoneyGoodsEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }
            }
        });


    }


    /**
     * Fetches the international phone area codes as a list with an empty request; only the List
     * container is checked before the unchecked cast.
     */
    @Override
    public Observable<List<InternationalPhoneAreaCodeEntity>> getInternationalPhoneAreaCodeList() {
        return Observable.create(new Observable.OnSubscribe<List<InternationalPhoneAreaCodeEntity>>() {
            @Override
            public void call(Subscriber<? super List<InternationalPhoneAreaCodeEntity>> subscriber) {

                ApiRequestEntity requestEntity = new ApiRequestEntity();

                Type dataType =  new TypeToken<List<InternationalPhoneAreaCodeEntity>>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlGetInternationalPhoneAreaCodeList, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof List)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((List<InternationalPhoneAreaCodeEntity>) response.getObj());
                        subscriber.onCompleted();
                    }
                }

            }
        });


    }



    /**
     * Performs a JingQuanDuiHuang exchange with the password, type and input_number, and emits
     * true on success. The amount is sent as the caller's string, unchanged.
     */
    @Override
    public Observable<Boolean> jingQuanDuiHuang(String password, String type, String input_number) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();

                requestEntity.add("password",password);
                requestEntity.add("type",type);
                requestEntity.add("input_number",input_number);

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlJingQuanDuiHuang, requestEntity);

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
     * Fetches the JingQuanDuiHuang parameters with an empty request into a
     * JingQuanDuiHuangParamsEntity.
     */
    @Override
    public Observable<JingQuanDuiHuangParamsEntity> getJingQuanDuiHuangParams() {
        return Observable.create(new Observable.OnSubscribe<JingQuanDuiHuangParamsEntity>() {
            @Override
            public void call(Subscriber<? super JingQuanDuiHuangParamsEntity> subscriber) {

                    ApiRequestEntity requestEntity = new ApiRequestEntity();

                    Type dataType =  new TypeToken<JingQuanDuiHuangParamsEntity>(){}.getType();

                    ApiResponseEntity response = mRestApiManager.execute(kApiUrlJingQuanDuiHuangParams, requestEntity, dataType, mJsonSerializer);

                    if (!response.isSuccess()) {
                        subscriber.onError(response.getError());
                    } else {
                        if (!(response.getObj() instanceof JingQuanDuiHuangParamsEntity)) {
                            subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                        } else {
                            subscriber.onNext((JingQuanDuiHuangParamsEntity) response.getObj());
                            subscriber.onCompleted();
                        }
                    }

            }
        });


    }






    /**
     * Fetches the parameters for the ZeKouQuan trade with an empty request into a
     * SmallChangeTradeZeKouQuanGetParamsEntity.
     */
    @Override
    public Observable<SmallChangeTradeZeKouQuanGetParamsEntity> smallChangeTradeZeKouQuanGetParams() {
        return Observable.create(new Observable.OnSubscribe<SmallChangeTradeZeKouQuanGetParamsEntity>() {
            @Override
            public void call(Subscriber<? super SmallChangeTradeZeKouQuanGetParamsEntity> subscriber) {

                ApiRequestEntity requestEntity = new ApiRequestEntity();

                Type dataType =  new TypeToken<SmallChangeTradeZeKouQuanGetParamsEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlSmallChangeTradeZeKouQuanGetParams, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof SmallChangeTradeZeKouQuanGetParamsEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((SmallChangeTradeZeKouQuanGetParamsEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }

            }
        });


    }




    /**
     * Performs a ZeKouQuan trade to the given register_number, sending both a login password and a
     * pay password, and emits true on success.
     */
    @Override
    public Observable<Boolean> smallChangeTradeZeKouQuan(String input_number, String register_number, String login_pwd, String pay_pwd) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {


                ApiRequestEntity requestEntity = new ApiRequestEntity();
                // Concatenating with an empty string turns a null input_number into the text
                // "null"; a non-null value is sent unchanged.
                requestEntity.add("input_number", ""+ input_number );
                requestEntity.add("login_pwd", login_pwd );
                requestEntity.add("pay_pwd", pay_pwd );
                requestEntity.add("register_number", register_number );


                ApiResponseEntity response = mRestApiManager.execute(kApiUrlSmallChangeTradeZeKouQuan, requestEntity);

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
     * Pages the ZeKouQuan trade records into a SmallChangeTradeZeKouQuanRecordEntity using page
     * and limit.
     */
    @Override
    public Observable<SmallChangeTradeZeKouQuanRecordEntity> smallChangeTradeZeKouQuanRecord(String page, String limit) {
        return Observable.create(new Observable.OnSubscribe<SmallChangeTradeZeKouQuanRecordEntity>() {
            @Override
            public void call(Subscriber<? super SmallChangeTradeZeKouQuanRecordEntity> subscriber) {

                ApiRequestEntity requestEntity = new ApiRequestEntity();

                requestEntity.add("page", page );
                requestEntity.add("limit", limit );

                Type dataType =  new TypeToken<SmallChangeTradeZeKouQuanRecordEntity>(){}.getType();

                ApiResponseEntity response = mRestApiManager.execute(kApiUrlsmallChangeTradeZeKouQuanRecord, requestEntity, dataType, mJsonSerializer);

                if (!response.isSuccess()) {
                    subscriber.onError(response.getError());
                } else {
                    if (!(response.getObj() instanceof SmallChangeTradeZeKouQuanRecordEntity)) {
                        subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                    } else {
                        subscriber.onNext((SmallChangeTradeZeKouQuanRecordEntity) response.getObj());
                        subscriber.onCompleted();
                    }
                }

            }
        });


    }


}
