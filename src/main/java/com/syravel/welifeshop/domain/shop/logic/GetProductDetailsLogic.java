/*
 * Loads one product's details. setParams stores a product id and a goods type, and
 * buildUseCaseObservable passes both, id first, to getProductDetails.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GetProductDetailsLogic extends BaseShopLogic {

    /**
     * Both are null until setParams runs. They are kept as strings and forwarded unchanged.
     */
    private String mProductId;
    private String mGoodsType;

    public GetProductDetailsLogic(ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread,
                                       ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Set up parameters for use case
     *
     * @param productId product id
     * @param goodsType goods type
     */
    public void setParams(String productId, String goodsType) {
        this.mProductId = productId;
        this.mGoodsType = goodsType;
    }

    /**
     * Each build reads the current pair, so one instance can load another product after a new
     * setParams.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getProductDetails(mProductId, mGoodsType);
    }
}
