/*
 * Risk settings: an accessibility-check switch that starts on, plus a whitelisted app name and
 * package name.
 */
package com.garsatro.ors.entity;

/**
 * 风控
 *
 */
public class RiskConfig {

    /**
     * 是否开启辅助功能检测
     */
    private boolean enableAccessibility=true;
    /**
     * 白名单应用名
     */
    private String whiteAppName;
    /**
     * 白名单包名
     */
    private String whitePackageName;

    /**
     * Each whitelist entry is a single string, not a list like Config's black lists, and reads
     * null until set.
     */
    public String getWhiteAppName() {
        return whiteAppName;
    }

    public String getWhitePackageName() {
        return whitePackageName;
    }

    /**
     * 是否开启辅助功能检测
     */
    public boolean isEnableAccessibility() {
        return enableAccessibility;
    }

    public void setEnableAccessibility(boolean enableAccessibility) {
        this.enableAccessibility = enableAccessibility;
    }

    public void setWhiteAppName(String whiteAppName) {
        this.whiteAppName = whiteAppName;
    }

    public void setWhitePackageName(String whitePackageName) {
        this.whitePackageName = whitePackageName;
    }
}
