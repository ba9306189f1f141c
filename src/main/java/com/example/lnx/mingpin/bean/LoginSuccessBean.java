/*
 * Exposes the logged-in user's id and profile fields as read-only strings filled from the server
 * reply.
 */
package com.example.lnx.mingpin.bean;

/**
 * The reply of the "user_login" endpoint: the user's id and profile.
 */
public class LoginSuccessBean {

    /**
     * The object offers no setters, so these values can only come from deserialization.
     */
    private String user_id;
    private String avatar;
    private String nickname;
    private String gender;
    private String born;
    private String loca;
    private String slogan;
    private String skill;

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getBorn() {
        return born;
    }

    public String getLoca() {
        return loca;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getSkill() {
        return skill;
    }
}
