/*
 * Gson model of complaint count figures and a time value, all kept as strings exactly as the JSON
 * sends them.
 */
package com.syravel.welifeshop.data.user.entity;

import com.google.gson.annotations.SerializedName;

public class ComplaintCountEntity {

    @SerializedName("oldbe")
    public String oldbe;
    @SerializedName("debe")
    public String debe;
    @SerializedName("enbe")
    public String enbe;
    @SerializedName("totalbe")
    public String totalbe;
    @SerializedName("time")
    public String time;

}
