/*
 * bandData asks BicycleBikeOrdersListLogic for an orders list. onNext1 renders only the list's
 * first item as multi-line text in a single TextView, or shows a no-order message when the list is
 * empty. Errors become a toast.
 */
package com.syravel.welifeshop.presentation.view.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.BicycleBikeOrdersListEntity;
import com.syravel.welifeshop.domain.common.logic.LeaseBicycleLogicMgr;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;

/**
 * 公益共享订单详情: 打开时不带订单号, 显示用户最新一笔进行中(status "1")的订单。
 */
public class LeaseBicycleOrderDecActivity extends BaseTitleActivity {

    private TextView mOrderDec;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, LeaseBicycleOrderDecActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_lease_bicycle_order_dec);
        setTitleName("订单详情");
        setLineIsShow(true);
        mOrderDec = (TextView) findViewById(R.id.service_activity_lease_bicycle_order_dec_text);
        bandData();
    }

    private void bandData() {
        LeaseBicycleLogicMgr.BicycleBikeOrdersListLogic logic = CommonComponent.BicycleBikeOrdersListLogic();
        // The arguments are fixed, so every open queries the same way and the Intent carries no
        // order number.
        logic.setParams("1", "1", "1");
        logic.execute(new BicycleBikeOrdersListListener(this));
    }

    private class BicycleBikeOrdersListListener extends ShowLoadingSubscriber<BicycleBikeOrdersListEntity> {

        public BicycleBikeOrdersListListener(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(BicycleBikeOrdersListEntity entity) {
            // Checking for an empty list before get(0) avoids an IndexOutOfBoundsException.
            // entity.items is dereferenced directly, so it must not be null.
            if (entity.items.isEmpty()) {
                mOrderDec.setText("暂无进行中的订单");
                return;
            }
            BicycleBikeOrdersListEntity.BicycleBikeOrdersListItem item = entity.items.get(0);
            // Fields are joined by string concatenation, so any null field would appear as the
            // text "null".
            mOrderDec.setText("订单编号：" + item.id
                    + "\n自行车编号：" + item.bike_no
                    + "\n绑定会员编号：" + item.bind_register_number
                    + "\n使用时长：" + item.total_time_str
                    + "\n消费：" + item.total_score
                    + "\n下单时间：" + item.create_time
                    + "\n地点：" + item.address);
        }
    }
}
