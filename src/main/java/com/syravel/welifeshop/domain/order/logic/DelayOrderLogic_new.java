/*
 * Requests a delay for the order id and goods id stored by setParams. The built observable either
 * fails on an empty order id or comes from the repository's delayOrder.
 */
package com.syravel.welifeshop.domain.order.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.order.repository.OrderDataRepository;
import com.syravel.welifeshop.domain.util.ArgumentChecker;

import rx.Observable;

public class DelayOrderLogic_new extends BaseOrderLogic
{
    private String mOrderId;

    private String mGoodsID;

    public DelayOrderLogic_new(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
            OrderDataRepository dataRepository)
    {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(String orderId, String goodsID)
    {
        mOrderId = orderId;
        mGoodsID = goodsID;
    }

    @Override
    protected Observable buildUseCaseObservable()
    {
        // As in the confirm use cases, only the order id must be non-empty, and the goods id is
        // forwarded unchecked.
        if (ArgumentChecker.isEmpty(mOrderId))
        {
            return Observable.error(DomainErrorManager.getIllegalArgumentException("订单号不能为空"));
        }
        return mDataRepository.delayOrder(mOrderId, mGoodsID);
    }
}
