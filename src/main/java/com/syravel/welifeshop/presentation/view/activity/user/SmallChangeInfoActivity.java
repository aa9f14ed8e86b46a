/*
 * Shows the wallet summary screen. On creation it loads a SmallChangeInfoEntity through the shared
 * logic component and writes its total, withdrawable balance and two Yun Bao Ma counts into text
 * views. The record rows and action buttons all share one click listener. Once data has loaded,
 * that listener routes by view id to a Navigator call, passing a type code and a title. The
 * activation button opens a pay-password dialog, runs the activation logic with the entered
 * password and reloads the summary on success. On restart the summary is reloaded only when the
 * NeedRefData flag is set; the pay screen sets that flag after a confirmed payment.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.SmallChangeInfoEntity;
import com.syravel.welifeshop.domain.common.logic.SmallChangeMgr;
import com.syravel.welifeshop.domain.common.logic.YunBaoMaActiveLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.PayPassWordDialog;
import com.syravel.welifeshop.util.GetAppTextMgr;
import com.syravel.welifeshop.util.NeedRefData;
import com.syravel.welifeshop.util.constant.StringConstant;

/**
 * 钱包信息
 */
public class SmallChangeInfoActivity extends BaseTitleActivity {


    /**
     * 标题定义
     */
    private static final String TILTE_JIAO_YI = "交易记录";
    private static final String TILTE_DUI_HUANG = "兑换充值";
    private static final String TILTE_TI_XIAN = "提现记录";
    private static final String TILTE_TI_Yun_Bao_Ma_Jiao_Yi_log = "匀宝码交易记录";
    private static final String TILTE_TI_Yun_Bao_Ma_ji_huo_log = "匀宝码激活记录";

    /**
     * 类型参数
     */
    private static final String SmallChangeChangeLog_JIAO_YI = "1";
    private static final String SmallChangeChangeLog_DUI_HUANG = "2";
    private static final String SmallChangeChangeLog_TI_XIAN = "3";
    /**
     * These two type codes reuse the values "1" and "2" of the group above. They are told apart
     * only because they go to a different Navigator method than the change-log codes.
     */
    private static final String SmallChangeChangeLog_Yun_Bao_JI_HUO_LOG = "1";
    private static final String SmallChangeChangeLog_Yun_Bao_Jiao_Yi_LOG = "2";

    private TextView mUser_activity_small_change_info_pay;//充值
    private TextView mUser_activity_small_change_info_get_cash;//提现
    private TextView mUser_activity_small_change_yun_bao_ma_all_count;//匀宝码所有数量
    private TextView mUser_activity_small_change_yun_bao_ma_ji_huo_count;//匀宝码激活数量
    private TextView mUser_activity_small_change_yun_bao_ma_trade;//匀宝码转账
    private TextView mUser_activity_small_change_ji_huo;//激活
    private TextView mUser_activity_small_change_info_jin_quan_ji_lu;//金券记录
    private TextView mUser_activity_small_change_info_jin_quan_dui_huang;//金券兑换
    private TextView mUser_activity_small_change_info_all_money;//余额
    private TextView mUser_activity_small_change_info_cash_money;//提现余额
    private RelativeLayout mUser_activity_small_change_info_jiao_yi_ji_lu;//交易记录
    private RelativeLayout mUser_activity_small_change_info_dui_huang_ji_lu;//兑换记录
    private RelativeLayout mUser_activity_small_change_info_ti_xian_ji_lu;//提现记录
    private RelativeLayout mUser_activity_small_change_yun_bao_ma_jiao_yi_log;//匀宝码交易记录
    private RelativeLayout mUser_activity_small_change_yun_bao_ma_ji_huo_log;//匀宝码激活记录


    /**
     * Holds the last loaded summary. It stays null until the first successful load, and
     * MyOnClickListener refuses every tap while it is null.
     */
    private SmallChangeInfoEntity mChangeInfoEntity;

