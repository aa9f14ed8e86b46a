/*
 * Gson model pairing a complaint reason text with its id, both plain strings.
 */
package com.syravel.welifeshop.data.user.entity;

import com.google.gson.annotations.SerializedName;

public class ComplaintReasonEntity {

    @SerializedName("reason")
    public String reason;
    @SerializedName("id")
    public String id;

}
