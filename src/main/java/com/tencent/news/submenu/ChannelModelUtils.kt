package com.tencent.news.submenu

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.ChannelModelExtras
import com.tencent.news.qnchannel.api.ChannelStateHolder
import com.tencent.news.utils.LogUtils3
import java.util.Objects
import kotlin.jvm.JvmStatic

object ChannelModelUtils {

    @JvmStatic
    fun computeHash(item: IChannelModel): Int {
        // Hashes a list of state, flag and info text, so channelKey does not affect the result.
        return Objects.hash(listOf(
            (item as? ChannelStateHolder)?.channelState,
            ChannelModelExtras.isFlag170Set(item),
            ChannelModelExtras.getRequestCgi(item)
        ))
    }

    /**
     * channelKey相同，但对比forbidStruct、cgi不同，则证明频道变化了
     */
    @JvmStatic
    fun isChannelChanged(new: IChannelModel?, old: IChannelModel?): Boolean {
        return new != null && old != null && new.channelKey == old.channelKey && (ChannelModelExtras.isFlag170Set(new) != ChannelModelExtras.isFlag170Set(old) || ChannelModelExtras.getRequestCgi(new) != ChannelModelExtras.getRequestCgi(old))
    }

    @JvmStatic
    fun logChange(item1: IChannelModel, item2: IChannelModel, msg: String) {
        // Log tag includes the first item's key, so entries group per channel.
        LogUtils3.log("NewsChannel/${item1.channelKey}/Data", "$msg：${describe(item1)} -> ${describe(item2)}")
    }

    @JvmStatic
    fun describe(item: IChannelModel): String =
            "(${item.channelKey}, cacheType=${ChannelModelExtras.getInt30(item)}, forbidStruct=${ChannelModelExtras.isFlag170Set(item)}, cgi=${ChannelModelExtras.getRequestCgi(item)})"

}
