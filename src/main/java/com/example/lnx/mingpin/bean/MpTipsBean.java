package com.example.lnx.mingpin.bean;

/**
 * A tip of the "famous_tips" endpoint with its click count.
 */
public class MpTipsBean {

    private String name;
    private String clicks;
    private String image;
    private String url;

    public String getName() {
        return name;
    }

    public String getClicks() {
        return clicks;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
