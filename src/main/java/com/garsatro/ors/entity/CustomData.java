/*
 * Pairs a transaction code with a user id as two plain strings, both of which are null until set.
 */
package com.garsatro.ors.entity;

public class CustomData {
    private String trans_code;
    private String user_id;

    public String getTrans_code() {
        return trans_code;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setTrans_code(String trans_code) {
        this.trans_code = trans_code;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
