/*
 * Contract for building a native floating card view from a render request; NativeFloatCardRegistry
 * holds its implementations.
 */
package com.tencent.news.newsdetail.render

import android.content.Context
import android.view.View
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardView

/**
 * 原生卡片创建接口。
 */
interface NativeCardCreator {
    fun createView(context: Context, renderRequest: RenderRequest): NativeFloatCardView<View>
}
