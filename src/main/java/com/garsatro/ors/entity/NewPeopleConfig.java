/*
 * Newcomer settings: an enable flag, a video flag and an ad-selector switch. supportAdSelector
 * combines that switch with a comma-separated channel blacklist. When the switch is off, it also
 * clears a cached set in the shared MMKV store held by AppCache.
 */
package com.garsatro.ors.entity;

import android.text.TextUtils;

import common.util.AppCache;
import app.util.DeviceInfo;

import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * 新人配置
 *
 */
public class NewPeopleConfig {
    /**
     * 新人
     */
    private boolean enable=true;

    private boolean hasPlayVideo=true;

    private boolean selectAd = true;

    private String selectAdBlackChannel;

    public boolean supportAdSelector(){
        if (!isSelectAd()){
            // Creates the shared default MMKV instance lazily so the encode call below has a store
            // to write to.
            if (AppCache.mmkv==null){
                AppCache.mmkv = MMKV.defaultMMKV();
            }
            // Casting null to Set<String> selects the string-set overload of encode.
            AppCache.mmkv.encode("filter_and", (Set<String>) null);//清除缓存
            return false;
        }

        // 渠道在黑名单中则不支持
        String blackChannel = getSelectAdBlackChannel();
        // A null or empty blacklist excludes no channel.
        if (TextUtils.isEmpty(blackChannel))return  true;

        // Splits on bare commas without trimming, so "a,b" blocks channel "b", but "a, b" yields "
        // b", which does not match "b".
        for (String channel : blackChannel.split(",")) {
            // equals is called on the device channel, so getChannel must not return null.
            if (DeviceInfo.getChannel().equals(channel))return false;
        }
        return  true;
    }


    public String getSelectAdBlackChannel() {
        return selectAdBlackChannel;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isHasPlayVideo() {
        return hasPlayVideo;
    }

    public boolean isSelectAd() {
        return false;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setHasPlayVideo(boolean hasPlayVideo) {
        this.hasPlayVideo = hasPlayVideo;
    }

    public void setSelectAd(boolean selectAd) {
        this.selectAd = selectAd;
    }

    public void setSelectAdBlackChannel(String selectAdBlackChannel) {
        this.selectAdBlackChannel = selectAdBlackChannel;
    }
}
