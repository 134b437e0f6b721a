/*
 * Server share data: reward amounts, members, tasks, the sharing user, and this object's own
 * share_path and share_web. getSharePath and getShareWeb choose a link by priority between the
 * global ShareConfig from ConfigManager and these fields, then pass it through
 * AppUtils.appendAnsId. isAvailable uses the same two sources to decide whether the share page
 * shows.
 */
package com.garsatro.ors.entity;

import android.text.TextUtils;

import app.util.AppUtils;
import app.util.ConfigManager;

import java.util.List;

public class ShareData {
    private String first_reward_money;
    private String service;
    private List<MembersBean> share_members;
    private String share_path;
    private List<ShareTask> share_task;
    private String share_text;
    private ShareUser share_user;
    private String share_web;
    private String user_share_money;

    public String getFirst_reward_money() {
        return first_reward_money;
    }

    public String getService() {
        return service;
    }

    public String getSharePath(){
        // Reads the global share config on every call; getShareConfig must return non-null, or the
        // next line throws.
        ShareConfig share = ConfigManager.getInstance().getShareConfig();
        // Tries config share_path, then config share_web, then this share_path, then this
        // share_web. For example, if the config path is empty and the config web is "w", the
        // result is "w" even when this object has a path.
        String sharePath=TextUtils.isEmpty(share.getShare_path())?TextUtils.isEmpty(share.getShare_web())?TextUtils.isEmpty(this.share_path)?this.share_web:this.share_path:share.getShare_web():share.getShare_path();
        return AppUtils.appendAnsId(sharePath);
    }

    public String getShareWeb(){
        ShareConfig share = ConfigManager.getInstance().getShareConfig();
        // Mirrors getSharePath, trying web before path at each level. If all four values are
        // empty, the result is this.share_path, which may be null or "".
        String shareWeb=TextUtils.isEmpty(share.getShare_web())?TextUtils.isEmpty(share.getShare_path())?TextUtils.isEmpty(this.share_web)?this.share_path:this.share_web:share.getShare_path():share.getShare_web();
        return AppUtils.appendAnsId(shareWeb);
    }

    public List<MembersBean> getShare_members() {
        return share_members;
    }

    public String getShare_path() {
        return share_path;
    }

    public List<ShareTask> getShare_task() {
        return share_task;
    }

    public String getShare_text() {
        return share_text;
    }

    public ShareUser getShare_user() {
        return share_user;
    }

    public String getShare_web() {
        return share_web;
    }

    /**
     * 分享页面是否显示
     *
     */
    public boolean isAvailable(){
        ShareConfig share = ConfigManager.getInstance().getShareConfig();
        // Each source counts only when it has both values. For example, a config web with only
        // this object's path set gives false.
        if(!TextUtils.isEmpty(share.getShare_web())&&!TextUtils.isEmpty(share.getShare_path()))return  true;
        return !TextUtils.isEmpty(this.share_web)&&!TextUtils.isEmpty(this.share_path);
    }

    public String getUser_share_money() {
        return user_share_money;
    }

    public void setFirst_reward_money(String first_reward_money) {
        this.first_reward_money = first_reward_money;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setShare_members(List<MembersBean> share_members) {
        this.share_members = share_members;
    }

    public void setShare_path(String share_path) {
        this.share_path = share_path;
    }

    public void setShare_task(List<ShareTask> share_task) {
        this.share_task = share_task;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public void setShare_user(ShareUser share_user) {
        this.share_user = share_user;
    }

    public void setShare_web(String share_web) {
        this.share_web = share_web;
    }

    public void setUser_share_money(String user_share_money) {
        this.user_share_money = user_share_money;
    }
}
