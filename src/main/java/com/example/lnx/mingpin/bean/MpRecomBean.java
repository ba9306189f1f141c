package com.example.lnx.mingpin.bean;

import java.io.Serializable;

/**
 * A recommended product of the "famous_recom" endpoint. Serializable because it is handed on to
 * the booking screens in a Bundle.
 */
public class MpRecomBean implements Serializable {

    private String key_id;
    private String url;
    private String name_cn;
    private String name_en;
    private String image;
    private String price;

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
}
