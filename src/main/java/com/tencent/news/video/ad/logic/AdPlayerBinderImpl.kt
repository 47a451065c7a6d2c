/*
 * Pauses and resumes a Playable in response to sticky SplashOptions events from RxBus. bindPlayer
 * replaces any earlier subscription and resets pausedByAd; unbindPlayer drops it.
 */
package com.tencent.news.video.ad.logic

import com.tencent.news.extension.isTrue
import com.tencent.news.framework.entry.SplashAdApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.rx.RxBus
import com.tencent.news.video.ad.interf.AdPlayerBinder
import com.tencent.news.video.api.Playable
import rx.Subscription

@Service
class AdPlayerBinderImpl : AdPlayerBinder {
    /**
     * Set only when this binder paused the player, so it never resumes a player that something
     * else paused.
     */
    @JvmField
    var pausedByAd = false
    @JvmField
    var subscription: Subscription? = null

    override fun bindPlayer(player: Playable?) {
        pausedByAd = false
        // Drops the previous subscription so only the newest bound player reacts to events.
        subscription?.unsubscribe()
        subscription = RxBus.getDefault()
            .toObservableWithSticky(SplashAdApi.SplashOptions::class.java)
            .subscribe { options ->
            if (options.showSplash) {
                if (pausedByAd) {
                    player?.start()
                    pausedByAd = false
                }
            } else if (player?.isPlaying().isTrue()) {
                player?.pause()
                pausedByAd = true
            }
            // Consumes the sticky event so a later bind does not replay it.
            RxBus.getDefault().removeStickyEventIfMatch(options)
        }
    }

    override fun unbindPlayer(player: Playable?) {
        subscription?.unsubscribe()
        subscription = null
    }
}
