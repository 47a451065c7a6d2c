/*
 * Extension helpers on a nullable IChannelModel, exposed to Java as ChannelModelUtilsKt. They
 * build a slash-joined channel path and read extra data with a type check. Every helper treats a
 * null model as having nothing.
 */
@file:JvmName("ChannelModelUtilsKt")

package com.tencent.news.list.protocol

import com.tencent.news.utils.text.StringUtil

/**
 * Starts from newsChannel and appends channelPageKey when it is non-empty, so "news" and "p" give
 * "news/p". channelKey is added only if StringUtil.isNotEqualNonEmpty accepts it against
 * newsChannel.
 */
fun IChannelModel?.getChannelPath(): String {
    if (this == null) return ""
    var channelPath = newsChannel

    if (!StringUtil.isEmpty(channelPageKey)) {
        channelPath = channelPath + "/" + channelPageKey
    }

    if (StringUtil.isNotEqualNonEmpty(newsChannel, channelKey)) {
        channelPath = channelPath + "/" + channelKey
    }

    return channelPath
}

fun IChannelModel?.getChannelExtraString(extraKey: Int): String {
    return getChannelExtra(extraKey, String::class.java) ?: ""
}

/**
 * Uses the boxed Boolean class because stored values are objects. A missing or non-Boolean value
 * yields def.
 */
fun IChannelModel?.getBooleanExtra(extraKey: Int, def: Boolean = false): Boolean {
    return getChannelExtra(extraKey, Boolean::class.javaObjectType) ?: def
}

/**
 * Returns null for a null model, a missing value, or a value that is not an instance of c. No
 * conversion is attempted, so an Int stored where a String is requested yields null.
 */
fun <C> IChannelModel?.getChannelExtra(extra_key: Int, c: Class<C>): C? {
    return if (this == null) {
        null
    } else {
        val `object`: Any? = getChannelExtraData(extra_key)
        if (`object` == null) {
            null
        } else {
            var value: C? = null
            if (c.isInstance(`object`)) {
                value = c.cast(`object`)
            }
            value
        }
    }
}

fun <C> IChannelModel?.getExtra(extra_key: String, c: Class<C>): C? {
    return if (this == null) {
        null
    } else {
        val `object`: Any? = getExtraData(extra_key)
        if (`object` == null) {
            null
        } else {
            var value: C? = null
            if (c.isInstance(`object`)) {
                value = c.cast(`object`)
            }
            value
        }
    }
}
