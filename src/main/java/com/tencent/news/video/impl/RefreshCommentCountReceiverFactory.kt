/*
 * Service factory that hands out a new RefreshCommentCountReceiver on every call; it takes no
 * arguments, and registering the receiver is up to the caller.
 */
package com.tencent.news.video.impl

import android.content.BroadcastReceiver
import com.tencent.news.kkvideo.receiver.RefreshCommentCountReceiver
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.api.VideoReceiverFactory

/**
 * 刷新评论数量的监听器
 */
@Service
class RefreshCommentCountReceiverFactory : VideoReceiverFactory {
    override fun create(): BroadcastReceiver {
        return RefreshCommentCountReceiver()
    }
}
