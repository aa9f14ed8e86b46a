/*
 * Shows a trade dialog for one order, with options to delay the order, cancel it, or close the
 * dialog. When the view is built, the dialog requests fee parameters for the counterparty and type
 * set earlier, and fills the message from the response. Delay and cancel each first open a
 * SureOrQuitDialogFragment. Only when that is confirmed is the matching request sent for mOrderID.
 * A successful delay or cancel notifies mTradeDialogListener and closes the dialog. A false result
 * or an error only shows a toast and leaves the dialog open.
 */
package com.syravel.welifeshop.presentation.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.BaterFeeParamsEntity;
import com.syravel.welifeshop.domain.common.logic.BarterTransferLogicMgr;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.SplicingStringTool;

public class TradeDialog extends DialogFragment {
    private String mOrderID;
    /**
     * Defaults to "1", so the standard description is used unless setType changes it. Only "2"
     * selects the small-change wording.
     */
    private String mType = "1";
    private String mToUserPhone;
    private String mToUserName;
    private TextView mUsermanager_layout_trade_sure_dialog_title;
    private TextView mUsermanager_layout_trade_sure_dialog_message;
    private TextView mUsermanager_layout_trade_sure_dialog_add_time;
    private TextView mUsermanager_layout_trade_sure_dialog_remove;
    private TextView mUsermanager_layout_trade_sure_dialog_quit;

    public TradeDialog() {

    }

    public void setOrderID(String orderID) {
        mOrderID = orderID;
    }

    /**
     * 是否是小额找零的类型, type=2 表示小额找零
     */
    public void setType(String type) {
        mType = type;
    }

    /**
     * Must be called before the dialog is shown, because bindViews sends these values in the fee
     * request as soon as the view is created.
     */
    public void setParams(String toUserPhone, String toUserName) {
        mToUserPhone = toUserPhone;
        mToUserName = toUserName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.usermanager_layout_trade_sure_dialog, container, false);

        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        mUsermanager_layout_trade_sure_dialog_title = (TextView) view.findViewById(R.id.usermanager_layout_trade_sure_dialog_title);
        mUsermanager_layout_trade_sure_dialog_message = (TextView) view.findViewById(R.id.usermanager_layout_trade_sure_dialog_message);
        mUsermanager_layout_trade_sure_dialog_add_time = (TextView) view.findViewById(R.id.usermanager_layout_trade_sure_dialog_add_time);
        mUsermanager_layout_trade_sure_dialog_remove = (TextView) view.findViewById(R.id.usermanager_layout_trade_sure_dialog_remove);
        mUsermanager_layout_trade_sure_dialog_quit = (TextView) view.findViewById(R.id.usermanager_layout_trade_sure_dialog_quit);

        // One listener class serves all three buttons and routes each click by view id.
        mUsermanager_layout_trade_sure_dialog_add_time.setOnClickListener(new onMyClickListener());
        mUsermanager_layout_trade_sure_dialog_remove.setOnClickListener(new onMyClickListener());
        mUsermanager_layout_trade_sure_dialog_quit.setOnClickListener(new onMyClickListener());

