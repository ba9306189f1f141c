package com.example.lnx.mingpin.bean;

/**
 * A series row shown by CityAdapter: names, logo and the page it opens.
 */
public class FamousCateDetailBean {

    private String key_id;
    private String url;
    private String name_cn;
    private String name_en;
    private String logo;

    public String getUrl() {
        return url;
    }

    public String getName_cn() {
        return name_cn;
    }

    public String getName_en() {
        return name_en;
    }

    public String getLogo() {
        return logo;
    }
}
