/*
 * Shows a guarantee-trade order passed in the launching Intent and lets the user confirm it by
 * entering a payment password. onCreate reads the serialized order item. If the item is missing it
 * only shows a toast. Otherwise it finds the views, adapts the title, labels and button look to
 * the "type" extra, fills in the buyer details, shows a TradeDialog when the order asks for an
 * alert, and wires the confirm button. Confirming sends the order id and typed password to
 * ConfirmOrderLogic. A true result flags the trade lists for refresh and leads back to the trade
 * screen through a dialog.
 */
package com.syravel.welifeshop.presentation.view.activity.pointbusiness;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.BaterListOrderEntity;
import com.syravel.welifeshop.domain.common.logic.BarterTransferLogicMgr;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.presentation.view.dialog.TradeDialog;
import com.syravel.welifeshop.util.GetAppTextMgr;
import com.syravel.welifeshop.util.NeedRefData;
import com.syravel.welifeshop.util.ViewSettingTool;

/**
 * 确认交易界面
 */
public class TradeSureActivity extends BaseTitleActivity {
    private TextView mScore;
    private TextView mTime;
    private TextView mMemberNumber;
    private TextView mMemberName;
    private TextView mMemberPhone;
    private TextView mNote;
    private EditText mPassword;
    private Button mSure;
    private BaterListOrderEntity.BaterListOrderItemEntity mItem;
    private TextView mPriceDanWei;
    private TextView mBottomText;

    /**
     * Packs the order item and the type string as serializable extras. onCreate reads the item
     * back under "BaterListOrderItemEntity", and checkTypeChangeUi and the dialog read "type" with
     * getStringExtra, so these keys must stay in step with those reads.
     */
    public static Intent getCallingIntent(Context context, BaterListOrderEntity.BaterListOrderItemEntity item, String type) {
        Intent intent = new Intent(context, TradeSureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BaterListOrderItemEntity", item);
        bundle.putSerializable("type", type);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_activity_trade_sure);
        // The cast must match the class stored in getCallingIntent; the result is null when the
        // activity is started without that extra.
        mItem = (BaterListOrderEntity.BaterListOrderItemEntity) getIntent().getSerializableExtra("BaterListOrderItemEntity");
        // With no item, only the toast runs: no view is looked up and the confirm button gets no
        // listener.
        if (mItem == null) {
            showToastMessage("数据异常请重新打开该界面");
        } else {
            // initViews has to run first because every later step dereferences the view fields it
            // fills.
            initViews();
            checkTypeChangeUi();
            bandViews();
            isShowDelayedTradeDialog();
            sure();
        }
    }

    private void initViews() {
        mScore = (TextView) findViewById(R.id.usermanager_activity_trade_sure_score);
        mTime = (TextView) findViewById(R.id.usermanager_activity_trade_sure_time);
        mMemberNumber = (TextView) findViewById(R.id.usermanager_activity_trade_sure_member_number);
        mMemberName = (TextView) findViewById(R.id.usermanager_activity_trade_sure_member_name);
        mMemberPhone = (TextView) findViewById(R.id.usermanager_activity_trade_sure_member_phone);
        mNote = (TextView) findViewById(R.id.usermanager_activity_trade_sure_note);
        mPassword = (EditText) findViewById(R.id.usermanager_activity_trade_sure_time_password);
        mSure = (Button) findViewById(R.id.usermanager_activity_trade_sure_time_sure);
        mPriceDanWei = (TextView) findViewById(R.id.usermanager_activity_trade_sure_dan_wei);
        mBottomText = (TextView) findViewById(R.id.usermanager_activity_trade_sure_bottom_text);
    }

