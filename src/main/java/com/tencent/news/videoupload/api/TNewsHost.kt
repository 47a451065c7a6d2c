@file:JvmName("TNewsHostKt")

package com.tencent.news.videoupload.api

import com.tencent.news.utils.remotevalue.RemoteValueConfig

/**
 * Host of the creator (publishing) API, without a trailing "/". No address of it stands in the
 * tree, so it is a setting: the remote value "tnews_host", by default this machine.
 */
private const val DEFAULT_TNEWS_HOST = "http://127.0.0.1"

fun getTNewsHost(): String = RemoteValueConfig.getRemoteString("tnews_host", DEFAULT_TNEWS_HOST)

/** Same as [getTNewsHost]. */
val TNewsHost: String
    @JvmName("tNewsHost") get() = getTNewsHost()
