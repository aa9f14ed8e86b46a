/*
 * Gson model carrying a single unique_code string read from JSON.
 */
package com.syravel.welifeshop.data.user.entity;

import com.google.gson.annotations.SerializedName;

public class IsBounudOnlyEntity {
    @SerializedName("unique_code")
    public String uniqueCode;
}
