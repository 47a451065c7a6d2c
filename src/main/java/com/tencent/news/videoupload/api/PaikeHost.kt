@file:JvmName("PaikeHostKt")

package com.tencent.news.videoupload.api

import com.tencent.news.utils.remotevalue.RemoteValueConfig

/**
 * Host of the paike (material library) API, without a trailing "/". Like [TNewsHost], no address
 * of it stands in the tree, so it is a setting: the remote value "paike_host", by default this
 * machine.
 */
private const val DEFAULT_PAIKE_HOST = "http://127.0.0.1"

val iPaikeHost: String
    get() = RemoteValueConfig.getRemoteString("paike_host", DEFAULT_PAIKE_HOST)
