/*
 * Holds one answer choice: its text, a correctness flag stored as a string, and a flag that
 * suppresses guiding.
 */
package com.garsatro.ors.entity;

public class AnswerOptions {
    private String is_right;//是否正确
    private String option;//选项
    private boolean prohibitGuide;//是否禁止引导

    public String getIs_right() {
        return is_right;
    }

    public String getOption() {
        return option;
    }

    public boolean isProhibitGuide() {
        return prohibitGuide;
    }

    /**
     * 是否是正确答案
     */
    public boolean isRight() {
        // Only the exact string "1" counts as correct, so null, "0" or "true" all give false;
        // calling equals on the literal avoids a null dereference.
        return "1".equals(is_right);
    }

    public void setIs_right(String is_right) {
        this.is_right = is_right;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setProhibitGuide(boolean prohibitGuide) {
        this.prohibitGuide = prohibitGuide;
    }
}
