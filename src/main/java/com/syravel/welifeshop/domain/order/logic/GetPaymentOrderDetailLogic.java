/*
 * Fetches the detail of one payment order. The id given to setParams is checked when the
 * observable is built, and a non-empty id is handed to the repository's getPaymentOrderDetail.
 */
package com.syravel.welifeshop.domain.order.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.order.repository.OrderDataRepository;
import com.syravel.welifeshop.domain.util.ArgumentChecker;

import rx.Observable;

public class GetPaymentOrderDetailLogic extends BaseOrderLogic
{
    private String mOrderId;

    public GetPaymentOrderDetailLogic(ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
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
        // Returning Observable.error keeps the failure inside the stream, so a caller subscribes
        // the same way whether the id was valid or not.
        if (ArgumentChecker.isEmpty(mOrderId))
        {
            return Observable.error(DomainErrorManager.getIllegalArgumentException("订单号不能为空"));
        }
        return mDataRepository.getPaymentOrderDetail(mOrderId);
    }
}
