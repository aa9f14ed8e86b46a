package com.syravel.welifeshop.data.my_common.entity;

/**
 * 单车订单详情; no screen reads its fields yet.
 */
public class BicycleBikeOrdersDetailEntity {
}
