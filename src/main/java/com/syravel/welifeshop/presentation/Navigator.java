/*
 * Turns screen requests into activity launches. Most public methods get an intent from the target
 * activity's static getCallingIntent factory and pass it to one of the launch helpers at the end
 * of the class. navigate starts the intent at once. The navigateWithLogin overloads first ask
 * UserSession whether a user is logged in; if not, they go through navigateToUserLogin, which
 * shows a confirmation dialog and opens the login screen with a listener that starts the held
 * intent once login succeeds. The Activity overload uses startActivityForResult so a result still
 * reaches the caller, and a few methods instead use SystemIntentTool to open another app or a web
 * page.
 */
package com.syravel.welifeshop.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.syravel.welifeshop.data.my_common.entity.AccountStoreDetailEntity;
import com.syravel.welifeshop.data.my_common.entity.BaterListOrderEntity;
import com.syravel.welifeshop.data.my_common.entity.MyAroundTerminalListEntity;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductInfoEntity;
import com.syravel.welifeshop.domain.shop.model.ShoppingCartProductModel;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.channel.ChannelBuildingActivity1;
import com.syravel.welifeshop.presentation.channel.ChannelBuildingActivity2;
import com.syravel.welifeshop.presentation.channel.ChannelBuildingActivity3;
import com.syravel.welifeshop.presentation.channel.ChannelBuildingActivity4;
import com.syravel.welifeshop.presentation.channel.ChannelBuildingActivity5;
import com.syravel.welifeshop.presentation.channel.ChannelBuildingActivity6;
import com.syravel.welifeshop.presentation.view.activity.ExplainActivity;
import com.syravel.welifeshop.presentation.view.activity.MainPageActivity;
import com.syravel.welifeshop.presentation.view.activity.order.OrderAllotmentActivity;
import com.syravel.welifeshop.presentation.view.activity.order.OrderAllotmentDecActivity;
import com.syravel.welifeshop.presentation.view.activity.order.OrderBuyProductDecActivity;
import com.syravel.welifeshop.presentation.view.activity.order.OrderSelectActivity;
import com.syravel.welifeshop.presentation.view.activity.order.OrderSetEvaluateActivity;
import com.syravel.welifeshop.presentation.view.activity.order.OrderSettlementPaymentDecActivity;
import com.syravel.welifeshop.presentation.view.activity.order.SettlementOrderActivity;
import com.syravel.welifeshop.presentation.view.activity.order.ShopOrderActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.BondTradeActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.IntegralBuyActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.IntegralBuyModeActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.MyAccountTransferScoreActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.QrInfoProductBuyActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.SettlementActivty;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.SettlementAddressActivty;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.SettlementPayModeActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.SettlementTowDiscountActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.SettlementTowDiscountCompleteActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.SmallChangeJinQuanDuiHuangActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.SmallChangeTradeActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.SmallChangeTradeLogListActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.SmallChangeTradeZeKouQuanActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.SmallChangeYunBaoMaTradeActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.SmallChangeYunBaoMaTradeLogListActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.TradeActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.TradeInfoFirstStepActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.TradeInfoSecondStepActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.TradeListActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.TradeSureActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.TransferActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.TransferAddressActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.VIPLevelExplainActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.VipSettlementActivity;
import com.syravel.welifeshop.presentation.view.activity.pointbusiness.VipSettlementCompleteActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.AdvertisementVideoActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.MoreActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.NewsDecActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.NewsReleaseActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.NoticeActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.NoticeDecActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.ScanCodeActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.ScanCodeBySettlementActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.WebViewActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.common.DecodeOrByProductBuy;
import com.syravel.welifeshop.presentation.view.activity.service.BicycleAboutProductListActivity;
import com.syravel.welifeshop.presentation.view.activity.service.CompanyPhoneActivity_new;
import com.syravel.welifeshop.presentation.view.activity.service.LeaseBicycleActivity;
import com.syravel.welifeshop.presentation.view.activity.service.LeaseBicycleOrderDecActivity;
import com.syravel.welifeshop.presentation.view.activity.service.LeaseBicycleOrderListActivity;
import com.syravel.welifeshop.presentation.view.activity.service.LeaseBicycleRepairActivity;
import com.syravel.welifeshop.presentation.view.activity.service.LeaseBicycleTimeActivity;
import com.syravel.welifeshop.presentation.view.activity.service.MyAcoundCompanySerchActivity;
import com.syravel.welifeshop.presentation.view.activity.service.MyAroundCityListActivity;
import com.syravel.welifeshop.presentation.view.activity.service.MyAroundCompanyInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.service.MyAroundListActivity;
import com.syravel.welifeshop.presentation.view.activity.service.MyAroundMapActivity;
import com.syravel.welifeshop.presentation.view.activity.service.PaymentModeActivity;
import com.syravel.welifeshop.presentation.view.activity.service.common.GetMyAroundTerminalListNetParams;
import com.syravel.welifeshop.presentation.view.activity.shop.AllotmentListActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.AllotmentProductBuyActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.AllotmentProductBuyModeActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.AllotmentProductInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BankPayActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BankProductListActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BarterExplainActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BarterLingQianActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BarterMgrEditShopInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BarterMgrFillShopInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BarterMgrFillShopInfoUploadPropleIDActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BarterMgrLookShopInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BarterMgrMainActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BarterMgrUploadProductActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BarterMgrWeiShopProductListActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BarterShopAllProductListActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BarterShopInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BarterShopProductInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BarterShopProductPayActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BarterShopProductPayByWeiDianActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BarterYunBaoMaActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BestNewsProductActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BondProductActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.BoutiqueGoodsActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.ClassificationActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.CollectionActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.CompanyInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.CompanyListsActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.CompanyProductsListActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.GetProductByClassActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.PeiGuProductListActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.ProductBondBuyActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.ProductBondBuyModeActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.ProductBuyActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.ProductBuyModeActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.ProductChildClassActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.ProductEvaluateActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.ProductEvaluateBigImageActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.ProductInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.ProductParentClassActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.ProductSearchActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.ProductXiaoFeiBuyActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.ProductXiaoFeiBuyMdoeActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.ScoreProductListActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.WangWuWuLiangProductListActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.WinsBabyHelpActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.WinsBabyLuckyRecordActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.WinsBabyMainActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.WinsBabyProductBuyActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.WinsBabyProductDetailsActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.WinsBabyProductInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.WinsBabyProductJoinRecordActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.WinsBabyUserBuyNumberActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.moudel.BuyProductInfo;
import com.syravel.welifeshop.presentation.view.activity.user.BoundPhoneActivity;
import com.syravel.welifeshop.presentation.view.activity.user.BoundRemoveActivity;
import com.syravel.welifeshop.presentation.view.activity.user.ComplaintAddActivity;
import com.syravel.welifeshop.presentation.view.activity.user.ComplaintInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.user.ComplaintShopAddActivity;
import com.syravel.welifeshop.presentation.view.activity.user.ComplaintShopReminderAddActivity;
import com.syravel.welifeshop.presentation.view.activity.user.MemberInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.user.MemberManagerActivity;
import com.syravel.welifeshop.presentation.view.activity.user.MyAccountActivity;
import com.syravel.welifeshop.presentation.view.activity.user.NoLoginUnbindActivity;
import com.syravel.welifeshop.presentation.view.activity.user.OperationActivity;
import com.syravel.welifeshop.presentation.view.activity.user.OperationJingQuangActivity;
import com.syravel.welifeshop.presentation.view.activity.user.PayPasswordActivity;
import com.syravel.welifeshop.presentation.view.activity.user.PayPasswordMgrActivity;
import com.syravel.welifeshop.presentation.view.activity.user.PayPasswordResetActivity;
import com.syravel.welifeshop.presentation.view.activity.user.ProductManagerActivity;
import com.syravel.welifeshop.presentation.view.activity.user.QrCodeActivity;
import com.syravel.welifeshop.presentation.view.activity.user.QrSandRegisterActivity;
import com.syravel.welifeshop.presentation.view.activity.user.ReceivingAddressActivity;
import com.syravel.welifeshop.presentation.view.activity.user.ReceivingAddressAddActivity;
import com.syravel.welifeshop.presentation.view.activity.user.ReceivingAddressSelectCityActivity;
import com.syravel.welifeshop.presentation.view.activity.user.ReceivingAddressSelectDistrictActivity;
import com.syravel.welifeshop.presentation.view.activity.user.ReceivingAddressSelectProvinceActivity;
import com.syravel.welifeshop.presentation.view.activity.user.RedPackageInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.user.RedPackageMainActivity;
import com.syravel.welifeshop.presentation.view.activity.user.RedPackageNoCanRobActivity;
import com.syravel.welifeshop.presentation.view.activity.user.RedPackageRecordActivity;
import com.syravel.welifeshop.presentation.view.activity.user.RedPackageRobActivity;
import com.syravel.welifeshop.presentation.view.activity.user.RedPackageRobListActivity;
import com.syravel.welifeshop.presentation.view.activity.user.RedPackageRuleActivity;
import com.syravel.welifeshop.presentation.view.activity.user.RedPackageSendMainActivity;
import com.syravel.welifeshop.presentation.view.activity.user.SettingActivity;
import com.syravel.welifeshop.presentation.view.activity.user.SmallChangeChangeLogActivity;
import com.syravel.welifeshop.presentation.view.activity.user.SmallChangeGetCashActivity;
import com.syravel.welifeshop.presentation.view.activity.user.SmallChangeInfoActivity;
import com.syravel.welifeshop.presentation.view.activity.user.SmallChangePayActivity;
import com.syravel.welifeshop.presentation.view.activity.user.SmallChangeYunBaoMaJiHuoLogActivity;
import com.syravel.welifeshop.presentation.view.activity.user.SmallChangeYunBaoMaJiaoYiLogActivity;
import com.syravel.welifeshop.presentation.view.activity.user.SmallChangeZeKouQuanLogActivity;
import com.syravel.welifeshop.presentation.view.activity.user.UserForGetActivity;
import com.syravel.welifeshop.presentation.view.activity.user.UserLoginActivity;
import com.syravel.welifeshop.presentation.view.activity.user.UserRegisterHelpActivity_new;
import com.syravel.welifeshop.presentation.view.activity.user.UserRegisterNorActivity;
import com.syravel.welifeshop.presentation.view.activity.user.UserRegisterShareActivity;
import com.syravel.welifeshop.presentation.view.activity.user.UserRegisterVerificationActivity;
import com.syravel.welifeshop.presentation.view.activity.user.UserSetPasswordActivity;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.presentation.view.fragment.TestNewProductActivity;
import com.syravel.welifeshop.util.SystemIntentTool;
import com.syravel.welifeshop.util.constant.ConstantUrl;

