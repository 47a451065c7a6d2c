/*
 * Contract exposing one read-only string property, from, for implementers to supply.
 */
package com.tencent.news.channel.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ChannelSource {
    val from: String
}
