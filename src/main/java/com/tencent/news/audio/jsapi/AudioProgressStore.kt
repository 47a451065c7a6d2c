/*
 * Persists per-channel, per-target playback progress as Gson JSON in the audio_channel_progress
 * preferences. saveProgress snapshots the current playlist item, the player progress and the
 * fetcher's channel, target and tag. loadProgress and clearProgress use the same key, built from
 * the ProgressKeys prefix plus channel and target ids.
 */
package com.tencent.news.audio.jsapi

import android.content.SharedPreferences
import com.tencent.news.audio.channel.AudioChannelLogger
import com.tencent.news.audio.channel.RadioPlayListFetcher
import com.tencent.news.audio.manager.AudioPlayerManager
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.GsonProvider
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.CollectionUtils

object AudioProgressStore {
    private val ttPlayer = PlayListManager.getInstance()
    private val audioManager = AudioPlayerManager.getInstance()

    /** 保存当前进度 */
    fun saveProgress() {
        // With no current item, the method returns before any write or log.
        val item = ttPlayer.findCurrentItem() ?: return
        val progress = audioManager.progress
        val fetcher = RadioPlayListFetcher
        val channelId = fetcher.channelId
        val targetId = fetcher.targetId

        val tagName = fetcher.tagName

        // Only channels listed in the remote config keep their progress
        val channelIds = RDConfig.getString("audio_continue_play_channels", "tab_collection")!!
        // The remote value is a comma-separated list. With the default, the list is
        // [tab_collection], so only that channel saves.
        val fixedChannels = channelIds.trim().split(",").toList()
        if (CollectionUtils.containsNonNull(fixedChannels, channelId)) {
            // The key joins prefix, channelId and targetId with no separator. For example,
            // progressData + tab_collection + 7 gives progressDatatab_collection7. A null
            // preferences object skips the write.
            getPreferences()?.edit()?.putString(ProgressKeys.getKey() + channelId + targetId, GsonProvider.getGsonInstance().toJson(AudioProgressData(item, progress, channelId, targetId, tagName)))?.apply()
            AudioChannelLogger.log("audio saved ${item.title} | progress: $progress")
        } else {
            AudioChannelLogger.log("not save audio progress for channelid")
        }
    }

    /** 获取音频进度 */
    fun loadProgress(channelId: String, targetId: String): AudioProgressData? {
        // Missing and cleared keys both read as empty text, which Gson parses to null, so callers
        // must handle a null result.
        return GsonProvider.getGsonInstance().fromJson(
            getPreferences()?.getString(ProgressKeys.getKey() + channelId + targetId, "") ?: "",
            AudioProgressData::class.java
        )
    }

    /** 清除音频进度 */
    fun clearProgress(channelId: String, targetId: String) {
        // Overwrites the entry with empty text instead of removing it, so a later load returns
        // null.
        getPreferences()?.edit()?.putString(
            ProgressKeys.getKey() + channelId + targetId,
            ""
        )?.apply()
    }

    private fun getPreferences(): SharedPreferences? {
        return AppUtil.getSharedPreferences("audio_channel_progress", 0)
    }
}
