/*
 * Shows the signed-in user's account screen: a score header, the membership level and account ID
 * from UserSession, and many three-column bar charts with their numeric labels. onCreate sets the
 * layout, then init looks up every view and binds the presenter, bandData starts the presenter
 * load and writes the session fields, and setListener wires the back and transfer buttons. Results
 * arrive through the IMyAccountActivityView callbacks implemented here. The points callback parses
 * each triple of string amounts to int, turns them into pixel heights with BarChartTool, and
 * resizes the bars. onRestart asks the presenter to load again.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.user.entity.UserPointEntity;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.domain.user.model.UserModel;
import com.syravel.welifeshop.presentation.presenter.MyAccountActivityPresenter;
import com.syravel.welifeshop.presentation.view.IMyAccountActivityView;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.presentation.view.activity.user.common.BarChartTool;
import com.syravel.welifeshop.util.DpAndPxConvert;
import com.syravel.welifeshop.util.ErrorHandler;

import java.util.List;

/**
 * 我的账户
 *
 */
public class MyAccountActivity extends BaseActivity implements IMyAccountActivityView {
    /**
     * Header score from bandUserSoreSuccess, shown exactly as the string arrives and never parsed.
     */
    private TextView mTotalIntegral;

    /**
     * 积分柱状图控件
     */
    private TextView mTotalScore;//总积分
    /**
     * Each view in this group is a bar. The bandBarChart methods change only its layout height,
     * and each bar has a matching label in the next group that carries the raw number.
     */
    private TextView mConsumption;//直接消费积分
    private TextView mReward;// 消费奖励赠送积分
    private TextView mGetScore;//平台奖励积分
    private TextView mExtension;//推广佣金
    private TextView mExtensionGive;//推广佣金赠送积分

    /**
     * 右面的对应的数据
     */
    private TextView mTotalScoreText;//总积分
    /**
     * Labels for the bars above. Each gets the same string that was parsed for its bar's height,
     * so a bar and its label always come from one entity field.
     */
    private TextView mConsumptionText;//直接消费积分
    private TextView mRewardText;// 消费奖励赠送积分
    private TextView mGetScoreText;//平台奖励积分
    private TextView mExtensionText;//推广佣金
    private TextView mExtensionGiveText;//推广佣金赠送积分
    /**
     * 债券
     */
    private TextView mDebt1;
    private TextView mDebt2;
    private TextView mDebt3;
    /**
     * 债券的具体text
     */
    private TextView mDebt1Text;
    private TextView mDebt2Text;
    private TextView mDebt3Text;
    /**
     * 公益基金
     */
    private TextView mPublicWelfareCoupons;
    private TextView mPublicWelfareQuota;
    private TextView mPublicWelfareGain;
    /**
     * 移动公益
     */
    private TextView move_public_welfare_coupons;
    private TextView move_public_welfare_quota;
    private TextView move_public_welfare_gain;
    /**
     * 长城公益
     */
    private TextView great_wall_public_welfare_coupons;
    private TextView great_wall_public_welfare_quota;
    private TextView great_wall_public_welfare_gain;

    /**
     * 长城公益 具体text
     */
    private TextView great_wall_public_welfare_coupons_text;
    private TextView great_wall_public_welfare_quota_text;
    private TextView great_wall_public_welfare_gain_text;

    /**
     * 移动公益具体text
     */
    private TextView move_public_welfare_coupons_text;
    private TextView move_public_welfare_quota_text;
    private TextView move_public_welfare_gain_text;

    /**
     * 公益具体text
     */
    private TextView mPublicWelfareCouponsText;
    private TextView mPublicWelfareQuotaText;
    private TextView mPublicWelfareGainText;
    /**
     * 共享赠送
     */
    private TextView mShareCoupons;
    private TextView mGiveBackQuota;
    private TextView mGiveBackCoupons;

    /**
     * 移动消费柱状图
     */
    private TextView move_share_coupons;
    private TextView move_give_back_quota;
    private TextView move_give_back_coupons;
    /**
     * 长城消费柱状图
     */
    private TextView great_wall_share_coupons;
    private TextView great_wall_give_back_quota;
    private TextView great_wall_give_back_coupons;
    /**
     * 共享具体text
     */
    private TextView mShareCouponsText;
    private TextView mGiveBackQuotaText;
    private TextView mGiveBackCouponsText;
    /**
     * 长城 具体text
     */
    private TextView great_wall_share_coupons_text;
    private TextView great_wall_give_back_quota_text;
    private TextView great_wall_give_back_coupon_text;
    /**
     * 移动text
     */
    private TextView move_share_coupons_text;
    private TextView move_give_back_quota_text;
    private TextView move_give_back_coupon_text;

