/*
 * Two string values for what triggered a flow: the in-feed recommend flow, or an empty string for
 * none.
 */
package com.tencent.news.config;

public @interface TriggerFrom {
    /**
     * 内推流
     */
    String read_recommend = "read_recommend";
    /**
     * 空字符串
     */
    String none = "";
}