import java.util.HashMap;
import java.util.List;

import moon.android.util.logging.Logger;

public class Navigator {


    /**
     * Created eagerly when the class is initialised. No constructor is declared, so the default
     * public one stays available, and navigateToMyHealthy builds its own instance. The only field
     * is a constant log tag, so separate instances behave the same as this one.
     */
    private static Navigator sInstance = new Navigator();
    /**
     * Tag passed to Logger for every error and debug line the launch helpers write. It is an
     * instance field but holds the same value in every instance.
     */
    private final String LOG_TAG = "NavigatorImpl";

    /**
     * Returns the instance built at class initialisation, so callers share one object without lazy
     * creation or locking.
     */
    public static Navigator getInstance() {
        return sInstance;
    }

    /**
     * Has the same effect as navigateToUserLogin with isShowDialog false: no confirmation dialog
     * and no login-state check, so it opens the login screen even when a user is already logged
     * in.
     */
    public void navigateToUserLoginByNoHintDialog(Context context, UserLoginActivity.LoginSucessListener listener) {
        navigate(context, UserLoginActivity.getCallingIntent(context, listener));
    }


    /**
     * Defaults to showing the confirmation dialog, so context must be a FragmentActivity. This is
     * the overload that navigateWithLogin(Context, Intent) and navigateWithLogin(Activity, Intent,
     * int) call when no user is logged in.
     */
    public void navigateToUserLogin(Context context, UserLoginActivity.LoginSucessListener listener) {
        navigateToUserLogin(context, listener, true);
    }

    /**
     * 跳转到登陆界面
     *
     * @param context
     * @param listener
     */
    public void navigateToUserLogin(Context context, UserLoginActivity.LoginSucessListener listener, boolean isShowDialog) {
        // With isShowDialog false the login screen opens at once through navigate, so a null
        // context is only logged rather than thrown.
        if (!isShowDialog) {
            navigate(context, UserLoginActivity.getCallingIntent(context, listener));
            return;
        }

        // The dialog path needs a support FragmentManager, so context is cast to FragmentActivity.
        // A plain Context or a non-support Activity fails here with ClassCastException. A null
        // context passes the cast but fails on the next line with NullPointerException, because
        // this branch has no null check.
        FragmentActivity activity = (FragmentActivity)context;
        FragmentManager manager = activity.getSupportFragmentManager();
        // A new dialog fragment is built for each call. Only its OK listener is set, so the login
        // screen, and any navigation held inside listener, starts only after the user confirms.
        SureOrQuitDialogFragment dialogFragment = new SureOrQuitDialogFragment();
        dialogFragment.setTitle("提示");
        dialogFragment.setMessage("您还没登录，是否登录?");
        // ClickSureListener keeps context and listener so the login intent is built at confirm
        // time, not when the dialog is shown.
        dialogFragment.setOkListener(new ClickSureListener(context, listener));
        // The dialog's own class name serves as the fragment tag.
        dialogFragment.show(manager, dialogFragment.getClass().getName());
    }

    /**
     * Connects the dialog's OK button to the login screen. It stores the context and login
     * listener from navigateToUserLogin, and clickSure builds the login intent and launches it
     * through navigate. As an inner class it also holds the enclosing Navigator, whose navigate
     * method it calls.
     */
    private class ClickSureListener implements SureOrQuitDialogFragment.ClickSureListener {
        private Context mContext;
        private UserLoginActivity.LoginSucessListener mListener;

        public ClickSureListener(Context context, UserLoginActivity.LoginSucessListener listener) {
            mContext = context;
            mListener = listener;
        }

        @Override
        public void clickSure() {
            // Goes through navigate, so a null stored context is logged instead of crashing when
            // OK is tapped.
            navigate(mContext,  UserLoginActivity.getCallingIntent(mContext, mListener));
        }
    }

    /**
     * 跳转到主界面
     * @param context
     */
    public void navigateToMainPage(Context context) {
        // Ungated: the main page opens whether or not a user is logged in.
        navigate(context, MainPageActivity.getCallingIntent(context));
    }


    /**
     * 跳转到主界面
     * @param context
     */
    public void navigateToMainPageClear(Context context) {
        // Builds the same intent as navigateToMainPage through
        // MainPageActivity.getCallingIntent(context); no extra intent flags are added in this
        // class.
        navigate(context, MainPageActivity.getCallingIntent(context));
    }

    /**
     * Title and body text go straight into the intent, so the explanation screen shows
     * caller-supplied text with no login check.
     */
    public void navigateToExplainActivity(Context context, String title, String txtContext) {
        navigate(context, ExplainActivity.getCallingIntent(context, title, txtContext));
    }

    /**
     * All six channel-building screens are login-gated. Only the first takes no city; screens 2 to
     * 6 each receive the caller's cityID unchanged.
     */
    public void navigateToChannelBuildingActivity1(Context context) {
        navigateWithLogin(context, ChannelBuildingActivity1.getCallingIntent(context));
    }

    public void navigateToChannelBuildingActivity2(Context context, String cityID) {
        navigateWithLogin(context, ChannelBuildingActivity2.getCallingIntent(context, cityID));
    }

    public void navigateToChannelBuildingActivity3(Context context, String cityID) {
        navigateWithLogin(context, ChannelBuildingActivity3.getCallingIntent(context, cityID));
    }

