package com.eltetor.component_base.network.bean;

/**
 * HttpService 的返回类型（user/{userId}）。调用方不读取其中任何字段。
 */
public class UserInfoBean {
}
