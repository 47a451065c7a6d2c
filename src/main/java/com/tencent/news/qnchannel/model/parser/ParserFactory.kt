/*
 * Contract for a pluggable channel parser: ParserRegistry asks each factory matches(type) in turn
 * and calls createChannel on the first match.
 */
package com.tencent.news.qnchannel.model.parser

import com.tencent.news.qnchannel.api.ChannelController
import com.tencent.news.qnchannel.api.ChannelManager

interface ParserFactory {

    /**
     * @param type ProviderType 取值
     */
    fun matches(type: String): Boolean

    /**
     * 创建频道解析类
     */
    fun createChannel(manager: ChannelManager): ChannelController
}
