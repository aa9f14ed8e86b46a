package com.syravel.welifeshop.data.my_common.entity;

/**
 * 自行车车辆信息; no screen reads its fields yet.
 */
public class BicycleGetBikeInfoEntity {
}
