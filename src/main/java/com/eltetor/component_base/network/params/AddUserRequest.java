package com.eltetor.component_base.network.params;

/**
 * HttpService 的请求体（POST user）。调用方不创建也不设置它。
 */
public class AddUserRequest {
}
