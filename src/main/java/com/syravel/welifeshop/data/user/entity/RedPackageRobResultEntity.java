/*
 * Gson model of a single result: the score received, the nickname and avatar, and countNum and
 * countScore figures, all as strings.
 */
package com.syravel.welifeshop.data.user.entity;

import com.google.gson.annotations.SerializedName;

public class RedPackageRobResultEntity {


    @SerializedName("getScore")
    public String getScore;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("countNum")
    public String countNum;
    @SerializedName("countScore")
    public String countScore;
}
