package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 附近终端类型; the id is sent back as type.
 */
public class MyAroundTerminalTypeEntity {
    @SerializedName("id")
    public String mID;
    @SerializedName("name")
    public String mName;
}
