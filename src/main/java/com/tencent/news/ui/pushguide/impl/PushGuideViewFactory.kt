/*
 * Registered with @Service, this factory answers PushViewFactoryApi by building a new
 * CommentPushGuideManager on every call, passing context, via, isPublish and parent through
 * unchanged.
 */
package com.tencent.news.ui.pushguide.impl

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.biz.push.api.PushGuideView
import com.tencent.news.biz.push.api.PushViewFactoryApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.pushguide.CommentPushGuideManager

@Service
class PushGuideViewFactory : PushViewFactoryApi {
    override fun createPushView(
        context: Context,
        via: String,
        isPublish: Boolean,
        parent: ViewGroup
    ): PushGuideView {
        return CommentPushGuideManager(context, via, isPublish, parent)
    }
}
