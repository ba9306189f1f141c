/*
 * Carries the phone number and password for a login request, with setters for those two fields
 * only.
 */
package com.example.lnx.mingpin.bean;

/**
 * The form of the "user_login" endpoint.
 */
public class LoginBean {

    private String phone;
    private String upwd;
    private String token;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUpwd() {
        return upwd;
    }

    public void setUpwd(String upwd) {
        this.upwd = upwd;
    }

    /**
     * token has no setter, so it holds a value only when filled from deserialized data.
     */
    public String getToken() {
        return token;
    }
}
