/*
 * Builds the server endpoint addresses by appending a fixed path to the shared HOSTURL constant,
 * so those request targets all follow that one host value.
 */
package com.example.lnx.mingpin.constants;

public class Constants {

    /**
     * These are compile-time constant expressions, so classes that use them get the values inlined
     * when compiled and must be recompiled after a change.
     */
    public static final String HOSTURL = "https://api_v1.shop.example";
    public static final String HOME = HOSTURL + "/home";
    public static final String STORY = HOSTURL + "/famous_story";
    public static final String RECOM = HOSTURL + "/famous_recom";
    public static final String SALE = HOSTURL + "/famous_sale";
    public static final String TIPS = HOSTURL + "/famous_tips";
    public static final String SERIES = HOSTURL + "/famous_series";
    public static final String CATEGORY = HOSTURL + "/famous_category";
    public static final String SEARCH = HOSTURL + "/search";
    public static final String SHOP = HOSTURL + "/famous_shop";
    public static final String BANNER = HOSTURL + "/banner";
    public static final String USER_REGISTER = HOSTURL + "/user_register";
    public static final String USER_SET = HOSTURL + "/user_set";
    public static final String USER_OUT = HOSTURL + "/user_out";
    public static final String USER_LOGIN = HOSTURL + "/user_login";
    public static final String USER_FAV = HOSTURL + "/user_fav";
    public static final String ORDER_LIST = HOSTURL + "/order_list";
    public static final String ORDER_ADD = HOSTURL + "/order_add";

}
