/*
 * Callback that receives a single value of type T through accept.
 */
package com.tencent.news.topic.api;

public interface ValueCallback2<T> {
    void accept(T t);
}
