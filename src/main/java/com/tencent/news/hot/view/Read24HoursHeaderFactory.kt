/*
 * Marked with RegPageHeader(15), this factory builds a Read24HoursNewHeader as the page container
 * for each channel model it is given.
 */
package com.tencent.news.hot.view

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.ChannelPageFactory
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.RegPageHeader

/**
 * 创建24小时页面的头部
 */
@RegPageHeader(15)
class Read24HoursHeaderFactory : ChannelPageFactory {
    override fun createPage(context: Context, model: IChannelModel): PageContainer {
        return Read24HoursNewHeader(context)
    }
}