    public void navigateToChannelBuildingActivity4(Context context, String cityID) {
        navigateWithLogin(context, ChannelBuildingActivity4.getCallingIntent(context, cityID));
    }

    public void navigateToChannelBuildingActivity5(Context context, String cityID) {
        navigateWithLogin(context, ChannelBuildingActivity5.getCallingIntent(context, cityID));
    }

    public void navigateToChannelBuildingActivity6(Context context, String cityID) {
        navigateWithLogin(context, ChannelBuildingActivity6.getCallingIntent(context, cityID));
    }

    public void navigateToMyAccountTransferScore(Context context) {
        navigateWithLogin(context, MyAccountTransferScoreActivity.getCallingIntent(context));
    }

    /**
     * The settlement pay-mode screen is the only screen in this settlement group opened without
     * the login gate. Settlement, address, VIP and TowDiscount screens all go through
     * navigateWithLogin.
     */
    public void navigateToSettlementPayMode(Context context) {
        navigate(context, SettlementPayModeActivity.getCallingIntent(context));
    }

    public void navigateToSettlement(Context context) {
        navigateWithLogin(context, SettlementActivty.getCallingIntent(context));
    }

    /**
     * The four strings are passed in this order to SettlementAddressActivty.getCallingIntent.
     * Because all of them are String, swapping two still compiles, so keep this order matched to
     * that signature.
     */
    public void navigateToSettlementAddress(Context context, String multiple, String score, String peoplePhone, String realName) {
        navigateWithLogin(context, SettlementAddressActivty.getCallingIntent(context, multiple, score, peoplePhone, realName));
    }

    public void navigateToVipSettlement(Context context) {
        navigateWithLogin(context, VipSettlementActivity.getCallingIntent(context));
    }

    /**
     * Score, target user number, multiple and real name are passed by position.
     * SettlementTowDiscountComplete below takes the same four values in the same order.
     */
    public void navigateToVipSettlementComplete(Context context, String score, String toUserNumber, String multiple, String realName) {
        navigateWithLogin(context, VipSettlementCompleteActivity.getCallingIntent(context, score, toUserNumber, multiple, realName));
    }

    public void navigateToSettlementTowDiscountActivity(Context context) {
        navigateWithLogin(context, SettlementTowDiscountActivity.getCallingIntent(context));
    }

    public void navigateToSettlementTowDiscountCompleteActivity(Context context, String score, String toUserNumber, String multiple, String realName) {
        navigateWithLogin(context, SettlementTowDiscountCompleteActivity.getCallingIntent(context, score, toUserNumber, multiple, realName));
    }

    public void navigateToNoLoginUnbindActivity(Context context) {
        // Opened with navigate, without the login gate, unlike the transfer and score screens
        // around it.
        navigate(context, NoLoginUnbindActivity.getCallingIntent(context));
    }

    public void navigateToTransfer(Context context) {
        navigateWithLogin(context, TransferActivity.getCallingIntent(context));
    }

    public void navigateToTransferAddress(Context context, String transferPhone, String transferName, String transferScore, String sms) {
        // The intent, extras included, is built before the login check. A logged-out user who
        // confirms and logs in therefore reaches this screen with the same phone, name, score and
        // sms values.
        navigateWithLogin(context, TransferAddressActivity.getCallingIntent(context, transferPhone, transferName, transferScore, sms));
    }

    public void navigateToIntegralBuy(Context context) {
        navigateWithLogin(context, IntegralBuyActivity.getCallingIntent(context));
    }

    public void navigateToIntegralBuyMode(Context context, String score) {
        navigateWithLogin(context, IntegralBuyModeActivity.getCallingIntent(context, score));
    }

    public void navigateToQrInfoProductBuy(Context context, DecodeOrByProductBuy.DecodeOrByProductBuyInfo buyInfo) {
        // buyInfo is attached to the intent before any login check, so the intent started after a
        // login detour already carries it.
        navigateWithLogin(context, QrInfoProductBuyActivity.getCallingIntent(context, buyInfo));
    }


    public void navigateToProductManagerActivity(Context context) {
        // Opens with navigate, so no login is required here.
        navigate(context, ProductManagerActivity.getCallingIntent(context));
    }

    public void navigateToBondTradeActivity(Context context) {
        navigateWithLogin(context, BondTradeActivity.getCallingIntent(context));
    }

    public void navigateToSmallChangeTradeActivity(Context context) {
        navigateWithLogin(context, SmallChangeTradeActivity.getCallingIntent(context));
    }

    public void navigateToSmallChangeTradeLogListActivity(Context context, String type) {
        // type is passed unchecked to SmallChangeTradeLogListActivity.getCallingIntent; this
        // method gives no fallback for null or unknown values.
        navigateWithLogin(context, SmallChangeTradeLogListActivity.getCallingIntent(context, type));
    }

    public void navigateToSmallChangeYunBaoMaTradeActivity(Context context) {
        navigateWithLogin(context, SmallChangeYunBaoMaTradeActivity.getCallingIntent(context));
    }

    public void navigateToSmallChangeYunBaoMaTradeLogListActivity(Context context) {
        navigateWithLogin(context, SmallChangeYunBaoMaTradeLogListActivity.getCallingIntent(context));
    }

    public void navigateToSmallChangeJinQuanDuiHuangActivity(Context context) {
        navigateWithLogin(context, SmallChangeJinQuanDuiHuangActivity.getCallingIntent(context));
    }

    public void navigateToOrderSelect(Context context) {
        navigateWithLogin(context, OrderSelectActivity.getCallingIntent(context));
    }

    public void navigateToShopOrder(Context context) {
        // The no-flag overload relies on whatever ShopOrderActivity.getCallingIntent(context)
        // sets. The boolean overload below passes isBuyProductOkGotoOrderList on, and both are
        // gated.
        navigateWithLogin(context, ShopOrderActivity.getCallingIntent(context));
    }

    public void navigateToShopOrder(Context context, boolean isBuyProductOkGotoOrderList) {
        navigateWithLogin(context, ShopOrderActivity.getCallingIntent(context, isBuyProductOkGotoOrderList));
    }

    public void navigateToOrderBuyProductDec(Context context, String orderID, String storeId, String status) {
        // orderID, storeId and status are passed to the order detail factory in that order.
        navigateWithLogin(context, OrderBuyProductDecActivity.getCallingIntent(context, orderID, storeId, status));
    }

    public void navigateToSettlementOrder(Context context) {
        navigateWithLogin(context, SettlementOrderActivity.getCallingIntent(context));
    }

    public void navigateToSOrderSettlementPaymentDec(Context context, String id) {
        navigateWithLogin(context, OrderSettlementPaymentDecActivity.getCallingIntent(context, id));
    }

    public void navigateToOrderSetEvaluate(Context context, String orderID, String goodsID, String image, String productName) {
        // Order ID, goods ID, image and product name are passed by position to the evaluation
        // screen; all are Strings, so the order is not checked by the compiler.
        navigateWithLogin(context, OrderSetEvaluateActivity.getCallingIntent(context, orderID, goodsID, image, productName));
    }

    public void navigateToVIPLevelExplain(Context content) {
        // Gated although it is an explanation screen; a logged-out user sees the login dialog
        // first.
        navigateWithLogin(content, VIPLevelExplainActivity.getCallingIntent(content));
    }

    public void navigateToCompanyList(Context context) {
        // Company and product browsing screens from here on are ungated; only buying and
        // collecting require login.
        navigate(context, CompanyListsActivity.getCallingIntent(context));
    }

    public void navigateToCompanyProductList(Context context, String id) {
        navigate(context, CompanyProductsListActivity.getCallingIntent(context, id));
    }

    public void navigateToProductInfo(Context context, String id) {
        navigate(context, ProductInfoActivity.getCallingIntent(context, id));
    }

