/*
 * Decides what happens after a short video finishes or the pager settles on a page: it either
 * smoothly pages to a target position or replays the current card. Player callbacks feed the
 * latest player status and completion events, and a one-shot flow feeds settled page positions.
 * Three coroutine jobs (completion, pending page, delayed paging) are each cancelled before being
 * replaced, so at most one of each is tracked. A shared blocking check over player status,
 * page-state behavior and the comment list gates every automatic page change.
 */
package com.tencent.news.kkvideo.shortvideo

import android.view.ViewGroup
import com.tencent.news.arch.mvi.presentation.MviViewModelUtils
import com.tencent.news.kkvideo.shortvideo.api.CollectionVideoChecker
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.widget.CarePlayNextEnhanceGuideWidget
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoCardView
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.kkvideo.shortvideov2.scene.isLandscapeSupported
import com.tencent.news.kkvideo.shortvideov2.transition.CareVideoPageState
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.log.LogFacade
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.qnplayer.ui.isPausedState
import com.tencent.news.ui.listitem.common.DelayedRefreshEvent
import com.tencent.news.report.ExceptionReporter
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.video.videointerface.StatusListener
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CarePlayStrategyHandler(
    private val host: BaseShortVideoManager
) : VideoPlayerListener, StatusListener {
    private val scene = host.getScene()
    /**
     * When true, auto-advance ignores sub-pages, the guide widget is skipped and played items are
     * written back to the list.
     */
    private val alwaysNext = CollectionVideoChecker.isCollectionVideo(scene)
    private var behaviorRegistry: VideoPageHost? = host.getContract().verticalPageOperatorHandler
    /**
     * Latest player status pushed by onStatusChanged; this initial value holds until the first
     * callback.
     */
    private var status = 3001
    private val nextStrategy: NextVideoStrategy by lazy { NextVideoStrategy(alwaysNext, host.bottomBarVisible) }

    private var completeJob: Job? = null
    private var pendingPlayJob: Job? = null
    private var tryPlayJob: Job? = null
    private val tag = "PlayStrategyHandler_$scene"

    init {
        behaviorRegistry?.apply {
            // Registers itself by class so other behaviors on the same page host can look it up.
            registerBehavior(CarePlayStrategyHandler::class.java, this@CarePlayStrategyHandler)
        }
        LogFacade.warnMessage(tag, "strategy: always next = $alwaysNext")
    }

    override fun onStatusChanged(newStatus: Int) { status = newStatus }

    /**
     * The loop flag is ignored; every completion goes through the same next-video path.
     */
    override fun onVideoComplete(isLoop: Boolean) { playNextVideo() }

    private fun onPageIdle(position: Int) {
        // 来自vp的页面事件，只要vp发生变化了就一定可以取消旧的完播任务
        cancelCompleteJob()
        val videoContainer = host.videoContainer ?: return
        if (isBlocked(videoContainer)) return
        tryPlayAt(videoContainer, position)
    }

    private fun writeBackPlayed(position: Int) {
        // Write-back happens only in always-next mode, using the container view whose tag is the
        // data item at that position.
        if (!alwaysNext) return
        val item = (host.viewPager
            .findViewWithTag<ViewGroup>(host.getDataProvider().getItem(position)) as? ShortVideoContainer)
            ?.getData()
        if (item == null || StringUtil.isEmpty(item.id)) return
        ListWriteBackEvent.create(45).putValue(item.id, null).post()
    }

    private fun isBlocked(card: ShortVideoContainer): Boolean {
        if (isPausedState(status) && !isLandscapeSupported(behaviorRegistry)) return true
        // Without a page-state behavior, only the comment list can block.
        val behavior = getTransitionBehavior() ?: return card.isCommentListShow()
        // 子面板已弹出 -> 不允许连续播放
        if (behavior.isSubPageShown && !alwaysNext) return true
        // 转场动画中 -> 不允许连续播放
        if (behavior.isViewInTransition(card)) return true
        // 追加内容发布中 -> 不允许连续播放
        if (behavior.isPublishPanelShowing) return true
        // 登陆页面 -> 不允许连续播放
        if (behavior.isLoginPageShowing) return true
        if (behavior.isTransitionActive) return true
        if (behavior.pageHidden) return true
        // 评论面板 -> 不允许连续播放
        if (card.isCommentListShow()) return true
        return false
    }

    /**
     * Defaults to replaying when no next page exists, e.g. with 5 pages at position 4 the target 5
     * is out of range and the card replays.
     */
    private fun playNextAt(card: ShortVideoContainer, isInterruptDoubleTab: Boolean = true) {
        tryPlayAt(card, host.getPosition() + 1, isInterruptDoubleTab)
    }

    private fun tryPlayAt(card: ShortVideoContainer, position: Int, isInterruptDoubleTab: Boolean = false) {
        cancelTryPlayJob()
        // Out-of-range, same-page or comment-open targets never page; they replay only when the
        // caller asked for it.
        if (position >= host.getPagerAdapter().count || position == host.getPosition() || card.isCommentListShow()) {
            if (isInterruptDoubleTab) {
                replay(card)
            }
            return
        }
        // If no view-model scope is found, nothing is scheduled and the page stays put.
        tryPlayJob = MviViewModelUtils.findViewModelScope(host.getContract().hostContext)?.launch(Dispatchers.Main) {
            // 稍等片刻再取消卡片触摸并切到目标页
            delay(100L)
            card.onTouchEventCancel()
            writeBackPlayed(position)
            host.viewPager.setCurrentItem(position, true)
        }
    }

    private fun replay(card: ShortVideoContainer) {
        card.replay()
    }

    private fun cancelCompleteJob() {
        completeJob?.takeIf { it.isActive }?.cancel()
        completeJob = null
    }

    fun cancelPendingPlayJob() {
        pendingPlayJob?.takeIf { it.isActive }?.cancel()
        pendingPlayJob = null
    }

    fun cancelTryPlayJob() {
        tryPlayJob?.takeIf { it.isActive }?.cancel()
        tryPlayJob = null
    }

    private fun getGuideWidget(): CarePlayNextEnhanceGuideWidget? {
        if (alwaysNext) return null
        return behaviorRegistry?.getBehavior(CarePlayNextEnhanceGuideWidget::class.java)
    }

    private fun getTransitionBehavior(): CareVideoPageState? {
        return behaviorRegistry?.getBehavior(CareVideoPageState::class.java)
    }

    fun getStrategy(): NextVideoStrategy {
        return nextStrategy
    }

    fun getTag(): String {
        return tag
    }

    private fun shouldAutoNextNow(): Boolean {
        return getStrategy().isImmersiveEnabled
    }

    fun playNextVideo(fromPosition: Int? = null) {
        cancelCompleteJob()
        // Skips when the pager already moved past the page that finished, e.g. fromPosition 2 with
        // current position 3; a null fromPosition never matches.
        if (fromPosition?.plus(1) == host.getPosition()) return // 已切到下一页时不重复播放
        // UNDISPATCHED runs the body immediately up to its first suspension, and the error handler
        // logs and reports failures of this job.
        completeJob = MviViewModelUtils.findViewModelScope(host.getContract().hostContext)?.launch(
            context = Dispatchers.Main + CoroutineErrorHandler(this),
            start = CoroutineStart.UNDISPATCHED,
        ) {
            // With immersive auto-next off, it only refreshes the guide widget (null in
            // always-next mode) and stops.
            if (!shouldAutoNextNow()) {
                getGuideWidget()?.updateArticleUuid(host.videoContainer)
                return@launch
            }

            val videoContainer = host.videoContainer ?: return@launch
            // Aborts when the card's countdown reports false.
            if (!(host.videoContainer as ShortVideoCardView).waitCountDown()) return@launch
            if (!isBlocked(videoContainer)) {
                playNextAt(card = videoContainer)
                DelayedRefreshEvent.postRefreshDelayed(200)
            } else {
                // 收尾工作
                replay(videoContainer)
            }
        }
    }

    fun pendingPlayFlow(): MutableSharedFlow<Int> {
        cancelPendingPlayJob()
        // No replay, one extra buffer slot, so a single tryEmit succeeds before the collector
        // runs.
        val flow = MutableSharedFlow<Int>(0, 1)
        pendingPlayJob = MviViewModelUtils.findViewModelScope(host.getContract().hostContext)?.launch {
            // collectLatest drops an in-progress handling when a newer position arrives; after
            // handling one, the collecting job cancels itself, so each returned flow serves one
            // position and a new flow must be requested.
            flow.collectLatest {
                onPageIdle(it)
                cancelPendingPlayJob()
            }
        }
        return flow
    }

    /**
     * Wraps the exception before reporting and also logs it under this handler's scene tag.
     */
    private class CoroutineErrorHandler(
        private val handler: CarePlayStrategyHandler
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogFacade.errorWithThrowable(handler.getTag(), exception.message, exception)
            ExceptionReporter.reportException(ResumeCoroutineException("kelan coroutine exception", exception), null)
        }
    }
}
