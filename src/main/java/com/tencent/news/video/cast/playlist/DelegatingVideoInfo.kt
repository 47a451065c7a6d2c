/*
 * Wraps another cast session so every property reads through to the wrapped object, except the
 * playback offset, which the wrapper keeps for itself; equality and hashing follow the wrapped
 * object.
 */
package com.tencent.news.video.cast.playlist

import com.tencent.news.video.cast.model.CastSessionInfo
import com.tencent.news.video.cast.model.CastSourceInfo

/**
 * 投屏代理会话信息，用于包装真实业务对象并保留投屏层需要的字段。
 */
class DelegatingVideoInfo(val delegate: CastSessionInfo) : CastSessionInfo {
    override var streamUrl: String?
        get() = delegate.streamUrl
        set(value) {
            // Writes reach the delegate, so a URL set here is seen by anyone holding the bare
            // object.
            delegate.streamUrl = value
        }

    /**
     * Starts at zero and lives only here, so changing it never touches the delegate's offset.
     */
    override var offset: Long = 0L

    override val source: CastSourceInfo?
        get() = delegate.source

    override val cid: String?
        get() = delegate.cid

    override val errorMessage: String?
        get() = delegate.errorMessage

    override val pid: String?
        get() = delegate.pid

    override val result: String?
        get() = delegate.result

    override val title: String
        get() = delegate.title

    override val vid: String
        get() = delegate.vid

    override val isLive: Boolean
        get() = delegate.isLive

    override val duration: Long
        get() = delegate.duration

    /**
     * Unwraps another wrapper before comparing, so two wrappers around equal delegates are equal,
     * and a wrapper also equals its bare delegate.
     */
    override fun equals(other: Any?): Boolean =
        delegate == (if (other is DelegatingVideoInfo) other.delegate else other)

    override fun hashCode(): Int = delegate.hashCode()
}
