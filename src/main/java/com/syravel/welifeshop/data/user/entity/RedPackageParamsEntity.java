/*
 * Gson model carrying one getGiftScoreParams string from the server.
 */
package com.syravel.welifeshop.data.user.entity;

import com.google.gson.annotations.SerializedName;

public class RedPackageParamsEntity {

    @SerializedName("getGiftScoreParams")
    public String getGiftScoreParams;

}
