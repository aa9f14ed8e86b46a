/*
 * Runs the settlement screen, where a score plus a member number and name are entered and handed
 * on to the completion screen. onCreate binds the views, then runs setup inside a catch-all. Setup
 * resets the static close flag, attaches the score watcher, asks a device check whether this phone
 * can settle, and asks the presenter for settlement parameters. Loaded parameters are stored in
 * mParams and shown, and every score edit recomputes the shown values through the presenter. The
 * button checks the input against mParams.MinScore before navigating, and onRestart finishes the
 * screen when the static flag is set.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.component.PointbusinessComponent;
import com.syravel.welifeshop.data.my_common.entity.IsCanVipSettlementEntity;
import com.syravel.welifeshop.domain.common.logic.ProjectionPhoneMgr;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.presenter.SettlmentGetParamsByTypePresement;
import com.syravel.welifeshop.presentation.presenter.SettlmentGetParamsByTypePresement.SettlmentShowParams;
import com.syravel.welifeshop.presentation.view.ISettlmentGetParamsByTypeView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;
import com.syravel.welifeshop.util.SystemInfoTool;
import com.syravel.welifeshop.util.constant.StringConstant;
import com.syravel.welifeshop.util.listener.EditViewNoInsertZero;

/**
 * 2折消费界面
 */
