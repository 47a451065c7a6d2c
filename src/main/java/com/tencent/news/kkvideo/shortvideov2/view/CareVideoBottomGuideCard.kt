/*
 * Shows a bottom guide overlay on a short-video item once playback has gone far enough, then sends
 * the user to another page if they tap its button. setData and updateItem store the item, list
 * position and channel, and setPageOperatorHandler supplies the page host. Progress events go
 * through shouldSkip and onProgress. If they pass, showGuide inflates the layout, hides the host
 * card's view and schedules an automatic fade-out. Tapping the overlay, toggling play,
 * dismissInScreen and the fade-out all end in hideGuide, which makes the host card visible again.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportViewClick
import com.airbnb.lottie.ext.setZipFromAssets
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.hideView
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.applySkinTag
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.playlogic.RouteAction
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoCardHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.behavior.CareGuideDisplayLimit
import com.tencent.news.kkvideo.shortvideov2.behavior.CareGuideType
import com.tencent.news.mainpage.frame.MainFrameService
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.shortvideo.event.ShortVideoEvent
import com.tencent.news.skin.view.SkinTag
import com.tencent.news.ui.fadeIn
import com.tencent.news.ui.fadeOut
import com.tencent.news.utils.AppUtil
import com.tencent.news.video.log.VideoLog
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import org.json.JSONObject

class CareVideoBottomGuideCard(
    private var cardHost: ShortVideoCardHost?,
    private val container: ViewGroup
) : ShortVideoItemView {

    private var guideRootView: View? = null
    private var lottieView: LottieAnimationView? = null
    private var jumpButton: View? = null
    private var currentItem: Item? = null
    private var pageHost: VideoPageHost? = null
    private val msPerSecond = 1000
    /**
     * Remaining time at or below this (8000 ms) means the video is too close to its end to show
     * the guide.
     */
    private val remainThresholdMs = msPerSecond * 8
    /**
     * Videos shorter than 10000 ms never show the guide.
     */
    private val minDurationMs = msPerSecond * 10
    /**
     * Stays -1 until setData runs; it is passed to the display-limit behavior and written into the
     * jump bundle.
     */
    private var position = -1
    private val dismissTime: Long
        get() = RDConfig.getLong("jump_to_care_guide_dismiss_time", 5L)
    private var channel = ""
    private val timeLimit: Float
        get() = RDConfig.getInt("jump_to_care_guide_time_limit", 60).toFloat() / 100

    override fun setData(item: Item, pos: Int, channelId: String) {
        currentItem = item
        position = pos
        channel = channelId
    }

    private fun initView() {
        val root: View? = LayoutInflater.from(container.context)
            .inflate(com.tencent.news.biz.shortvideo.R.layout.care_video_bottom_guide_card, container, false)
        guideRootView = root
        if (root == null) return
        root.applySkinTag(object : SkinTag {
            override fun forceDayMode(): Boolean = true
        })
        // The -1, -1 layout params make the overlay match the container's width and height.
        container.addView(root, RelativeLayout.LayoutParams(-1, -1))

        lottieView = root.findViewById(com.tencent.news.biz.shortvideo.R.id.lottie)
        lottieView?.setZipFromAssets(container.context, "animation/qn_group_jiantou.lottie")
        // Sets the Lottie animation to its midpoint frame; no playback is started here.
        lottieView?.setProgress(0.5f)

        jumpButton = root.findViewById(com.tencent.news.res.R.id.rtv)
        root.reportExposureFull("em_window_immersive_to_tab2", false, true)

        jumpButton?.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            // If no route implementation is registered, the click only logs and is collected, with
            // no report and no navigation.
            val routeAction = Services.get(RouteAction::class.java, "_default_impl_", null)
            if (routeAction != null) {
                jumpButton.reportViewClick("em_window_btn") { builder ->
                    builder.addParam("window_btn_type", "yes")
                }
                val item = currentItem
                if (item != null) {
                    // The event is posted before routing starts; without a current item, neither
                    // the event nor the navigation happens.
                    RxBus.getInstance().post(ShortVideoEvent())
                    val cacheKey = pageHost.getCacheKey()
                    routeAction.execute(container.context, buildJumpBundle(channel, item, cacheKey), item)
                    val mainFrameService =
                        Services.get(MainFrameService::class.java, "_default_impl_", null)
                    if (mainFrameService != null) {
                        // After routing, every activity except the main frame's target activity is
                        // finished.
                        ActivityMonitor.finishAllExcept(mainFrameService.getTargetActivity())
                    }
                }
            }
            VideoLog.i("jumpBtn", "跳转TAB2")
            EventCollector.getInstance().onViewClicked(view)
        }

        // Tapping anywhere on the overlay outside the button dismisses it.
        root.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            hideGuide()
            EventCollector.getInstance().onViewClicked(view)
        }

        PageReport.traversePage(root)
    }

    override fun setPageOperatorHandler(handler: VideoPageHost?) {
        pageHost = handler
    }

    override fun updateItem(item: Item) {
        super.updateItem(item)
        currentItem = item
    }

    override fun dismissInScreen(immediate: Boolean) {
        super.dismissInScreen(immediate)
        hideGuide()
    }

    override fun onEvent(event: HandyEvent<*>) {
        // Pausing or resuming playback dismisses any visible guide.
        if (event.identifier == "event_id_toggle_play") {
            hideGuide()
        }

        if (event.identifier == "event_id_progress_update") {
            if (shouldSkip()) return
            // optLong returns 0 for a missing key, and onProgress rejects a position of 0.
            val data = (event.data as JSONObject)
            onProgress(
                data.optLong("data_id_position"),
                data.optLong("data_id_duration")
            )
        }
    }

    // The guide is not shown for restricted items, ads, or when the page's display limit is reached.
    private fun shouldSkip(): Boolean {
        // Each check below returns true, meaning skip, and the first match wins.
        if (ItemClassifier.isSafeControlOn(currentItem)) {
            VideoLog.i("isLimit", "安全管控文章, id=${currentItem?.id} title=${currentItem?.title}")
            return true
        }
        val isAdvert = currentItem?.isAdvert == true
        if (isAdvert || currentItem?.isVideoAdvert(false) == true) return true
        if (pageHost?.getBehavior(CareGuideDisplayLimit::class.java)?.canDisplay(
                position,
                CareGuideType.BOTTOM_SWIPE_2
            ).isTrue()
        ) {
            return true
        }
        // The helper records shown guides per page host, and showGuide marks it before display.
        if (CareVideoGuideCardHelper.hasShownGuide(pageHost)) {
            return true
        }
        return false
    }

    private fun onProgress(cur: Long, all: Long) {
        // Example: with a duration of 30000 and a position of 20000, the ratio is 0.667, which is
        // at least 0.6. The 10000 ms left is more than 8000, and the position is over 3000, so the
        // guide shows. At a position of 23000 only 7000 ms remain, so it returns.
        if (cur <= 0L || all < minDurationMs) return
        if (cur.toFloat() / all < timeLimit) return
        if (all - cur <= remainThresholdMs) return
        if (cur <= 3000) return
        showGuide()
    }

    private fun hideGuide() {
        // Hides only an overlay that was inflated; the host view is restored either way.
        if (guideRootView != null) {
            guideRootView?.hideView()
        }
        val hostView = cardHost?.getView()
        if (hostView != null && hostView.visibility != View.VISIBLE) {
            hostView.visibility = View.VISIBLE
        }
    }

    private fun showGuide() {
        // The guide is marked shown before inflation, so later progress events are skipped by
        // shouldSkip.
        CareVideoGuideCardHelper.markGuideShown(pageHost)
        initView()
        val rootView = guideRootView ?: return
        // The host card's view is hidden only once the fade-in completes, so the two views do not
        // overlap while it is still showing.
        rootView.fadeIn(0L, {
            val hostView = cardHost?.getView()
            if (hostView != null && hostView.visibility != View.GONE) {
                hostView.visibility = View.GONE
            }
        })
        // The delayed fade-out captures this root view, so it dismisses this overlay even if the
        // guide is dismissed earlier by other means.
        AppUtil.postToMainThreadDelayed(Runnable {
            rootView.fadeOut(0L, null) {
                hideGuide()
            }
        }, dismissTime * msPerSecond)
    }

    internal fun buildJumpBundle(channelId: String, item: Item, cacheKey: String?): Bundle {
        return Bundle().apply {
            putInt("page_type", 1)
            putParcelable("com.tencent.news.detail", item)
            putString("com.tencent_news_detail_chlid", channelId)
            putString("com.tencent.news.newsdetail", item.title)
            // A null cache key is stored as an empty string.
            putSerializable("cache_key", cacheKey.orEmpty())
            // The list position is passed as a string, so it is "-1" if setData never ran.
            putString("com.tencent_news_list_item", position.toString())
            putString("SOURCE_CHANNEL", pageHost.getSourceChannel())
            putBoolean(
                "immersive_video",
                pageHost?.getVerticalVideoScene() == 1
            )
        }
    }
}
