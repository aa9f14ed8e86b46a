package com.syravel.welifeshop.data.pointbusiness.entity;

/**
 * 担保交易手续费参数. No screen reads its fields yet, so it holds none.
 */
public class BaterFeeParamsEntity {
}
