package com.example.lnx.mingpin.bean;

/**
 * One banner of the "banner" endpoint: its image, its id and the page it opens.
 */
public class BannersBean {

    private String img;
    private String key_id;
    private String url;

    public String getImg() {
        return img;
    }

    public String getKey_id() {
        return key_id;
    }

    public String getUrl() {
        return url;
    }
}
