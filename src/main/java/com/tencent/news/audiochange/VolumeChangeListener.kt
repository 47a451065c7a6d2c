/*
 * Callback for the stream volume VolumeChangeHelper reads, or -1.
 */
package com.tencent.news.audiochange

interface VolumeChangeListener {
    fun onVolumeChanged(value: Int)
}
