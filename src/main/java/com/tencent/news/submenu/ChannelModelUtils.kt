/*
 * Helpers that fingerprint, compare and log channel models by channel state, the flag read by
 * isFlag170Set and the request cgi.
 */
package com.tencent.news.submenu

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.isFlag170Set
import com.tencent.news.qnchannel.api.getRequestCgi
import com.tencent.news.qnchannel.api.getInt30
import com.tencent.news.qnchannel.api.ChannelStateHolder
import com.tencent.news.utils.LogUtils
import java.util.Objects
import kotlin.jvm.JvmStatic

object ChannelModelUtils {

    @JvmStatic
    fun computeHash(item: IChannelModel): Int {
        // Objects.hash receives one argument, the list, so the result is 31 plus the list's
        // hashCode. Models that are not a ChannelStateHolder contribute null for the state.
        return Objects.hash(listOf(
            (item as? ChannelStateHolder)?.channelState,
            item.isFlag170Set(),
            item.getRequestCgi()
        ))
    }

    /**
     * channelKey相同，但对比forbidStruct、cgi不同，则证明频道变化了
     */
    @JvmStatic
    fun isChannelChanged(new: IChannelModel?, old: IChannelModel?): Boolean {
        // Returns false when either model is null or the keys differ. channelState is ignored
        // here, so two models may hash differently yet not count as changed.
        return new != null && old != null && new.channelKey == old.channelKey && (new.isFlag170Set() != old.isFlag170Set() || new.getRequestCgi() != old.getRequestCgi())
    }

    @JvmStatic
    fun logChange(item1: IChannelModel, item2: IChannelModel, msg: String) {
        LogUtils.logInfo("NewsChannel/${item1.channelKey}/Data", "$msg：${describe(item1)} -> ${describe(item2)}")
    }

    @JvmStatic
    fun describe(item: IChannelModel): String =
            "(${item.channelKey}, cacheType=${item.getInt30()}, forbidStruct=${item.isFlag170Set()}, cgi=${item.getRequestCgi()})"

}
