/*
 * Provides TopicListItemHost objects for sharing by building a ShareActionHandler2 from the
 * caller's context, share dialog holder and optional sync channel id.
 */
package com.tencent.news.topic.impl

import android.content.Context
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.topic.api.TopicListItemHost
import com.tencent.news.topic.api.TopicShareProvider
import com.tencent.news.topic.recommend.ui.list.event.ShareActionHandler2

@Service
class TopicEventFactory : TopicShareProvider {
    /**
     * A null syncChannelId is passed on unchanged, and each call creates a fresh handler.
     */
    override fun createShareHost(context: Context, shareDialog: ShareDialogHolder, syncChannelId: String?): TopicListItemHost {
        return ShareActionHandler2(context, shareDialog, syncChannelId)
    }
}
