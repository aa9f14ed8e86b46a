package com.syravel.welifeshop.domain.pointbusiness.model;

/**
 * 倍数参数: whether this user may settle at twice and at three times.
 */
public class MultipleParamsModel {

    public boolean isShowTwoMultiple;

    public boolean isShowThreeMultiple;
}
