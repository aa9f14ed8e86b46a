/*
 * Implements the public-business data source by forwarding each call, with its arguments
 * unchanged, to the NewsRestApi given to the constructor, and returning that Observable as is. No
 * caching, mapping or threading is added here. When a request runs, and which errors arrive,
 * depend entirely on the NewsRestApi implementation.
 */
package com.syravel.welifeshop.data.publicbusiness;

import com.syravel.welifeshop.data.publicbusiness.entity.NewsCategoryEntity;
import com.syravel.welifeshop.data.publicbusiness.entity.NewsEntity;
import com.syravel.welifeshop.data.publicbusiness.entity.SlideNewsEntity;
import com.syravel.welifeshop.data.publicbusiness.entity.VideoEntity;
import com.syravel.welifeshop.data.publicbusiness.net.NewsRestApi;

import java.util.List;

import rx.Observable;

public class PublicBusinessDataSourceImpl implements PublicBusinessDataSource {

    /**
     * Sole collaborator, set once in the constructor and never replaced.
     */
    private final NewsRestApi mNewsRestApi;

    /**
     * No null check is made, so a null api only fails with a NullPointerException when a method is
     * first called.
     */
    public PublicBusinessDataSourceImpl(NewsRestApi newsRestApi) {
        this.mNewsRestApi = newsRestApi;
    }

    @Override
    public Observable<List<NewsCategoryEntity>> getNewsCategory() {
        return this.mNewsRestApi.getNewsCategory();
    }

    @Override
    public Observable<List<NewsEntity>> getNewsList(String cid, int start, int limit) {
        return this.mNewsRestApi.getNewsList(cid, start, limit);
    }

    @Override
    public Observable<List<NewsEntity>> getNotification(int start, int limit) {
        return this.mNewsRestApi.getNotification(start, limit);
    }

    @Override
    public Observable<NewsEntity> getAlertNotice() {
        return this.mNewsRestApi.getAlertNotice();
    }

    @Override
    public Observable<NewsEntity> getNewsDetail(String newsId) {
        return this.mNewsRestApi.getNewsDetail(newsId);
    }

    @Override
    public Observable<List<VideoEntity>> getVideoList(int start, int limit) {
        return this.mNewsRestApi.getVideoList(start, limit);
    }

    @Override
    public Observable<List<SlideNewsEntity>> getSildeNewsList() {
        return this.mNewsRestApi.getSildeNewsList();
    }
}
