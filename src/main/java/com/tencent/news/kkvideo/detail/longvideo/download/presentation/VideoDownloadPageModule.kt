/*
 * Installs an empty Hilt module in the Mavericks view-model component, so it adds no bindings.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.presentation

import com.airbnb.mvrx.hilt.MavericksViewModelComponent
import dagger.Module
import dagger.hilt.InstallIn

@Module
@InstallIn(MavericksViewModelComponent::class)
interface VideoDownloadPageModule {
}
