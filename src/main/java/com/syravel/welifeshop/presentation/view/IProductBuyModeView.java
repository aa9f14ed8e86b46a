/*
 * Contract for a payment-method screen. A presenter marks the chosen payment option through one
 * boolean setter per method and shows a score string. It reports the result either as plain
 * success or failure or, for four methods, as a created order id with pay info that the view uses
 * to continue payment.
 */
package com.syravel.welifeshop.presentation.view;

/**
 * 处于用户界面（UI）呈现层的视图，目标是：
 * <p>
 * 1.展示来自Presenter的数据；
 * 2.将用户事件处理给Presenter层。
 */
public interface IProductBuyModeView {
    public void setZhiFuBaoisCheck(boolean isCheck);
    public void setWeiXinisCheck(boolean isCheck);
    public void setScorePayisCheck(boolean isCheck);
    public void setBank(boolean isCheck);
    public void setWeiChuangBaoCheck(boolean isCheck);
    public void setWangWuWuLiangCheck(boolean isCheck);
    public void setYunBaoMaCheck(boolean isCheck);
    public void setKuaiQianCheck(boolean isCheck);
    public void setLingQianCheck(boolean isCheck);
    public void setScore(String result);
    public void payFailed(String failMessage);
    public void paySuccess();
    /**
     * The order-created callbacks hand over the order id and pay info. Finishing the payment is
     * left to the view.
     */
    public void weiChuangBaoCreateOrderSuccess(String orderId,String payInfo);
    public void bankPaySuccess(String orderId,String payInfo);
    public void wangWuWuLiangCreateOrderSuccess(String orderId,String payInfo);
    public void kuaiQianPayCreateOrderSuccess(String orderId,String payInfo);
}
