/*
 * Top-level settings object that groups four string lists with nine nested sections: countdown,
 * newcomer, notice, reward, risk, service, share, task and withdraw. It only stores and returns
 * references, and no getter copies a value or supplies a default. Any section that was never set
 * reads null, so callers must check it before use. Sections are shared by reference, so a setter
 * called on a returned section changes what later getters on this config return.
 */
package com.garsatro.ors.entity;

import java.util.List;

public class Config {
    private List<String> blackAppName;
    private List<String> blackPackage;
    private List<String> blackPackageVague;
    private List<String> closePackage;
    /**
     * Null until set; CountdownConfig's initializer defaults exist only after an instance is
     * created and assigned here.
     */
    private CountdownConfig countdown;
    /**
     * 新人
     */
    private NewPeopleConfig newPeople;
    /**
     * 轮播广播公告
     */
    private Notice notice;
    /**
     * 奖励配置
     */
    private RewardConfig reward;

    /**
     * 风控配置
     */
    private RiskConfig risk;

    /**
     * 客服配置
     */
    private ServiceConfig service;

    /**
     * 分享配置
     */
    private ShareConfig share;

    /**
     * 任务奖励
     */
    private TaskData task;

    /**
     * 提现配置
     */
    private WithdrawConfig withdraw;

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * config.
     */
    public List<String> getBlackAppName() {
        return blackAppName;
    }

    public List<String> getBlackPackage() {
        return blackPackage;
    }

    public List<String> getBlackPackageVague() {
        return blackPackageVague;
    }

    public List<String> getClosePackage() {
        return closePackage;
    }

    public CountdownConfig getCountdown() {
        return countdown;
    }

    public NewPeopleConfig getNewPeople() {
        return newPeople;
    }

    public Notice getNotice() {
        return notice;
    }

    public RewardConfig getReward() {
        return reward;
    }

    public RiskConfig getRisk() {
        return risk;
    }

    public ServiceConfig getService() {
        return service;
    }

    public ShareConfig getShare() {
        return share;
    }

    public TaskData getTask() {
        return task;
    }

    public WithdrawConfig getWithdraw() {
        return withdraw;
    }

    public void setBlackAppName(List<String> blackAppName) {
        this.blackAppName = blackAppName;
    }

    public void setBlackPackage(List<String> blackPackage) {
        this.blackPackage = blackPackage;
    }

    public void setBlackPackageVague(List<String> blackPackageVague) {
        this.blackPackageVague = blackPackageVague;
    }

    public void setClosePackage(List<String> closePackage) {
        this.closePackage = closePackage;
    }

    public void setCountdown(CountdownConfig countdown) {
        this.countdown = countdown;
    }

    public void setNewPeople(NewPeopleConfig newPeople) {
        this.newPeople = newPeople;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    public void setReward(RewardConfig reward) {
        this.reward = reward;
    }

    public void setRisk(RiskConfig risk) {
        this.risk = risk;
    }

    public void setService(ServiceConfig service) {
        this.service = service;
    }

    public void setShare(ShareConfig share) {
        this.share = share;
    }

    public void setTask(TaskData task) {
        this.task = task;
    }

    public void setWithdraw(WithdrawConfig withdraw) {
        this.withdraw = withdraw;
    }
}
