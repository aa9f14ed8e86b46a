/*
 * Shows the shop's orders as four swipeable tabs, each a ShopOrderFragmnet given a different
 * status value through its arguments. onCreate builds the fragments, binds the views, wires the
 * pager and tab strip, and styles the tabs. onStart asks every fragment to reload when NeedRefData
 * says so. When the activity was opened with the purchase flag set, finishing it also navigates to
 * the main page.
 */
package com.syravel.welifeshop.presentation.view.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.external.view.nav.line_slide.FragmentViewPagerAdapter;
import com.syravel.welifeshop.external.view.nav.line_slide.PagerSlidingTabStrip;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.fragment.ShopOrderFragmnet;
import com.syravel.welifeshop.util.NeedRefData;
import com.syravel.welifeshop.util.constant.IntConstant;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderActivity extends BaseTitleActivity {

    @Bind(R.id.order_activity_shop_order_tab)
    PagerSlidingTabStrip mTab;
    @Bind(R.id.order_activity_shop_order_viewpager)
    ViewPager mViewPager;

    /**
     * Holds the four fragments in tab order. The adapter titles and onStart's refresh loop both
     * depend on that order and on every entry being a ShopOrderFragmnet.
     */
    private List<Fragment> mFragmnets = new ArrayList<>();

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, ShopOrderActivity.class);
        return intent;
    }

    /**
     * 跳转到商城订单，购买商品时传递标识：支付成功后跳转到订单列表界面，关闭时返回主页
     */
    public static Intent getCallingIntent(Context context, boolean isBuyProductOkGotoOrderList) {
        Intent intent = new Intent(context, ShopOrderActivity.class);
        intent.putExtra("isBuyProductOkGotoOrderList", isBuyProductOkGotoOrderList);
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs on the first start, and the fragments already exist then because
        // onCreate filled the list.
        if(NeedRefData.getShopOrderActivityIsRefData()){
            for (int i = 0; i < mFragmnets.size(); i++){
                ShopOrderFragmnet shopOrderFragmnet = (ShopOrderFragmnet)mFragmnets.get(i);
                shopOrderFragmnet.ref();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_shop_order);
        setTitleName("商城订单");
        setLineIsShow(true);
        // Binding must come before the adapter setup below, since mTab and mViewPager are null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        initFragment();
        // The four titles pair with mFragmnets by position, so adding a fragment needs a matching
        // title.
        mViewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(),mFragmnets,new String[]{"全部","待收货","待评价","已完成"}));
        // The strip reads the pager's adapter, so it is attached only after setAdapter.
        mTab.setViewPager(mViewPager);
        setTabsValue(mTab, getResources().getDisplayMetrics());
        // Opens on index 1, the second tab, instead of the first.
        mViewPager.setCurrentItem(1);
    }

    private void initFragment(){
        ShopOrderFragmnet mFragmnet1 = new ShopOrderFragmnet();
        ShopOrderFragmnet mFragmnet2 = new ShopOrderFragmnet();
        ShopOrderFragmnet mFragmnet3 = new ShopOrderFragmnet();
        ShopOrderFragmnet mFragmnet4 = new ShopOrderFragmnet();
        // The first tab gets an empty status and the others each a distinct status string, stored
        // under the "status" key that createBundle uses.
        mFragmnet1.setArguments(createBundle(""));
        mFragmnet2.setArguments(createBundle("23"));
        mFragmnet3.setArguments(createBundle("4"));
        mFragmnet4.setArguments(createBundle("5"));
        mFragmnets.add(mFragmnet1);
        mFragmnets.add(mFragmnet2);
        mFragmnets.add(mFragmnet3);
        mFragmnets.add(mFragmnet4);
    }

    private Bundle createBundle(String status){
        Bundle bundle = new Bundle();
        bundle.putString("status",status);
        return bundle;
    }

    /**
     * Applies a fixed look to the strip. The dp and sp sizes are converted to pixels with the
     * screen metrics and truncated to int, so at density 2.0 the 1dp underline becomes 2px and the
     * 3dp indicator 6px.
     */
    private void setTabsValue(PagerSlidingTabStrip tabs,DisplayMetrics dm) {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线颜色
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
        // 设置Tab文字的颜色
        tabs.setTextColor(Color.parseColor("#000000"));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(Color.TRANSPARENT);
        tabs.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void finish() {
        super.finish();
        ifBuyProductOkGotoOrderListMustGoMain();
    }

    private void ifBuyProductOkGotoOrderListMustGoMain() {
        // The flag defaults to false, so intents from the one-argument getCallingIntent never
        // trigger the main-page navigation.
        boolean isBuyProductOkGotoOrderList = getIntent().getBooleanExtra("isBuyProductOkGotoOrderList", false);
        if (isBuyProductOkGotoOrderList) {
            new Navigator().navigateToMainPage(this);
        }else{
            super.finish();
        }
    }

}
