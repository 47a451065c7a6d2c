/*
 * Shows a card with a recommendation list, a change button and a count view, and ties it to a
 * FocusViewModel looked up per item. setData and updateItem bind that model, so the card observes
 * its items and hasMore LiveData. detachToPager and release unbind it. attachToPager sets the
 * model's page size from the laid-out card height and keeps it in step with window size changes
 * until detachToPager. A lazily made CountDownPlayNext drives the count view. Every
 * CardVideoPlayer call is forwarded to a CardVideoDelegate.
 */
package com.tencent.news.kkvideo.shortvideov2.view.focus

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.getDimenInt
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideo.VerticalCardType
import com.tencent.news.kkvideo.shortvideo.getStrategy
import com.tencent.news.kkvideo.shortvideo.PlayConfig
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost as PageOperatorHandler
import com.tencent.news.kkvideo.shortvideo.contract.LastItemUtil.isLastItem
import com.tencent.news.kkvideo.shortvideov2.api.CardVideoDelegate
import com.tencent.news.kkvideo.shortvideov2.api.CardVideoPlayer
import com.tencent.news.kkvideo.shortvideov2.eventdispatcher.CareVideoDispatcher
import com.tencent.news.kkvideo.shortvideov2.view.CountDownPlayNext
import com.tencent.news.kkvideo.shortvideov2.view.ShortVideoCardView
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.recyclerview.setupLinearList
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.utils.view.adaptView
import com.tencent.news.windowsize.WindowSizeInfo
import com.tencent.news.windowsize.WindowSizeListener
import com.tencent.news.windowsize.WindowSizeUtils

/**
 * The store is passed only to FocusViewModelProvider, and cardType is returned unchanged by
 * getCardType.
 */
