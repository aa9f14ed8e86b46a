/*
 * Maps string codes from product data to drawable resource ids and short unit texts for display,
 * and checks an order total against a bank-payment limit. The static lookups keep no state: each
 * compares the code against fixed strings and falls back to a default when none matches.
 * CheckbankBuyAllPriceIsOk holds a maximum total, and each check either shows a dialog or calls
 * the registered result listener, never both.
 */
package com.syravel.welifeshop.presentation.view.activity.shop.common;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;

/**
 * 商品标签显示
 *
 */
public class ProductBankMarkIsShow {

    private static final int BaoImage = R.drawable.common_pay_mode_bao;

    private static final int BankMarkPayModeImage = R.drawable.common_pay_mode_bank;

    /**
     * 兑
     */
    private static final int ScorePayModeImage = R.drawable.common_pay_mode_dui;

    /**
     * 公
     */
    private static final int GongImage = R.drawable.common_pay_mode_gong;

    /**
     * 等级
     */
    private static final int CreditLevel_0 = R.drawable.common_shop_level_000;
    private static final int CreditLevel_1 = R.drawable.common_shop_level_001;
    private static final int CreditLevel_2 = R.drawable.common_shop_level_002;
    private static final int CreditLevel_3 = R.drawable.common_shop_level_003;
    private static final int CreditLevel_4 = R.drawable.common_shop_level_004;
    private static final int CreditLevel_5 = R.drawable.common_shop_level_005;

    /**
     * 责
     */
    private static final int ZeImage = R.drawable.common_pay_mode_ze;

    /**
     * 在
     */
    private static final int ZaiImage = R.drawable.common_pay_mode_zai;
    /**
     * 赠
     */
    private static final int ZengImage = R.drawable.common_pay_mode_zeng;

    /**
     * 利
     */
    private static final int LiImage = R.drawable.common_pay_mode_li;
    /**
     * 云
     */
    private static final int YunImage = R.drawable.common_pay_mode_yun;

    /**
     * 古
     */
    private static final int GuImage = R.drawable.common_pay_mode_gu;

    /**
     * 红
     */
    private static final int HongImage = R.drawable.common_pay_mode_hong;

    /**
     * 影兑混合
     */
    private static final int YingDuiHunHeImage = R.drawable.common_pay_mode_ying_dui_hun_he;


    /**
     * 钱标志
     */
    private static final String BankMark = "";

    /**
     * 打折券标志
     */
    private static final String ZHEGOU = "";

    /**
     * 账标志
     */
    private static final String DebtMark = "";

    /**
     * 利息标志
     */
    private static final String LIMark = "";

    /**
     * 标志文字，所有情况都返回空字符串
     *
     * @param isShow
     * @return
     */
    public static String getBankMarkText1(String isShow) {
        // isShow must be non-null, because equals is called on it.
        if (isShow.equals("1") || isShow.equals("2") || isShow.equals("3") || isShow.equals("4")) {
        }
        return "";
    }

    /**
     * 选择公司信誉图片资源
     *
     * @param comRank
     * @return
     */
    public static int getCompanyCredit(String comRank) {
        // -1 is returned for a null or empty rank and for any code other than 0 through 5. For
        // example, "3" gives CreditLevel_3 and "6" gives -1.
        int rebate_product_credit_rank_imageResource = -1;
        if (!TextUtils.isEmpty(comRank)) {
            if (comRank.equals("0")) {
                rebate_product_credit_rank_imageResource = CreditLevel_0;
            } else if (comRank.equals("1")) {
                rebate_product_credit_rank_imageResource = CreditLevel_1;
            } else if (comRank.equals("2")) {
                rebate_product_credit_rank_imageResource = CreditLevel_2;
            } else if (comRank.equals("3")) {
                rebate_product_credit_rank_imageResource = CreditLevel_3;
            } else if (comRank.equals("4")) {
                rebate_product_credit_rank_imageResource = CreditLevel_4;
            } else if (comRank.equals("5")) {
                rebate_product_credit_rank_imageResource = CreditLevel_5;
            }
        }
        return rebate_product_credit_rank_imageResource;
    }


    /**
     * 根据支付方式显示积分或钱图标
     *
     * @param payMode
     * @return
     */
    public static int getBankOrScoreMarkByPayMode(String payMode) {
        // Unmatched codes keep ScorePayModeImage, the same image as "0", and payMode must be
        // non-null. Several codes share an image: "2" and "10" both give ZaiImage, and "5" and
        // "12" both give YunImage.
        int bankOrScoreMarkByPayModeImageId = ProductBankMarkIsShow.ScorePayModeImage;
        if (payMode.equals("0")) {
            bankOrScoreMarkByPayModeImageId = ProductBankMarkIsShow.ScorePayModeImage;
        } else if (payMode.equals("1")) {
            bankOrScoreMarkByPayModeImageId = ProductBankMarkIsShow.BankMarkPayModeImage;
        } else if (payMode.equals("2")) {
            bankOrScoreMarkByPayModeImageId = ProductBankMarkIsShow.ZaiImage;
        } else if (payMode.equals("3")) {
            bankOrScoreMarkByPayModeImageId = ProductBankMarkIsShow.LiImage;
        } else if (payMode.equals("4")) {
            bankOrScoreMarkByPayModeImageId = ProductBankMarkIsShow.ZeImage;
        } else if (payMode.equals("5")) {
            bankOrScoreMarkByPayModeImageId = ProductBankMarkIsShow.YunImage;
        } else if (payMode.equals("6")) {
            bankOrScoreMarkByPayModeImageId = ProductBankMarkIsShow.GongImage;
        } else if (payMode.equals("7")) {
            bankOrScoreMarkByPayModeImageId = ProductBankMarkIsShow.GuImage;
        } else if (payMode.equals("8")) {
            bankOrScoreMarkByPayModeImageId = ProductBankMarkIsShow.HongImage;
        } else if (payMode.equals("9")) {
            bankOrScoreMarkByPayModeImageId = ProductBankMarkIsShow.ZengImage;
        } else if (payMode.equals("10")) {
            bankOrScoreMarkByPayModeImageId = ProductBankMarkIsShow.ZaiImage;
        } else if (payMode.equals("11")) {
            bankOrScoreMarkByPayModeImageId = ProductBankMarkIsShow.YingDuiHunHeImage;
        }else if (payMode.equals("12")){
            bankOrScoreMarkByPayModeImageId = ProductBankMarkIsShow.YunImage;
        }
        return bankOrScoreMarkByPayModeImageId;
    }