    /**
     * 共享增值兑换生态币
     */
    private TextView mSharesUsableScore;
    private TextView mUserSharesQuota;
    private TextView mUserSharesScore;
    /**
     * 共享增值兑换生态币的具体text
     */
    private TextView mUserSharesScoreText;
    private TextView mUserSharesQuotaText;
    private TextView mSharesUsableScoreText;
    /**
     * 好友人数
     */
    private TextView mFriend;
    /**
     * 消费增值兑换生态币
     */
    private TextView mXiaoQianBao;//小迁包
    private TextView mYunBaoMa;//匀宝码
    /**
     * The three donation bars and their labels are filled by bandJuanZengTuoPing in donation,
     * all_donation, used_donation order.
     */
    private TextView mAll_donation;//赠送数量
    private TextView have_donation;//兑换数量
    private TextView mDonation_money;
    private TextView mAll_donation_text;//约折多少人民币
    private TextView have_donation_text;//约折多少人民币
    private TextView mDonation_money_text;//约折多少人民币
    private TextView mLevel;
    /**
     * Debt balance label and its chart group are shown or hidden together by isShowView.
     */
    private TextView mBond;
    private View mBondGroup;
    private TextView mUserNumber;
    //账户ID
    private static final String TEXT_MEMBER_NUMBER = "账户ID： ";
    private ImageView mBack;
    private View mTransfer;
    private View mXiaoSaoTiCheng;
    /**
     * Built when the activity object is constructed, before onCreate, from the two logic objects
     * UserComponent supplies. It has no view until init calls setView, so no presenter load should
     * be started before that.
     */
    private final MyAccountActivityPresenter mPresenter = new MyAccountActivityPresenter(UserComponent.getUserInfoLogic(),
            UserComponent.getUserPointLogic());

    /**
     * Builds an explicit intent with no extras. The screen reads what it shows from UserSession
     * and the presenter, not from the intent.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, MyAccountActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ifHaveErrorCatch, because init finds every view by id and
        // findViewById returns null when no layout is set.
        setContentView(R.layout.usermanager_activity_myaccount);
        ifHaveErrorCatch();
    }

    /**
     * Runs the three setup steps in a fixed order: views must exist before data binding writes
     * into them, and listeners attach to views that init found. There is no try/catch here, so any
     * exception from these steps reaches onCreate.
     */
    private void ifHaveErrorCatch() {
        init();
        bandData();
        setListener();
    }

    private void init() {
        // Registers this activity with the presenter first, so any callback triggered by the later
        // bandData call has a view to deliver to.
        mPresenter.setView(this, this);
        mTotalIntegral = (TextView) findViewById(R.id.usermanager_myaccount_user_total_integral);
        initBarChart();
        mFriend = (TextView) findViewById(R.id.usermanager_myaccount_user_friend);
        mTransfer = (View) findViewById(R.id.usermanager_myaccount_user_transfer);
        mBack = (ImageView) findViewById(R.id.usermanager_myaccount_user_back);
        mLevel = (TextView) findViewById(R.id.usermanager_activity_myaccount_Level);//会员等级
        mUserNumber = (TextView) findViewById(R.id.usermanager_activity_myaccount_number);
        mBond = (TextView) findViewById(R.id.usermanager_activity_myaccount_bond);//清债券
        mBondGroup = (View) findViewById(R.id.usermanager_activity_myaccount_bond_char);//清债券view
        mXiaoSaoTiCheng = (View) findViewById(R.id.usermanager_activity_myaccount_xiao_sou_ti_cheng);
        mXiaoQianBao = (TextView) findViewById(R.id.usermanager_myaccount_user_total_xiao_qian_bao);
        mYunBaoMa = (TextView) findViewById(R.id.usermanager_myaccount_user_yun_bao_ma);
        // Filled once here from the session's user model, which must be non-null at this point.
        // onRestart does not touch this text, so it keeps the value from creation.
        mYunBaoMa.setText("匀宝码数量：" + UserSession.getInstance().getUserModel().getChain_num());
        // The eight title fields are declared at the end of the class. Seven are found here and
        // the eighth in initBarChart, and all eight are written in bandUserSoreAboutSuccess.
        mTitle1 = (TextView) findViewById(R.id.usermanager_activity_myaccount_title_1);
        mTitle2 = (TextView) findViewById(R.id.usermanager_activity_myaccount_title_2);
        mTitle3 = (TextView) findViewById(R.id.usermanager_activity_myaccount_title_3);
        mTitle4 = (TextView) findViewById(R.id.usermanager_activity_myaccount_title_4);
        mTitle5 = (TextView) findViewById(R.id.usermanager_activity_myaccount_title_5);
        mTitle6 = (TextView) findViewById(R.id.usermanager_activity_myaccount_title_6);
        mTitle7 = (TextView) findViewById(R.id.usermanager_activity_myaccount_title_7);
    }

