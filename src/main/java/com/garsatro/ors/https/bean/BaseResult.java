/*
 * Carries the status code and message that every reply shares. DataResult extends it with a
 * payload, and the setters let code build or alter a result.
 */
package com.garsatro.ors.https.bean;

/**
 * The code and message of every server reply. Code 1 means success.
 */
public class BaseResult {

    protected int code;

    protected String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
