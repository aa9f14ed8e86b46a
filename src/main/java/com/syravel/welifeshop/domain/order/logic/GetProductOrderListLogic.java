/*
 * Fetches one page of product orders filtered by status, with the same flow as the payment list.
 * Parameters from setParams are checked when the observable is built. A failed check yields an
 * error carrying the recorded message, and a passing one calls getProductOrderList.
 */
package com.syravel.welifeshop.domain.order.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.order.repository.OrderDataRepository;

import rx.Observable;

public class GetProductOrderListLogic extends BaseOrderLogic
{
    private String mStatus;

    private int mStart;

    private int mLimit;

    /**
     * Holds the message of the most recent failed check; a passing check leaves any old value
     * untouched.
     */
    private String mErrorMessage;

    public GetProductOrderListLogic(ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            OrderDataRepository dataRepository)
    {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(String status, int start, int limit)
    {
        mStatus = status;
        mStart = start;
        mLimit = limit;
    }

    @Override
    protected Observable buildUseCaseObservable()
    {
        if (!checkParams())
        {
            return Observable.error(DomainErrorManager.getIllegalArgumentException(mErrorMessage));
        }

        return mDataRepository.getProductOrderList(mStatus, mStart, mLimit);
    }

    private boolean checkParams()
    {
        boolean isIndexValid = mStart >= 0 && mLimit > 0;
        if (!isIndexValid)
        {
            mErrorMessage = "请求范围无效";
        }
        else
        {
            // Reached only when start is at least 0 and limit at least 1. Accepted statuses are
            // "2" to "5", "23" and the empty string. For example, start 10, limit 10, status "23"
            // passes, while status "1" or null records the invalid-status message.
            boolean isStatusValid = "2".equals(mStatus)
                    || "3".equals(mStatus)
                    || "4".equals(mStatus)
                    || "5".equals(mStatus)
                    || "".equals(mStatus)
                    || "23".equals(mStatus);
            if (!isStatusValid)
            {
                mErrorMessage = "无效的订单状态";
            }
            else
            {
                return true;
            }
        }
        return false;
    }
}