    /**
     * 初始化积分柱状图界面
     */
    private void initBarChart() {
        // Looks up the bar and label views for every chart. The bar and label for one value share
        // an id stem, and the label's id ends in _text.
        mTotalScore = (TextView) findViewById(R.id.usermanager_myaccount_user_total_integral2);//总积分
        mConsumption = (TextView) findViewById(R.id.usermanager_myaccount_user_consumption);//消费积分
        mReward = (TextView) findViewById(R.id.usermanager_myaccount_user_reward);//消费奖励积分
        mGetScore = (TextView) findViewById(R.id.usermanager_myaccount_user_get_score);//平台奖励积分
        mExtension = (TextView) findViewById(R.id.usermanager_myaccount_user_extension);//推广佣金
        mExtensionGive = (TextView) findViewById(R.id.usermanager_myaccount_user_extension_give);//推广佣金之增益赠送积分

        mTotalScoreText = (TextView) findViewById(R.id.usermanager_myaccount_user_total_integral2_text);//总积分
        mConsumptionText = (TextView) findViewById(R.id.usermanager_myaccount_user_consumption_text);//消费积分
        mRewardText = (TextView) findViewById(R.id.usermanager_myaccount_user_reward_text);//消费奖励积分
        mGetScoreText = (TextView) findViewById(R.id.usermanager_myaccount_user_get_score_text);//平台奖励积分
        mExtensionText = (TextView) findViewById(R.id.usermanager_myaccount_user_extension_text);//推广佣金
        mExtensionGiveText = (TextView) findViewById(R.id.usermanager_myaccount_user_extension_give_text);//推广佣金之增益赠送积分

        // These labels and the bars below are filled by bangdBarChartD in usable score, limit,
        // prop order.
        mSharesUsableScoreText = (TextView) findViewById(R.id.usermanager_myaccount_user_shares_usable_score_text);//可用积分
        mUserSharesQuotaText = (TextView) findViewById(R.id.usermanager_myaccount_user_shares_quota_text);//释放额度
        mUserSharesScoreText = (TextView) findViewById(R.id.usermanager_myaccount_user_shares_score_text);//兑现积分

        mSharesUsableScore = (TextView) findViewById(R.id.usermanager_myaccount_user_shares_usable_score);//可用积分
        mUserSharesQuota = (TextView) findViewById(R.id.usermanager_myaccount_user_shares_quota);//释放额度
        mUserSharesScore = (TextView) findViewById(R.id.usermanager_myaccount_user_shares_score);//兑现积分

        mPublicWelfareCouponsText = (TextView) findViewById(R.id.usermanager_myaccount_user_public_welfare_coupons_text);//公益消费券
        mPublicWelfareQuotaText = (TextView) findViewById(R.id.usermanager_myaccount_user_public_welfare_quota_text);// 委托理财金额
        mPublicWelfareGainText = (TextView) findViewById(R.id.usermanager_myaccount_user_public_welfare_gain_text);//委托理财收益额
        mShareCouponsText = (TextView) findViewById(R.id.usermanager_myaccount_user_share_coupons_text);//共享消费券
        mGiveBackQuotaText = (TextView) findViewById(R.id.usermanager_myaccount_user_give_back_quota_text);//消费赠送额度
        mGiveBackCouponsText = (TextView) findViewById(R.id.usermanager_myaccount_user_give_back_coupons_text);//消费赠送券

        mPublicWelfareCoupons = (TextView) findViewById(R.id.usermanager_myaccount_user_public_welfare_coupons);//公益消费券
        mPublicWelfareQuota = (TextView) findViewById(R.id.usermanager_myaccount_user_public_welfare_quota);// 委托理财金额
        mPublicWelfareGain = (TextView) findViewById(R.id.usermanager_myaccount_user_public_welfare_gain);//委托理财收益额
        mShareCoupons = (TextView) findViewById(R.id.usermanager_myaccount_user_share_coupons);//共享消费券
        mGiveBackQuota = (TextView) findViewById(R.id.usermanager_myaccount_user_give_back_quota);//消费赠送额度
        mGiveBackCoupons = (TextView) findViewById(R.id.usermanager_myaccount_user_give_back_coupons);//消费赠送券
        //债券
        mDebt1 = (TextView) findViewById(R.id.usermanager_myaccount_user_debt);
        mDebt2 = (TextView) findViewById(R.id.usermanager_myaccount_user_debt_give);
        mDebt3 = (TextView) findViewById(R.id.usermanager_myaccount_user_debt_get_score);
        //债券 具体text
        mDebt1Text = (TextView) findViewById(R.id.usermanager_myaccount_user_debt_text);
        mDebt2Text = (TextView) findViewById(R.id.usermanager_myaccount_user_debt_give_text);
        mDebt3Text = (TextView) findViewById(R.id.usermanager_myaccount_user_debt_get_score_text);

        /**
         * 移动公益具体text
         */
        move_public_welfare_coupons_text = (TextView) findViewById(R.id.usermanager_myaccount_move_public_welfare_coupons_text);//移动公益消费券
        move_public_welfare_quota_text = (TextView) findViewById(R.id.usermanager_myaccount_move_public_welfare_quota_text);// 移动公益委托理财金额
        move_public_welfare_gain_text = (TextView) findViewById(R.id.usermanager_myaccount_move_public_welfare_gain_text);//移动公益委托理财收益额

        /**
         * 移动消费具体text
         */
        move_share_coupons_text = (TextView) findViewById(R.id.usermanager_myaccount_move_share_coupons_text);//移动共享消费券
        move_give_back_quota_text = (TextView) findViewById(R.id.usermanager_myaccount_move_give_back_quota_text);//移动消费赠送额度
        move_give_back_coupon_text = (TextView) findViewById(R.id.usermanager_myaccount_move_give_back_coupons_text);//移动消费赠送券

        /**
         * 移动公益柱状图
         */
        move_public_welfare_coupons = (TextView) findViewById(R.id.usermanager_myaccount_move_public_welfare_coupons);//移动公益消费券
        move_public_welfare_quota = (TextView) findViewById(R.id.usermanager_myaccount_move_public_welfare_quota);// 移动公益委托理财金额
        move_public_welfare_gain = (TextView) findViewById(R.id.usermanager_myaccount_move_public_welfare_gain);//移动公益委托理财收益额

        /**
         * 移动消费柱状图
         */
        move_share_coupons = (TextView) findViewById(R.id.usermanager_myaccount_move_share_coupons);//移动共享消费券
        move_give_back_quota = (TextView) findViewById(R.id.usermanager_myaccount_move_give_back_quota);//移动消费赠送额度
        move_give_back_coupons = (TextView) findViewById(R.id.usermanager_myaccount_move_give_back_coupons);//移动消费赠送券

        /**
         * 长城公益具体text
         */
        great_wall_public_welfare_coupons_text = (TextView) findViewById(R.id.usermanager_myaccount_great_wall_public_welfare_coupons_text);//长城公益消费券
        great_wall_public_welfare_quota_text = (TextView) findViewById(R.id.usermanager_myaccount_great_wall_public_welfare_quota_text);// 长城公益委托理财金额
        great_wall_public_welfare_gain_text = (TextView) findViewById(R.id.usermanager_myaccount_great_wall_public_welfare_gain_text);//长城公益委托理财收益额

        /**
         * 长城消费具体text
         */
        great_wall_share_coupons_text = (TextView) findViewById(R.id.usermanager_myaccount_great_wall_share_coupons_text);//长城共享消费券
        great_wall_give_back_quota_text = (TextView) findViewById(R.id.usermanager_myaccount_great_wall_give_back_quota_text);//长城消费赠送额度
        great_wall_give_back_coupon_text = (TextView) findViewById(R.id.usermanager_myaccount_great_wall_give_back_coupons_text);//长城消费赠送券

        /**
         * 长城公益柱状图
         */
        great_wall_public_welfare_coupons = (TextView) findViewById(R.id.usermanager_myaccount_great_wall_public_welfare_coupons);//长城公益消费券
        great_wall_public_welfare_quota = (TextView) findViewById(R.id.usermanager_myaccount_great_wall_public_welfare_quota);// 长城公益委托理财金额
        great_wall_public_welfare_gain = (TextView) findViewById(R.id.usermanager_myaccount_great_wall_public_welfare_gain);//长城公益委托理财收益额

        /**
         * 长城消费柱状图
         */
        great_wall_share_coupons = (TextView) findViewById(R.id.usermanager_myaccount_great_wall_share_coupons);//长城共享消费券
        great_wall_give_back_quota = (TextView) findViewById(R.id.usermanager_myaccount_great_wall_give_back_quota);//长城消费赠送额度
        great_wall_give_back_coupons = (TextView) findViewById(R.id.usermanager_myaccount_great_wall_give_back_coupons);//长城消费赠送券

        /**
         * 捐赠托品
         */
        mTitle8 = (TextView) findViewById(R.id.usermanager_activity_myaccount_title_8);
        mDonation_money_text = (TextView) findViewById(R.id.usermanager_myaccount_user_donation_money_text);
        mDonation_money = (TextView) findViewById(R.id.usermanager_myaccount_user_donation_money);
        mAll_donation_text = (TextView) findViewById(R.id.usermanager_myaccount_user_all_donation_text);
        mAll_donation = (TextView) findViewById(R.id.usermanager_myaccount_user_all_donation);
        have_donation_text = (TextView) findViewById(R.id.usermanager_myaccount_user_have_donation_text);
        have_donation = (TextView) findViewById(R.id.usermanager_myaccount_user_have_donation);
    }

