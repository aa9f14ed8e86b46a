/*
 * Gson model of one page of log records: currentPage and totalPage as strings, plus a data list.
 * Each item holds a message, operator name and id, IP, time, record id and access target name.
 */
package com.syravel.welifeshop.data.user.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserLogEntity {

    @SerializedName("currentPage")
    public String currentPage;
    @SerializedName("totalPage")
    public String totalPage;

    /**
     * Defaults to an empty list, so a response without a data key yields zero records rather than
     * null.
     */
    @SerializedName("data")
    public List<UserLogEntityItem> data = new ArrayList<>();

    /**
     * One log record; all seven values are unparsed strings, including op_time.
     */
    public static class UserLogEntityItem {

        @SerializedName("message")
        public String mMessage;
        @SerializedName("operator_name")
        public String mOperatorName;
        @SerializedName("op_ip")
        public String opIp;
        @SerializedName("op_time")
        public String opTime;
        @SerializedName("id")
        public String id;

        @SerializedName("access_target_name")
        public String mAccessTargetName;
        @SerializedName("operator_id")
        public String mOperatorId;

    }
}
