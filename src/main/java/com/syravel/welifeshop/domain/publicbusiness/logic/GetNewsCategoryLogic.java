/*
 * Parameterless use case. buildUseCaseObservable returns the repository's news-category Observable
 * unchanged; the executor and post-execution thread are only handed to the UseCase base.
 */
package com.syravel.welifeshop.domain.publicbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.publicbusiness.repository.PublicBusinessRepository;

import rx.Observable;

/**
 * 资讯文章分类用例
 * 执行访问服务器获取资讯文章分类数据
 */
public class GetNewsCategoryLogic extends BasePublicBusinessLogic {

    public GetNewsCategoryLogic(ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread,
                                PublicBusinessRepository publicBusinessRepository) {
        super(threadExecutor, postExecutionThread, publicBusinessRepository);
    }

    /**
     * No parameters or state are involved, so repeated builds make the same repository call each
     * time.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mPublicBusinessRepository.getNewsCategory();
    }
}