    public void bavgateToProductBuyBuyNow(Context content, List<BuyProductInfo> buyProductInfo) {
        // The three BuyNow variants take the same List<BuyProductInfo> and differ only in the
        // target activity: ProductBuy, ProductBondBuy or ProductXiaoFeiBuy. All three are gated,
        // so the list reaches the purchase screen only after login.
        navigateWithLogin(content, ProductBuyActivity.getCallingIntentBuyNow(content, buyProductInfo));
    }
    public void bavgateToBondProductBuyBuyNow(Context content, List<BuyProductInfo> buyProductInfo) {
        navigateWithLogin(content, ProductBondBuyActivity.getCallingIntentBuyNow(content, buyProductInfo));
    }
    public void bavgateToXiaofeiProductBuyBuyNow(Context content, List<BuyProductInfo> buyProductInfo) {
        navigateWithLogin(content, ProductXiaoFeiBuyActivity.getCallingIntentBuyNow(content, buyProductInfo));
    }

    public void bavgateToProductBuyShoppingCart(Context content, List<ShoppingCartProductModel> shoppingCartItems) {
        // Cart checkout uses the same ProductBuyActivity as buy-now but the
        // getCallingIntentShoppingCart factory, with cart models instead of BuyProductInfo.
        navigateWithLogin(content, ProductBuyActivity.getCallingIntentShoppingCart(content, shoppingCartItems));
    }

    public void navgateToShopInfo(Context content, String shopID) {
        // Shop detail, evaluations and the enlarged evaluation image are public: navigate starts
        // them without reading UserSession.
        navigate(content, CompanyInfoActivity.getCallingIntent(content, shopID));
    }

    public void navgateToProductEvaluate(Context content, String goodsID) {
        navigate(content, ProductEvaluateActivity.getCallingIntent(content, goodsID));
    }

    public void navgateToProductEvaluateBigImageActivity(Context content, String imageUrl) {
        navigate(content, ProductEvaluateBigImageActivity.getCallingIntent(content, imageUrl));
    }

    public void navgateToBestNewsProduct(Context content) {
        // The best-news, PeiGu and WangWuWuLiang list screens take only the context and open
        // without login.
        navigate(content, BestNewsProductActivity.getCallingIntent(content));
    }

    public void navgateToPeiGuProductListActivity(Context content) {
        navigate(content, PeiGuProductListActivity.getCallingIntent(content));
    }

    public void navgateToWangWuWuLiangProductListActivity(Context content) {
        navigate(content, WangWuWuLiangProductListActivity.getCallingIntent(content));
    }

    public void navgateToCollection(Context content) {
        // Collection requires login, unlike the list screens just above it.
        navigateWithLogin(content, CollectionActivity.getCallingIntent(content));
    }


    public void bavgateToProductBuy(Context content,String goodIds,String goodsListQty,String cartInfo,String action,
                                    String goodListPay,String receiver,String receiverPhone,String receiverAddress,String num,String note,String goodsIDList, String tag, String productAllPriceToShowUI, String scoreBuyIsNeedLingQing, String type_Tag, String account_price) {
        // Sixteen strings are passed on in declaration order. The compiler cannot catch two
        // swapped Strings, so any change must follow the parameter order of
        // ProductBuyModeActivity.getCallingIntent. This variant also carries type_Tag and
        // account_price, which the bond and XiaoFei versions below lack.
        navigateWithLogin(content, ProductBuyModeActivity.getCallingIntent(content,goodIds, goodsListQty,cartInfo,action,
                goodListPay, receiver, receiverPhone, receiverAddress, num, note, goodsIDList,tag, productAllPriceToShowUI, scoreBuyIsNeedLingQing, type_Tag, account_price));
    }
    public void bavgateToProductBondBuy(Context content,String goodIds,String goodsListQty,String cartInfo,String action,
                                        String goodListPay,String receiver,String receiverPhone,String receiverAddress,String num,String note,String goodsIDList, String tag, String productAllPriceToShowUI, String scoreBuyIsNeedLingQing) {
        // Takes the same first fourteen strings as bavgateToProductBuy in the same order, ending
        // at scoreBuyIsNeedLingQing.
        navigateWithLogin(content, ProductBondBuyModeActivity.getCallingIntent(content,goodIds, goodsListQty,cartInfo,action,
                goodListPay, receiver, receiverPhone, receiverAddress, num, note, goodsIDList,tag, productAllPriceToShowUI, scoreBuyIsNeedLingQing));
    }

    public void bavgateToProductXiaoFeiBuy(Context content,String goodIds,String goodsListQty,String cartInfo,String action,
                                           String goodListPay,String receiver,String receiverPhone,String receiverAddress,String num,String note,String goodsIDList, String tag, String productAllPriceToShowUI, String scoreBuyIsNeedLingQing) {
        // The parameter list matches bavgateToProductBondBuy exactly; only the target,
        // ProductXiaoFeiBuyMdoeActivity, differs.
        navigateWithLogin(content, ProductXiaoFeiBuyMdoeActivity.getCallingIntent(content,goodIds, goodsListQty,cartInfo,action,
                goodListPay, receiver, receiverPhone, receiverAddress, num, note, goodsIDList,tag, productAllPriceToShowUI, scoreBuyIsNeedLingQing));
    }
    public void navgateToBankPayActivity(Context context, String orderID) {
        // orderID is the only extra, and the gate keeps the bank payment screen behind login.
        navigateWithLogin(context, BankPayActivity.getCallingIntent(context, orderID));
    }

    public void navgateToProductParentClass(Context content) {
        // The category screens form a chain: the parent class list, the child classes for one id,
        // then the products for id and subID. All of them are ungated.
        navigate(content, ProductParentClassActivity.getCallingIntent(content));
    }

    public void navgateToProductChildClass(Context content, String id) {
        navigate(content, ProductChildClassActivity.getCallingIntent(content, id));
    }

    public void navgateToGetProductByClass(Context content, String id, String subID) {
        navigate(content, GetProductByClassActivity.getCallingIntent(content, id, subID));
    }

    public void navgateToClassAndProduct(Context content) {
        navigate(content, ClassificationActivity.getCallingIntent(content));
    }

    public void navgateToProductSearch(Context content) {
        navigate(content, ProductSearchActivity.getCallingIntent(content));
    }

    public void navgateToBondProductActivity(Context content) {
        // The bond product list opens without login, while its buy-now and buy-mode steps above
        // are gated.
        navigate(content, BondProductActivity.getCallingIntent(content));
    }



    ////////////////////////////////////////////////////////////////////////////////////////
    //              赢辣么
    ////////////////////////////////////////////////////////////////////////////////////////
    public void navigateToWinsBabyMainActivity(Context context){
        // Every screen in this section goes through navigateWithLogin, so even the help page needs
        // a logged-in user.
        navigateWithLogin(context, WinsBabyMainActivity.getCallingIntent(context));
    }

    public void navigateToWinsBabyHelpActivity(Context context){
        navigateWithLogin(context, WinsBabyHelpActivity.getCallingIntent(context));
    }

    public void navigateToWinsBabyProductInfoActivity(Context context, String id, String curr_periods){
        // id and curr_periods are passed together; the info screen receives both.
        navigateWithLogin(context, WinsBabyProductInfoActivity.getCallingIntent(context, id, curr_periods));
    }

    public void navigateToWinsBabyProductBuyActivity(Context context, WinsBabyProductInfoEntity winsBabyProductInfoEntity, String joinCount){
        // The product info entity object itself goes into the intent with joinCount, not just an
        // ID.
        navigateWithLogin(context, WinsBabyProductBuyActivity.getCallingIntent(context, winsBabyProductInfoEntity, joinCount));
    }

    public void navigateToWinsBabyUserBuyNumberActivity(Context context, String productId, String periods){
        // productId and periods are passed as a pair; the join-record screen below takes the same
        // pair in the same order.
        navigateWithLogin(context, WinsBabyUserBuyNumberActivity.getCallingIntent(context, productId, periods));
    }

    public void navigateToWinsBabyProductDetailsActivity(Context context, String dec){
        navigateWithLogin(context, WinsBabyProductDetailsActivity.getCallingIntent(context, dec));
    }

    public void navigateToWinsBabyLuckyRecordActivity(Context context){
        navigateWithLogin(context, WinsBabyLuckyRecordActivity.getCallingIntent(context));
    }

    public void navigateToWinsBabyProductJoinRecordActivity(Context context, String productId, String periods){
        navigateWithLogin(context, WinsBabyProductJoinRecordActivity.getCallingIntent(context, productId, periods));
    }


