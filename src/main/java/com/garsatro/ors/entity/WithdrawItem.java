/*
 * Describes one withdrawal option as the server sends it, with string flags compared against "1".
 * meetWithdraw checks the session's red-pack RMB balance against the amount. meetCash chooses a
 * label from the manual-review flag. isShowVipGroup combines show_vip, a per-id "addGroup_" flag
 * cached in AppCache and a non-empty guest_service.
 */
package com.garsatro.ors.entity;

import android.text.TextUtils;
import android.util.Pair;

import app.client.UserSession;
import app.util.AppUtils;
import common.util.AppCache;

public class WithdrawItem {
    private String id;
    private String amount;//金额
    private String rules;//说明
    private String label;//标签
    private String hand_check;//该选项是否需要人工审核后打款，1：人工审核，0：自动审核到账
    private String left_withdraw_times;//剩余提现次数
    private String tips;//提示说明
    private String disable;//是否禁用
    private String show_vip;//该选项弹出用户群码
    private String guest_service;//客服
    private String user_level;
    private String intercept;//是否需要插入广告

    /**
     * Returns (allowed, message); the message is empty when allowed and a fixed
     * insufficient-balance text otherwise.
     */
    public Pair<Boolean, String> meetWithdraw() {
        // The doubles are compared with >=, so an equal balance passes: a balance of 10.0 against
        // amount "10" gives true, while 9.99 gives false.
        boolean allow = UserSession.getInstance().redpackRmb >= AppUtils.parseDouble(getAmount());
        return new Pair<>(allow, allow ? "" : "余额不足");
    }

    public String getAmount() {
        // A null or empty amount reads as "0", so meetWithdraw then only requires a balance of at
        // least zero.
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        return amount;
    }

    public String getDisable() {
        return disable;
    }

    public String getGuest_service() {
        return guest_service;
    }

    public String getHand_check() {
        return hand_check;
    }

    public String getId() {
        return id;
    }

    public String getIntercept() {
        return intercept;
    }

    public String getLabel() {
        return label;
    }

    public String getLeft_withdraw_times() {
        return left_withdraw_times;
    }

    public String getRules() {
        return rules;
    }

    public String getShow_vip() {
        return show_vip;
    }

    public String getTips() {
        return tips;
    }

    public String getUser_level() {
        return user_level;
    }

    /**
     * Uses the same test as the branch in meetCash: true only when hand_check is exactly "1".
     */
    public boolean hasProcess() {
        return "1".equals(getHand_check());
    }

    public boolean isShowVipGroup() {
        // The key includes the id, so each option tracks its own joined-group flag; for example,
        // id "5" reads "addGroup_5".
        boolean groupAdded = AppCache.getBoolean("addGroup_" + getId());

        return "1".equals(getShow_vip()) && !groupAdded && !TextUtils.isEmpty(getGuest_service());
    }

    /**
     * The first value is always true, and only the text differs. With manual review the remaining
     * count is shown, so left_withdraw_times "2" gives "剩余2次" and a null count is concatenated as
     * "null". Every other case gets a fixed instant-arrival label.
     */
    public Pair<Boolean, String> meetCash() {
        if ("1".equals(getHand_check())) {
            return new Pair<>(true, "剩余" + getLeft_withdraw_times()
                    + "次");
        } else {
            return new Pair<>(true, "秒到账");
        }
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDisable(String disable) {
        this.disable = disable;
    }

    public void setGuest_service(String guest_service) {
        this.guest_service = guest_service;
    }

    public void setHand_check(String hand_check) {
        this.hand_check = hand_check;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntercept(String intercept) {
        this.intercept = intercept;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLeft_withdraw_times(String left_withdraw_times) {
        this.left_withdraw_times = left_withdraw_times;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public void setShow_vip(String show_vip) {
        this.show_vip = show_vip;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }
}
