/*
 * Gson model of the exchange parameters, split into four groups of settings: input limits, rates,
 * display values and units. The nested objects have no default values, so any group missing from
 * the JSON stays null and must be checked before its fields are read.
 */
package com.syravel.welifeshop.data.my_common.entity;

import com.google.gson.annotations.SerializedName;

public class JingQuanDuiHuangParamsEntity {
    @SerializedName("input_limit")
    public InputLimit mInputLimit;
    @SerializedName("rate")
    public Rate mRate;
    @SerializedName("show")
    public Show mShow;
    @SerializedName("unit")
    public Unit mUnit;

    /**
     * Upper bounds for the exchange inputs, as strings, one per key such as chain_max_need and
     * money_max_coupons.
     */
    public static class InputLimit {
        @SerializedName("chain_max_need")
        public String chain_max_need;
        @SerializedName("money_max_coupons")
        public String money_max_coupons;
        @SerializedName("score_max_coupons")
        public String score_max_coupons;
        @SerializedName("chain_max_coupons")
        public String chain_max_coupons;

    }

    /**
     * The Rate, Show and Unit groups all share the score, chain and money keys, so one kind of
     * value can be looked up in each group by the same name.
     */
    public static class Rate {
        @SerializedName("score")
        public String score;
        @SerializedName("chain")
        public String chain;
        @SerializedName("money")
        public String money;
    }

    public static class Show {
        @SerializedName("score")
        public String score;
        @SerializedName("chain")
        public String chain;
        @SerializedName("money")
        public String money;
        /**
         * The only field in Show that Rate and Unit lack.
         */
        @SerializedName("show_num")
        public String show_num;
    }

    public static class Unit {
        @SerializedName("score")
        public String score;
        @SerializedName("chain")
        public String chain;
        @SerializedName("money")
        public String money;
    }
}
