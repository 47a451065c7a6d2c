/*
 * Contract that maps a channel name string to another name, which may be null.
 */
package com.tencent.news.channel

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ChannelNameResolver {
    fun resolveName(name: String): String?
}
