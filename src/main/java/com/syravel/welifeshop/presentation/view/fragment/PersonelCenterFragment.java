/*
 * Drives a personal-center screen: it inflates a layout, binds its views and routes taps on menu
 * entries to navigations. The presenter is created in the constructor and receives this fragment
 * as its view in onCreateView. On each onStart the company lines are refreshed. For a logged-in
 * user the fragment also runs checks for an unpaid bike order, password setup, the bond menu and
 * the complaint count. Last, it asks the presenter to check login, which calls back isLogin and
 * isShowQuit to fill the part1 container and toggle the quit entry. Logging out goes through a
 * confirm dialog, then a logout use case, then presenter.quit.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.my_common.entity.BikeHasOrderWithoutPayEntity;
import com.syravel.welifeshop.domain.common.logic.LeaseBicycleLogicMgr;
import com.syravel.welifeshop.domain.common.logic.UserLoginoutLogic;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.domain.user.logic.ComplaintLogic;
import com.syravel.welifeshop.presentation.DefaultSubscriber;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.presenter.user.UserManagerActivityPesenter;
import com.syravel.welifeshop.presentation.view.IUserManagerActivityView;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.update.AppInfoTool;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.IsShowSetPasswordMgr;

import moon.android.util.logging.Logger;

/**
 * Acts both as the view the presenter calls back into (isLogin, refreshFinish, isShowQuit,
 * CheckPassWordIsOk) and as the single click listener shared by all menu entries.
 */
public class PersonelCenterFragment extends BaseFragment implements IUserManagerActivityView, View.OnClickListener {

    /**
     * Tag under which the quit dialog is added to the activity's support fragment manager.
     */
    private static final String Fragmnet_Tag_QuitLoginDialog = "Fragmnet_Tag_QuitLoginDialog";
    /**
     * Container whose content isLogin replaces with a login or no-login child fragment; its id is
     * the target passed to replaceFragment.
     */
    @Bind(R.id.person_center_mainactivity_part1)
    View mLoginMoudle;

    @Bind(R.id.person_center_mainactivity_menu1)
    View menu1;

    @Bind(R.id.person_center_mainactivity_menu2)
    View menu2;

    @Bind(R.id.person_center_mainactivity_menu3)
    View menu3;

    @Bind(R.id.person_center_mainactivity_menu4)
    View menu4;

    @Bind(R.id.person_center_mainactivity_menu6)
    View menu6;

    @Bind(R.id.person_center_mainactivity_menu9)
    View menu9;

    @Bind(R.id.person_center_mainactivity_menu10)
    View menu10;

    @Bind(R.id.person_center_mainactivity_menu11)
    View menu11;

    @Bind(R.id.person_center_mainactivity_menu12)
    View menu12;

    @Bind(R.id.person_center_mainactivity_menu13)
    View menu13;

    @Bind(R.id.person_center_mainactivity_menu14)
    View menu14;

    @Bind(R.id.person_center_mainactivity_menu15)
    View menu15;

    /**
     * Divider shown or hidden together with menu15 by isShowBondModule.
     */
    @Bind(R.id.person_center_mainactivity_menu15_bommot_line)
    View mBondLine;

    @Bind(R.id.person_center_mainactivity_menu16)
    View menu16;

    @Bind(R.id.person_center_mainactivity_menu17)
    View menu17;
    @Bind(R.id.person_center_mainactivity_menu18)
    View menu18;

    @Bind(R.id.person_center_mainactivity_menu20)
    View menu20;
    @Bind(R.id.person_center_mainactivity_menu21)
    View menu21;

    @Bind(R.id.person_center_mainactivity_menu22)
    View menu22;

    @Bind(R.id.person_center_mainactivity_menu25)
    View menu25;

    /**
     * Its visibility is set only by the presenter through isShowQuit.
     */
    @Bind(R.id.person_center_mainactivity_quit)
    View mQuit;

    @Bind(R.id.person_center_mainactivity_setting)
    ImageView mSetting;

    /**
     * Badge hidden when the complaint count is "0" or the request fails; otherwise it shows
     * Hint_ComplaintCount filled with the count.
     */
    @Bind(R.id.person_center_mainactivity_menu14_count)
    TextView mBeComplaintCount;

