/*
 * Loads one page of payment orders for a status. setParams stores status, start and limit, and
 * checkParams runs when the observable is built. On failure the message it recorded becomes the
 * error observable's exception; otherwise getPaymentOrderList is returned.
 */
package com.syravel.welifeshop.domain.order.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.order.repository.OrderDataRepository;

import rx.Observable;

public class GetPaymentOrderListLogic extends BaseOrderLogic
{
    private String mStatus;

    private int mStart;

    private int mLimit;

    /**
     * Set by checkParams only on a failed check, and read only right after one.
     */
    private String mErrorMessage;

    public GetPaymentOrderListLogic(ThreadExecutor threadExecutor,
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

        return mDataRepository.getPaymentOrderList(mStatus, mStart, mLimit);
    }

    /**
     * Range is tested before status, so start -1 with status "9" reports the range message. Start
     * 0, limit 20, status "3" passes, and limit 0 fails. A null status fails because each
     * literal.equals(null) is false, while "" is accepted.
     */
    private boolean checkParams()
    {
        boolean isIndexValid = mStart >= 0 && mLimit > 0;
        if (!isIndexValid)
        {
            mErrorMessage = "请求范围无效";
        }
        else
        {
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
