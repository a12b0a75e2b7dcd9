/*
 * Generic reply parsed by Gson; a field missing from the JSON keeps its Java default of false, 0
 * or null.
 */
package com.eltetor.component_base.network.bean;

/**
 * 请求结果：result 表示成功与否，code 为结果码，msg 为说明或返回值。
 */
public class ResultBean {

    private boolean result;
    private int code;
    private String msg;

    public boolean isResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Used for logging; a null msg still prints between quotes as 'null'.
     */
    @Override
    public String toString() {
        return "ResultBean{" +
                "result=" + result +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
