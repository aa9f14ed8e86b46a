/*
 * Sends each news-related request through RestApiManager and wraps the response in an Observable
 * that either emits one value and completes, or emits one error. Two patterns appear. Some
 * endpoints pass a Gson type and the shared JsonSerializer to execute, then check the runtime type
 * of the parsed object from getObj(). The others take the raw response string and deserialize it
 * here, turning a null result into an invalid-response error. Every Observable is built with
 * Observable.create, so no request is sent until subscription and each new subscription sends a
 * new request.
 */
package com.syravel.welifeshop.data.publicbusiness.net;

import com.google.gson.reflect.TypeToken;
import com.syravel.welifeshop.data.core.net.ApiExceptionManager;
import com.syravel.welifeshop.data.core.net.ApiRequestEntity;
import com.syravel.welifeshop.data.core.net.ApiResponseEntity;
import com.syravel.welifeshop.data.core.net.RestApiManager;
import com.syravel.welifeshop.data.publicbusiness.entity.NewsCategoryEntity;
import com.syravel.welifeshop.data.publicbusiness.entity.NewsEntity;
import com.syravel.welifeshop.data.publicbusiness.entity.SlideNewsEntity;
import com.syravel.welifeshop.data.publicbusiness.entity.VideoEntity;
import com.syravel.welifeshop.data.util.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class NewsRestApiImpl implements NewsRestApi {

    private final RestApiManager mRestApiManager;
    /**
     * One serializer instance serves all requests: it is either handed to RestApiManager for
     * parsing or applied here to the raw response string.
     */
    private final JsonSerializer mJsonSerializer;

    /**
     * The serializer is always created here; only the manager comes from the caller.
     */
    public NewsRestApiImpl(RestApiManager restApiManager) {
        this.mJsonSerializer = new JsonSerializer();
        this.mRestApiManager = restApiManager;
    }

    @Override
    public Observable<List<NewsCategoryEntity>> getNewsCategory() {
        return Observable.create(new Observable.OnSubscribe<List<NewsCategoryEntity>>() {
            @Override
            public void call(Subscriber<? super List<NewsCategoryEntity>> subscriber) {
                // The anonymous TypeToken subclass keeps the full generic type
                // List<NewsCategoryEntity>, which erasure would otherwise lose, so the parser can
                // build typed elements.
                Type type = new TypeToken<List<NewsCategoryEntity>>() {}.getType();
                // execute is called inside call and its result is used at once, so the subscribing
                // thread waits for the whole request.
                ApiResponseEntity respEntity = NewsRestApiImpl.this.mRestApiManager.execute(kApiUrlGetNewsCategory, type, NewsRestApiImpl.this.mJsonSerializer);

                // A failed response forwards the manager's own error. A success whose parsed
                // object is not a List is reported as a data-type mismatch instead of failing
                // later on the cast.
                if (!respEntity.isSuccess()) {
                    subscriber.onError(respEntity.getError());
                } else if (!(respEntity.getObj() instanceof List)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    // Only the outer List type was checked; the element type comes from the type
                    // given to execute.
                    subscriber.onNext((List<NewsCategoryEntity>) respEntity.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<List<NewsEntity>> getNewsList(final String cid, final int start, final int limit) {
        return Observable.create(new Observable.OnSubscribe<List<NewsEntity>>() {
            @Override
            public void call(Subscriber<? super List<NewsEntity>> subscriber) {
                // Paging values are turned into strings by concatenation, so start 20 and limit 10
                // are sent as "20" and "10".
                ApiRequestEntity reqEntity = new ApiRequestEntity();
                reqEntity.add("category_id", cid);
                reqEntity.add("start", "" + start);
                reqEntity.add("limit", "" + limit);

                // This overload receives no type, so the body is parsed below from
                // getRespAsString().
                ApiResponseEntity respEntity = NewsRestApiImpl.this.mRestApiManager.execute(kApiUrlGetNewsList, reqEntity);

                if (!respEntity.isSuccess()) {
                    subscriber.onError(respEntity.getError());
                } else {
                    Type type = new TypeToken<List<NewsEntity>>() {}.getType();

                    // A null result from deserialize is reported as an invalid-response error
                    // rather than emitted.
                    List<NewsEntity> newsLists = NewsRestApiImpl.this.mJsonSerializer.deserialize(respEntity.getRespAsString(), type);

                    if (newsLists == null) {
                        subscriber.onError(ApiExceptionManager.invalidResponseException());
                    } else {
                        subscriber.onNext(newsLists);
                        subscriber.onCompleted();
                    }
                }

            }
        });
    }


    @Override
    public Observable<List<NewsEntity>> getNotification(final int start, final int limit) {
        return Observable.create(new Observable.OnSubscribe<List<NewsEntity>>() {
            @Override
            public void call(Subscriber<? super List<NewsEntity>> subscriber) {
                // Same flow as getNewsList, but without a category parameter.
                ApiRequestEntity reqEntity = new ApiRequestEntity();
                reqEntity.add("start", "" + start);
                reqEntity.add("limit", "" + limit);

                ApiResponseEntity respEntity = NewsRestApiImpl.this.mRestApiManager.execute(kApiUrlGetNotification, reqEntity);

                if (!respEntity.isSuccess()) {
                    subscriber.onError(respEntity.getError());
                } else {
                    Type type = new TypeToken<List<NewsEntity>>() {}.getType();

                    List<NewsEntity> newsLists = NewsRestApiImpl.this.mJsonSerializer.deserialize(respEntity.getRespAsString(), type);

                    if (newsLists == null) {
                        subscriber.onError(ApiExceptionManager.invalidResponseException());
                    } else {
                        subscriber.onNext(newsLists);
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }

    @Override
    public Observable<NewsEntity> getAlertNotice() {
        return Observable.create(new Observable.OnSubscribe<NewsEntity>() {
            @Override
            public void call(Subscriber<? super NewsEntity> subscriber) {
                // The target type is a single NewsEntity, and this request sends no parameters.
                Type type = new TypeToken<NewsEntity>() {}.getType();
                ApiResponseEntity respEntity = NewsRestApiImpl.this.mRestApiManager.execute(kApiUrlGetAlertNotice, type, NewsRestApiImpl.this.mJsonSerializer);

                if (!respEntity.isSuccess()) {
                    // An unsuccessful response whose code is exactly "00" is not treated as an
                    // error: the subscriber receives null and then completion, so consumers must
                    // handle a null notice. Any other failing code is forwarded as the error.
                    if ("00".equals(respEntity.getRespCode())) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(respEntity.getError());
                    }
                } else if (!(respEntity.getObj() instanceof NewsEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((NewsEntity) respEntity.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }


    @Override
    public Observable<NewsEntity> getNewsDetail(final String newsId) {
        return Observable.create(new Observable.OnSubscribe<NewsEntity>() {
            @Override
            public void call(Subscriber<? super NewsEntity> subscriber) {
                ApiRequestEntity reqEntity = new ApiRequestEntity();
                // The id is concatenated into a string, so a null newsId is sent as the text
                // "null".
                reqEntity.add("id", "" + newsId);

                Type type = new TypeToken<NewsEntity>() {}.getType();
                // This overload both sends parameters and passes the type and serializer, so the
                // parsed NewsEntity is read from getObj() and its runtime type is checked.
                ApiResponseEntity respEntity = NewsRestApiImpl.this.mRestApiManager.execute(kApiUrlGetNewsDetail, reqEntity, type, NewsRestApiImpl.this.mJsonSerializer);

                if (!respEntity.isSuccess()) {
                    subscriber.onError(respEntity.getError());
                } else if (!(respEntity.getObj() instanceof NewsEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((NewsEntity) respEntity.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<List<VideoEntity>> getVideoList(final int start, final int limit) {
        return Observable.create(new Observable.OnSubscribe<List<VideoEntity>>() {
            @Override
            public void call(Subscriber<? super List<VideoEntity>> subscriber) {
                ApiRequestEntity reqEntity = new ApiRequestEntity();
                reqEntity.add("start", "" + start);
                reqEntity.add("limit", "" + limit);
                // Video pages use the raw-string path: the manager returns the body unparsed and
                // the list is deserialized below.
                ApiResponseEntity respEntity = NewsRestApiImpl.this.mRestApiManager.execute(kApiUrlGetVideoList, reqEntity);

                if (!respEntity.isSuccess()) {
                    subscriber.onError(respEntity.getError());
                } else {
                    Type type = new TypeToken<List<VideoEntity>>() {}.getType();

                    // A null list is reported as an invalid response, so a successful Observable
                    // never emits null here.
                    List<VideoEntity> videoLists = NewsRestApiImpl.this.mJsonSerializer.deserialize(respEntity.getRespAsString(), type);

                    if (videoLists == null) {
                        subscriber.onError(ApiExceptionManager.invalidResponseException());
                    } else {
                        subscriber.onNext(videoLists);
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }

    @Override
    public Observable<List<SlideNewsEntity>> getSildeNewsList() {
        return Observable.create(new Observable.OnSubscribe<List<SlideNewsEntity>>() {
            @Override
            public void call(Subscriber<? super List<SlideNewsEntity>> subscriber) {
                // The no-argument overload sends neither parameters nor a type, so the slide list
                // is parsed from the raw string below.
                ApiResponseEntity respEntity = NewsRestApiImpl.this.mRestApiManager.execute(kApiUrlGetSlideNewsList);

                if (!respEntity.isSuccess()) {
                    subscriber.onError(respEntity.getError());
                } else {
                    Type type = new TypeToken<List<SlideNewsEntity>>() {}.getType();

                    List<SlideNewsEntity> slideNewsList = NewsRestApiImpl.this.mJsonSerializer.deserialize(respEntity.getRespAsString(), type);

                    // A null deserialization result becomes an invalid-response error; otherwise
                    // the list is emitted once, followed by completion.
                    if (slideNewsList == null) {
                        subscriber.onError(ApiExceptionManager.invalidResponseException());
                    } else {
                        subscriber.onNext(slideNewsList);
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }
}
