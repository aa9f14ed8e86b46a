/*
 * Declares channel data reads as RxJava Observables. The area hierarchy is fetched one level at a
 * time: provinces, then cities by province id, districts by city id, towns by district id and
 * villages by town id. The interface also covers the product list, a village's manager and
 * registration. Each child level is keyed by the id of its parent.
 */
package com.syravel.welifeshop.data.channel;

import com.syravel.welifeshop.data.channel.entity.ChannelAreaEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelCityEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelDistrictEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelTownEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelVillageEntity;
import com.syravel.welifeshop.data.channel.entity.VillageManagerEntity;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;

import java.util.List;

import rx.Observable;

public interface ChannelDataSource {
    Observable<List<ChannelAreaEntity>> getProvinces();
    Observable<ChannelCityEntity> getCities(String provinceId);
    Observable<ChannelDistrictEntity> getDistricts(String cityId);
    Observable<ChannelTownEntity> getTowns(String districtId);
    Observable<ChannelVillageEntity> getVillages(String townId);
    Observable<List<ProductEntity>> getProducts();
    Observable<VillageManagerEntity> getVillageManager(String villageId);
    Observable<Boolean> register(String userName, String mobile, String address,
                                 String describes, String levels, String areaid);
}
