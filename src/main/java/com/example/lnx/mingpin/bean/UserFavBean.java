/*
 * Carries one favourites request for a user: key_id names the item, mode picks the action and
 * offset pages the list.
 */
package com.example.lnx.mingpin.bean;

/**
 * The form of the "user_fav" endpoint: add or delete a favourite, or list a page of them.
 */
public class UserFavBean {

    private String user_id;
    private String key_id;
    private String mode;
    private String type;
    /**
     * offset is a string like every other field here, so the caller turns a page position into
     * text before setting it.
     */
    private String offset;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
}
