/*
 * Holds the task setup: an enable flag, a comma-separated channel list, the task list and two wait
 * intervals in seconds. isVisible combines the flag with the list, so tasks show only when the
 * device's channel from DeviceInfo is one of the listed entries.
 */
package com.garsatro.ors.entity;

import android.text.TextUtils;

import app.util.DeviceInfo;

import java.util.List;

public class TaskData {
    private boolean enable;
    private String ductChannels;
    private List<TaskInfo> tasks;
    /**
     * Defaults of 60 and 10 seconds stay in force when the matching setters are never called.
     */
    private int intervalNextTaskSecond = 60;
    private int intervalNextStepSecond = 10;

    public String getDuctChannels() {
        return ductChannels;
    }

    public int getIntervalNextStepSecond() {
        return intervalNextStepSecond;
    }

    public int getIntervalNextTaskSecond() {
        return intervalNextTaskSecond;
    }

    public List<TaskInfo> getTasks() {
        return tasks;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isVisible() {
        if (!isEnable()) {
            return false;
        }
        if (TextUtils.isEmpty(getDuctChannels())) {
            return false;
        }
        // Entries are split on commas without trimming, so "a, b" yields " b", and a device
        // channel "b" would not match it.
        String[] channels = getDuctChannels().split(",");
        String curChannel = DeviceInfo.getChannel();
        for (String channel : channels) {
            // Matching is exact and case-sensitive. The first equal entry returns true, so a
            // repeated entry changes nothing.
            if (curChannel.equals(channel)) {
                return true;
            }
        }
        return false;
    }

    public void setDuctChannels(String ductChannels) {
        this.ductChannels = ductChannels;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setIntervalNextStepSecond(int intervalNextStepSecond) {
        this.intervalNextStepSecond = intervalNextStepSecond;
    }

    public void setIntervalNextTaskSecond(int intervalNextTaskSecond) {
        this.intervalNextTaskSecond = intervalNextTaskSecond;
    }

    public void setTasks(List<TaskInfo> tasks) {
        this.tasks = tasks;
    }
}
