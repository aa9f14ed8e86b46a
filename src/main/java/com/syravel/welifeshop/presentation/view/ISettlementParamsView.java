/*
 * Contract for the settlement parameters screen. The presenter reads the entered score and the ids
 * of the multiple radio options (checked, 2, 3 and 5). It writes back display strings such as
 * minimum score, shop income, member pay and total, and it sets whether the multiple options are
 * visible.
 */
package com.syravel.welifeshop.presentation.view;

/**
 * 处于用户界面（UI）呈现层的视图，目标是：
 * <p>
 * 1.展示来自Presenter的数据；
 * 2.将用户事件处理给Presenter层。
 */
public interface ISettlementParamsView {
    String getSettlementScore();
    void setSettlementMinScore(String text);
    void setSettlementShopInCome(String shopInCome);
    void setSettlementMemberPay(String memberPay);
    void setSettlemenTextension(String textension);
    void setSettlemenTotal(String total);
    void setSettlementReword(String reword);
    void isShow2Multiple(boolean isShow);
    void isShow3Multiple(boolean isShow);
    void setSettlementMultipleMoudleIsShow(boolean isShow);
    int getSettlementMultipleCheckID();
    int getSettlementMultiple2ID();
    int getSettlementMultiple3ID();
    int getSettlementMultiple5ID();
}
