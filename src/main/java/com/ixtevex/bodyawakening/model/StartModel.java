/*
 * Two read-only string values, url and src, with getters and no setters.
 */
package com.ixtevex.bodyawakening.model;

/**
 * 启动图 / 版本检测 / 随机头像
 */
public class StartModel {

    private String url;
    private String src;

    public String getUrl() {
        return url;
    }

    public String getSrc() {
        return src;
    }
}
