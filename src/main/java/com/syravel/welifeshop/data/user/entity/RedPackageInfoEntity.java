/*
 * Gson model of a summary with count and score figures, already-received figures, and the owner's
 * username and avatar. It also holds a get_list of records, each giving a username, avatar, score
 * received and creation time. Every value arrives as a string.
 */
package com.syravel.welifeshop.data.user.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RedPackageInfoEntity {

    @SerializedName("count")
    public String count;

    @SerializedName("score")
    public String score;

    /**
     * yetGetScore and yetGet are strings like score and count, so comparing them with those totals
     * needs parsing first.
     */
    @SerializedName("yetGetScore")
    public String yetGetScore;

    @SerializedName("yetGet")
    public String yetGet;

    @SerializedName("username")
    public String username;

    @SerializedName("avatar")
    public String avatar;


    /**
     * Initialised empty, so a response without get_list leaves zero records rather than null.
     */
    @SerializedName("get_list")
    public List<RedPackageInfoItem> get_list = new ArrayList<>();

    /**
     * 领取红包列表
     */
    public static class RedPackageInfoItem {

        @SerializedName("username")
        public String username;

        @SerializedName("get_score")
        public String get_score;

        @SerializedName("create_time")
        public String create_time;

        @SerializedName("avatar")
        public String avatar;

    }
}
