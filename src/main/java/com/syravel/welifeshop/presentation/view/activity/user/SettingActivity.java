/*
 * Builds the settings screen and routes each menu tap to a screen or an action. onCreate inflates
 * the layout, then finds the views, shows the app version and attaches the click handlers; it must
 * keep that order because the later steps use the fields that init fills. OnMuneClick picks a
 * branch by view id, and most branches go straight to a Navigator destination. The phone-binding
 * entry first checks the UserSession login state, then runs a bound-phone query whose subscriber
 * opens either the binding screen or the unbinding screen. The update entry asks UpdateLogic for
 * server info and reports the outcome with a toast.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.user.entity.IsBounudOnlyEntity;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.domain.user.logic.BoundPhoneMgrLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.update.AppInfoTool;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.update.UpdateLogic;
import com.syravel.welifeshop.util.ErrorHandler;

/**
 * 设置。
 *
 */
public class SettingActivity extends BaseTitleActivity {

    /**
     * Menu entries filled by init(); each one except mVersionCode gets a click handler in
     * setListener().
     */
    private TextView mVersionCode, mMuen001, mMuen002, mMuen003, mMuen004, mMuen005, mMuen010,
            mMuen006, mMuen007, mMuen008, mMuen009,mMuen011;

    /**
     * The intent carries no extras, so this screen needs no input from its caller.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_activity_setting);
        setTitleName("设置");
        setLineIsShow(false);
        // init must come before bandVersionCode and setListener, since both use the fields it
        // sets; running them earlier would throw a NullPointerException.
        init();
        bandVersionCode();
        setListener();
    }

    private void init() {

        mVersionCode = (TextView) findViewById(R.id.usermanager_activity_setting_version_code);
        mMuen001 = (TextView) findViewById(R.id.usermanager_activity_setting_muen001);
        mMuen002 = (TextView) findViewById(R.id.usermanager_activity_setting_muen002);
        mMuen003 = (TextView) findViewById(R.id.usermanager_activity_setting_muen003);
        mMuen004 = (TextView) findViewById(R.id.usermanager_activity_setting_muen004);
        mMuen005 = (TextView) findViewById(R.id.usermanager_activity_setting_muen005);
        mMuen010 = (TextView) findViewById(R.id.usermanager_activity_setting_muen010);
        mMuen006 = (TextView) findViewById(R.id.usermanager_activity_setting_muen006);
        mMuen007 = (TextView) findViewById(R.id.usermanager_activity_setting_muen007);
        mMuen008 = (TextView) findViewById(R.id.usermanager_activity_setting_muen008);
        mMuen009 = (TextView) findViewById(R.id.usermanager_activity_setting_muen009);
        mMuen011 = (TextView) findViewById(R.id.usermanager_activity_setting_muen011);
    }

    private void bandVersionCode() {

        // The label prefix is joined with whatever AppInfoTool.getVersion returns for this
        // context.
        mVersionCode.setText("版本号：" + AppInfoTool.getVersion(this));
    }

    private void setListener() {
        // Each view gets its own listener instance, but the listener keeps no state, so all of
        // them behave the same way.
        mMuen001.setOnClickListener(new OnMuneClick());
        mMuen002.setOnClickListener(new OnMuneClick());
        mMuen003.setOnClickListener(new OnMuneClick());
        mMuen004.setOnClickListener(new OnMuneClick());
        mMuen005.setOnClickListener(new OnMuneClick());
        mMuen010.setOnClickListener(new OnMuneClick());
        mMuen006.setOnClickListener(new OnMuneClick());
        mMuen007.setOnClickListener(new OnMuneClick());
        mMuen008.setOnClickListener(new OnMuneClick());
        mMuen009.setOnClickListener(new OnMuneClick());
        mMuen011.setOnClickListener(new OnMuneClick());
    }

    /**
     * 会员信息
     */
    private void MemberInfo() {

        new Navigator().navigateToMemberInfo(this);
    }

    /**
     * 登陆密码管理
     */
    private void passwordSet() {
        new Navigator().navigateToLoginPassword(this);
    }

    /**
     * 支付密码管理
     */
    private void payPasswordMgr() {
        new Navigator().navigateToPayPassword(this);
    }

