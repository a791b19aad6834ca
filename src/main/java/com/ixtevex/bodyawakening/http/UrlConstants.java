package com.ixtevex.bodyawakening.http;

/**
 * 接口地址
 */

public interface UrlConstants {
    /**
     * 域名
     * 正式服
     */
     public static final String BASE_URL ="https://fitness.example/wp-json/api/";

}
