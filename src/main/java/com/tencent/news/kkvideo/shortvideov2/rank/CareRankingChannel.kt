/*
 * Describes a fixed channel for the video ranking list as an IChannelModel. Each identity getter
 * returns a constant key, channel, name or number unless PatchRedirectCenter supplies a
 * redirector, in which case the redirector's result is cast to the return type and returned
 * instead. Extra data, refresh flag and channel type are all delegated to ChannelModelUtils with
 * this instance, so the class keeps no state of its own. CareRankingDataProvider builds one of
 * these to create its item cache.
 */
package com.tencent.news.kkvideo.shortvideov2.rank

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.protocol.ChannelModelUtils
import com.tencent.news.list.protocol.IChannelModel

/**
 * desc: 我关心的视频榜固定 Channel 定义
 *
 */
class CareRankingChannel : IChannelModel {
    /**
     * Construction only forwards to a redirector when one is present; without one the object needs
     * no setup because it has no fields.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(2678, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }

    /**
     * This fallback equals getChannelPageKey's, while getNewsChannel returns "news_video_hot"
     * without the suffix.
     */
    override fun getChannelKey(): String {
        val redirector = PatchRedirectCenter.getRedirector(2678, 3)
        return if (redirector != null) redirector.redirect(3, this) as String else "news_video_hot_care"
    }

    override fun getNewsChannel(): String {
        val redirector = PatchRedirectCenter.getRedirector(2678, 2)
        return if (redirector != null) redirector.redirect(2, this) as String else "news_video_hot"
    }

    override fun getChannelPageKey(): String {
        val redirector = PatchRedirectCenter.getRedirector(2678, 4)
        return if (redirector != null) redirector.redirect(4, this) as String else "news_video_hot_care"
    }

    override fun getChannelName(): String {
        val redirector = PatchRedirectCenter.getRedirector(2678, 5)
        return if (redirector != null) redirector.redirect(5, this) as String else "视频榜"
    }

    override fun getChannelShowType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(2678, 6)
        // Redirected results are cast directly, so a redirector that returns another type makes
        // this getter, like every cast getter in the class, throw ClassCastException.
        return if (redirector != null) redirector.redirect(6, this) as Int else 6
    }

    override fun getRefreshType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(2678, 7)
        return if (redirector != null) redirector.redirect(7, this) as Int else 0
    }

    override fun getRecycleTimes(): Int {
        val redirector = PatchRedirectCenter.getRedirector(2678, 8)
        return if (redirector != null) redirector.redirect(8, this) as Int else 1
    }

    override fun getExtraData(key: String?): Any? {
        return ChannelModelUtils.getExtraData(this, key)
    }

    override fun setExtraData(key: String?, value: Any?) {
        ChannelModelUtils.setExtraData(this, key, value)
    }

    override fun getChannelExtraData(index: Int): Any? {
        return ChannelModelUtils.getChannelExtraData(this, index)
    }

    override fun setExtraData(index: Int, value: Any?) {
        ChannelModelUtils.setExtraData(this, index, value)
    }

    override fun getRefreshFlag(): Int {
        return ChannelModelUtils.getRefreshFlag(this)
    }

    /**
     * Channel type comes from ChannelModelUtils.getChannelKey, not from the constant key getters
     * above.
     */
    override fun getChannelType(): String {
        return ChannelModelUtils.getChannelKey(this)
    }
}
