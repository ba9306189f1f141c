/*
 * Holds a city name and that city's shop list as read from a server reply, with getters only.
 */
package com.example.lnx.mingpin.bean;

import java.util.List;

/**
 * The shops of one city, as the "famous_shop" and shop "search" endpoints group them.
 */
public class FamousShopBean {

    private String city;
    private List<ShopBean> shop;

    public String getCity() {
        return city;
    }

    public List<ShopBean> getShop() {
        return shop;
    }

    /**
     * A single shop. ShopChoseActivity passes on just key_id and name_cn; the other fields are
     * read elsewhere.
     */
    public static class ShopBean {

        private String key_id;
        private String url;
        private String name_cn;
        private String name_en;
        private String location;
        private String image;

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

        public String getLocation() {
            return location;
        }

        public String getImage() {
            return image;
        }
    }
}
