package com.syravel.welifeshop.domain.shop.model;

/**
 * 精选分类 as the category grid shows it.
 */
public class CategoryRecommendModel {

    public String mId;

    public String image;
}
