/*
 * Implements ChannelDataRepository by passing each call straight to the injected
 * ChannelDataSource. It returns that source's Observable untouched, so any threading, caching or
 * error handling comes from the source or the subscriber, not from here. Because each method only
 * delegates, a new method added to the interface needs a matching method on ChannelDataSource.
 */
package com.syravel.welifeshop.domain.channel.repository;

import com.syravel.welifeshop.data.channel.ChannelDataSource;
import com.syravel.welifeshop.data.channel.entity.ChannelAreaEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelCityEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelDistrictEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelTownEntity;
import com.syravel.welifeshop.data.channel.entity.ChannelVillageEntity;
import com.syravel.welifeshop.data.channel.entity.VillageManagerEntity;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;

import java.util.List;

import rx.Observable;

public class ChannelDataRepositoryImpl implements ChannelDataRepository {

    /**
     * Set once in the constructor and shared by all eight methods. Nothing else holds state in
     * this class.
     */
    private final ChannelDataSource mChannelDataSource;

    /**
     * There is no null check. A null source is only noticed as a NullPointerException on the first
     * repository call.
     */
    public ChannelDataRepositoryImpl(ChannelDataSource channelDataSource) {
        mChannelDataSource = channelDataSource;
    }

    @Override
    public Observable<List<ChannelAreaEntity>> getProvinces() {
        return mChannelDataSource.getProvinces();
    }

    /**
     * Like every method below, this passes its id argument through unchanged. The Observable is
     * built by the source, not here.
     */
    @Override
    public Observable<ChannelCityEntity> getCities(String province_id) {
        return mChannelDataSource.getCities(province_id);
    }

    @Override
    public Observable<ChannelDistrictEntity> getDistricts(String city_id) {
        return mChannelDataSource.getDistricts(city_id);
    }

    @Override
    public Observable<ChannelTownEntity> getTowns(String disctrict_id) {
        return mChannelDataSource.getTowns(disctrict_id);
    }

    @Override
    public Observable<ChannelVillageEntity> getVillages(String town_id) {
        return mChannelDataSource.getVillages(town_id);
    }

    @Override
    public Observable<VillageManagerEntity> getVillageManager(String area_id) {
        return mChannelDataSource.getVillageManager(area_id);
    }

    @Override
    public Observable<Boolean> register(String contact_person, String contact_phone, String service_address,
                                        String personal_merits, String valuation, String region_id) {
        // The arguments keep the interface's order. Swapping two of them would send, for example,
        // the phone as the contact person, and nothing here would catch it.
        return mChannelDataSource.register(contact_person, contact_phone, service_address, personal_merits, valuation,
                region_id);
    }

    @Override
    public Observable<List<ProductEntity>> getProducts() {
        return mChannelDataSource.getProducts();
    }
}
