/*
 * Lets the user enter a score, watch the derived fees and amounts update as they type, and then go
 * on to a completion screen with the score, recipient number, ratio and real name. onCreate binds
 * the views and then runs mayHaveError, which is wrapped so that any exception becomes a long
 * toast. mayHaveError installs the text watcher, asks a logic whether this device may settle, and
 * has the presenter fetch parameters from the server. Server parameters are kept in mParams and
 * shown through bandParams, and each edit recomputes them through the presenter's calculation and
 * reuses bandParams. NextStep checks the input against mParams.MinScore before navigating.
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
 * @ClassName: VipSettlementActivity.class 
 * @Description: vip结算 
 */
public class VipSettlementActivity extends BaseTitleActivity implements View.OnClickListener{
    /**
     * Static, so it is shared across instances; mayHaveError clears it on each creation, and
     * onRestart finishes the activity when it is true.
     */
    public static boolean IsCloseThisActivityWhileOnReStart ; //是否销毁
    private static final String HINT_ERROR1 = "出现异常请尝试重新打开改界面解决问题";//提示
    private static final String HINT_ERROR2 = "现金结算额不能少于" ;//提示
    
    @Bind(R.id.menu_activity_settlement__promotional_gifts) TextView mPromotionalGifts ;
    @Bind(R.id.menu_activity_settlement__have_silver_basin) TextView mHaveSilverBasin ;
    @Bind(R.id.menu_activity_settlement_score) EditText mScore ;
    @Bind(R.id.menu_activity_settlement__all_have) TextView mAllHave ;
    @Bind(R.id.menu_activity_settlement_button) Button mNext ;
    @Bind(R.id.menu_activity_settlement__total_payment) TextView mTotalPayment ;
    @Bind(R.id.menu_activity_settlement__have_gold_basin) TextView mHaveGoldBasin ;
    @Bind(R.id.menu_activity_settlement_realName) EditText mRealName ;
    @Bind(R.id.menu_activity_settlement_friend_phone) EditText mVipNumber ;
    
    /**
     * Built when the field is initialized from the component's payment-params logic; setView must
     * run before get3Params so that results reach getParamsListener.
     */
    private SettlmentGetParamsByTypePresement mSettlmentGetParamsByTypePresement = new SettlmentGetParamsByTypePresement(PointbusinessComponent.getPaymentParamsLogic());
    /**
     * Null until getParamsSuccess runs; NextStep refuses to go on while it is null.
     */
    private SettlmentShowParams mParams ;
    
