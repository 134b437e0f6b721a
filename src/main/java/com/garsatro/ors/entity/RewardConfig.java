/*
 * Reward amounts with built-in defaults: whole-number coin and HB values for answers and red bags,
 * a fractional newcomer amount, and a doubling switch that starts off.
 */
package com.garsatro.ors.entity;

/**
 * 奖励配置
 */
public class RewardConfig {
    /**
     * 翻倍领取奖励
     */
    private boolean rewardDoubling=false;
    /**
     * 答题奖励金币
     */
    private int answerCoin = 19999;
    /**
     * 答题奖励红包
     */
    private int answerHB = 1999;

    /**
     * 口令奖励
     */
    private int redbagCoin = 18888;
    /**
     * 口令奖励
     */
    private int redbagHB = 1888;

    /**
     * 新人引导奖励
     */
    private double newbieHB = 19.99;

    /**
     * 翻倍领取奖励
     */
    public boolean isRewardDoubling() {
        return rewardDoubling;
    }

    /**
     * 答题奖励金币
     */
    public int getAnswerCoin() {
        return answerCoin;
    }

    /**
     * 答题奖励红包
     */
    public int getAnswerHB() {
        return answerHB;
    }

    /**
     * 口令奖励
     */
    public int getRedbagCoin() {
        // Defaults to 18888, next to redbagHB's 1888; the two differ only by name.
        return redbagCoin;
    }

    /**
     * 口令奖励
     */
    public int getRedbagHB() {
        return redbagHB;
    }

    /**
     * 新人引导奖励
     */
    public double getNewbieHB() {
        // The only double here, because a default of 19.99 does not fit the int type the other
        // amounts use.
        return newbieHB;
    }

    /**
     * Reward setters store values as given, so 0 or a negative number replaces a default with no
     * range check.
     */
    public void setAnswerCoin(int answerCoin) {
        this.answerCoin = answerCoin;
    }

    public void setAnswerHB(int answerHB) {
        this.answerHB = answerHB;
    }

    public void setNewbieHB(double newbieHB) {
        this.newbieHB = newbieHB;
    }

    public void setRedbagCoin(int redbagCoin) {
        this.redbagCoin = redbagCoin;
    }

    public void setRedbagHB(int redbagHB) {
        this.redbagHB = redbagHB;
    }

    public void setRewardDoubling(boolean rewardDoubling) {
        this.rewardDoubling = rewardDoubling;
    }
}