public class SettlementTowDiscountActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * HINT_ERROR1 is shown when setup throws; HINT_ERROR2 is prefixed to the minimum score in the
     * validation toast.
     */
    private static final String HINT_ERROR1 = "出现异常请尝试重新打开改界面解决问题";// 发生异常
    private static final String HINT_ERROR2 = "现金结算额不能少于";
    /**
     * 关闭标示，为true时返回本界面后关闭当前界面
     * */
    public static boolean IsCloseThisActivityWhileOnReStart = false;
    /// 结算参数
    @Bind(R.id.menu_activity_settlement__all_have)
    TextView mAllHave;// 合计收获
    @Bind(R.id.menu_activity_settlement__have_gold_basin)
    TextView mHaveGoldBasin;// 客户支付
    @Bind(R.id.menu_activity_settlement__have_silver_basin)
    TextView mHaveSilverBasin;// 推广额度
    @Bind(R.id.menu_activity_settlement__promotional_gifts)
    TextView mPromotionalGifts;// 赠送X个折扣券
    @Bind(R.id.menu_activity_settlement__total_payment)
    TextView mTotalPayment;// 实体店收入

    @Bind(R.id.menu_activity_settlement_friend_phone)
    EditText mVipNumber;// 会员卡号
    
    @Bind(R.id.menu_activity_settlement_realName)
    EditText mRealName;// 会员卡持有人

    @Bind(R.id.menu_activity_settlement_button)
    Button mNext;

    /// 输入分数
    @Bind(R.id.menu_activity_settlement_score)
    EditText mScore;

    /**
     * Set only by getParamsSuccess and stays null until parameters arrive; NextStep refuses to
     * continue while it is null. Values recomputed on score edits are shown but never stored here.
     */
    private SettlmentShowParams mParams;
    
    /**
     * Built at field initialisation; its result listener is attached later, in mayHaveError.
     */
    private SettlmentGetParamsByTypePresement mSettlmentGetParamsByTypePresement = new SettlmentGetParamsByTypePresement(
            PointbusinessComponent.getPaymentParamsLogic());

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, SettlementTowDiscountActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity_settlement_tow_discount);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because setup touches the bound fields.
        isHaveErrorCatch();
    }

    private void isHaveErrorCatch() {
        try {
            mayHaveError();
        } catch (Exception e) {
            // Any setup exception is printed and shown as a long toast, and the screen stays open
            // with whatever setup finished before the throw.
            e.printStackTrace();
            ErrorHandler.toastLong(this, HINT_ERROR1);
        }
    }

    private void mayHaveError() {
        IsCloseThisActivityWhileOnReStart = false;
        setTitleName("结算-2折兑");

        /// 初始化视图
        initViews();
        
        // 检查投影是否能够结算
        isProjectionPhone();
        /// 获取结算参数
        this.mSettlmentGetParamsByTypePresement.setView(new getParamsListener(),this);
        // setView must come before get2Params, so the result has a listener to reach.
        this.mSettlmentGetParamsByTypePresement.get2Params();
    }

    @OnClick(R.id.menu_activity_settlement_button)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.menu_activity_settlement_button:
            NextStep();
            break;

        default:
            break;
        }
    }

    private void initViews() {
        // Each time the watcher's RatioConversion hook runs, the presenter recomputes from the
        // current score and bandParams redisplays the values.
        mScore.addTextChangedListener(new editViewNoInsertZero());
        mScore.setFocusable(true);
    }

    private void isProjectionPhone() {
        ProjectionPhoneMgr.IsCanVipSettlementLogic mIsCanVipSettlementLogic = CommonComponent.IsCanVipSettlementLogic();
        SystemInfoTool info = new SystemInfoTool();
        // Sends the identifier and system type read by SystemInfoTool. The answer arrives in
        // IsCanVipSettlementResult, which may fill and lock the member fields.
        mIsCanVipSettlementLogic.setParams(info.getIMID(), info.getPhoneSystemType());
        mIsCanVipSettlementLogic.execute(new IsCanVipSettlementResult(this));
    }

    private void bandParams(SettlmentShowParams params) {
        // A null params leaves every text as it was.
        if (params != null) {
            // With MinScore 100 the hint reads "至少100起步".
            mScore.setHint(new StringBuilder().append("至少")
                                .append(params.MinScore).append("起步").toString());
            mTotalPayment.setText(new StringBuilder().append("实体店收入 : ")
                                        .append(params.mTotalPayment)
                                        .append(" ").toString());
            mHaveGoldBasin.setText(new StringBuilder().append("客户支付 : ").append(params.mHaveGoldBasin)
                                        .append(" ").toString());
            mPromotionalGifts.setText("赠送折扣券 : " + params.mPromotionalGifts);
            // 是否显示代金券获取方式
            new NetCheckIsShowVoucherModeView().isShowVoucherView(mPromotionalGifts);
            // 是否显示代金券获取方式
            new NetCheckIsShowVoucherModeView().isShowVoucherView(mAllHave);
            mHaveSilverBasin.setText(new StringBuilder().append("推广额度 : ")
                                .append(params.mHaveSilverBasin).append(" ").toString());
            mAllHave.setText(new StringBuilder().append("合计收获 : ")
                                    .append(params.mAllHave).append(" ").toString());

        }
    }

    private void NextStep() {
        // mParams is still null when loading failed or has not finished yet.
        if (mParams == null) {
            showToastMessage(StringConstant.获取数据失败);
        } else {
            String score = mScore.getText().toString();
            String toUserNumber = mVipNumber.getText().toString();
            // multiple is taken from the presenter's state, not from any view.
            String multiple = mSettlmentGetParamsByTypePresement.getCurrectMultiple();
            // Only the name is trimmed, so a name made only of spaces counts as empty in
            // checkParams.
            String realName = mRealName.getText().toString().trim();
            if (checkParams(multiple, score, toUserNumber,realName ,mParams.MinScore)) {
                // The raw strings are passed on and this screen stays open underneath; it closes
                // on return only if the static flag was set.
                new Navigator().navigateToSettlementTowDiscountCompleteActivity(this, score, toUserNumber, multiple, realName);
            }
        }
    }

    private boolean checkParams(String multiple, String SettlementScore, String toUserNumber,String realName,
            String minScore) {
        // Any empty field returns false without showing a toast.
        boolean isOk = false;
        if (TextUtils.isEmpty(multiple) || TextUtils.isEmpty(SettlementScore)
                || TextUtils.isEmpty(toUserNumber) || TextUtils.isEmpty(realName)) {
            isOk = false;
        } else {
            // Both strings go through Integer.valueOf; text it cannot parse fails the check
            // without a toast. For example, a score of 50 against a minimum of 100 fails and
            // shows the minimum.
            try {
                if (Integer.valueOf(SettlementScore).intValue() < Integer.valueOf(minScore)
                        .intValue()) {
                    ErrorHandler.toastShort(this, HINT_ERROR2 + mParams.MinScore);
                    isOk = false;
                } else {
                    isOk = true;
                }
            } catch (NumberFormatException e) {
                isOk = false;
            }
        }
        return isOk;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (IsCloseThisActivityWhileOnReStart) {
            this.finish();
        }
    }
    
    /**
     * Recomputes from the score text on each watcher callback; the result is displayed but does
     * not replace mParams.
     */
    private class editViewNoInsertZero extends EditViewNoInsertZero {

        @Override
        public void RatioConversion() {
            SettlmentShowParams params = mSettlmentGetParamsByTypePresement
                        .calculation(mScore.getText().toString());
            bandParams(params);
        }

    }

    private class getParamsListener implements ISettlmentGetParamsByTypeView {

        @Override
        public void getParamsSuccess(SettlmentShowParams result) {
            // Stored before it is displayed, so NextStep sees the loaded minimum.
            mParams = result;
            bandParams(result);
        }

        @Override
        public void getParamsFailed(String errorText) {
            // String.valueOf turns a null error into the text "null".
            showToastMessage(new StringBuilder(String.valueOf(errorText)).append(":无法进行结算").toString());
        }

    }

    /**
     * onError1 is empty, so a failed check leaves the member fields and button exactly as the
     * layout set them.
     */
    private class IsCanVipSettlementResult extends ShowLoadingSubscriber<IsCanVipSettlementEntity> {

        public IsCanVipSettlementResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
        }

        @Override
        public void onNext1(IsCanVipSettlementEntity t) {

            // For "1", the member number and name come from the device check and are made
            // unfocusable so they cannot be edited; any other value enables both fields for manual
            // entry.
            if (t.isCanSettlement.equals("1")) {
                mNext.setVisibility(View.VISIBLE);
                mVipNumber.setText(t.register_number);
                mRealName.setText(t.nickname);
                mVipNumber.setFocusable(false);
                mRealName.setFocusable(false);
            } else {
                mNext.setVisibility(View.VISIBLE);
                mVipNumber.setEnabled(true);
                mRealName.setEnabled(true);
            }
        }
    }
    
}
