/*
 * Holds a server result whose payload is a list of items of type T, next to the code and message
 * fields it gets from BaseResult.
 */
package com.garsatro.ors.https.bean;

import java.util.List;

public class ListResult<T> extends BaseResult {

    private List<T> list;

    /**
     * 获取返回码
     */
    @Override
    public int getCode() {
        return code;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * 获取返回提示信息
     */
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * 是否返回成功
     */
    public boolean isSuccess() {
        // Only code 1 counts as success: a code of 0 or any other value makes this return false.
        return getCode() == 1;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

}
