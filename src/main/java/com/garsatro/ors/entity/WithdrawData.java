/*
 * Holds withdrawal page data: coin and red-pack balances with their RMB conversions, a tips text
 * and the list of WithdrawItem options. Every field is a plain string or list with no parsing or
 * checks here, so any of them may be null until its setter runs.
 */
package com.garsatro.ors.entity;

import java.util.List;

public class WithdrawData {
    private String coin_balance;//金币余额
    private String coin_rmb;//金币余额折算人民币（即红包余额）
    private String redpack_balance;//红包余额
    private String redpack_rmb;//红包余额折算人民币
    private String tips;//说明
    /**
     * Each WithdrawItem checks its amount against the session's red-pack balance, not against
     * redpack_rmb in this object.
     */
    private List<WithdrawItem> config;//提现详情

    public String getCoin_balance() {
        return coin_balance;
    }

    public String getCoin_rmb() {
        return coin_rmb;
    }

    public List<WithdrawItem> getConfig() {
        return config;
    }

    public String getRedpack_balance() {
        return redpack_balance;
    }

    public String getRedpack_rmb() {
        return redpack_rmb;
    }

    public String getTips() {
        return tips;
    }

    public void setCoin_balance(String coin_balance) {
        this.coin_balance = coin_balance;
    }

    public void setCoin_rmb(String coin_rmb) {
        this.coin_rmb = coin_rmb;
    }

    public void setConfig(List<WithdrawItem> config) {
        this.config = config;
    }

    public void setRedpack_balance(String redpack_balance) {
        this.redpack_balance = redpack_balance;
    }

    public void setRedpack_rmb(String redpack_rmb) {
        this.redpack_rmb = redpack_rmb;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
