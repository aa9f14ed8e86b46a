/*
 * Confirms an order for a given goods id. setParams stores both ids, and the built observable
 * passes them to the repository's two-argument confirmOrder.
 */
package com.syravel.welifeshop.domain.order.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.order.repository.OrderDataRepository;
import com.syravel.welifeshop.domain.util.ArgumentChecker;

import rx.Observable;

public class ConfirmOrderNewLogic extends BaseOrderLogic
{
    private String mOrderId;

    private String mGoodsID;

    public ConfirmOrderNewLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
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
        // Only the order id is validated, and the goods id goes to the repository as given, even
        // if null or empty. An empty order id gives an error observable instead of a repository
        // call.
        if (ArgumentChecker.isEmpty(mOrderId))
        {
            return Observable.error(DomainErrorManager.getIllegalArgumentException("订单号不能为空"));
        }
        return mDataRepository.confirmOrder(mOrderId, mGoodsID);
    }
}
