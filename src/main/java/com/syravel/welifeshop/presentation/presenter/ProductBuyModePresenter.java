/*
 * Drives the pay-mode screen for buying either one product or the whole shopping cart. checkSattus
 * records the chosen pay option in mSelectItem and ticks only the matching view checkbox; buy
 * later reads mSelectItem and whether cart_info is empty to pick a path. Password options (0, 7
 * and 14 for one product, 0 for the cart) first show a PayPassWordDialog and submit through
 * SubmitOrderLogic from its OK callback. Options 3 to 6 submit straight through
 * OtherpaySubmitOrderLogic with a code from getPayTypeBySelectCheckBox. Each submission gets a new
 * subscriber that reports to mView, and the cart subscribers also clear the shared cart list.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syravel.welifeshop.domain.order.logic.OtherpaySubmitOrderLogic;
import com.syravel.welifeshop.domain.order.logic.SubmitOrderLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IProductBuyModeView;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ShoppingCartDataManager;
import com.syravel.welifeshop.presentation.view.dialog.PayPassWordDialog;

public class ProductBuyModePresenter {

    /**
     * Static, so it is shared by every presenter instance. getPayTypeBySelectCheckBox sets it to
     * true when option 3 is mapped, and nothing in this class sets it back to false.
     */
    public static boolean mIsSerchBankPayResult = false;
    /**
     * Also static; it is set to true when option 6 or 14 is mapped, with no reset in this class.
     */
    public static boolean mIsSerchKuaiQianPayResult = false;
    private Context mContext;
    private final SubmitOrderLogic mSubmitOrderLogic;
    private final OtherpaySubmitOrderLogic mOtherpaySubmitOrderLogic;
    /**
     * Public, and read by every subscriber when results arrive, so setView must have set it before
     * any order is sent.
     */
    public IProductBuyModeView mView;
    /**
     * Holds only the single-product password dialog, so that dismisPasswordDialog can close it;
     * the cart path uses its own local dialog instead.
     */
    private PayPassWordDialog mPassWordDialog;//支付密码框
    /**
     * The current pay option: 0, 1 to 7, or 14, set by checkSattus. It starts at 0, so a buy with
     * no prior selection takes the option 0 password path. Subscribers read it when a result
     * arrives, not when the order is sent.
     */
    private int mSelectItem = 0;

    public ProductBuyModePresenter(SubmitOrderLogic submitOrderLogic,OtherpaySubmitOrderLogic otherpaySubmitOrderLogic) {
        mSubmitOrderLogic = submitOrderLogic;
        mOtherpaySubmitOrderLogic = otherpaySubmitOrderLogic;
    }
    /**
     * Call this before checkSattus or buy. Both dereference mView, and mContext is handed to the
     * dialogs and subscribers.
     */
    public void setView(IProductBuyModeView view,Context context) {
        this.mView = view;
        this.mContext = context;
    }

    /**
     * 是否显示支付支付宝支付
     * @param rbZhiFuBao
     */
    public void isShowZhiFuBao(View rbZhiFuBao) {
    }

    /**
     * 选中支付的方式
     *
     * @param position
     */
    public void checkSattus(int position) {
        // Each case sets exactly one of the nine checkboxes true and the other eight false, then
        // stores position. A position outside 0 to 7 and 14 changes neither the view nor
        // mSelectItem.
        switch (position) {
            case 0:
                mView.setScorePayisCheck(true);
                mView.setWeiXinisCheck(false);
                mView.setZhiFuBaoisCheck(false);
                mView.setBank(false);//银联支付
                mView.setYunBaoMaCheck(false);//赢宝玛
                mSelectItem = 0;
                mView.setWeiChuangBaoCheck(false);//微创宝
                mView.setWangWuWuLiangCheck(false);//网物无线
                mView.setKuaiQianCheck(false);//快钱
                mView.setLingQianCheck(false);//灵钱
                break;
            case 1:
                mView.setScorePayisCheck(false);
                mView.setWeiXinisCheck(true);
                mView.setZhiFuBaoisCheck(false);
                mView.setBank(false);//银联支付
                mView.setYunBaoMaCheck(false);//赢宝玛
                mSelectItem = 1;
                mView.setWeiChuangBaoCheck(false);//微创宝
                mView.setWangWuWuLiangCheck(false);//网物无线
                mView.setKuaiQianCheck(false);//快钱
                mView.setLingQianCheck(false);//灵钱
                break;
            case 2:
                mView.setScorePayisCheck(false);
                mView.setWeiXinisCheck(false);
                mView.setZhiFuBaoisCheck(true);
                mView.setBank(false);//银联支付
                mView.setWeiChuangBaoCheck(false);//微创宝
                mView.setWangWuWuLiangCheck(false);//网物无线
                mView.setKuaiQianCheck(false);//快钱
                mView.setLingQianCheck(false);//灵钱
                mView.setYunBaoMaCheck(false);//赢宝玛
                mSelectItem = 2;
                break;
            case 3:
                mView.setScorePayisCheck(false);
                mView.setWeiXinisCheck(false);
                mView.setZhiFuBaoisCheck(false);
                mView.setBank(true);//银联支付
                mView.setWeiChuangBaoCheck(false);//微创宝
                mView.setWangWuWuLiangCheck(false);//网物无线
                mView.setKuaiQianCheck(false);//快钱
                mView.setLingQianCheck(false);//灵钱
                mView.setYunBaoMaCheck(false);//赢宝玛
                mSelectItem = 3;
                break;
            case 4:
                mView.setScorePayisCheck(false);
                mView.setWeiXinisCheck(false);
                mView.setZhiFuBaoisCheck(false);
                mView.setBank(false);//银联支付
                mView.setWeiChuangBaoCheck(true);//微创宝
                mView.setWangWuWuLiangCheck(false);//网物无线
                mView.setKuaiQianCheck(false); //快钱
                mView.setLingQianCheck(false);//灵钱
                mView.setYunBaoMaCheck(false);//赢宝玛
                mSelectItem = 4;
                break;
            case 5:
                mView.setScorePayisCheck(false);
                mView.setWeiXinisCheck(false);
                mView.setZhiFuBaoisCheck(false);
                mView.setBank(false);//银联支付
                mView.setWeiChuangBaoCheck(false);//微创宝
                mView.setWangWuWuLiangCheck(true);//网物无线
                mView.setKuaiQianCheck(false); //快钱
                mView.setLingQianCheck(false);//灵钱
                mView.setYunBaoMaCheck(false);//赢宝玛
                mSelectItem = 5;
                break;
            case 6:
                mView.setScorePayisCheck(false);
                mView.setWeiXinisCheck(false);
                mView.setZhiFuBaoisCheck(false);
                mView.setBank(false);//银联支付
                mView.setWeiChuangBaoCheck(false);//微创宝
                mView.setWangWuWuLiangCheck(false);//网物无线
                mView.setKuaiQianCheck(true); //快钱
                mView.setLingQianCheck(false);//灵钱
                mView.setYunBaoMaCheck(false);//赢宝玛
                mSelectItem = 6;
                break;
            case 7:
                mView.setScorePayisCheck(false);
                mView.setWeiXinisCheck(false);
                mView.setZhiFuBaoisCheck(false);
                mView.setBank(false);//银联支付
                mView.setWeiChuangBaoCheck(false);//微创宝
                mView.setWangWuWuLiangCheck(false);//网物无线
                mView.setKuaiQianCheck(false); //快钱
                mView.setLingQianCheck(true);//灵钱
                mView.setYunBaoMaCheck(false);//赢宝玛
                mSelectItem = 7;
                break;
            case 14 :
                mView.setScorePayisCheck(false);
                mView.setWeiXinisCheck(false);
                mView.setZhiFuBaoisCheck(false);
                mView.setBank(false);//银联支付
                mView.setWeiChuangBaoCheck(false);//微创宝
                mView.setWangWuWuLiangCheck(false);//网物无线
                mView.setKuaiQianCheck(false); //快钱
                mView.setLingQianCheck(false);//灵钱
                mView.setYunBaoMaCheck(true);//赢宝玛
                mSelectItem = 14;
                break;
            default:
                break;
        }
    }

    /**
     * 购买
     *
     * @param cart_info 购物车参数
     * @param action    下单动作
     * @param tag       产品tag参数
     */
    public void buy(String goods_id,
                    String goods_list_qty,
                    String cart_info, String action,
                    String good_list_pay,
                    String receiver,
                    String receiver_phone,
                    String receiver_address,
                    String num, String note, String tag) {
        // TextUtils.isEmpty treats null and "" alike, so either value selects the single-product
        // path and any other string selects the cart path.
        if (TextUtils.isEmpty(cart_info)) {
            // Options 0, 7 and 14 need a pay password, so the order is only submitted from the
            // dialog's OK callback. Options 1 and 2 match neither branch here and start no order.
            if (mSelectItem == 0 || mSelectItem == 7 || mSelectItem == 14) {//积分 // or 灵钱
                mPassWordDialog = new PayPassWordDialog(mContext);
                mPassWordDialog.showPassword(new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
                    @Override
                    public void onClick() {
                        if (checkParams()) {
                            // mSelectItem is read at the moment OK is pressed, so a checkSattus
                            // call while the dialog is open changes which method runs.
                            if (mSelectItem == 0) {
                                scoreBuyByProduct(goods_id,
                                        goods_list_qty,
                                        mPassWordDialog.getPassword(),
                                        good_list_pay,
                                        receiver,
                                        receiver_phone,
                                        receiver_address,
                                        num, note, tag);
                            } else if(mSelectItem == 14) {
                                yunBaoMaBuyByProduct(goods_id,
                                        goods_list_qty,
                                        mPassWordDialog.getPassword(),
                                        good_list_pay,
                                        receiver,
                                        receiver_phone,
                                        receiver_address,
                                        num, note, tag);
                            } else {
                                lingQingBuyByProduct(goods_id,
                                        goods_list_qty,
                                        mPassWordDialog.getPassword(),
                                        good_list_pay,
                                        receiver,
                                        receiver_phone,
                                        receiver_address,
                                        num, note, tag);
                            }
                        }
                    }
                });
            } else if (mSelectItem == 3 || mSelectItem == 4 || mSelectItem == 5 || mSelectItem == 6) {
                // Options 3 to 6 need no password and go through the other order logic;
                // getPayTypeBySelectCheckBox supplies their code, which is never empty for these
                // four options.
                thirdPayByOneProduct(goods_id,
                        goods_list_qty,
                        good_list_pay,
                        receiver,
                        receiver_phone,
                        receiver_address,
                        num, note, tag);
            }
        } else {//购物车调用
            // In the cart path only option 0 asks for a password; options 1, 2, 7 and 14 start no
            // order here.
            if (mSelectItem == 0) {
                // A local final dialog, so the listener can read its password. mPassWordDialog is
                // not updated, and dismisPasswordDialog does not reach this dialog.
                final PayPassWordDialog dialog = new PayPassWordDialog(mContext);
                dialog.showPassword(new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
                    @Override
                    public void onClick() {
                        if (checkParams()) {
                            // num is passed into the merchantNo parameter of shopCardScorePay.
                            shopCardScorePay(cart_info,
                                    good_list_pay,
                                    receiver,
                                    receiver_phone,
                                    receiver_address,
                                    dialog.getPassword(),
                                    num,
                                    note);
                        }
                    }
                });
            } else if (mSelectItem == 3 || mSelectItem == 4 || mSelectItem == 5 || mSelectItem == 6) {
                // num again fills the merchantNo parameter.
                thirdPayByShopCard(cart_info, good_list_pay, receiver, receiver_phone, receiver_address, num, note);
            }
        }
    }

    /**
     * 购物车购买-积分支付
     *
     * @param merchantNo
     * @param password
     * @param note
     * @param cartInfo
     * @param orderAmount
     * @param receiver
     * @param receiverPhone
     * @param receiverAddress
     */
    public void shopCardScorePay(String cartInfo, String orderAmount, String receiver, String receiverPhone, String receiverAddress, String password, String merchantNo, String note) {
        // Loads SubmitOrderLogic in three steps, using the fixed pay code "6", the same code that
        // getPayTypeBySelectCheckBox gives option 0. It then executes with a subscriber that
        // clears the cart list on a true result.
        mSubmitOrderLogic.setParamsM(orderAmount, receiver, receiverPhone, receiverAddress, password, "6");
        mSubmitOrderLogic.setParamsO(merchantNo, note);
        mSubmitOrderLogic.setShoppingCartParams(cartInfo);
        mSubmitOrderLogic.execute(new ScoreBuyByShopCardSubscriber(mContext));
    }

    /**
     * 购物车购买-三方支付
     *
     * @param merchantNo
     * @param note
     * @param cartInfo
     * @param orderAmount
     * @param receiver
     * @param receiverPhone
     * @param receiverAddress
     */
    public void thirdPayByShopCard(String cartInfo, String orderAmount, String receiver, String receiverPhone, String receiverAddress, String merchantNo, String note) {
        // An empty code means mSelectItem has no mapping (for example 1, 2 or 7), so nothing is
        // sent and the view gets no callback. Each call to getPayTypeBySelectCheckBox recomputes
        // the code from mSelectItem and may set the static result flags, so the flags are set
        // before any request starts.
        if (TextUtils.isEmpty(getPayTypeBySelectCheckBox())) {
            return;
        }
        mOtherpaySubmitOrderLogic.setParamsM(orderAmount, receiver, receiverPhone, receiverAddress, getPayTypeBySelectCheckBox());
        mOtherpaySubmitOrderLogic.setParamsM(orderAmount, receiver, receiverPhone, receiverAddress, getPayTypeBySelectCheckBox());
        mOtherpaySubmitOrderLogic.setParamsO(merchantNo, note);
        mOtherpaySubmitOrderLogic.setShoppingCartParams(cartInfo);
        // The subscriber keeps orderAmount so the success callbacks receive it alongside the
        // returned string.
        mOtherpaySubmitOrderLogic.execute(new ShopCardweixinPaySubscriber(mContext, orderAmount));
    }
    /**
     * 获取支付方式
     *
     * @return
     */
    private String getPayTypeBySelectCheckBox() {
        // Maps mSelectItem to a pay code: 0 gives "6", 3 gives "8", 4 gives "9", 5 gives "11", 6
        // gives "10" and 14 gives "14". Any other value, such as 1, 2 or 7, leaves "". For
        // example, option 6 returns "10" and sets mIsSerchKuaiQianPayResult.
        String payType = "";//0积分  3银联支付  4微创宝  5网物无线  6快钱
        if (mSelectItem == 3) {
            payType = "8";//银联参数
            mIsSerchBankPayResult = true;
        } else if (mSelectItem == 4) {
            payType = "9";//微创宝参数
        } else if (mSelectItem == 0) {
            payType = "6";//积分参数
        } else if (mSelectItem == 5) {
            payType = "11";//网物无线参数
        } else if (mSelectItem == 6) {
            mIsSerchKuaiQianPayResult = true;
            payType = "10";//快钱参数
        } else if (mSelectItem == 14){
            // Option 14 raises the same flag as option 6.
            mIsSerchKuaiQianPayResult = true;
            payType = "14";
        }
        return payType;
    }

    /**
     * 积分购买
     *
     * @param goods_id
     * @param goods_list_qty
     * @param password
     * @param good_list_pay
     * @param receiver
     * @param receiver_phone
     * @param receiver_address
     * @param num
     * @param note
     * @param tag
     */
    public void scoreBuyByProduct(String goods_id,
                                  String goods_list_qty,
                                  String password,
                                  String good_list_pay,
                                  String receiver,
                                  String receiver_phone,
                                  String receiver_address,
                                  String num, String note, String tag) {
        // goods_list_qty must parse as an int; for example "2" gives 2, and any other text makes
        // Integer.valueOf throw NumberFormatException, which this method does not catch. The
        // setters run in order: now-buy params, then the pay fields with code "6", then num and
        // note.
        mSubmitOrderLogic.setNowBuyParams(goods_id, Integer.valueOf(goods_list_qty), tag);
        mSubmitOrderLogic.setParamsM(good_list_pay, receiver, receiver_phone, receiver_address, password, "6");
        mSubmitOrderLogic.setParamsO(num, note);
        mSubmitOrderLogic.execute(new ScoreBuyByProductSubscriber(mContext));
    }

    /**
     * 赢宝码支付
     * @param goods_id
     * @param goods_list_qty
     * @param password
     * @param good_list_pay
     * @param receiver
     * @param receiver_phone
     * @param receiver_address
     * @param num
     * @param note
     * @param tag
     */
    public void yunBaoMaBuyByProduct(String goods_id,
                                     String goods_list_qty,
                                     String password,
                                     String good_list_pay,
                                     String receiver,
                                     String receiver_phone,
                                     String receiver_address,
                                     String num, String note, String tag) {
        // Uses the same three setters as scoreBuyByProduct but with pay code "14". The result goes
        // to ScoreBuyByProductSubscriber, so success and failure reach the same view callbacks as
        // option 0.
        mSubmitOrderLogic.setNowBuyParams(goods_id, Integer.valueOf(goods_list_qty), tag);
        mSubmitOrderLogic.setParamsM(good_list_pay, receiver, receiver_phone, receiver_address, password, "14");
        mSubmitOrderLogic.setParamsO(num, note);
        mSubmitOrderLogic.execute(new ScoreBuyByProductSubscriber(mContext));
    }
    /**
     * 灵钱购买
     *
     * @param goods_id
     * @param goods_list_qty
     * @param password
     * @param good_list_pay
     * @param receiver
     * @param receiver_phone
     * @param receiver_address
     * @param num
     * @param note
     * @param tag
     */
    public void lingQingBuyByProduct(String goods_id,
                                  String goods_list_qty,
                                  String password,
                                  String good_list_pay,
                                  String receiver,
                                  String receiver_phone,
                                  String receiver_address,
                                  String num, String note, String tag) {
        // Pay code "13" comes only from this method; getPayTypeBySelectCheckBox has no mapping for
        // option 7.
        mSubmitOrderLogic.setNowBuyParams(goods_id, Integer.valueOf(goods_list_qty), tag);
        mSubmitOrderLogic.setParamsM(good_list_pay, receiver, receiver_phone, receiver_address, password, "13");
        mSubmitOrderLogic.setParamsO(num, note);
        mSubmitOrderLogic.execute(new ScoreBuyByProductSubscriber(mContext));
    }
    /**
     * 第三方支付-走另外一个订单接口
     *
     * @param goods_id
     * @param goods_list_qty
     * @param good_list_pay
     * @param receiver
     * @param receiver_phone
     * @param receiver_address
     * @param num
     * @param note
     * @param tag
     */
    public void thirdPayByOneProduct(String goods_id,
                                     String goods_list_qty,
                                     String good_list_pay,
                                     String receiver,
                                     String receiver_phone,
                                     String receiver_address,
                                     String num, String note, String tag) {
        // setNowBuyParams runs before the pay-type check, so when the code is empty the logic
        // keeps the product params but is not executed.
        mOtherpaySubmitOrderLogic.setNowBuyParams(goods_id, Integer.valueOf(goods_list_qty), tag);
        if (TextUtils.isEmpty(getPayTypeBySelectCheckBox())) {
            return;
        }
        mOtherpaySubmitOrderLogic.setParamsM(good_list_pay, receiver, receiver_phone, receiver_address, getPayTypeBySelectCheckBox());
        mOtherpaySubmitOrderLogic.setParamsO(num, note);
        // The subscriber keeps good_list_pay as the total fee passed to the view on success.
        mOtherpaySubmitOrderLogic.execute(new OtherpaySubmitOrderSubscriber(mContext, good_list_pay));
    }

    /**
     * Validation hook used by both password callbacks. It always returns true, so it never blocks
     * a submission.
     */
    private boolean checkParams() {
        return true;
    }

    /**
     * Closes only the dialog from the single-product path. Before the first such dialog is created
     * this does nothing.
     */
    public void dismisPasswordDialog(){
        if (mPassWordDialog != null) {
            mPassWordDialog.dismiss();
        }
    }

    /**
     * 第三方支付创建订单-反馈
     */
    public class OtherpaySubmitOrderSubscriber extends ShowLoadingSubscriber<String> {
        /**
         * The amount handed to each success callback together with the string result.
         */
        private String mTotalFee;

        public OtherpaySubmitOrderSubscriber(Context context, String total_fee) {
            super(context);
            mTotalFee = total_fee;
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            mView.payFailed(e.getMessage());
        }

        @Override
        public void onNext1(String t) {
            // Routes the returned string by the current mSelectItem. Only options 3 to 6 have a
            // callback, so any other value at this moment drops the result.
            if (mSelectItem == 3) {
                mView.bankPaySuccess(t, mTotalFee);
            } else if (mSelectItem == 4) {
                mView.weiChuangBaoCreateOrderSuccess(t, mTotalFee);
            } else if (mSelectItem == 5) {
                mView.wangWuWuLiangCreateOrderSuccess(t, mTotalFee);
            } else if (mSelectItem == 6) {
                mView.kuaiQianPayCreateOrderSuccess(t, mTotalFee);
            }
        }
    }

    /**
     * Shared by options 0, 7 and 14 of the single-product path. A false result becomes payFailed
     * with a fixed message, because there is no exception text to show.
     */
    private class ScoreBuyByProductSubscriber extends ShowLoadingSubscriber<Boolean> {

        public ScoreBuyByProductSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // Errors from SubmitOrderLogic pass the throwable's message straight to payFailed.
            mView.payFailed(e.getMessage());
        }

        @Override
        public void onNext1(Boolean t) {
            if (t) {
                mView.paySuccess();
            } else {
                mView.payFailed("支付失败");
            }
        }
    }

    /**
     * 购物车积分支付
     */
    private class ScoreBuyByShopCardSubscriber extends ShowLoadingSubscriber<Boolean> {

        public ScoreBuyByShopCardSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            mView.payFailed(e.getMessage());
        }

        @Override
        public void onNext1(Boolean t) {
            if (t) {
                // The cart list is cleared only after a true result, so a rejected payment or an
                // error leaves the cart as it was.
                ShoppingCartDataManager.ShopCardDataListManager.clear();
                mView.paySuccess();
            } else {
                mView.payFailed("支付失败");
            }
        }
    }

    /**
     * 购物车第三方支付创建订单订阅者
     */
    private class ShopCardweixinPaySubscriber extends ShowLoadingSubscriber<String> {

        /**
         * The order amount forwarded to the view callbacks on success.
         */
        public String mMoney;
        public ShopCardweixinPaySubscriber(Context context,String money) {
            super(context);
            mMoney = money;
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // Errors leave the cart list untouched, because clearing happens only in onNext1.
            mView.payFailed(e.getMessage());
        }

        @Override
        public void onNext1(String t) {
            // Unlike the cart score path, the cart list is cleared on any emitted result, before
            // routing. This happens even when mSelectItem then matches none of options 3 to 6.
            ShoppingCartDataManager.ShopCardDataListManager.clear();
            if (mSelectItem == 3) {
                mView.bankPaySuccess(t,mMoney);
            } else if (mSelectItem == 4) {
                mView.weiChuangBaoCreateOrderSuccess(t,mMoney);
            } else if (mSelectItem == 5) {
                mView.wangWuWuLiangCreateOrderSuccess(t,mMoney);
            } else if (mSelectItem == 6) {
                mView.kuaiQianPayCreateOrderSuccess(t,mMoney);
            }
        }
    }
}
