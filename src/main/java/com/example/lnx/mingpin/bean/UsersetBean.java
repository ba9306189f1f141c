/*
 * Carries one user-settings request. type selects the kind of change, and the caller fills either
 * the field_key and field_value pair or the old and new passwords. The account test sends type
 * "individual" with field_key "nickname" to rename the user.
 */
package com.example.lnx.mingpin.bean;

/**
 * The form of the "user_set" endpoint: a new password, or one profile field.
 */
public class UsersetBean {

    private String user_id;
    private String type;
    private String field_key;
    private String field_value;
    /**
     * Both passwords travel together, and the account test shows a wrong old_pwd turned down with
     * the server's message.
     */
    private String new_pwd;
    private String old_pwd;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getField_key() {
        return field_key;
    }

    public void setField_key(String field_key) {
        this.field_key = field_key;
    }

    public String getField_value() {
        return field_value;
    }

    public void setField_value(String field_value) {
        this.field_value = field_value;
    }

    public String getNew_pwd() {
        return new_pwd;
    }

    public void setNew_pwd(String new_pwd) {
        this.new_pwd = new_pwd;
    }

    public String getOld_pwd() {
        return old_pwd;
    }

    public void setOld_pwd(String old_pwd) {
        this.old_pwd = old_pwd;
    }
}
