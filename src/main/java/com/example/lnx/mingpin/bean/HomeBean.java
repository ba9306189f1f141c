package com.example.lnx.mingpin.bean;

/**
 * One image of the home page content ("home" endpoint) and the page it opens.
 */
public class HomeBean {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
