/*
 * Holds the gold and silver multiples for registering on another's behalf as unparsed text; both
 * start null and are set through plain setters.
 */
package com.syravel.welifeshop.domain.user.model;

/**
 * 代人注册参数: the gold and silver multiples, as text.
 */
public class UserBehalfRegisterParamsModel {
    private String goldMultiple;
    private String silverMultiple;

    public void setGoldMultiple(String goldMultiple) {
        this.goldMultiple = goldMultiple;
    }

    public String getSilverMultiple() {
        return silverMultiple;
    }

    public void setSilverMultiple(String silverMultiple) {
        this.silverMultiple = silverMultiple;
    }
}
