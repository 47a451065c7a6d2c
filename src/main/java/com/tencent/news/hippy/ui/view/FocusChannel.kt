package com.tencent.news.hippy.ui.view

import com.tencent.news.model.pojo.ContextInfoHolder
import com.tencent.news.model.pojo.IContextInfoProvider
import java.io.Serializable

/**
 * The context holder is created on first read and never replaced, so callers always share the same
 * instance per channel.
 */
class FocusChannel(val channelId: String) : IContextInfoProvider, Serializable {
    private val _contextInfo by lazy {
        ContextInfoHolder()
    }

    override fun getContextInfo(): ContextInfoHolder = _contextInfo

    // The holder is created lazily here; assigned values are ignored
    override fun setContextInfo(contextInfo: ContextInfoHolder?) { }
}