    /**
     * 检查用户是否绑定了手机
     */
    protected void checkUserIsBoundPhone() {

        // The bound-phone query runs only for a logged-in session; otherwise the user is sent to
        // login, with null as the second argument.
        if (!UserSession.getInstance().logined()) {
            new Navigator().navigateToUserLoginByNoHintDialog(this, null);
        } else {
            BoundPhoneMgrLogic.IsBounudOnlyIDLogic isBounudOnlyIDLogic = UserComponent.IsBounudOnlyIDLogic();
            // The result arrives in CheckUserIsBoundPhoneResult, which is built with this activity
            // as the context for its loading display.
            isBounudOnlyIDLogic.execute(new CheckUserIsBoundPhoneResult(this));
        }
    }

    private void receivingAddress() {
        new Navigator().navigateToAddreess(this);
    }


    /**
     * Both outcomes lead to a screen: a success means a phone is bound, and an error with one
     * specific message means none is bound.
     */
    private class CheckUserIsBoundPhoneResult extends ShowLoadingSubscriber<IsBounudOnlyEntity> {

        public CheckUserIsBoundPhoneResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // Only an exact match with this message opens the binding screen, and any other error
            // is shown as a short toast; putting the constant first keeps a null message from
            // throwing.
            if ("请求处理失败:00".equals(e.getMessage())) {//未绑定
                new Navigator().navigateToBoundPhoneActivity(SettingActivity.this);
            } else {
                ErrorHandler.toastShort(SettingActivity.this, e.getMessage());
            }
        }

        @Override
        public void onNext1(IsBounudOnlyEntity isBounudOnlyEntity) {
            // The uniqueCode from the response is passed on so the unbinding screen knows which
            // binding to act on.
            new Navigator().navigateToBoundRemoveActivity(SettingActivity.this, isBounudOnlyEntity.uniqueCode);
        }
    }

    protected void checkUpdate() {
        // One UpdateLogic instance fetches the server info, and a new instance inside the callback
        // decides through checkIsUpdate whether an update applies.
        new UpdateLogic().getServiceInfo(this, new UpdateLogic.onGetUpdateListener() {

            @Override
            public void getUpdateSuccess() {
                // When checkIsUpdate returns true, this callback adds no message of its own.
                if (!new UpdateLogic().checkIsUpdate(SettingActivity.this)) {
                    showToastMessage("已经是最新版本");
                }
            }

            @Override
            public void getUpdateFailed(String errorInfo) {
                // The failure reason from UpdateLogic is appended after the prefix in the toast.
                showToastMessage("获取更新信息失败：" + errorInfo);
            }
        });
    }

    private class OnMuneClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // An id with no matching case falls through the switch and does nothing.
            switch (view.getId()) {
                case R.id.usermanager_activity_setting_muen001:
                    MemberInfo();
                    break;
                case R.id.usermanager_activity_setting_muen011:
                    // This entry navigates directly and has no helper method of its own.
                    new Navigator().navigateToMemberManager(SettingActivity.this);
                    break;
                case R.id.usermanager_activity_setting_muen002:
                    receivingAddress();
                    break;
                case R.id.usermanager_activity_setting_muen003:
                    checkUserIsBoundPhone();
                    break;
                case R.id.usermanager_activity_setting_muen004:
                    passwordSet();
                    break;
                case R.id.usermanager_activity_setting_muen005:
                    payPasswordMgr();
                    break;
                case R.id.usermanager_activity_setting_muen010:
                    resetPayPassword();
                    break;
                case R.id.usermanager_activity_setting_muen006:
                    new Navigator().navigateToNotice(SettingActivity.this);
                    break;
                case R.id.usermanager_activity_setting_muen007:
                    checkUpdate();
                    break;
                case R.id.usermanager_activity_setting_muen009:
                    //客服电话
                    new Navigator().navigateToCompanyPhone(SettingActivity.this);
                    break;
            }
        }
    }

    protected void resetPayPassword() {
        new Navigator().navigateToPayPasswordResetActivity(this);
    }

    /**
     * A plain holder that pairs a display name with an int image resource.
     */
    public static class SettingMenu {
        public String mName;
        public int mImage;

        public SettingMenu(String mName, int mImage) {
            this.mName = mName;
            this.mImage = mImage;
        }
    }
}
