/*
 * Thin wrapper that forwards an OAID request to the Umeng SDK.
 */
package app.util;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * Asks the analytics SDK for the device's OAID; the answer arrives in listener.onGetOaid.
 */
public class OaidFetcher {

    public void fetchOaid(Context context, OnGetOaidListener listener) {
        // Returns at once; the OAID is delivered later through the listener.
        UMConfigure.getOaid(context, listener);
    }
}
