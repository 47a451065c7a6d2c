/*
 * Entry point for native cards: it looks up the creator registered under nativeType and builds its
 * view, returning null when the lookup yields nothing.
 */
@file:JvmName("NativeCardFactory")

package com.tencent.news.newsdetail.render

import android.content.Context
import android.view.View
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardView
import com.tencent.news.page.framework.invokeSafely

fun createNativeCard(nativeType: String, context: Context, renderRequest: RenderRequest): NativeFloatCardView<View>? {
    return invokeSafely(NativeFloatCardRegistry.creators, nativeType)?.createView(context, renderRequest)
}