    private void bandData() {
        // Starts the presenter load, whose results come back through the callbacks below. It then
        // writes level and account ID straight from UserSession, so the session must already hold
        // a user model.
        mPresenter.bandData();
        mLevel.setText(UserSession.getInstance().getUserModel().getMemberLevel());//会员等级
        // The account ID is appended to the label constant. onRestart reloads only through the
        // presenter, so level and ID are not rewritten when the user returns.
        mUserNumber.setText(TEXT_MEMBER_NUMBER + UserSession.getInstance().getUserModel().getRegisterNumber());//账户ID
    }

    /**
     * 设置点击事件监听
     */
    private void setListener() {
        // The transfer entry only shows a toast and opens nothing.
        mTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToastMessage("抱歉！转账功能已经关闭");
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the activity below it in the back stack.
                finish();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads presenter data each time a stopped screen comes back, so the score and charts
        // pick up changes made elsewhere. The session-based fields from bandData are not rewritten
        // here.
        mPresenter.bandData();
    }

    @Override
    public void bandUserSoreSuccess(UserModel userModel) {
        // The score string goes to the header unchanged, so a non-numeric value still displays,
        // unlike the chart fields, which are parsed.
        String score = userModel.getScore();//获取积分

        mTotalIntegral.setText(score);//设置生态币
    }

    @Override
    public void bandUserScoreFailed(String errorInfo) {
        // Shows the presenter's error text in a short toast. The header keeps whatever it held
        // before.
        ErrorHandler.toastShort(MyAccountActivity.this, errorInfo);
    }

