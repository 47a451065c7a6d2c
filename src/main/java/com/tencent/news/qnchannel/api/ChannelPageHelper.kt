/*
 * Keeps the links between a channel model and its page, linked and related channels, its top and
 * fixed flags and a page's list indexes, each stored in the model's extra data under its own
 * integer key, and builds report parameters from a channel. Every method first asks
 * PatchRedirectCenter for a redirector keyed by this object's id and the method's own index. When
 * one is returned, the call and its arguments go to it and the local body is skipped. A getter
 * sees a value only if the setter wrote it under the same key on the same model.
 */
package com.tencent.news.qnchannel.api

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.list.protocol.getChannelExtra

/*
 * 频道与page相关的辅助函数
 */

object ChannelPageHelper {

    /**
     * 添加列表的index
     */
    @JvmStatic
    fun addPageIndex(page: IPageModel, index: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30758, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), page, index)
            return
        }
        // Copies any stored list before appending, so the stored list object is not changed in
        // place. A page with no list yet starts from empty. Duplicates are kept: a stored [0, 2]
        // plus index 2 gives [0, 2, 2].
        val list = getPageIndexes(page)?.toMutableList() ?: mutableListOf()
        list.add(index)
        // Writes the new list back under key 73, the key getPageIndexes reads, replacing the
        // earlier list.
        page.setExtraData(73, list)
    }

    /**
     * Reads the linked channel from key 64 of the model's extras, typed as IChannelModel. When
     * this yields null, getRealChannel falls back to the model itself.
     */
    @JvmStatic
    fun getLinkedChannel(channel: IChannelModel?): IChannelModel? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30758, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), channel) as IChannelModel?
        }
        return channel.getChannelExtra(64, IChannelModel::class.java)
    }

    /**
     * Reads key 63, the slot setPageModel writes, typed by the caller's class c so callers can ask
     * for a specific IPageModel subtype.
     */
    @JvmStatic
    fun <T : IPageModel?> getPageModel(channel: IChannelModel?, c: Class<T>): T? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30758, 5.toShort())
        return if (redirector != null) {
            redirector.redirect(5.toShort(), channel, c) as T?
        } else channel.getChannelExtra(63, c)
    }

    /**
     * 获取列表的index
     */
    @JvmStatic
    fun getPageIndexes(page: IPageModel?): List<Int>? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30758, 7.toShort())
        // A stored value that is not a List gives null instead of throwing. Element types are not
        // checked at runtime, because of erasure.
        return if (redirector != null) {
            redirector.redirect(7.toShort(), page) as List<Int>?
        } else page?.getChannelExtraData(73) as? List<Int>
    }

    /**
     * Reads key 58, the slot setPage writes. A null channel returns null without touching any
     * extras.
     */
    @JvmStatic
    fun getPage(channel: IChannelModel?): IPageModel? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30758, 1.toShort())
        return if (redirector != null) {
            redirector.redirect(1.toShort(), channel) as IPageModel?
        } else channel?.getChannelExtra(58, IPageModel::class.java)
    }

    /**
     * Reads key 65, the slot setRelatedChannel writes.
     */
    @JvmStatic
    fun getRelatedChannel(channel: IChannelModel?): IChannelModel? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30758, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(9.toShort(), channel) as IChannelModel?
        }
        return channel.getChannelExtra(65, IChannelModel::class.java)
    }

    /**
     * Reads the boolean flag under key 66, which markTopChannel sets.
     */
    @JvmStatic
    fun isTopChannel(channel: IChannelModel): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30758, 11.toShort())
        return if (redirector != null) {
            redirector.redirect(11.toShort(), channel) as Boolean
        } else channel.getBooleanExtra(66)
    }

    /**
     * Works like isTopChannel but uses key 67, which markFixedChannel sets. Unlike isTopChannel,
     * it accepts a null channel.
     */
    @JvmStatic
    fun isFixedChannel(channel: IChannelModel?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30758, 13.toShort())
        return if (redirector != null) {
            redirector.redirect(13.toShort(), channel) as Boolean
        } else channel.getBooleanExtra(67)
    }

    /**
     * Only sets the flag. Nothing in this object clears it once it is set.
     */
    @JvmStatic
    fun markTopChannel(channel: IChannelModel) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30758, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), channel)
            return
        }
        channel.setExtraData(66, true)
    }

    @JvmStatic
    fun markFixedChannel(channel: IChannelModel) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30758, 14.toShort())
        if (redirector != null) {
            redirector.redirect(14.toShort(), channel)
            return
        }
        channel.setExtraData(67, true)
    }

    /**
     * 设置关联的频道
     */
    @JvmStatic
    fun setLinkedChannel(page: IPageModel, channel: IChannelModel) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30758, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), page, channel)
            return
        }
        // Stores the channel under key 64 in the page's extras, the same key getLinkedChannel
        // reads from a channel model.
        page.setExtraData(64, channel)
    }

    /**
     * Stores the page under key 63, which getPageModel reads back with the caller's class.
     */
    @JvmStatic
    fun setPageModel(channel: IChannelModel, page: IPageModel) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30758, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), channel, page)
            return
        }
        channel.setExtraData(63, page)
    }

    /**
     * 设置列表的page
     */
    @JvmStatic
    fun setPage(channel: IChannelModel, page: IPageModel) {
        // Key 58 holds the page that getPage returns, separate from the key-63 slot that
        // setPageModel uses.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30758, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), channel, page)
            return
        }
        channel.setExtraData(58, page)
    }

    /**
     * Stores related under key 65 of channel, where getRelatedChannel reads it back.
     */
    @JvmStatic
    fun setRelatedChannel(channel: IChannelModel, related: IChannelModel) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30758, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), channel, related)
            return
        }
        channel.setExtraData(65, related)
    }

    @JvmStatic
    fun toChannelParams(channel: IChannelModel): Map<String, String> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30758, 15.toShort())
        if (redirector != null) {
            return redirector.redirect(15.toShort(), channel) as Map<String, String>
        }
        // Builds a read-only map with five fixed keys, kept in insertion order. Group type is the
        // only field converted, through toString. The others are passed through as the model holds
        // them.
        return mapOf(
            "channel_id" to channel.channelKey,
            "channel_name" to channel.channelName,
            "channel_group_id" to channel.entityGroup,
            "channel_group_type" to channel.groupType.toString(),
            "channel_entity_id" to channel.entityId
        )
    }
}
