package com.syravel.welifeshop.data.shop.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 夺宝详情: one period of a draw, its progress, the user's share in it, its winner once drawn, and
 * a page of its entrants. Serializable, as the buy screen gets it in its intent.
 */
public class WinsBabyProductInfoEntity implements Serializable {

    /** 夺宝id */
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("image")
    public String image;

    @SerializedName("other_image")
    public List<String> other_image = new ArrayList<>();

    /** 图文详情(网页地址) */
    @SerializedName("web_view")
    public String web_view;

    /** 商品所属店铺id, 可为空 */
    @SerializedName("link_belong")
    public String link_belong;

    /** 当前期号 */
    @SerializedName("curr_periods")
    public String curr_periods;

    /** 总期数 */
    @SerializedName("periods")
    public String periods;

    @SerializedName("people_num")
    public String people_num;

    @SerializedName("remain_num")
    public String remain_num;

    /** 每份所需折扣券 */
    @SerializedName("people_score")
    public String people_score;

    /** 1: 进行中; 2: 等待揭晓; 3: 已揭晓 */
    @SerializedName("status")
    public String status;

    /** 本人本期参与份数 */
    @SerializedName("join_num")
    public String join_num;

    /** 本人中奖提示: 奖品名称和期号, 无中奖时为空 */
    @SerializedName("alert_name")
    public String alert_name;

    @SerializedName("alert_curr_periods")
    public String alert_curr_periods;

    @SerializedName("winInfo")
    public WinInfo winInfo;

    @SerializedName("totalPage")
    public String totalPage;

    @SerializedName("list")
    public List<WinsBabyProductInfoUserListItem> mBabyProductInfoUserListItems = new ArrayList<>();

    /**
     * 中奖者
     */
    public static class WinInfo implements Serializable {

        @SerializedName("luck_number")
        public String luck_number;

        /** 中奖者本期参与份数 */
        @SerializedName("luckManNum")
        public String luckManNum;

        @SerializedName("username")
        public String username;

        @SerializedName("telphone")
        public String telphone;

        /** 揭晓时间(毫秒) */
        @SerializedName("create_time")
        public String create_time;
    }

    /**
     * 参与记录
     */
    public static class WinsBabyProductInfoUserListItem implements Serializable {

        @SerializedName("username")
        public String username;

        @SerializedName("telphone")
        public String telphone;

        @SerializedName("create_time")
        public String create_time;

        @SerializedName("buy_people_num")
        public String buy_people_num;
    }
}
