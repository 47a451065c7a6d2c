/*
 * Shows an activity pendant for the current short video item inside the given container. Each
 * setData or updateItem cancels the earlier overlay request and clears the container. If the
 * item's lucky-bag switch equals 1, it then asks the overlay system for a pendant under the
 * "news_care_bottom" channel. A successful result with a PendantConfig inflates the layout once,
 * sets up the static and clicked Lottie animations, click and close handlers, exposure reports and
 * an RxBus subscription that removes the pendant. Detaching or releasing cancels the request and
 * drops subscriptions, and the next item rebuilds everything.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.createEvent
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as ShortVideoContainerContract
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.subpage.AigcChatEvent
import com.tencent.news.kkvideo.shortvideov2.transition.isTransitionBlocked
import com.tencent.news.kkvideo.shortvideov2.view.tips.PendantView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.dispatchCpError
import com.tencent.news.qnrouter.QnRouter
import com.tencent.news.rx.RxBus
import com.tencent.news.share.utils.isAiShareEnabled
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayCallback
import com.tencent.news.ui.overlay.OverlayEnv
import com.tencent.news.ui.overlay.OverlayInfo
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.ui.overlay.OverlayType
import com.tencent.news.usergrowth.model.PendantConfig
import com.tencent.news.usergrowth.model.isAiChatPoster
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.video.view.controllerview.setVisibleOrGone
import com.tencent.news.widget.nb.view.LottieAnimationEx

class CarePendantWidget(group: ViewGroup) : ShortVideoItemView {
    /**
     * removePendant clears every child of this group, so anything else added here would be removed
     * along with the pendant.
     */
    val container: ViewGroup = group
    /**
     * Inflated once and cached. After removePendant detaches it, showPendant re-adds the same
     * instance because its parent is then null.
     */
    private var pendantView: View? = null
    private var pendantRoot: View? = null
    private var clickedLottie: LottieAnimationEx? = null
    private var staticLottie: LottieAnimationEx? = null
    private var closeView: View? = null
    /**
     * The request for the current item. It is cancelled and nulled on item change, detach and
     * release. The close button uses its host and dispatcher to record and report the dismissal.
     */
    private var overlayHandle: OverlayRequest? = null
    private var item: Item? = null
    private var eventDispatcher: EventDispatcher2<*>? = null
    private var pageOperatorHandler: VideoPageHost? = null
    /**
     * Looked up from the page host. It becomes null whenever the handler passed in is null.
     */
    private var tipsBehavior: PendantView? = null

    /**
     * Holds the ShortVideoPlaceholder subscription made in showPendant. It is cleared by
     * removePendant, detach and release.
     */
    private val subscriptionHelper: SubscriptionHelper = SubscriptionHelper()

    /**
     * 是否可响应挂件点击
     */
    private var isReady: Boolean = true

    //hide延迟时间
    private val hideDelayMillis: Long = 500L

    /**
     * Posted after a non-jump click to switch back from the clicked animation to the static one.
     */
    private val hideRunnable = Runnable { restorePendant() }

    override fun setData(item: Item, position: Int, source: String) {
        // The item is stored before refreshing so that click handlers such as the AI chat event
        // read the current item.
        this.item = item
        super.setData(item, position, source)
        refreshForItem(item)
    }

    override fun setPageOperatorHandler(handler: VideoPageHost?) {
        this.pageOperatorHandler = handler
        super.setPageOperatorHandler(handler)
        // Re-fetched on each handler change so the tips view follows the current page host.
        this.tipsBehavior = handler?.getBehavior(PendantView::class.java)
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>) {
        super.setEventDispatcher(dispatcher)
        this.eventDispatcher = dispatcher
    }

    override fun updateItem(item: Item) {
        this.item = item
        super.updateItem(item)
        refreshForItem(item)
    }

    override fun attachContainerContract(containerContract: ShortVideoContainerContract?) {
        super.attachContainerContract(containerContract)
    }

    override fun attachToPager() {
        super.attachToPager()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun detachToPager() {
        super.detachToPager()
        //清空注册
        overlayHandle?.cancel()
        overlayHandle = null
        subscriptionHelper.clearSubscription()
    }

    override fun release() {
        super.release()
        //清空注册
        overlayHandle?.cancel()
        overlayHandle = null
        subscriptionHelper.clearSubscription()
    }

    override fun showInScreen() {
        super.showInScreen()
    }

    override fun dismissInScreen(animate: Boolean) {
        super.dismissInScreen(animate)
    }

    override fun onAndroidNActivityLeave() {
        super.onAndroidNActivityLeave()
    }
    override fun onStop() {
        super.onStop()
    }

    override fun onHideByTabChange() {
        super.onHideByTabChange()
    }

    override fun onBack(): Boolean = super.onBack()

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        super.onActivityKeyDown(keyCode, event)
    override fun updatePosition(position: Int) {
        super.updatePosition(position)
    }

    override fun attachVideoContainer() {
        super.attachVideoContainer()
    }

    override fun onCardDraw() {
        super.onCardDraw()
    }

    private fun refreshForItem(item: Item) {
        // The earlier request is cancelled and the old pendant cleared before the switch check, so
        // an item without the switch shows nothing.
        overlayHandle?.cancel()
        overlayHandle = null
        removePendant()
        if (item.switchControl?.enableLuckyBag != 1) {
            return
        }
        overlayHandle =
            OverlayEnv.createOverlay(OverlayType.PENDANT, "news_care_bottom", container)
                .setChannel("news_care_bottom")
                .setCallback(object : OverlayCallback {
                    override fun onSuccess(bean: OverlayBean?) {
                        val pendantConfig = bean?.value as? PendantConfig
                        if (pendantConfig != null) {
                            // The non-null assertion holds because a non-null pendantConfig could
                            // only come from a non-null bean.
                            showPendant(bean!!, pendantConfig)
                        } else {
                            // Any result whose value is not a PendantConfig leaves the container
                            // empty.
                            removePendant()
                        }
                    }

                    override fun onCancel() {
                        removePendant()
                    }
                })
                .show()
    }

    private fun removePendant() {
        subscriptionHelper.clearSubscription()
        container.removeAllViews()
    }

    private fun ensureViewInflated() {
        if (pendantView != null) {
            return
        }
        // Attaching happens later in showPendant, only when the view has no parent.
        val inflatedView = ShortVideoLayouts.care_pendant_widget.inflateView(container)
        pendantView = inflatedView
        pendantRoot = inflatedView.findViewById(ShortVideoIds.pendant_root_id)
        staticLottie = inflatedView.findViewById(ShortVideoIds.static_lottie_id)
        clickedLottie = inflatedView.findViewById(ShortVideoIds.clicked_lottie_id)
        closeView = inflatedView.findViewById(ShortVideoIds.close_view_id)
        staticLottie?.contentDescription = "活动挂件"
        closeView?.contentDescription = "活动挂件关闭按钮"
        // Both animations loop, so they keep playing until restorePendant cancels the clicked one.
        staticLottie?.loop(true)
        clickedLottie?.loop(true)
    }

    private fun showPendant(bean: OverlayBean, pendantConfig: PendantConfig) {
        // An AI chat poster is skipped unless the share check for the current item reports true.
        if (pendantConfig.isAiChatPoster && item?.let { isAiShareEnabled(it) }.isNotTrue()) {
            return
        }

        ensureViewInflated()
        if (pendantView?.parent == null) {
            container.addView(pendantView)
        }

        //设置关闭按钮可见或不可见
        if (pendantConfig.closeable) {
            closeView.setVisibleOrGone(true)
        } else {
            closeView.setVisibleOrGone(false)
        }
        // Stored on the config itself. The click handler reads it at click time, so a style of 5
        // makes taps jump instead of animating.
        pendantConfig.justJump = bean.style == 5

        // Both animations load the same URL and differ only in the status passed with it.
        staticLottie?.setAnimationFromUrl(pendantConfig.lottieUrl, pendantConfig.lottieStaticStatus)
        clickedLottie?.setAnimationFromUrl(pendantConfig.lottieUrl, pendantConfig.lottieClickedStatus)

        //这里要做可见或不可见处理
        staticLottie.setVisibleOrGone(true)
        staticLottie?.playAnimation()

        // Example of a non-jump case: a tap at 0 ms schedules a restore at 500 ms. A second tap at
        // 300 ms removes that callback and reschedules, so the restore runs at 800 ms. Jump taps
        // bypass isReady.
        pendantRoot?.setOnClickListener { view ->
            if (pendantConfig.justJump) {
                if (pendantConfig.isAiChatPoster) {
                    eventDispatcher?.sendEvent(AigcChatEvent(item))
                } else {
                    QnRouter.createRequestFromUrl(container.context, pendantConfig.posterJumpUrl).open()
                }
            } else if (isReady) {
                container.removeCallbacks(hideRunnable)
                tipsBehavior?.cancelHideWebViewTask()
                container.postDelayed(hideRunnable, hideDelayMillis)

                playClickedAnimation()
            }
        }

        closeView?.setOnClickListener { view ->
            overlayHandle?.host?.record(OverlayInfo(bean), true)
            overlayHandle?.dispatcher?.showOverlay(bean)
            // Removal is posted rather than run inline, so the container is not emptied while this
            // click is still being dispatched.
            view.post { removePendant() }
            // Every subscriber to ShortVideoPlaceholder, this widget included, reacts by removing
            // its pendant.
            RxBus.getDefault().post(ShortVideoPlaceholder())
            //指导aigc面板逻辑
            if (pendantConfig.isAiChatPoster
                && pageOperatorHandler?.let { isTransitionBlocked(it) }.isTrue()
            ) {
                // Sent only for an AI chat poster while the page reports its transition as
                // blocked.
                eventDispatcher?.sendEvent(createEvent("event_id_aigc_chat_guide"))
            }
        }

        clickedLottie?.let { imageView ->
            tipsBehavior?.setData(null, imageView, pendantConfig)
        }

        //收到关闭事件时移除挂件
        subscriptionHelper.subscribe(ShortVideoPlaceholder::class.java) { removePendant() }

        // The pendant reports exposure once, while the close button uses the repeating report.
        // Both attach the poster jump URL.
        pendantRoot.reportExposureOnce("em_pendant", true) { it.putParam("scheme_url", pendantConfig.posterJumpUrl) }
        closeView.reportExposure("em_close") { it.putParam("scheme_url", pendantConfig.posterJumpUrl) }
    }

    private fun playClickedAnimation() {
        // The clicked animation is shown and the static one hidden, so only one is visible at a
        // time, and the tips are then displayed.
        clickedLottie.setVisibleOrGone(true)
        clickedLottie?.playAnimation()
        //这里要做可见或不可见处理
        staticLottie.setVisibleOrGone(false)
        tipsBehavior?.display()
    }

    private fun restorePendant() {
        // isReady is switched off while the animations are reset and back on at the end.
        isReady = false

        clickedLottie?.cancelAnimation()
        // Rewinding to frame zero makes the next click start the clicked animation from its
        // beginning.
        clickedLottie?.setProgress(0.0f)
        clickedLottie?.visibility = View.GONE

        //这里要做可见或不可见处理
        staticLottie.setVisibleOrGone(true)
        staticLottie?.playAnimation()
        // Lets the tips behavior bring back its poster after the H5 content it may have shown is
        // hidden.
        tipsBehavior?.maybeShowPosterAfterHidingH5()
        isReady = true
    }

    override fun onCpError(
        showRetry: Boolean,
        item: Item,
        errMsg: String?,
        errCode: Int,
        cpCode: Int,
        isRetryStyle: Boolean,
        onRetry: View.OnClickListener?,
        onExit: View.OnClickListener?,
        onShare: View.OnClickListener?,
        onBrowser: View.OnClickListener?
    ) {
        // Error display is handed entirely to the shared dispatchCpError with the same arguments.
        dispatchCpError(showRetry, item, errMsg, errCode, cpCode, isRetryStyle, onRetry, onExit, onShare, onBrowser)
    }
}
