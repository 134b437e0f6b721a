/*
 * Plain data holder for one installed app's label and package name, filled through its setters or
 * by JSON mapping and read through its getters.
 */
package com.garsatro.ors.entity;

/**
 * An installed app, reported in the packages list; the getters give its JSON fields.
 */
public class InstallPackage {
    private String appName;
    private String packageName;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
