package com.tencent.news.kkvideo.detail.longvideo.download.jsapi

import com.tencent.news.kkvideo.detail.longvideo.download.datarepo.HippyDownloadRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

// Gives non-injected code access to the app-wide download repository.
@EntryPoint
@InstallIn(SingletonComponent::class)
interface HippyDownloadEntryPoint {
    /**
     * Returns the repository from the singleton component, so every caller shares one instance.
     */
    fun getDownloadRepository(): HippyDownloadRepository
}
