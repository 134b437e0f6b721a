/*
 * Countdown and error-count settings, each an int whose field initializer supplies the value until
 * a setter replaces it. No method checks ranges, so zero or negative values pass through
 * unchanged.
 */
package com.garsatro.ors.entity;

/**
 * 倒计时
 *
 */
public class CountdownConfig {

    /**
     * 红包口令倒计时
     */
    private int hbCountdown = 60;
    /**
     * 红包领取倒计时。
     */
    private int receiveCountdown = 3;
    /**
     * 关闭广告倒计时
     */
    private int closeDialogCountdown = 3;

    /**
     * TopOn广告恢复触发倒计时
     */
    private int topOnDisabledCountdown = 3600;

    /**
     * TopOn连续错误次数
     */
    private int continuityErrorCount = 3;

    /**
     * TopOn错误显示倒计时
     */
    private int continuityErrorCountCountdown = 60;

    public int getCloseDialogCountdown() {
        return closeDialogCountdown;
    }

    /**
     * A count rather than a countdown; its default of 3 matches the defaults of receiveCountdown
     * and closeDialogCountdown.
     */
    public int getContinuityErrorCount() {
        return continuityErrorCount;
    }

    public int getContinuityErrorCountCountdown() {
        return continuityErrorCountCountdown;
    }

    public int getHbCountdown() {
        return hbCountdown;
    }

    public int getReceiveCountdown() {
        return receiveCountdown;
    }

    /**
     * Returns 3600 unless overwritten. This is the largest default here, against 60 for
     * hbCountdown and continuityErrorCountCountdown and 3 for the rest.
     */
    public int getTopOnDisabledCountdown() {
        return topOnDisabledCountdown;
    }

    /**
     * Stores the value as given; for example, 0 replaces the default 3 with no check.
     */
    public void setCloseDialogCountdown(int closeDialogCountdown) {
        this.closeDialogCountdown = closeDialogCountdown;
    }

    public void setContinuityErrorCount(int continuityErrorCount) {
        this.continuityErrorCount = continuityErrorCount;
    }

    public void setContinuityErrorCountCountdown(int continuityErrorCountCountdown) {
        this.continuityErrorCountCountdown = continuityErrorCountCountdown;
    }

    public void setHbCountdown(int hbCountdown) {
        this.hbCountdown = hbCountdown;
    }

    public void setReceiveCountdown(int receiveCountdown) {
        this.receiveCountdown = receiveCountdown;
    }

    public void setTopOnDisabledCountdown(int topOnDisabledCountdown) {
        this.topOnDisabledCountdown = topOnDisabledCountdown;
    }
}
