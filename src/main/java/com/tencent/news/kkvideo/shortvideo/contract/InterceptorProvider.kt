/*
 * Maps an item to its SeekInterceptor, or to null.
 */
package com.tencent.news.kkvideo.shortvideo.contract

import com.tencent.news.model.pojo.Item
import com.tencent.news.video.interceptor.SeekInterceptor

interface InterceptorProvider {
    fun getInterceptor(item: Item): SeekInterceptor?
}
