/*
 * Holds the signed-in user's id, avatar, nickname and channel as strings. They are exposed through
 * getters only, with no way to change them afterwards.
 */
package com.garsatro.ors.entity;

public class UserInfo {
    private String user_id;
    private String headimg;//头像
    private String nickname;
    private String channel;

    public String getChannel() {
        return channel;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_id() {
        return user_id;
    }
}
