package com.anythink.core.api;

// Stand-in for the AnyThink ad SDK's error; the stand-in reports it only for an empty placement id.
public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static AdError noPlacement() {
        return new AdError("3001", "placement id is empty");
    }

    public String getCode() {
        return code;
    }

    public String getFullErrorInfo() {
        return "code[ " + code + " ],desc[ " + desc + " ]";
    }
}