    @Bind(R.id.person_center_mainactivity_version_code)
    TextView mVersionCode;

    /**
     * Shown, together with mCompanyName, only when the user is logged in and both company number
     * and name are non-empty.
     */
    @Bind(R.id.person_center_mainactivity_company_number)
    TextView mCompanyNumber;

    @Bind(R.id.person_center_mainactivity_company_name)
    TextView mCompanyName;

    private static final String TAG_LOG = "PersonelCenterFragment";
    /**
     * Created in the constructor, so it exists before onCreateView attaches this fragment as its
     * view.
     */
    private UserManagerActivityPesenter mPesenter;
    private  LoginFragment mLoginFragment;
    private NoLoginFragment mNoLoginFragment;
    private static final String HINT_MESSAGE = "是否退出登陆?";
    private static final String HINT_TITLE = "提示";
    /**
     * %s receives the count string exactly as returned; for example "3" yields the message with 3
     * in place.
     */
    private static final String Hint_ComplaintCount = "您有未处理投诉%s条";
    /**
     * Holds the most recent quit dialog. Each tap on quit replaces it, and dismissQuitLoginDialog
     * dismisses only this one.
     */
    private SureOrQuitDialogFragment mDialogFragment;
    /**
     * Rebuilt on every isShowSetPassword call, which happens on each onStart while logged in.
     */
    private IsShowSetPasswordMgr mShowSetPasswordMgr;

    /**
     * Builds the presenter from the password-verification logic; no view is attached yet.
     */
    public PersonelCenterFragment() {
        mPesenter = new UserManagerActivityPesenter(UserComponent.verifyPasswordLogic());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personel_center, container, false);
        // Binding must precede initData and setListener, because both read the bound fields;
        // before this call they are null.
        ButterKnife.bind(this, view);

        initData();
        setListener();