    @Override
    public void bandUserSoreAboutSuccess(UserPointEntity point) {
        // Binds every chart from one UserPointEntity. Each chart method parses its fields with
        // Integer.valueOf, so one field that is not a plain integer stops the remaining calls with
        // NumberFormatException and leaves later charts and all eight titles unset. Examples are
        // "12.5", an empty string, null, or a value above 2147483647.
        isShowXiaoSouTicheng(point.t2_display);
        isShowView(point.getIs_debtor());//债券是否
        // Uses the same debts string as the first bar of bandBarChartC, so the balance label and
        // that bar label always match.
        mBond.setText("清债券余额：" + point.getDebts());//清债券
        // money_total is set as text only and is never drawn as a bar.
        mXiaoQianBao.setText(point.money_total);
        bandBarChartA(point);
        bandBarChartB(point);
        bandBarChartC(point);
        // The calls are independent of each other; their order matters only because a parse
        // failure in one skips all that follow.
        bangdBarChartD(point);
        bandBarChartGongYi1(point);
        bandBarChartGongYi2(point);
        bandBarChartGongYi3(point);
        bandBarChartGongYi4(point);
        bandBarChartShaMo1(point);
        bandBarChartShaMo2(point);
        bandJuanZengTuoPing(point);
        // Titles t1 to t8 come from mPointTitleEntity, which must be non-null. They are set after
        // the charts.
        mTitle1.setText(point.mPointTitleEntity.t1);
        mTitle2.setText(point.mPointTitleEntity.t2);
        mTitle3.setText(point.mPointTitleEntity.t3);
        mTitle4.setText(point.mPointTitleEntity.t4);
        mTitle5.setText(point.mPointTitleEntity.t5);
        mTitle6.setText(point.mPointTitleEntity.t6);
        mTitle7.setText(point.mPointTitleEntity.t7);
        mTitle8.setText(point.mPointTitleEntity.t8);
    }

    private void isShowXiaoSouTicheng(String isShow) {
        // Only the exact string "1" shows the section. "1" gives VISIBLE, while null, "", "0" or "
        // 1" give GONE. The isEmpty check comes first, so a null never reaches equals.
        if (TextUtils.isEmpty(isShow) || !isShow.equals("1")) {
            mXiaoSaoTiCheng.setVisibility(View.GONE);
        } else {
            mXiaoSaoTiCheng.setVisibility(View.VISIBLE);//只有是否显示字段=1的时候展示
        }
    }

    /**
     * 捐赠托品
     */
    private void bandJuanZengTuoPing(final UserPointEntity point) {
        // Parses donation, all_donation and used_donation in that order. The order matters because
        // heights 0, 1 and 2 go to the matching bars below.
        int data1 = Integer.valueOf(point.donation);
        int data2 = Integer.valueOf(point.all_donation);
        int data3 = Integer.valueOf(point.used_donation);
        List<Integer> mHeigths = getHeigthList(data1, data2, data3);
        mDonation_money.setLayoutParams(initLayoutParams(mHeigths.get(0)));
        mAll_donation.setLayoutParams(initLayoutParams(mHeigths.get(1)));
        have_donation.setLayoutParams(initLayoutParams(mHeigths.get(2)));
        // Labels show the original strings, not the parsed ints, so a value such as "007" displays
        // as written while its bar uses 7.
        mDonation_money_text.setText(point.donation);
        mAll_donation_text.setText(point.all_donation);
        have_donation_text.setText(point.used_donation);
    }

    private void isShowView(String isShow) {
        // isShow must be non-null, because equals is called on it directly. "1" shows both the
        // balance label and its chart group, and any other value hides both together.
        if (isShow.equals("1")) {
            mBond.setVisibility(View.VISIBLE);
            mBondGroup.setVisibility(View.VISIBLE);
        } else {
            mBond.setVisibility(View.GONE);
            mBondGroup.setVisibility(View.GONE);
        }
    }

    private void bandBarChartA(final UserPointEntity point) {
        // Example: natural consume "200", gold basin "50" and score "250" parse to 200, 50 and 250
        // and go to getHeigthList in that order. Heights 0, 1 and 2 then size the consumption,
        // reward and total bars, and each label gets its original string.
        int data1 = Integer.valueOf(point.getNaturalConsume());
        int data2 = Integer.valueOf(point.getGoldBasin());
        int data3 = Integer.valueOf(point.getScore());
        List<Integer> mHeigths = getHeigthList(data1, data2, data3);
        mConsumption.setLayoutParams(initLayoutParams(mHeigths.get(0)));
        mReward.setLayoutParams(initLayoutParams(mHeigths.get(1)));
        mTotalScore.setLayoutParams(initLayoutParams(mHeigths.get(2)));
        mConsumptionText.setText(point.getNaturalConsume());
        mRewardText.setText(point.getGoldBasin());
        mTotalScoreText.setText(point.getScore());
    }

    private void bandBarChartB(final UserPointEntity point) {
        // The mapping differs from the field order: silver basin sizes the extension bar, reward
        // sizes the extension-give bar, and the surprised score sizes the get-score bar.
        int data1 = Integer.valueOf(point.getSilverBasin());
        int data2 = Integer.valueOf(point.getReward());
        int data3 = Integer.valueOf(point.getSuprisedScore());
        List<Integer> mHeigths = getHeigthList(data1, data2, data3);
        mExtension.setLayoutParams(initLayoutParams(mHeigths.get(0)));
        mExtensionGive.setLayoutParams(initLayoutParams(mHeigths.get(1)));
        mGetScore.setLayoutParams(initLayoutParams(mHeigths.get(2)));
        // The friend count is written here as a side job of this chart. String.valueOf turns it
        // into text, and a space plus the unit suffix is appended.
        mFriend.setText(String.valueOf(point.getStandardFollows()) + " 人");
        mExtensionText.setText(point.getSilverBasin());
        mExtensionGiveText.setText(point.getReward());
        mGetScoreText.setText(point.getSuprisedScore());
    }

