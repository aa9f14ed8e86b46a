/*
 * Gson model of one friend entry: register number, nickname, telephone and status as strings,
 * readable only through getters. toString renders them as a framed text block.
 */
package com.syravel.welifeshop.data.user.entity;

import com.google.gson.annotations.SerializedName;

public class UserFriendEntity {

    @SerializedName("register_number")
    private String registerNumber;

    @SerializedName("nickname")
    private String nickname;

    /**
     * The JSON key is telphone but the Java field is telephone.
     */
    @SerializedName("telphone")
    private String telephone;

    @SerializedName("status")
    private String status;

    public String getRegisterNumber() {
        return registerNumber;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Lines come out in the order register_number, nickname, telphone, status, each labelled with
     * its JSON key between two identical dashed header lines. The local variable names do not
     * follow the labels they hold.
     */
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        String logTg = "--------" + "UserFriendEntity" + "--------" + "\n";

        String id = "register_number" + ":" + getRegisterNumber() + "\n";
        String username = "nickname" + ":" + getNickname() + "\n";
        String nickname = "telphone" + ":" + getTelephone() + "\n";
        String telphone = "status" + ":" + getStatus() + "\n";


        sb.append(logTg);
        sb.append(id);
        sb.append(username);
        sb.append(nickname);
        sb.append(telphone);


        sb.append(logTg);
        return sb.toString();
    }
}
