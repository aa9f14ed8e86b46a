package com.syravel.welifeshop.data.pointbusiness.entity;

/**
 * 担保交易订单: the user's open score trade. BaterRestApiImpl sets the alert flag from the
 * response's "isAlert"; no screen reads the order's own fields yet, so it holds none.
 */
public class BaterOrderEntity {

    private boolean mIsAlert;

    public void setAlert(boolean alert) {
        mIsAlert = alert;
    }
}
