/*
 * Per-channel filter contract. It exposes a label string resource, reads and writes a selected
 * flag for each channel, and produces an optional key/value request parameter for that channel.
 */
package com.tencent.news.biz_724.api.interfaces

import androidx.annotation.StringRes
import com.tencent.news.list.protocol.IChannelModel

/**
 * @description 频道筛选能力
 */
interface ChannelFilter {
    @StringRes
    fun getLabelRes(): Int

    fun isSelected(channel: IChannelModel, allowDefault: Boolean = false): Boolean

    fun setSelected(channel: IChannelModel, selected: Boolean)

    /**
     * Returns null when no parameter applies. ChannelTagUtilsKt passes allowDefault as true only
     * for channels it treats as empty.
     */
    fun getRequestParam(channel: IChannelModel, allowDefault: Boolean = false): Pair<String, String>?
}