    private void bandBarChartC(final UserPointEntity point) {
        // Debts, coupon and done coupon map to debt bars 1, 2 and 3 in that order.
        int data1 = Integer.valueOf(point.getDebts());
        int data2 = Integer.valueOf(point.getCoupon());
        int data3 = Integer.valueOf(point.getDone_coupon());
        List<Integer> mHeigths = getHeigthList(data1, data2, data3);
        mDebt1.setLayoutParams(initLayoutParams(mHeigths.get(0)));
        mDebt2.setLayoutParams(initLayoutParams(mHeigths.get(1)));
        mDebt3.setLayoutParams(initLayoutParams(mHeigths.get(2)));
        mDebt1Text.setText(point.getDebts());
        mDebt2Text.setText(point.getCoupon());
        mDebt3Text.setText(point.getDone_coupon());
    }

    private void bangdBarChartD(final UserPointEntity point) {
        // The shareholding values use the same index-to-bar mapping as the other charts: usable
        // score, limit score, then prop.
        int data1 = Integer.valueOf(point.getShareholding_score());
        int data2 = Integer.valueOf(point.getShareholding_limit_score());
        int data3 = Integer.valueOf(point.getShareholding_prop());
        List<Integer> mHeigths = getHeigthList(data1, data2, data3);
        mSharesUsableScore.setLayoutParams(initLayoutParams(mHeigths.get(0)));
        mUserSharesQuota.setLayoutParams(initLayoutParams(mHeigths.get(1)));
        mUserSharesScore.setLayoutParams(initLayoutParams(mHeigths.get(2)));
        mSharesUsableScoreText.setText(point.getShareholding_score());//可用积分
        mUserSharesQuotaText.setText(point.getShareholding_limit_score());//释放额度
        mUserSharesScoreText.setText(point.getShareholding_prop());//兑现积分
    }

    //公益数据
    private void bandBarChartGongYi1(final UserPointEntity point) {
        // These fields are read directly off the entity instead of through getters. Each must hold
        // an integer string, or Integer.valueOf throws.
        int data1 = Integer.valueOf(point.public_welfare_coupons);
        int data2 = Integer.valueOf(point.public_welfare_quota);
        int data3 = Integer.valueOf(point.public_welfare_gain);
        List<Integer> mHeigths = getHeigthList(data1, data2, data3);
        mPublicWelfareCoupons.setLayoutParams(initLayoutParams(mHeigths.get(0)));
        mPublicWelfareQuota.setLayoutParams(initLayoutParams(mHeigths.get(1)));
        mPublicWelfareGain.setLayoutParams(initLayoutParams(mHeigths.get(2)));
        mPublicWelfareCouponsText.setText(point.public_welfare_coupons);
        mPublicWelfareQuotaText.setText(point.public_welfare_quota);
        mPublicWelfareGainText.setText(point.public_welfare_gain);
    }

    /**
     * Same parse-scale-resize steps as the chart above, for the share and give-back coupons. It
     * also fills the 33 column labels.
     */
    private void bandBarChartGongYi2(final UserPointEntity point) {
        int data1 = Integer.valueOf(point.share_coupons);
        int data2 = Integer.valueOf(point.give_back_quota);
        int data3 = Integer.valueOf(point.give_back_coupons);
        List<Integer> mHeigths = getHeigthList(data1, data2, data3);
        mShareCoupons.setLayoutParams(initLayoutParams(mHeigths.get(0)));
        mGiveBackQuota.setLayoutParams(initLayoutParams(mHeigths.get(1)));
        mGiveBackCoupons.setLayoutParams(initLayoutParams(mHeigths.get(2)));
        mShareCouponsText.setText(point.share_coupons);
        mGiveBackQuotaText.setText(point.give_back_quota);
        mGiveBackCouponsText.setText(point.give_back_coupons);
        // A fresh CZhuZiText is made on every bind. It looks up its 33 label views again each time
        // and fills them from point.mIndex, which must be non-null.
        CZhuZiText mCZhuZiText = new CZhuZiText();
        mCZhuZiText.bandData(point.mIndex);
    }

    private void bandBarChartGongYi3(final UserPointEntity point) {
        // The move charts repeat the pattern with the move_ prefixed entity fields. Each field
        // must be an integer string.
        int data1 = Integer.valueOf(point.move_public_welfare_coupons);
        int data2 = Integer.valueOf(point.move_public_welfare_quota);
        int data3 = Integer.valueOf(point.move_public_welfare_gain);
        List<Integer> mHeigths = getHeigthList(data1, data2, data3);
        move_public_welfare_coupons.setLayoutParams(initLayoutParams(mHeigths.get(0)));
        move_public_welfare_quota.setLayoutParams(initLayoutParams(mHeigths.get(1)));
        move_public_welfare_gain.setLayoutParams(initLayoutParams(mHeigths.get(2)));
        move_public_welfare_coupons_text.setText(point.move_public_welfare_coupons);
        move_public_welfare_quota_text.setText(point.move_public_welfare_quota);
        move_public_welfare_gain_text.setText(point.move_public_welfare_gain);
    }

