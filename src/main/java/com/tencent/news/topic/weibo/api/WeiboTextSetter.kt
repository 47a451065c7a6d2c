/*
 * Lets outside text holders receive a prefix and a main string.
 */
package com.tencent.news.topic.weibo.api

/**
 * 外部使用文字的地方，实现此接口设置文字
 */
interface WeiboTextSetter {
    fun setText(prefix: String, str: String)
}
