/*
 * Prepares a component request before navigation. An ItemBundleFilter, taken from the request's
 * "seamless_scene" extra or else from the context's video player, fills a Bundle that is merged
 * into the request. When nothing handles the item, a delayed player pre-start may be started, and
 * it calls next later.
 */
package com.tencent.news.kkvideo.shortvideo.behavior

import android.content.Context
import android.os.Bundle
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.VideoPlayUtils
import com.tencent.news.kkvideo.shortvideo.Tab2PlayerPreloader
import com.tencent.news.kkvideo.shortvideo.config.Tab2OptimizeOptions2
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.video.playlogic.behavior.ItemBundleFilter

class SeamlessEnterImmersiveBehavior {

    init {
        val redirector = PatchRedirectCenter.getRedirector(2415, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    fun enterAtInterceptor(
        needSeam: Boolean,
        preloadAndPlayFullScreenWithDelay: Boolean,
        context: Context,
        item: Item?,
        request: ComponentRequest,
        next: () -> Unit,
    ): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2415, 2.toShort())
        if (redirector != null) return redirector.redirect(
            2.toShort(),
            this,
            needSeam,
            preloadAndPlayFullScreenWithDelay,
            context,
            item,
            request,
            next
        ) as Boolean
        var behavior: ItemBundleFilter? = null
        // With needSeam false, the request is left untouched and false is returned.
        if (needSeam) {
            val value = request.extraMap["seamless_scene"]
            behavior = value as? ItemBundleFilter
            if (behavior == null) {
                // Fallback filter: the player's controller behavior, or a new TabSwitchBehavior
                // wrapping the player; it stays null when the context has no player.
                behavior = VideoPlayUtils.getVideoPlayer(context)?.let {
                    it.playController?.getBehavior() ?: TabSwitchBehavior(it)
                }
            }
            val bundle = Bundle()
            // A null filter counts as not handled, and the bundle is still merged into the request
            // even when it is empty.
            val caught: Boolean = behavior?.canHandle(item, bundle) ?: false
            request.putExtras(bundle)
            // Nothing handled the item seamlessly: pre-start the player and continue once it is ready or timed out
            if (!caught && preloadAndPlayFullScreenWithDelay && item != null && !item.videoVid.isNullOrBlank()) {
                request.putString("player_seamless_type", "pre_start")
                // The type is written now and again inside the callback just before next runs; the
                // returned Boolean comes straight from playItemWithDelay.
                return Tab2PlayerPreloader.playItemWithDelay(
                    item,
                    Tab2OptimizeOptions2.getSmallPicPreStartWaitingTimeOut()
                ) {
                    request.putString("player_seamless_type", "pre_start")
                    next()
                }
            }
        }
        // Also reached when a filter caught the item or the pre-start conditions fail; next is
        // never called on this path.
        return false
    }
}
