/*
 * Gson model of one app menu entry: id, link, title, description and the "ico" key, all strings.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

public class AppMenuEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("link")
    public String link;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("ico")
    public String ico;

}
