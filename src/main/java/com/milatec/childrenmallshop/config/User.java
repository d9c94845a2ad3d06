/*
 * Gson fills this from an answer with the keys mchid, mch_token, name, mobile and icon_medium, so
 * the field names must stay equal to those keys. Only name and mobile have setters, for screens
 * that change them.
 */
package com.milatec.childrenmallshop.config;

/**
 * The signed-in merchant, as Mch/getStat answers it.
 */
public class User {

    private String mchid;
    private String mch_token;
    private String name;
    private String mobile;
    private String icon_medium;

    public String getMchid() {
        return mchid;
    }

    public String getMch_token() {
        return mch_token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIcon_medium() {
        return icon_medium;
    }
}
