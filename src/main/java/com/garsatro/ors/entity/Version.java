/*
 * Describes an app update: a download address, a description, a target version and package, and
 * two "0"/"1" flags. isMustUpdate reads isupdate and isUpdate reads stutus, and each is true only
 * for exactly "1". getTarget_package returns null when the target is the running package, so a
 * non-null result always names a different package or an empty string.
 */
package com.garsatro.ors.entity;

import android.text.TextUtils;

import app.util.DeviceInfo;

public class Version {
    private String downurl;//最新app下载地址
    private String desc;//描述
    private String isupdate;//是否强制更新 0：否，1：是
    private String stutus;//是否需要升级 0：否，1：是
    private String target_version;//目标版本
    private String target_package;//目标版本的包名

    public String getDesc() {
        return desc;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getIsupdate() {
        return isupdate;
    }

    public String getStutus() {
        return stutus;
    }

    public String getTarget_package() {
        if (!TextUtils.isEmpty(target_package) && target_package.equals(DeviceInfo.getPackageName())) {
            //目标包名与当前包名相同时返回null
            return null;
        }
        // Reached when target_package is null, empty, or differs from DeviceInfo.getPackageName().
        // An empty string is returned as is, not turned into null.
        return target_package;
    }

    public String getTarget_version() {
        return target_version;
    }

    public boolean isMustUpdate() {
        return "1".equals(getIsupdate());
    }

    public boolean isUpdate() {
        return "1".equals(getStutus());
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setIsupdate(String isupdate) {
        this.isupdate = isupdate;
    }

    public void setStutus(String stutus) {
        this.stutus = stutus;
    }

    public void setTarget_package(String target_package) {
        this.target_package = target_package;
    }

    public void setTarget_version(String target_version) {
        this.target_version = target_version;
    }
}
