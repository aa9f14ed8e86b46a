/*
 * onCreate sets the layout, wires the call button and then calls bandData, which runs
 * GetServiceTelNoLogic with a subscriber. onNext1 stores the number in mTelNo and shows it, and
 * the call button reads mTelNo. An error only shows a toast, which leaves mTelNo empty, so the
 * button does nothing.
 */
package com.syravel.welifeshop.presentation.view.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ServiceComponent;
import com.syravel.welifeshop.domain.service.logic.GetServiceTelNoLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.SystemIntentTool;

/**
 * 客服电话: 从服务器取客服电话号码并显示, 点拨打打开拨号界面。
 */
public class CompanyPhoneActivity_new extends BaseTitleActivity {

    private TextView mPhone;
    /**
     * Null until the number arrives. The subscriber writes it and the click handler reads it.
     */
    private String mTelNo;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, CompanyPhoneActivity_new.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_company_phone);
        setTitleName("客服电话");
        setLineIsShow(true);
        mPhone = (TextView) findViewById(R.id.service_activity_company_phone_number);
        findViewById(R.id.service_activity_company_phone_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 号码到达之前点击不拨号
                if (!TextUtils.isEmpty(mTelNo)) {
                    SystemIntentTool.geCall(CompanyPhoneActivity_new.this, mTelNo);
                }
            }
        });
        bandData();
    }

    private void bandData() {
        GetServiceTelNoLogic logic = ServiceComponent.getServiceTelNoLogic();
        // The subscriber is a ShowLoadingSubscriber built with this activity as its Context.
        logic.execute(new GetServiceTelNoSubscriber(this));
    }

    /**
     * Inner (non-static) class, so its callbacks can reach the activity's fields and
     * showToastMessage.
     */
    private class GetServiceTelNoSubscriber extends ShowLoadingSubscriber<String> {

        public GetServiceTelNoSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // The exception message is shown as is, and mPhone keeps whatever text the layout gave
            // it.
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(String telNo) {
            mTelNo = telNo;
            mPhone.setText(telNo);
        }
    }
}
