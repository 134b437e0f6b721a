/*
 * Holds one ad status entry: an on/off flag, a raw time string, its display form and a reason.
 * getCountdownSecond turns the raw time into whole seconds through AppUtils.parseInt.
 */
package com.garsatro.ors.entity;

import app.util.AppUtils;

public class Status {
    private boolean ad_status;//广告状态
    private String time;
    private String time_str;//时间长度
    private String reason;//原因

    /**
     * @return 倒计时时长（秒）
     */
    public int getCountdownSecond() {
        // The countdown is read from time, not time_str; for example, time "30" gives 30 seconds.
        return AppUtils.parseInt(getTime());
    }

    public String getReason() {
        return reason;
    }

    public String getTime() {
        return time;
    }

    public String getTime_str() {
        return time_str;
    }

    public boolean isAd_status() {
        return ad_status;
    }

    public void setAd_status(boolean ad_status) {
        this.ad_status = ad_status;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTime_str(String time_str) {
        this.time_str = time_str;
    }

}
