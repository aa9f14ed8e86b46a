/*
 * Id and name of one barter subcategory, both read as strings.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A barter child category (barter.categorySub).
 */
public class BarterChildCategory {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
