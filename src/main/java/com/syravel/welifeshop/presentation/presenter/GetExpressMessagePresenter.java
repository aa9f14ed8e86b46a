/*
 * Fetches the express tracking URL for an order and opens it through SystemIntentTool, reporting
 * failures through the nested view interface. setView supplies the context that is used both for
 * the loading subscriber and for opening the URL, so it must run before
 * getExpressUrlAndGotoWebView.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.domain.common.logic.GetExpressMessageLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.util.SystemIntentTool;

/**
 * 获取物流信息
 */
public class GetExpressMessagePresenter {
    private final GetExpressMessageLogic mGetExpressMessageLogic;

    private Context mContext;
    private IGetExpressMessageView mView;

    public GetExpressMessagePresenter(final GetExpressMessageLogic getExpressMessageLogic) {
        mGetExpressMessageLogic = getExpressMessageLogic;
    }

    public void setView(Context context, IGetExpressMessageView view) {
        mContext = context;
        mView = view;
    }

    /**
     * 获取物流信息URL并跳转至对应url(即WebView页面)
     *
     * @param orders_id 订单id
     * @param order_no 订单号
     * */
    public void getExpressUrlAndGotoWebView(String orders_id, String order_no) {
        mGetExpressMessageLogic.setParamsByURLMode(orders_id, order_no);
        // Success never touches mView; only the error path does, and there the null check lets the
        // presenter work without a view.
        mGetExpressMessageLogic.execute(new ShowLoadingSubscriber<String>(mContext) {
            @Override
            public void onError1(Throwable e) {
                if (mView != null) mView.onFailed(e.getMessage());
            }

            @Override
            public void onNext1(String url) {
                SystemIntentTool.gotoInternet(url, mContext);
            }
        });
    }

    /**
     * Implemented by the host to show a failure message; successful lookups are not reported
     * through it.
     */
    public interface IGetExpressMessageView {
        void onFailed(String errorMsg);
    }
}