    /**
     * 依据支付方式显示积分保资券
     *
     * @param payMode
     * @return
     */
    public static String getBankOrScoreMarkByPayModeText(String payMode) {
        // Codes "1", "2", "5" and "7" each have their own text, and any other non-null code gets
        // the same text as "2". Every returned text begins with a space.
        String bankOrScoreMarkByPayModeMarkText;
        if (payMode.equals("1")) {
            bankOrScoreMarkByPayModeMarkText = " \u5143";
        } else if (payMode.equals("2")) {
            bankOrScoreMarkByPayModeMarkText = " \u6298\u6263\u5238";
        } else if (payMode.equals("7")) {
            bankOrScoreMarkByPayModeMarkText = " \u914d\u80a1\u6298\u6263\u5238";
        } else if (payMode.equals("5")) {
            bankOrScoreMarkByPayModeMarkText = " \u5300\u5b9d\u7801";
        } else {
            bankOrScoreMarkByPayModeMarkText = " \u6298\u6263\u5238";
        }
        return bankOrScoreMarkByPayModeMarkText;
    }


    /**
     * 检测总价
     */
    public static class CheckbankBuyAllPriceIsOk {

        /**
         * 银联商品一次性提交最大金额
         */
        private int mMaxPayTotalPrice;

        /**
         * 构造函数
         *
         * @param maxPayTotalPrice
         */
        public CheckbankBuyAllPriceIsOk(String maxPayTotalPrice) {
            // Integer.valueOf throws NumberFormatException for a null or non-integer string such
            // as "5000.00", so the limit must be a whole-number string.
            mMaxPayTotalPrice = Integer.valueOf(maxPayTotalPrice);
        }

        /**
         * Result listener; when it is null, a passed check does nothing.
         */
        public CheckbankBuyAllPriceResultListener mListener;

        /**
         * 检测是否能够购买
         *
         * @param price
         * @param productNumber
         * @param isCanBankPay
         * @param fm
         */
        public void bankBuyAllPriceIsOk(String price, String productNumber, String isCanBankPay, FragmentManager fm) {
            // The total is checked only when isCanBankPay is "1"; any other value goes straight to
            // the listener. price and productNumber must be whole-number strings, or
            // Integer.valueOf throws.
            if (isCanBankPay.equals("1")) {
                // This is int multiplication, so a product past Integer.MAX_VALUE wraps around.
                int allPrice = Integer.valueOf(price) * Integer.valueOf(productNumber);
                // A pass needs 10 <= total <= limit. With a limit of 5000, price 200 x 3 = 600
                // passes, while 2 x 4 = 8 and 2600 x 2 = 5200 both show the dialog without calling
                // the listener.
                if (allPrice > mMaxPayTotalPrice || allPrice < 10) {
                    createDialog(fm);
                } else {
                    handresult();
                }
            } else {
                handresult();
            }
        }

        /**
         * 检测是否能够购买，直接处理结果
         * @param allPriceStr
         * @param isCanBankPay
         * @param fm
         */
        public void bankBuyAllPriceIsOk(String allPriceStr, String isCanBankPay, FragmentManager fm) {
            // None of the arguments are read; the listener is called at once.
            handresult();
        }

        /**
         * 显示对话框
         *
         * @param fm
         */
        private void createDialog(FragmentManager fm) {
            // The dialog's message embeds mMaxPayTotalPrice, and its OK handler is empty, so
            // pressing OK starts no further action here.
            SureOrQuitDialogFragment dialog = new SureOrQuitDialogFragment();
            dialog.setTitle("\u63d0\u793a");
            dialog.setMessage("\u94f6\u8054\u5546\u54c1\u603b\u4ef7\u8d85\u8fc7" + mMaxPayTotalPrice + "\uff0c\u4e0d\u80fd\u8fdb\u884c\u8d2d\u4e70");
            dialog.mode(2);
            dialog.setOkListener(new SureOrQuitDialogFragment.ClickSureListener() {
                @Override
                public void clickSure() {
                }
            });
            // The dialog is shown with this outer class's name as its fragment tag.
            dialog.show(fm, ProductBankMarkIsShow.class.getName());
        }

        /**
         * 处理结果监听接口
         */
        public interface CheckbankBuyAllPriceResultListener {
            /**
             * Called once for each check that passes.
             */
            void Handresult();
        }

        /**
         * 设置结果接口
         *
         * @param listener
         */
        public void setCheckbankBuyAllPriceResultListener(CheckbankBuyAllPriceResultListener listener) {
            mListener = listener;
        }

        /**
         * 处理结果
         */
        private void handresult() {
            if (mListener != null) {
                mListener.Handresult();
            }
        }

    }


}
