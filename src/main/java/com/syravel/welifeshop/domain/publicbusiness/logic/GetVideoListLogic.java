/*
 * Paged video-list use case. setParams stores start and limit, and buildUseCaseObservable hands
 * them to the repository's getVideoList when the Observable is built.
 */
package com.syravel.welifeshop.domain.publicbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.publicbusiness.repository.PublicBusinessRepository;

import rx.Observable;

/**
 * 视频列表用例
 * 执行访问服务器获取视频列表数据
 */
public class GetVideoListLogic extends BasePublicBusinessLogic {

    /**
     * Default 0 until setParams runs, so building first requests start 0 with limit 0.
     */
    private int mStart;
    private int mLimit;

    public GetVideoListLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                             PublicBusinessRepository publicBusinessRepository) {
        super(threadExecutor, postExecutionThread, publicBusinessRepository);
    }

    /**
     * 参数
     *
     * @param start int
     * @param limit int
     */
    public void setParams(int start, int limit) {
        this.mStart = start;
        this.mLimit = limit;
    }

    /**
     * Reads the fields at build time. For example, after setParams(0, 15) it calls getVideoList(0,
     * 15), and a later setParams affects only later builds.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mPublicBusinessRepository.getVideoList(mStart, mLimit);
    }
}
