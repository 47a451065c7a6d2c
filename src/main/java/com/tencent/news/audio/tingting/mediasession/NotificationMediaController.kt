/*
 * Publishes the app's audio playback to the system media controls through one MediaSession kept
 * for the process lifetime. init registers playStatusListener with the player, sets the session
 * callback, configures extras and the button receiver, and then activates the session, so nothing
 * reaches the controls before init runs. Player status changes flow into handlePlayStatus. It
 * pushes new metadata only when the current item id differs from currentItemId, and it pushes a
 * playing or paused state on every call where it does not return early. Presses on the controls
 * travel the other way, through MediaSessionCallback into PlayListManager.
 */
package com.tencent.news.audio.tingting.mediasession

import android.annotation.SuppressLint
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import com.tencent.news.audio.manager.AudioPlayerManager
import com.tencent.news.audio.tingting.play.AudioPlayCallback
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audioplay.AudioSource
import com.tencent.news.audioplay.common.listener.PlaybackListener
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.CollectionUtils

/**
 * 当前服务只有通知播控的能力
 */
object NotificationMediaController {

    private val application: Application = AppUtil.getGlobalApplication()
    /**
     * Built eagerly when the object is first used, so getSessionToken already returns a token
     * before init, although the session is not active until init sets it.
     */
    private val mediaSession = MediaSession(application, "NotificationMediaController")

    // 当前通知中展示的音频itemId
    private var currentItemId: String = ""

    @SuppressLint("WrongConstant")
    private fun configureSession() {
        val extras = Bundle().apply {
            putBoolean("HMOS_MEDIA_CONTROLLER", true)
            putBoolean("HMOS_MEDIA_CONTROLLER_LYRIC", false)
        }

        mediaSession.apply {
            setExtras(extras)

            setMediaButtonReceiver(
                Intent(application, MediaButtonReceiver::class.java).let {
                    // Media button presses on this session arrive as broadcasts to
                    // MediaButtonReceiver, created here with request code 0 and no flags.
                    PendingIntent.getBroadcast(application, 0, it, 0)
                }
            )
        }
    }

    fun getSessionToken(): MediaSession.Token {
        return mediaSession.sessionToken
    }

    fun init() {
        AudioPlayerManager.getInstance().addListener(playStatusListener)
        mediaSession.apply {
            setCallback(MediaSessionCallback())
            configureSession()
            isActive = true
        }

        LogFacade.warnMessage(TAG, "init")
    }

