/*
 * Gives protocol handlers a shared way to reach the download repository, fetched from the Hilt
 * entry point on first use.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.jsapi

import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.global.AppInfo2
import com.tencent.news.kkvideo.detail.longvideo.download.datarepo.HippyDownloadRepository
import dagger.hilt.EntryPoints

abstract class IVideoDownloadAbility: ProtocolHandler {

    private val repoLazy = lazy {
        EntryPoints.get(
            AppInfo2.getApplication(),
            HippyDownloadEntryPoint::class.java
        ).getDownloadRepository()
    }

    /**
     * Each access after the first returns the same cached instance.
     */
    val repo: HippyDownloadRepository
        get() = repoLazy.value
}
