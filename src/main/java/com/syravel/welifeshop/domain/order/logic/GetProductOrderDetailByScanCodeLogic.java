/*
 * Looks up a product order from the order id carried by a scanned code. setParams stores the id,
 * and the built observable is an error if the id is empty, otherwise the repository's
 * getProductOrderDetailByScanCode.
 */
package com.syravel.welifeshop.domain.order.logic;

import android.text.TextUtils;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.order.repository.OrderDataRepository;

import rx.Observable;

public class GetProductOrderDetailByScanCodeLogic extends BaseOrderLogic
{
    private String mOrderID;

    /**
     * This message is fixed and never reassigned, so every failed check reports it.
     */
    private String mErrorMessage = "二维码错误:订单号为空";

    public GetProductOrderDetailByScanCodeLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
            OrderDataRepository dataRepository)
    {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(String orderID)
    {
        mOrderID = orderID;
    }

    @Override
    protected Observable buildUseCaseObservable()
    {
        if (!checkParams())
        {
            return Observable.error(DomainErrorManager.getIllegalArgumentException(mErrorMessage));
        }
        return mDataRepository.getProductOrderDetailByScanCode(mOrderID);
    }

    private boolean checkParams()
    {
        // TextUtils.isEmpty is true for null as well as for a zero-length string, so both fail the
        // check.
        return !TextUtils.isEmpty(mOrderID);
    }

}
