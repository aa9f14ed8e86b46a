/*
 * Parameterless use case. buildUseCaseObservable returns the repository's alert-notice Observable
 * directly, and the UseCase base receives the executor and post-execution thread.
 */
package com.syravel.welifeshop.domain.publicbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.publicbusiness.repository.PublicBusinessRepository;

import rx.Observable;

/**
 * 抽屉推送通知用例
 * 执行抽屉推送通知数据的访问操作
 */
public class GetAlertNoticeLogic extends BasePublicBusinessLogic {

    public GetAlertNoticeLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                               PublicBusinessRepository publicBusinessRepository) {
        super(threadExecutor, postExecutionThread, publicBusinessRepository);
    }

    /**
     * Nothing is cached in this class, so each build asks the repository again.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mPublicBusinessRepository.getAlertNotice();
    }
}
