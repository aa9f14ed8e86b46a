package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of terminals around a place. An item of type "7" is a bicycle (no, bind_register_number);
 * the others are companies (company_id). The item goes into an intent, so it is Serializable.
 */
public class MyAroundTerminalListEntity {
    @SerializedName("list")
    public List<MyAroundTerminalListItem> list = new ArrayList<>();

    public static class MyAroundTerminalListItem implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("type")
        public String type;
        @SerializedName("title")
        public String title;
        @SerializedName("phone")
        public String phone;
        @SerializedName("address")
        public String address;
        @SerializedName("distance")
        public String distance;
        @SerializedName("latitude")
        public String latitude;
        @SerializedName("longitude")
        public String longitude;
        @SerializedName("image")
        public String image;
        @SerializedName("company_id")
        public String company_id;
        @SerializedName("no")
        public String no;
        @SerializedName("bind_register_number")
        public String bind_register_number;
    }
}
