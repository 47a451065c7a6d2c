/*
 * Contract for a progress controller. It extends SeekBar.OnSeekBarChangeListener, so the seek
 * bar's touch callbacks reach the same object that bind connects to the accessory, event bus and
 * player, and that the playback lifecycle callbacks drive.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.progress

import android.widget.SeekBar
import com.tencent.ilive.base.event.EventBus
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ProgressAccessory
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer

interface PlaybackProgressListener : SeekBar.OnSeekBarChangeListener {
    /**
     * eventBus is required, while accessory and player may be null.
     */
    fun bind(accessory: ProgressAccessory?, eventBus: EventBus, player: NewsVideoPlayer?)
    fun reset()
    fun onPlaybackStarted()
    fun onPlaybackEnded()
    fun refreshUi()
    fun setSeekEnabled(enabled: Boolean)
    fun onPause()
    fun onStop()
    fun onDestroy()
    fun onPrepared()
    fun onError()
}
