/*
 * Carries one quiz question with its answer options, progress counters, ad-related lists and a
 * wallet snapshot. Most members are plain get/set pairs. getIs_new_user is the only accessor that
 * changes state: it writes a default back the first time it finds no value. The counters current,
 * left_num and success_num are strings, while total_ad_num is an int.
 */
package com.garsatro.ors.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * 答题数据
 */
public class AnswerData {
    private String current;//当前答题数量
    private String da_level;
    /**
     * Null until set; no accessor here replaces a missing list with an empty one, so callers must
     * check before iterating.
     */
    private List<String> forbidden_ad_source_id;
    private String is_new_user;
    private String left_num;//剩余答题题目
    private List<AnswerOptions> options;//答案选项
    private List<String> platform_disable_info;
    private String question;//题目
    private String question_id;//题目id
    private String success_num;//成功题目数
    /**
     * Primitive int, so it reads 0 until set, while the string counters read null.
     */
    private int total_ad_num;//总广告数
    private UserAssets wallet;//余额信息
    /**
     * Primitive flag that reads false until set; its accessor uses the isX form rather than getX.
     */
    private boolean watch_add;

    public String getCurrent() {
        return current;
    }

    public String getDa_level() {
        return da_level;
    }

    public List<String> getForbidden_ad_source_id() {
        return forbidden_ad_source_id;
    }

    public String getIs_new_user() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one becomes "0".
        if (TextUtils.isEmpty(is_new_user)){
            // The default is stored in the field, not only returned, so after the first read the
            // object itself holds "0" and later reads skip this branch.
            is_new_user="0";
        }
        return is_new_user;
    }

    public String getLeft_num() {
        return left_num;
    }

    public List<AnswerOptions> getOptions() {
        return options;
    }

    public List<String> getPlatform_disable_info() {
        return platform_disable_info;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getSuccess_num() {
        return success_num;
    }

    public int getTotal_ad_num() {
        return total_ad_num;
    }

    public UserAssets getWallet() {
        return wallet;
    }

    public boolean isWatch_add() {
        return watch_add;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setDa_level(String da_level) {
        this.da_level = da_level;
    }

    public void setForbidden_ad_source_id(List<String> forbidden_ad_source_id) {
        this.forbidden_ad_source_id = forbidden_ad_source_id;
    }

    public void setIs_new_user(String is_new_user) {
        this.is_new_user = is_new_user;
    }

    public void setLeft_num(String left_num) {
        this.left_num = left_num;
    }

    public void setOptions(List<AnswerOptions> options) {
        this.options = options;
    }

    public void setPlatform_disable_info(List<String> platform_disable_info) {
        this.platform_disable_info = platform_disable_info;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setSuccess_num(String success_num) {
        this.success_num = success_num;
    }

    public void setTotal_ad_num(int total_ad_num) {
        this.total_ad_num = total_ad_num;
    }

    public void setWallet(UserAssets wallet) {
        this.wallet = wallet;
    }

    public void setWatch_add(boolean watch_add) {
        this.watch_add = watch_add;
    }
}
