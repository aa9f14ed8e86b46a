/*
 * Builds the channel use cases: the province, city, district, town and village lists, the village
 * manager and the channel product list. Each public getter hands its logic two things from
 * ApplicationComponent, the thread executor and the post-execution thread, plus a repository from
 * getChannelDataRepository. That repository wraps ChannelDataSourceImpl, which holds two sources:
 * a REST API on the application's rest API manager, and a cache API that serialises with
 * JsonSerializer and runs on the same executor as the logic. No static field holds state, so the
 * getters may be called in any order and any number of times.
 */
package com.syravel.welifeshop.component;

import com.syravel.welifeshop.data.channel.ChannelDataSourceImpl;
import com.syravel.welifeshop.data.channel.cache.ChannelCacheApiImpl;
import com.syravel.welifeshop.data.channel.net.ChannelRestApiImpl;
import com.syravel.welifeshop.data.util.JsonSerializer;
import com.syravel.welifeshop.domain.channel.logic.GetChannelProductListLogic;
import com.syravel.welifeshop.domain.channel.logic.GetCityListLogic;
import com.syravel.welifeshop.domain.channel.logic.GetDistrictListLogic;
import com.syravel.welifeshop.domain.channel.logic.GetProvinceListLogic;
import com.syravel.welifeshop.domain.channel.logic.GetTownListLogic;
import com.syravel.welifeshop.domain.channel.logic.GetVillageListLogic;
import com.syravel.welifeshop.domain.channel.logic.GetVillageManagerLogic;
import com.syravel.welifeshop.domain.channel.repository.ChannelDataRepository;
import com.syravel.welifeshop.domain.channel.repository.ChannelDataRepositoryImpl;

import moon.android.cache.disc.DiscCacheManager;

/**
 * 渠道建设用例工厂: each getter makes a new logic object on the shared request path, with the
 * area cache on the disc cache current at that time.
 */
public class ChannelComponent {

    /**
     * Nothing is reused between calls: the REST API, the cache API, the data source and the
     * repository are all constructed anew. Two logic objects from this class therefore never share
     * repository state.
     */
    private static ChannelDataRepository getChannelDataRepository() {
        return new ChannelDataRepositoryImpl(new ChannelDataSourceImpl(
                new ChannelRestApiImpl(ApplicationComponent.getRestApiManager()),
                new ChannelCacheApiImpl(DiscCacheManager.getInstance().getDiscCache(), new JsonSerializer(),
                        ApplicationComponent.getThreadExecutor())));
    }

    /**
     * Arguments go in the order executor, post-execution thread, repository. Every getter below
     * keeps that order and differs only in the logic class it constructs.
     */
    public static GetProvinceListLogic getProvinceListLogic() {
        return new GetProvinceListLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getChannelDataRepository());
    }

    public static GetCityListLogic getCityListLogic() {
        return new GetCityListLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getChannelDataRepository());
    }

    public static GetDistrictListLogic getDistrictListLogic() {
        return new GetDistrictListLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getChannelDataRepository());
    }

    public static GetTownListLogic getTownListLogic() {
        return new GetTownListLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getChannelDataRepository());
    }

    /**
     * The village list and village manager logics get separate repositories, so each has its own
     * cache API instance over the same disc cache.
     */
    public static GetVillageListLogic getVillageListLogic() {
        return new GetVillageListLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getChannelDataRepository());
    }

    public static GetVillageManagerLogic getVillageManagerLogic() {
        return new GetVillageManagerLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getChannelDataRepository());
    }

    /**
     * The product list logic goes through the same REST-plus-cache repository stack as the area
     * lists.
     */
    public static GetChannelProductListLogic getChannelProductListLogic() {
        return new GetChannelProductListLogic(ApplicationComponent.getThreadExecutor(),
                ApplicationComponent.getPostExecutionThread(), getChannelDataRepository());
    }
}
