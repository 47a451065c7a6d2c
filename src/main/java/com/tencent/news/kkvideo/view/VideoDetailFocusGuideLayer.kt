package com.tencent.news.kkvideo.view

import android.view.View
import android.view.ViewStub
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.tad.business.data.event.AdEventPayload
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.view.viewconfig.VideoViewConfig

/**
 * Manages the video detail focus guide overlay.
 *
 * The guide prompts the user to follow the item's author. It is shown only while the video is
 * paused, the author is not followed yet, the item is not an advert, and either the show-count
 * limit has not been reached or the comment panel is open.
 *
 * @param rootView           the root view that contains the [VideoFocusGuide] view stub
 * @param viewConfigProvider returns the current video view config, used to read its paused state
 */
class VideoDetailFocusGuideLayer(
    private val rootView: View,
    private val viewConfigProvider: () -> VideoViewConfig?
) {

    companion object {
        /** Key for the show-count limit: the item's guest id followed by the user's suid. */
        private fun keyOf(item: Item?): String =
            ListItemUtils2.getGuestId(item) + SuidFetcher.getInstance().suid
    }

    /** Inflated guide view, lazily created on the first [checkFocusGuideState]. */
    private var focusGuide: VideoFocusGuide? = null

    /** Limits how many times the guide is shown per key. */
    private val cpLimit: SpUtils.CountLimitStore by lazy {
        SpUtils.CountLimitStore(RemoteConfigValues.getVideoFocusGuideCpLimit())
    }

    /** Subscription to [AdEventPayload] events; a matching event for the current item
     *  suppresses further showings. */
    private val adAdVideoCompanionSub: SubscriptionHelper by lazy { SubscriptionHelper() }

    /** Item currently driving the guide's content. */
    private var currentItem: Item? = null

    /** Runnable that hides the guide; scheduled 5 s after it is shown. */
    private val guideHideRun: Runnable by lazy {
        Runnable {
            hideGuide()
        }
    }

    /** Whether the comment panel is currently open. */
    private var commentPanelShowing: Boolean = false

    /** Whether the user has already dismissed the guide by tapping the close button. */
    private var closed: Boolean = false

    /** Whether the guide has been shown at least once for the current item. */
    private var guideShown: Boolean = false

    /** Set when an [AdEventPayload] for the current item arrives; the guide is suppressed afterwards. */
    private var commentPosted: Boolean = false

    /** Runnable scheduled 500 ms after the comment panel opens, to re-check guide visibility. */
    private val commentPanelShowRun: Runnable by lazy {
        Runnable {
            checkFocusGuideState()
        }
    }

    /** Whether the playback progress has reached 75 %. */
    private var progressReached: Boolean = false

    /** Bind the layer to a new detail item.
     *
     *  If the item changes from a previously bound one, the guide is hidden and all state is
     *  reset so the guide can appear again for the new item. The method always subscribes
     *  to [AdEventPayload] events for the bound item. */
    fun bind(item: Item, tag: String) {
        val prevItem = currentItem
        // Comparing ids rather than instances means rebinding the same item keeps guideShown,
        // closed and progressReached. A reopened detail for the same id therefore does not replay
        // the guide. A first bind (prevItem null) also resets, since null differs from any id.
        if (prevItem?.id != item.id) {
            // Item changed — hide existing guide and wipe all state
            hideGuide()
            resetState()
        }
        // This must be assigned before subscribing, because the event filter reads currentItem
        // when each event arrives rather than capturing this item.
        currentItem = item

        // Events for the current item suppress the guide
        adAdVideoCompanionSub.subscribe(AdEventPayload::class.java) { event: AdEventPayload ->
            if (event.payload == currentItem?.id) {
                commentPosted = true
                hideGuide()
            }
        }
    }

    /** Reset all per-item state variables to their initial values. */
    fun resetState() {
        guideShown = false
        closed = false
        progressReached = false
        commentPosted = false
    }

    /** Recheck conditions and (re)show the guide if appropriate.
     *
     *  1. If the guide is not visible, inflate the view stub on demand, animate it in and
     *     record the exposure in the show-count limit.
     *  2. Then:
     *     a. If the comment panel is **not** open — schedule auto-hide after 5 s and report exposure.
     *     b. If the comment panel **is** open — cancel the pending auto-hide and report exposure. */
    private fun checkFocusGuideState() {
        if (!shouldShow()) {
            return
        }

        // 0 is View.VISIBLE. The inflate, animate-in and count-marking step runs only when the
        // guide is not already on screen, so a re-check while it is visible does not count another
        // exposure.
        if (focusGuide?.visibility != 0) {
            // First-time inflate via ViewStub
            if (focusGuide == null) {
                val stub = rootView.findViewById<ViewStub>(VideoResourceIds.video_focus_guide_stub)
                val inflated = stub.inflate()
                val guide = inflated as VideoFocusGuide
                // Only the flag is set here. shouldShow() reads it, so a dismissed guide stays
                // away for this item until the item changes.
                guide.closeCallback = { closed = true }
                focusGuide = guide
            }

            val guide = focusGuide
            if (guide != null) {
                guide.setData(currentItem)
                guide.doAnimIn()
            }

            // Record this exposure in the show-count limit
            val key = keyOf(currentItem)
            // Marking happens on each fresh appearance, including appearances let through by the
            // comment panel. Those still add to the stored count for this key.
            cpLimit.record(key)
            guideShown = true
        }

        if (!commentPanelShowing) {
            // Auto-hide after 5 s
            SchedulerDispatch.postWithDelay(guideHideRun, 5000L)
            val guide = focusGuide
            if (guide != null) {
                guide.doReportExpose("deep_play")
            }
        } else {
            // Comment panel open — keep the guide, cancel the pending auto-hide
            SchedulerDispatch.postToEntryQueue(guideHideRun)
            val guide = focusGuide
            if (guide != null) {
                guide.doReportExpose("cmt_panel")
            }
        }
    }

    /** Whether the current video view config is in the paused state. */
    private fun isPaused(): Boolean {
        return isTrue(viewConfigProvider()?.paused)
    }

    /** Determine whether the focus guide should be displayed.
     *
     *  All of the following must be true:
     *  - The guide is not disabled by remote config
     *  - The show-count limit is not reached and the guide has not been shown yet,
     *    unless the comment panel is open
     *  - The video is paused
     *  - The current user is not the item's author
     *  - The item is not already focused
     *  - The item has a guest id
     *  - The item is not an advertisement
     *  - No suppressing event has arrived for the item
     *  - The user has not dismissed the guide */
    private fun shouldShow(): Boolean {
        // Global remote config gate
        if (RemoteConfigValues.isVideoFocusGuideDisabled()) return false

        // Show-count gate, bypassed while the comment panel is open
        val key = keyOf(currentItem)
        // Once the limit is reached, or the guide was already shown for this item, only an open
        // comment panel lets it show again. This is why the panel path can re-show it repeatedly.
        if (cpLimit.isExceeded(key) || guideShown) {
            if (!commentPanelShowing) return false
        }

        if (!isPaused()) return false

        // Author is self
        if (GuestInfoUtils.isItemMyself(currentItem)) return false

        // Already focused this item
        if (UserFocusCache.getInstance().isFocused(currentItem)) return false

        // No guest id — nothing to follow
        val guid = ListItemUtils2.getGuestId(currentItem)
        // keyOf uses this same guest id. An empty id would make the limit key the suid alone.
        if (guid.isEmpty()) return false

        // Advertisement — skip
        if (isTrue(currentItem?.isAdvert())) return false

        if (commentPosted) return false

        if (closed) return false

        return true
    }

    /** Re-checks the guide state if the comment panel is open. */
    fun onCommentPanelVisible() {
        if (commentPanelShowing) {
            checkFocusGuideState()
        }
    }

    /** Hide the guide view (if visible) and remove pending auto-hide callbacks. */
    fun hideGuide() {
        val guideView = focusGuide
        // 8 is View.GONE. The guide is never inflated by hiding, so a null focusGuide is left as
        // is.
        if (guideView != null && guideView.visibility != 8) {
            guideView.visibility = 8
        }
        // This runs even when the view is already hidden or was never inflated.
        SchedulerDispatch.postToEntryQueue(guideHideRun)
    }

    /** Hides the guide. */
    fun onStop() {
        hideGuide()
    }

    /** Hides the guide. */
    fun onDismiss() {
        hideGuide()
    }

    /** Called when the comment panel is closed — clear the open flag, remove the delayed
     *  re-check callback, then hide the guide. */
    fun onCommentPanelHide() {
        // The flag is cleared first so that any check already running treats the panel as closed.
        commentPanelShowing = false
        SchedulerDispatch.postToEntryQueue(commentPanelShowRun)
        hideGuide()
    }

    /** Called when the comment panel is opened — set the open flag and schedule a delayed
     *  state check so the guide can be shown while the panel is open. */
    fun onCommentPanelOpen() {
        commentPanelShowing = true
        // The check is deferred by 500 ms rather than run immediately. onCommentPanelHide removes
        // this same runnable, so closing the panel within that window keeps it from firing.
        SchedulerDispatch.postWithDelay(commentPanelShowRun, 500L)
    }

    /** Called as playback progress updates.
     *
     *  When the ratio of [current] to [total] reaches 75 % and the video is paused,
     *  re-check the guide state. Only fires once per item.
     *
     *  @param current playback position
     *  @param total   duration of the video */
    fun onProgress(current: Long, total: Long) {
        // Determine progress as a fraction
        val progress = (current.toFloat() / total)

        // Progress past 75 % while playing does not set the flag. A later paused update past that
        // point can still trigger.
        if (isPaused()) {
            // The flag is set before the check and is not undone if shouldShow() refuses. The 75 %
            // trigger is spent on its first paused crossing even when nothing appears.
            if (progress >= 0.75f && !progressReached) {
                progressReached = true
                checkFocusGuideState()
            }
        }
    }

    /** Release all resources held by the layer — remove pending callbacks, hide the guide
     *  view, and unsubscribe from all events. */
    fun release() {
        hideGuide()
        // The subscription is cleared here; hideGuide() alone leaves it active.
        adAdVideoCompanionSub.clearSubscription()
    }

    /** No-op. */
    fun onDetached() {
        // no-op
    }
}