        // The fee request starts on every view creation, using the phone, name and type stored at
        // that moment. The message text is replaced when the response arrives.
        BarterTransferLogicMgr.GetBaterFeeLogic getParams = CommonComponent.GetBaterFeeLogic();
        getParams.setParams(mToUserPhone, mToUserName, mType);
        getParams.execute(new GetBaterFeeListener(getActivity()));
    }

    private class onMyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.usermanager_layout_trade_sure_dialog_add_time) {
                hintAddTime();
            } else if (v.getId() == R.id.usermanager_layout_trade_sure_dialog_remove) {
                hintRemove();
            } else {
                dismiss();
            }
        }
    }

    /**
     * 询问延迟交易
     */
    private void hintAddTime() {
        SureOrQuitDialogFragment dialog = new SureOrQuitDialogFragment();
        dialog.setTitle("提示");
        dialog.setMessage("确认将该笔交易设置为延时交易？");
        dialog.setOkListener(new SureOrQuitDialogFragment.ClickSureListener() {
            @Override
            public void clickSure() {
                addTime();
            }
        });
        // Opened through this fragment's manager, the prompt appears above the trade dialog.
        // Confirming calls addTime, and cancelling leaves the trade dialog unchanged.
        dialog.show(getFragmentManager(), "hintAddTime");
    }

    /**
     * 延迟交易
     */
    public void addTime() {
        // Sends the delay request for the order id set through setOrderID. The result is handled
        // by DelayOrderResult.
        BarterTransferLogicMgr.DelayOrderLogic delayOrderLogic = CommonComponent.DelayOrderLogic();
        delayOrderLogic.setParams(mOrderID);
        delayOrderLogic.execute(new DelayOrderResult(getActivity()));
    }

    private class DelayOrderResult extends ShowLoadingSubscriber<Boolean> {

        public DelayOrderResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            ErrorHandler.toastShort(getActivity(), e.getMessage());
        }

        @Override
        public void onNext1(Boolean aBoolean) {
            // A true result counts as success: the listener is notified before the dialog is
            // dismissed. A false result keeps the dialog open so the user can try again.
            if (aBoolean) {
                ErrorHandler.toastLong(getActivity(), "延迟交易成功！");

                if (mTradeDialogListener != null) {
                    mTradeDialogListener.operationOrderSuccess();
                }

                dismiss();
            } else {
                ErrorHandler.toastLong(getActivity(), "延迟交易失败！");
            }
        }
    }

    /**
     * 询问撤销订单
     */
    private void hintRemove() {
        SureOrQuitDialogFragment dialog = new SureOrQuitDialogFragment();
        dialog.setTitle("提示");
        dialog.setMessage("确认撤销该笔交易？");
        dialog.setOkListener(new SureOrQuitDialogFragment.ClickSureListener() {
            @Override
            public void clickSure() {
                // Runs only after the user confirms in the nested prompt, and dismissing that
                // prompt happens first.
                remove();
            }
        });
        dialog.show(getFragmentManager(), "hintRemove");
    }

    /**
     * 撤销的请求
     */
    private void remove() {
        BarterTransferLogicMgr.CancelOrderLogic cancelOrderLogic = CommonComponent.CancelOrderLogic();
        cancelOrderLogic.setParams(mOrderID);
        cancelOrderLogic.execute(new CancelOrderResult(getActivity()));
    }

    private class CancelOrderResult extends ShowLoadingSubscriber<Boolean> {

        public CancelOrderResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            ErrorHandler.toastShort(getActivity(), e.getMessage());
        }

        @Override
        public void onNext1(Boolean aBoolean) {
            // Same as the delay handling: true notifies the listener and then dismisses, while
            // false only shows a failure toast.
            if (aBoolean) {
                ErrorHandler.toastLong(getActivity(), "撤销交易成功！");

                if (mTradeDialogListener != null) {
                    mTradeDialogListener.operationOrderSuccess();
                }

                dismiss();
            } else {
                ErrorHandler.toastLong(getActivity(), "撤销交易失败！");
            }
        }
    }

    private class GetBaterFeeListener extends ShowLoadingSubscriber<BaterFeeParamsEntity> {

        public GetBaterFeeListener(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            ErrorHandler.toastShort(getActivity(), e.getMessage());
        }

        @Override
        public void onNext1(BaterFeeParamsEntity baterFee) {
            // The first line of the message is built from the timeout value, and the second line
            // from the revocation hours.
            String dec2 = SplicingStringTool.SplicingString(R.string.usermanager_trade_dialog_dec2, baterFee.getTimeout());
            String dec1 = SplicingStringTool.SplicingString(R.string.usermanager_trade_dialog_dec, baterFee.getRevocationHour());

            // When the type is "2", the second line is rebuilt with the small-change string
            // resource, still using the same revocation hours.
            if (mType.equals("2")) {
                dec1 = SplicingStringTool.SplicingString(R.string.usermanager_trade_dialog_dec_smallchange, baterFee.getRevocationHour());
            }

            // The two parts are joined with a newline, timeout first, replacing whatever text the
            // layout held.
            mUsermanager_layout_trade_sure_dialog_message.setText(dec2 + "\n" + dec1);
        }
    }

    /**
     * Optional. When it is null, a successful delay or cancel just closes the dialog without
     * telling the caller.
     */
    public TradeDialogListener mTradeDialogListener;
    public void setTradeDialogListener(TradeDialogListener tradeDialogListener){
        mTradeDialogListener = tradeDialogListener;
    }

    public interface TradeDialogListener{
        void operationOrderSuccess();
    }
}
