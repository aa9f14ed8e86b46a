/*
 * Declares the remote news, notification, video and slide endpoints. Each has a URL constant,
 * built by RestApiUrl.makeUrl from a dotted method name, and a matching method that returns an
 * Observable. Implementations pair each method with its constant, and the list methods take start
 * and limit for paging.
 */
package com.syravel.welifeshop.data.publicbusiness.net;

import com.syravel.welifeshop.data.core.net.RestApiUrl;
import com.syravel.welifeshop.data.publicbusiness.entity.NewsCategoryEntity;
import com.syravel.welifeshop.data.publicbusiness.entity.NewsEntity;
import com.syravel.welifeshop.data.publicbusiness.entity.SlideNewsEntity;
import com.syravel.welifeshop.data.publicbusiness.entity.VideoEntity;

import java.util.List;

import rx.Observable;

public interface NewsRestApi {

    /**
     * Interface fields are implicitly public static final, so these URLs are computed once when
     * the interface is initialized and are shared by every implementation.
     */
    String kApiUrlGetNewsCategory = RestApiUrl.makeUrl("news.category");
    String kApiUrlGetNewsList = RestApiUrl.makeUrl("news.list");
    String kApiUrlGetNotification = RestApiUrl.makeUrl("news.notice");
    String kApiUrlGetAlertNotice = RestApiUrl.makeUrl("news.lastNotice");
    String kApiUrlGetNewsDetail = RestApiUrl.makeUrl("news.detail");
    String kApiUrlGetVideoList = RestApiUrl.makeUrl("news.video");
    String kApiUrlGetSlideNewsList = RestApiUrl.makeUrl("news.slides");

    Observable<List<NewsCategoryEntity>> getNewsCategory();
    /**
     * The implementation sends cid as the category_id parameter and passes start and limit as the
     * page window.
     */
    Observable<List<NewsEntity>> getNewsList(String cid, int start, int limit);
    Observable<List<NewsEntity>> getNotification(int start, int limit);
    Observable<NewsEntity> getAlertNotice();
    Observable<NewsEntity> getNewsDetail(String newsId);

    Observable<List<VideoEntity>> getVideoList(int start, int limit);
    Observable<List<SlideNewsEntity>> getSildeNewsList();
}
