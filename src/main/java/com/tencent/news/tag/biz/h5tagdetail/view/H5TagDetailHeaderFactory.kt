/*
 * Registered with the value 12, this factory builds the page header.
 */
package com.tencent.news.tag.biz.h5tagdetail.view

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.ChannelPageFactory
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.RegPageHeader

@RegPageHeader(12)
class H5TagDetailHeaderFactory : ChannelPageFactory {
    override fun createPage(context: Context, pageParams: IChannelModel): PageContainer {
        // A new H5TagDetailHeader is created on each call, and pageParams is not read.
        return H5TagDetailHeader(context)
    }
}