class CareRecommendFocusCardWidget(
    val context: Context,
    private val channel: String,
    store: ViewModelStore,
    private val cardType: VerticalCardType = VerticalCardType.FOCUS
) : ShortVideoCardView, CardVideoPlayer {

    /**
     * Takes every CardVideoPlayer call made on this card.
     */
    private val videoDelegate = CardVideoDelegate()

    // Parent container operation
    private var pageOperatorHandler: PageOperatorHandler? = null

    /**
     * The model bound now, or null when nothing is bound. Only bindContract writes it.
     */
    private var contract: FocusViewModel? = null

    /**
     * Inflated during construction. Property initializers run in declaration order, so this must
     * stay above the findChildView lookups that read it.
     */
    private val rootView = ShortVideoLayouts.careRecommendFocusCard.inflateView(context) as ViewGroup

    private val recyclerView: RecyclerView = findChildView(ShortVideoIds.recyclerViewId, rootView)
    private val changeButton: View = findChildView(ShortVideoIds.changeButtonId, rootView)
    private val countView: CareRecommendFocusCountView = findChildView(ShortVideoIds.countViewId, rootView)

    private val viewModel = FocusViewModelProvider(channel, store)

    /**
     * One instance serves as both the list's adapter and the observer of the bound model's items.
     * The callback given to it cancels the countdown.
     */
    private val focusObserver = CareFocusRecommendAdapter {
        playNext.cancelCountDown()
    }

    /**
     * Kept as a field so that bindContract removes the very instance it registered.
     */
    private val visibilityObserver: Observer<Boolean> = Observer { hasMore ->
        updateVisibility(hasMore)
    }

    /**
     * Created on first use of playNext, which can come from a click, setEventDispatcher,
     * showInScreen or waitCountDown.
     */
    private val playNextLazy = lazy {
        CountDownPlayNext(context, 10, countView)
    }

    /**
     * Read once, at construction.
     */
    private val heightLimit = getDimenInt(ResourceIds.focusCardHeightThreshold)

    private val playNext get() = playNextLazy.value

    init {
        recyclerView.setupLinearList(context, getDimenInt(ResourceIds.listItemSpacing))
        recyclerView.adapter = focusObserver
        // With no animator, list updates apply without item animations.
        recyclerView.itemAnimator = null
        // With no model bound, a click only cancels the countdown.
        changeButton.setOnClickListener {
            contract?.refresh()
            playNext.cancelCountDown()
        }
        changeButton.reportViewClick("em_change")
        countView.adaptView()
        recyclerView.adaptView()
    }

    /**
     * Declared after init, but it is used only in attachToPager and detachToPager, so it is
     * initialized before any use.
     */
    private val windowSizeListener = object : WindowSizeListener {
        override fun onWindowSizeChanged(e: WindowSizeInfo) {
            updateLayoutByHeight(heightLimit)
        }
    }

    /**
     * A card already laid out with no pending layout has a valid height, so the page size is
     * computed at once. Otherwise a one-shot listener waits for the next layout and removes
     * itself, so later layouts don't recompute. It must be paired with detachToPager, which
     * removes the window listener.
     */
    override fun attachToPager() {
        if (ViewCompat.isLaidOut(rootView) && !rootView.isLayoutRequested) {
            updateLayoutByHeight(heightLimit)
        } else {
            rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    updateLayoutByHeight(heightLimit)
                }
            })
        }
        WindowSizeUtils.addWindowSizeListener(context, windowSizeListener)
    }

    /**
     * observeForever registrations aren't tied to a lifecycle, so they are removed here by
     * unbinding.
     */
    override fun detachToPager() {
        bindContract(null)
        WindowSizeUtils.removeWindowSizeListener(context, windowSizeListener)
    }

    /**
     * isLast is ignored, and the count view is reset either way.
     */
    override fun dismissInScreen(isLast: Boolean) {
        countView.reset()
    }

    override fun getCardType(): VerticalCardType = cardType

    override fun onEvent(console: HandyEvent<*>) = ShortVideoCardView.ShortVideoCardViewHelper.onEvent(this, console)

    override fun getRootView(): ViewGroup = rootView

    override fun release() {
        bindContract(null)
    }

    /**
     * A null item skips reporting. Either way the method returns true.
     */
    override fun reportCard(item: Item?): Boolean {
        item ?: return true
        getRootView().reportExposureOnce("em_mod_article", true) {
            it.setUniqueId(item.articleUniqueId.toString()).putParam("mod_article_type", item.articleType)
        }
        return true
    }

    /**
     * Position and the channel argument are unused; the provider uses the constructor's channel.
     */
    override fun setData(item: Item, position: Int, channel: String) {
        val viewModel = viewModel.getFocusViewModel(item)
        bindContract(viewModel)
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>) {
        super.setEventDispatcher(dispatcher)
        (dispatcher as? CareVideoDispatcher)?.addComponent(playNext)
    }

    override fun setPageOperatorHandler(handler: PageOperatorHandler?) {
        this.pageOperatorHandler = handler
    }

    /**
     * An immersive strategy cancels and clears the countdown. Otherwise only the count view is
     * reset.
     */
    override fun showInScreen() {
        if (pageOperatorHandler.getStrategy().isImmersiveEnabled) {
            playNext.cancelAndClear()
        } else {
            countView.reset()
        }
    }

    override fun updateItem(item: Item) {
        val viewModel = viewModel.getFocusViewModel(item)
        bindContract(viewModel)
    }

    override fun updatePosition(position: Int) {
        // The count view is hidden on the last item
        countView.isVisible = !isLastItem(pageOperatorHandler, position)
    }

    override suspend fun waitCountDown(): Boolean = playNext.waitCountDown()

    /**
     * The comparison is inclusive: a height exactly equal to heightLimit still gives 3. Nothing is
     * written when no model is bound. A model bound later keeps its own pageSize until the next
     * layout pass handled by attachToPager or the next window size change.
     */
    private fun updateLayoutByHeight(heightLimit: Int) {
        // Short cards show three recommendations, taller ones four
        contract?.pageSize =
            if (rootView.height <= heightLimit) 3 else 4
    }

    /**
     * The old model's observers are removed before switching, so the shared observers never follow
     * two models. Rebinding the same model removes and re-adds them, leaving one registration
     * each. Passing null only unbinds, and null LiveData fields are skipped.
     */
    private fun bindContract(contract: FocusViewModel?) {
        // unbind
        this.contract?.apply {
            itemsLiveData?.removeObserver(focusObserver)
            hasMoreLiveData?.removeObserver(visibilityObserver)
        }
        this.contract = contract
        // bind
        contract?.apply {
            itemsLiveData?.observeForever(focusObserver)
            hasMoreLiveData?.observeForever(visibilityObserver)
        }
    }

    /**
     * Null and false both hide the button. The current visibility is checked first so it is set
     * only when it changes.
     */
    private fun updateVisibility(hasMore: Boolean?) {
        if (hasMore.isTrue) {
            if (changeButton.visibility != View.VISIBLE) {
                changeButton.visibility = View.VISIBLE
            }
        } else {
            if (changeButton.visibility != View.GONE) {
                changeButton.visibility = View.GONE
            }
        }
    }

    /**
     * The argument is ignored; the page host comes only through setPageOperatorHandler.
     */
    override fun attachContainerContract(containerContract: com.tencent.news.kkvideo.shortvideo.VideoPageHost?) = Unit

    override fun autoClickLike() = videoDelegate.autoClickLike()

    override fun autoExpandCollection(item: Item) = videoDelegate.autoExpandCollection(item)

    override fun autoExpandRanking() = videoDelegate.autoExpandRanking()

    override fun bindCardContext(cardContext: PlayConfig?) = videoDelegate.bindCardContext(cardContext)

    override fun doAutoAction(action: com.tencent.news.kkvideo.shortvideov2.behavior.CardAutoAction) = videoDelegate.doAutoAction(action)

    override fun getProgress() = videoDelegate.getProgress()

    override fun initCollection(item: Item) = videoDelegate.initCollection(item)

    override fun isCommentListShow() = videoDelegate.isCommentListShow()

    override fun isPlaying() = videoDelegate.isPlaying()

    override fun pauseVideo() = videoDelegate.pauseVideo()

    override fun replay() = videoDelegate.replay()

    override fun setIsStartItem(isStartItem: Boolean) = videoDelegate.setIsStartItem(isStartItem)

    override fun setResumeLast(resumeLast: Boolean) = videoDelegate.setResumeLast(resumeLast)

    override fun startVideo() = videoDelegate.startVideo()

    override fun supportCpList() = videoDelegate.supportCpList()

    /**
     * Player calls made through the returned object reach videoDelegate.
     */
    override fun getVideoPlayer(): CardVideoPlayer = this
}