    /**
     * Resizes the move share and give-back bars. Its labels use the move_give_back_coupon_text
     * view for the coupons value.
     */
    private void bandBarChartGongYi4(final UserPointEntity point) {
        int data1 = Integer.valueOf(point.move_share_coupons);
        int data2 = Integer.valueOf(point.move_give_back_quota);
        int data3 = Integer.valueOf(point.move_give_back_coupons);
        List<Integer> mHeigths = getHeigthList(data1, data2, data3);
        move_share_coupons.setLayoutParams(initLayoutParams(mHeigths.get(0)));
        move_give_back_quota.setLayoutParams(initLayoutParams(mHeigths.get(1)));
        move_give_back_coupons.setLayoutParams(initLayoutParams(mHeigths.get(2)));
        move_share_coupons_text.setText(point.move_share_coupons);
        move_give_back_quota_text.setText(point.move_give_back_quota);
        move_give_back_coupon_text.setText(point.move_give_back_coupons);
    }

    /**
     * The great-wall charts follow the same pattern as the move charts: parse three fields, scale
     * them together, then resize the bars and set the labels.
     */
    private void bandBarChartShaMo1(final UserPointEntity point) {
        int data1 = Integer.valueOf(point.great_wall_public_welfare_coupons);
        int data2 = Integer.valueOf(point.great_wall_public_welfare_quota);
        int data3 = Integer.valueOf(point.great_wall_public_welfare_gain);
        List<Integer> mHeigths = getHeigthList(data1, data2, data3);
        great_wall_public_welfare_coupons.setLayoutParams(initLayoutParams(mHeigths.get(0)));
        great_wall_public_welfare_quota.setLayoutParams(initLayoutParams(mHeigths.get(1)));
        great_wall_public_welfare_gain.setLayoutParams(initLayoutParams(mHeigths.get(2)));
        great_wall_public_welfare_coupons_text.setText(point.great_wall_public_welfare_coupons);
        great_wall_public_welfare_quota_text.setText(point.great_wall_public_welfare_quota);
        great_wall_public_welfare_gain_text.setText(point.great_wall_public_welfare_gain);
    }

    /**
     * Last chart bound before the donation chart and the titles.
     */
    private void bandBarChartShaMo2(final UserPointEntity point) {
        int data1 = Integer.valueOf(point.great_wall_share_coupons);
        int data2 = Integer.valueOf(point.great_wall_give_back_quota);
        int data3 = Integer.valueOf(point.great_wall_give_back_coupons);
        List<Integer> mHeigths = getHeigthList(data1, data2, data3);
        great_wall_share_coupons.setLayoutParams(initLayoutParams(mHeigths.get(0)));
        great_wall_give_back_quota.setLayoutParams(initLayoutParams(mHeigths.get(1)));
        great_wall_give_back_coupons.setLayoutParams(initLayoutParams(mHeigths.get(2)));
        great_wall_share_coupons_text.setText(point.great_wall_share_coupons);
        great_wall_give_back_quota_text.setText(point.great_wall_give_back_quota);
        great_wall_give_back_coupon_text.setText(point.great_wall_give_back_coupons);
    }

    /**
     * 获取高度列表
     */
    private List<Integer> getHeigthList(int data1, int data2, int data3) {
        // A new BarChartTool on each call means each chart is scaled from its own three values
        // only. initAndcalueMaxScore runs before getHeigthList on the same instance, and every
        // caller reads the returned list at indices 0 to 2, in argument order.
        BarChartTool barChartToolA = new BarChartTool();
        barChartToolA.initAndcalueMaxScore(data1, data2, data3);
        List<Integer> mHeigths = barChartToolA.getHeigthList(this);
        return mHeigths;
    }

