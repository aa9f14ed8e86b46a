/*
 * Requests one page of money goods for a given type: setParams stores page, limit and type as
 * strings, and buildUseCaseObservable passes them in that order to the repository's moneyGoods.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

public class MoneyGoodsLogic extends BaseCommonLogic {
    private String page;
    private String limit;
    private String type;

    public MoneyGoodsLogic(ThreadExecutor threadExecutor,
                     PostExecutionThread postExecutionThread,
                     CommonDataRepository commonDataRepository) {
        super(threadExecutor, postExecutionThread, commonDataRepository);
    }

    public void setParams(String page, String limit,String type) {
        this.page = page;
        this.limit = limit;
        this.type = type;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Reads all three fields at call time, so a call before setParams passes three nulls.
        return mCommonDataRepository.moneyGoods(page, limit,type);
    }
}