    public static Intent getCallingIntent(Context context){
        return new Intent(context, VipSettlementActivity.class) ;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity_settlement_vip);
        // Must run after setContentView so the generated binder can find the layout's views, and
        // before mayHaveError, which uses mScore.
        ButterKnife.bind(this);
        isHaveErrorCatch() ;
    }
    /*
     * 是否异常
     */
    private void isHaveErrorCatch() {
        // Any exception thrown during setup is caught here, printed, and reported with HINT_ERROR1
        // instead of escaping onCreate.
        try{
            mayHaveError() ;
        }catch(Exception e){
            e.printStackTrace() ;
            ErrorHandler.toastLong(VipSettlementActivity.this, HINT_ERROR1);
        }
    }
    /*
     * 可能有异常
     */
    private void mayHaveError(){
        IsCloseThisActivityWhileOnReStart = false ;
        setTitleName("渠道建设-服务") ;
        initViews() ;
        isProjectionPhone() ;
        mSettlmentGetParamsByTypePresement.setView(new getParamsListener(), VipSettlementActivity.this) ;
        mSettlmentGetParamsByTypePresement.get3Params() ;
    }
    /*
     * 监听
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @OnClick({R.id.menu_activity_settlement_button}) @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.menu_activity_settlement_button :  NextStep() ; break; //下一步
        default : break ; 
        }
    }
    
    
    private void initViews() {
        // Every change to mScore triggers RatioConversion, which recalculates and redraws the
        // amounts.
        mScore.addTextChangedListener(new editViewNoInsertZero()); 
        mScore.setFocusable(true) ;
    }
    /**
     * 是否是投影手机
     */
    private void isProjectionPhone() {
        ProjectionPhoneMgr.IsCanVipSettlementLogic loginLogic = CommonComponent.IsCanVipSettlementLogic() ;
        // Sends the device identifier and system type from SystemInfoTool; the answer arrives in
        // IsCanVipSettlementResult.
        loginLogic.setParams(new SystemInfoTool().getIMID() , new SystemInfoTool().getPhoneSystemType());
        loginLogic.execute(new IsCanVipSettlementResult(VipSettlementActivity.this));
    }
    /*
     * 绑定数据
     * @param params
     */
    private void bandParams(SettlmentShowParams params) {
        // calculation may return null, and then the labels keep their previous text.
        if(params != null){
            mScore.setHint("至少"+params.MinScore + "起步");
            mTotalPayment.setText("服务费用 : " + params.mTotalPayment + " ");
            mHaveGoldBasin.setText("客户支付 : " + params.mHaveGoldBasin + " ");
            mPromotionalGifts.setText("赠送折扣券 : " + params.mPromotionalGifts);
            // The voucher-mode check is applied to both the gifts label and the total label.
            new NetCheckIsShowVoucherModeView().isShowVoucherView(mPromotionalGifts);
            new NetCheckIsShowVoucherModeView().isShowVoucherView(mAllHave);
            mHaveSilverBasin.setText("推广额度 : " + params.mHaveSilverBasin + " ");
            mAllHave.setText("合计收获 : " + params.mAllHave + " ");
        }
    }

    /*
     * 下一步 ：判断
     */
    private void NextStep() {
        if(mParams == null){
            showToastMessage(StringConstant.获取数据失败);
        }else{
            String score = mScore.getText().toString() ;
            String toUserNumber = mVipNumber.getText().toString() ;
            // The ratio comes from the presenter's current multiple, not from a view.
            String ratio = mSettlmentGetParamsByTypePresement.getCurrectMultiple() ;
            String realName = mRealName.getText().toString().trim() ;
            // Navigation happens only when checkParams returns true; a score that is too small has
            // already shown a toast there.
            if(checkParams(ratio ,score , toUserNumber, realName, mParams.MinScore)){
                new Navigator().navigateToVipSettlementComplete(VipSettlementActivity.this, score, toUserNumber, ratio , realName);
            }
        }
    }
    /*
     * 判断
     */
    private boolean checkParams(String ratio , String score, String toUserNumber, String realName, String MinScore) {
        boolean bln = false ;
        // If any field is empty, the method returns false without any message.
        if(!TextUtils.isEmpty(ratio)&& !TextUtils.isEmpty(score) && !TextUtils.isEmpty(toUserNumber) && !TextUtils.isEmpty(realName)){
            try {
                // For example, score "50" with MinScore "100" shows the toast 现金结算额不能少于100 and
                // returns false, while "150" returns true. A non-numeric score or MinScore throws
                // NumberFormatException and returns false without a message.
                if(Integer.valueOf(score) < Integer.valueOf(MinScore))
                    ErrorHandler.toastShort(VipSettlementActivity.this,HINT_ERROR2+mParams.MinScore);
                else  bln = true ;
            } catch (NumberFormatException e) {
                bln = false ;
            }
        }
        return bln ;
    }
    /*
     * 返回
     * @see android.app.Activity#onRestart()
     */
    @Override protected void onRestart() {
        super.onRestart();
        // When the shared flag is true at restart, finish closes this activity instead of showing
        // it again.
        if (IsCloseThisActivityWhileOnReStart) {
            finish() ;
        }
    }
    /*
     * 是否是投影手机返回结果
     */
    private class IsCanVipSettlementResult extends ShowLoadingSubscriber<IsCanVipSettlementEntity> {
        public IsCanVipSettlementResult(Context context) {
            super(context);
        }
        /**
         * Errors from the device check are ignored, so the fields stay as the layout defines them.
         */
        @Override public void onError1(Throwable e) {}

        @Override 
        public void onNext1(IsCanVipSettlementEntity t) {
            // With "1", the number and nickname are filled in from the server and made
            // non-focusable so they cannot be edited; otherwise both fields are enabled for manual
            // input.
            if(t.isCanSettlement.equals("1") ){
                mNext.setVisibility(View.VISIBLE) ;
                mVipNumber.setText(t.register_number) ;
                mRealName.setText(t.nickname) ;
                mVipNumber.setFocusable(false) ;
                mRealName.setFocusable(false) ;
            }else{
                mNext.setVisibility(View.VISIBLE) ;
                mVipNumber.setEnabled(true) ;
                mRealName.setEnabled(true) ;
            }
        }
    }
    /*
     * 监听时时计算结果
     */
    private class editViewNoInsertZero extends EditViewNoInsertZero{
        @Override public void RatioConversion() {
            // Recalculates from the current text of mScore on each call, so the labels follow the
            // latest input.
            SettlmentShowParams params = mSettlmentGetParamsByTypePresement.calculation(mScore.getText().toString()) ;
            bandParams(params) ;
        }
    }
    /*
     * 监听服务器回传结果
     */
    private class getParamsListener implements ISettlmentGetParamsByTypeView{
        @Override public void getParamsSuccess(SettlmentShowParams params) {
            // Stored before binding so that NextStep can check the score against MinScore.
            mParams = params ;
            bandParams(params) ;
        }
        @Override public void getParamsFailed(String errorInfo) {
            // Only shows a toast; mParams stays null, so pressing next keeps showing the
            // data-fetch failure message.
            showToastMessage(errorInfo+":无法进行结算") ;
        }
    }
}
