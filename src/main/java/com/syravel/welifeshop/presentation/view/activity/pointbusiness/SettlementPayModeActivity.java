/*
 * Entry screen for paying by settlement: shows two hint texts, opens a detail dialog with two
 * pictures, and sends the user on to one of four payment screens. The top hint comes from a string
 * resource and the bottom one from GetAppTextMgr, and both are shown as HTML. DecDialog inflates a
 * fresh dialog view on each tap and then asks the presenter to show it. The presenter reaches that
 * view and its two images through getDialogView, setDecImage1 and setDecImage2. GoToActivityM is a
 * single click listener shared by the four entry views.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.PointbusinessComponent;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.presenter.SettlementPayModePresenter;
import com.syravel.welifeshop.presentation.view.ISettlementPayModeView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.GetAppTextMgr;
import com.syravel.welifeshop.util.ViewSettingTool;

public class SettlementPayModeActivity extends BaseTitleActivity implements ISettlementPayModeView{
	private SettlementPayModePresenter mPresenter=new SettlementPayModePresenter(PointbusinessComponent.getPaymentPictureLogic());
	private DecDialog mDecDialog;
	private GoToActivityM mGoToActivityM;
	private TextView mTopHint,mBottomHint;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_activity_settlement_payment_mode);
		
		mTopHint=(TextView) findViewById(R.id.menu_activity_settlement_payment_mode_top_dec);
		mBottomHint=(TextView) findViewById(R.id.menu_activity_settlement_payment_mode_bottom_text);
		ViewSettingTool.TextViewSetting.bandHtmlText(getResources().getString(R.string.settlement_payment_mode_top), mTopHint);
		setTitleName("结算支付");
		
		
		bandBottomHint();
		// setView runs before the two helpers are built, so the presenter has its view before any
		// tap can reach it.
		mPresenter.setView(this, this);
		mDecDialog= new DecDialog();//展示详情广告图
		mGoToActivityM=new GoToActivityM();//前往其他结算页面
		mDecDialog.init();
		mGoToActivityM.initView();
	}
	private void bandBottomHint(){
		// The text arrives through a listener, so the bottom hint keeps its layout text until
		// getText is called.
		new GetAppTextMgr(this).getAppText("2", new GetAppTextMgr.GetAppTextMgrListener() {
			
			@Override
			public void getText(String text) {
				ViewSettingTool.TextViewSetting.bandHtmlText(text, mBottomHint);
			}
		});
	}
	//前往其他结算页面
	private class GoToActivityM implements View.OnClickListener{
		private View mTransfer,mSettlement,mVipSettlement,mBarter;
		
		public void initView() {
			mTransfer = findViewById(R.id.menu_activity_settlement_payment_mode_transfer);
			mSettlement = findViewById(R.id.menu_activity_settlement_payment_mode_settlement);
			mVipSettlement = findViewById(R.id.menu_activity_settlement_payment_mode_vip_settlement);
			mBarter = findViewById(R.id.menu_activity_settlement_payment_mode_barter_product_list);
			
			mTransfer.setOnClickListener(this);
			mSettlement.setOnClickListener(this);
			mVipSettlement.setOnClickListener(this);
			mBarter.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View v) {
			// One listener serves all four views: the switch on the clicked view's ID picks the
			// screen, and any other ID does nothing.
			switch (v.getId()) {
			case R.id.menu_activity_settlement_payment_mode_transfer:
				new Navigator().navigateToSettlementTowDiscountActivity(SettlementPayModeActivity.this);
				break;
			case R.id.menu_activity_settlement_payment_mode_vip_settlement:
				new Navigator().navigateToVipSettlement(SettlementPayModeActivity.this);
				break;
			case R.id.menu_activity_settlement_payment_mode_settlement:
				new Navigator().navigateToSettlement(SettlementPayModeActivity.this);
				break;
			case R.id.menu_activity_settlement_payment_mode_barter_product_list:
				new Navigator().navigateToBarterAllProductListActivity(SettlementPayModeActivity.this);
				break;
			default:
				break;
			}
		}
		
	}
	//展示详情广告图
	private class DecDialog{
		private View mDialogView;
		private Button mShowDec;
		private ImageView mDecimage1,mDecimage2;
		public void init(){
			 mShowDec=(Button) findViewById(R.id.menu_activity_settlement_payment_mode_show_dec);
			 mShowDec.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A new view is inflated with no parent on every tap, and its two images are
					// looked up before showDecDialog runs, because the presenter's calls to
					// setDecImage1, setDecImage2 and getDialogView read these fields.
					mDialogView= LayoutInflater.from(SettlementPayModeActivity.this).inflate(R.layout.menu_layout_settlement_payment_dec_dialog, null);
					mDecimage1=(ImageView) mDialogView.findViewById(R.id.asdasdff1);
					mDecimage2=(ImageView) mDialogView.findViewById(R.id.asdasdff2);
					mPresenter.showDecDialog();
				}
			});
			
		}
	}
	@Override
	public void setDecImage1(String addressUrl) {
		ImageLoaderManager.loaderFromUrl(addressUrl, mDecDialog.mDecimage1);
	}
	@Override
	public void setDecImage2(String addressUrl) {
		ImageLoaderManager.loaderFromUrl(addressUrl, mDecDialog.mDecimage2);
	}
	@Override
	public View getDialogView() {
		return mDecDialog.mDialogView;
	}
	
	/**
	 * Needs no extras, because the screen fetches its texts and pictures itself.
	 */
	public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, SettlementPayModeActivity.class);
        return intent;
    }
	
}
