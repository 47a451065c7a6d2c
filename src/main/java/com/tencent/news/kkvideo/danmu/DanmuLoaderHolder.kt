/*
 * Resolves the router-registered DanmuLoaderFactory at first access; it can be null.
 */
package com.tencent.news.kkvideo.danmu

import com.tencent.news.qnrouter.service.Services

val factory: DanmuLoaderFactory? = run {
    Services.instance()
    Services.get(DanmuLoaderFactory::class.java)
}
