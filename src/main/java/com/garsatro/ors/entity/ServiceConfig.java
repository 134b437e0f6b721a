/*
 * Customer-service settings: a code, a title and an enable flag for the main service entry, a
 * matching set for a QQ group, and an auto-close delay.
 */
package com.garsatro.ors.entity;

/**
 * 客服
 *
 */
public class ServiceConfig {
    private String code;
    /**
     * 是否启用
     */
    private boolean enable;
    /**
     * 自动关闭间隔
     */
    private int delayClose=5;
    /**
     * qq群
     */
    private String qqGroup;
    /**
     * qq群code
     */
    private String qqGroupCode;
    /**
     * qq群是否启用
     */
    private boolean qqGroupEnable;
    /**
     * qq群标题
     */
    private String qqGroupTitle;
    /**
     * 标题
     */
    private String title;

    /**
     * 客服code
     */
    public String getCode() {
        return code;
    }

    /**
     * 自动关闭间隔
     */
    public int getDelayClose() {
        // Returns 5 until set. This is the only non-zero default in this class; the booleans start
        // false and the strings start null.
        return delayClose;
    }

    /**
     * qq群
     */
    public String getQqGroup() {
        return qqGroup;
    }

    /**
     * qq群code
     */
    public String getQqGroupCode() {
        return qqGroupCode;
    }

    /**
     * qq群标题
     */
    public String getQqGroupTitle() {
        return qqGroupTitle;
    }

    /**
     * 标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 是否启用
     */
    public boolean isEnable() {
        // Independent of isQqGroupEnable, so either flag can be true while the other is false.
        return enable;
    }

    /**
     * qq群是否启用
     */
    public boolean isQqGroupEnable() {
        return qqGroupEnable;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Accepts any int, including 0 or a negative value, with no check.
     */
    public void setDelayClose(int delayClose) {
        this.delayClose = delayClose;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    public void setQqGroupCode(String qqGroupCode) {
        this.qqGroupCode = qqGroupCode;
    }

    public void setQqGroupEnable(boolean qqGroupEnable) {
        this.qqGroupEnable = qqGroupEnable;
    }

    public void setQqGroupTitle(String qqGroupTitle) {
        this.qqGroupTitle = qqGroupTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
