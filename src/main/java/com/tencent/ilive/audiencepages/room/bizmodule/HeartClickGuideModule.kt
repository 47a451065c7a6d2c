/*
 * Shows a one-time double-tap-to-like guide once the room has been laid out, shown, and then left
 * alone for five seconds. onUpdateLayout and onShow each set a flag and call scheduleShowGuide.
 * That method posts showGuideTask only when both flags are set. The end of a pre-roll ad restarts
 * the wait, and onHide cancels it. When the task runs, it checks stored preferences, the heart
 * setting and the player's ad state before showing the component, then records in guideConfig that
 * the guide was shown.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.content.Context
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.falco.utils.HandlerUtils
import com.tencent.falco.utils.PrefsWrapper
import com.tencent.ilive.audiencepages.room.events.PreAdStateEvent
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseLayoutModule
import com.tencent.ilive.commonpages.room.basemodule.HeartClickPrefs
import com.tencent.ilive.heartclickguidecomponent_interface.HeartClickGuideComponent
import com.tencent.ilive.live_base.R
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.isAdOrBlocked
import com.tencent.ilivesdk.newslottieservice_interface.NewsLottieService

/**
 * 未点过赞的用户，双击屏幕点赞功能指导
 */
class HeartClickGuideModule : BaseLayoutModule(), HandlerUtils.HandlerTarget {

    private val logTag = "HeartClickGuideModule"

    /**
     * Built in onCreate from the component factory. It stays null if there is no factory, and then
     * every guide call below is skipped.
     */
    private var guideView: HeartClickGuideComponent? = null

    /**
     * The checks run in order, and the first one that matches logs and stops. The component is set
     * up only when none match. The task is posted through HandlerUtils with this module as target,
     * so onHide and scheduleShowGuide can remove it.
     */
    private val showGuideTask = Runnable {
        val context = context
        if (context != null) {
            if (HeartClickPrefs.hasClickedBefore(context)) {
                Logger2.i(logTag, "guide interrupt for user already click screen to like")
            } else if (isGuideShown()) {
                Logger2.i(logTag, "guide interrupt for guide already shown")
            } else if (!HeartClickPrefs.isScreenHeartEnabled) {
                Logger2.i(logTag, "guide interrupt for float heart been disabled")
            } else if (isAdOrBlocked(playerService)) {
                Logger2.i(logTag, "guide interrupt for forbidHeartClickGuide")
            } else {
                // When room info is absent or the video is not portrait, the guide stays hidden
                // and is not marked shown below.
                val portrait = guestUseCase.newsRoomInfo?.let(NewsRoomInfoHelper::isPortraitVideo) ?: false
                guideView?.setVisible(portrait)
                guideView?.setLottieService(
                    serviceHost()
                        .asProvider()
                        .getService(NewsLottieService::class.java),
                )
                guideView?.setContext(this.context)
                // The flag is written only when the guide was made visible, so a landscape room
                // does not use up the only showing.
                if (portrait) {
                    markGuideShown()
                }
            }
        }

    }

    /**
     * Holds the shown flag. Until onCreate assigns it, isGuideShown reports true, so the task does
     * nothing.
     */
    private var guideConfig: PrefsWrapper? = null

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        guideConfig = PrefsWrapper.create(context, spName)
        guideView = componentFactory?.creatorFor(HeartClickGuideComponent::class.java)
            ?.setView(rootView.findViewById(R.id.heart_click_guide_view))
            ?.create()
    }

    private var isVisible = false

    private var adStateSubscribed = false

    override fun onUpdateLayout(landscape: Boolean) {
        super.onUpdateLayout(landscape)
        isVisible = true
        scheduleShowGuide()
        // A single subscription is added on the first layout update; when a pre-roll ad ends, the wait
        // restarts.
        if (!adStateSubscribed) {
            adStateSubscribed = true
            emitIntent().subscribe<PreAdStateEvent>(PreAdStateEvent::class.java) {
                if (it.isEnd()) {
                    scheduleShowGuide()
                }
            }
        }
    }

    /**
     * Cancels a pending guide. isVisible and resumed stay true, so the next onShow or layout
     * update posts it again.
     */
    override fun onHide(landscape: Boolean) {
        super.onHide(landscape)
        HandlerUtils.removeCallbacks(this, showGuideTask)
    }

    private var resumed = false

    override fun onShow(isInit: Boolean) {
        super.onShow(isInit)
        resumed = true
        scheduleShowGuide()
    }

    override fun setTopPadding(topPadding: Int, top: Int, bottom: Int) {
        super.setTopPadding(topPadding, top, bottom)
        guideView?.setSize(top, bottom)
    }

    /**
     * Removing before posting keeps at most one pending task and restarts the countdown. For
     * example, onShow at 0 s and a layout update at 2 s give a single run at 7 s, not two.
     */
    private fun scheduleShowGuide() {
        if (isVisible && resumed) {
            HandlerUtils.removeCallbacks(this, showGuideTask)
            HandlerUtils.postDelayed(this, showGuideTask, 5 * 1000L)
        }
    }

    /**
     * A missing prefs wrapper counts as already shown.
     */
    private fun isGuideShown() = guideConfig?.getBoolean(showKey, false) ?: true

    private fun markGuideShown() {
        guideConfig?.putBoolean(showKey, true)
    }

    fun isGuideAllowed(): Boolean = true

}
