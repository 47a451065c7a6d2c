/*
 * Declares a factory that builds a PageContainer for a given channel model and context.
 */
package com.tencent.news.page.framework

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel

interface ChannelPageFactory {
    /**
     * 创建频道页面
     * @param pageModel 页面模型
     */
    fun createPage(context: Context, pageModel: IChannelModel): PageContainer
}
