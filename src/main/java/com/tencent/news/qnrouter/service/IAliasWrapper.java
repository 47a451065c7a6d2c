package com.tencent.news.qnrouter.service;

/**
 *  为 Service 提供别名。
 */
public interface IAliasWrapper {

    /**
     * Alias name
     */
    String getAliasName();
}
