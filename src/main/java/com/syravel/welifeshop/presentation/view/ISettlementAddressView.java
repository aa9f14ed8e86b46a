/*
 * Contract between the settlement address screen and its presenter. Getters hand the presenter the
 * entered payment phone, score, real name, address fields, multiple, both check states and the pay
 * mode. Setters and the transfer callbacks let the presenter fill the address fields, toggle the
 * checks and the address visibility, and report success or failure.
 */
package com.syravel.welifeshop.presentation.view;

/**
 * 处于用户界面（UI）呈现层的视图，目标是：
 * <p>
 * 1.展示来自Presenter的数据；
 * 2.将用户事件处理给Presenter层。
 */
public interface ISettlementAddressView {
    String getSettlementPaymentPhone();
    String getSettlementScore();
    String getSettlementRealName();
    String getSettlemenAddressName();
    String getSettlemenAddressPhone();
    String getSettlemenAddressText();
    String getSettlemenAddressMessage();
    boolean getCheck1();
    void setSettlemenAddressIsShow(boolean isShow);
    void setCheck1(boolean isCheck);
    void setCheck2(boolean isCheck);
    void failedTransfer(String errorInfo);
    void setSettlemenAddressText(String address);
    void setSettlemenAddressName(String name);
    void setSettlemenAddressPhone(String phone);
    void successTransfer();
    String getMultiple();
    void setSettlemenAddressMessage(String message);
    boolean getCheck2();
    boolean getPayModeIsScoreBuy();
}
