/*
 * Pairs the session token with its UserInfo. Both can only be read, since neither has a setter.
 */
package com.garsatro.ors.entity;

/**
 * The login reply: the session token and the user.
 */
public class UserData {
    private String token;
    private UserInfo user;

    public String getToken() {
        return token;
    }

    public UserInfo getUser() {
        return user;
    }
}
