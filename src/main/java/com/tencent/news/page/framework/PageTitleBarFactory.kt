/*
 * Builds an optional title bar, from either a channel model or a view model.
 */
package com.tencent.news.page.framework

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.presentation.GlobalPageViewModel

/**
 * Both methods return null by default, so an implementer overrides only the one it supports, and
 * callers must handle null.
 */
interface PageTitleBarFactory {
    /**
     * 创建标题栏, 支持返回 null
     */
    fun createView(context: Context, pageModel: IChannelModel): PageView? = null

    /**
     * 创建标题栏, 支持返回 null
     */
    fun <T: GlobalPageViewModel> createViewForViewModel(context: Context, viewModel: T): PageView? = null
}
