/*
 * Declares the bundle key string used for a page item.
 */
package com.tencent.news.topic.topic.base;

public @interface TopicBundleKey {
    public static final String PAGE_ITEM = "pageItem";
}
