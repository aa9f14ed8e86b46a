/*
 * Gson model carrying the delete_day and delete_count values as raw strings.
 */
package com.syravel.welifeshop.data.user.entity;

import com.google.gson.annotations.SerializedName;

public class ComplaintParamsEntity {

    @SerializedName("delete_day")
    public String deleteDay;
    @SerializedName("delete_count")
    public String deleteCount;

}
