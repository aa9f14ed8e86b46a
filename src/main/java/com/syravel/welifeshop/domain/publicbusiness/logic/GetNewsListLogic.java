/*
 * Paged news-list use case. setParams stores a category id plus start and limit, and
 * buildUseCaseObservable later passes those three values to the repository in the order cid,
 * start, limit.
 */
package com.syravel.welifeshop.domain.publicbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.publicbusiness.repository.PublicBusinessRepository;

import rx.Observable;

/**
 * 资讯文章列表用例
 * 执行访问服务器获取资讯文章列表数据
 */
public class GetNewsListLogic extends BasePublicBusinessLogic {

    /**
     * Both int fields default to 0 until setParams runs, so a build without it requests start 0
     * with limit 0 and a null cid.
     */
    private int mStart;
    private int mLimit;
    private String mCid;

    public GetNewsListLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                            PublicBusinessRepository publicBusinessRepository) {
        super(threadExecutor, postExecutionThread, publicBusinessRepository);
    }

    /**
     * 参数
     *
     * @param cid   String
     * @param start int
     * @param limit int
     */
    public void setParams(String cid, int start, int limit) {
        // For example, setParams("5", 20, 10) later produces getNewsList("5", 20, 10). No range
        // check is done here on start or limit.
        this.mStart = start;
        this.mLimit = limit;
        this.mCid = cid;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mPublicBusinessRepository.getNewsList(mCid, mStart, mLimit);
    }
}
