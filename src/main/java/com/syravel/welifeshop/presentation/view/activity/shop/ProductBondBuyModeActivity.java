/*
 * Bond-purchase variant of ProductBuyModeActivity. getCallingIntent packs the order fields into
 * Intent extras, and the overridden bondBuyOrNorBuy asks for a payment password before submitting
 * through SubmitBondOrderLogic. SubmitBondOrderResult calls paySuccess on a true result and shows
 * a toast on false. On some connection errors it shows a dialog that points the user to the order
 * list.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;

import com.syravel.welifeshop.component.OrderComponent;
import com.syravel.welifeshop.domain.order.logic.SubmitBondOrderLogic;
import com.syravel.welifeshop.domain.util.DateTool;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.dialog.PayPassWordDialog;

public class ProductBondBuyModeActivity extends ProductBuyModeActivity {

    /**
     * Two keys differ from their parameter names: carInfo is stored as "cartInfo" and receiverAdd
     * as "receiverAddress".
     */
    public static Intent getCallingIntent(Context context, String goodIds, String goodsListQty, String carInfo, String action, String goodListPay, String receiver, String receiverPhone, String receiverAdd, String num, String note, String goodsIDList, String tag, String productAllPriceToShowUI,
                                          String scoreBuyIsNeedLingQing){
        Intent intent=new Intent(context, ProductBondBuyModeActivity.class);
        intent.putExtra("goodIds",goodIds);
        intent.putExtra("goodsListQty",goodsListQty);
        intent.putExtra("cartInfo",carInfo);
        intent.putExtra("action",action);
        intent.putExtra("goodListPay",goodListPay);
        intent.putExtra("receiver",receiver);
        intent.putExtra("receiverPhone",receiverPhone);
        intent.putExtra("receiverAddress",receiverAdd);
        intent.putExtra("num",num);
        intent.putExtra("note",note);
        intent.putExtra("goodsIDList",goodsIDList);
        intent.putExtra("tag",tag);
        intent.putExtra("productAllPriceToShowUI",productAllPriceToShowUI);
        intent.putExtra("scoreBuyIsNeedLingQing",scoreBuyIsNeedLingQing);
        return intent;
    }

    /**
     * Toast text ("提交订单失败", order submission failed), shown when the submit call answers false.
     */
    private static final String Error = "提交订单失败";


    /**
     * Held in a field so the OK listener can read the entered password from this same dialog
     * instance.
     */
    private PayPassWordDialog mPayPassWordDialog;

    @Override
    protected void bondBuyOrNorBuy(final String goods_id, final String goods_list_qty, final String cart_info, final String action, final String good_list_pay, final String receiver, final String receiver_phone, final String receiver_address, final String num, final String note,
                                   final String tag) {
         mPayPassWordDialog=new PayPassWordDialog(this);
        // Nothing is submitted until the user confirms the password, and each confirmation takes a
        // new logic instance from OrderComponent.
        mPayPassWordDialog.showPassword(new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
            @Override
            public void onClick() {
                SubmitBondOrderLogic submitBondOrderLogic=OrderComponent.submitBondOrderLogic();
                // The argument order differs from this method's parameters, and the password and
                // current time are read at the moment of confirmation.
                submitBondOrderLogic.setParams(good_list_pay,receiver, receiver_phone,receiver_address, mPayPassWordDialog.getPassword(),goods_id,goods_list_qty,num,note, DateTool.getCurrentTime(),tag);
                submitBondOrderLogic.execute(new SubmitBondOrderResult(ProductBondBuyModeActivity.this));
            }
        });
    }

    private class SubmitBondOrderResult extends ShowLoadingSubscriber<Boolean>{

        public SubmitBondOrderResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // On network failures the payment may still have gone through, so point the user to the order list
            if (null!=e.getMessage()&&(e.getMessage().equals("网络连接不可用,请检查您的网络设置")||e.getMessage().equals("无法连接服务")||e.getMessage().equals("服务无响应"))){
                showDialog("提示", e.getMessage()+"，由于网络原因，获取支付结果失败，请点击确定，进入订单列表，确认支付是否成功", true);
            }else {
                // Every other error goes to a toast, including errors whose message is null.
                showToastMessage(e.getMessage());
            }
        }

        @Override
        public void onNext1(Boolean t) {
            // A false result still completes the call, so it is reported here and not through
            // onError1.
            if (t){
                paySuccess();
            }else {
                showToastMessage(Error);
            }
        }
    }
}
