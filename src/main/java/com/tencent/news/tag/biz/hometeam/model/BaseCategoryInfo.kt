/*
 * Implements both the channel-model and channel-bar-item contracts by forwarding each shared
 * getter and setter below to a static helper, passing the instance itself. Subclasses then only
 * need to supply the category-specific values.
 */
package com.tencent.news.tag.biz.hometeam.model

import com.tencent.news.list.protocol.ChannelModelUtils
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.ChannelBarItem
import com.tencent.news.model.ChannelBarItemUtils

/**
 * 兼容分类的基类
 */
abstract class BaseCategoryInfo : IChannelModel, ChannelBarItem {
    override fun getChannelExtraData(channelModelExtraKey: Int): Any? {
        return ChannelModelUtils.getChannelExtraData(this, channelModelExtraKey)
    }

    override fun getChannelType(): String {
        return ChannelModelUtils.getChannelType(this)
    }

    override fun getDesc(): String {
        return ChannelBarItemUtils.getDesc(this)
    }

    override fun getExtraData(key: String): Any? {
        return ChannelModelUtils.getExtraData(this, key)
    }

    override fun getRecycleTimes(): Int {
        return ChannelModelUtils.getRecycleTimes(this)
    }

    override fun getRefreshFlag(): Int {
        return ChannelModelUtils.getRefreshFlag(this)
    }

    override fun getRefreshType(): Int {
        return ChannelModelUtils.getRefreshType(this)
    }

    /**
     * Both setExtraData overloads go through ChannelModelUtils. The class keeps no extra-data
     * field of its own, so any stored value lives wherever the helper puts it.
     */
    override fun setExtraData(key: Int, value: Any) {
        ChannelModelUtils.setExtraData(this, key, value)
    }

    override fun setExtraData(key: String, value: Any) {
        ChannelModelUtils.setExtraData(this, key, value)
    }
}
