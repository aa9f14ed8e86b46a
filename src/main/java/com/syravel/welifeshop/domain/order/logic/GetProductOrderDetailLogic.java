/*
 * Fetches one product order's detail using the order id, store id and status from setParams. The
 * built observable fails when the order id is empty; otherwise it calls the repository's
 * getProductOrderDetail with all three values.
 */
package com.syravel.welifeshop.domain.order.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.order.repository.OrderDataRepository;
import com.syravel.welifeshop.domain.util.ArgumentChecker;

import rx.Observable;

public class GetProductOrderDetailLogic extends BaseOrderLogic
{
    private String mOrderId ,mStoreId,mStatus;

    public GetProductOrderDetailLogic(ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            OrderDataRepository dataRepository)
    {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(String orderId,String storeId,String status)
    {
        mOrderId = orderId;
        mStoreId=storeId;
        mStatus=status;
    }

    @Override
    protected Observable buildUseCaseObservable()
    {
        // Store id and status are not checked here and reach the repository exactly as set,
        // including null.
        if (ArgumentChecker.isEmpty(mOrderId))
        {
            return Observable.error(DomainErrorManager.getIllegalArgumentException("订单号不能为空"));
        }
        return mDataRepository.getProductOrderDetail(mOrderId,mStoreId,mStatus);
    }
}
