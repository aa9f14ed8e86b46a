/*
 * Parameterless use case. buildUseCaseObservable returns the repository's slide-article list
 * Observable unchanged; scheduling is left to the UseCase base.
 */
package com.syravel.welifeshop.domain.publicbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.publicbusiness.repository.PublicBusinessRepository;

import rx.Observable;

/**
 * 幻灯片文章用例
 * 执行访问服务器获取幻灯片文章列表数据
 */
public class GetSlideNewsLogic extends BasePublicBusinessLogic {

    public GetSlideNewsLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                             PublicBusinessRepository publicBusinessRepository) {
        super(threadExecutor, postExecutionThread, publicBusinessRepository);
    }

    /**
     * Calls the repository method by its name getSildeNewsList. Renaming it there means updating
     * this call.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mPublicBusinessRepository.getSildeNewsList();
    }
}
