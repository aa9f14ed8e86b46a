/*
 * Builds a small view that shows how many discount coupons a typed point amount is worth for a
 * transfer. The constructor inflates the view, sets the text to zero and starts loading the
 * transfer parameters. The async subscriber stores those parameters in a shared field when they
 * arrive. bandData reads that field, so calls made before the parameters load leave the shown
 * value unchanged.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.PointbusinessComponent;
import com.syravel.welifeshop.data.pointbusiness.entity.PointTransferParams;
import com.syravel.welifeshop.domain.pointbusiness.logic.GetPointTransferParamsLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.util.ErrorHandler;

/**
 * 转账手续费计算接口
 */

public class TeansferFeeTool {

    /**
     * Shown as a short toast whenever the entered points or the loaded commission cannot be parsed
     * as a number.
     */
    private static final String TAG_ERROR = "输入的积分异常!";
    private TextView           mFee;
    /**
     * Null until the load started in the constructor succeeds; after a failed load it stays null
     * and bandData keeps showing the last value.
     */
    private PointTransferParams mPointTransferParams;
    private Context            mContext;
    private View               mView;

    public TeansferFeeTool(Context context) {
        this.mContext = context;
        mView = LayoutInflater.from(mContext)
                .inflate(R.layout.pointbusiness_layout_teansfer_fee, null);
        mFee = (TextView) mView.findViewById(R.id.pointbusiness_layout_teansfer_fee);
        mFee.setText("0 可用折扣券");
        getParams();
    }

    private void getParams() {
        GetPointTransferParamsLogic getPointTransferParamsLogic = PointbusinessComponent
                .getPointTransferParamsLogic();
        getPointTransferParamsLogic.execute(new GetPointTransferParamsResult(mContext));
    }

    /**
     * Multiplies points by the commission, drops the fraction by casting to int and caps the
     * result at 100. For example, "500" at commission "0.1" gives 50, "2000" gives 200 capped to
     * 100, and "129" gives 12.9 shown as 12. An empty string is ignored.
     */
    public void bandData(String mPoint) {
        try {
            if (mPointTransferParams != null) {
                if (!TextUtils.isEmpty(mPoint)) {
                    double point = Double.valueOf(mPoint);
                    double commission = Double.valueOf(mPointTransferParams.commission);
                    double fees = (point * commission);
                    int dB = (int) fees;
                    dB = dB > 100 ? 100 : dB;
                    mFee.setText(new StringBuilder(String.valueOf(dB)).append(" 可用折扣券")
                            .toString());
                }
            }
        } catch (Exception e) {
            ErrorHandler.toastShort(mContext, TAG_ERROR);
        }
    }

    public View getView() {
        return mView;
    }

    private class GetPointTransferParamsResult
            extends ShowLoadingSubscriber<PointTransferParams> {

        public GetPointTransferParamsResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            ErrorHandler.toastShort(mContext, e.getMessage());
        }

        @Override
        public void onNext1(PointTransferParams t) {
            mPointTransferParams = t;
        }
    }
}
