/*
 * Exposes the remote-config cast-remote flag, which defaults to true and is read once lazily, then
 * cached.
 */
@file:JvmName("BaseCastModuleKt")

package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories

import com.tencent.news.config.rdelivery.RDConfig

fun isCastRemoteEnabled(): Boolean {
    return enableCastRemote
}

val enableCastRemote: Boolean by lazy {
    RDConfig.getBoolean("enable_live_cast_remote", true)
}
