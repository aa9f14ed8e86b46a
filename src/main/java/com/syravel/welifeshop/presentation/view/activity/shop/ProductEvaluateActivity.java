/*
 * Shows a product's reviews in four swipeable tabs whose titles carry review counts. onCreate
 * binds the views and requests the counts for the goods id in the "id" extra. Only when that
 * request succeeds does EvaluaterCountResult build the fragments, attach the pager adapter, and
 * connect and style the tab strip, because the titles need the counts. On failure the error text
 * is shown and the pager is left without an adapter.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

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
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.CommentCountEntity;
import com.syravel.welifeshop.external.view.nav.line_slide.FragmentViewPagerAdapter;
import com.syravel.welifeshop.external.view.nav.line_slide.PagerSlidingTabStrip;
import com.syravel.welifeshop.presentation.presenter.GetProductComentNumPresenter;
import com.syravel.welifeshop.presentation.view.IGetProductCommentNumView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.fragment.ProductEvaluateFragment;
import com.syravel.welifeshop.util.constant.IntConstant;

import java.util.ArrayList;
import java.util.List;

public class ProductEvaluateActivity extends BaseTitleActivity {

	@Bind(R.id.shop_product_evaluate_viewpager)
	ViewPager mViewPager;
	
	@Bind(R.id.shop_product_evaluate_tab)
	PagerSlidingTabStrip mTab;
	
	/**
	 * Filled by initFragment on each successful count result. Its order must match the title array
	 * from getTags.
	 */
	private List<Fragment> mFragments;
	
	public static Intent getCallingIntent(Context context, String goodsID) {
		Intent intent = new Intent(context, ProductEvaluateActivity.class);
		intent.putExtra("id", goodsID);
		return intent;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.shop_product_evaluate);
			ButterKnife.bind(this);
			getEvaluaterCountByNet();
		} catch (Exception e) {
			e.printStackTrace();
		}
			
	}
	
	/**
	 * The presenter reports back to EvaluaterCountResult, which carries out the rest of the screen
	 * setup.
	 */
	private void getEvaluaterCountByNet() {
		GetProductComentNumPresenter productComentNumPresenter = new GetProductComentNumPresenter(ShopComponent.getGoodsCommentCountLogic());
		productComentNumPresenter.setView(new EvaluaterCountResult(), this);
		productComentNumPresenter.getCommentCount(getIntent().getStringExtra("id"));
	}

	/**
	 * Creates one fragment per level: an empty string for the first tab, then "1", "2" and "3".
	 * Index i here pairs with title i in getTags.
	 */
	private void initFragment() {
		String goodID = getIntent().getStringExtra("id");
		mFragments = new ArrayList<Fragment>();
		ProductEvaluateFragment productEvaluateFragment02 = new ProductEvaluateFragment();
		ProductEvaluateFragment productEvaluateFragment03 = new ProductEvaluateFragment();
		ProductEvaluateFragment productEvaluateFragment04 = new ProductEvaluateFragment();
		ProductEvaluateFragment productEvaluateFragment05 = new ProductEvaluateFragment();
		productEvaluateFragment02.setArguments(createBundle(goodID, ""));
		productEvaluateFragment03.setArguments(createBundle(goodID, "1"));
		productEvaluateFragment04.setArguments(createBundle(goodID, "2"));
		productEvaluateFragment05.setArguments(createBundle(goodID, "3"));
		mFragments.add(productEvaluateFragment02);
		mFragments.add(productEvaluateFragment03);
		mFragments.add(productEvaluateFragment04);
		mFragments.add(productEvaluateFragment05);
	}
	
	private Bundle createBundle(String goodsId, String level) {
		Bundle bundle = new Bundle();
		bundle.putString("goodsId", goodsId);
		bundle.putString("level", level);
		return bundle;
	}
	
	
	private class EvaluaterCountResult implements IGetProductCommentNumView {


		@Override
		public void getCommentCountSuccess(CommentCountEntity t) {
			initFragment();
			// initFragment must run first so that mFragments is filled before the adapter is built
			// from it.
			mViewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragments, getTags(t)));
			setTitleName("商品评价");
			setLineIsShow(true);
			// The strip reads its tabs from the pager, so the adapter has to be set before this
			// call.
			mTab.setViewPager(mViewPager);
			setTabsValue(mTab, getResources().getDisplayMetrics());
		}

		/**
		 * Returns four titles in fragment order: a fixed first label, then three labels each
		 * followed by its count in parentheses. For example, a good count of 12 gives a second
		 * title ending in "(12)".
		 */
		private String[] getTags(CommentCountEntity t) {
			String[] tags = new String[]{"全部", "好评(" + t.getmGoodCount() + ")", "中评(" + t.getmNorCount() + ")", "差评(" + t.getmBadCount() + ")"};
			return tags;
		}
		
		@Override
		public void getComentCountFailed(String errorInfo) {
			showToastMessage(errorInfo);
		}
	}
	
   /**
    * Sizes are converted from dp or sp through the display metrics and truncated to int. With a
    * density of 2.0, the 1 dp underline becomes 2 px and the 3 dp indicator becomes 6 px.
    */
   private void setTabsValue(PagerSlidingTabStrip tabs, DisplayMetrics dm) { 
        // 设置Tab是自动填充满屏幕的  
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的  
        tabs.setDividerColor(Color.TRANSPARENT);  
        // 设置Tab底部线的高度  
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));  
        // 设置Tab Indicator的高度  
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));  
        // 设置Tab标题文字的大小  
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, IntConstant.TabTextSize, dm));  
        // 设置Tab Indicator的颜色  
        tabs.setIndicatorColor(Color.parseColor("#ff3636"));  
        // 设置选中Tab文字的颜色  
        tabs.setSelectedTextColor(Color.parseColor("#ff3636"));  
        // 设置未选中Tab文字的颜色  
        tabs.setTextColor(Color.parseColor("#000000"));
        // 取消点击Tab时的背景色  
        tabs.setTabBackground(0);
        tabs.setBackgroundColor(Color.parseColor("#ffffff"));
      
    }  
	
}
