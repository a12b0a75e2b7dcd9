/*
 * Single-method listener that takes a delete notification with no arguments.
 */
package com.eltetor.component_base.cloud;

/**
 * description: 回调接口
 */

public interface DeleteCallback {
    void delete();
}
