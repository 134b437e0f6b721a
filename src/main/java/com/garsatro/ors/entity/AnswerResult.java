/*
 * Result of submitting an answer: a success flag plus the updated success count, which is kept as
 * a string.
 */
package com.garsatro.ors.entity;

public class AnswerResult {
    private boolean result;//成功或者失败
    private String success_num;//成功题目数

    public String getSuccess_num() {
        return success_num;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setSuccess_num(String success_num) {
        this.success_num = success_num;
    }
}
