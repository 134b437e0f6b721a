/*
 * Holds an agent and a uid for a custom answer-ad channel, and can serialize itself to JSON with
 * Gson.
 */
package com.garsatro.ors.entity;

import com.google.gson.Gson;

/**
 * 答题广告自定义渠道
 *
 */
public class AnswerChannel {
    private String agent;
    private String uid;

    public String getAgent() {
        return agent;
    }

    public String getUid() {
        return uid;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String toJson() {
        // A new Gson is built on each call, and the field names agent and uid become the JSON
        // keys; Gson leaves out null fields by default.
        return new Gson().toJson(this);
    }

}
