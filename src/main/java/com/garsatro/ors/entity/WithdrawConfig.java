/*
 * Holds withdrawal config: an intercept-video flag and a comma-separated channel list.
 * isInterceptVideoWithdraw is true only when the flag is set and the device channel from
 * DeviceInfo equals one of the listed entries.
 */
package com.garsatro.ors.entity;

import android.text.TextUtils;

import app.util.DeviceInfo;

public class WithdrawConfig {
    private String channels;
    private boolean interceptVideo;

    public String getChannels() {
        return channels;
    }

    public boolean isInterceptVideo() {
        return interceptVideo;
    }

    public boolean isInterceptVideoWithdraw() {
        if (!isInterceptVideo()) {
            return false;
        }
        if (TextUtils.isEmpty(getChannels())) {
            return false;
        }
        // Entries are not trimmed, so "a,b" matches channel "b" but "a, b" does not.
        String[] channels = getChannels().split(",");
        String curChannel = DeviceInfo.getChannel();
        for (String channel : channels) {
            if (curChannel.equals(channel)) {
                return true;
            }
        }
        return false;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public void setInterceptVideo(boolean interceptVideo) {
        this.interceptVideo = interceptVideo;
    }
}
