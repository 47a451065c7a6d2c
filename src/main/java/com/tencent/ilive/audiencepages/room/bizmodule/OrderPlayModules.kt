/*
 * Builds an ordered list of playback videos from playback data events and, when the current video
 * completes, publishes an event that plays the next one. onCreate subscribes to
 * PlayBackDataChangedEvent on RxBus, and each such event rebuilds episodeVideos. It also
 * subscribes to PlayerStateEvent on the room event bus, where a completion finds the current vid
 * in the list and publishes the entry after it, wrapping to the first. episodeVideos is the state
 * shared by the two callbacks. The RxBus subscription is released in onDestroy.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.content.Context
import com.tencent.ilive.audiencepages.room.events.PlayBackDataChangedEvent
import com.tencent.ilive.audiencepages.room.tabs.cache.EpisodeInfo
import com.tencent.ilive.audiencepages.room.tabs.cache.EpisodeVideoInfo
import com.tencent.ilive.base.event.EventDescriptor
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseLayoutModule
import com.tencent.ilive.pages.room.events.PlayerStateEvent
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.rx.RxBus
import rx.Subscription

class OrderPlayModules : BaseLayoutModule() {

    /**
     * Order follows the event data: for each item, the first video of every episode (type 1040),
     * or the single highlight video (type 1042).
     */
    lateinit var episodeVideos: MutableList<EpisodeVideoInfo>
    /**
     * Kept so that resubscribing or destroying cancels the earlier RxBus subscription.
     */
    var playBackSubscription: Subscription? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(13546, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            episodeVideos = ArrayList()
        }
    }

    override fun onCreate(context: Context?) {
        PatchRedirectCenter.getRedirector(13546, 2.toShort())?.let { redirector ->
            redirector.redirect(2.toShort(), this, context)
            return
        }
        super.onCreate(context)
        subscribeToPlayBackData()
        subscribeToPlayerState()
    }

    override fun onDestroy() {
        PatchRedirectCenter.getRedirector(13546, 3.toShort())?.let { redirector ->
            redirector.redirect(3.toShort(), this)
            return
        }
        super.onDestroy()
        playBackSubscription?.unsubscribe()
    }

    fun subscribeToPlayBackData() {
        PatchRedirectCenter.getRedirector(13546, 5.toShort())?.let { redirector ->
            redirector.redirect(5.toShort(), this)
            return
        }
        // Keeps at most one playback-data subscription active.
        playBackSubscription?.unsubscribe()
        playBackSubscription =
            RxBus.getDefault().toObservable(PlayBackDataChangedEvent::class.java).subscribe {
                PatchRedirectCenter.getRedirector(13546, 9.toShort())?.let { redirector ->
                    redirector.redirect(9.toShort(), this, it)
                    return@subscribe
                }
                // Each event replaces the whole list instead of merging into it, and null data
                // leaves it empty.
                episodeVideos.clear()
                it.data?.forEach { item ->
                    var single: EpisodeVideoInfo? = null
                    // playback episode list: take the first video of each episode
                    if (item.picShowType == 1040) {
                        // A missing extra or one of another type gives null, so nothing is added;
                        // episodes whose video list is null or empty also add nothing.
                        val episodes =
                            item.getExtraData("key_playback_episode_data") as? ArrayList<EpisodeInfo>
                        episodes?.map { episode ->
                            episode.videoList?.firstOrNull()?.let { m: EpisodeVideoInfo ->
                                episodeVideos.add(m)
                                m
                            }
                        }
                    }

                    // playback highlight video
                    if (item.picShowType == 1042) {
                        // Same safe cast: only an EpisodeVideoInfo extra is added.
                        single =
                            item.getExtraData("key_playback_highlight_video") as? EpisodeVideoInfo
                        single?.let { s -> episodeVideos.add(s) }
                    }
                }
            }
    }

    fun subscribeToPlayerState() {
        PatchRedirectCenter.getRedirector(13546, 4.toShort())?.let { redirector ->
            redirector.redirect(4.toShort(), this)
            return
        }
        eventBus.subscribe(PlayerStateEvent::class.java, {
            onPlayerStateChanged(it)
        })
    }

    fun onPlayerStateChanged(it: PlayerStateEvent) {
        PatchRedirectCenter.getRedirector(13546, 8.toShort())?.let { redirector ->
            redirector.redirect(8.toShort(), this, it)
            return
        }
        if (it.playerState == PlayerStateEvent.PlayerState.PLAY_COMPLETED) {

            // No automatic next video once the room has ended or real-time playback is disabled.
            if (NewsRoomInfoHelper.isEnded(guestUseCase.newsRoomInfo)) return
            if (NewsRoomInfoHelper.isRealTimePlaybackDisabled(guestUseCase.newsRoomInfo)) return
            // A null vid matches no entry, so playback starts again from the first entry.
            val vid = playerService?.params?.vid
            playNextEpisode(vid)
        }
    }

    fun playNextEpisode(vid: String?) {
        PatchRedirectCenter.getRedirector(13546, 6.toShort())?.let { redirector ->
            redirector.redirect(6.toShort(), this, vid)
            return
        }
        // Example with list [a, b, c]: vid b plays c; vid c is the last entry, so the loop falls
        // through and a plays; an unknown vid also plays a.
        episodeVideos.forEachIndexed { index, it ->
            if (it.vid == vid) {
                if (index < episodeVideos.size - 1) {
                    val episode = episodeVideos[index + 1]
                    playEpisode(episode)
                    return
                }
            }
        }

        // If the list is empty, nothing is published.
        episodeVideos.firstOrNull()?.let {
            playEpisode(it)
        }
    }


    fun playEpisode(episodeVideoInfo: EpisodeVideoInfo) {
        PatchRedirectCenter.getRedirector(13546, 7.toShort())?.let { redirector ->
            redirector.redirect(7.toShort(), this, episodeVideoInfo)
            return
        }
        // A null vid or cover is sent as an empty string; the event also carries needVip().
        val vid = episodeVideoInfo.vid ?: ""
        val cover = episodeVideoInfo.cover ?: ""
        RxBus.getDefault().publish(EventDescriptor(vid, cover, episodeVideoInfo.needVip()))
    }
}
