/*
 * Contract for supplying three `VideoLayerFactory` instances, one each for the primary, secondary
 * and tertiary slots.
 */
package com.tencent.news.video.factory

import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoComponentFactory {

  fun createPrimary(): VideoLayerFactory

  fun createSecondary(): VideoLayerFactory

  fun createTertiary(): VideoLayerFactory

}
