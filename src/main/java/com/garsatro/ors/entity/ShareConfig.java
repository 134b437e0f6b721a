/*
 * Share settings: an enable flag plus strings for a mini-program path and URL, a QQ link, share
 * text, poster titles, and the withdraw share text and tips. ShareData.getSharePath and
 * getShareWeb read share_path and share_web from here first. They fall back to the server's share
 * data only when both of these are empty. ShareData.isAvailable treats this config as enough when
 * both are set.
 */
package com.garsatro.ors.entity;

/**
 * 分享
 *
 */
public class ShareConfig {
    /**
     * 是否启用自定义
     */
    private boolean enable;
    /**
     * 微信小程序路径
     */
    private String share_path;
    /**
     * 提现分享说明
     */
    private String withdraw_share_txt;
    /**
     * 分享海报主标题
     */
    private String share_poster_title;
    /**
     * 分享海报副标题
     */
    private String share_poster_subtitle;
    /**
     * 分享的文字
     */
    private String share_text;
    /**
     * 微信小程序URL
     */
    private String share_web;
    /**
     * QQ 原生链接
     */
    private String share_qq;
    /**
     * 提现提示
     */
    private String withdraw_tips;

    /**
     * 微信小程序路径
     */
    public String getShare_path() {
        // An empty or null value here makes ShareData.getSharePath try share_web next.
        return share_path;
    }

    /**
     * 分享海报副标题
     */
    public String getShare_poster_subtitle() {
        return share_poster_subtitle;
    }

    /**
     * 分享海报主标题
     */
    public String getShare_poster_title() {
        return share_poster_title;
    }

    /**
     * QQ 原生链接
     */
    public String getShare_qq() {
        return share_qq;
    }

    /**
     * 分享的文字
     */
    public String getShare_text() {
        return share_text;
    }

    /**
     * 微信小程序URL
     */
    public String getShare_web() {
        return share_web;
    }

    /**
     * 提现分享说明
     */
    public String getWithdraw_share_txt() {
        return withdraw_share_txt;
    }

    /**
     * 提现提示
     */
    public String getWithdraw_tips() {
        return withdraw_tips;
    }

    /**
     * 是否启用自定义
     */
    public boolean isEnable() {
        return enable;
    }

    /**
     * ShareData's fallback logic never reads this flag; only whether share_path and share_web are
     * empty decides which source wins.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setShare_path(String share_path) {
        this.share_path = share_path;
    }

    public void setShare_poster_subtitle(String share_poster_subtitle) {
        this.share_poster_subtitle = share_poster_subtitle;
    }

    public void setShare_poster_title(String share_poster_title) {
        this.share_poster_title = share_poster_title;
    }

    public void setShare_qq(String share_qq) {
        this.share_qq = share_qq;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public void setShare_web(String share_web) {
        this.share_web = share_web;
    }

    public void setWithdraw_share_txt(String withdraw_share_txt) {
        this.withdraw_share_txt = withdraw_share_txt;
    }

    public void setWithdraw_tips(String withdraw_tips) {
        this.withdraw_tips = withdraw_tips;
    }
}
