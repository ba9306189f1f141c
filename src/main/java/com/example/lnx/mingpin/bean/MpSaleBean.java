/*
 * Holds one sale product as read from a server reply: its id, link, Chinese and English names,
 * image and two prices. The fields have getters only, so they are filled by a parser that writes
 * fields directly, such as Gson.
 */
package com.example.lnx.mingpin.bean;

/**
 * A sale product of the "famous_sale" endpoint, with its original and its sale price.
 */
public class MpSaleBean {

    private String key_id;
    private String url;
    private String name_cn;
    private String name_en;
    private String image;
    private String price;
    private String price_sale;

    public String getKey_id() {
        return key_id;
    }

    public String getUrl() {
        return url;
    }

    public String getName_cn() {
        return name_cn;
    }

    public String getName_en() {
        return name_en;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_sale() {
        return price_sale;
    }
}
