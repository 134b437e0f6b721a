/*
 * Broadcast notice text with an enable flag; the flag reads false and the text reads null until
 * set.
 */
package com.garsatro.ors.entity;

public class Notice {

    private boolean enable;
    private String notice;

    public String getNotice() {
        return notice;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
