package com.tencent.news.config;

/**
 * 跳转来源
 *
 */
public @interface PageJumpFrom {

    /**
     * intent 传递时定义的key, key前加了 key_
     */
    String intentKey = "key_pageJumpFrom";

    /**
     * Bundle传递时定义的key, key前加 pageJump
     */
    String pageJumpFrom = "pageJumpFrom";

    /**
     * 推送条
     */
    String pushBar = "pushBar";

    /**
     * 跳来源定义的特殊interface,与{@link PageJumpFrom}配套使用
     * <pre>
     * <code>
     * public String getPageJumpFrom() {
     *     return PageJumpFrom.pushBar;
     * }
     * </code>
     * </pre>
     */
    interface PageJumpFromProvider {
        /**
         * Implementers return one of the PageJumpFrom string values; the annotation only checks
         * this in source.
         */
        @PageJumpFrom String getPageJumpFrom();
    }
}
