/*
 * Outcome of a share action: a success flag and the updated wallet balance, which is null until
 * set.
 */
package com.garsatro.ors.entity;

public class ShareResult {

    private boolean result;//成功或者失败
    private UserAssets wallet;//余额信息

    public UserAssets getWallet() {
        return wallet;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setWallet(UserAssets wallet) {
        this.wallet = wallet;
    }
}
