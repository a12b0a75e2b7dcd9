/*
 * Wraps a server reply with a success flag, error text and a typed payload; the class has no
 * setters, so this code only reads the fields.
 */
package com.eltetor.component_base.network;

/**
 * 服务器统一返回格式：{"success": true, "errorMSG": "", "data": ...}
 */
public class Response<T> {

    private boolean success;
    private String errorMSG;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMSG() {
        return errorMSG;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // data is printed by its own toString, and a null value prints as null.
        return "Response{" +
                "success=" + success +
                ", errorMSG='" + errorMSG + '\'' +
                ", data=" + data +
                '}';
    }
}
