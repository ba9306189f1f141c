/*
 * Carries the registration form. The caller sets phone, the password upwd, pcode and type before
 * the request is sent.
 */
package com.example.lnx.mingpin.bean;

/**
 * The form of the "user_register" endpoint.
 */
public class RegisterBean {

    private String pcode;
    private String phone;
    /**
     * token has a getter but no setter, so it stays null unless something writes the field
     * directly.
     */
    private String token;
    private String type;
    private String upwd;

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpwd() {
        return upwd;
    }

    public void setUpwd(String upwd) {
        this.upwd = upwd;
    }
}
