/*
 * Declares the channel-building calls as RxJava Observables, one per area level, each taking the
 * id of the level above. The chain runs from provinces to cities by province, districts by city,
 * towns by district, villages by town, and then the manager of a village. register submits an
 * applicant for an area given by level and id and emits a Boolean. getProducts lists the products.
 */
package com.syravel.welifeshop.data.channel.net;

import com.syravel.welifeshop.data.channel.entity.ChannelAreaEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelCityEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelDistrictEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelTownEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelVillageEntity;
import com.syravel.welifeshop.data.channel.entity.VillageManagerEntity;
import com.syravel.welifeshop.data.core.net.RestApiUrl;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;

import java.util.List;

import rx.Observable;

/**
 * 渠道建设接口。The areas, the village manager and the products need no login; registering does.
 */
public interface ChannelRestApi {
    /**
     * Interface fields are implicitly static and final, so each url is built once, when the
     * interface is initialized.
     */
    String kApiUrlGetProvinces = RestApiUrl.makeUrl("channel.getProvinces");
    String kApiUrlGetCities = RestApiUrl.makeUrl("channel.getCities");
    String kApiUrlGetDistricts = RestApiUrl.makeUrl("channel.getDistricts");
    String kApiUrlGetTowns = RestApiUrl.makeUrl("channel.getTowns");
    String kApiUrlGetVillages = RestApiUrl.makeUrl("channel.getVillages");
    String kApiUrlGetVillageManager = RestApiUrl.makeUrl("channel.getVillageManager");
    String kApiUrlRegister = RestApiUrl.makeUrlNeedToken("channel.register");
    String kApiUrlGetProducts = RestApiUrl.makeUrl("channel.getProducts");

    Observable<List<ChannelAreaEntity>> getProvinces();

    Observable<ChannelCityEntity> getCities(String provinceId);

    Observable<ChannelDistrictEntity> getDistricts(String cityId);

    Observable<ChannelTownEntity> getTowns(String disctrictId);

    Observable<ChannelVillageEntity> getVillages(String townId);

    Observable<VillageManagerEntity> getVillageManager(String villageId);

    /**
     * level and areaId name the area applied for. The other four strings are the same details
     * ChannelContactEntity returns.
     */
    Observable<Boolean> register(String contactPerson, String contactPhone, String serviceAddress,
                                 String note, String level, String areaId);

    Observable<List<ProductEntity>> getProducts();
}
