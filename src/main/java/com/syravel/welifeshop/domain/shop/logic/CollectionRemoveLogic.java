/*
 * Removes one collection entry by id. params stores the id and buildUseCaseObservable passes it to
 * collectionRemove.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class CollectionRemoveLogic extends BaseShopLogic {

    private String mID;

    public CollectionRemoveLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * @param id 收藏的id
     */
    public void params(String id) {
        mID = id;
    }

    /**
     * Uses whatever id was last set; with no params call the id passed is null.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.collectionRemove(mID);
    }
}
