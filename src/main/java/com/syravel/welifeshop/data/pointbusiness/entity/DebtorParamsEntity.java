package com.syravel.welifeshop.data.pointbusiness.entity;

/**
 * 债务人参数. No screen reads its fields yet, so it holds none.
 */
public class DebtorParamsEntity {
}
