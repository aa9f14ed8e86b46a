/*
 * Applicant details returned with the district, town, village and village-manager responses. The
 * first four fields carry the same details that register sends as contact person, phone, service
 * address and note. The status code is compared as text.
 */
package com.syravel.welifeshop.data.channel.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 区域的渠道申请人。status: "1" 已锁定待审核, "2" 审核已通过, "3" 无人申请.
 */
public class ChannelContactEntity {
    @SerializedName("contact_person")
    private String mContactPerson;

    @SerializedName("contact_phone")
    private String mPhone;

    @SerializedName("service_address")
    private String mAddress;

    @SerializedName("note")
    private String mNote;

    @SerializedName("status")
    private String mStatus;

    public String getContactPerson() {
        return mContactPerson;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getNote() {
        return mNote;
    }

    public String getStatus() {
        return mStatus;
    }
}
