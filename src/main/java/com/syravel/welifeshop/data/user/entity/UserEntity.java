/*
 * Gson model of a user profile: identity and contact details, location ids, registration data,
 * company fields, level values and several other display values, plus due_time and chain_num.
 * Every value is a string copied from the JSON key in its annotation, with no parsing or
 * validation. Most fields are private behind getters. Some also have setters, so callers can
 * overwrite them after parsing, while chain_num is a public field. toString prints a framed,
 * one-line-per-field text dump.
 */
package com.syravel.welifeshop.data.user.entity;

import com.google.gson.annotations.SerializedName;

public class UserEntity {
    /**
     * The Java name can differ from the JSON key in the annotation, as with telphone, re_user_id
     * mapped to recommendUserid, and identity_card_num mapped to identityId.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("username")
    private String username;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("telphone")
    private String telphone;
    @SerializedName("sex")
    private String sex;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("address")
    private String address;
    @SerializedName("qq")
    private String qq;
    @SerializedName("email")
    private String email;
    @SerializedName("msn")
    private String msn;
    @SerializedName("re_user_id")
    private String recommendUserid;
    @SerializedName("score")
    private String score;
    @SerializedName("province_id")
    private String provinceId;
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("area_id")
    private String areaId;
    @SerializedName("register_number")
    private String registerNumber;
    @SerializedName("register_time")
    private String registerTime;

    /**
     * No setter exists for this field in this class, so its value comes only from deserialization.
     */
    @SerializedName("identity_card_num")
    private String identityId;

    @SerializedName("company_name")
    private String company_name;

    @SerializedName("company_no")
    private String company_no;

    @SerializedName("student_qty")
    private String student_qty;

    @SerializedName("is_debtor")
    private String is_debtor;

    /**
     * maxLevel and memberLevel are strings; comparing them as levels needs parsing first.
     */
    @SerializedName("max_level")
    private String maxLevel;

    @SerializedName("member_level")
    private String memberLevel;



    @SerializedName("phone")
    private String phone;

    @SerializedName("www_btn")
    private String www_btn;

    @SerializedName("allotment_btn")
    private String allotment_btn;

    @SerializedName("money_price")
    private String money_price;

    /**
     * These accessors sit above the due_time declaration; declaration order has no effect on Gson,
     * which maps by the annotated key.
     */
    public String getDue_time() {
        return due_time;
    }

    public void setDue_time(String due_time) {
        this.due_time = due_time;
    }

    /**
     * Has both a getter and a setter, so callers can change it after parsing.
     */
    @SerializedName("due_time")
    private String due_time;

    /**
     * 匀宝码数量; UserMapper reads the field itself.
     */
    @SerializedName("chain_num")
    public String chain_num;


    /**
     * money_price, www_btn, allotment_btn, phone, student_qty, is_debtor, maxLevel, memberLevel
     * and the two company fields all have getter and setter pairs.
     */
    public String getMoney_price() {
        return money_price;
    }

    public void setMoney_price(String money_price) {
        this.money_price = money_price;
    }

    public String getWww_btn() {
        return www_btn;
    }

    public void setWww_btn(String www_btn) {
        this.www_btn = www_btn;
    }

    public String getAllotment_btn() {
        return allotment_btn;
    }

    public void setAllotment_btn(String allotment_btn) {
        this.allotment_btn = allotment_btn;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStudent_qty() {
        return student_qty;
    }

    public void setStudent_qty(String student_qty) {
        this.student_qty = student_qty;
    }

    public String getIs_debtor() {
        return is_debtor;
    }

    public void setIs_debtor(String is_debtor) {
        this.is_debtor = is_debtor;
    }

    public String getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(String maxLevel) {
        this.maxLevel = maxLevel;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    /**
     * From getId through getIdentityId there are getters only: these fields stay as Gson filled
     * them.
     */
    public String getId() {
     return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAddress() {
        return address;
    }

    public String getQq() {
        return qq;
    }

    public String getEmail() {
        return email;
    }

    public String getMsn() {
        return msn;
    }

    public String getRecommendUserid() {
        return recommendUserid;
    }

    public String getScore() {
        return score;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getRegisterNumber() {
        return registerNumber;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getCompany_no() {
        return company_no;
    }

    public void setCompany_no(String company_no) {
        this.company_no = company_no;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    /**
     * Only the seventeen fields from id through register_time are printed, each labelled with its
     * JSON key (for example re_user_id for recommendUserid). Fields such as identity_card_num, the
     * company values, levels, phone, due_time and chain_num do not appear.
     */
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        String logTg = "--------" + "UserEntity" + "--------" + "\n";

        String id = "id" + ":" + getId() + "\n";
        String username = "username" + ":" + getUsername() + "\n";
        String nickname = "nickname" + ":" + getNickname() + "\n";
        String telphone = "telphone" + ":" + getTelphone() + "\n";
        String sex = "sex" + ":" + getSex() + "\n";
        String avatar = "avatar" + ":" + getAvatar() + "\n";
        String address = "address" + ":" + getAddress() + "\n";
        String qq = "qq" + ":" + getQq() + "\n";
        String email = "email" + ":" + getEmail() + "\n";
        String msn = "msn" + ":" + getMsn() + "\n";
        String recommendUserid = "re_user_id" + ":" + getRecommendUserid() + "\n";
        String score = "score" + getScore() + "\n";
        String provinceId = "province_id" + ":" + getProvinceId() + "\n";
        String cityId = "city_id" + ":" + getCityId() + "\n";
        String areaId = "area_id" + ":" + getAreaId() + "\n";
        String registerNumber = "register_number" + ":" + getRegisterNumber() + "\n";
        String registerTime = "register_time" + ":" + getRegisterTime() + "\n";


        // The header line is appended here and again at the end, so the block is framed on both
        // sides.
        sb.append(logTg);
        sb.append(id);
        sb.append(username);
        sb.append(nickname);
        sb.append(telphone);
        sb.append(sex);
        sb.append(avatar);
        sb.append(address);
        sb.append(qq);
        sb.append(email);
        sb.append(msn);
        sb.append(recommendUserid);
        sb.append(score);
        sb.append(provinceId);
        sb.append(cityId);
        sb.append(areaId);
        sb.append(registerNumber);
        sb.append(registerTime);




        sb.append(logTg);
        return sb.toString();
    }
}
