/*
 * Default `VideoComponentFactory` implementation that hands out a new title layer factory, panel
 * layer factory and cover layer factory for the primary, secondary and tertiary slots. Each call
 * builds a fresh instance.
 */
package com.tencent.news.video.factory

import com.tencent.news.qnrouter.annotation.Service

@Service
class DefaultComponentFactory : VideoComponentFactory {

  override fun createPrimary(): VideoLayerFactory {
    return VideoTitleLayerFactory()
  }

  override fun createSecondary(): VideoLayerFactory {
    return VideoPanelLayerFactory()
  }

  override fun createTertiary(): VideoLayerFactory {
    return VideoCoverLayerFactory()
  }
}