    private void checkTypeChangeUi() {
        String type = getIntent().getStringExtra("type");
        // A missing or empty type takes the same branch as "1", so an Intent without a type shows
        // the standard guarantee-trade screen. Type "3" sets no bottom text, so the layout's own
        // text remains. Any other value leaves title, label and button as the layout defines them.
        if (TextUtils.isEmpty(type) || type.equals("1")) {
            setTitleName("担保交易");
            mPriceDanWei.setText("易物交易额");
            mBottomText.setText("担保交易提交后，请确认交易完成（收货）后再输入支付密码确认交易，一旦确认折扣券支付给交易对象，平台将认为交易正常完成，不再承担相关责任。");
            mSure.setBackgroundResource(R.drawable.common_long_red_button_bg);
        } else if (type.equals("2")) {
            setTitleName("小钱包担保交易");
            mPriceDanWei.setText("小钱包易物交易额");
            bandXiaoQianBaoBottomHint();
            mSure.setBackgroundResource(R.drawable.common_long_blue_button_bg);
        } else if (type.equals("3")) {
            setTitleName("匀宝码担保交易");
            mPriceDanWei.setText("匀宝码数量");
            mSure.setBackgroundColor(Color.parseColor("#66CC00"));
        }
    }

    /**
     * Requests app text under key "7" and binds it as HTML only when the listener fires, so until
     * then mBottomText shows whatever it already held.
     */
    private void bandXiaoQianBaoBottomHint() {
        GetAppTextMgr getAppTextMgr = new GetAppTextMgr(this);
        getAppTextMgr.getAppText("7", new GetAppTextMgr.GetAppTextMgrListener() {
            @Override
            public void getText(String text) {
                ViewSettingTool.TextViewSetting.bandHtmlText(text, mBottomText);
            }
        });
    }

    private void bandViews() {
        mScore.setText(mItem.score);
        mTime.setText(mItem.create_time);
        mMemberNumber.setText(mItem.buyer_register_number);
        mMemberName.setText(mItem.buyer_real_name);
        mMemberPhone.setText(mItem.buyer_tel_phone);
        mNote.setText(mItem.seller_note);
    }

    /**
     * Only the exact string "yes" opens the dialog. It is given the order id, buyer phone, buyer
     * name and the same type extra.
     */
    private void isShowDelayedTradeDialog() {
        if (mItem.is_alert.equals("yes")) {
            TradeDialog tradeDialog = new TradeDialog();
            tradeDialog.setOrderID(mItem.orders_id);
            tradeDialog.setParams(mItem.buyer_tel_phone, mItem.buyer_real_name);
            String type = getIntent().getStringExtra("type");
            tradeDialog.setType(type);
            tradeDialog.setTradeDialogListener(new TradeDialog.TradeDialogListener() {
                @Override
                public void operationOrderSuccess() {
                    // The refresh flag is set before navigating so the trade screen reloads, then
                    // this activity finishes so it is not left under the trade screen.
                    NeedRefData.setTradeActivityIsRefData(true);
                    new Navigator().navigateToTrade(TradeSureActivity.this);
                    finish();
                }
            });
            tradeDialog.show(getSupportFragmentManager(), "TradeSureActivity");
        }
    }

    private void sure() {
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new logic object is taken on each click; the password goes through exactly as
                // typed, with no local check for an empty field.
                BarterTransferLogicMgr.ConfirmOrderLogic confirmOrderLogic = CommonComponent.ConfirmOrderLogic();
                confirmOrderLogic.setParams(mItem.orders_id, mPassword.getText().toString());
                confirmOrderLogic.execute(new ShowLoadingSubscriber<Boolean>(TradeSureActivity.this) {
                    @Override
                    public void onError1(Throwable e) {
                        // Failures show the throwable's message; the screen stays open so the user
                        // can retry.
                        showToastMessage(e.getMessage());
                    }

                    @Override
                    public void onNext1(Boolean t) {
                        if (t) {
                            // Success flags the trade list for refresh at once. The trade activity
                            // flag and navigation follow only when the user taps sure in the
                            // dialog. This path does not call finish.
                            NeedRefData.setTradeListActivityIsRefData(true);
                            showDialogMessage("确认收货成功！", TradeSureActivity.class.getName(), new SureOrQuitDialogFragment.ClickSureListener() {
                                @Override
                                public void clickSure() {
                                    NeedRefData.setTradeActivityIsRefData(true);
                                    new Navigator().navigateToTrade(TradeSureActivity.this);
                                }
                            });
                        } else {
                            // A false result keeps the screen open with the password still
                            // entered.
                            showToastMessage("确认失败");
                        }
                    }
                });
            }
        });
    }
}
