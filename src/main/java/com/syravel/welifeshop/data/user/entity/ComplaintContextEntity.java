/*
 * Gson model of one page of complaint records: the currentPage and totalPage values as strings,
 * plus the complaint items, each mapped field by field from the JSON key in its annotation.
 */
package com.syravel.welifeshop.data.user.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ComplaintContextEntity {

    @SerializedName("currentPage")
    public String currentPage;

    @SerializedName("totalPage")
    public String totalPage;

    /**
     * Starts as an empty list, so a response with no list key leaves callers with zero items
     * rather than null.
     */
    @SerializedName("list")
    public List<ComplaintEntity> complaintEntities = new ArrayList<>();

    /**
     * One complaint record, with its id, both user values, reason, status and phone, all kept as
     * raw strings.
     */
    public static class ComplaintEntity {

        @SerializedName("id")
        public String id;

        @SerializedName("complaint_user")
        public String complaint_user;

        @SerializedName("be_complaint_user")
        public String be_complaint_user;

        @SerializedName("reason")
        public String reason;

        @SerializedName("status")
        public String status;

        @SerializedName("complaint_phone")
        public String complaint_phone;
    }
}
