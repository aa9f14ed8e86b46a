/*
 * Lists the numbers a user bought in one product period. onCreate binds the views with Butter
 * Knife, disables pulling on the grid and requests data with the "productId" and "periods" extras.
 * The result subscriber fills the header views, then builds the number list and a new adapter.
 * getNumberList sets mIsHaveLuck as a side effect. Java evaluates arguments left to right, so the
 * flag handed to the adapter already reflects this result.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.WinsBabyUserBuyNumberEntity;
import com.syravel.welifeshop.domain.shop.logic.WinsBabyLogicManager;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.adapter.WinsBabyUserBuyNumberAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示购买的号码
 */
public class WinsBabyUserBuyNumberActivity extends BaseTitleActivity {

    public static Intent getCallingIntent(Context context, String productId, String periods) {
        Intent intent = new Intent(context, WinsBabyUserBuyNumberActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("periods", periods);
        return intent;
    }

    @Bind(R.id.product_activity_wins_baby_user_buy_number_product_image)
    ImageView mProductImage;
    @Bind(R.id.product_activity_wins_baby_user_buy_number_product_name)
    TextView mProductName;
    @Bind(R.id.product_activity_wins_baby_user_buy_number_periods)
    TextView mPeriods;
    @Bind(R.id.product_activity_wins_baby_user_buy_number_join_total)
    TextView mJoinTotal;
    @Bind(R.id.product_activity_wins_baby_user_buy_number_girdview)
    PullToRefreshGridView mGridView;

    private WinsBabyUserBuyNumberAdapter mAdapter;
    /**
     * Only ever set to true, by getNumberList when the result carries a luck number.
     */
    private boolean mIsHaveLuck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_wins_baby_user_buy_number);
        // Must follow setContentView so the ids resolve; the @Bind fields stay null until this
        // call.
        ButterKnife.bind(this);
        // Pulling is disabled, so the grid is filled once from the single request and never
        // refreshes itself.
        mGridView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Shown when the adapter has no items, for example when the number field is empty.
        mGridView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_layout_empty_list, null));
        setTitleName("我的号码");
        bandData();
    }

    private void bandData() {
        WinsBabyLogicManager.WinsBabyUserBuyNumberLogic babyUserBuyNumberLogic = ShopComponent.winsBabyUserBuyNumberLogic();
        babyUserBuyNumberLogic.setParams(getIntent().getStringExtra("productId"),
                getIntent().getStringExtra("periods"));
        babyUserBuyNumberLogic.execute(new WinsBabyUserBuyNumberResult(this));
    }


    private class WinsBabyUserBuyNumberResult extends ShowLoadingSubscriber<WinsBabyUserBuyNumberEntity>{
        public WinsBabyUserBuyNumberResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(WinsBabyUserBuyNumberEntity t) {
            bandProductInfo(t);
            mAdapter = new WinsBabyUserBuyNumberAdapter(WinsBabyUserBuyNumberActivity.this,
                    getNumberList(t),
                    mIsHaveLuck);
            // The adapter is created and attached only on success; on error the grid keeps no
            // adapter.
            mGridView.setAdapter(mAdapter);
        }

        private void bandProductInfo(WinsBabyUserBuyNumberEntity t){
            ImageLoaderManager.loaderFromUrl(t.image, mProductImage);
            mProductName.setText(t.name);
            mPeriods.setText("期号："+t.periods);
            // periods and my_self_join_num are placed as-is inside fixed Chinese label text.
            mJoinTotal.setText("本期参与"+t.my_self_join_num+ "份，以下是您本期参与的所有号码：");
        }
    }

    /**
     * Returns an empty list when number is empty, even if luck_number is set. Otherwise the luck
     * number comes first, then the comma-separated numbers in order. For example, number "101,102"
     * with luck_number "102" gives ["102","101","102"].
     */
    public List<String> getNumberList(WinsBabyUserBuyNumberEntity winsBabyUserBuyNumberEntity){
        List<String> stringList = new ArrayList<>();

        if(!TextUtils.isEmpty(winsBabyUserBuyNumberEntity.number)){
            // String.split drops trailing empty strings, so "101,102," yields two items, while
            // "101,,102" keeps an empty middle item.
            String[] numbers = winsBabyUserBuyNumberEntity.number.split(",");
            if(!TextUtils.isEmpty(winsBabyUserBuyNumberEntity.luck_number)){
                //有幸运号码
                stringList.add(winsBabyUserBuyNumberEntity.luck_number);
                mIsHaveLuck = true;
            }
            for (int i = 0; i < numbers.length; i++){
                stringList.add(numbers[i]);
            }
        }
        return stringList;
    }
}