        return view;
    }

    /**
     * Sets up the presenter first, then the version text.
     */
    private void initData() {
        initUserManagerActivityPesenter();
        initVersionCodeData();
    }

    /**
     * setView comes first so that callbacks from the calls below reach this fragment. The password
     * check runs only for a logged-in user, while popNoticeDialog runs in either state.
     */
    private void initUserManagerActivityPesenter() {
        mPesenter.setView(this);
        if (UserSession.getInstance().logined())
            mPesenter.CheckPasswordMoudle();

        mPesenter.popNoticeDialog();
    }

    private void initVersionCodeData() {
        // The version text is computed once per view creation, using the activity the fragment is
        // attached to.
        mVersionCode.setText("版本号：" + AppInfoTool.getVersion(getActivity()));
    }

    /**
     * Runs each time the fragment starts, so these checks repeat after returning from any screen
     * opened here. bandUserCompanyInfo handles both login states itself, the four checks need a
     * logged-in user, and checkIsLogin runs last regardless.
     */
    @Override
    public void onStart() {
        super.onStart();
        bandUserCompanyInfo();
        if (UserSession.getInstance().logined()) {
            isShowBickOrder();
            isShowSetPassword();
            isShowBondModule();
            bandBeComplaintCount();
        }
        mPesenter.checkIsLogin();
    }

    /**
     * Hands UserSession a block to run; whether and how often it executes is decided there. The
     * block runs the unpaid-order use case behind a loading indicator tied to the activity.
     */
    private void isShowBickOrder() {
        UserSession.getInstance().BikeloginSuccessExeOne(new UserSession.LoginSuccessExeOneListener() {
            @Override
            public void exe() {
                LeaseBicycleLogicMgr.BikeHasOrderWithoutPayLogic useCase = CommonComponent.BikeHasOrderWithoutPayLogic();
                useCase.execute(new ShowLoadingSubscriber<BikeHasOrderWithoutPayEntity>(getActivity()) {
                    @Override
                    public void onError1(Throwable e) {
                        showToastMessage(e.getMessage());
                    }

                    @Override
                    public void onNext1(BikeHasOrderWithoutPayEntity t) {
                        // Only the exact string "1" shows the order message; any other value, such
                        // as "0", shows nothing.
                        if (t.without_pay.equals("1")) {
                            showDialogMessage(t.message, null);
                        }
                    }
                });
            }
        }
        );
    }

    /**
     * An is_debtor value of "1" shows menu15 and its divider, and any other value hides both. The
     * check repeats on each onStart, so a changed user model is picked up there.
     */
    private void isShowBondModule() {
        String isDebtor = UserSession.getInstance().getUserModel().getIs_debtor();
        if (isDebtor.equals("1")) {
            menu15.setVisibility(View.VISIBLE);
            mBondLine.setVisibility(View.VISIBLE);
        } else {
            menu15.setVisibility(View.GONE);
            mBondLine.setVisibility(View.GONE);
        }
    }

    /**
     * The count arrives asynchronously through IsComplaintedListener, which updates the badge.
     */
    private void bandBeComplaintCount() {
        ComplaintLogic.IsComplaintedLogic complaintedLogic = UserComponent.getisComplaintedLogic();
        complaintedLogic.execute(new IsComplaintedListener());
    }

    /**
     * Both lines are hidden and the method returns early when nobody is logged in.
     */
    private void bandUserCompanyInfo() {
        if (!UserSession.getInstance().logined()) {
            mCompanyName.setVisibility(View.GONE);
            mCompanyNumber.setVisibility(View.GONE);
            return;
        }
        UserSession.getInstance().getUserModel();
        String companyNo = UserSession.getInstance().getUserModel().getCompany_no();
        String companyName = UserSession.getInstance().getUserModel().getCompany_name();
        // TextUtils.isEmpty treats both null and "" as empty.
        final boolean companyNoIsNull = TextUtils.isEmpty(companyNo);
        final boolean companyNameIsNull = TextUtils.isEmpty(companyName);
        // Both values are required; for example, a set number with an empty name hides both lines.
        if (companyNoIsNull || companyNameIsNull) {
            mCompanyName.setVisibility(View.GONE);
            mCompanyNumber.setVisibility(View.GONE);
            Logger.debug(TAG_LOG, "companyNoIsNull and companyNameIsNull");
        } else {
            Logger.debug(TAG_LOG, "companyNo have value and companyName have value");
            mCompanyNumber.setText("绑定企业编号：" + companyNo);
            mCompanyName.setText("绑定企业名称：" + companyName);
            mCompanyName.setVisibility(View.VISIBLE);
            mCompanyNumber.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers this fragment on each tappable view. mLoginMoudle, mBondLine and the text fields
     * get no listener, so onClick never sees their ids.
     */
    private void setListener() {
        mSetting.setOnClickListener(this);
        menu1.setOnClickListener(this);
        menu2.setOnClickListener(this);
        menu3.setOnClickListener(this);
        menu4.setOnClickListener(this);
        menu6.setOnClickListener(this);
        menu9.setOnClickListener(this);
        menu10.setOnClickListener(this);
        menu11.setOnClickListener(this);
        menu12.setOnClickListener(this);
        menu13.setOnClickListener(this);
        menu14.setOnClickListener(this);
        menu15.setOnClickListener(this);
        menu16.setOnClickListener(this);
        menu17.setOnClickListener(this);
        menu18.setOnClickListener(this);
        menu20.setOnClickListener(this);
        menu21.setOnClickListener(this);
        menu22.setOnClickListener(this);
        menu25.setOnClickListener(this);
        mQuit.setOnClickListener(this);
    }

    /**
     * Dispatches on view id. menu11 and the settings icon both open settings, and menu9 and menu18
     * both open the collection screen. menu21 shows a fixed message instead of navigating. Any id
     * without a case falls to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_center_mainactivity_setting:
                setting();
                break;
            case R.id.person_center_mainactivity_quit:
                // Quit does not log out directly; it goes through the confirm dialog.
                crateQuitLoginDialog();
                break;
            case R.id.person_center_mainactivity_menu1:
                goMyAccount();
                break;
            case R.id.person_center_mainactivity_menu22:
                new Navigator().navigateToSmallChangeInfoActivity(getActivity());
                break;
            case R.id.person_center_mainactivity_menu2:
                goOrder();
                break;
            case R.id.person_center_mainactivity_menu3:
                goOperationRecord();
                break;
            case R.id.person_center_mainactivity_menu10:
                new Navigator().navigateToMyAccountTransferScore(getActivity());
                break;
            case R.id.person_center_mainactivity_menu15:
                goBondTradeActivity();
                break;
            case R.id.person_center_mainactivity_menu17:
                MywinsBaby();
                break;
            case R.id.person_center_mainactivity_menu16:
                goRedPackage();
                break;
            case R.id.person_center_mainactivity_menu20:
                goBarterMgr();
                break;
            case R.id.person_center_mainactivity_menu9:
                new Navigator().navgateToCollection(getActivity());
                break;
            case R.id.person_center_mainactivity_menu6:
                goNotice();
                break;
            case R.id.person_center_mainactivity_menu4:
                goTrade();
                break;
            case R.id.person_center_mainactivity_menu12:
                register();
                break;
            case R.id.person_center_mainactivity_menu13:
                myQR();
                break;
            case R.id.person_center_mainactivity_menu21:
                showDialogMessage("新功能即将开放，敬请期待", null);
                break;
            case R.id.person_center_mainactivity_menu14:
                complaintInfo();
                break;
            case R.id.person_center_mainactivity_menu18:
                new Navigator().navgateToCollection(getActivity());
                break;
            case R.id.person_center_mainactivity_menu25:
                new Navigator().navigateToNoLoginUnbindActivity(getActivity());
                break;
            case R.id.person_center_mainactivity_menu11:
                setting();
                break;
            default:
                break;
        }
    }

    /**
     * A new dialog is built on every tap. Confirming runs clickExitLoginListener, and cancelling
     * runs clickDismissDialogListener. It is shown through the activity's support fragment manager
     * under the tag.
     */
    private void crateQuitLoginDialog() {
        mDialogFragment = new SureOrQuitDialogFragment();
        mDialogFragment.setTitle(HINT_TITLE);
        mDialogFragment.setMessage(HINT_MESSAGE);
        mDialogFragment.setOkListener(new clickExitLoginListener());
        mDialogFragment.setQuitListener(new clickDismissDialogListener());
        FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
        mDialogFragment.show(mFragmentManager, Fragmnet_Tag_QuitLoginDialog);
    }

    private void dismissQuitLoginDialog() {
        // The null check covers a call made before any quit dialog was created.
        if (mDialogFragment != null) {
            mDialogFragment.dismiss();
        }
    }

    /**
     * Both listeners are set before execute so that neither result is missed. A required
     * phone/profile step leads to member info, and a first-time pay password leads to the screen
     * for setting one.
     */
    public void isShowSetPassword() {
        mShowSetPasswordMgr = new IsShowSetPasswordMgr(UserComponent.getNeedSetPasswordLogic());
        mShowSetPasswordMgr.setPhoneIsMustSetListener(new IsShowSetPasswordMgr.PhoneIsMustSetListener() {
            @Override
            public void phoneIsMustSet(boolean phoneIsMustSet) {
                if (phoneIsMustSet) {
                    ErrorHandler.toastLong(getActivity(), "请先完善会员资料 ");
                    new Navigator().navigateToMemberInfo(getActivity());
                }
            }
        });
        mShowSetPasswordMgr.setPayPasswordListener(new IsShowSetPasswordMgr.SetPayPasswordListener() {
            @Override
            public void isFirstSetPayPassword(boolean isFirstSetPayPassword) {
                if (isFirstSetPayPassword) {
                    ErrorHandler.toastLong(getActivity(), "必须先设置支付密码");
                    new Navigator().navigateToSetPayPassWordByLoginPassword(getActivity());
                }
            }
        });
        mShowSetPasswordMgr.execute();
    }

    /**
     * This and the helpers below each build a new Navigator and open one screen from the hosting
     * activity.
     */
    public void setting() {
        new Navigator().navigateToSetting(getActivity());
    }

    public void goMyAccount() {
        new Navigator().navigateToMyAccount(getActivity());
    }

    public void goOrder() {
        new Navigator().navigateToOrderSelect(getActivity());
    }

    public void goOperationRecord() {
        new Navigator().navigateToOperation(getActivity());
    }

    public void goTrade() {
        new Navigator().navigateToTrade(getActivity());
    }

    public void goNotice() {
        new Navigator().navigateToNotice(getActivity());
    }

    private void register() {
        new Navigator().navigateToUserRegisterHelp(getActivity());
    }

    private void myQR() {
        new Navigator().navigateToMyQr(getActivity());
    }

    private void complaintInfo() {
        new Navigator().navigateToComplaintInfo(getActivity());
    }


    private void goBondTradeActivity() {
        new Navigator().navigateToBondTradeActivity(getActivity());
    }

    private void goRedPackage() {
        new Navigator().navigateToRedPackageMainActivity(getActivity());
    }

    private void goBarterMgr() {
        new Navigator().navigateToBarterMgrMainActivity(getActivity());
    }

    private void MywinsBaby() {
        new Navigator().navigateToWinsBabyMainActivity(getActivity());
    }

    /**
     * Called by the presenter after checkIsLogin. Each call creates a fresh child fragment and
     * replaces whatever the part1 container holds, so every onStart rebuilds it.
     */
    @Override
    public void isLogin(boolean isLogin) {
        if (isLogin) {

            mLoginFragment = new LoginFragment();
            replaceFragment(R.id.person_center_mainactivity_part1, mLoginFragment);
        } else {

            mNoLoginFragment = new NoLoginFragment();
            replaceFragment(R.id.person_center_mainactivity_part1, mNoLoginFragment);
        }
    }

    /**
     * On success, login is re-checked so the container and quit entry follow the refreshed state;
     * on failure, errorInfo is shown as a toast.
     */
    @Override
    public void refreshFinish(Boolean isRefSuccess, String errorInfo) {
        if (isRefSuccess) {
            mPesenter.checkIsLogin();
        } else {
            showToastMessage(errorInfo);
        }
    }

    /**
     * Driven by the presenter: the quit entry is removed from layout when hidden rather than left
     * as blank space.
     */
    @Override
    public void isShowQuit(boolean isShow) {
        if (isShow)
            mQuit.setVisibility(View.VISIBLE);
        else
            mQuit.setVisibility(View.GONE);
    }

    /**
     * Only a false result acts, by warning and opening member info; true leaves the screen as is.
     */
    @Override
    public void CheckPassWordIsOk(boolean IsOk) {
        if (!IsOk) {
            ErrorHandler.toastLong(getActivity(), "密码过于简单，建议修改！");
            new Navigator().navigateToMemberInfo(getActivity());
        }
    }

    /**
     * Cancel button of the quit dialog; it only dismisses, leaving the session untouched.
     */
    private class clickDismissDialogListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dismissQuitLoginDialog();
        }
    }

    /**
     * Confirm button of the quit dialog. It runs the logout use case behind a loading indicator.
     */
    private class clickExitLoginListener implements SureOrQuitDialogFragment.ClickSureListener {

        @Override
        public void clickSure() {
            UserLoginoutLogic useCase = CommonComponent.UserLoginoutLogic();
            useCase.execute(new ShowLoadingSubscriber<Boolean>(getActivity()) {
                @Override
                public void onError1(Throwable e) {
                    // On error only the message is shown; presenter.quit is not called and the
                    // company lines stay as they were.
                    showToastMessage(e.getMessage());
                }

                @Override
                public void onNext1(Boolean t) {
                    // Runs only after the logout succeeds.
                    mPesenter.quit();
                    // The lines are hidden here directly, because bandUserCompanyInfo only runs on
                    // the next onStart.
                    mCompanyName.setVisibility(View.GONE);
                    mCompanyNumber.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Receives the complaint count as a string; completion needs no action.
     */
    private class IsComplaintedListener extends DefaultSubscriber<String> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // A failed request hides the badge rather than leaving a stale count.
            mBeComplaintCount.setVisibility(View.GONE);
        }

        @Override
        public void onNext(String t) {
            // "0" hides the badge; any other string, for example "5", shows it with the formatted
            // message.
            if (t.equals("0")) {
                mBeComplaintCount.setVisibility(View.GONE);
            } else {
                mBeComplaintCount.setVisibility(View.VISIBLE);
                mBeComplaintCount.setText(String.format(Hint_ComplaintCount, t));
            }
        }
    }

}