    /**
     * loadThumbnail's current result is stored right away. When the image finishes loading, the
     * callback rebuilds and resends the whole metadata if the same item is still shown.
     */
    private fun updateMetadata(title: String, artist: String, imageUrl: String, bigImageUrl: String) {
        // The id is captured at call time so the image callback can tell whether the notification
        // has moved on to another item. If it has, the stale callback does not rebuild the
        // metadata.
        val itemId = currentItemId
        val metadata = MediaMetadata.Builder().apply {
            putString(MediaMetadata.METADATA_KEY_TITLE, title)
            putString(MediaMetadata.METADATA_KEY_ARTIST, artist)
            putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART,
                // 图片加载完成后重新刷新元数据
                MediaDataFetcher.loadThumbnail(imageUrl) {
                    if (itemId == currentItemId) {
                        updateMetadata(
                            title,
                            artist,
                            imageUrl,
                            bigImageUrl
                        )
                    }
                })
            putString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI, bigImageUrl)
        }.build()
        mediaSession.setMetadata(metadata)

        LogFacade.warnMessage(
            TAG,
            "title:$title artist:$artist imageUrl:$imageUrl bigImageUrl:$bigImageUrl"
        )
    }

    private fun updatePlaybackState(state: Int) {
        // Play and pause are always offered, and the skip actions are added on each call. For
        // example, when both checks pass, the state carries play, pause, previous and next; when
        // neither passes, it carries only play and pause.
        var actions = PlaybackState.ACTION_PLAY or PlaybackState.ACTION_PAUSE
        if (PlayListManager.getInstance().isCurrentItemInList()) {
            actions = actions or PlaybackState.ACTION_SKIP_TO_PREVIOUS
        }
        if (PlayListManager.getInstance().hasCurrentItem()) {
            actions = actions or PlaybackState.ACTION_SKIP_TO_NEXT
        }
        // Position and speed are always 0, so the controls show the state and the allowed actions
        // but no progress.
        val newState = PlaybackState.Builder().setState(state, 0L, 0f)
            .setActions(actions).build()


        mediaSession.setPlaybackState(newState)

        LogFacade.warnMessage(TAG, "state:$state")
    }


    /**
     * Maps system control buttons onto PlayListManager calls. Pause calls stopPlayback, and play
     * goes through a result listener so that a failure can be handled.
     */
    class MediaSessionCallback : MediaSession.Callback() {
        override fun onPause() {
            PlayListManager.getInstance().stopPlayback()
        }

        override fun onPlay() {
            PlayListManager.getInstance().playCurrentWithCallback(PlayResultListener())
        }

        override fun onSkipToNext() {
            PlayListManager.getInstance().playNext()

        }

        override fun onSkipToPrevious() {
            PlayListManager.getInstance().playPrevious()
        }

        class PlayResultListener : AudioPlayCallback {
            override fun onSuccess() {

            }

            /**
             * If playing the current list item reports failure, the play button falls back to
             * playTopNews rather than doing nothing.
             */
            override fun onFail() {
                playTopNews()
            }
        }
    }

    private val playStatusListener =  object :  PlaybackListener<AudioSource<String>> {
        override fun onPlayStatusChange(status: Int, b: AudioSource<String>?) {
            handlePlayStatus(status, b)
        }

        override fun onBuffer(forwardSeconds: Double, bufferSeekTime: Double, b: AudioSource<String>) {
            handleBuffer(forwardSeconds, bufferSeekTime, b)
        }

        override fun onProgressUpdate(time: Double, duration: Double, b: AudioSource<String>) {
            handleProgress(time, duration, b)
        }

        private fun handlePlayStatus(status: Int, b: AudioSource<String>?) {
            when (status) {
                // Status 3 is the only value treated as playing; every other status, including
                // unknown ones, is shown as paused. With no current item the method returns early,
                // so not even the state is updated.
                3 -> {

                    val currentAtlasItem = PlayListManager.getInstance().findCurrentItem()
                    if (currentAtlasItem == null) {
                        return
                    }

                    // Metadata and the saved id change only when the item changes, so repeated
                    // status-3 events for the same item refresh only the playback state. The large
                    // image uses the first photo thumbnail and falls back to coverUrl when that is
                    // absent.
                    if (currentAtlasItem.id != currentItemId) {
                        currentItemId = currentAtlasItem.id
                        updateMetadata(
                            currentAtlasItem.title,
                            ItemHelper.Helper.getGuestInfo(currentAtlasItem).nick,
                            currentAtlasItem.coverUrl,
                            CollectionUtils.getArrayOrNull(currentAtlasItem.thumbnails_qqnews_photo, 0) ?: currentAtlasItem.coverUrl,
                        )
                        saveItemId(currentItemId)
                    }

                    updatePlaybackState(
                        PlaybackState.STATE_PLAYING
                    )
                }
                else ->
                    updatePlaybackState(
                        PlaybackState.STATE_PAUSED
                    )
            }
        }

        // Buffering and progress events are received but leave the session untouched, which is
        // consistent with the fixed zero position.
        private fun handleBuffer(forwardSeconds: Double, bufferSeekTime: Double, b: AudioSource<String>) {

        }

        private fun handleProgress(time: Double, duration: Double, b: AudioSource<String>) {
        }
    }
    private const val TAG = "NotificationMediaController"
}
