/*
 * Implements the public business repository by passing each call to the data source given to the
 * constructor. The RxJava 1 observables come back unchanged, except for the slide news list.
 * There, the emitted entity list is mapped through SlideNewsMapper into domain models before
 * subscribers see it. No state is held beyond the data source reference, and no call order is
 * required.
 */
package com.syravel.welifeshop.domain.publicbusiness.repository;

import com.syravel.welifeshop.data.publicbusiness.PublicBusinessDataSource;
import com.syravel.welifeshop.data.publicbusiness.entity.NewsCategoryEntity;
import com.syravel.welifeshop.data.publicbusiness.entity.NewsEntity;
import com.syravel.welifeshop.data.publicbusiness.entity.SlideNewsEntity;
import com.syravel.welifeshop.data.publicbusiness.entity.VideoEntity;
import com.syravel.welifeshop.domain.publicbusiness.model.SlideNewsModel;
import com.syravel.welifeshop.domain.publicbusiness.model.mapper.SlideNewsMapper;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PublicBusinessRepositoryImpl implements PublicBusinessRepository {

    /**
     * Public and not final, so other code can replace it after construction. Each method reads it
     * at call time, so a replacement affects later calls.
     */
    public PublicBusinessDataSource mPublicBusinessDataSource;

    public PublicBusinessRepositoryImpl(PublicBusinessDataSource publicBusinessDataSource) {
        mPublicBusinessDataSource = publicBusinessDataSource;
    }

    @Override
    public Observable<List<NewsCategoryEntity>> getNewsCategory() {
        return mPublicBusinessDataSource.getNewsCategory();
    }

    @Override
    public Observable<List<NewsEntity>> getNewsList(String categoryId, int startNo, int disNum) {
        return mPublicBusinessDataSource.getNewsList(categoryId, startNo, disNum);
    }

    @Override
    public Observable<List<NewsEntity>> getNotification(int startNo, int disNum) {
        return mPublicBusinessDataSource.getNotification(startNo, disNum);
    }

    @Override
    public Observable<NewsEntity> getAlertNotice() {
        return mPublicBusinessDataSource.getAlertNotice();
    }

    @Override
    public Observable<NewsEntity> getNewsDetail(String newsId) {
        return mPublicBusinessDataSource.getNewsDetail(newsId);
    }

    @Override
    public Observable<List<VideoEntity>> getVideoList(int startNo, int disNum) {
        return mPublicBusinessDataSource.getVideoList(startNo, disNum);
    }

    @Override
    public Observable<List<SlideNewsModel>> getSildeNewsList() {
        // The mapping runs once for each list the data source emits. If the data source emits
        // null, subscribers receive null, because the mapper returns null for null input.
        return mPublicBusinessDataSource.getSildeNewsList().map(new Func1<List<SlideNewsEntity>, List<SlideNewsModel>>() {

            @Override
            public List<SlideNewsModel> call(List<SlideNewsEntity> slideNewsEntity) {
                return SlideNewsMapper.transform(slideNewsEntity);
            }
        });
    }
}
