/*
 * Holds the app version record that ServiceRestApiImpl.getAppVersion deserializes from the
 * server's JSON through Gson, with @SerializedName mapping each snake_case key to a private String
 * field. There are no setters or constructors, so values arrive only through deserialization and
 * are read back through the getters.
 */
package com.syravel.welifeshop.data.service.entity;

import com.google.gson.annotations.SerializedName;

public class AppEntity {
    //region 变量

    @SerializedName("version_code")
    private String versionCode;

    @SerializedName("version_name")
    private String versionName;

    @SerializedName("version_note")
    private String versionNote;

    /**
     * Kept as the raw string from the JSON, so callers must interpret its value themselves.
     */
    @SerializedName("version_force")
    private String versionForce;

    @SerializedName("pack_link")
    private String packLink;
    //endregion

    //region get 方法
    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionNote() {
        return versionNote;
    }

    public String getVersionForce() {
        return versionForce;
    }

    public String getPackLink() {
        return packLink;
    }
    //endregion

    @Override
    public String toString() {
        // A JSON key missing from the response leaves its field null, which string concatenation
        // prints as "null".
        String detail = "--------AppEntity--------\n"
                + "versionCode:" + getVersionCode() + "\n"
                + "versionName:" + getVersionName() + "\n"
                + "versionNote:" + getVersionNote() + "\n"
                + "versionForce:" + getVersionForce() + "\n"
                + "packLink:" + getPackLink() + "\n"
                + "--------AppEntity--------\n"
                + "";
        return detail;
    }
}
