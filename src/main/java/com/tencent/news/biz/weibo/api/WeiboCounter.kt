/*
 * Exposes a single integer count through getCount.
 */
package com.tencent.news.biz.weibo.api

interface WeiboCounter {
    fun getCount(): Int
}
