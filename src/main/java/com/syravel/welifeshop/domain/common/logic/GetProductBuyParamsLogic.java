/*
 * Fetches the parameters needed to buy a product. setParams records type, goods id, goods amount
 * and cart id, all as strings, and buildUseCaseObservable passes the four to the repository in
 * that same order.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

/**
 * 获得产品购买参数
 */

public class GetProductBuyParamsLogic extends BaseCommonLogic {
    private String type;
    private String goods_id;
    private String goods_amount;
    private String cart_id;

    public GetProductBuyParamsLogic(ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread,
                                    CommonDataRepository commonDataRepository) {
        super(threadExecutor, postExecutionThread, commonDataRepository);
    }

    /**
     * The amount stays a string: no parsing, range check or null check happens here.
     */
    public void setParams(String type, String goods_id, String goods_amount, String cart_id) {
        this.type = type;
        this.goods_id = goods_id;
        this.goods_amount = goods_amount;
        this.cart_id = cart_id;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The argument order must match getProductBuyParams; any field not set is passed as null.
        return mCommonDataRepository.getProductBuyParams(type, goods_id, goods_amount, cart_id);
    }
}
