/*
 * Holds the API base URL constants; both carry the same value.
 */
package com.eltetor.component_base.network;

public class Config {

    //线上环境
    public static final String BASE_URL = "https://api.service.example/";
    //本地环境
    public static final String BASE_URL_LOCAL = "https://api.service.example/";

}
