/*
 * Extends BaseResult with a payload of type T, which has no setter.
 */
package com.garsatro.ors.https.bean;

/**
 * A server reply: code, message and its data.
 */
public class DataResult<T> extends BaseResult {

    private T data;

    public T getData() {
        return data;
    }
}
