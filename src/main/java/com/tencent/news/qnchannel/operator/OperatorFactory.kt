/*
 * Contract for a pluggable flag-store factory: OperatorRegistry calls matches(type) on each
 * factory and createOperator on the first match.
 */
package com.tencent.news.qnchannel.operator

import com.tencent.news.qnchannel.api.ChannelFlagStore
import com.tencent.news.qnchannel.api.ChannelManager

interface OperatorFactory {

    fun matches(type: String): Boolean
    /**
     * 创建操作类
     */
    fun createOperator(manager: ChannelManager): ChannelFlagStore
}
