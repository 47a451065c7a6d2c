/*
 * Contract for span elements in a post body: a type id string and the data payload.
 */
package com.tencent.news.topic.pubweibo.spanhelper;

/**
 * 微博发布正文中的span元素
 */
public interface SpanProvider<T> {
    String getId();

    // 获取span中的数据
    T getData();
}
