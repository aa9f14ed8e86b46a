package com.syravel.welifeshop.data.service.entity;

import com.google.gson.annotations.SerializedName;

/**
 * my.download: where the app's latest package is downloaded from.
 */
public class AppDownloadEntity {
    @SerializedName("pack_link")
    private String packLink;

    public String getPackLink() {
        return packLink;
    }
}
