/*
 * Confirms one order. setParams stores the order id, and building the observable either returns an
 * error or delegates to the repository's single-argument confirmOrder.
 */
package com.syravel.welifeshop.domain.order.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.order.repository.OrderDataRepository;
import com.syravel.welifeshop.domain.util.ArgumentChecker;

import rx.Observable;

public class ConfirmOrderLogic extends BaseOrderLogic
{
    private String mOrderId;

    public ConfirmOrderLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
            OrderDataRepository dataRepository)
    {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(String orderId)
    {
        mOrderId = orderId;
    }

    @Override
    protected Observable buildUseCaseObservable()
    {
        // An empty id yields an error observable carrying an illegal-argument exception instead of
        // throwing. The failure reaches subscribers and the repository is never called.
        if (ArgumentChecker.isEmpty(mOrderId))
        {
            return Observable.error(DomainErrorManager.getIllegalArgumentException("订单号不能为空"));
        }
        return mDataRepository.confirmOrder(mOrderId);
    }
}
