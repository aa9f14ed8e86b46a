/*
 * Holds the page, limit and type strings set through setParams and forwards them, in the same
 * order, to the repository's yunBaoMaGoods query when the Observable is built.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

/**
 * 获取云宝码商品/套餐/套餐价格
 */

public class YunBaoMaGoodsLogic extends BaseCommonLogic {

    private String page;
    private String limit;
    private String type;

    public YunBaoMaGoodsLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
        super(threadExecutor, postExecutionThread, commonDataRepository);
    }

    /**
     * No value is checked here; the strings reach the repository as given, and any field never set
     * is passed as null.
     */
    public void setParams(String page, String limit, String type) {
        this.page = page;
        this.limit = limit;
        this.type = type;
    }

    /**
     * type is passed as the repository's goodtype argument.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mCommonDataRepository.yunBaoMaGoods(page, limit, type);
    }
}
