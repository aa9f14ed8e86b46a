/*
 * Id and name of one barter main category, both read as strings.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A barter main category (barter.category).
 */
public class BarterMainCategory {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
