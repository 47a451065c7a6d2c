/*
 * Interface, marked @Api, that builds a TopicListItemHost from a context, a ShareDialogHolder and
 * an optional channel.
 */
package com.tencent.news.topic.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.share.ShareDialogHolder

@Api
interface TopicShareProvider {
    fun createShareHost(
        context: Context,
        holder: ShareDialogHolder,
        channel: String?
    ): TopicListItemHost
}
