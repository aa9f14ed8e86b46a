package com.syravel.welifeshop.domain.order.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.order.repository.OrderDataRepository;
import com.syravel.welifeshop.domain.util.ArgumentChecker;

import rx.Observable;

/**
 * Asks whether the WeChat Pay payment for one order succeeded.
 */
public class GetWeiXinPayOrderStatusLogic extends BaseOrderLogic
{
    private String mOrderId;

    public GetWeiXinPayOrderStatusLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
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
        // An empty id becomes an Observable error before the repository is reached.
        if (ArgumentChecker.isEmpty(mOrderId))
        {
            return Observable.error(DomainErrorManager.getIllegalArgumentException("订单号不能为空"));
        }
        return mDataRepository.isWeiXinPayOrderSuccess(mOrderId);
    }
}
