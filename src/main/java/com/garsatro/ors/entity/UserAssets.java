/*
 * Holds the user's balances and reward amounts as strings, the continuous-play fields, and two
 * lists of ad source ids. Two checks derive booleans from strings: isContinueReward compares
 * continue_reward with "1", and isContinuePlayerVideo parses watch_times_remain with
 * AppUtils.parseInt and tests whether it is above zero. Both string flags start as "0" rather than
 * null.
 */
package com.garsatro.ors.entity;

import app.util.AppUtils;

import java.util.List;

public class UserAssets {
    private String coin_balance;//金币余额
    private String coin_rmb;//金币余额人民币
    private String redpack_balance;//红包余额
    private String redpack_rmb;//红包余额人民币
    private String reward_redpack;//红包奖励
    private String reward_redpack_rmb;//红包奖励额度
    private String reward_coin;//金币奖励
    private String reward_coin_rmb;//金币奖励额度
    /**
     * Only the exact string "1" makes isContinueReward true; "0", null or something like "true"
     * all give false.
     */
    private String continue_reward = "0";//是否连续播放奖励，1：是，0：否
    /**
     * Read as a count by isContinuePlayerVideo; for example, "3" gives 3 > 0, so continuous play
     * is needed.
     */
    private String watch_times_remain = "0";//剩余可连续播放次数
    /**
     * This list and the next one have no initializer, so they stay null until their setters run,
     * and callers must check before iterating.
     */
    private List<String> forbidden_ad_source_id;//禁止展示的广告类型id
    private List<String> platform_disable_info;//被禁用过的广告类型id
    private boolean isNewUserSkipAd;

    /**
     * @return 是否需要连刷
     */
    public boolean isContinuePlayerVideo() {
        // The test is strictly greater than zero; "1" gives true and "0" gives false.
        return AppUtils.parseInt(getWatch_times_remain()) > 0;
    }

    public String getCoin_balance() {
        return coin_balance;
    }

    public String getCoin_rmb() {
        return coin_rmb;
    }

    public String getContinue_reward() {
        return continue_reward;
    }

    public List<String> getForbidden_ad_source_id() {
        return forbidden_ad_source_id;
    }

    public List<String> getPlatform_disable_info() {
        return platform_disable_info;
    }

    public String getRedpack_balance() {
        return redpack_balance;
    }

    public String getRedpack_rmb() {
        return redpack_rmb;
    }

    public String getReward_coin() {
        return reward_coin;
    }

    public String getReward_coin_rmb() {
        return reward_coin_rmb;
    }

    public String getReward_redpack() {
        return reward_redpack;
    }

    public String getReward_redpack_rmb() {
        return reward_redpack_rmb;
    }

    public String getWatch_times_remain() {
        return watch_times_remain;
    }

    public boolean isContinueReward() {
        return "1".equals(getContinue_reward());
    }

    public boolean isNewUserSkipAd() {
        return isNewUserSkipAd;
    }

    public void setCoin_balance(String coin_balance) {
        this.coin_balance = coin_balance;
    }

    public void setCoin_rmb(String coin_rmb) {
        this.coin_rmb = coin_rmb;
    }

    public void setContinue_reward(String continue_reward) {
        this.continue_reward = continue_reward;
    }

    public void setForbidden_ad_source_id(List<String> forbidden_ad_source_id) {
        this.forbidden_ad_source_id = forbidden_ad_source_id;
    }

    public void setNewUserSkipAd(boolean newUserSkipAd) {
        isNewUserSkipAd = newUserSkipAd;
    }

    public void setPlatform_disable_info(List<String> platform_disable_info) {
        this.platform_disable_info = platform_disable_info;
    }

    public void setRedpack_balance(String redpack_balance) {
        this.redpack_balance = redpack_balance;
    }

    public void setRedpack_rmb(String redpack_rmb) {
        this.redpack_rmb = redpack_rmb;
    }

    public void setReward_coin(String reward_coin) {
        this.reward_coin = reward_coin;
    }

    public void setReward_coin_rmb(String reward_coin_rmb) {
        this.reward_coin_rmb = reward_coin_rmb;
    }

    public void setReward_redpack(String reward_redpack) {
        this.reward_redpack = reward_redpack;
    }

    public void setReward_redpack_rmb(String reward_redpack_rmb) {
        this.reward_redpack_rmb = reward_redpack_rmb;
    }

    public void setWatch_times_remain(String watch_times_remain) {
        this.watch_times_remain = watch_times_remain;
    }
}
