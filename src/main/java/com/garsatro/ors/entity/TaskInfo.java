/*
 * Describes one configurable task. Its name, cover, ad kind and target count are fixed fields,
 * while its progress is read live from the AppCache store on every call.
 */
package com.garsatro.ors.entity;

import app.util.AppUtils;

import common.util.AppCache;

/**
 * A task from the remote config. Its progress is not sent by the server: it is read from the keys
 * ActivityTask.saveProgress writes (the count under keyTaskIds + id, the running task under
 * keyTaskProgress).
 */
public class TaskInfo {
    private String id;
    private String name;
    private String desc;
    private String cover;
    private String adType;//"1" reward video, "2" interstitial
    private int total;

    public String getAdType() {
        return adType;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Reads the stored count again on each call, so isComplete always sees the latest save. A key
     * never written decodes as 0, MMKV's default for ints.
     */
    public int getCurrent() {
        return AppCache.getInt(AppUtils.getConfig().getKeyTaskIds() + getId());
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }

    public boolean isComplete() {
        // A task counts as complete once the count reaches total, so a task with total 0 is
        // complete from the start.
        return getCurrent() >= getTotal();
    }

    public boolean isProgress() {
        // getId() must be non-null here, since equals is called on it. When no running task is
        // stored, the result is false.
        return getId().equals(AppCache.getString(AppUtils.getConfig().getKeyTaskProgress()));
    }
}
