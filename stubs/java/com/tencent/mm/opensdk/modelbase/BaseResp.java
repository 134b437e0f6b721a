package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

// Stand-in for the WeChat OpenSDK's base response. The stand-in carries a response to the app's
// WXEntryActivity in Intent extras: "wx_type" (getType()), "wx_err_code",
// "wx_transaction", plus each response's own keys.
public abstract class BaseResp {
    public static final String KEY_TYPE = "wx_type";
    /**
     * The SDK's response also carries errStr and openId; this one does not.
     */
    public int errCode;
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt("wx_err_code", errCode);
        bundle.putString("wx_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("wx_err_code");
        transaction = bundle.getString("wx_transaction");
    }
}
