package com.example.lnx.mingpin.bean;

/**
 * The reply of the "user_register" endpoint: the new user's id.
 */
public class RegisterOkBean {

    private String user_id;
}
