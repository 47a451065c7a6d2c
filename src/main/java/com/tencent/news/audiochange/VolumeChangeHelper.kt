/*
 * Forwards system volume-change broadcasts to listeners: start registers a receiver through
 * BroadcastReceiverMonitor, and each qualifying broadcast reads the current music-stream volume
 * and passes it to every listener. stop unregisters the receiver and also removes every listener,
 * so listeners must be added again after a later start.
 */
package com.tencent.news.audiochange

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor
import java.util.concurrent.CopyOnWriteArrayList

class VolumeChangeHelper(val context: Context) {
    /**
     * Resolved lazily when the first qualifying broadcast arrives; null if the service is not an
     * AudioManager, which makes the reported volume -1.
     */
    private val audioManager: AudioManager? by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }
    /**
     * Copy-on-write, so adding or removing a listener while notifyChange iterates does not disturb
     * that loop.
     */
    private val listeners: java.util.concurrent.CopyOnWriteArrayList<VolumeChangeListener>
    private var volumeReceiver: VolumeBroadCastReceiver? = null
    fun stop() {
        unregisterReceiver()
        clearListeners()
    }
    fun start() {
        registerReceiver()
    }
    private fun unregisterReceiver() {
        // Returns early when nothing is registered, so stop before start, or stop twice, does
        // nothing here.
        val receiver = volumeReceiver ?: return
        BroadcastReceiverMonitor.unregisterReceiver(context, receiver)
        volumeReceiver = null
    }
    private fun registerReceiver() {
        volumeReceiver = VolumeBroadCastReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
        volumeReceiver?.let { BroadcastReceiverMonitor.registerReceiver(context, it, intentFilter) }
    }
    fun addListener(listener: VolumeChangeListener) {
        // A listener already in the list is not added twice, so it hears each change once.
        listeners.addIfAbsent(listener)
    }
    fun removeListener(listener: VolumeChangeListener) {
        listeners.remove(listener)
    }
    private fun notifyChange(current: Int) {
        listeners.forEach { volumeChangeListener -> volumeChangeListener.onVolumeChanged(current) }
    }
    private fun clearListeners() {
        listeners.clear()
    }
    inner class VolumeBroadCastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A broadcast without the stream-type extra reads as -1 and is dropped by the check
            // below.
            if (intent != null && "android.media.VOLUME_CHANGED_ACTION" == intent.action) {
                // only volume changes of the music stream are forwarded
                if (intent.getIntExtra(
                        "android.media.EXTRA_VOLUME_STREAM_TYPE",
                        -1
                    ) == 3
                ) {
                    // Listeners get -1 when the AudioManager could not be obtained.
                    val stream =
                        audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1
                    notifyChange(stream)
                }
            }
        }
    }
    init {
        listeners = CopyOnWriteArrayList()
    }
}
