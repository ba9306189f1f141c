/*
 * Holds a booking as plain strings, price and time included, so nothing is parsed or checked here.
 */
package com.example.lnx.mingpin.bean;

import java.io.Serializable;

/**
 * A booking: sent to "order_add" and listed by "order_list". Serializable because the detail
 * screen receives it in a Bundle.
 */
public class GoodpriceBean implements Serializable {

    /**
     * key_id has no setter, so it is set only when the object comes from a server reply.
     */
    private String key_id;
    private String good_id;
    private String good_name_cn;
    private String good_image;
    private String good_price;
    private String shop_id;
    private String shop_name_cn;
    private String shop_city;
    private String name;
    private String phone;
    private String strtime;
    private String passport;
    private String remark;

    /**
     * Among the fields, only the customer's inputs and the chosen product and shop ids have
     * setters; the names, image, price and city are read-only.
     */
    public String getKey_id() {
        return key_id;
    }

    public String getGood_id() {
        return good_id;
    }

    /**
     * good_id and shop_id are the only product and shop fields the client sets; their names come
     * back from the server.
     */
    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getGood_name_cn() {
        return good_name_cn;
    }

    public String getGood_image() {
        return good_image;
    }

    public String getGood_price() {
        return good_price;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name_cn() {
        return shop_name_cn;
    }

    public String getShop_city() {
        return shop_city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStrtime() {
        return strtime;
    }

    public void setStrtime(String strtime) {
        this.strtime = strtime;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
