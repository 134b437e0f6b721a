package com.tencent.mm.opensdk.modelbase;

// Stand-in for the WeChat OpenSDK's base request.
public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
