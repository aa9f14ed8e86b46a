/*
 * Contract between the transfer address screen and its presenter. Getters supply the recipient
 * phone, score, name, SMS code, address fields and two check states. Setters fill the address
 * fields and toggle the checks and the address visibility, and callbacks report transfer success
 * or failure.
 */
package com.syravel.welifeshop.presentation.view;

/**
 * 处于用户界面（UI）呈现层的视图，目标是：
 * <p>
 * 1.展示来自Presenter的数据；
 * 2.将用户事件处理给Presenter层。
 */
public interface ITransferAddressView {
    boolean getCheck1();
    void setTransferAddressIsShow(boolean isShow);
    void setCheck1(boolean isCheck);
    void setCheck2(boolean isCheck);
    String getTransferPhone();
    String getTransferScore();
    String getTransferName();
    String getSms();
    String getTransferAddressName();
    String getTransferAddressPhone();
    String getTransferAddressText();
    String getTransferAddressMessage();
    void failedTransfer(String errorInfo);
    void setTransferAddress(String address);
    void setTransferAddressName(String name);
    void setTransferAddressPhone(String phone);
    void SuccessTransfer();
    boolean getCheck2();
}