    ////////////////////////////////////////////////////////////////////////////////////////
    //              物物交换
    ////////////////////////////////////////////////////////////////////////////////////////
    public void navigateToBarterAllProductListActivity(Context context) {
        // In this section the browsing screens are ungated: all-product list, LingQian, YunBaoMa,
        // shop info and product info. The Mgr screens, both payment screens and both explanation
        // screens require login.
        navigate(context, BarterShopAllProductListActivity.getCallingIntent(context));
    }

    public void navigateToBarterMgrWeiShopProductListActivity(Context context) {
        navigateWithLogin(context, BarterMgrWeiShopProductListActivity.getCallingIntent(context));
    }

    public void navigateToBarterLingQianActivity(Context context) {
        navigate(context, BarterLingQianActivity.getCallingIntent(context));
    }

    public void navigateToBarterYunBaoMaActivity(Context context) {
        navigate(context, BarterYunBaoMaActivity.getCallingIntent(context));
    }

    public void navigateToBarterShopInfoActivity(Context context, String shopID) {
        navigate(context, BarterShopInfoActivity.getCallingIntent(context, shopID));
    }

    public void navigateToBarterMgrMainActivity(Context context) {
        navigateWithLogin(context, BarterMgrMainActivity.getCallingIntent(context));
    }

    public void navigateToBarterMgrFillShopInfoActivity(Context context) {
        navigateWithLogin(context, BarterMgrFillShopInfoActivity.getCallingIntent(context));
    }

    public void navigateToBarterMgrEditShopInfoActivity(Context context, AccountStoreDetailEntity accountStoreDetailEntity) {
        // The store detail entity is put into the edit screen's intent as an object; building the
        // intent does not check it.
        navigateWithLogin(context, BarterMgrEditShopInfoActivity.getCallingIntent(context, accountStoreDetailEntity));
    }

    public void navigateToBarterMgrFillShopInfoUploadPropleIDActivity(Context context) {
        navigateWithLogin(context, BarterMgrFillShopInfoUploadPropleIDActivity.getCallingIntent(context));
    }
    public void navigateToBarterMgrLookShopInfoActivity(Context context) {
        navigateWithLogin(context, BarterMgrLookShopInfoActivity.getCallingIntent(context));
    }

    public void navigateToBarterMgrUploadProductActivityByAdd(Context context) {
        // BarterMgrUploadProductActivity has two factories. ByAdd needs no data, and ByEdit needs
        // shopID, type and danWei; both are gated.
        navigateWithLogin(context, BarterMgrUploadProductActivity.getCallingIntentByAdd(context));
    }

    public void navigateToBarterMgrUploadProductActivityByEdit(Context context, String shopID, String type, String danWei) {
        navigateWithLogin(context, BarterMgrUploadProductActivity.getCallingIntentByEdit(context, shopID, type, danWei));
    }


    public void navigateToBarterShopProductInfoActivity(Context context, String productID) {
        navigate(context, BarterShopProductInfoActivity.getCallingIntent(context, productID));
    }

    public void navigateToBarterShopProductPayActivity(Context context, String memberNumber, String realName, String productID, String realPayPrice, String productPrice, String settlementScore, String incomePrice) {
        // Seven strings go in this order: member number, real name, product ID, real pay price,
        // product price, settlement score and income price. The WeiDian variant below takes the
        // same list in the same order.
        navigateWithLogin(context, BarterShopProductPayActivity.getCallingIntent(context, memberNumber, realName, productID, realPayPrice, productPrice, settlementScore, incomePrice));
    }

    public void navigateToBarterShopProductPayByWeiDianActivity(Context context, String memberNumber, String realName, String productID, String realPayPrice, String productPrice, String settlementScore, String incomePrice) {
        navigateWithLogin(context, BarterShopProductPayByWeiDianActivity.getCallingIntent(context, memberNumber, realName, productID, realPayPrice, productPrice, settlementScore, incomePrice));
    }

    public void navigateToBarterExplainActivityByProductInfoExplain(Context context) {
        // Both explanation screens use BarterExplainActivity. Which one opens is chosen by the
        // factory method, not by an argument.
        navigateWithLogin(context, BarterExplainActivity.getCallingIntentByProductInfoExplain(context));
    }

