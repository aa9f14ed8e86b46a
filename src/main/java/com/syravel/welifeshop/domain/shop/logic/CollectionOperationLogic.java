/*
 * Sends a collect or uncollect request for one store. params stores the store id and the oper
 * flag, and buildUseCaseObservable hands both to collectionOperation.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class CollectionOperationLogic extends BaseShopLogic {

    private String mStoreId;
    private String nOper;

    public CollectionOperationLogic(ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread,
                               ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Set up parameters for use case
     *
     * @param oper 1 为收藏 0为取消收藏
     */
    public void params(String store_id, String oper) {
        mStoreId = store_id;
        nOper = oper;
    }

    /**
     * Reads the fields when called, so params must run first; otherwise both arguments are null.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.collectionOperation(mStoreId, nOper);
    }
}
