/*
 * Value passed to PlayerListener.onVolumeChanged, built from a projection-library Volume.
 */
package com.tencent.news.cast.api

import com.lanvenex.projection.common.entity.Volume

class VolumeChange(volume: Volume)
