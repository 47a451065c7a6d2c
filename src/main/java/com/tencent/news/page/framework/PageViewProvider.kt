/*
 * Declares a factory that builds a PageViewHost for a channel model.
 */
package com.tencent.news.page.framework

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel

interface PageViewProvider {
    fun createView(context: Context, channelModel: IChannelModel): PageViewHost
}
