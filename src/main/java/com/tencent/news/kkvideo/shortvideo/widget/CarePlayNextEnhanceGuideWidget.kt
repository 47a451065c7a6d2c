/*
 * Shows a guide bar that offers continuous play in the vertical short-video pager. Setup happens
 * only when limitEnabled is true; page changes then arrive through onPagerShow. updateArticleUuid
 * arms the widget with the current card's uuid, and maybeShowBar disarms it when a page with a
 * different uuid shows, counting such changes in a companion counter that all instances share.
 * showBar inflates the stub on first use, animates the bar in, schedules hideTask and records the
 * display, so the day-frequency limit blocks later shows within the interval.
 */
package com.tencent.news.kkvideo.shortvideo.widget

import android.view.View
import android.view.ViewStub
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.autoreport.setElementId
import com.tencent.news.biz.shortvideo.ShortVideoLayoutIds
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.toPositveOrNull
import com.tencent.news.kkvideo.shortvideo.BooleanState
import com.tencent.news.kkvideo.shortvideo.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.getStrategy
import com.tencent.news.kkvideo.shortvideov2.api.PagerVisibilityListener
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.kkvideo.shortvideov2.core.ListenerHub
import com.tencent.news.kkvideo.shortvideov2.transition.isTransitionBlocked
import com.tencent.news.kkvideo.shortvideov2.view.CareVideoCardView
import com.tencent.news.res.ResIds
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.util.concurrent.TimeUnit

class CarePlayNextEnhanceGuideWidget(stub: ViewStub, contract: VideoPageHost, listenerHub: ListenerHub) : PagerVisibilityListener {

    private var viewStub: ViewStub = stub

    private val pageOperatorHandler = contract.verticalPageOperatorHandler

    private var rootView: View? = null
    private var snackBarView: ShadowSnackBarAnimatorView? = null
    private var confirmView: View? = null
    private var closeView: View? = null

    // 当前卡片的uuid，切页后与新页比较
    private var articleUuid: String? = null
    private var currentPager: ShortVideoContainer? = null

    private lateinit var hideTask: Runnable

    companion object {
        /** 间隔天数 */
        private val limitIntervalDay by lazy {
            RDConfig.getInt("care_play_next_bar_limit_interval", 60)
        }

        private val snackBarLimit by lazy {
            // Permits one recorded show per limitIntervalDay days, which is 60 unless remote
            // config overrides it.
            SpUtils.DayFrequency(limitIntervalDay.toLong(), TimeUnit.DAYS, 1)
        }

        /** 展示时长 ms */
        private val limitIntervalMillis: Long = ClientExpHelper.getCarePlayNextGuideBarDuration().toPositveOrNull()?.toLong()?.let { TimeUnit.SECONDS.toMillis(it) } ?: 0L

        /** 延时有效性 */
        val limitEnabled = limitIntervalMillis > 0

        /** 切页触发计数 */
        private var showCounter = 0
    }

    init {
        // A missing or non-positive duration gives limitIntervalMillis 0, so nothing is registered
        // and the stub layout is never set; a config value of 5 seconds gives 5000 ms.
        if (limitEnabled) {
            pageOperatorHandler?.registerBehavior(CarePlayNextEnhanceGuideWidget::class.java, this)
            listenerHub.addListener(this)
            // inflateView relies on this layout being set before the stub is inflated.
            viewStub.setLayoutResource(ShortVideoLayoutIds.carePlayNextGuideBar)
        }
        // Built in every case so that the lateinit field is always initialized.
        hideTask = Runnable(::hideBar)
    }

    override fun onPagerShow(container: ShortVideoContainer) {
        currentPager = container
        maybeShowBar(container)
    }

    private fun maybeShowBar(container: ShortVideoContainer) {
        // Nothing happens until updateArticleUuid has stored the uuid of a CareVideoCardView.
        articleUuid ?: return

        // 已开启连播则不展示
        if (pageOperatorHandler.getStrategy().isImmersiveEnabled) {
            return
        }

        // Continues only when isTransitionBlocked reports true.
        if (!pageOperatorHandler?.let { isTransitionBlocked(it) }.isTrue()) {
            return
        }

        // 已显示
        if (snackBarLimit.isExceeded("sp_key_play_next_guide_shown_bar")) {
            return
        }

        var autoShow = false
        // Example: armed on card A, the page changes to B, so the counter goes 0 to 1 and the uuid
        // is cleared. Later pages then stop at the uuid check until the widget is armed again.
        // After re-arming, the next change takes the counter to 2 and the bar shows.
        if (container.getData()?.articleUUID != articleUuid) {
            articleUuid = null
            autoShow = ++showCounter >= 2
        }

        if (autoShow) {
            showBar()
            showCounter = 0
        }
    }

    private fun hideBar() {
        // Drops the scheduled delayed hide, since the bar is hidden now.
        SchedulerDispatch.postToEntryQueue(hideTask)
        snackBarView?.doAnimatorOut()
    }

    private fun inflateView() {
        // A ViewStub can be inflated only once, so later calls reuse the stored views.
        if (rootView != null) return
        var root = viewStub.inflate()
        snackBarView = root.findViewById(ResIds.snackBar)
        confirmView = root.findViewById(ResIds.confirm)
        closeView = root.findViewById(ResIds.close)
        rootView = root

        (root as View).reportExposureOnce("em_remind_bar", true) {
            it.putParam("bar_name", "continuous_play")
        }
        confirmView.setElementId("em_confirm")
        (confirmView)?.setOnClickListener(::onConfirmClick)
        (closeView)?.setOnClickListener(::onCloseClick)
    }

    fun showBar() {
        inflateView()
        snackBarView?.doAnimatorIn()
        // Hides the bar after the configured duration in milliseconds.
        SchedulerDispatch.postDelayed(hideTask, limitIntervalMillis)
        // Called directly, showBar skips every check in maybeShowBar but still counts against the
        // frequency limit.
        snackBarLimit.record("sp_key_play_next_guide_shown_bar")
    }

    fun updateArticleUuid(container: ShortVideoContainer?) {
        // A null container or any other card type disarms the widget by clearing the uuid.
        articleUuid = (container as? CareVideoCardView)?.getData()?.articleUUID
    }

    private fun onConfirmClick(view: View) {
        // The before and after click callbacks bracket the handling so the click report wraps the
        // hide.
        EventCollector.getInstance().onViewClickedBefore(view)
        hideBar()
        // 打开连播
        RxBus.getDefault().publish(BooleanState(true))
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onCloseClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        hideBar()
        EventCollector.getInstance().onViewClicked(view)
    }
}
