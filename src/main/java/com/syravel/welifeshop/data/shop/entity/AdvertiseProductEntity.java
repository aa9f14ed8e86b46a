package com.syravel.welifeshop.data.shop.entity;

/**
 * 优惠商品广告. No screen reads its fields yet, so it holds none.
 */
public class AdvertiseProductEntity {
}
