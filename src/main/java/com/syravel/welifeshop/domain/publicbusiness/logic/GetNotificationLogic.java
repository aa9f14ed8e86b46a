/*
 * Paged notification use case. setParams stores start and limit, and buildUseCaseObservable passes
 * them unchanged to the repository's getNotification.
 */
package com.syravel.welifeshop.domain.publicbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.publicbusiness.repository.PublicBusinessRepository;

import rx.Observable;

/**
 * 通知用例
 * 执行访问服务器获取通知列表数据
 */
public class GetNotificationLogic extends BasePublicBusinessLogic {

    /**
     * Both fields are 0 until setParams is called. They are read only when the Observable is
     * built.
     */
    private int mStart;
    private int mLimit;

    public GetNotificationLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                                PublicBusinessRepository publicBusinessRepository) {
        super(threadExecutor, postExecutionThread, publicBusinessRepository);
    }

    /**
     * With setParams(10, 10), the next build calls getNotification(10, 10). Negative or zero
     * values are passed on without checks.
     */
    public void setParams(int start, int limit) {
        this.mStart = start;
        this.mLimit = limit;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mPublicBusinessRepository.getNotification(mStart, mLimit);
    }
}
