package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 报修原因; the repair request sends the id.
 */
public class BikeRepairReasonEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("value")
    public String value;
}
