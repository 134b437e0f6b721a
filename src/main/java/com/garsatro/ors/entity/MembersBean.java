/*
 * Holds one invited friend's avatar, description, nickname, reward status and user id as strings.
 * Status is the only field with a setter, so it is the one value the app can change after the
 * object is built.
 */
package com.garsatro.ors.entity;

/**
 * An invited friend. Status "1" means a reward can be claimed, "2" that it was claimed.
 */
public class MembersBean {
    private String avatar;
    private String desc;
    private String nick_name;
    private String status;
    private String userid;

    public String getAvatar() {
        return avatar;
    }

    public String getDesc() {
        return desc;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getStatus() {
        return status;
    }

    public String getUserid() {
        return userid;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
