/*
 * Receives WeChat SDK callbacks about a payment: onCreate and onNewIntent hand the incoming intent
 * to the IWXAPI, which calls back onResp on this activity. For a pay response, a cancel closes the
 * activity, while any other error code starts GetWeiXinPayOrderStatusLogic with the static OrderId
 * to ask whether the order was paid. GetWeiXinPayOrderStatus then reports the answer: a hint
 * dialog leading to the main page when the order was paid, and a toast followed by finish
 * otherwise.
 */
package com.syravel.welifeshop.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.syravel.welifeshop.component.OrderComponent;
import com.syravel.welifeshop.domain.order.logic.GetWeiXinPayOrderStatusLogic;
import com.syravel.welifeshop.external.tool.DialogTool;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.weixin_pay.simcpux.Constants;

public class WXPayEntryActivity  extends Activity implements IWXAPIEventHandler{

    private static final String kLogTag = "_VS_PAY_RESULT";

    private IWXAPI api;

    /**
     * Taken from OrderComponent when the activity is constructed; onResp calls setParams on it
     * before each execute.
     */
    private GetWeiXinPayOrderStatusLogic mGetWeiXinPayOrderStatusLogic = OrderComponent.getWeiXinPayOrderStatusLogic();



    //该OrderId一定要在支付前设置
    public static String OrderId;

    private Dialog mDialog;

		@Override
	    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent, because a running instance can
		// be reused instead of recreated.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.i(kLogTag, "onPayFinish, errCode = " + resp.errCode);

        // 5: 微信支付的响应
        if (resp.getType() == 5) {
             if (resp.errCode == -2) {
                 Log.i("_VS_", "微信支付，用户自己按了取消");
                 finish();
             }
             else {
                 // Every error code except -2 reaches this branch, including failures, so the
                 // status logic decides the outcome and errCode does not.
                 mGetWeiXinPayOrderStatusLogic.setParams(OrderId);
                 mGetWeiXinPayOrderStatusLogic.execute(new GetWeiXinPayOrderStatus(this));
             }
        }
	}

    private class GetWeiXinPayOrderStatus extends ShowLoadingSubscriber<Boolean> {
                public GetWeiXinPayOrderStatus(Context context) {
                    super(context);
                }

                @Override
                public void onCompleted1() {
                }

                @Override
                public void onError1(Throwable e) {
                    // The exception's message is shown as it is, then the activity closes.
                    ErrorHandler.toastShort(WXPayEntryActivity.this,e.getMessage());
                    finish();
                }

                @Override
                public void onNext1(Boolean aBoolean) {
                    // On success the activity is not finished here; the user leaves only through
                    // the dialog button, which navigates to the main page.
                    if(aBoolean){
                        DialogTool.getHintDialog(WXPayEntryActivity.this, "提示", "购买成功！", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new Navigator().navigateToMainPage(WXPayEntryActivity.this);
                            }
                        });
                    }
                    else{
                        ErrorHandler.toastShort(WXPayEntryActivity.this,"购买失败");
                        finish();
                    }
                }

    }
}
