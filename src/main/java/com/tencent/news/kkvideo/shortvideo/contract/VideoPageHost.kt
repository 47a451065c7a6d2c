/*
 * Declares what a short-video page offers its parts: lifecycle, metrics, an item-change
 * dispatcher, a shake guide, layout and scene values, feature switches and a behavior registry
 * keyed by Class. Several switches default to on, guest info to null and long-press hooks to
 * no-ops, so implementers override only what differs.
 */
package com.tencent.news.kkvideo.shortvideo.contract

import androidx.lifecycle.Lifecycle
import com.tencent.news.kkvideo.shortvideo.metrics.VideoStartMetricsSink
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.remotevalue.RemoteConfigValues

interface VideoPageHost {
    fun getPageLifecycle(): Lifecycle?
    fun getPageStartMetrics(): VideoStartMetricsSink?

    fun hasScroll(): Boolean

    fun getLifecycleDispatcher(): ItemListenerRegistry?

    fun getGuide(): ShakeGuide

    fun getVideoAreaBottomMargin(): Int

    fun getGuestInfo(): GuestInfo? {
        return null
    }

    /**
     * On unless the page turns it off.
     */
    fun enableRelateRecommend(): Boolean {
        return true
    }

    /**
     * On unless the page turns it off.
     */
    fun enableDislike(): Boolean {
        return true
    }

    fun supportNetworkTip(): Boolean

    fun needShowCommentLayer(): Boolean {
        return true
    }

    fun needShowPublishDialog(): Boolean {
        return true
    }

    fun onLongPress() {
        // No-op by default.
    }

    fun onLongPressEnd() {
        // No-op by default.
    }

    fun getHorizontalVideoTransRatioY(item: Item?): Float {
        // Example: with the remote flag on and a non-null item whose videoScreenType is 0, the
        // result is 0.5 * 0.12 = 0.06; any other case gives 0.
        return if (RemoteConfigValues.isAdjustHorVideoPosEnabled() && item != null && item.videoScreenType == 0) {
            0.5f * (1.0f - 0.44f - 0.44f)
        } else 0f
    }

    /**
     * Behaviors are stored and fetched by Class; BehaviorUtil and LastItemUtil read them through
     * getBehavior.
     */
    fun <T> registerBehavior(clazz: Class<T>, behavior: T?)

    fun <T> getBehavior(clazz: Class<T>): T?

    fun getVideoTypeScene(): String

    fun getVerticalVideoScene(): Int

    fun getPageCache(): MutableMap<String, Any>?
}