    public void navigateToBarterExplainActivityByProductUpLoadExplain(Context context) {
        navigateWithLogin(context, BarterExplainActivity.getCallingIntentByProductUpLoadExplain(context));
    }
    ////////////////////////////////////////////////////////////////////////////////////////
    //              积分换商品
    ////////////////////////////////////////////////////////////////////////////////////////
    public void navigateToScoreProductListActivity(Context context){
        // The score-product and bank-product lists are both ungated.
        navigate(context, ScoreProductListActivity.getCallingIntent(context));
    }
    public void navigateToBankProductListActivity(Context context){
        navigate(context, BankProductListActivity.getCallingIntent(context));
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    //              商家分仓
    ////////////////////////////////////////////////////////////////////////////////////////
    public void navigateToAllotmentListActivity(Context context){
        // Browsing allotment lists and product info is ungated. Buying, the buy-mode step and the
        // allotment order screens require login.
        navigate(context, AllotmentListActivity.getCallingIntent(context));
    }
    public void navigateToProductInfoByAllotmentActivity(Context context, String id){
        navigate(context, AllotmentProductInfoActivity.getCallingIntent(context, id));
    }
    public void navigateToProductAllotmentBuyActivity(Context context, List<BuyProductInfo> buyProductInfos){
        navigateWithLogin(context, AllotmentProductBuyActivity.getCallingIntent(context, buyProductInfos));
    }
    public void navigateToProductAllotmentBuyModeActivity(Context content,
                                                          String goodIds,String goodsListQty,
                                                          String cartInfo,String action,
                                                          String goodListPay,String receiver,
                                                          String receiverPhone,String receiverAddress,
                                                          String num,String note,String goodsIDList,
                                                          String tag, String version, String productAllPriceToShowUI) {
        // Fourteen strings in order. Compared with bavgateToProductBondBuy it adds version after
        // tag and drops scoreBuyIsNeedLingQing, so the two argument lists are not interchangeable.
        navigateWithLogin(content, AllotmentProductBuyModeActivity.getCallingIntent(content,goodIds, goodsListQty,cartInfo,action,
                goodListPay, receiver, receiverPhone, receiverAddress, num, note, goodsIDList,tag, version,productAllPriceToShowUI));
    }

    public void navigateToOrderAllotmentActivity(Context context, boolean isBuyProductOkGotoOrderList) {
        // isBuyProductOkGotoOrderList is passed on unchanged, the same way as in the boolean
        // overload of navigateToShopOrder.
        navigateWithLogin(context, OrderAllotmentActivity.getCallingIntent(context, isBuyProductOkGotoOrderList));
    }

    public void navigateToOrderAllotmentDecActivity(Context context, String orderID) {
        // orderID is the only extra for the allotment order detail screen, which is gated.
        navigateWithLogin(context, OrderAllotmentDecActivity.getCallingIntent(context, orderID));
    }



    ////////////////////////////////////////////////////////////////////////////////////////
    //              精品抢购
    ////////////////////////////////////////////////////////////////////////////////////////
    public void navigateToBoutiqueGoodsActivity(Context context){
        // Ungated; the boutique list opens for logged-out users too.
        navigate(context, BoutiqueGoodsActivity.getCallingIntent(context));
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    //              折扣券兑换
    ////////////////////////////////////////////////////////////////////////////////////////
    public void navigateToSmallChangeTradeZeKouQuanActivity(Context context){
        // The discount-coupon exchange and its log are both gated. type and title go to the log
        // screen in that order.
        navigateWithLogin(context, SmallChangeTradeZeKouQuanActivity.getCallingIntent(context));
    }
    public void navigateToSmallChangeZeKouQuanLogActivity(Context context, String type, String title){
        navigateWithLogin(context, SmallChangeZeKouQuanLogActivity.getCallingIntent(context,type, title));
    }


    ////////////////////////////////////////////////////////////////////////////////////////
    //               新闻中心
    ////////////////////////////////////////////////////////////////////////////////////////
    public void navigateToNewsList(Context context) {
        // News list, the More page and news detail are ungated. The detail screen receives
        // content, id and title in that order.
        navigate(context, NewsReleaseActivity.getCallingIntent(context));
    }

    public void navigateToMore(Context context) {
        navigate(context, MoreActivity.getCallingIntent(context));
    }

    public void navigateToNewsDec(Context context, String content, String id, String title) {
        navigate(context, NewsDecActivity.getCallingIntent(context, content, id,title));
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    //              视频广告
    ////////////////////////////////////////////////////////////////////////////////////////

    public void navigateToVideo(Context context) {
        // The advertisement video screen opens without a login check.
        navigate(context, AdvertisementVideoActivity.getCallingIntent(context));
    }


    ////////////////////////////////////////////////////////////////////////////////////////
    //              自行车业务
    ////////////////////////////////////////////////////////////////////////////////////////
    public void navigateToLeaseBicycleActivity(Context context, String bicycleID, String bicycleBindMemberID) {
        // Renting is gated and needs both the bicycle ID and the member ID it is bound to. The
        // rent-time screen below opens without a login check and takes a bicycle number and a
        // member number instead.
        navigateWithLogin(context, LeaseBicycleActivity.getCallingIntent(context,bicycleID,bicycleBindMemberID));
    }
    public void navigateToLeaseBicycleTimeActivity(Context context, String bicycleNumber, String memberNumber) {
        navigate(context, LeaseBicycleTimeActivity.getCallingIntent(context,bicycleNumber,memberNumber));
    }
    public void navigateToLeaseBicycleOrderListActivity(Context context) {
        navigateWithLogin(context, LeaseBicycleOrderListActivity.getCallingIntent(context));
    }
    public void navigateToLeaseBicycleOrderListActivityForClearTop(Context context) {
        // Same target as the method above, but built by the getCallingIntentClearTop factory
        // instead of getCallingIntent; both go through the login gate.
        navigateWithLogin(context, LeaseBicycleOrderListActivity.getCallingIntentClearTop(context));
    }
    public void navigateToLeaseBicycleOrderDecActivity(Context context) {
        navigateWithLogin(context, LeaseBicycleOrderDecActivity.getCallingIntent(context));
    }
    public void navigateToLeaseBicycleRepairActivity(Context context, String bicycleID) {
        // bicycleID is the only extra for the repair screen, which is gated.
        navigateWithLogin(context, LeaseBicycleRepairActivity.getCallingIntent(context, bicycleID));
    }
    public void navigateToBicycleAboutProductListActivity(Context context) {
        // The bicycle-related product list is ungated.
        navigate(context, BicycleAboutProductListActivity.getCallingIntent(context));
    }



    public void navigateToScanCode(Context context) {
        // One-argument scan: ungated, started with startActivity, so no result comes back to the
        // caller through this path.
        navigate(context, ScanCodeActivity.getCallingIntent(context));
    }

    /**
     * Unlike the one-argument overload above, this one is login-gated and expects a result under
     * requestCode. After a login detour the result is still delivered under requestCode.
     */
    public void navigateToScanCode(Activity context, int requestCode, String type) {
        navigateWithLogin(context, ScanCodeActivity.getCallingIntent(context, type), requestCode);
    }

    public void navigateToScanCodeBySettlement(Activity context, int requestCode, String type) {
        // Settlement variant of the three-argument scan. It is gated, and the result comes back
        // under requestCode. Passing an Activity is what selects the startActivityForResult
        // overload of navigateWithLogin.
        navigateWithLogin(context, ScanCodeBySettlementActivity.getCallingIntent(context, type), requestCode);
    }

    public void navigateToWebViewActivity(Context content, String title, String url, Boolean isUrl) {
        // The two overloads differ only in textSize, and neither checks login. isUrl is a boxed
        // Boolean passed on as is.
        navigate(content, WebViewActivity.getCallingIntent(content, title, url, isUrl));
    }
    public void navigateToWebViewActivity(Context content, String title, String url, Boolean isUrl, int textSize) {
        navigate(content, WebViewActivity.getCallingIntent(content, title, url, isUrl, textSize));
    }

    public void navigateToWebViewActivityWithLogin(Context content, String title, String url, Boolean isUrl) {
        // Builds the same four-argument WebViewActivity intent as above but routes it through the
        // login gate.
        navigateWithLogin(content, WebViewActivity.getCallingIntent(content, title, url, isUrl));
    }





    public void navigateToCompanyPhone(Context context) {
        // Company phone and payment mode screens are ungated.
        navigate(context, CompanyPhoneActivity_new.getCallingIntent(context));
    }

    public void navigateToPaymentMode(Context context) {
        navigate(context, PaymentModeActivity.getCallingIntent(context));
    }

    public void navigateToMyAroundActivity(Context context) {
        // MyAroundMapActivity opens either with no city or, in the overload below, with cityID and
        // cityName supplied by the caller.
        navigate(context, MyAroundMapActivity.getCallingIntent(context));
    }
    public void navigateToMyAroundActivity(Context context, String cityID, String cityName) {
        navigate(context, MyAroundMapActivity.getCallingIntent(context, cityID, cityName));
    }
    public void navigateToMyAroundListActivity(Context context, GetMyAroundTerminalListNetParams.GetMyAroundTerminalListParamsEntity entity, String typeName) {
        // The two list overloads take either a prepared terminal-list params entity with a type
        // name, or a city ID and name.
        navigate(context, MyAroundListActivity.getCallingIntent(context, entity, typeName));
    }
    public void navigateToMyAroundListActivity(Context context,String cityId, String cityName) {
        navigate(context, MyAroundListActivity.getCallingIntent(context, cityId, cityName));
    }
    public void navigateToMyAroundCompanyInfoActivity(Context context, MyAroundTerminalListEntity.MyAroundTerminalListItem item) {
        navigate(context, MyAroundCompanyInfoActivity.getCallingIntent(context, item));
    }

    public void navigateToMyAroundMyAroundCityListActivity(Context context, Boolean isMyAroundListActivity) {
        // isMyAroundListActivity is a boxed Boolean passed on as is; this method does not check it
        // for null.
        navigate(context, MyAroundCityListActivity.getCallingIntent(context, isMyAroundListActivity));
    }

    public void navigateToMyAcoundCompanySerchActivity(Context context) {
        // The company search screen is ungated like the rest of this group.
        navigate(context, MyAcoundCompanySerchActivity.getCallingIntent(context));
    }





    public void navigateToSetPayPassWordByLoginPassword(Context content) {
        // Setting the pay password via the login password opens without a login check. The
        // pay-password manager and reset screens go through the gate.
        navigate(content, PayPasswordActivity.getCallingIntent(content));
    }

    public void navigateToSetting(Context content) {
        // Settings open without login; the account screen below is gated.
        navigate(content, SettingActivity.getCallingIntent(content));
    }

    public void navigateToMyAccount(Context content) {
        navigateWithLogin(content, MyAccountActivity.getCallingIntent(content));
    }

    public void navigateToTrade(Context content) {
        // The trade screens, including both info steps, are gated; opening one while logged out
        // shows the login dialog first.
        navigateWithLogin(content, TradeActivity.getCallingIntent(content));
    }

    public void navigateToTradeInfoFirstStepActivity(Context content) {
        navigateWithLogin(content, TradeInfoFirstStepActivity.getCallingIntent(content));
    }

    public void navigateToTradeInfoSecondStepActivity(Context content) {
        navigateWithLogin(content, TradeInfoSecondStepActivity.getCallingIntent(content));
    }
    public void navigateToTradeList(Context context, String type) {
        // type is passed to the trade list unchecked.
        navigateWithLogin(context, TradeListActivity.getCallingIntent(context, type));
    }

    public void navigateToTradeSureActivity(Context context, BaterListOrderEntity.BaterListOrderItemEntity item, String type) {
        // The selected order item entity and type are passed to the confirm screen; the intent is
        // built before the login check, so both survive a login detour.
        navigateWithLogin(context, TradeSureActivity.getCallingIntent(context, item, type));
    }

    public void navigateToMemberManager(Context content) {
        navigateWithLogin(content, MemberManagerActivity.getCallingIntent(content));
    }

    public void navigateToNotice(Context content) {
        // Notice list and notice detail are ungated; the detail screen gets the notice text
        // directly as newContext.
        navigate(content, NoticeActivity.getCallingIntent(content));
    }

    public void navigateToNoticeDEc(Context content, String newContext) {
        navigate(content, NoticeDecActivity.getCallingIntent(content, newContext));
    }

    public void navigateToOperation(Context content) {
        // Both operation screens and member info are gated.
        navigateWithLogin(content, OperationActivity.getCallingIntent(content));
    }

    public void navigateToOperationJingQuangActivity(Context content) {
        navigateWithLogin(content, OperationJingQuangActivity.getCallingIntent(content));
    }


    public void navigateToMemberInfo(Context content) {
        navigateWithLogin(content, MemberInfoActivity.getCallingIntent(content));
    }

    public void navigateToForGet(Context content) {
        // Opens without the login gate, so it can be reached while logged out.
        navigate(content, UserForGetActivity.getCallingIntent(content));
    }


    public void navigateToLoginPassword(Context content) {
        // Changing the login password needs a logged-in session, so it goes through the gate.
        navigateWithLogin(content, UserSetPasswordActivity.getCallingIntent(content));
    }

    public void navigateToPayPassword(Context content) {
        navigateWithLogin(content, PayPasswordMgrActivity.getCallingIntent(content));
    }


    public void navigateToAddreess(Context content) {
        // The address list is gated; the add and picker screens below are gated too and also
        // return results.
        navigateWithLogin(content, ReceivingAddressActivity.getCallingIntent(content));
    }

    public void navigateToAddreessAdd(Activity context, String id, String name, String phone, String address, String def, int resultCode, String provinceID, String cityID, String areaID, String provinceName, String cityName, String areaName) {
        // resultCode is used as the request code of startActivityForResult via the Activity
        // overload and is not put into the intent. The address fields go to the add screen as id,
        // name, phone, address and def, then the province, city and area IDs and names. For
        // example, with resultCode 5 the caller's onActivityResult gets requestCode 5 whether or
        // not a login came first.
        navigateWithLogin(context, ReceivingAddressAddActivity.getCallingIntent(context, id, name, phone, address, def, provinceID, cityID, areaID, provinceName,  cityName, areaName), resultCode);
    }

    public void navigateToAddreessSelectProvince(Activity context, int requestCode) {
        // The province picker takes no data; the city and district pickers below each take an id.
        // All three are started for a result under requestCode.
        navigateWithLogin(context, ReceivingAddressSelectProvinceActivity.getCallingIntent(context), requestCode);
    }

    public void navigateToAddreessSelectCity(Activity context, String id, int requestCode) {
        navigateWithLogin(context, ReceivingAddressSelectCityActivity.getCallingIntent(context,id), requestCode);
    }
    public void navigateToAddreessSelectDistrict(Activity context, String id, int requestCode) {
        navigateWithLogin(context, ReceivingAddressSelectDistrictActivity.getCallingIntent(context,id), requestCode);
    }


    public void navigateToMyQr(Context content) {
        // The personal QR screen is gated.
        navigateWithLogin(content, QrCodeActivity.getCallingIntent(content));
    }

    public void navigateToUserRegisterNor(Context content) {
        // Normal registration and the QR register screen are open to logged-out users; share and
        // help registration below are gated.
        navigate(content, UserRegisterNorActivity.getCallingIntent(content));
    }

    public void navigateToUserSanQr(Context content, String num) {
        navigate(content, QrSandRegisterActivity.getCallingIntent(content, num));
    }
    public void navigateToUserRegisterShare(Context content) {
        navigateWithLogin(content, UserRegisterShareActivity.getCallingIntent(content));
    }

    public void navigateToUserRegisterHelp(Context content) {
        navigateWithLogin(content, UserRegisterHelpActivity_new.getCallingIntent(content));
    }


    public void navigateToUserRegisterVerificationByNor(Context content, String tag, String protocol, String mReference, String username, String password, String repeatPassword, String countryCode) {
        // The Nor verification path is ungated and is the only one that takes mReference. The
        // Share and Help paths require login, and Help adds give before countryCode.
        navigate(content, UserRegisterVerificationActivity.getCallingIntentbyNor(content, tag, protocol, mReference, username, password, repeatPassword, countryCode));
    }

    public void navigateToUserRegisterVerificationByShare(Context content, String tag, String protocol, String username, String password, String repeatPassword, String countryCode) {
        navigateWithLogin(content, UserRegisterVerificationActivity.getCallingIntentbyShare(content, tag, protocol, username, password, repeatPassword, countryCode));
    }

    public void navigateToUserRegisterVerificationByHelp(Context content, String tag, String protocol, String username, String password, String repeatPassword, String give, String countryCode) {
        navigateWithLogin(content, UserRegisterVerificationActivity.getCallingIntentbyHelp(content, tag, protocol, username, password, repeatPassword, give, countryCode));
    }

    public void navigateToComplaintInfo(Context content) {
        // All complaint screens are gated.
        navigateWithLogin(content, ComplaintInfoActivity.getCallingIntent(content));
    }

    public void navigateToComplaintAdd(Context content) {
        navigateWithLogin(content, ComplaintAddActivity.getCallingIntent(content));
    }

    public void navigateToComplaintShopAddActivity(Context content, String orderID, String companyID, String productName, String productID) {
        // ComplaintShopAdd and ComplaintShopReminderAdd take the same four strings in the same
        // order: order ID, company ID, product name and product ID.
        navigateWithLogin(content, ComplaintShopAddActivity.getCallingIntent(content, orderID, companyID, productName, productID));
    }

    public void navigateToComplaintShopReminderAddActivity(Context content, String orderID, String companyID, String productName, String productID) {
        navigateWithLogin(content, ComplaintShopReminderAddActivity.getCallingIntent(content, orderID, companyID, productName, productID));
    }

    public void navigateToBoundPhoneActivity(Context content) {
        navigateWithLogin(content, BoundPhoneActivity.getCallingIntent(content));
    }

    public void navigateToBoundRemoveActivity(Context content, String onlyID) {
        // onlyID is the only extra for the unbind screen, which is gated.
        navigateWithLogin(content, BoundRemoveActivity.getCallingIntent(content, onlyID));
    }

    public void navigateToRedPackageInfoActivity(Context context, String id) {
        // Every red-package screen is gated. The rob screen takes id, adv and name, while the
        // NoCanRob screen takes only adv and name.
        navigateWithLogin(context, RedPackageInfoActivity.getCallingIntent(context, id));
    }

    public void navigateToRedPackageMainActivity(Context context) {
        navigateWithLogin(context, RedPackageMainActivity.getCallingIntent(context));
    }

    public void navigateToRedPackageRecordActivity(Context context) {
        navigateWithLogin(context, RedPackageRecordActivity.getCallingIntent(context));
    }

    public void navigateToRedPackageRobActivity(Context context, String id, String adv, String name) {
        navigateWithLogin(context, RedPackageRobActivity.getCallingIntent(context, id, adv, name));
    }

    public void navigateToRedPackageNoCanRuleActivity(Context context, String adv, String name) {
        navigateWithLogin(context, RedPackageNoCanRobActivity.getCallingIntent(context, adv, name));
    }

    public void navigateToRedPackageRobListActivity(Context context) {
        navigateWithLogin(context, RedPackageRobListActivity.getCallingIntent(context));
    }

    public void navigateToRedPackageRuleActivity(Context context) {
        navigateWithLogin(context, RedPackageRuleActivity.getCallingIntent(context));
    }

    public void navigateToRedPackageSendActivity(Context context) {
        navigateWithLogin(context, RedPackageSendMainActivity.getCallingIntent(context));
    }

    public void navigateToPayPasswordResetActivity(Context context) {
        navigateWithLogin(context, PayPasswordResetActivity.getCallingIntent(context));
    }

    public void navigateToSmallChangeInfoActivity(Context context) {
        navigateWithLogin(context, SmallChangeInfoActivity.getCallingIntent(context));
    }

    public void navigateToSmallChangePayActivity(Context context, String rechargeMax) {
        // Limits arrive from the caller as strings. rechargeMax here, and maxGetCash, minGetCash
        // and withdrawNotice below, are passed on without parsing or range checks.
        navigateWithLogin(context, SmallChangePayActivity.getCallingIntent(context,rechargeMax));
    }

    public void navigateToSmallChangeGetCashActivity(Context context, String maxGetCash, String minGetCash, String withdrawNotice) {
        navigateWithLogin(context, SmallChangeGetCashActivity.getCallingIntent(context,maxGetCash, minGetCash, withdrawNotice));
    }

    public void navigateToSmallChangeChangeLogActivity(Context context, String type, String title) {
        // The three log screens take the same (type, title) pair in that order.
        navigateWithLogin(context, SmallChangeChangeLogActivity.getCallingIntent(context, type, title));
    }

    public void navigateToSmallChangeYunBaoMaJiaoYiLogActivity(Context context, String type, String title) {
        navigateWithLogin(context, SmallChangeYunBaoMaJiaoYiLogActivity.getCallingIntent(context, type, title));
    }

    public void navigateToSmallChangeYunBaoMaJiHuoLogActivity(Context context, String type, String title) {
        navigateWithLogin(context, SmallChangeYunBaoMaJiHuoLogActivity.getCallingIntent(context, type, title));
    }

    public void navigateToJiaJia(final Context context){

        // Builds a one-entry map that is passed to SystemIntentTool together with the launch
        // request.
        HashMap<String, Integer> hash = new HashMap<>();
        hash .put("source", 1);
        // Tries to start another installed app by package name. Only when SystemIntentTool reports
        // failure through onFailed does it open a web page through gotoInternet instead. context
        // is final because the anonymous listener captures it.
        SystemIntentTool.doStartApplicationWithPackageName("com.xfdream.jiajia", context, new SystemIntentTool.DoStartApplicationWithPackageNameListener() {
            @Override
            public void onFailed() {
                SystemIntentTool.gotoInternet("http://app.qq.com/#id=detail&appid=1106014942", context);
            }
        }, hash);
    }

    public void navigateToZhongJiKeJi(final Context context){
        // Opens a fixed web address through SystemIntentTool.gotoInternet, with no login check and
        // no attempt to launch an app first.
        SystemIntentTool.gotoInternet("https://www.partner-app.example/download/app.jsp?from=singlemessage", context);
    }

    public void navigateToMyHealthy(final Context context) {
        // If no user is logged in, this shows the login prompt through a new Navigator with a null
        // listener, so this class queues nothing to open after login, and context must be a
        // FragmentActivity. If a user is logged in, the nickname and phone from the session model
        // go to ConstantUrl.getURLByHealthy, and that URL is opened.
        if (!UserSession.getInstance().logined()) {
            new Navigator().navigateToUserLogin(context, null);
        } else {
            String name = UserSession.getInstance().getUserModel().getNickname();
            String phone = UserSession.getInstance().getUserModel().getPhone();
            SystemIntentTool.gotoInternet(ConstantUrl.getURLByHealthy(name, phone), context);
        }
    }

    public void navigateToYunBo(final Context context) {
        // Opens a fixed web address through gotoInternet with no login check.
        SystemIntentTool.gotoInternet("http://a.app.qq.com/o/simple.jsp?pkgname=com.appbyme.app257974", context);
    }

    public void navigateToTestNewProductActivity(Context context) {
        // Ungated launch of TestNewProductActivity.
        navigate(context, TestNewProductActivity.getCallingIntent(context));
    }

    /**
     * Base launcher for ungated screens. A null context is logged and the call ends quietly, so
     * the caller gets no exception and no screen. Otherwise the intent is started as built, with
     * no flags added here.
     */
    protected void navigate(Context context, Intent intentToLaunch) {
        if (context == null) {
            Logger.error(LOG_TAG, "Context should not been null!");
            return;
        }

        context.startActivity(intentToLaunch);
    }

    /**
     * Login gate for plain launches. A logged-in user gets the intent started at once. Otherwise
     * an anonymous listener captures the intent and is passed into the confirmation-dialog login
     * flow, and the same intent object is started from onLoginSuccess. For example, a logged-out
     * tap on navigateToCollection shows the dialog; OK opens the login screen, and a successful
     * login then opens CollectionActivity.
     */
    protected void navigateWithLogin(final Context context, final Intent intentToLaunch) {
        if (context == null) {
            Logger.error(LOG_TAG, "Context should not been null!");
            return;
        }


        // Reads getComponent().getClassName(), so intentToLaunch has to be an explicit intent with
        // a component set.
        Logger.debug(LOG_TAG, "Logined[%s], Navigate to [%s]!", UserSession.getInstance().logined(), intentToLaunch.getComponent().getClassName());
        // logined() is read twice, once for the log line and once here; the branch follows this
        // second reading.
        if (UserSession.getInstance().logined()) {
            context.startActivity(intentToLaunch);
        } else {
            // The two-argument navigateToUserLogin shows the dialog, so context must be a
            // FragmentActivity on this path even though the parameter is a plain Context.
            navigateToUserLogin(context, new UserLoginActivity.LoginSucessListener() {

                @Override
                public void onLoginSuccess() {
                    Logger.debug(LOG_TAG, "Login success, start activity[%s]", intentToLaunch.getComponent().getClassName());
                    // context and intentToLaunch are final captures, so the listener keeps both
                    // alive until login succeeds.
                    context.startActivity(intentToLaunch);
                }

            });
        }
    }


    /**
     * Same gate as the two-argument version, except that isShowDialog is passed on. With false the
     * login screen opens directly, with no confirmation dialog and no FragmentActivity cast. With
     * true it behaves like the two-argument version.
     */
    protected void navigateWithLogin(final Context context, final Intent intentToLaunch, boolean isShowDialog) {
        if (context == null) {
            Logger.error(LOG_TAG, "Context should not been null!");
            return;
        }


        Logger.debug(LOG_TAG, "Logined[%s], Navigate to [%s]!", UserSession.getInstance().logined(), intentToLaunch.getComponent().getClassName());
        if (UserSession.getInstance().logined()) {
            context.startActivity(intentToLaunch);
        } else {
            navigateToUserLogin(context, new UserLoginActivity.LoginSucessListener() {

                @Override
                public void onLoginSuccess() {
                    Logger.debug(LOG_TAG, "Login success, start activity[%s]", intentToLaunch.getComponent().getClassName());
                    context.startActivity(intentToLaunch);
                }

            }, isShowDialog);
        }
    }



    /**
     * Gated launch for callers that want a result back. If the user is already logged in, the
     * intent goes through startActivityForResult with the given code. If not, the login flow runs
     * first and the stored intent is then started through startActivityForResult with the same
     * code, so the result still reaches the caller's onActivityResult. The activity must be a FragmentActivity,
     * because the login prompt is a dialog fragment.
     */
    protected void navigateWithLogin(final Activity activity, final Intent intentToLaunch, final int resultCode) {
        // A null activity is logged and ignored before any session check.
        if (activity == null) {
            Logger.error(LOG_TAG, "Context should not been null!");
            return;
        }

        // Unlike the Context overloads, this one writes no debug line before branching; only the
        // launch after login is logged.
        if (UserSession.getInstance().logined()) {
            // startActivityForResult is an Activity method, which is why this overload takes
            // Activity. A call with a Context-typed variable and an int matches neither this
            // overload nor the boolean one, so it does not compile.
            activity.startActivityForResult(intentToLaunch, resultCode);
        } else {
            // The anonymous listener captures activity, intentToLaunch and resultCode, all final,
            // so the deferred launch uses the values given at call time.
            navigateToUserLogin(activity, new UserLoginActivity.LoginSucessListener() {

                @Override
                public void onLoginSuccess() {
                    Logger.debug(LOG_TAG, "Login success, start activity[%s]", intentToLaunch.getComponent().getClassName());
                    // The request code is kept after a login detour.
                    activity.startActivityForResult(intentToLaunch, resultCode);
                }

            });
        }


    }


}
