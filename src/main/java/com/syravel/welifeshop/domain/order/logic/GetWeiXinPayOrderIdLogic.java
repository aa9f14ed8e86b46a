package com.syravel.welifeshop.domain.order.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.order.repository.OrderDataRepository;
import com.syravel.welifeshop.domain.util.ArgumentChecker;

import rx.Observable;

/**
 * Asks the repository for the WeChat Pay order id tied to one order.
 */
public class GetWeiXinPayOrderIdLogic extends BaseOrderLogic
{
    private String mOrderId;

    public GetWeiXinPayOrderIdLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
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
        // An empty id short-circuits to an Observable error, and the repository is never called.
        if (ArgumentChecker.isEmpty(mOrderId))
        {
            return Observable.error(DomainErrorManager.getIllegalArgumentException("订单号不能为空"));
        }
        return mDataRepository.getWeiXinPayOrderId(mOrderId);
    }
}
