/*
 * Holds the splash ad source for the current cold start as process-wide state, starting as icon
 * and read through getSource. setSource replaces it unless given null or empty. refreshSource may
 * reset it to icon. For push types, it first checks the ID against the pending source set by
 * setPendingSource and clears that match.
 */
package com.tencent.news.startup

import android.text.TextUtils
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.api.ChannelIdProvider
import kotlin.jvm.JvmStatic

/**
 * 存储 当次冷启动的同时，因为各种原因产生的开屏广告来源
 */
object SplashIconSource {
    private var source = "icon"

    private var pendingSource: String? = null

    @JvmStatic
    fun refreshSource(type: String?, currentId: String?) {
        if (currentId.isNullOrBlank()) {
            return
        }
        val channelId = Services.get(ChannelIdProvider::class.java)?.getChannelId()
        // A non-push type passes only when currentId equals the current channel ID. For example, a
        // tab type with a matching ID continues, while any other ID returns.
        if (!("push" == type || currentId == channelId)) {
            return
        }

        if ("push" == type) {
            if (currentId == pendingSource) {
                pendingSource = null
            } else {
                return
            }
        }
        if ("icon" == type || TextUtils.isEmpty(type)) {
            return
        }

        // Called when the page that set the source quits, so the source falls back to "icon".
        source = "icon"
    }

    @JvmStatic
    fun resetSource() {
        source = "icon"
    }

    @JvmStatic
    fun getSource(): String {
        return source
    }

    @JvmStatic
    fun setSource(source: String?) {
        if (source.isNullOrEmpty()) {
            return
        }
        SplashIconSource.source = source
    }

    @JvmStatic
    fun setPendingSource(source: String?) {
        pendingSource = source
    }
}