    /**
     * Width comes from a shared dimension resource, so every bar has the same width, and the
     * height is used as pixels. New LinearLayout.LayoutParams replace any margins, weight or
     * gravity the bar had in the layout file.
     */
    private LinearLayout.LayoutParams initLayoutParams(int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.common_zhu_zi_width), height);
        return params;
    }

    /**
     * Non-static inner class, so it can call the activity's findViewById. It has no state except
     * the view references that bandData writes.
     */
    public class CZhuZiText {
        /**
         * zhuZiTests must have at least 33 entries. Entry 0 goes to label 1 and entry 32 to label
         * 33. A shorter list throws IndexOutOfBoundsException partway through, after the earlier
         * labels are already set, and entries past index 32 are ignored.
         */
        public void bandData(List<String> zhuZiTests) {
            // Views are looked up on every call instead of once, because a new instance is made
            // for each bind.
            ZhuZiText1 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text1);
            ZhuZiText2 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text2);
            ZhuZiText3 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text3);
            ZhuZiText4 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text4);
            ZhuZiText5 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text5);
            ZhuZiText6 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text6);
            ZhuZiText7 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text7);
            ZhuZiText8 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text8);
            ZhuZiText9 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text9);
            ZhuZiText10 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text10);
            ZhuZiText11 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text11);
            ZhuZiText12 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text12);
            ZhuZiText13 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text13);
            ZhuZiText14 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text14);
            ZhuZiText15 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text15);
            ZhuZiText16 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text16);
            ZhuZiText17 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text17);
            ZhuZiText18 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text18);
            ZhuZiText19 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text19);
            ZhuZiText20 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text20);
            ZhuZiText21 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text21);
            ZhuZiText22 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text22);
            ZhuZiText23 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text23);
            ZhuZiText24 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text24);
            ZhuZiText25 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text25);
            ZhuZiText26 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text26);
            ZhuZiText27 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text27);
            ZhuZiText28 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text28);
            ZhuZiText29 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text29);
            ZhuZiText30 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text30);
            ZhuZiText31 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text31);
            ZhuZiText32 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text32);
            ZhuZiText33 = (TextView) findViewById(R.id.usermanager_myaccount_user_zhu_zi_text33);
            // Plain text assignment: each string is shown as given, with no parsing, so column
            // labels accept any content.
            ZhuZiText1.setText(zhuZiTests.get(0));
            ZhuZiText2.setText(zhuZiTests.get(1));
            ZhuZiText3.setText(zhuZiTests.get(2));
            ZhuZiText4.setText(zhuZiTests.get(3));
            ZhuZiText5.setText(zhuZiTests.get(4));
            ZhuZiText6.setText(zhuZiTests.get(5));
            ZhuZiText7.setText(zhuZiTests.get(6));
            ZhuZiText8.setText(zhuZiTests.get(7));
            ZhuZiText9.setText(zhuZiTests.get(8));
            ZhuZiText10.setText(zhuZiTests.get(9));
            ZhuZiText11.setText(zhuZiTests.get(10));
            ZhuZiText12.setText(zhuZiTests.get(11));
            ZhuZiText13.setText(zhuZiTests.get(12));
            ZhuZiText14.setText(zhuZiTests.get(13));
            ZhuZiText15.setText(zhuZiTests.get(14));
            ZhuZiText16.setText(zhuZiTests.get(15));
            ZhuZiText17.setText(zhuZiTests.get(16));
            ZhuZiText18.setText(zhuZiTests.get(17));
            ZhuZiText19.setText(zhuZiTests.get(18));
            ZhuZiText20.setText(zhuZiTests.get(19));
            ZhuZiText21.setText(zhuZiTests.get(20));
            ZhuZiText22.setText(zhuZiTests.get(21));
            ZhuZiText23.setText(zhuZiTests.get(22));
            ZhuZiText24.setText(zhuZiTests.get(23));
            ZhuZiText25.setText(zhuZiTests.get(24));
            ZhuZiText26.setText(zhuZiTests.get(25));
            ZhuZiText27.setText(zhuZiTests.get(26));
            ZhuZiText28.setText(zhuZiTests.get(27));
            ZhuZiText29.setText(zhuZiTests.get(28));
            ZhuZiText30.setText(zhuZiTests.get(29));
            ZhuZiText31.setText(zhuZiTests.get(30));
            ZhuZiText32.setText(zhuZiTests.get(31));
            ZhuZiText33.setText(zhuZiTests.get(32));
        }

        /**
         * Public references filled by bandData; they are null until it runs.
         */
        public TextView ZhuZiText1;
        public TextView ZhuZiText2;
        public TextView ZhuZiText3;
        public TextView ZhuZiText4;
        public TextView ZhuZiText5;
        public TextView ZhuZiText6;
        public TextView ZhuZiText7;
        public TextView ZhuZiText8;
        public TextView ZhuZiText9;
        public TextView ZhuZiText10;
        public TextView ZhuZiText11;
        public TextView ZhuZiText12;
        public TextView ZhuZiText13;
        public TextView ZhuZiText14;
        public TextView ZhuZiText15;
        public TextView ZhuZiText16;
        public TextView ZhuZiText17;
        public TextView ZhuZiText18;
        public TextView ZhuZiText19;
        public TextView ZhuZiText20;
        public TextView ZhuZiText21;
        public TextView ZhuZiText22;
        public TextView ZhuZiText23;
        public TextView ZhuZiText24;
        public TextView ZhuZiText25;
        public TextView ZhuZiText26;
        public TextView ZhuZiText27;
        public TextView ZhuZiText28;
        public TextView ZhuZiText29;
        public TextView ZhuZiText30;
        public TextView ZhuZiText31;
        public TextView ZhuZiText32;
        public TextView ZhuZiText33;
    }

    /**
     * Does nothing, so a failed points load shows no message and leaves the charts and titles as
     * they were.
     */
    @Override
    public void bandUserSoreAboutFailed(String errorInfo) {
    }

    /**
     * Chart titles written from t1 to t8 of mPointTitleEntity in bandUserSoreAboutSuccess. Seven
     * are found in init and the eighth in initBarChart.
     */
    private TextView mTitle1;
    private TextView mTitle2;
    private TextView mTitle3;
    private TextView mTitle4;
    private TextView mTitle5;
    private TextView mTitle6;
    private TextView mTitle7;
    private TextView mTitle8;
}
