package com.syravel.welifeshop.data.shop.entity;

/**
 * 商品所属商家. No screen reads its fields yet, so it holds none.
 */
public class ProductAndCompanyEntity {
}
