/*
 * Hosts three tabbed lists: complaints against the user, the user's own complaints and the user's
 * reminders. It also links to the add-complaint screen. Setup runs once from onCreate: the
 * title-bar action is set, the fragments are built, the pager and tab strip are bound, and then a
 * request fetches the ban thresholds. Those thresholds are formatted into Text_Top_Title for the
 * header.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.user.entity.ComplaintParamsEntity;
import com.syravel.welifeshop.domain.user.logic.ComplaintLogic;
import com.syravel.welifeshop.external.view.nav.line_slide.FragmentViewPagerAdapter;
import com.syravel.welifeshop.external.view.nav.line_slide.PagerSlidingTabStrip;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.fragment.ComplaintBeListFragment;
import com.syravel.welifeshop.presentation.view.fragment.ComplaintListFragment;
import com.syravel.welifeshop.presentation.view.fragment.ReminderFragment;
import com.syravel.welifeshop.util.NeedRefData;
import com.syravel.welifeshop.util.constant.IntConstant;

import java.util.ArrayList;
import java.util.List;

public class ComplaintInfoActivity extends BaseTitleActivity {
    /**
     * The two %s slots take deleteCount first and deleteDay second.
     */
    private static final String Text_Top_Title="注：每天凌晨3点进行一次系统“封号和解封号”的处理，未处理投诉超过(包括)%s条后将被封号%s天";

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, ComplaintInfoActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_complaint_info);
        setTitleName("投诉");
        ifHaveErrorCatch();
    }

    /**
     * Any exception during setup is printed and swallowed, so a failure leaves the screen open
     * with only the earlier steps done.
     */
    private void ifHaveErrorCatch() {
        try {
            execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initFragments must run before initMyView, because the pager adapter is built from
     * mFragments; in the reverse order the adapter would get an empty list.
     */
    private void execute() {
        topAddTextView();
        initFragments();
        initMyView();
        mGetComplaintParams.initView();
    }

    private ComplaintBeListFragment mComplaintBeListFragment;
    private ComplaintListFragment mComplaintListFragment;

    private ReminderFragment mReminderFragment;
    /**
     * The order in which fragments are added fixes the tab order and must match the title array in
     * initMyView, index for index.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();

    private void initFragments() {
        mComplaintBeListFragment = new ComplaintBeListFragment();
        mComplaintListFragment = new ComplaintListFragment();
        mReminderFragment=new ReminderFragment();
        mFragments.add(mComplaintBeListFragment);
        mFragments.add(mComplaintListFragment);
        mFragments.add(mReminderFragment);
    }

    PagerSlidingTabStrip mTab;
    ViewPager mViewPager;

    private void initMyView() {
        mTab = (PagerSlidingTabStrip) findViewById(R.id.shop_product_evaluate_tab);
        mViewPager = (ViewPager) findViewById(R.id.shop_product_evaluate_viewpager);
        // Titles map to mFragments by position: index 0 is the complaints against the user, 1 the
        // user's own complaints and 2 the reminders.
        mViewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragments, new String[]{"被投诉", "我的投诉","我的催单"}));
        mTab.setViewPager(mViewPager);
        setTabsValue(mTab, getResources().getDisplayMetrics());
    }

    /**
     * Sizes are given in dp or sp and converted to pixels for the current display. At a density of
     * 2.0, the 1 dp underline becomes 2 px and the 3 dp indicator 6 px, with the int cast dropping
     * any fraction.
     */
    private void setTabsValue(PagerSlidingTabStrip tabs, DisplayMetrics dm) {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, IntConstant.TabTextSize, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#ff3636"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#ff3636"));
        // 设置Tab标题文字的颜色
        tabs.setTextColor(Color.parseColor("#000000"));
        // 设置Tab的背景色
        tabs.setTabBackground(Color.TRANSPARENT);
        // 设置整个LayoutBarTab的背景色
        tabs.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Adds a red right-side title-bar action that opens the add-complaint screen through
     * Navigator.
     */
    private void topAddTextView() {

        setRightTextColor("#ce3c3d");
        setRightText("我要投诉", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Navigator().navigateToComplaintAdd(ComplaintInfoActivity.this);
            }
        });

    }

    /**
     * Created at field initialisation, so it already exists when execute calls initView.
     */
    private GetComplaintParams mGetComplaintParams = new GetComplaintParams();

    @Override
    protected void onResume() {
        super.onResume();
        boolean needRef = NeedRefData.getComplaintInfoActivityIsRefData();
        if (needRef) {
        }
    }

    /**
     * Owns the header TextView and its fetch. initView binds the view before starting the request,
     * so onNext1 has a target to write to.
     */
    private class GetComplaintParams {
        private TextView mTopTitle;

        public void initView() {
            mTopTitle = (TextView) findViewById(R.id.usermanager_complaint_info_complaint_params);
            ComplaintLogic.GetComplaintParamsLogic complaintParamsLogic = UserComponent.getComplaintParamsLogic();
            complaintParamsLogic.execute(new GetComplaintParamsResultListener(ComplaintInfoActivity.this));
        }

        private class GetComplaintParamsResultListener extends ShowLoadingSubscriber<ComplaintParamsEntity> {

            public GetComplaintParamsResultListener(Context context) {
                super(context);
            }

            @Override
            public void onError1(Throwable e) {
            }

            @Override
            public void onNext1(ComplaintParamsEntity complaintParamsEntity) {
                // For example, deleteCount 5 and deleteDay 3 give a note ending in
                // 超过(包括)5条后将被封号3天.
                String top = String.format(Text_Top_Title, complaintParamsEntity.deleteCount,complaintParamsEntity.deleteDay);
                mTopTitle.setText(top);
            }

        }
    }
}