    /**
     * Builds a plain intent with no extras, because this screen fetches all its own data.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, SmallChangeInfoActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_activity_small_change_info);

        setTitleName("匀宝包");
        setTopRigthTextAndBandClickListener();
        // The layout must be set before bindViews looks up views, and the views must be bound
        // before the load result or the listeners touch them.
        bindViews();
        // The load starts before listeners are attached. A tap that arrives before the result only
        // shows a toast, because mChangeInfoEntity is still null.
        bandSmallChangeInfoData();
        setListener();
    }

    /**
     * 设置右上角文字及事件
     */
    private void setTopRigthTextAndBandClickListener() {
        // Each tap on the right-hand text creates a fresh GetAppTextMgr and fetches app text with
        // key "4". The web-view screen opens only when that callback delivers the text.
        setRightText("说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetAppTextMgr getAppTextMgr=new GetAppTextMgr(SmallChangeInfoActivity.this);
                getAppTextMgr.getAppText("4", new GetAppTextMgr.GetAppTextMgrListener() {
                    @Override
                    public void getText(String text) {
                        Navigator navigator=new Navigator();
                        navigator.navigateToWebViewActivity(SmallChangeInfoActivity.this,"匀宝码及零钱说明",text,false,5);
                    }
                });


            }
        });
    }


    private void bindViews() {
        mUser_activity_small_change_info_jin_quan_ji_lu = (TextView) findViewById(R.id.user_activity_small_change_info_jin_quan_ji_lu);
        mUser_activity_small_change_info_jin_quan_dui_huang = (TextView) findViewById(R.id.user_activity_small_change_info_jin_quan_dui_huang);
        mUser_activity_small_change_info_all_money = (TextView) findViewById(R.id.user_activity_small_change_info_all_money);
        mUser_activity_small_change_info_cash_money = (TextView) findViewById(R.id.user_activity_small_change_info_cash_money);
        mUser_activity_small_change_info_pay = (TextView) findViewById(R.id.user_activity_small_change_info_pay);
        mUser_activity_small_change_info_get_cash = (TextView) findViewById(R.id.user_activity_small_change_info_get_cash);
        mUser_activity_small_change_info_jiao_yi_ji_lu = (RelativeLayout) findViewById(R.id.user_activity_small_change_info_jiao_yi_ji_lu);
        mUser_activity_small_change_info_dui_huang_ji_lu = (RelativeLayout) findViewById(R.id.user_activity_small_change_info_dui_huang_ji_lu);
        mUser_activity_small_change_info_ti_xian_ji_lu = (RelativeLayout) findViewById(R.id.user_activity_small_change_info_ti_xian_ji_lu);

        mUser_activity_small_change_yun_bao_ma_jiao_yi_log = (RelativeLayout) findViewById(R.id.user_activity_small_change_yun_bao_ma_jiao_yi_log);
        mUser_activity_small_change_yun_bao_ma_ji_huo_log = (RelativeLayout) findViewById(R.id.user_activity_small_change_yun_bao_ma_ji_huo_log);
        mUser_activity_small_change_yun_bao_ma_all_count = (TextView) findViewById(R.id.user_activity_small_change_yun_bao_ma_all_count);
        mUser_activity_small_change_yun_bao_ma_ji_huo_count = (TextView) findViewById(R.id.user_activity_small_change_yun_bao_ma_ji_huo_count);
        mUser_activity_small_change_yun_bao_ma_trade = (TextView) findViewById(R.id.user_activity_small_change_yun_bao_ma_trade);
        mUser_activity_small_change_ji_huo = (TextView) findViewById(R.id.user_activity_small_change_ji_huo);
    }

    /**
     * 获取信息
     */
    private void bandSmallChangeInfoData() {
        // A new logic instance is taken from CommonComponent on every call. Each reload, from
        // creation, activation or restart, therefore runs its own request with its own loading
        // subscriber.
        SmallChangeMgr.GetSmallChangeInfoLogic getSmallChangeInfoLogic = CommonComponent.GetSmallChangeInfoLogic();
        getSmallChangeInfoLogic.execute(new GetSmallChangeInfoResult(this));
    }

    private void setListener() {
        // Every view gets its own listener instance, but all of them use the same switch on view
        // id. A new clickable view needs both a call here and a case in MyOnClickListener.
        mUser_activity_small_change_info_pay.setOnClickListener(new MyOnClickListener());
        mUser_activity_small_change_info_get_cash.setOnClickListener(new MyOnClickListener());
        mUser_activity_small_change_info_jiao_yi_ji_lu.setOnClickListener(new MyOnClickListener());
        mUser_activity_small_change_info_dui_huang_ji_lu.setOnClickListener(new MyOnClickListener());
        mUser_activity_small_change_info_ti_xian_ji_lu.setOnClickListener(new MyOnClickListener());

        mUser_activity_small_change_yun_bao_ma_jiao_yi_log.setOnClickListener(new MyOnClickListener());
        mUser_activity_small_change_yun_bao_ma_ji_huo_log.setOnClickListener(new MyOnClickListener());
        mUser_activity_small_change_yun_bao_ma_trade.setOnClickListener(new MyOnClickListener());
        mUser_activity_small_change_ji_huo.setOnClickListener(new MyOnClickListener());

        mUser_activity_small_change_info_jin_quan_ji_lu.setOnClickListener(new MyOnClickListener());//金券记录
        mUser_activity_small_change_info_jin_quan_dui_huang.setOnClickListener(new MyOnClickListener());//金券兑换


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the screen returns from a stopped state, for example coming back
        // from the pay screen. The flag decides whether that return triggers a reload.
        boolean isRefData = NeedRefData.getSmallChangeInfoActivityIsRefData();
        if (isRefData) {
            bandSmallChangeInfoData();
        }
    }

    /**
     * Receives the summary load. As an inner class it writes straight into the activity's field
     * and views.
     */
    private class GetSmallChangeInfoResult extends ShowLoadingSubscriber<SmallChangeInfoEntity> {

        public GetSmallChangeInfoResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // A failure leaves mChangeInfoEntity as it was, so an earlier successful load still
            // keeps the buttons usable.
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(SmallChangeInfoEntity t) {
            // Stored so that the null check in MyOnClickListener passes from now on.
            mChangeInfoEntity = t;


            // The entity values are shown without any formatting in this class.
            mUser_activity_small_change_info_all_money.setText(t.total);
            mUser_activity_small_change_info_cash_money.setText(t.can_withdraw);
            mUser_activity_small_change_yun_bao_ma_all_count.setText(t.chain_count);
            mUser_activity_small_change_yun_bao_ma_ji_huo_count.setText(t.chain_active_count);

        }
    }

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Gate for every button: until a load has succeeded, any tap only shows a failure
            // toast. This applies even to targets that take no data from the entity.
            if (mChangeInfoEntity == null) {
                showToastMessage(StringConstant.获取数据失败);
                return;
            }
            switch (v.getId()) {
                case R.id.user_activity_small_change_info_jiao_yi_ji_lu://交易记录
                    // Record screens receive a type code and a title. The change-log screen is
                    // shared by trade and exchange records, which are told apart by the codes "1"
                    // and "2".
                    new Navigator().navigateToSmallChangeChangeLogActivity(SmallChangeInfoActivity.this, SmallChangeChangeLog_JIAO_YI, TILTE_JIAO_YI);
                    break;
                case R.id.user_activity_small_change_info_dui_huang_ji_lu://兑换充值
                    new Navigator().navigateToSmallChangeChangeLogActivity(SmallChangeInfoActivity.this, SmallChangeChangeLog_DUI_HUANG, TILTE_DUI_HUANG);
                    break;
                case R.id.user_activity_small_change_info_ti_xian_ji_lu://提现记录
                    // Withdrawal records go to a different log screen than the two rows above, but
                    // they still get a code-and-title pair.
                    new Navigator().navigateToSmallChangeZeKouQuanLogActivity(SmallChangeInfoActivity.this, SmallChangeChangeLog_TI_XIAN, TILTE_TI_XIAN);
                    break;
                case R.id.user_activity_small_change_yun_bao_ma_jiao_yi_log://匀宝码交易记录
                    // Trade and activation logs for Yun Bao Ma share one screen. They are told
                    // apart by SmallChangeChangeLog_Yun_Bao_Jiao_Yi_LOG ("2") versus
                    // SmallChangeChangeLog_Yun_Bao_JI_HUO_LOG ("1").
                    new Navigator().navigateToSmallChangeYunBaoMaJiaoYiLogActivity(SmallChangeInfoActivity.this, SmallChangeChangeLog_Yun_Bao_Jiao_Yi_LOG, TILTE_TI_Yun_Bao_Ma_Jiao_Yi_log);
                    break;
                case R.id.user_activity_small_change_yun_bao_ma_ji_huo_log://匀宝码激活记录
                    new Navigator().navigateToSmallChangeYunBaoMaJiaoYiLogActivity(SmallChangeInfoActivity.this, SmallChangeChangeLog_Yun_Bao_JI_HUO_LOG, TILTE_TI_Yun_Bao_Ma_ji_huo_log);
                    break;
                case R.id.user_activity_small_change_yun_bao_ma_trade://匀宝码转账
                    new Navigator().navigateToSmallChangeYunBaoMaTradeActivity(SmallChangeInfoActivity.this);
                    break;
                case R.id.user_activity_small_change_ji_huo://匀宝码激活
                    // Activation does not navigate to another screen; it asks for the pay password
                    // first.
                    showPayPasswordDialogAndActive();
                    break;
                case R.id.user_activity_small_change_info_pay://充值
                    new Navigator().navigateToSmallChangeTradeActivity(SmallChangeInfoActivity.this);

                    break;
                case R.id.user_activity_small_change_info_get_cash://提现
                    new Navigator().navigateToSmallChangeTradeZeKouQuanActivity(SmallChangeInfoActivity.this);


                    break;

                case R.id.user_activity_small_change_info_jin_quan_ji_lu://金券记录
                     new Navigator().navigateToOperationJingQuangActivity(SmallChangeInfoActivity.this);

                    break;
                case R.id.user_activity_small_change_info_jin_quan_dui_huang://金券兑换
                    new Navigator().navigateToSmallChangeJinQuanDuiHuangActivity(SmallChangeInfoActivity.this);

                    break;
            }
        }
    }

    /**
     * Kept in a field so the OK callback can read the password from the same dialog instance. Each
     * activation tap replaces it with a new dialog.
     */
    private PayPassWordDialog mPayPassWordDialog;

    /**
     * 激活弹出框
     */
    public void showPayPasswordDialogAndActive() {
        mPayPassWordDialog = new PayPassWordDialog(this);
        mPayPassWordDialog.showPassword(new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
            @Override
            public void onClick() {
                YunBaoMaActiveLogic yunBaoMaActiveLogic = CommonComponent.YunBaoMaActiveLogic();
                // The password is read when OK is pressed, after the user has typed it, not when
                // the dialog is built.
                yunBaoMaActiveLogic.setParams(mPayPassWordDialog.getPassword());
                yunBaoMaActiveLogic.execute(new ShowLoadingSubscriber<Boolean>(SmallChangeInfoActivity.this) {
                    @Override
                    public void onError1(Throwable e) {
                        showToastMessage(e.getMessage());
                    }

                    @Override
                    public void onNext1(Boolean t) {
                        // A false result is ignored silently, with no toast and no reload.
                        if (t) {
                            showToastMessage(StringConstant.激活成功);
                            bandSmallChangeInfoData();//激活成功后，再刷新界面
                        }
                    }
                });
            }
        });
    }

}
