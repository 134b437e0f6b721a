/*
 * Holds the inviter's numeric id, nickname and avatar behind getters only. The id is an int, so
 * one that is never set reads as 0.
 */
package com.garsatro.ors.entity;

/**
 * The user who invited this one; id 0 means there is none.
 */
public class ShareUser {
    private int id;
    private String nickname;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }
}
