/*
 * Router-exposed factory whose create method returns a DanmuLoader.
 */
package com.tencent.news.kkvideo.danmu

import com.tencent.news.qnrouter.annotation.Api

@Api
interface DanmuLoaderFactory {
    /**
     * 创建弹幕加载器
     */
    fun create(): DanmuLoader
}
