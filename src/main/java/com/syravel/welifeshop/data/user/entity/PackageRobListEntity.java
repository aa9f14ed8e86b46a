/*
 * Gson model of one page of user entries: currentPage and totalPage as strings, plus items that
 * each carry a user id, username, avatar, creation time and two flag values. The flags are kept as
 * raw strings, so any check on them is done by the code that reads them.
 */
package com.syravel.welifeshop.data.user.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PackageRobListEntity {

    @SerializedName("currentPage")
    public String currentPage;

    @SerializedName("totalPage")
    public String totalPage;

    /**
     * Defaults to an empty list, so an absent list key yields zero entries instead of null.
     */
    @SerializedName("list")
    public List<PackageRobListItem> list = new ArrayList<>();

    public static class PackageRobListItem {

        /**
         * 用户id
         */
        @SerializedName("id")
        public String id;
        /**
         * 用户昵称
         */
        @SerializedName("username")
        public String username;
        /**
         * 用户头像
         */
        @SerializedName("avatar")
        public String avatar;
        /**
         * 时间
         */
        @SerializedName("create_time")
        public String create_time;
        /**
         * 是否过期
         */
        @SerializedName("expire")
        public String expire;
        /**
         * Kept as an unparsed string like expire; no conversion happens in this model.
         */
        @SerializedName("can_qiang")
        public String can_qiang;
    }
}
