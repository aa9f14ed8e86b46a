/*
 * Gson model of one page of received records. It holds summary totals (getCountScore,
 * getCountNum), the username and avatar, paging values, and a get_list of items. Each item gives
 * an id, username, avatar, score received and creation time.
 */
package com.syravel.welifeshop.data.user.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RedPackageRecordGetEntity {

    @SerializedName("getCountScore")
    public String getCountScore;
    @SerializedName("getCountNum")
    public String getCountNum;
    @SerializedName("username")
    public String username;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("currentPage")
    public String currentPage;
    @SerializedName("totalPage")
    public String totalPage;
    /**
     * Empty by default, so a missing get_list key still gives callers an iterable list.
     */
    @SerializedName("get_list")
    public List<PackageRecordGetItemEntity> get_list = new ArrayList<>();

    /**
     * One received record; all five values stay as strings with no parsing.
     */
    public static class PackageRecordGetItemEntity {

        @SerializedName("id")
        public String id;
        @SerializedName("username")
        public String username;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("get_score")
        public String get_score;
        @SerializedName("create_time")
        public String create_time;

    }
}
