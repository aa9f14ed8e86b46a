/*
 * Confirms and places a purchase for a product passed in the intent together with a participation
 * count. onCreate binds the views, reads the extras, then requests a deduction multiple from the
 * server. Only when that multiple arrives does WinsParamsResult fill the screen, so the total is
 * never shown with an unknown multiple. Tapping buy opens a password dialog, and confirming it
 * sends the order with that password. On success the user acknowledges a dialog, which sets the
 * NeedRefData flag read by WinsBabyMainActivity and closes this screen.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductInfoEntity;
import com.syravel.welifeshop.data.shop.entity.WinsParamsEntity;
import com.syravel.welifeshop.domain.shop.logic.WinsBabyLogicManager;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.PayPassWordDialog;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.NeedRefData;

public class WinsBabyProductBuyActivity extends BaseTitleActivity implements View.OnClickListener {
    @Bind(R.id.product_activity_wins_baby_product_buy_product_image)
    ImageView mProductImage;
    @Bind(R.id.product_activity_wins_baby_product_buy_product_name)
    TextView mProductName;
    @Bind(R.id.product_activity_wins_baby_product_buy_product_join_count)
    TextView mJoinCountText;
    @Bind(R.id.product_activity_wins_baby_product_buy_product_one_count_score)
    TextView mOneCountScoreText;
    @Bind(R.id.product_activity_wins_baby_product_buy_product_multiple)
    TextView mPayMultiple;
    @Bind(R.id.product_activity_wins_baby_product_buy_product_tatol_score)
    TextView mTotalScore;


    /**
     * Participation count parsed from the joinCount extra; used in the total and, turned back into
     * a string, in the order.
     */
    private int mJoinCountInt;
    /**
     * Stays 0 until WinsParamsResult parses the server value; buy sends no order while it is 0.
     */
    private int mPayMultipleInt = 0;
    private WinsBabyProductInfoEntity mWinsBabyProductInfoEntity;
    /**
     * Kept so buy can read the password typed into the dialog that triggered it.
     */
    private PayPassWordDialog mPassWordDialog;

    /**
     * joinCount travels as a String and is parsed in initIntentValue; the entity goes into the
     * bundle through putSerializable.
     */
    public static Intent getCallingIntent(Context context, WinsBabyProductInfoEntity winsBabyProductInfoEntity, String joinCount) {
        Intent intent = new Intent(context, WinsBabyProductBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("WinsBabyProductInfoEntity", winsBabyProductInfoEntity);
        bundle.putString("joinCount", joinCount);
        intent.putExtras(bundle);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_wins_baby_product_buy);
        ButterKnife.bind(this);
        initTitle();
        initIntentValue();
        // Must follow initIntentValue, because the response handler reads the entity and the count
        // it sets.
        bandPayMultiple();
    }

    private void initTitle() {
        setTitleName("夺宝支付");
        setLineIsShow(true);
    }

    private void initIntentValue() {
        // Integer.valueOf throws NumberFormatException for a missing or non-numeric extra, which
        // ends onCreate.
        mJoinCountInt = Integer.valueOf(getIntent().getStringExtra("joinCount"));
        mWinsBabyProductInfoEntity = (WinsBabyProductInfoEntity) getIntent().getSerializableExtra("WinsBabyProductInfoEntity");
    }

    private void bandPayMultiple() {
        WinsBabyLogicManager.WinsParamsLogic winsParamsLogic = ShopComponent.winsParamsLogic();
        winsParamsLogic.execute(new WinsParamsResult(this));
    }

    private class WinsParamsResult extends ShowLoadingSubscriber<WinsParamsEntity> {

        public WinsParamsResult(Context context) {
            super(context);
        }

        @Override public void onError1(Throwable e) {
            // On failure the multiple stays 0 and the product fields stay empty, so a later buy
            // does nothing.
            showToastMessage(e.getMessage());
        }

        @Override public void onNext1(WinsParamsEntity t) {
            mPayMultiple.setText(t.ProportionalDeduction);
            // The server sends the multiple as text; it is shown as received and parsed for the
            // arithmetic.
            mPayMultipleInt = Integer.valueOf(t.ProportionalDeduction);
            bandProductBuyData();
        }
    }

    private void bandProductBuyData() {
        ImageLoaderManager.loaderFromUrl(mWinsBabyProductInfoEntity.image, mProductImage);
        mProductName.setText(mWinsBabyProductInfoEntity.name);
        mJoinCountText.setText(mJoinCountInt + "");
        mOneCountScoreText.setText(mWinsBabyProductInfoEntity.people_score + "折扣券");
        mTotalScore.setText(getTotalScore() + "折扣券");
    }

    /**
     * Multiplies the count, the per-join score and the multiple. For example, 3 joins at
     * people_score 10 with multiple 2 give 3 * 10 * 2 = 60. The product is int arithmetic, so a
     * very large result wraps instead of failing.
     */
    private String getTotalScore(){
        int oneCountScore = Integer.valueOf(mWinsBabyProductInfoEntity.people_score);
        int totalScore = mJoinCountInt * oneCountScore * mPayMultipleInt;
        return totalScore+"";
    }


    @OnClick(R.id.product_activity_wins_baby_product_buy_product_buy)
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_activity_wins_baby_product_buy_product_buy:
                showPassworeDialog();
                break;
        }
    }

    /**
     * Each tap creates a new dialog and replaces the field, so buy reads the password from the
     * dialog shown most recently.
     */
    private void showPassworeDialog() {
        mPassWordDialog = new PayPassWordDialog(this);
        mPassWordDialog.showPassword(new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
            @Override public void onClick() {
                buy();
            }
        });
    }

    /**
     * 夺宝创建订单
     */
    protected void buy() {
        // A zero multiple means the parameter request has not succeeded or returned 0.
        if (0==mPayMultipleInt){
            return;
        }
        WinsBabyLogicManager.WinsBabyCreateOrderLogic createOrderLogic = ShopComponent.WinsBabyCreateOrderLogic();
        String paypw = mPassWordDialog.getPassword();
        String snatch_id = mWinsBabyProductInfoEntity.id;
        String curr_periods = mWinsBabyProductInfoEntity.curr_periods;
        String buy_people_num = mJoinCountInt+"";
        // The order carries the password, the product id, its current period and the count as a
        // string.
        createOrderLogic.setParams(paypw, snatch_id, curr_periods,buy_people_num);
        createOrderLogic.execute(new WinsBabyCreateOrderResult(this));
    }

    private class WinsBabyCreateOrderResult extends ShowLoadingSubscriber<Boolean> {
        public WinsBabyCreateOrderResult(Context context) {
            super(context);
        }

        @Override public void onError1(Throwable e) {
            showHintDailog("提示", "夺宝支付失败!:" + e.getMessage(), false);
        }

        @Override public void onNext1(Boolean t) {
            // A false result is shown as a failure with no error text, unlike onError1, which
            // appends the exception message.
            if (t) {
                showHintDailog("提示", "夺宝支付成功!", true);
            } else {
                showHintDailog("提示", "夺宝支付失败!", false);
            }
        }

        public void showHintDailog(final String title, String message, boolean isOk) {
            SureOrQuitDialogFragment sureOrQuitDialogFragment = new SureOrQuitDialogFragment();
            sureOrQuitDialogFragment.setMode(2);
            sureOrQuitDialogFragment.setTitle(title);
            sureOrQuitDialogFragment.setCancelable(false);
            sureOrQuitDialogFragment.setMessage(message);
            // Only on success does OK set the refresh flag and finish; a failure dialog gets no
            // listener, so this screen stays open.
            if (isOk) {
                sureOrQuitDialogFragment.setOkListener(new SureOrQuitDialogFragment.ClickSureListener() {
                    @Override public void clickSure() {
                        // Set before finish so WinsBabyMainActivity sees it in its next onResume
                        // and rebuilds its fragments.
                        NeedRefData.setWinsBabyProductBuyActivityIsRefData(true);
                        finish();
                    }
                });
            }
            sureOrQuitDialogFragment.show(getSupportFragmentManager(),
                                          WinsBabyProductBuyActivity.class.getName());
        }
    }
}
