/*
 * Declares the routed API that creates an item width setter for a given context.
 */
package com.tencent.news.hot.service

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

/**
 * 配置ItemWidth的类型的实现
 */
@Api
interface ItemWidthSetterFactory {
    fun create(context: Context): ItemWidthSetter
}
