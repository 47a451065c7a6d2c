/*
 * Resolves a possibly null channel model to its request CGI name, or to defaultName when
 * getRequestCgi returns null.
 */
@file:JvmName("ChannelNameKt")

package com.tencent.news.cache.item

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.getRequestCgi

fun IChannelModel?.getChannelNameOrDefault(defaultName: String): String =
    this.getRequestCgi() ?: defaultName
