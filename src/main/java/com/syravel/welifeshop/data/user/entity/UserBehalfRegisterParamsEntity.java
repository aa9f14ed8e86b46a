/*
 * Gson model holding goldMultiple and silverMultiple as strings behind plain getters and setters.
 * toString renders both values in a framed text block.
 */
package com.syravel.welifeshop.data.user.entity;

import com.google.gson.annotations.SerializedName;

public class UserBehalfRegisterParamsEntity {

    @SerializedName("goldMultiple")
    private String goldMultiple;
    @SerializedName("silverMultiple")
    private String silverMultiple;

    public String getGoldMultiple() {
        return goldMultiple;
    }

    public void setGoldMultiple(String goldMultiple) {
        this.goldMultiple = goldMultiple;
    }

    public String getSilverMultiple() {
        return silverMultiple;
    }

    public void setSilverMultiple(String silverMultiple) {
        this.silverMultiple = silverMultiple;
    }

    /**
     * Builds the same dashed header line before and after one name:value line per field. A null
     * value is printed as the text null.
     */
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        String logTg = "--------" + "UserBehalfRegisterParamsEntity" + "--------" + "\n";

        String goldMultiple = "goldMultiple" + ":" + getGoldMultiple() + "\n";
        String silverMultiple = "silverMultiple" + ":" + getSilverMultiple() + "\n";



        sb.append(logTg);

        sb.append(goldMultiple);
        sb.append(silverMultiple);




        sb.append(logTg);
        return sb.toString();
    }
}
