/*
 * Wraps channel lookups (province, city, district, town, village, village manager), channel
 * registration and the product list as lazy RxJava 1 Observables. Nothing is sent until
 * subscription. At that point each Observable runs its request synchronously on the subscribing
 * thread through the shared RestApiManager, passing a URL constant, optional parameters and, for
 * typed calls, a Gson TypeToken with the JsonSerializer so the "resp" field is deserialized. Each
 * lookup then checks the ApiResponseEntity in the same order. A failed code goes to onError with
 * the stored error, a payload of the wrong runtime type goes to onError with a data-type-mismatch
 * exception, and otherwise one value is emitted followed by onCompleted.
 */
package com.syravel.welifeshop.data.channel.net;

import com.google.gson.reflect.TypeToken;
import com.syravel.welifeshop.data.channel.entity.ChannelAreaEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelCityEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelDistrictEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelTownEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelVillageEntity;
import com.syravel.welifeshop.data.channel.entity.VillageManagerEntity;
import com.syravel.welifeshop.data.core.net.ApiExceptionManager;
import com.syravel.welifeshop.data.core.net.ApiRequestEntity;
import com.syravel.welifeshop.data.core.net.ApiResponseEntity;
import com.syravel.welifeshop.data.core.net.RestApiManager;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.data.util.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ChannelRestApiImpl implements ChannelRestApi {

    /**
     * One serializer per API object, handed to every typed call so RestApiManager can turn the
     * resp string into the requested entity type.
     */
    private final JsonSerializer mJsonSerializer = new JsonSerializer();
    /**
     * Every request in this class goes through this manager, including its network-connected
     * pre-check before anything is posted.
     */
    private final RestApiManager mRestApiManager;

    public ChannelRestApiImpl(RestApiManager restApiManager) {
        this.mRestApiManager = restApiManager;
    }

    /**
     * Sends no parameters beyond the common ones ApiExecuteLogic adds. Because the work sits
     * inside OnSubscribe.call, each new subscription issues a fresh request.
     */
    @Override
    public Observable<List<ChannelAreaEntity>> getProvinces() {
        return Observable.create(new Observable.OnSubscribe<List<ChannelAreaEntity>>() {
            @Override
            public void call(Subscriber<? super List<ChannelAreaEntity>> subscriber) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // a List of ChannelAreaEntity rather than a list of untyped maps.
                Type type = new TypeToken<List<ChannelAreaEntity>>(){}.getType();
                ApiResponseEntity apiResponseEntity = mRestApiManager.execute(kApiUrlGetProvinces, type, mJsonSerializer);
                if (!apiResponseEntity.isSuccess()) {
                    subscriber.onError(apiResponseEntity.getError());
                } else if (!(apiResponseEntity.getObj() instanceof List)) {
                    // Only the outer List type is checked. instanceof also rejects null, which is
                    // what a successful code with a failed deserialization leaves in obj.
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    // The unchecked cast is backed by the instanceof test above and by the
                    // TypeToken used during deserialization.
                    subscriber.onNext((List<ChannelAreaEntity>)apiResponseEntity.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Sends the province id under the key "id" and expects the whole resp payload to deserialize
     * into one ChannelCityEntity rather than a list.
     */
    @Override
    public Observable<ChannelCityEntity> getCities(final String provinceId) {
        return Observable.create(new Observable.OnSubscribe<ChannelCityEntity>() {
            @Override
            public void call(Subscriber<? super ChannelCityEntity> subscriber) {
                ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                // A null provinceId is sent as an empty value, because ApiRequestEntity.add
                // replaces null with an empty string.
                apiRequestEntity.add("id", provinceId);
                Type type = new TypeToken<ChannelCityEntity>(){}.getType();
                // The four-argument execute adds the common device and version parameters into
                // this same entity before posting it.
                ApiResponseEntity apiResponseEntity = mRestApiManager.execute(kApiUrlGetCities, apiRequestEntity, type, mJsonSerializer);
                if (!apiResponseEntity.isSuccess()) {
                    subscriber.onError(apiResponseEntity.getError());
                } else if (!(apiResponseEntity.getObj() instanceof ChannelCityEntity)) {
                    // Also covers a null payload. When deserialization fails, RestApiManager
                    // records an error but the success code stays set, so this branch reports a
                    // type mismatch instead of that error.
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((ChannelCityEntity)apiResponseEntity.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Same flow as getCities one level down: the city id goes out as "id" and one
     * ChannelDistrictEntity is emitted.
     */
    @Override
    public Observable<ChannelDistrictEntity> getDistricts(final String cityId) {
        return Observable.create(new Observable.OnSubscribe<ChannelDistrictEntity>() {
            @Override
            public void call(Subscriber<? super ChannelDistrictEntity> subscriber) {
                ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("id", cityId);
                Type type = new TypeToken<ChannelDistrictEntity>(){}.getType();
                ApiResponseEntity apiResponseEntity = mRestApiManager.execute(kApiUrlGetDistricts, apiRequestEntity, type, mJsonSerializer);
                if (!apiResponseEntity.isSuccess()) {
                    subscriber.onError(apiResponseEntity.getError());
                } else if (!(apiResponseEntity.getObj() instanceof ChannelDistrictEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((ChannelDistrictEntity)apiResponseEntity.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Same request pattern with the district id under "id". A successful response emits one
     * ChannelTownEntity, then completes.
     */
    @Override
    public Observable<ChannelTownEntity> getTowns(final String disctrictId) {
        return Observable.create(new Observable.OnSubscribe<ChannelTownEntity>() {
            @Override
            public void call(Subscriber<? super ChannelTownEntity> subscriber) {
                ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("id", disctrictId);
                Type type = new TypeToken<ChannelTownEntity>(){}.getType();
                ApiResponseEntity apiResponseEntity = mRestApiManager.execute(kApiUrlGetTowns, apiRequestEntity, type, mJsonSerializer);
                if (!apiResponseEntity.isSuccess()) {
                    subscriber.onError(apiResponseEntity.getError());
                } else if (!(apiResponseEntity.getObj() instanceof ChannelTownEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((ChannelTownEntity)apiResponseEntity.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Sends the town id as "id" and emits a single ChannelVillageEntity built from the whole resp
     * payload.
     */
    @Override
    public Observable<ChannelVillageEntity> getVillages(final String townId) {
        return Observable.create(new Observable.OnSubscribe<ChannelVillageEntity>() {
            @Override
            public void call(Subscriber<? super ChannelVillageEntity> subscriber) {
                ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("id", townId);
                Type type = new TypeToken<ChannelVillageEntity>(){}.getType();
                ApiResponseEntity apiResponseEntity = mRestApiManager.execute(kApiUrlGetVillages, apiRequestEntity, type, mJsonSerializer);
                if (!apiResponseEntity.isSuccess()) {
                    subscriber.onError(apiResponseEntity.getError());
                } else if (!(apiResponseEntity.getObj() instanceof ChannelVillageEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((ChannelVillageEntity)apiResponseEntity.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Looks up one village's manager by sending villageId as "id". The result is a single
     * VillageManagerEntity, checked and emitted like the other single-entity lookups.
     */
    @Override
    public Observable<VillageManagerEntity> getVillageManager(final String villageId) {
        return Observable.create(new Observable.OnSubscribe<VillageManagerEntity>() {
            @Override
            public void call(Subscriber<? super VillageManagerEntity> subscriber) {
                ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("id", villageId);
                Type type = new TypeToken<VillageManagerEntity>(){}.getType();
                ApiResponseEntity apiResponseEntity = mRestApiManager.execute(kApiUrlGetVillageManager, apiRequestEntity, type, mJsonSerializer);
                if (!apiResponseEntity.isSuccess()) {
                    subscriber.onError(apiResponseEntity.getError());
                } else if (!(apiResponseEntity.getObj() instanceof VillageManagerEntity)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((VillageManagerEntity)apiResponseEntity.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Posts the six form fields under snake_case keys and reports success as a single true. No
     * payload is deserialized, so the two-argument execute without a type is used.
     */
    @Override
    public Observable<Boolean> register(final String contactPerson,
                                        final String contactPhone,
                                        final String serviceAddress,
                                        final String note,
                                        final String level,
                                        final String areaId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Null fields are sent as empty values rather than dropped, since add converts
                // null to an empty string.
                ApiRequestEntity apiRequestEntity = new ApiRequestEntity();
                apiRequestEntity.add("contact_person", contactPerson);
                apiRequestEntity.add("contact_phone", contactPhone);
                apiRequestEntity.add("service_address", serviceAddress);
                apiRequestEntity.add("note", note);
                apiRequestEntity.add("level", level);
                apiRequestEntity.add("area_id", areaId);
                // Success here is judged by the response code alone, through isSuccess.
                ApiResponseEntity apiResponseEntity = mRestApiManager.execute(kApiUrlRegister, apiRequestEntity);
                if (!apiResponseEntity.isSuccess()) {
                    subscriber.onError(apiResponseEntity.getError());
                } else {
                    // false is never emitted; any failure arrives through onError instead.
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Fetches the product list with no extra parameters, mirroring getProvinces: the payload must
     * be a List before it is emitted.
     */
    @Override
    public Observable<List<ProductEntity>> getProducts() {
        return Observable.create(new Observable.OnSubscribe<List<ProductEntity>>() {
            @Override
            public void call(Subscriber<? super List<ProductEntity>> subscriber) {
                Type type = new TypeToken<List<ProductEntity>>(){}.getType();
                ApiResponseEntity apiResponseEntity = mRestApiManager.execute(kApiUrlGetProducts, type, mJsonSerializer);
                if (!apiResponseEntity.isSuccess()) {
                    subscriber.onError(apiResponseEntity.getError());
                } else if (!(apiResponseEntity.getObj() instanceof List)) {
                    subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
                } else {
                    subscriber.onNext((List<ProductEntity>)apiResponseEntity.getObj());
                    subscriber.onCompleted();
                }
            }
        });
    }
}
