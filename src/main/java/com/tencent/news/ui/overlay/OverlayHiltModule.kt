package com.tencent.news.ui.overlay

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Empty module; it binds nothing yet.
 */
@Module
@InstallIn(dagger.hilt.components.a_2::class)
abstract class OverlayHiltModule {
}
