/*
 * Use case for one article's detail. The caller must call setParams with the article id before the
 * Observable is built, because buildUseCaseObservable reads the stored id at that moment and
 * passes it to the repository.
 */
package com.syravel.welifeshop.domain.publicbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.publicbusiness.repository.PublicBusinessRepository;

import rx.Observable;

/**
 * 资讯文章详情用例
 * 执行访问服务器获取资讯文章详情数据
 */
public class GetNewsDetailLogic extends BasePublicBusinessLogic {

    /**
     * Null until setParams runs. A build before that passes null on to getNewsDetail.
     */
    private String mNewsId;

    public GetNewsDetailLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                              PublicBusinessRepository publicBusinessRepository) {
        super(threadExecutor, postExecutionThread, publicBusinessRepository);
    }

    /**
     * 参数
     *
     * @param newsID String
     */
    public void setParams(String newsID) {
        this.mNewsId = newsID;
    }

    /**
     * The id is read when building, so a later setParams call does not alter an Observable already
     * returned.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mPublicBusinessRepository.getNewsDetail(mNewsId);
    }
}
