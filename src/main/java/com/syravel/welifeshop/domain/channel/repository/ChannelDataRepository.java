/*
 * Declares the channel data contract as RxJava 1 Observables: region lookups for provinces,
 * cities, districts, towns and villages, a village-manager lookup, channel registration and a
 * product list. Every lookup except provinces takes a single id string.
 */
package com.syravel.welifeshop.domain.channel.repository;

import com.syravel.welifeshop.data.channel.entity.ChannelAreaEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelCityEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelDistrictEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelTownEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelVillageEntity;
import com.syravel.welifeshop.data.channel.entity.VillageManagerEntity;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;

import java.util.List;

import rx.Observable;

public interface ChannelDataRepository {

    /**
     * Only the province lookup emits a List; the lower-level lookups each emit one entity object.
     */
    public Observable<List<ChannelAreaEntity>> getProvinces();

    public Observable<ChannelCityEntity> getCities(String province_id);

    public Observable<ChannelDistrictEntity> getDistricts(String city_id);

    public Observable<ChannelTownEntity> getTowns(String disctrict_id);

    public Observable<ChannelVillageEntity> getVillages(String town_id);

    public Observable<VillageManagerEntity> getVillageManager(String area_id);

    /**
     * Emits a Boolean instead of an entity. All six fields are plain strings in the order given
     * here.
     */
    public Observable<Boolean> register(String contact_person, String contact_phone, String service_address, String personal_merits,
                                        String valuation, String region_id);

    public Observable<List<ProductEntity>> getProducts();


}
