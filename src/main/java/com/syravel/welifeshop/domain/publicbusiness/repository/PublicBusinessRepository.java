/*
 * Contract for news and public content as RxJava Observables: categories, paged news and
 * notifications, a single alert notice, article details, videos and home slides.
 */
package com.syravel.welifeshop.domain.publicbusiness.repository;

import com.syravel.welifeshop.data.publicbusiness.entity.NewsCategoryEntity;
import com.syravel.welifeshop.data.publicbusiness.entity.NewsEntity;
import com.syravel.welifeshop.data.publicbusiness.entity.VideoEntity;
import com.syravel.welifeshop.domain.publicbusiness.model.SlideNewsModel;

import java.util.List;

import rx.Observable;

/**
 * 公共业务仓库
 */
public interface PublicBusinessRepository {
    Observable<List<NewsCategoryEntity>> getNewsCategory();

    /**
     * startNo and disNum are ints, the same pair getNotification and getVideoList take.
     */
    Observable<List<NewsEntity>> getNewsList(String categoryId, int startNo, int disNum);

    Observable<List<NewsEntity>> getNotification(int startNo, int disNum);

    Observable<NewsEntity> getAlertNotice();

    Observable<NewsEntity> getNewsDetail(String newsId);

    Observable<List<VideoEntity>> getVideoList(int startNo, int disNum);

    /**
     * The only method here that emits a domain model instead of a data entity.
     */
    Observable<List<SlideNewsModel>> getSildeNewsList();
}
